/*
 * Rotates the low width bits of an int and offers this for bytes. The bits shifted out at one end
 * are picked out with a mask from rotationMask and ORed back in at the other end.
 */
package app.codec;

public final class BitRotate {
	private static int rotateLeft(int value, int shift, int width) {
		int rotation = shift % width;
		// Bits above the width stay in the result and are removed by the byte cast: 0x81 rotated
		// left by 1 gives 0x102 | 0x01 = 0x103, which becomes 0x03.
		return value << rotation
			| (rotationMask(rotation, 1) >>> 32 - width & value) >>> width - rotation;
	}

	// kind 2 gives the low-bit mask, any other kind the high-bit mask
	private static int rotationMask(int count, int kind) {
		if (count == 0) {
			return 0;
		}
		// The arithmetic shift sets the top count + 1 bits; rotateLeft shifts the extra bit out
		// again.
		int mask = Integer.MIN_VALUE >> count;
		if (kind == 2) {
			return ~(Integer.MIN_VALUE >> 31 - count);
		}
		return mask;
	}

	private static int rotateRight(int value, int shift, int width) {
		int rotation = shift % width;
		return value >>> rotation
			| (rotationMask(rotation, 2) & value) << width - rotation;
	}

	// Reverses an alternating XOR mask (0x51 / 0x38), working from the last character.
	public static String unmask(String s) {
		int length = s.length();
		char[] out = new char[length];
		int index = length - 1;
		while (index >= 0) {
			char c = s.charAt(index);
			int next = index - 1;
			out[index] = (char) (c ^ 0x51);
			if (next < 0) {
				break;
			}
			index = next - 1;
			out[next] = (char) (s.charAt(next) ^ 0x38);
		}
		return new String(out);
	}

	public static byte rotateLeftByte(byte value, int shift) {
		// Masking with 0xff keeps a negative byte's sign bits out of the rotation.
		return (byte) rotateLeft(value & 0xff, shift, 8);
	}

	public static byte rotateRightByte(byte value, int shift) {
		return (byte) rotateRight(value & 0xff, shift, 8);
	}
}
