package app.asn1;

/**
 * It is used for DistinguishedName labels and for parse error messages.
 */
public final class LabelStrings {
	// Hidden-string decoder: its key is not in the files, so the argument is returned unchanged.
	public static String decode(String s) {
		return s;
	}
}
