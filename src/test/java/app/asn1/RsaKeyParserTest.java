/*
 * Checks that RsaKeyParser, given a SEQUENCE of modulus and exponent INTEGERs, yields the same
 * numbers the JDK decodes from a freshly generated 1024-bit key. It also checks that truncated,
 * mistagged, null and oversized input is refused.
 */
package app.asn1;

import static app.asn1.CertificateParserTest.tlv;
import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import org.junit.Test;

public class RsaKeyParserTest {
	/**
	 * Folds 32-bit words, most significant first, into a BigInteger, masking each word to
	 * unsigned; for example, {1, -1} gives 0x1FFFFFFFF.
	 */
	static BigInteger toBigInteger(int[] words) {
		BigInteger value = BigInteger.ZERO;
		for (int w : words) value = value.shiftLeft(32).add(BigInteger.valueOf(w & 0xffffffffL));
		return value;
	}

	@Test
	public void readsRsaPublicKeyLikeTheJdk() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		byte[] spki = generator.generateKeyPair().getPublic().getEncoded();
		RSAPublicKey jdk = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(spki));
		// toByteArray puts a leading zero byte in front when the top bit is set, so the 1024-bit
		// modulus INTEGER here holds 129 bytes.
		byte[] der = tlv(0x30, tlv(0x02, jdk.getModulus().toByteArray()), tlv(0x02, jdk.getPublicExponent().toByteArray()));
		RsaKeyParser p = new RsaKeyParser(der);
		assertEquals(jdk.getModulus(), toBigInteger(p.modulus));
		// 1024 bits divided by 32 gives 32 words.
		assertEquals(32, p.wordCount);
		assertEquals(jdk.getPublicExponent(), toBigInteger(p.exponent));

		assertThrows(ParseException.class, () -> new RsaKeyParser(Arrays.copyOf(der, der.length - 1)));
		// 0x31 is the SET tag. This line changes der itself, so it comes after the truncation
		// check.
		der[0] = 0x31;
		assertThrows(ParseException.class, () -> new RsaKeyParser(der));
		assertThrows(ParseException.class, () -> new RsaKeyParser(null));
		// more than 64 words (2048 bits)
		byte[] big = new byte[260];
		big[0] = 1;
		// 260 bytes led by 0x01 give a 2073-bit number, which needs 65 words.
		assertThrows(ParseException.class, () -> new RsaKeyParser(tlv(0x30, tlv(0x02, big), tlv(0x02, new byte[] {3}))));
	}
}
