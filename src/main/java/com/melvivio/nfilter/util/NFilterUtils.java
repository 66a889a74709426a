package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * Helpers of the keypad library: screen metrics, the Android version group, and the masking of typed
 * keys while they stay in memory (each byte XOR a mask drawn once per process).
 */
public class NFilterUtils {
    private static final NFilterUtils INSTANCE = new NFilterUtils();
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 1 + nextInt(255) gives 1..255, so the mask is never zero and masking changes every byte.
     */
    private static final byte MASK = (byte) (1 + RANDOM.nextInt(255));

    /**
     * 0 until setMaxLength is called; convertText then pads only to the text's own length.
     */
    private int maxLength = 0;

    public static NFilterUtils getInstance() {
        return INSTANCE;
    }

    // ---- Android version group: the major Android version of an API level (3 = Honeycomb, 4 = ICS..KitKat, 5 = Lollipop ...)

    public static int getApiGroup(int sdk) {
        // From API 33 on there is one group per level: 33 gives 13, 34 gives 14.
        if (sdk >= 33) return sdk - 20;
        // 31 and 32 both give 12.
        if (sdk >= 31) return 12;
        // 28 gives 9, 29 gives 10, 30 gives 11.
        if (sdk >= 28) return sdk - 19;
        if (sdk >= 26) return 8;
        if (sdk >= 24) return 7;
        if (sdk >= 23) return 6;
        if (sdk >= 21) return 5;
        if (sdk >= 14) return 4;
        if (sdk >= 11) return 3;
        if (sdk >= 5) return 2;
        return 1;
    }

    /**
     * Aliases of getApiGroup; all give the same number.
     */
    public static int getOsType(int sdk) { return getApiGroup(sdk); }
    public static int getAndroidVersion(int sdk) { return getApiGroup(sdk); }
    public static int getDeviceType(int sdk) { return getApiGroup(sdk); }
    public static int getSdkGroup(int sdk) { return getApiGroup(sdk); }
    public static int getSdkCategory(int sdk) { return getApiGroup(sdk); }

    // ---- screen metrics

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px, Context context) {
        // 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float convertToPixels(float dp, Context context) { return dpToPx(dp, context); }
    public static float convertFromPixels(float px, Context context) { return pxToDp(px, context); }

    private static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a missing dimension reads as height 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getDisplayBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /** Top of the activity's visible frame (below the status bar). */
    public static int getTopOffset(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** One unit of keypad height: a twentieth of the longer screen side. */
    public static int getContextUnitHeight(Context context) {
        int[] size = getScreenSize(context);
        // 1080 x 2340 gives 117 px in either orientation, since the longer side is used.
        return Math.max(size[0], size[1]) / 20;
    }

    public static int getActivityUnitHeight(Activity activity) {
        return getContextUnitHeight(activity);
    }

    public static boolean isLargeScreen(Context context) {
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and xlarge both pass; undefined and smaller do not.
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Landscape on a large screen: the keypad takes half the width. */
    public static boolean useHalfWidth(Context context) {
        return isLargeScreen(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /** The host's own windows are protected unless the context is not an activity (it adds no window of its own). */
    public boolean isProtectionDisabled(Context context) {
        return !(context instanceof Activity);
    }

    // ---- text form of bytes (Base64, no line breaks)

    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String bytesToString(byte[] data) {
        return encodeBytes(data);
    }

    public static byte[] stringToBytes(String text) {
        // Malformed text makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public String encodeToString(byte[] data) {
        return encodeBytes(data);
    }

    // ---- masking of typed keys

    private static byte[] mask(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // XOR with the same mask undoes itself, so masking twice gives back the input.
            out[i] = (byte) (data[i] ^ MASK);
        }
        return out;
    }

    /**
     * All six names run the same self-inverse masking, so any of them unmasks what another masked.
     */
    public byte[] encode(byte[] keys) { return mask(keys); }
    public byte[] encodeInput(byte[] keys) { return mask(keys); }
    public byte[] hashBytes(byte[] keys) { return mask(keys); }
    public byte[] decodeInput(byte[] masked) { return mask(masked); }
    public byte[] processBytes(byte[] masked) { return mask(masked); }
    public byte[] encrypt(byte[] masked) { return mask(masked); }

    public String toResultString(byte[] data) {
        return encodeBytes(data);
    }

    /** Typed keys back from a result's detail (the text form of the masked keys). */
    public static byte[] decode(String detail) {
        // Reverses toResultString(encode(keys)): Base64 back to bytes, then the mask removed. Only
        // the process that masked the keys holds the same mask.
        return mask(stringToBytes(detail));
    }

    public byte[] decrypt(String detail) { return decode(detail); }
    public byte[] toBytes(String detail) { return decode(detail); }

    /** A random key string of the 72 characters that NFilter.setKey takes, for a keypad without a server key. */
    public String getLocalKey() {
        // 54 bytes are a multiple of 3, so Base64 gives 54 / 3 * 4 = 72 characters with no
        // padding.
        byte[] key = new byte[54];
        RANDOM.nextBytes(key);
        return encodeBytes(key);
    }

    // ---- digests and dummy text shown in place of the keys

    public byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public String digestToString(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // & 0xff keeps a negative byte at two digits: -1 gives ff.
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String scramble(String text) {
        // The dummy has as many characters as the text has bytes in the default charset, which can
        // exceed its char count.
        return new String(scramble(text.getBytes()));
    }

    /** Random printable characters, as many as given. */
    public byte[] scramble(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < out.length; i++) {
            // 33..126 is printable ASCII without the space.
            out[i] = (byte) (33 + RANDOM.nextInt(94));
        }
        return out;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Dummy text at least as long as the maximum length set before. */
    public String convertText(String text) {
        // The array's content is ignored, only its length counts: maxLength 8 and text "abc" give
        // 8 random characters.
        return new String(scramble(new byte[Math.max(maxLength, text.length())]));
    }

    /** The numbers 0..count-1 in random order. */
    public int[] randomIndexes(int count) {
        int[] order = new int[count];
        for (int i = 0; i < count; i++) {
            order[i] = i;
        }
        // Fisher-Yates: j is drawn from 0..i inclusive, so every order is equally likely; count 0
        // or 1 comes back unshuffled.
        for (int i = count - 1; i > 0; i--) {
            int j = RANDOM.nextInt(i + 1);
            int t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        return order;
    }
}
