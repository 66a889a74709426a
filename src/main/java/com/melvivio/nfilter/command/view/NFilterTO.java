package com.melvivio.nfilter.command.view;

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

    public static String decodeString(String str) {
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

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSuccess(boolean z) {
        this.success = z;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setNoopInt(int i) {
    }

    public void setPayload(byte[] bArr) {
        this.payload = bArr;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }

    public void setNoopLong(long j) {
    }

    public void setDetail(String str) {
        this.detail = str;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setMessage(String str) {
        this.message = str;
    }
}
