/*
 * Checked exception with the five standard Exception constructor forms, each delegating unchanged
 * to super. It adds no fields or methods of its own.
 */
package crs.etpro.etbase.sistemi;

/**
 * 
 * Exception for a configurator version that is too old to be compatible.
 */
public class ConfiguratorIncompatibleTooOldVersionException extends Exception {

	public ConfiguratorIncompatibleTooOldVersionException (String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ConfiguratorIncompatibleTooOldVersionException(Throwable cause) {
		super(cause);
	}

	public ConfiguratorIncompatibleTooOldVersionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfiguratorIncompatibleTooOldVersionException(String message) {
		super(message);
	}

	/**
	 * The no-argument form leaves both message and cause null.
	 */
	public ConfiguratorIncompatibleTooOldVersionException() {
	}

}
