/*
 * Holds an NSaferCrypto engine and the key material of a keypad session: a main encrypted key, a
 * secondary key and a pair of generated blocks. Keys enter and leave as Base64 strings through the
 * engine. Random bytes, permutations and digit tables come from the engine's generators, and
 * entered data is encrypted with the engine's session key and returned as Base64. loadBlocks,
 * which getPart also runs, generates a keypair into blocks and reseeds the engine from the
 * encrypted key and the second block, so setKey, loadStoredKey or requestKey should supply that
 * key first. After release the engine is null and each method that uses it throws
 * NullPointerException.
 */
package com.melvivio.nfilter;

import android.app.Activity;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

public class NFilterKeyManager {
    /**
     * Created in the constructor and set to null by release.
     */
    private NSaferCrypto engine = null;
    private byte[] encryptedKey = null;
    private byte[] secondaryKey = null;
    private Activity activity = null;
    /**
     * Filled by loadBlocks; index 0 is what getStoredKeyString encodes and index 1 reseeds the
     * engine.
     */
    private byte[][] blocks;

    public NFilterKeyManager(Activity activity) {
        this.activity = activity;
        this.engine = new NSaferCrypto();
    }

    /**
     * Nulls each block slot before dropping the array, then drops the encrypted key and the
     * engine.
     */
    public void release() {
        this.engine.release();
        if (this.blocks != null) {
            this.blocks[0] = null;
            this.blocks[1] = null;
        }
        this.blocks = null;
        this.encryptedKey = null;
        this.engine = null;
    }

    public byte[] getKeyPart(int length) {
        return this.engine.genRandom(length);
    }

    public String getEncryptedKey() {
        return this.engine.base64Encode(this.encryptedKey);
    }

    public String encryptToBase64(byte[] data) {
        return this.engine.base64Encode(this.engine.encryptWithSessionKey(data));
    }

    /**
     * reset, clear and removeLast all lead here, to the same seed decrement of 17.
     */
    public void resetEngine() {
        this.engine.decrementSeed(17);
    }

    public void setKey(String key) {
        this.encryptedKey = this.engine.base64Decode(key);
    }

    /**
     * Each call regenerates the blocks and reseeds before drawing, so the result depends on the
     * current encrypted key; getBlock draws a permutation without reseeding.
     */
    public byte[] getPart(int count) {
        loadBlocks();
        return this.engine.genPermutation(count);
    }

    public byte[] getBlockRange(int from, int to) {
        return this.engine.genPadString(from, to);
    }

    /**
     * Maps each random byte to a digit by its unsigned value modulo 10; for example, byte -3 reads
     * as 253 and becomes 3.
     */
    public int[] getDigits(int count) {
        byte[] digits = this.engine.genRandom(count);
        int[] result = new int[digits.length];
        for (int i = 0; i < digits.length; i++) {
            result[i] = (digits[i] & 255) % 10;
        }
        return result;
    }

    /**
     * Needs loadBlocks to have run first; before that blocks is null and this throws
     * NullPointerException.
     */
    public String getStoredKeyString() {
        return this.engine.base64Encode(blocks[0]);
    }

    /**
     * Keeps only the first element of a fresh keypair as the encrypted key; if it is null, the
     * current key stays and false is returned.
     */
    public boolean loadStoredKey() {
        byte[][] keyPair = this.engine.generateKeypair();
        if (keyPair[0] == null) {
            return false;
        }
        this.encryptedKey = keyPair[0];
        return true;
    }

