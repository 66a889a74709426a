/*
 * Wraps an NSaferJNI object for key agreement, encryption, signing and seeded generation.
 * deriveKey or reseed sets sessionKey from two public keys. reseed and deriveSessionSeed then copy
 * it into seed and sign that copy with signKey, which the constructor loads through
 * NFilterKeyManager. genRandom and genPadString read seed, genKeyGap signs the current signature
 * again, and bumpSeed and decrementSeed shift one of the first seven seed bytes. Once release has
 * run, nsafer is null and any method that calls it throws NullPointerException.
 */
package com.melvivio.nfilter;

import android.util.Log;

import com.melvivio.NSaferJNI;

public class NSaferCrypto {
    private NSaferJNI nsafer;
    private byte[] sessionKey;
    private byte[] seed;
    private byte[] signature;
    private byte[] signKey;
    /**
     * Lowest level that logAtLevel prints; it starts at 20000, so 10000 messages are dropped.
     */
    private int logLevel;

    public NSaferCrypto() {
        this.logLevel = 20000;
        this.nsafer = null;
        this.seed = null;
        this.signature = null;

        String keyStr = NFilterKeyManager.decryptString("");
        this.signKey = keyStr.getBytes();
        this.nsafer = new NSaferJNI();
    }

    /**
     * Walks s from the end and XORs characters with 75 and 4 in turn, the last character taking
     * 75. In a 3-character input, indices 2 and 0 take 75 and index 1 takes 4; XOR undoes itself,
     * so applying the method twice returns the input.
     */
    public static String xorDecodeString(String s) {
        int len = s.length();
        char[] buf = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            int next = i - 1;
            buf[i] = (char) (c ^ 75);
            // Stops after index 0 is written; for odd lengths that happens here, after a 75 step.
            if (next < 0) {
                break;
            }
            c = s.charAt(next);
            i = next - 1;
            buf[next] = (char) (c ^ 4);
        }
        return new String(buf);
    }

    /**
     * Decrypts with sessionKey through decryptRaw, and so uses algorithm 5.
     */
    public byte[] decryptSession(byte[] ciphertext) {
        return decryptRaw(this.sessionKey, ciphertext);
    }

    public String base64Encode(byte[] data) {
        return this.nsafer.N_Base64Encode(data);
    }

    /**
     * Does nothing while there is no session key. seed is a clone, so bumpSeed and decrementSeed
     * never change sessionKey.
     */
    public void deriveSessionSeed() {
        byte[] copy = this.sessionKey;
        if (copy == null) {
            return;
        }
        this.seed = copy.clone();
        this.signature = sign(this.signKey, this.seed);
    }

    /**
     * Prints only when level is at least logLevel and equals one of the five listed values; 25000
     * passes the threshold but matches no case, so it prints nothing.
     */
    public void logAtLevel(int level, String msg) {
        if (level >= this.logLevel) {
            switch (level) {
                case 10000:
                    Log.v(NFilterConfig.decodeString(""), msg);
                    break;
                case 20000:
                    Log.d(NFilterKeyManager.decryptString(""), msg);
                    break;
                case 30000:
                    Log.i(NFilterConfig.decodeString(""), msg);
                    break;
                case 40000:
                    Log.w(NFilterKeyManager.decryptString(""), msg);
                    break;
                case 50000:
                    Log.e(NFilterConfig.decodeString(""), msg);
                    break;
            }
        }
    }

    /**
     * Overwrites sessionKey. A null result is logged at 40000 with the native status code and
     * stays null, so deriveSessionSeed and reseed later return early.
     */
    public void deriveKey(byte[] ephemeralPub, byte[] staticPub) {
        int keyType = 5;
        int algoType = 2;
        this.sessionKey = this.nsafer.N_DeriveKey(keyType, algoType, ephemeralPub, staticPub);
        if (this.sessionKey == null) {
            StringBuilder sb = new StringBuilder();
            sb = sb.insert(0, NFilterConfig.decodeString(""));
            sb = sb.append(this.nsafer.N_GetStatusCode());
            logAtLevel(40000, sb.toString());
        }
    }

    /**
     * Draws from the current seed, which is null until reseed or deriveSessionSeed has succeeded.
     */
    public byte[] genRandom(int length) {
        return this.nsafer.N_GenRandFromSeed(this.seed, length);
    }

    /**
     * Replaces signature with a signature of itself before each use, so the output depends on how
     * many calls came since the last reseed. The replacement happens even when the gap comes back
     * null.
     */
    public byte[] genKeyGap(int start, int end) {
        int algoIdx = 7;
        this.signature = this.nsafer.N_Sign(algoIdx, this.signKey, this.signature);
        byte[] gap = this.nsafer.N_GenKeyGapString(this.signature, start, end);
        if (gap == null) {
            StringBuilder sb = new StringBuilder();
            sb = sb.insert(0, NFilterKeyManager.decryptString(""));
            sb = sb.append(this.nsafer.N_GetStatusCode());
            logAtLevel(40000, sb.toString());
        }
        return gap;
    }

    public byte[] base64Decode(String encoded) {
        return this.nsafer.N_Base64Decode(encoded);
    }

    /**
     * Algorithm 4 pairs with encryptWithKey, while encryptData and encryptWithSessionKey use 5,
     * like decryptRaw and decryptSession.
     */
    public byte[] decryptData(byte[] encrypted) {
        int algo = 4;
        return this.nsafer.N_Decrypt(algo, this.sessionKey, encrypted);
    }

    public byte[] encryptData(byte[] key, byte[] data) {
        int algo = 5;
        return this.nsafer.N_Encrypt(algo, key, data);
    }

    /**
     * Returns null, after logging, when either half is null, so callers have to check before
     * indexing.
     */
    public byte[][] generateKeypair() {
        int keyType = 5;
        int algoType = 2;
        byte[][] pair = this.nsafer.N_GenerateKeypair(keyType, algoType);
        if (pair[0] == null || pair[1] == null) {
            StringBuilder sb = new StringBuilder();
            sb = sb.insert(0, NFilterConfig.decodeString(""));
            sb = sb.append(this.nsafer.N_GetStatusCode());
            logAtLevel(40000, sb.toString());
            return null;
        }
        return pair;
    }

    /**
     * Only drops the reference to the JNI object; this method makes no native call.
     */
    public void release() {
        this.nsafer = null;
    }

    /**
     * offset % 7 picks index 0–6, so 17 gives 3. The byte wraps, so 127 becomes -128, and a
     * negative offset gives a negative index, which throws.
     */
    public void bumpSeed(int offset) {
        if (this.seed != null) {
            this.seed[offset % 7]++;
        }
    }

    /**
     * Clears seed and signature first, so a failed deriveKey leaves them null rather than stale.
     */
    public void reseed(byte[] ephemeralPub, byte[] staticPub) {
        this.seed = null;
        this.signature = null;
        deriveKey(ephemeralPub, staticPub);
        byte[] copy = this.sessionKey;
        if (copy == null) {
            return;
        }
        this.seed = copy.clone();
        this.signature = sign(this.signKey, this.seed);
    }

    /**
     * Reads sessionKey directly, not seed, so seed bumps have no effect here.
     */
    public byte[] genPermutation(int type) {
        return this.nsafer.N_GenPermutation(this.sessionKey, type);
    }

    /**
     * Each call first adds one to seed[3], since 17 % 7 is 3, so repeated calls feed a changing
     * seed.
     */
    public byte[] genPadString(int offset, int type) {
        bumpSeed(17);
        return this.nsafer.N_GenPadString(this.seed, offset, type);
    }

    public byte[] encryptWithKey(byte[] data) {
        int keyType = 4;
        return this.nsafer.N_Encrypt(keyType, this.sessionKey, data);
    }

    public byte[] decryptRaw(byte[] key, byte[] data) {
        int keyType = 5;
        return this.nsafer.N_Decrypt(keyType, key, data);
    }

    /**
     * Mirrors bumpSeed: the same index rule, and the byte wraps downward, so -128 becomes 127.
     */
    public void decrementSeed(int offset) {
        if (this.seed != null) {
            this.seed[offset % 7]--;
        }
    }

    public byte[] encryptWithSessionKey(byte[] plaintext) {
        return encryptData(this.sessionKey, plaintext);
    }

    /**
     * Uses signing algorithm 7; a null result is logged at 40000 and returned unchanged.
     */
    public byte[] sign(byte[] key, byte[] data) {
        int signAlgo = 7;
        byte[] result = this.nsafer.N_Sign(signAlgo, key, data);
        if (result == null) {
            StringBuilder sb = new StringBuilder();
            sb = sb.insert(0, NFilterConfig.decodeString(""));
            sb = sb.append(this.nsafer.N_GetStatusCode());
            logAtLevel(40000, sb.toString());
        }
        return result;
    }
}
