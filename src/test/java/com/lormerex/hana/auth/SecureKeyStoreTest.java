package com.lormerex.hana.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureKeyStoreTest {

    @Test
    public void restoreWithThePersistedPinGivesTheSameMasterKey() {
        byte[] secret = "one-time seed".getBytes(StandardCharsets.UTF_8);
        SecureKeyStore first = new SecureKeyStore();
        first.persist("abc123");
        byte[] cipherText = first.encrypt(secret);

        assertArrayEquals(secret, SecureKeyStore.restore("abc123").decrypt(cipherText));
        assertNull(SecureKeyStore.restore("abc124"));
    }
}
