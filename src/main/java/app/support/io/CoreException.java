/*
 * Checked exception carrying only a message, declared by the detection engine's checks.
 */
package app.support.io;

public final class CoreException extends Exception {

	public CoreException(String message) {
		super(message);
	}

}
