/*
 * Checks the Base64 decoder against the JDK encoder, and checks both byte rotations against plain
 * shift formulas for every byte value and every shift count from 0 to 15.
 */
package app.codec;

import static org.junit.Assert.*;

import app.core.DecodeException;
import java.util.Base64;
import java.util.Random;
import org.junit.Test;

public class CodecTest {
	@Test
	public void decodesBase64LikeTheJdk() throws Exception {
		Random random = new Random(1);
		// Lengths 1 to 39 cover every remainder modulo 3, so the encoded inputs end with no, one
		// and two padding characters.
		for (int n = 1; n < 40; n++) {
			byte[] data = new byte[n];
			random.nextBytes(data);
			assertArrayEquals(data, Base64Decoder.decode(Base64.getEncoder().encode(data)));
		}
		// Failures come back as a DecodeException whose message is a numeric code: an empty input
		// gives -203 and a five-character input gives -202.
		assertEquals("-203", assertThrows(DecodeException.class, () -> Base64Decoder.decode(new byte[0])).getMessage());
		assertEquals("-202", assertThrows(DecodeException.class, () -> Base64Decoder.decode("QUJDR".getBytes())).getMessage());
	}

	@Test
	public void rotatesBytes() {
		for (int v = 0; v < 256; v++) {
			for (int s = 0; s < 16; s++) {
				// Shifts from 8 to 15 must match shifts from 0 to 7. For example, v=0x81 with s=9
				// rotates left to 0x03 and right to 0xC0.
				int r = s % 8;
				assertEquals((byte) (v << r | v >>> 8 - r), BitRotate.rotateLeftByte((byte) v, s));
				assertEquals("v=" + v + " s=" + s, (byte) (v >>> r | v << 8 - r), BitRotate.rotateRightByte((byte) v, s));
			}
		}
	}
}