    /**
     * Starts an XmlParseTask on the XML and blocks the calling thread, polling every 100 ms, until
     * the task yields a non-null result.
     */
    public boolean requestKey(String xml) {
        XmlParseTask xmlTask = new XmlParseTask();
        xmlTask.execute(new String[]{xml});
        try {
            while (xmlTask.getResult() == null) {
                Activity current = this.activity;
                Thread.sleep(100);
            }
            // An empty result means no key and returns false, leaving the current key in place.
            if (xmlTask.getResult().equals("")) {
                return false;
            }
            encryptedKey = this.engine.base64Decode(xmlTask.getResult());
            return true;
        } catch (Exception e) {
            NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, SecurityHelper.decodeString("")).append(e).toString());
            return false;
        }
    }

    public byte[] getBlock(int count) {
        return this.engine.genPermutation(count);
    }

    public byte[] getBlockValue(int index, int length) {
        return this.engine.genKeyGap(index, length);
    }

    public void setSecondaryKey(String key) {
        this.secondaryKey = this.engine.base64Decode(key);
    }

    public String getSecondaryKeyString() {
        return this.engine.base64Encode(this.secondaryKey);
    }

    /**
     * Only asks the engine to derive a session seed; no field here is cleared.
     */
    public void wipe() {
        this.engine.deriveSessionSeed();
    }

    /**
     * Replaces blocks with a new keypair each time, so a key string taken from getStoredKeyString
     * before this call no longer matches.
     */
    public void loadBlocks() {
        NFilterLOG.log(NSaferCrypto.xorDecodeString(""), new StringBuilder().insert(0, SecurityHelper.decodeString("")).append(this.engine.base64Encode(this.encryptedKey)).toString());
        blocks = this.engine.generateKeypair();
        this.engine.reseed(this.encryptedKey, blocks[1]);
    }

    public static String decodeString(String input) {
        return decryptString(input);
    }

    /**
     * Applies an alternating character XOR from the end of the string backwards: the last
     * character and every second one before it use 0x70, and the others use 0x5f. For length 3,
     * indexes 2, 1 and 0 use 0x70, 0x5f and 0x70; for length 2, indexes 1 and 0 use 0x70 and 0x5f.
     * XOR is its own inverse, so the same call also produces the encoded form.
     */
    public static String decryptString(String input) {
        char[] data = new char[input.length()];
        int i = data.length - 1;
        while (i >= 0) {
            char c = input.charAt(i);
            int i2 = i - 1;
            data[i] = (char) (c ^ 0x70);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            data[i2] = (char) (input.charAt(i2) ^ 0x5f);
        }
        return new String(data);
    }

    // Names the keypad engines call
    public String getPrefix() { return getStoredKeyString(); }
    public String getKeyPrefix() { return getStoredKeyString(); }
    public String getDataPrefix() { return getStoredKeyString(); }
    public String getPayloadPrefix() { return getStoredKeyString(); }
    /**
     * Every encryption alias here returns the same Base64 session-key ciphertext of its input.
     */
    public String encrypt(byte[] input) { return encryptToBase64(input); }
    public String encryptData(byte[] input) { return encryptToBase64(input); }
    public String deriveKey(byte[] input) { return encryptToBase64(input); }
    public String buildSuffix(byte[] input) { return encryptToBase64(input); }
    public String buildPayload(byte[] input) { return encryptToBase64(input); }
    public String getPublicKey() { return getSecondaryKeyString(); }
    public String getRsaKey() { return getSecondaryKeyString(); }
    public void setSubKey(String key) { setSecondaryKey(key); }
    public String getKey() { return getEncryptedKey(); }
    public String getSeed() { return getEncryptedKey(); }
    /**
     * These three one-argument aliases all go through getPart, so each reloads the blocks and
     * reseeds the engine; randomDigits returns raw permutation bytes, not 0 to 9 values.
     */
    public byte[] randomBytes(int count) { return getPart(count); }
    public byte[] nextRandomBytes(int count) { return getPart(count); }
    public byte[] randomDigits(int count) { return getPart(count); }
    public byte[] randomBytes(int from, int to) { return getBlockRange(from, to); }
    public byte[] randomPair(int from, int to) { return getBlockRange(from, to); }
    public byte[] randomValues(int from, int to) { return getBlockRange(from, to); }
    public byte[] randomPositions(int from, int to) { return getBlockRange(from, to); }
    public byte[] getRandomOrder(int from, int to) { return getBlockRange(from, to); }
    /**
     * Only these two aliases yield values from 0 to 9.
     */
    public int[] indexTable(int count) { return getDigits(count); }
    public int[] dummyDigits(int count) { return getDigits(count); }
    public void reset() { resetEngine(); }
    public void clear() { resetEngine(); }
    public void removeLast() { resetEngine(); }
    public byte[] getBuffer(int length) { return getKeyPart(length); }
}
