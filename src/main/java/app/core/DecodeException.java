/*
 * Checked exception whose message is the decimal text of an int error code.
 */
package app.core;

public class DecodeException extends Exception {
	public DecodeException(int code) {
		super(String.valueOf(code));
	}
}
