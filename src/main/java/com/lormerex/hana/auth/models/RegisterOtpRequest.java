/*
 * Immutable request carrying an id, a password, a server key and a device id, all fixed at
 * construction, without accessors.
 */
package com.lormerex.hana.auth.models;

public class RegisterOtpRequest {
    private final String id;
    private final String pw;
    private final String serverKey;
    private final String deviceId;

    public RegisterOtpRequest(String id, String pw, String serverKey, String deviceId) {
        this.id = id;
        this.pw = pw;
        this.serverKey = serverKey;
        this.deviceId = deviceId;
    }
}
