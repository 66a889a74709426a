/*
 * Tells whether the keyguard is currently locked by asking the KeyguardManager system service.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Device state checks of the scan part.
 */
public final class DeviceUtils {

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard.isKeyguardLocked();
    }
}
