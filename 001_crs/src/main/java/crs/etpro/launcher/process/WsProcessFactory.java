/*
 * Launches an external program with fixed arguments from a fixed working directory and watches it
 * in a background thread. startProcess builds the command array, runs it through Runtime.exec and
 * starts a ProcessCheckThread that polls the exit value every 200 ms. Once an exit value is
 * available, the thread calls processClosed on the listener for zero or processTerminatedWithError
 * for any other value. The returned WsProcess wraps the same java.lang.Process.
 */
package crs.etpro.launcher.process;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class WsProcessFactory implements ProcessFactory {

	private String[] params;
	private String directory;
	private String executable;

	public WsProcessFactory(String directory, String executable, String... params) {
		this.directory = directory;
		this.executable = executable;
		this.params = params;
	}

	@Override
	public Process startProcess(final ProcessListener listener) {
		String[] cmdarray = toCommandArray(executable, params);
		try {
		    File dir = new File(directory);
		    System.out.println(dir.exists());
			java.lang.Process process = Runtime.getRuntime().exec(cmdarray, null, dir);
			new ProcessCheckThread(process, listener).start();
			return new WsProcess(process);
		} catch (IOException e) {
			// An IOException from exec, such as one for a missing executable, is rethrown
			// unchecked, and no watcher thread is started.
			throw new RuntimeException(e);
		}
	}

	private String[] toCommandArray(String path, String[] params) {
		// The executable comes first, then the params in order; for example, params {"-a","b"}
		// give {executable,"-a","b"}.
		String[] cmdarray = new String[params.length + 1];
		cmdarray[0] = path;
		for (int i = 0; i < params.length; i++) {
			cmdarray[i + 1] = params[i];
		}
		return cmdarray;
	}

	private class ProcessCheckThread extends Thread {

		private final java.lang.Process process;
		private final ProcessListener listener;

		public ProcessCheckThread(java.lang.Process process, ProcessListener listener) {
			this.process = process;
			this.listener = listener;
		}

		@Override
		public void run() {
			boolean end = false;
			while (!end) {
				try {
					int exitValue = process.exitValue();
					System.out.println("process "
					        + Arrays.toString(toCommandArray(executable, params)) + " exited with value="
							+ exitValue);
					end = true;
					if (exitValue == 0) {
						listener.processClosed();
					} else {
						listener.processTerminatedWithError();
					}
				} catch (IllegalThreadStateException ex) {
					// process still running, poll again later
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						// An interrupt ends polling without notifying the listener.
						end = true;
					}
				}

			}

		}
	}
}
