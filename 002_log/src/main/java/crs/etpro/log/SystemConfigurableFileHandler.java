package crs.etpro.log;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;

public class SystemConfigurableFileHandler extends FileHandler {

	/**
	 * Name of the system property that defines the name of the log file.
	 */
	public final static String LOGFILE_SYSTEM_PROPERTY = "crs.etpro.logfile";
	/**
	 * In FileHandler patterns, %h is the user's home directory and %u is a number that keeps
	 * concurrent handlers' files apart.
	 */
	public static final String DEFAULT_LOG_FILE = "%h/java%u.log";

	private static String className() {
		return SystemConfigurableFileHandler.class.getName();
	}

	/**
	 * Constructor, The FileHandler must have its pattern to be initialized in
	 * the constructor because there are no setPattern method
	 * 
	 * @throws IOException
	 * @throws SecurityException
	 */
	public SystemConfigurableFileHandler() throws IOException, SecurityException {
		// The pattern, limit and count are computed by static methods because the call to super
		// must come first, before any instance method could run.
		super(getPattern(), getLimit(), getCount());
	}

	private static String getPattern() {
		String pattern = DEFAULT_LOG_FILE;
		// The system property wins over the logging configuration's ".pattern" entry, which wins
		// over the default.
		if (hasSystemPattern()) {
			pattern = systemPattern();
		} else if (hasPatternProperty()) {
			pattern = patternProperty();
		}
		return pattern;
	}

	private static boolean hasSystemPattern() {
		return (systemPattern() != null);
	}

	private static String systemPattern() {
		return System.getProperty(LOGFILE_SYSTEM_PROPERTY);
	}

	private static boolean hasPatternProperty() {
		return (patternProperty() != null);
	}

	private static String patternProperty() {
		return LogManager.getLogManager().getProperty(className() + ".pattern");
	}

	private static int getLimit() {
		int limit;
		try {
			// A missing or non-numeric entry throws here and yields 0, which FileHandler treats as
			// no size limit.
			limit = new Integer(LogManager.getLogManager().getProperty(
					className() + ".limit"));
		} catch (Exception ex) {
			// if a problem occurs during reading the property,
			// the default value is 0
			limit = 0;
		}
		return limit;
	}

	private static int getCount() {
		int count;
		try {
			count = new Integer(LogManager.getLogManager().getProperty(
					className() + ".count"));
		} catch (Exception ex) {
			// if a problem occurs during reading the property,
			// the default value is 1, the least count FileHandler accepts
			count = 1;
		}
		return count;
	}

}
