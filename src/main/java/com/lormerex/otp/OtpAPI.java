package com.lormerex.otp;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OTP 연산: 난수, 등록값 생성, 시간 기반 OTP (HMAC + dynamic truncation)
 */
class OtpAPI {
    /** keyMode 0, 1, 2 의 등록값 HMAC 알고리즘 */
    private static final String[] KEY_MODE_ALGORITHMS = {"HmacSHA1", "HmacSHA256", "HmacSHA512"};

    private OtpAPI() {
    }

    /**
     * @param length 난수 길이 (byte)
     */
    static byte[] GenerateRandom(int length) {
        byte[] random = new byte[length];
        new SecureRandom().nextBytes(random);
        return random;
    }

    /**
     * PIN 을 MAC 키로 times 회 HMAC 하여 등록값(16진수 문자열)을 만든다.
     *
     * @return 등록값, 실패하면 null
     */
    static String Encrypt(Context context, byte[] pin, int pinLength, byte[] macKey, int macKeyLength,
                          int times, int keyMode) {
        try {
            // A keyMode outside 0..2 throws ArrayIndexOutOfBoundsException, which the catch below
            // does not handle.
            Mac mac = Mac.getInstance(KEY_MODE_ALGORITHMS[keyMode]);
            mac.init(new SecretKeySpec(macKey, 0, macKeyLength, mac.getAlgorithm()));
            // Only the first pinLength bytes are hashed. If pinLength exceeds pin.length, copyOf
            // pads the value with zeros.
            byte[] value = Arrays.copyOf(pin, pinLength);

            // Each round hashes the previous digest, so times = 0 returns the PIN bytes themselves
            // in hex.
            for (int i = 0; i < times; i++) {
                value = mac.doFinal(value);
            }

            StringBuilder hex = new StringBuilder();
            for (byte b : value) {
                // Two uppercase hex digits per byte, so a 20-byte HmacSHA1 digest gives 40
                // characters.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * 공유키와 시간 카운터로 OTP 를 만든다 (HMAC-SHA1, dynamic truncation).
     *
     * @return otpLength 자리 OTP, 실패하면 빈 문자열
     */
    static String generatedOTPBySharedKey(Context context, byte[] key, int keyLength, byte[] time, int timeLength,
                                          int otpLength) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, 0, keyLength, "HmacSHA1"));
            mac.update(time, 0, timeLength);
            byte[] hash = mac.doFinal();

            // The low 4 bits of the last byte give an offset of 0..15. With the 20-byte SHA-1
            // digest, offset + 3 is at most 18, so it stays inside the array.
            int offset = hash[hash.length - 1] & 0x0F;
            // Masking the top bit with 0x7F keeps the 31-bit value non-negative.
            int binary = ((hash[offset] & 0x7F) << 24)
                    | ((hash[offset + 1] & 0xFF) << 16)
                    | ((hash[offset + 2] & 0xFF) << 8)
                    | (hash[offset + 3] & 0xFF);

            // For example, binary 1284755224 with otpLength 6 gives 755224. Results with fewer
            // digits get leading zeros in the loop below.
            String otp = Long.toString(binary % (long) Math.pow(10, otpLength));
            while (otp.length() < otpLength) {
                otp = "0" + otp;
            }
            return otp;
        } catch (GeneralSecurityException e) {
            return "";
        }
    }
}
