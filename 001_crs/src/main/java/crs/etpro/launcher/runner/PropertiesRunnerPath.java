/*
 * Resolves runner locations from JVM system properties, reading them again on every call, so a
 * property set later is seen by the next lookup.
 */
package crs.etpro.launcher.runner;

import java.io.File;

public class PropertiesRunnerPath implements RunnerPaths {
	
	static final String EXECUTOR = "runner";
	static final String WORK_DIR = "runner.path";
	
	static final String SERVER_CONF = "runner.server.conf";
	static final String CLIENT_CONF = "runner.client.conf";
	
	/**
	 * Joins runner.path and runner with the platform separator; an unset property shows up as the
	 * text null in the result.
	 */
	public String getExecutor() {
		return getWorkDir() + File.separator + getPropertyValue(EXECUTOR);
	}
	
	@Override
	public String getWorkDir() {
		return getPropertyValue(WORK_DIR);
	}
	
	@Override
	public String getServerConfigurationFile() {
		return getPropertyValue(SERVER_CONF);
	}

	@Override
	public String getClientConfigurationFile() {
		return getPropertyValue(CLIENT_CONF);
	}

	private String getPropertyValue(String propertyKey) {
		return System.getProperty(propertyKey);
	}
}
