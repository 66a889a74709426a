/*
 * Immutable request carrying an id and a password, fixed at construction.
 */
package com.lormerex.hana.auth.models;

public class RegisterUafRequest {
    private final String id;
    private final String pw;

    public RegisterUafRequest(String id, String pw) {
        this.id = id;
        this.pw = pw;
    }
}
