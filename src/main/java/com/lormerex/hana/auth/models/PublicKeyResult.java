/*
 * Result carrying one public key string that nothing here assigns.
 */
package com.lormerex.hana.auth.models;

public class PublicKeyResult {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}
