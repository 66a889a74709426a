/*
 * Wraps a WindowManager and forwards each method to it. addView and updateViewLayout first pass
 * their parameters through addSecureFlag, so window layout parameters carry FLAG_SECURE both when
 * a view is added and on each later layout update. Parameters of any other LayoutParams type pass
 * through unchanged. removeView, removeViewImmediate and the display, shortcut and IME-region
 * queries are plain delegation.
 */
package com.melvivio.nfilter;

import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melvivio.nfilter.util.NFilterLOG;

public class SecureWindowManager implements WindowManager {
    private final android.view.WindowManager delegate;

    public SecureWindowManager(android.view.WindowManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public Display getDefaultDisplay() {
        return this.delegate.getDefaultDisplay();
    }

    @Override
    public void removeViewImmediate(View view) {
        this.delegate.removeViewImmediate(view);
    }

    @Override
    public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
        this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public Region getCurrentImeTouchRegion() {
        return this.delegate.getCurrentImeTouchRegion();
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams params) {
        // Applying the flag here and in updateViewLayout keeps it present even when later updates
        // send parameters without it.
        this.delegate.addView(view, this.addSecureFlag(params));
    }

    @Override
    public void removeView(View view) {
        this.delegate.removeView(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        this.delegate.updateViewLayout(view, this.addSecureFlag(params));
    }

    // Sets FLAG_SECURE on window layout params so the window content cannot be captured.
    private ViewGroup.LayoutParams addSecureFlag(ViewGroup.LayoutParams params) {
        if(params instanceof android.view.WindowManager.LayoutParams) {
            android.view.WindowManager.LayoutParams wmParams = (android.view.WindowManager.LayoutParams)params;
            NFilterLOG.debug(AppRestarter.decode(""), NFilterConfig.decodeString(""));
            NFilterLOG.debug(AppRestarter.decode(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(wmParams.flags).toString());
            // OR-ing keeps every flag already set and only adds FLAG_SECURE.
            wmParams.flags |= android.view.WindowManager.LayoutParams.FLAG_SECURE;
            NFilterLOG.debug(AppRestarter.decode(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(wmParams.flags).toString());
        }

        // The same object is returned, mutated in place when it was window layout parameters.
        return params;
    }
}
