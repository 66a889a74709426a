/*
 * Encrypts bytes with a public key given as a string, using the JCA KeyFactory and Cipher with
 * algorithm names decoded at run time. The result is turned back into a string through
 * NFilterUtils. getInstance returns one lazily created shared instance. Each of the six checked
 * crypto exceptions is printed to standard output with a prefix, and null is returned instead of
 * throwing.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.util.NFilterUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    private static RsaEncryptor instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static RsaEncryptor getInstance() {
        if (instance == null) {
            instance = new RsaEncryptor();
        }
        return instance;
    }

    /**
     * key must yield X.509 public key bytes after NFilterUtils.stringToBytes. The method returns
     * null when any caught crypto step fails.
     */
    public String encrypt(String key, byte[] plainData) {
        StringBuilder logMessage = new StringBuilder(NFilterInitializer.unscramble(
                ""));
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(
                    NFilterInitializer.unscramble(""));
            byte[] keyBytes = NFilterUtils.stringToBytes(key);
            // X509EncodedKeySpec expects DER-encoded SubjectPublicKeyInfo bytes; other input
            // raises InvalidKeySpecException, which is caught below.
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(NFilterInitializer.unscramble(""));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Input too large for a single doFinal with this key raises IllegalBlockSizeException,
            // which is handled below.
            byte[] cipherBytes = cipher.doFinal(plainData);
            return new String(NFilterUtils.bytesToString(cipherBytes));
        } catch (NoSuchAlgorithmException nfe1) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe1.getMessage());
            System.out.println(logMessage);
        } catch (NoSuchPaddingException nfe2) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe2.getMessage());
            System.out.println(logMessage);
        } catch (InvalidKeySpecException nfe3) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe3.getMessage());
            System.out.println(logMessage);
        } catch (InvalidKeyException nfe4) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe4.getMessage());
            System.out.println(logMessage);
        } catch (IllegalBlockSizeException nfe5) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe5.getMessage());
            System.out.println(logMessage);
        } catch (BadPaddingException nfe6) {
            logMessage.append(NFilterInitializer.unscramble(""))
                    .append(nfe6.getMessage());
            System.out.println(logMessage);
        }
        // Reached only after one of the caught exceptions.
        return null;
    }
}
