package app.support.io;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device and install checks of the scan engine, and the engine files shipped in the app's assets.
 */
public final class DeviceCompat {

    public static boolean autoMode;
    public static boolean debugMode;
    /** Whether the engine's files folder is ready for updates. */
    public static boolean available;

    public static void init(Activity activity) {
        prepare(activity.getApplicationContext());
    }

    public static void prepare(Context context) {
        File dir = context.getFilesDir();
        // This is false only when the folder is missing and cannot be created.
        available = dir.isDirectory() || dir.mkdirs();
        DebugLogger.log(null, "engine folder " + dir + " ready: " + available);
    }

    /** Devices before Android 5 keep the engine in its older layout. */
    public static boolean isLegacy(Context context) {
        // LOLLIPOP is API 21, so only devices below it report the older layout.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Whether the older engine's database is still in the files folder. */
    public static boolean hasLegacyFile(Context context) {
        return new File(context.getFilesDir(), "smartmedic1.db").exists();
    }

    /** Whether the device's main ABI is none the engine ships for (ARM only). */
    public static boolean isFallbackAbi(Context context) {
        // Only the first, preferred ABI counts. Both "arm64-v8a" and "armeabi-v7a" start with
        // "arm".
        return !Build.SUPPORTED_ABIS[0].startsWith("arm");
    }

    /** Copies one engine file from the assets into the files folder. */
    public static void restoreFile(Context context, String name) throws IOException {
        // Any existing file of that name in the files folder is overwritten.
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Copies every engine file from the assets into the files folder again. */
    public static void reinstallFiles(Context context) throws IOException {
        // Only top-level asset names starting with "smartmedic" are copied.
        for (String name : context.getAssets().list("")) {
            if (name.startsWith("smartmedic")) {
                restoreFile(context, name);
            }
        }
    }
}
