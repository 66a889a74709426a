/*
 * Declares a named writer that can be switched on or off and stores float, int and string values
 * under string keys.
 */
package app.support.io;

public interface PreferenceWriter {

	abstract public void setName(String name);
	abstract public void setEnabled(boolean flag);
	
	abstract void putFloat(final String key, final float value);
	abstract void putInt(final String key, final int value);
	abstract void putString(final String key, final String value);

}
