/*
 * A string-only wrapper over a SharedPreferences file named after the package plus "_preferences",
 * opened in private mode.
 */
package com.lormerex.hana.auth.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PreferenceStore {
    private SharedPreferences prefs;
    protected PreferenceStore(@NonNull Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    protected String getValue(@NonNull String key) {
        // Returns an empty string when the key was never stored.
        return prefs.getString(key, "");
    }

    protected void putValue(@NonNull String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread; its success result is
        // ignored.
        editor.commit();
    }
}
