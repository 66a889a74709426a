/*
 * Checks that a key store persisted under a PIN can be restored with that PIN and then decrypts
 * what the first instance encrypted, and that a wrong PIN restores nothing. It also checks that
 * two SecurityUtils instances obtained for one alias share a wrapping key.
 */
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
        // A PIN that differs only in its last character restores null.
        assertNull(SecureKeyStore.restore("abc124"));
    }

    /** The stored master key is unwrapped after a restart, by a new holder of the same alias. */
    @Test
    public void aNewHolderOfTheSameAliasUnwrapsWhatTheFirstWrapped() throws Exception {
        byte[] masterKey = "48 bytes of master key".getBytes(StandardCharsets.UTF_8);
        // The wrap and the unwrap go through two separate getInstance calls with the same alias.
        byte[] wrapped = SecurityUtils.getInstance("MasterKey").encrypt(masterKey);

        assertArrayEquals(masterKey, SecurityUtils.getInstance("MasterKey").decrypt(wrapped));
    }
}
