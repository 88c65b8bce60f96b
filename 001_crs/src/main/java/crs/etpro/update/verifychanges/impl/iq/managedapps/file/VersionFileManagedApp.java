/*
 * Reads an app's version from the first line of a version file in its directory. The constructor
 * calls getVersion once, so a directory without a usable file fails at construction as
 * NotIqManagedDirectory. Each later getVersion call reads the file again and reports failures as
 * unchecked exceptions.
 */
package crs.etpro.update.verifychanges.impl.iq.managedapps.file;

import crs.etpro.update.Version;
import crs.etpro.update.verifychanges.impl.iq.NotIqManagedDirectory;
import crs.etpro.update.verifychanges.impl.iq.managedapps.ManagedApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class VersionFileManagedApp implements ManagedApp {
	private final String appName;
	private final String directory;

	public VersionFileManagedApp(String appName, String directory) throws NotIqManagedDirectory {
		this.appName = appName;
		this.directory = directory;
		try {
			getVersion();//fails early if the directory holds no readable version file
		} catch (Exception ex) {
			throw new NotIqManagedDirectory(appName, directory);
		}
	}

	@Override
	public Version getVersion() {
		// "<appName>.dat" wins when it exists. Otherwise Version.dat is read, and a missing
		// Version.dat makes FileReader throw.
		File file = appStandardDatFile();
		if (!file.exists()) {
			file = versionDatFile();
		}
		try {
			BufferedReader reader = readerFor(file);
			String firstLine = reader.readLine();
			reader.close();
			// An empty file makes readLine return null, so trim throws a NullPointerException.
			// Only the constructor turns that into NotIqManagedDirectory.
			return Version.parseDotSeparated(firstLine.trim());
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}

	private BufferedReader readerFor(File file) throws FileNotFoundException {
		return new BufferedReader(new FileReader(file));
	}

	private File appStandardDatFile() {
		return new File(directory, appName + ".dat");
	}

	private File versionDatFile() {
		return new File(directory, "Version.dat");
	}
}
