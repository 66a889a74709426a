/*
 * Holds a user id and an auth QR nonce, both fixed at construction.
 */
package com.lormerex.hana.auth.models;

public class AuthenticateQrRequest {
    private final String userId;
    private final String authQrNonce;

    public AuthenticateQrRequest(String userId, String authQrNonce) {
        this.userId = userId;
        this.authQrNonce = authQrNonce;
    }
}
