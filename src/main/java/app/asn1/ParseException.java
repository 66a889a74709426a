/*
 * Checked exception carrying only a message, declared and thrown by the DER parsing code.
 */
package app.asn1;

public class ParseException extends Exception {
	public ParseException(String message) {
		super(message);
	}
}
