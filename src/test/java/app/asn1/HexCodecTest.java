/*
 * Checks HexCodec against the JDK's HexFormat on 40 seeded random bytes, in upper and lower case
 * and in both directions, and checks that an odd-length input decodes to null.
 */
package app.asn1;

import static org.junit.Assert.*;

import java.util.HexFormat;
import java.util.Random;
import org.junit.Test;

public class HexCodecTest {
	@Test
	public void encodesAndDecodesHex() {
		byte[] data = new byte[40];
		new Random(1).nextBytes(data);
		String lower = HexFormat.of().formatHex(data);
		assertEquals(lower, HexCodec.toHexLower(data));
		assertEquals(lower.toUpperCase(), HexCodec.toHexUpper(data));
		assertArrayEquals(data, HexCodec.fromHex(lower.getBytes()));
		assertArrayEquals(data, HexCodec.fromHex(lower.toUpperCase().getBytes()));
		assertNull(HexCodec.fromHex("abc".getBytes()));
	}
}
