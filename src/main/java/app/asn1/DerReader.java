/*
 * Reads single DER elements from a byte array at a given offset and returns a DerElement holding
 * the decoded length, a size, and any copied content or value. Each read method checks the tag
 * byte, then passes the next position to readLength. For SEQUENCE, SET and context tags, size
 * covers only the tag and length bytes, so a caller steps into the contents. For primitive types,
 * size covers the whole element, so a caller steps past it.
 */
package app.asn1;

public final class DerReader {
	// Reverses an alternating XOR mask (0x19 / 0x0E), working from the last character.
	public static String decode(String s) {
		int length = s.length();
		char[] out = new char[length];
		// The parity of the length decides which mask the first character gets: for length 3,
		// indices 2 and 0 use 0x19 and index 1 uses 0x0E.
		int index = length - 1;
		while (index >= 0) {
			char c = s.charAt(index);
			int next = index - 1;
			out[index] = (char) (c ^ 0x19);
			if (next < 0) {
				break;
			}
			index = next - 1;
			out[next] = (char) (s.charAt(next) ^ 0xe);
		}
		return new String(out);
	}

	public DerElement readSequence(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 48) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		// Adding the tag byte makes size the offset of the first inner element; for 30 81 90 it
		// becomes 3.
		element.size = element.size + 1;
		return element;
	}

	public DerElement readBoolean(byte[] data, int offset) throws ParseException {
		DerElement element = new DerElement();
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 1) {
			throw new ParseException(KeyTable.unmask(""));
		}
		byte lengthByte = data[pos];
		int valuePos = pos + 1;
		// BOOLEAN must have exactly one content byte, and any non-zero value reads as true, so
		// size here is always 3.
		if (lengthByte != 1) {
			throw new ParseException(KeyTable.unmask(""));
		}
		byte valueByte = data[valuePos];
		int end = valuePos + 1;
		if (valueByte == 0) {
			element.flag = false;
		} else {
			element.flag = true;
		}
		element.size = end - offset;
		return element;
	}

	public DerElement readInteger(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 2) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		int start = pos + element.size;
		int length = element.length;
		System.arraycopy(data, start, element.content = new byte[length]
				, 0, length);
		// Builds number big-endian: the first byte keeps its sign and later bytes are masked to
		// 0..255. For 02 02 01 00 this gives (1 << 8) + 0 = 256 with size 4; for 02 01 FF it gives
		// -1.
		int k = 1;
		while (true) {
			int byteLength = element.length;
			if (k > byteLength) {
				break;
			}
			byte byteValue = data[start];
			start++;
			int shifted = (k == 1 ? byteValue : byteValue & 0xff) << (byteLength - k) * 8;
			int value = element.number;
			k++;
			element.number = value + shifted;
		}
		// start has moved past the last content byte, so size spans the tag, the length header and
		// the content.
		element.size = start - offset;
		return element;
	}

	public DerElement readSet(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 49) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		element.size = element.size + 1;
		return element;
	}

	public int unsignedByte(byte b) {
		return b & 0xff;
	}

	// Returns 0 when the regions match, otherwise the 1-based index of the first difference.
	public int regionMismatch(byte[] data, int offset, byte[] other, int otherOffset,
			int count) {
		// k is incremented before the comparison, so a difference at the first byte returns 1 and
		// 0 stays free to mean a match.
		int k = 0;
		while (k < count) {
			byte a = data[offset + k];
			byte b = other[otherOffset + k];
			k++;
			if (a != b) {
				return k;
			}
		}
		return 0;
	}

	public int arrayMismatch(byte[] data, byte[] other) {
		// Differing lengths return data.length minus other.length, which is negative when data is
		// shorter.
		if (data.length != other.length) {
			return data.length - other.length;
		}
		int i = 0;
		while (i < data.length) {
			byte a = data[i];
			byte b = other[i];
			i++;
			if (a != b) {
				return i;
			}
		}
		return 0;
	}

	public DerElement readIa5String(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 22) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		int start = pos + element.size;
		int length = element.length;
		System.arraycopy(data, start, element.content = new byte[length]
				, 0, length);
		element.size = start + element.length - offset;
		return element;
	}

	public DerElement readOctetString(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 4) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		int start = pos + element.size;
		int length = element.length;
		System.arraycopy(data, start, element.content = new byte[length]
				, 0, length);
		element.size = start + element.length - offset;
		return element;
	}

	public DerElement readContextTag(byte[] data, int offset) throws ParseException {
		int tagByte = data[offset] & 0xff;
		int pos = offset + 1;
		// The top two bits must be 10, the context-specific class.
		if (tagByte >>> 6 != 2) {
			throw new ParseException(KeyTable.unmask(""));
		}
		// When bit 5 is clear, 0x80 | n loses 128; otherwise 0xA0 | n loses 160, so 0xA3 gives tag
		// number 3.
		if (tagByte >>> 5 == 4) {
			tagByte -= 128;
		} else {
			tagByte -= 160;
		}
		DerElement element = readLength(data, pos);
		element.size = element.size + 1;
		element.tagNumber = tagByte;
		return element;
	}

	public DerElement readBitString(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 3) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		int start = pos + element.size;
		// The first content byte is the unused-bit count. It is kept apart and length drops by
		// one, so content holds only the bit data.
		element.unusedBits = data[start];
		int valueStart = start + 1;
		int newLength = element.length - 1;
		element.length = newLength;
		System.arraycopy(data, valueStart, element.content = new byte[newLength]
				, 0, newLength);
		element.size = valueStart + element.length - offset;
		return element;
	}

	// Reads a short-form or one/two-byte long-form DER length.
	public DerElement readLength(byte[] data, int offset) {
		int next;
		DerElement element = new DerElement();
		if (unsignedByte(data[offset]) < 128) {
			element.length = unsignedByte (data[offset]);
			next = offset + 1;
		} else {
			int first = unsignedByte(data[offset]);
			int second = offset + 1;
			if (first == 129) {
				element.length = unsignedByte(data[second]);
				next = second + 1;
			} else {
				int high = unsignedByte(data[second]);
				second++;
				int value = (element.length = high * 256)
						+ unsignedByte(data[second]);
				next = second + 1;
				element.length = value;
			}
		}
		// size counts the length bytes, 1 to 3; callers add it to the position after the tag to
		// find the content.
		element.size = next - offset;
		return element;
	}

	public DerElement readOid(byte[] data, int offset) throws ParseException {
		byte tag = data[offset];
		int pos = offset + 1;
		if (tag != 6) {
			throw new ParseException(KeyTable.unmask(""));
		}
		DerElement element = readLength(data, pos);
		int start = pos + element.size;
		int length = element.length;
		System.arraycopy(data, start, element.content = new byte[length]
				, 0, length);
		element.size = start + element.length - offset;
		return element;
	}
}
