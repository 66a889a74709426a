package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.asn1.HexCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Helpers of the scan screens: package checks, the result report and the app's folders.
 */
public final class ScanUtils {

    /** System apps are left out of the detection count. */
    public static boolean isExcluded(PackageManager pm, String pkg) {
        // Null and unknown packages count as not excluded.
        if (pkg == null) {
            return false;
        }
        try {
            // System apps that were updated still carry FLAG_SYSTEM.
            return (pm.getApplicationInfo(pkg, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(PackageManager pm, String pkg) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Writes the result list to the report file, one line per item with its entries; no path, no report. */
    public static void saveResults(Context context, ArrayList list, String path, boolean append) {
        // No file is created in this case.
        if (path == null || path.length() == 0 || list == null) {
            return;
        }
        // With append false, an existing report is replaced.
        try (Writer out = new FileWriter(path, append)) {
            for (Object o : list) {
                StringBuilder line = new StringBuilder();
                for (Object e : ((Map) o).entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    if (line.length() > 0) {
                        line.append('\t');
                    }
                    // Gives key=value pairs joined by tabs, for example "package=a\tdetection=b".
                    // Their order follows the map's iteration order.
                    line.append(entry.getKey()).append('=').append(entry.getValue());
                }
                out.write(line.append('\n').toString());
            }
        } catch (IOException e) {
            // A write error is only printed, so the file may be left partly written.
            e.printStackTrace();
        }
    }

    /** The forced rescan hands the detected list on to the rescan report. */
    public static void processList(Context context, String path, ArrayList list) {
        // Always overwrites the report.
        saveResults(context, list, path, false);
    }

    /** Hex SHA-256 of a file, or null when it can't be read. */
    public static String computeHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // SHA-256 gives 32 bytes, so the result is 64 uppercase hex characters.
            return HexCodec.toHexUpper(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDataDirectory(Context context) {
        return getFilesPath(context);
    }

    public static String getFilesPath(Context context) {
        // Ends with a separator so file names can be appended directly.
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /** Tells the app's own receivers of the given action that the engine files were updated. */
    public static void notifyUpdate(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    /** Whether every named file is in the cache folder. */
    public static boolean hasCachedFiles(Context context, String[] names) {
        for (String name : names) {
            // The name is appended with no separator, so each name needs its own leading one.
            if (!new File(context.getCacheDir().getAbsolutePath() + name).exists()) {
                return false;
            }
        }
        return true;
    }

    /** Splits a comma-separated list of names; null for none. */
    public static String[] splitNames(String list) {
        // A blank list gives null, not an empty array.
        if (list == null || list.trim().length() == 0) {
            return null;
        }
        // Empty pieces such as the middle one in "a,,b" stay as empty strings.
        String[] names = list.split(",");
        for (int i = 0; i < names.length; i++) {
            names[i] = names[i].trim();
        }
        return names;
    }
}
