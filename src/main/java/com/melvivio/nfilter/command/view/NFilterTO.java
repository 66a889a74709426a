package com.melvivio.nfilter.command.view;

/**
 * Mutable holder for result values passed between the keypad and its listeners. Most setters below
 * are aliases that write into a small set of shared fields: setEncData and setEncryptedText both
 * store token, and setAction and setEventCode both store timestamp. When two aliases of one field
 * are called, only the later value survives. The getters return whatever was stored last, with
 * null, 0 or false as defaults.
 */
public class NFilterTO {
    private String title = null;
    private String label = null;
    private String name = null;
    private String token = null;
    private byte[] payload = null;
    private long timestamp = 0L;
    private String detail = null;
    private boolean success = false;
    private int code = 0;
    private String message = null;

    /**
     * Same backward, alternating XOR as AppRestarter.decode, but with 8 for the last character and
     * 38 for the one before it, and so on. An empty input returns an empty string.
     */
    public static String decode(String str) {
        char[] cArr = new char[str.length()];
        int length = str.length() - 1;
        while (length >= 0) {
            char charAt = (char) (str.charAt(length) ^ 8);
            int i = length - 1;
            cArr[length] = charAt;
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 38);
            length = i - 1;
        }
        return new String(cArr);
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public String getName() {
        return this.name;
    }

    public String getToken() {
        return this.token;
    }

    public byte[] getPayload() {
        // Returns the stored array itself, so changes to it by the caller show up here.
        return this.payload;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getDetail() {
        return this.detail;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNoopInt(int value) {
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNoopLong(long value) {
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Names the keypad engines set the fields under
    public void setKeypadType(long type) { setNoopLong(type); }
    /**
     * Both store into timestamp, so the two values cannot be held at once.
     */
    public void setAction(long code) { setTimestamp(code); }
    public void setEventCode(long code) { setTimestamp(code); }
    /**
     * These three share payload. setFieldName stores the string's bytes in the platform default
     * charset, and null clears the field.
     */
    public void setKeypadId(byte[] id) { setPayload(id); }
    public void setTargetId(byte[] id) { setPayload(id); }
    public void setFieldName(String id) { setPayload(id == null ? null : id.getBytes()); }
    /**
     * Both share token.
     */
    public void setEncData(String token) { setToken(token); }
    public void setEncryptedText(String token) { setToken(token); }
    /**
     * Both share detail.
     */
    public void setEncodedData(String detail) { setDetail(detail); }
    public void setPlainText(String detail) { setDetail(detail); }
    /**
     * Both share code.
     */
    public void setLength(int length) { setCode(length); }
    public void setInputLength(int length) { setCode(length); }
    /**
     * All three share label.
     */
    public void setDummyData(String label) { setLabel(label); }
    public void setDummyText(String label) { setLabel(label); }
    public void setMaskedText(String label) { setLabel(label); }
    /**
     * setEncryptedHex and setEncryptedData both write title.
     */
    public void setEncryptedHex(String title) { setTitle(title); }
    public void setEncryptedKey(String name) { setName(name); }
    /**
     * Both share message; getExtra reads the same field back.
     */
    public void setPlainData(String message) { setMessage(message); }
    public void setSecureData(String message) { setMessage(message); }
    /**
     * Both share success.
     */
    public void setDeleted(boolean success) { setSuccess(success); }
    public void setPendingSubmit(boolean success) { setSuccess(success); }
    public String getExtra() { return getMessage(); }

    public void setEncryptedData(String title) { setTitle(title); }
}
