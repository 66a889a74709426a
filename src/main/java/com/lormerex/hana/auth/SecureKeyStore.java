/*
 * Holds a 16-byte AES IV and a 32-byte AES key and uses them for AES/CBC/PKCS5Padding encryption
 * of byte arrays. Key material comes from SecureRandom, from a SHA-384 digest of a password, or
 * from a packed 48-byte array. persist encrypts this instance's packed material with a
 * password-derived store, then encrypts that through the SecurityUtils holder obtained for
 * "MasterKey", and saves the Base64 result with a SHA-512 check hash in AuthPreferences. restore
 * undoes those layers in reverse order and accepts the result only when the recomputed hash
 * matches. A process-wide instance lives in a static field written by setInstance and read by
 * getInstance.
 */
package com.lormerex.hana.auth;

import android.util.Base64;

import com.lormerex.hana.auth.prefs.AuthPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public class SecureKeyStore {
    /**
     * Created lazily by getMasterKeyHolder and shared by every persist and restore call.
     */
    private static SecurityUtils masterKeyHolder;
    /**
     * Stays null until setInstance is called, so getInstance can return null.
     */
    private static SecureKeyStore instance;
    private final byte[] iv;
    private final byte[] key;

    /**
     * Draws 48 random bytes: bytes 0 to 15 become the IV and bytes 16 to 47 become a 32-byte key.
     */
    public SecureKeyStore() {
        byte[] ivKey = new byte[48];
        new SecureRandom().nextBytes(ivKey);
        this.iv = Arrays.copyOfRange(ivKey, 0, 16);
        this.key = Arrays.copyOfRange(ivKey, 16, 48);
    }

    /**
     * SHA-384 always yields exactly 48 bytes, so the same 16/32 split applies. The same password
     * always gives the same IV and key, which is what lets restore rebuild the store that persist
     * used.
     */
    private SecureKeyStore(String passwordString) throws NoSuchAlgorithmException {
        byte[] ivKey = MessageDigest.getInstance("SHA-384")
                .digest(passwordString.getBytes(StandardCharsets.UTF_8));

        this.iv = Arrays.copyOfRange(ivKey, 0, 16);
        this.key = Arrays.copyOfRange(ivKey, 16, 48);
    }

    /**
     * Expects the layout produced by packKeyMaterial, with the IV first and then the key.
     */
    private SecureKeyStore(byte[] masterKey) {
        this.iv = Arrays.copyOfRange(masterKey, 0, 16);
        this.key = Arrays.copyOfRange(masterKey, 16, 48);
    }

    /**
     * Returns a 64-byte SHA-512 digest of the plaintext followed by this key, so the same
     * plaintext hashed under another password gives a different value.
     */
    private byte[] hashWithKey(byte[] plainText) throws IOException, NoSuchAlgorithmException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(plainText.length + this.key.length)) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            baos.write(plainText);
            baos.write(this.key);
            return messageDigest.digest(baos.toByteArray());
        }
    }

    /**
     * mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. A new Cipher is built on every call, so
     * no cipher state carries over between calls.
     */
    private byte[] aesCrypt(int mode, byte[] content)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParamSpec = new IvParameterSpec(this.iv);
        SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, keySpec, ivParamSpec);
        return cipher.doFinal(content);
    }

    public static SecureKeyStore getInstance() {
        return instance;
    }

    /**
     * Concatenates the IV and then the key into 48 bytes, the inverse of the byte-array
     * constructor. The IOException is declared by write(byte[]) and is rethrown unchecked.
     */
    private byte[] packKeyMaterial() {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(this.iv.length + this.key.length)) {
            baos.write(this.iv);
            baos.write(this.key);
            return baos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one holder.
     */
    private static synchronized SecurityUtils getMasterKeyHolder() {
        if (masterKeyHolder == null) masterKeyHolder = SecurityUtils.getInstance("MasterKey");
        return masterKeyHolder;
    }

    /**
     * Returns null, after logging, when the hash does not match or when any step throws. A wrong
     * password usually fails at the padding check or at the hash comparison. The returned store is
     * not installed; the caller must pass it to setInstance.
     */
    public static SecureKeyStore restore(String passwordString) {
        String cipherText = AuthPreferences.getInstance(SmartAuthApplication.getAppContext()).getMasterKey();
        String hash = AuthPreferences.getInstance(SmartAuthApplication.getAppContext()).getMasterKeyHash();
        try {
            SecureKeyStore secureKeyStore = new SecureKeyStore(passwordString);
            byte[] masterKeyCT = Base64.decode(cipherText, Base64.NO_WRAP | Base64.NO_PADDING);
            // The holder layer is removed first because persist applied it last.
            byte[] masterKeyPT = secureKeyStore.aesCrypt(Cipher.DECRYPT_MODE, getMasterKeyHolder().decrypt(masterKeyCT));
            byte[] masterKeyHash = secureKeyStore.hashWithKey(masterKeyPT);
            // Compares the hashes in their Base64 form, using the same flags that persist used to
            // encode them.
            if (Base64.encodeToString(masterKeyHash, Base64.NO_WRAP | Base64.NO_PADDING).equals(hash)) {
                return new SecureKeyStore(masterKeyPT);
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
        return null;
    }

    /**
     * Creates the holder on the IO scheduler. Nothing runs until the Completable is subscribed.
     */
    public static Completable initAsync() {
        return Completable.create(emitter -> {
            getMasterKeyHolder();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public static void setInstance(SecureKeyStore instance) {
        SecureKeyStore.instance = instance;
    }



    /**
     * On any failure this logs the error and returns null.
     */
    public byte[] decrypt(byte[] cipherText) {
        try {
            return aesCrypt(Cipher.DECRYPT_MODE, cipherText);
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Unlike decrypt, a failure here is rethrown as a RuntimeException.
     */
    public byte[] encrypt(byte[] plainText) {
        try {
            return aesCrypt(Cipher.ENCRYPT_MODE, plainText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores this instance's key material under passwordString and overwrites any earlier values,
     * using two separate commits. The check hash is keyed with the password-derived key, not with
     * this instance's key.
     */
    public void persist(String passwordString) {
        try {
            SecureKeyStore secureKeyStore = new SecureKeyStore(passwordString);
            byte[] masterKeyPT = packKeyMaterial();
            byte[] masterKeyHash = secureKeyStore.hashWithKey(masterKeyPT);
            byte[] masterKeyCT = secureKeyStore.aesCrypt(Cipher.ENCRYPT_MODE, masterKeyPT);

            String cipherText = Base64.encodeToString(getMasterKeyHolder().encrypt(masterKeyCT), Base64.NO_WRAP | Base64.NO_PADDING);
            String hash = Base64.encodeToString(masterKeyHash, Base64.NO_WRAP | Base64.NO_PADDING);
            AuthPreferences authPreferences = AuthPreferences.getInstance(SmartAuthApplication.getAppContext());
            authPreferences.setMasterKey(cipherText);
            authPreferences.setMasterKeyHash(hash);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
