/*
 * verify reads the key through RsaKeyParser, and toBigInteger folds its modulus and exponent word
 * arrays into BigIntegers. The signature is raised to the exponent and the padding is checked by
 * hand. A DerReader then walks the DigestInfo, and the message is hashed with the algorithm its
 * OID names. Each failed check returns -1; after those checks, the DerReader's comparison of the
 * two digests is the result.
 */
package app.asn1;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Big integers as 32-bit words (most significant first), and an RSA PKCS#1 v1.5 signature check.
public final class BigIntCodec {
	public static int[] toWords(byte[] bytes, int firstNonZero) {
		int count = bytes.length - firstNonZero;
		int[] words = new int[(count + 3) / 4];
		for (int i = 0; i < count; i++) {
			// Byte i counted from the end goes into word length-1-i/4 at bit (i%4)*8. For bytes
			// {0,1,2,3,4,5} with firstNonZero 1, the words are {0x00000001, 0x02030405}.
			words[words.length - 1 - i / 4] |= (bytes[bytes.length - 1 - i] & 0xff) << i % 4 * 8;
		}
		return words;
	}

	private static BigInteger toBigInteger(int[] words) {
		BigInteger value = BigInteger.ZERO;
		for (int word : words) {
			// The mask to long keeps a word with its top bit set from being added as a negative
			// number.
			value = value.shiftLeft(32).or(BigInteger.valueOf(word & 0xffffffffL));
		}
		return value;
	}

	// Dotted form of an OID's content bytes.
	private static String oid(byte[] content) {
		StringBuilder out = new StringBuilder();
		long value = 0;
		for (byte b : content) {
			// A byte with its top bit clear ends a subidentifier. The first subidentifier packs
			// two arcs, so 43 gives 1.3, and any value of 80 or more gets first arc 2.
			value = value << 7 | b & 0x7f;
			if (b >= 0) {
				long first = Math.min(value / 40, 2);
				out.append(out.length() == 0 ? first + "." + (value - first * 40) : "." + value);
				value = 0;
			}
		}
		return out.toString();
	}

	// Checks an RSA signature over message with the RSAPublicKey DER key; 0 when it is valid.
	public int verify(byte[] key, byte[] message, byte[] signature) throws ParseException {
		RsaKeyParser rsa = new RsaKeyParser(key);
		BigInteger modulus = toBigInteger(rsa.modulus);
		BigInteger s = new BigInteger(1, signature);
		if (s.compareTo(modulus) >= 0) {
			return -1;
		}
		byte[] value = s.modPow(toBigInteger(rsa.exponent), modulus).toByteArray();
		// 00 01 FF..FF 00 DigestInfo, the leading zero dropped by toByteArray
		int pos = 1;
		while (pos < value.length && value[pos] == (byte) 0xff) {
			pos++;
		}
		// For a 256-byte modulus, the block must be 255 bytes long and start with 01. It must have
		// at least eight FF bytes, so pos is 9 or more, and then a 00 separator.
		if (value.length != (modulus.bitLength() + 7) / 8 - 1 || value[0] != 1 || pos < 9
				|| pos >= value.length || value[pos] != 0) {
			return -1;
		}
		DerReader reader = new DerReader();
		// info is where the AlgorithmIdentifier starts, just past the DigestInfo SEQUENCE header.
		// end then skips the identifier's whole content, parameters included.
		int info = pos + 1 + reader.readSequence(value, pos + 1).size;
		DerElement algorithm = reader.readSequence(value, info);
		DerElement id = reader.readOid(value, info + algorithm.size);
		int end = info + algorithm.size + algorithm.length;
		DerElement digest = reader.readOctetString(value, end);
		// The digest OCTET STRING must end exactly where the block ends, so any trailing bytes
		// fail.
		if (end + digest.size != value.length) {
			return -1;
		}
		try {
			byte[] expected = MessageDigest.getInstance(oid(id.content)).digest(message);
			return reader.arrayMismatch(expected, digest.content);
		} catch (NoSuchAlgorithmException e) {
			return -1;
		}
	}
}
