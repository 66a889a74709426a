/*
 * Produces hex digests, mixes byte arrays bit by bit and runs a cipher call for the keypad code.
 * The main path is hashPair, which takes the value through two branches. digestXor XORs the hex
 * digest text with the raw bytes. hashChain cuts the string into 8-character blocks, folds them
 * with AND, OR and XOR, and hashes the result. hashPair then XORs both branches with the label and
 * hashes once more. Algorithm and transformation names are fetched from
 * NSaferCrypto.xorDecodeString on every call, and no instance fields exist, so each method depends
 * only on its arguments.
 */
package com.melvivio.nfilter;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static CryptoHelper instance;

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    /**
     * XORs the ASCII hex digest text of s with s's own default-charset bytes, so the result is
     * only as long as the shorter of the two; a 3-character s gives 3 bytes.
     */
    private byte[] digestXor(String s) {
        byte[] hex = digestHex(s).getBytes();
        byte[] raw = s.getBytes();
        return xorBytes(hex, raw);
    }

    /**
     * Cuts the first 72 characters of s into nine 8-character strings, so an 80-character input
     * gives chars 0–7 up to 64–71 and the last 8 go nowhere. s must hold at least 72 characters,
     * or substring throws StringIndexOutOfBoundsException.
     */
    public String[] splitBlocks(String s) {
        String[] parts = new String[9];
        String remaining = s;
        for (int i = 0; i < 9; i++) {
            parts[i] = remaining.substring(0, 8);
            remaining = remaining.substring(8);
        }
        return parts;
    }

    /**
     * ANDs the pairs (0,1) and (2,3), ORs the pairs (4,5) and (6,7), then XORs (a AND b) with (c
     * OR d). parts needs at least eight entries: with fewer, a pair read runs past the array or
     * one of a–d stays null.
     */
    public byte[] combineParts(String[] parts) {
        byte[] a = null;
        byte[] b = null;
        byte[] c = null;
        byte[] d = null;
        int i = 0;
        // Only indices 0, 2, 4 and 6 start a pair; the loop passes over every other index.
        while (i < parts.length) {
            if (i == 0) {
                a = andBytes(parts[i].getBytes(), parts[i + 1].getBytes());
            } else if (i == 2) {
                b = andBytes(parts[i].getBytes(), parts[i + 1].getBytes());
            } else if (i == 4) {
                c = orBytes(parts[i].getBytes(), parts[i + 1].getBytes());
            } else if (i == 6) {
                d = orBytes(parts[i].getBytes(), parts[i + 1].getBytes());
            }
            i++;
        }
        // Worked byte: a=0xF0 and b=0x3C give 0x30, c=0x01 and d=0x02 give 0x03, and 0x30 XOR 0x03
        // gives 0x33.
        byte[] andPart = andBytes(a, b);
        byte[] orPart = orBytes(c, d);
        return xorBytes(andPart, orPart);
    }

    /**
     * Has the same 72-character precondition as splitBlocks, and returns the bytes of the hex
     * digest text rather than the raw digest.
     */
    private byte[] hashChain(String s) {
        String[] blocks = splitBlocks(s);
        byte[] joined = combineParts(blocks);
        return hashHex(joined).getBytes();
    }

    /**
     * Hashes the default-charset bytes of data and writes two lowercase hex digits per digest
     * byte.
     */
    public String digestHex(String data) {
        StringBuffer hexBuf = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(NSaferCrypto.xorDecodeString(""));
            digest.update(data.getBytes());
            byte[] hashBytes = digest.digest();
            hexBuf = new StringBuffer();
            for (int i = 0; i < hashBytes.length; i++) {
                // Adding 256 always gives a three-digit hex number, so substring(1) keeps exactly
                // two digits with any leading zero: byte 0x0A becomes 266, then "10a", then "0a".
                int val = (hashBytes[i] & 0xFF) + 256;
                hexBuf.append(Integer.toString(val, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexBuf.toString();
    }

    /**
     * Encrypts all of data in one doFinal call, and every cipher exception goes to the caller. The
     * hex text comes from toHex, which returns null for an empty ciphertext.
     */
    public String encryptToHex(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, NSaferCrypto.xorDecodeString(""));
        Cipher cipher = Cipher.getInstance(NSaferCrypto.xorDecodeString(""));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(data);
        return toHex(encrypted);
    }

    /**
     * Works the same way as digestHex but hashes the raw bytes, with no charset conversion.
     */
    public String hashHex(byte[] data) {
        StringBuffer hexBuf = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(NSaferCrypto.xorDecodeString(""));
            digest.update(data);
            byte[] hashBytes = digest.digest();
            hexBuf = new StringBuffer();
            for (int i = 0; i < hashBytes.length; i++) {
                int val = (hashBytes[i] & 0xFF) + 256;
                hexBuf.append(Integer.toString(val, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexBuf.toString();
    }

    /**
     * Returns null for a null or empty array rather than an empty string.
     */
    public String toHex(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Only the last two characters are kept for each byte; for any byte of 0x10 or
                // more, toHexString already supplies both of those digits.
                String hex = NSaferCrypto.xorDecodeString("") + Integer.toHexString(bytes[i] & 0xFF);
                sb.append(hex.substring(hex.length() - 2));
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * The result is as long as the shorter input, so inputs of 5 and 3 bytes give 3 bytes.
     */
    public byte[] xorBytes(byte[] a, byte[] b) {
        int len = a.length > b.length ? b.length : a.length;
        byte[] result = new byte[len];
        for (int i = 0; i < a.length && i < b.length; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    /**
     * The result is as long as the longer input, and the positions past the shorter input stay
     * zero, so inputs of 8 and 3 bytes give 8 bytes whose last five are 0.
     */
    public byte[] andBytes(byte[] a, byte[] b) {
        int len = a.length < b.length ? b.length : a.length;
        byte[] result = new byte[len];
        for (int i = 0; i < a.length && i < b.length; i++) {
            result[i] = (byte) (a[i] & b[i]);
        }
        return result;
    }

    /**
     * Sized like andBytes: the result takes the longer input's length and its tail past the
     * shorter input stays zero.
     */
    public byte[] orBytes(byte[] a, byte[] b) {
        int len = a.length < b.length ? b.length : a.length;
        byte[] result = new byte[len];
        for (int i = 0; i < a.length && i < b.length; i++) {
            result[i] = (byte) (a[i] | b[i]);
        }
        return result;
    }

    /**
     * value needs at least 72 characters because of hashChain. Each XOR cuts to the shorter array,
     * so the hashed input is no longer than the label: a 4-byte label leaves at most 4 bytes to
     * hash.
     */
    public String hashPair(String label, String value) {
        byte[] digestResult = digestXor(value);
        byte[] chainResult = hashChain(value);
        byte[] mixed = xorBytes(digestResult, chainResult);
        byte[] finalBytes = xorBytes(mixed, label.getBytes());
        return hashHex(finalBytes);
    }

    /**
     * Passes the call to encryptToHex unchanged, with the same exceptions.
     */
    public String encryptData(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        return encryptToHex(key, data);
    }
}
