/*
 * Locations of the runner program, its working directory and its configuration files.
 */
package crs.etpro.launcher.runner;

public interface RunnerPaths {
	String getWorkDir();
	String getExecutor();
	String getServerConfigurationFile();
	String getClientConfigurationFile();
}
