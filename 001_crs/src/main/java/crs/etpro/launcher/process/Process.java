/*
 * Handle to a started process that can be stopped and checked for liveness.
 */
package crs.etpro.launcher.process;

public interface Process {

	void stop();

	boolean isRunning();
}
