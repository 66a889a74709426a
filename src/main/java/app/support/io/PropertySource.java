/*
 * Declares a switchable source that returns a string value for a type.
 */
package app.support.io;

public interface PropertySource {

	abstract public void setEnabled(boolean flag);
	abstract public String lookupValue(String type);
	
}
