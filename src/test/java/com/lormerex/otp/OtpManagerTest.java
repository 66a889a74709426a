/*
 * Checks the OTP code in four parts: generation against a known time vector, how register derives
 * and stores the key, what reset leaves behind, and how the interval is taken from the PIN. Before
 * each test the OtpPreferences singleton is cleared by reflection, so a fresh instance binds to
 * the current application, and the manager is created after that. Stored keys are read straight
 * from the penta_otp_pref shared preferences, so the derivation can be checked independently.
 */
package com.lormerex.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtpManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private OtpManager manager;

    @Before
    public void setUp() throws Exception {
        // the singleton would keep the application of an earlier test
        Field instance = OtpPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field is set with null as the target object.
        instance.set(null, null);
        manager = new OtpManager(context);
    }

    @Test
    public void totpFollowsRfc6238ForKnownKeyAndTime() {
        byte[] key = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
        // T = 1111111109 / 30 = 0x23523EC; the RFC's 8-digit value is 07081804
        byte[] time = {0, 0, 0, 0, 0x02, 0x35, 0x23, (byte) 0xEC};
        // 07081804 mod 10^6 is 081804, so 6-digit truncation keeps the last six digits of the
        // 8-digit value.
        assertEquals("081804", OtpAPI.generatedOTPBySharedKey(context, key, key.length, time, time.length, 6));
    }

    @Test
    public void registerThenGenerate() throws Exception {
        // Upper-cased before the 16-hex-digit check and before being passed to register, so both
        // use the same form.
        String deviceId = manager.getDeviceId().toUpperCase();
        assertTrue(deviceId.matches("[0-9A-F]{16}"));
        manager.register(OtpType.LOCAL, "A1B2C3D4", deviceId);

        // the stored key is the HMAC of the first 12 device ID characters under the server key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("A1B2C3D4".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // For a 16-character ID only the first 12 characters are MACed. HMAC-SHA1 gives 20 bytes,
        // which are expected to be stored as 40 uppercase hex characters.
        byte[] seed = mac.doFinal(deviceId.substring(0, 12).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : seed) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        assertEquals(hex.toString(), context.getSharedPreferences("penta_otp_pref", Context.MODE_PRIVATE)
                .getString("LOCAL", null));

        String first;
        String second;
        long remaining;
        long step;
        // Retries whenever the remaining seconds changed during the reads, since that means the
        // step, the remaining count and the two codes might come from different moments.
        do {
            step = System.currentTimeMillis() / 1000 / 30;
            remaining = manager.getRemainingSeconds(OtpType.LOCAL);
            first = manager.getOtp(OtpType.LOCAL);
            second = manager.getOtp(OtpType.LOCAL);
        } while (remaining != manager.getRemainingSeconds(OtpType.LOCAL));
        assertTrue(first.matches("[0-9]{6}"));
        assertEquals(first, second);
        // the time step is the counter, as 8 big-endian bytes, over the stored key
        byte[] key = hex.toString().getBytes(StandardCharsets.UTF_8);
        // For step 37037036 this gives 00 00 00 00 02 35 23 EC, the same layout as the time bytes
        // in the first test.
        byte[] counter = java.nio.ByteBuffer.allocate(8).putLong(step).array();
        assertEquals(OtpAPI.generatedOTPBySharedKey(context, key, key.length, counter, 8, 6), first);
        // A key is registered here, so remaining must fall in 1..30; resetRemovesKey checks that 0
        // comes only after the key is removed.
        assertTrue(remaining >= 1 && remaining <= 30);
    }

    @Test
    public void resetRemovesKey() {
        manager.register(OtpType.LOCAL, "A1B2C3D4", "0123456789ABCDEF");
        manager.reset(OtpType.LOCAL);
        // hasKey is queried with the same LOCAL name the key was stored under above.
        assertFalse(OtpPreferences.getInstance(context).hasKey("LOCAL"));
        assertEquals("", manager.getOtp(OtpType.LOCAL));
        assertEquals(0, manager.getRemainingSeconds(OtpType.LOCAL));
    }

    @Test
    public void registerTakesAShortIntervalFromAnEightCharacterPin() {
        OtpPreferences preferences = OtpPreferences.getInstance(context);
        // Here the expected interval, 30, matches the last two characters of the eight-character
        // PIN.
        assertTrue(preferences.register("LOCAL", "A1B2C330".toCharArray(), "D4E5F6".toCharArray(),
                "A1B2C3D4".getBytes(StandardCharsets.UTF_8), 1, 0));
        assertEquals(30, preferences.getInterval("LOCAL"));
    }
}
