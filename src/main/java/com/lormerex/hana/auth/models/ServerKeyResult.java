/*
 * Result holding a single public, mutable server key string.
 */
package com.lormerex.hana.auth.models;

public class ServerKeyResult {
    public String serverKey;
}
