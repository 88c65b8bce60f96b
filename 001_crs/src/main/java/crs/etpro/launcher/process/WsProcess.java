/*
 * Adapts a JVM child process to the launcher Process interface: stop destroys it, and isRunning
 * asks whether it is still alive.
 */
package crs.etpro.launcher.process;

/**
 * A started runner program.
 */
public class WsProcess implements Process {

	private final java.lang.Process process;

	public WsProcess(java.lang.Process process) {
		this.process = process;
	}

	@Override
	public void stop() {
		process.destroy();
	}

	@Override
	public boolean isRunning() {
		return process.isAlive();
	}
}
