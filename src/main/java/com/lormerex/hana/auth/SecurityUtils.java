/*
 * Wraps and unwraps data with AES-GCM, using one 256-bit key per alias. getInstance loads the
 * alias's key from the app's SharedPreferences, or creates a random key and stores it
 * Base64-encoded before returning it, so later calls with the same alias get the same key. encrypt
 * puts a fresh random IV in front of each ciphertext, and decrypt reads the IV back from that
 * prefix.
 */
package com.lormerex.hana.auth;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/// 별칭마다 하나의 AES 키로 데이터를 감싸고 푼다.
/// 키는 처음 쓸 때 만들어 앱 전용 SharedPreferences 에 별칭 이름으로 둔다.
public class SecurityUtils {
    private static final String PREFS_NAME = "SecurityUtils";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private final SecretKeySpec key;

    private SecurityUtils(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    public static SecurityUtils getInstance(String alias) {
        SharedPreferences prefs = SmartAuthApplication.getAppContext()
                .getSharedPreferences(PREFS_NAME, 0);
        String stored = prefs.getString(alias, null);
        if (stored != null) {
            return new SecurityUtils(Base64.decode(stored, Base64.NO_WRAP));
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        // commit writes synchronously, so the key is stored before any data is encrypted with it.
        prefs.edit().putString(alias, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return new SecurityUtils(key);
    }

    /// 결과는 IV(12) 뒤에 암호문을 붙인 것이다.
    public byte[] encrypt(byte[] plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // GCM appends a 128-bit tag, so the output is 12 + input length + 16 bytes; for 5 input
        // bytes that is 33.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] cipherText = cipher.doFinal(plainText);
        return ByteBuffer.allocate(IV_LENGTH + cipherText.length).put(iv).put(cipherText).array();
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_LENGTH));
        // Altered data or a wrong key fails the tag check and throws.
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
