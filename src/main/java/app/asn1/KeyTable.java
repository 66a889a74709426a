package app.asn1;

/**
 * Both methods return their input, and their results serve as exception messages.
 */
public final class KeyTable {
	// Hidden-string decoders: their keys are not in the files, so the argument is returned unchanged.
	public static String unmask(String s) {
		return s;
	}

	public static String decode(String s) {
		return s;
	}
}
