/*
 * Converts between bytes and hex text. toHex writes two digits per byte in blocks of 16, with an
 * optional separator, and fromHex parses pairs of ASCII hex digits back into bytes.
 */
package app.asn1;

public final class HexCodec {
	
	
	public static String toHex(byte[] bytes, int uppercase, int separate) {
		int length = bytes.length;
		int lastBlock = length / 16;
		StringBuffer out = new StringBuffer(256);
		int block = 0;
		// The loop includes block lastBlock, so a length that is a multiple of 16 ends with an
		// empty block; an empty array gives an empty string.
		while (block <= lastBlock) {
			StringBuffer line = new StringBuffer(83);
			int base = block * 16;
			int count = Math.min(16, length - base);
			for (int j = 0; j < count; j++) {
				int index = base + j;
				// Shifting before masking drops a negative byte's sign extension: 0xAB gives 'a'
				// then 'b'.
				char high = Character.forDigit(bytes[index] >> 4 & 0xf, 16);
				char low = Character.forDigit(bytes[index] & 0xf, 16);
				char second;
				if (uppercase == 0) {
					line.append(Character.toLowerCase(high));
					second = Character.toLowerCase(low);
				} else {
					line.append(Character.toUpperCase(high));
					second = Character.toUpperCase(low);
				}
				line.append(second);
				// The separator follows every byte except the last one of the whole array.
				if (separate == 1
						&& (block != lastBlock || j != count - 1)) {
					line.append(XorStrings.unmask(""));
				}
			}
			block++;
			out.append(line.toString());
		}
		return out.toString();
	}



	public static byte[] fromHex(byte[] hex) {
		if (hex.length % 2 == 1) {
			return null;
		}
		byte[] out = new byte[hex.length / 2];
		int pos = 0;
		while (pos < hex.length) {
			int high;
			// Digits are sorted by code range alone: 97 and up as lowercase, below 65 as decimal,
			// the rest as uppercase. So "1F" gives (1 << 4) + 15 = 31.
			if (hex[pos] >= 97) {
				high = hex[pos] - 97;
				high += 10;
			} else if (hex[pos] < 65) {
				high = hex[pos] - 48;
			} else {
				high = hex[pos] - 65;
				high += 10;
			}
			int next = pos + 1;
			int value = (high << 4)
					+ (hex[next] >= 97 ? hex[next] - 97 + 10
							: hex[next] >= 65 ? hex[next] - 65 + 10
									: hex[next] - 48);
			int index = pos / 2;
			pos += 2;
			out[index] = (byte) value;
		}
		return out;
	}

	public static String toHexUpper(byte[] bs) {
		return toHex(bs, 1, 0);
	}

	public static String toHexLower(byte[] bs) {
		return toHex(bs, 0, 0);
	}
}
