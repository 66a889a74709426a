/*
 * Decodes Base64 with '=' padding from ASCII bytes. A static table maps each character code to its
 * 6-bit value. A loop decodes every full group of four except the last, and that final group is
 * decoded separately according to its padding.
 */
package app.codec;

import app.core.DecodeException;

public final class Base64Decoder {
	/**
	 * Codes outside A-Z, a-z, 0-9, '+' and '/' stay 0, so '=' also maps to 0.
	 */
	private static final byte[] DECODE_TABLE = new byte[128];

	static {
		for (int i = 65; i <= 90; i++) {
			DECODE_TABLE[i] = (byte) (i - 65);
		}
		for (int i = 97; i <= 122; i++) {
			DECODE_TABLE[i] = (byte) (i - 97 + 26);
		}
		for (int i = 48; i <= 57; i++) {
			DECODE_TABLE[i] = (byte) (i - 48 + 52);
		}
		DECODE_TABLE[43] = 62;
		DECODE_TABLE[47] = 63;
	}

	public static byte[] decode(byte[] encoded) throws DecodeException {
		if (encoded == null || encoded.length <= 0) {
			throw new DecodeException(-203);
		}
		if (encoded.length % 4 != 0) {
			throw new DecodeException(-202);
		}
		int length = encoded.length;
		int index = length - 2;
		// The padding sets the output size: "==" leaves one byte in the last group and a single
		// "=" leaves two, so "TWE=" decodes to 2 bytes.
		byte[] decoded = new byte[encoded[index] == 61 ? (length / 4 - 1) * 3 + 1
				: encoded[length - 1] == 61 ? (length / 4 - 1) * 3 + 2 : length / 4 * 3];
		int inIndex = 0;
		int outIndex = 0;
		int lastBlock;
		while (true) {
			// lastBlock keeps the start of the final group after the loop ends.
			lastBlock = length - 4;
			if (inIndex >= lastBlock) {
				break;
			}
			byte first = DECODE_TABLE[encoded[inIndex]];
			byte second = DECODE_TABLE[encoded[inIndex + 1]];
			byte third = DECODE_TABLE[encoded[inIndex + 2]];
			byte fourth = DECODE_TABLE[encoded[inIndex + 3]];
			decoded[outIndex] = (byte) (first << 2 | second >> 4);
			decoded[outIndex + 1] = (byte) (second << 4 | third >> 2);
			inIndex += 4;
			decoded[outIndex + 2] = (byte) (fourth | third << 6);
			outIndex += 3;
		}
		if (encoded[index] == 61) {
			byte first = DECODE_TABLE[encoded[lastBlock]];
			// Subtracting 3 turns length into lastBlock + 1, the second character of the final
			// group.
			length -= 3;
			byte second = DECODE_TABLE[encoded[length]];
			decoded[decoded.length - 1] = (byte) (second >> 4 | first << 2);
			return decoded;
		}
		int lastIndex = length - 1;
		if (encoded[lastIndex] == 61) {
			byte first = DECODE_TABLE[encoded[lastBlock]];
			length -= 3;
			byte second = DECODE_TABLE[encoded[length]];
			byte third = DECODE_TABLE[encoded[index]];
			// Tracing "TWE=": T=19, W=22, E=4 give 19 << 2 | 22 >> 4 = 77 and 22 << 4 | 4 >> 2 =
			// 353, which the cast cuts to 0x61, so the result is "Ma".
			decoded[decoded.length - 2] = (byte) (first << 2 | second >> 4);
			decoded[decoded.length - 1] = (byte) (third >> 2 | second << 4);
			return decoded;
		}
		byte first = DECODE_TABLE[encoded[lastBlock]];
		length -= 3;
		byte second = DECODE_TABLE[encoded[length]];
		byte third = DECODE_TABLE[encoded[index]];
		byte fourth = DECODE_TABLE[encoded[lastIndex]];
		int outLength = decoded.length;
		decoded[outLength - 3] = (byte) (first << 2 | second >> 4);
		decoded[outLength - 2] = (byte) (second << 4 | third >> 2);
		decoded[outLength - 1] = (byte) (fourth | third << 6);
		return decoded;
	}
}
