/*
 * Stores per-id OTP registration data in one private SharedPreferences file and produces
 * time-based codes from it. register turns the PINs into a stored key through OtpAPI.Encrypt and
 * records a refresh interval under the id plus an "_interval" suffix. generateOtp later reads both
 * back, turns the current time into an 8-byte step counter and passes the key and counter to
 * OtpAPI. Each public method first maps a null or empty id to one fixed default id. An interval of
 * 0 means nothing is registered.
 */
package com.lormerex.otp;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Arrays;

public class OtpPreferences {
    private static final String NAME = "penta_otp_pref";
    private static OtpPreferences instance;
    /**
     * Kept from the first getInstance call; later calls return the same instance and ignore their
     * argument.
     */
    private Context context;

    private OtpPreferences(Context context) {
        this.context = context;
    }

    public static OtpPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new OtpPreferences(context);
        }

        return instance;
    }

    /**
     * @param length 난수 길이
     * @return 난수의 16진수 문자열
     */
    public String generateRandomHex(int length) {
        // OtpAPI supplies the random bytes, and toHex renders each byte as two lowercase hex
        // digits, so length n gives 2n characters.
        byte[] randomBytes = OtpAPI.GenerateRandom(length);
        StringBuffer hex = new StringBuffer();
        hex.append(toHex(randomBytes, randomBytes.length));

        return hex.toString();
    }

    /**
     * OTP 갱신 주기 확인 , 0 일경우 OTP 데이터 없음
     *
     * @return 갱신주기 (초) , 0 일경우 OTP 데이터 없음
     */
    public int getInterval(String id) {
        id = normalizeKey(id);
        return readInterval(id);

    }

    /**
     * OTP 생성
     */
    public String generateOtp(String id, int length) {
        String result = "";
        id = normalizeKey(id);
        String key = readString(id);
        int interval = readInterval(id);

        try {
            if (key == null || key.isEmpty()) {
                return result;
            }

            if (interval == 0) {
                return "";
            }

            // Whole seconds divided by the interval give the time-step number: at 95 s with a 30 s
            // interval the step is 3, hex "3".
            String time = Long.toHexString(System.currentTimeMillis() / 1000 / interval);

            // Left-pads to 16 hex digits so the counter is 8 bytes: "3" becomes
            // "0000000000000003".
            while (time.length() < 16) {
                time = "0" + time;
            }

            byte[] counter = hexToBytes(time);


            // The UTF-8 bytes of the stored key string are the shared key; an encoding failure
            // leaves the result empty.
            result = OtpAPI.generatedOTPBySharedKey(context, key.getBytes("UTF-8"), key.getBytes("UTF-8").length, counter, counter.length, length);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * OTP 갱신 시간 까지 남은 시간 계산
     *
     * @return 다음 갱신까지 남은 시간 (초), OTP 데이터가 없다면 0
     */
    public long getRemainingSeconds(String id) {
        int interval = getInterval(id);

        if (interval == 0) {
            return 0;
        }

        long currentTime = System.currentTimeMillis() / 1000;
        // Adding one interval and rounding down to a multiple of it gives the next step boundary,
        // so the result lies between 1 and interval. At 95 s with interval 30, 125 rounds to 120
        // and 25 is returned; at 90 s, 30 is returned.
        long generatedTime = currentTime + interval;
        long generatedTimeWithoutSeconds = generatedTime - (generatedTime % interval);

        return generatedTimeWithoutSeconds - currentTime;
    }


    public boolean hasKey(String id) {
        id = normalizeKey(id);
        String key = readString(id);
        boolean result = false;

        if (key != null && !key.isEmpty()) {
            result = true;
        }

        return result;
    }

    /**
     * OTP 초기 등록
     */
    public boolean register(String id, char[] pin, char[] confirmPin, byte[] macKey, int times, int keyMode) {
        id = normalizeKey(id);
        boolean result = false;

        // An existing key blocks re-registration; reset must run first.
        if (hasKey(id)) {
            return result;
        }

        // Both PINs need at least 6 characters, the MAC key must be non-empty, times must be
        // positive and keyMode must be 0, 1 or 2; any other input returns false without storing
        // anything.
        if (pin == null || pin.length < 6
                || confirmPin == null || confirmPin.length < 6
                || macKey == null || macKey.length == 0
                || times <= 0
                || (keyMode != 0
                && keyMode != 1
                && keyMode != 2)) {
            return result;
        }

        // Only the first 6 characters of each PIN are used. They are joined into a 12-character
        // string and upper-cased before encryption; characters of pin past the sixth only set the
        // interval.
        StringBuffer sbPin = new StringBuffer();

        for (int i = 0; i < 6; i++) {
            sbPin.append(pin[i]);
        }

        for (int i = 0; i < 6; i++) {
            sbPin.append(confirmPin[i]);
        }

        try {
            String registerValue = OtpAPI.Encrypt(context, sbPin.toString().toUpperCase().getBytes("UTF-8"), sbPin.toString().toUpperCase().getBytes("UTF-8").length, macKey, macKey.length, times, keyMode);

            // The interval and the key are written only when Encrypt returns non-null, and the
            // interval is written first.
            if (registerValue != null) {
                saveInterval(id, pin);
                writeString(id, registerValue);
                result = true;
                sbPin.delete(0, sbPin.length());
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * OTP 정보 초기화
     */
    public void reset(String id) {
        id = normalizeKey(id);
        removeKey(id);
        removeInterval(id);
    }

    /*************************************************************************************************************
     * private method
     *************************************************************************************************************/

    private int saveInterval(String id, char[] pin) {
        // Default interval when the PIN has no characters past the sixth.
        int interval = 60;

        if (pin.length <= 6) {

        } else {
            // Up to three characters after the sixth are parsed as the interval in seconds: pin
            // "123456030" gives 30. Non-digit characters make parseInt throw
            // NumberFormatException.
            char[] intervalDigits = Arrays.copyOfRange(pin, 6, Math.min(pin.length, 9));
            interval = Integer.parseInt(new String(intervalDigits));
        }

        id += "_interval";

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(id, interval);
        editor.commit();

        return interval;
    }

    private String toHex(byte[] buf, int len) {
        if (buf == null || len == 0) return null;
        StringBuffer strbuf = new StringBuffer(len * 2);
        int i;
        for (i = 0; i < len; i++) {
            // Prefixing "0" and keeping the last two characters pads single-digit values: byte
            // 0x0A gives "0a", and -1 masked to 255 gives "ff".
            String str = "0" + Integer.toHexString(buf[i] & 0xFF);
            strbuf.append(str.substring(str.length() - 2));
        }
        return strbuf.toString();
    }

    private byte[] hexToBytes(String hex) {
        // The leading "10" hex digits keep BigInteger from dropping leading zero bytes, and
        // because 0x10 is below 0x80 no sign byte is added. Stripping that first byte leaves
        // exactly 8 bytes for 16 hex digits.
        byte[] src = new BigInteger("10" + hex, 16).toByteArray();
        byte[] bytes = new byte[src.length - 1];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = src[i + 1];
        }

        return bytes;
    }

    private int readInterval(String id) {
        id += "_interval";

        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Missing entries read as 0, which callers treat as not registered.
        return prefs.getInt(id, 0);
    }

    private void removeInterval(String id) {
        id += "_interval";

        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(id);
        editor.commit();
    }

    private String normalizeKey(String id) {
        String key = id;

        if (id == null || id.isEmpty()) {
            key = "pentaOtp";
        }

        return key;
    }

    private void removeKey(String id) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(id);
        editor.commit();
    }

    private String readString(String id) {
        String value = "";
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

        value = prefs.getString(id, "");

        return value;
    }

    private void writeString(String id, String value) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(id, value);
        editor.commit();
    }
}
