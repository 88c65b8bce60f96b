/*
 * Checked exception that carries the app name and the directory that could not be read as a
 * managed app; it sets no message and no cause.
 */
package crs.etpro.update.verifychanges.impl.iq;

public class NotIqManagedDirectory extends Exception {
	private final String appName;
	private String directory;

	public NotIqManagedDirectory(String appName, String directory) {
		this.appName = appName;
		this.directory = directory;
	}

	public String getAppName() {
		return appName;
	}

	public String getDirectory() {
		return directory;
	}
}
