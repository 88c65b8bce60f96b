/*
 * Checked exception with the five standard Exception constructor forms, each delegating unchanged
 * to super, so callers tell it apart only by type.
 */
package crs.etpro.etbase.sistemi;

/**
 * 
 * Exception for an incompatible configurator version.
 *
 */
public class ConfiguratorIncompatibleVersionException extends Exception {

	/**
	 * The flags control whether suppressed exceptions are recorded and whether a stack trace is
	 * filled in.
	 */
	public ConfiguratorIncompatibleVersionException (String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ConfiguratorIncompatibleVersionException(Throwable cause) {
		super(cause);
	}

	public ConfiguratorIncompatibleVersionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfiguratorIncompatibleVersionException(String message) {
		super(message);
	}

	public ConfiguratorIncompatibleVersionException () {
	}

}
