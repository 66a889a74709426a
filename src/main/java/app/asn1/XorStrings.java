package app.asn1;

public final class XorStrings {
	/**
	 * Reverses an alternating XOR mask (0x5A / 0x46), working from the last character.
	 *
	 * @param s masked string
	 * @return corresponding plaintext
	 */
	public static String unmask(String s) {
	        int length = s.length();
	        char[] out = new char[length];
	        int index = length - 1;
	        while (index >= 0) {
	            char c = s.charAt(index);
	            int next = index - 1;
	            out[index] = (char) (c ^ 0x5a);
	            if (next < 0) {
	                break;
	            }
	            index = next - 1;
	            out[next] = (char) (s.charAt(next) ^ 0x46);
	        }
	        return new String(out);
	    }
}
