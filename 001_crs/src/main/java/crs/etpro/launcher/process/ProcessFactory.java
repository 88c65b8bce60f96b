/*
 * Starts a process and returns its handle, reporting its end to the given listener.
 */
package crs.etpro.launcher.process;

public interface ProcessFactory {

	Process startProcess(ProcessListener listener);

}
