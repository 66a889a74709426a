/*
 * A process-wide singleton over PreferenceStore that holds the encrypted master key, its check
 * hash and the user id as string entries. Setters return this for chaining, and each write is
 * committed at once.
 */
package com.lormerex.hana.auth.prefs;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

public class AuthPreferences extends PreferenceStore {

    private static AuthPreferences instance = null;

    /**
     * The context from the first call is kept; later contexts are ignored. Synchronized so that
     * only one instance is created.
     */
    public static synchronized AuthPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AuthPreferences(context);
        }
        return instance;
    }

    protected AuthPreferences(Context context) {
        super(context);
    }

    public String getMasterKey() {
        return getValue("PREF_KEY_MASTER_KEY");
    }

    public String getMasterKeyHash() {
        return getValue("PREF_KEY_MASTER_KEY_HASH");
    }

    public String getUserId() {
        return getValue("PREF_KEY_USER_ID");
    }

    public boolean isLoggedIn() {
        String userId = getUserId();
        // True only when the user id contains a non-whitespace character, so an id of "  " counts
        // as logged out.
        return StringUtils.isNotEmpty(userId) && StringUtils.isNotBlank(userId);
    }

    public AuthPreferences setMasterKey(String value) {
        putValue("PREF_KEY_MASTER_KEY", value);
        return this;
    }
    public AuthPreferences setMasterKeyHash(String value) {
        putValue("PREF_KEY_MASTER_KEY_HASH", value);
        return this;
    }

    public AuthPreferences setUserId(String value) {
        putValue("PREF_KEY_USER_ID", value);
        return this;
    }
}
