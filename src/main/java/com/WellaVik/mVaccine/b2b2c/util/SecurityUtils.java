/*
 * Holds two static checks: whether a package is a system app, and whether a path names a readable
 * file.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Package and file checks of the scan part.
 */
public final class SecurityUtils {

    public static boolean isSystemApp(Context context, String pkg) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            // Updated system apps count too. A package that is not installed gives false.
            return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Throws when the path is not a readable file. */
    public static void checkFile(String path) throws FileNotFoundException {
        File file = new File(path);
        // Directories, missing files and unreadable files all throw, with the path as the message.
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(path);
        }
    }
}
