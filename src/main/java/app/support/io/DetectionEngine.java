/*
 * Declares the contract for an environment-check engine. It is configured through mode, status,
 * source and target setters, can take an Android Handler, and is started and reset. It is then
 * queried for its state, version, status and a report. The emulator, debugger and hook checks,
 * like isReady, may fail with CoreException.
 */
package app.support.io;

import android.os.Handler;

public interface DetectionEngine {

	abstract public void setMode(int mode);
	abstract public void setStatus(String status);
	abstract public void setSource(String source);
	
	abstract public void reset();
	abstract public void start();
	abstract public boolean isActive();
	abstract public boolean isReady() throws CoreException;
	abstract public boolean isSafe();
	abstract public boolean isRunning();
	abstract public void addTarget(String target);
	abstract public void attachHandler(Handler handler);
	abstract public String getVersion();
	abstract public String getStatus();
	abstract public String getReport();
	
	abstract public boolean checkEmulator() throws CoreException;
	abstract public boolean checkDebugger() throws CoreException;
	abstract public boolean checkHooks() throws CoreException;
	
}
