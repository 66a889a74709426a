/*
 * Tests CertificateParser, RsaKeyParser and SignedBlob against the JDK's X.509 parser.
 * makeCertificate builds one DER certificate by hand with the tlv helpers: a v3 TBS with a fixed
 * serial, an issuer and subject of C, O, two OUs and a CN, a UTCTime validity, a fresh 2048-bit
 * RSA key and three critical extensions. It signs this with SHA256withRSA and keeps the
 * CertificateFactory result as the reference. Each test compares fields with that reference,
 * checks BigIntCodec signature verification, or expects ParseException on corrupt input.
 */
package app.asn1;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;
import org.junit.BeforeClass;
import org.junit.Test;

public class CertificateParserTest {
	static KeyPair keys;
	static byte[] der;
	static X509Certificate jdk;

	// DER TLV with the given tag around the concatenated parts
	static byte[] tlv(int tag, byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] p : parts) body.writeBytes(p);
		int n = body.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		// Lengths use the DER definite form: under 128 as one byte, 128 to 255 as 0x81 n,
		// otherwise 0x82 hi lo. A 300-byte body gives 82 01 2C. Bodies must stay under 65536
		// bytes, because only two length bytes are written.
		if (n >= 256) out.writeBytes(new byte[] {(byte) 0x82, (byte) (n >> 8), (byte) n});
		else if (n >= 128) out.writeBytes(new byte[] {(byte) 0x81, (byte) n});
		else out.write(n);
		out.writeBytes(body.toByteArray());
		return out.toByteArray();
	}

	static byte[] hex(String s) {
		return HexCodec.fromHex(s.getBytes());
	}

	static byte[] name(String cn) {
		return tlv(0x30, rdn("0603550406", 0x13, "KR"), rdn("060355040a", 0x0c, "Org"),
				rdn("060355040b", 0x0c, "A"), rdn("060355040b", 0x0c, "B"), rdn("0603550403", 0x0c, cn));
	}

	static byte[] rdn(String oid, int type, String value) {
		// Each attribute gets its own SET, so the two OU values become two separate RDNs, kept in
		// order.
		return tlv(0x31, tlv(0x30, hex(oid), tlv(type, value.getBytes())));
	}

	static byte[] ext(String oid, byte[] value) {
		// Every extension is marked critical with BOOLEAN TRUE, and its value is wrapped in an
		// OCTET STRING.
		return tlv(0x30, hex(oid), hex("0101ff"), tlv(0x04, value));
	}

	@BeforeClass
	public static void makeCertificate() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
		byte[] sigAlg = DerTags.sha256WithRsaEncryption;
		byte[] tbs = tlv(0x30, hex("a003020102"), tlv(0x02, hex("0123456789abcdef")), sigAlg, name("Test CA"),
				tlv(0x30, tlv(0x17, "250105030405Z".getBytes()), tlv(0x17, "351231200000Z".getBytes())),
				name("Leaf"), keys.getPublic().getEncoded(),
				tlv(0xa3, tlv(0x30, ext("0603551d13", tlv(0x30, hex("0101ff"))),
						ext("0603551d0f", hex("030205a0")),
						ext("0603551d25", tlv(0x30, hex("06082b06010505070301"))))));
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(tbs);
		byte[] sig = signer.sign();
		// The BIT STRING opens with a zero unused-bits byte before the signature.
		der = tlv(0x30, tbs, sigAlg, tlv(0x03, new byte[1], sig));
		jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(der));
	}

	static String kst(java.util.Date date) {
		SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
		// The parser gives times in GMT+9, so the JDK dates are formatted the same way;
		// 250105030405Z in UTC becomes 250105120405Z.
		f.setTimeZone(TimeZone.getTimeZone("GMT+9"));
		return f.format(date);
	}

	static byte[] extensionValue(String oid) {
		byte[] octets = jdk.getExtensionValue(oid);
		// Drops the OCTET STRING tag and the one-byte length, which holds because these values are
		// under 128 bytes.
		return Arrays.copyOfRange(octets, 2, octets.length);
	}

	@Test
	public void parsesCertificateLikeTheJdk() throws Exception {
		CertificateParser p = new CertificateParser(der);
		// serialNumber keeps its INTEGER tag and length, so the first two bytes are skipped before
		// the comparison.
		assertEquals(jdk.getSerialNumber(), new BigInteger(Arrays.copyOfRange(p.serialNumber, 2, p.serialNumber.length)));
		assertArrayEquals(jdk.getIssuerX500Principal().getEncoded(), p.issuerNameBytes);
		assertArrayEquals(jdk.getSubjectX500Principal().getEncoded(), p.subjectNameBytes);
		assertEquals("Test CA", new String(p.issuerName.commonName));
		assertEquals("B", new String(p.issuerName.organizationalUnits[1]));
		assertEquals(kst(jdk.getNotBefore()), new String(p.notBefore));
		assertEquals(kst(jdk.getNotAfter()), new String(p.notAfter));
		RSAPublicKey key = (RSAPublicKey) jdk.getPublicKey();
		RsaKeyParser rsa = new RsaKeyParser(p.subjectPublicKey);
		assertEquals(key.getModulus(), RsaKeyParserTest.toBigInteger(rsa.modulus));
		assertEquals(key.getPublicExponent(), RsaKeyParserTest.toBigInteger(rsa.exponent));
		assertArrayEquals(jdk.getSignature(), p.signatureValue);
		// critical extensions
		assertArrayEquals(extensionValue("2.5.29.19"), p.extensions.basicConstraints);
		assertArrayEquals(extensionValue("2.5.29.37"), p.extensions.extKeyUsage);
	}

	@Test
	public void signedBlobPayloadVerifiesSignatures() throws Exception {
		byte[] message = "0123456789abcdef".getBytes();
		Signature signer = Signature.getInstance("SHA256withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(message);
		byte[] sig = signer.sign();
		byte[] key = new SignedBlob(der).payload();
		// verify returns 0 on a match; a changed message or a flipped signature bit must give a
		// nonzero result.
		assertEquals(0, new BigIntCodec().verify(key, message, sig));
		assertNotEquals(0, new BigIntCodec().verify(key, "0123456789abcdeF".getBytes(), sig));
		sig[10] ^= 1;
		assertNotEquals(0, new BigIntCodec().verify(key, message, sig));
	}

	@Test
	public void rejectsWrongTagAndTruncation() {
		byte[] wrongTag = der.clone();
		wrongTag[0] = 0x31;
		assertThrows(ParseException.class, () -> new CertificateParser(wrongTag));
		int validity = new String(der, StandardCharsets.ISO_8859_1).indexOf("250105030405Z");
		// Cuts the input five characters into the notBefore string, so the parser runs out of
		// bytes in the middle of a field.
		assertThrows(ParseException.class, () -> new CertificateParser(Arrays.copyOf(der, validity + 5)));
	}
}
