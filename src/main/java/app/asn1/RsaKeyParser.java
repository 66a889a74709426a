/*
 * Parses a DER SEQUENCE of two INTEGERs into int word arrays, modulus first and exponent second.
 * readWords leaves the word count in wordLength and the encoded size of the INTEGER it read in
 * offset. parse copies wordLength before the second call overwrites it, and uses offset to find
 * the second INTEGER.
 */
package app.asn1;

public final class RsaKeyParser {
	public int[] modulus;
	public int wordCount;
	int wordLength;
	public int[] exponent;
	int offset;

	// Reverses an alternating XOR mask (0x7C / 0x5D), working from the last character.
	public static String unmask(String s) {
		int length = s.length();
		char[] out = new char[length];
		int index = length - 1;
		while (index >= 0) {
			char c = s.charAt(index);
			int next = index - 1;
			out[index] = (char) (c ^ 0x7c);
			if (next < 0) {
				break;
			}
			index = next - 1;
			out[next] = (char) (s.charAt(next) ^ 0x5d);
		}
		return new String(out);
	}

	public RsaKeyParser(byte[] data) throws ParseException {
		parse(data);
	}

	public void parse(byte[] data) throws ParseException {
		DerReader reader = new DerReader();
		if (data == null) {
			throw new ParseException(DerReader.decode(""));
		}
		DerElement element = reader.readSequence(data, 0);
		int start = element.size + 0;
		// The sequence header plus its declared content length must equal the whole array, so
		// extra or missing bytes throw.
		if (element.length + start != data.length) {
			throw new ParseException(DerReader.decode(""));
		}
		modulus = readWords(data, start);
		wordCount = wordLength;
		exponent = readWords(data, start + offset);
	}

	public int[] readWords(byte[] data, int start) throws ParseException {
		DerReader reader = new DerReader();
		DerElement element = reader.readInteger(data, start);
		int end = element.size + start;
		int zeros = 0;
		byte[] bytes;
		// skip leading zero bytes
		while (true) {
			bytes = element.content;
			if (bytes[zeros] != 0) {
				break;
			}
			zeros++;
		}
		// The count rounds up over the non-zero bytes: a 257-byte modulus with one leading zero
		// gives (256 + 3) / 4 = 64 words, the largest allowed.
		if ((wordLength = (element.length - zeros + 3) / 4) > 64) {
			StringBuilder sb = new StringBuilder();
			sb.insert(0, DerReader.decode(""));
			throw new ParseException(sb.append(wordLength).toString());
		}
		offset = end - start;
		return BigIntCodec.toWords(bytes, zeros);
	}
}
