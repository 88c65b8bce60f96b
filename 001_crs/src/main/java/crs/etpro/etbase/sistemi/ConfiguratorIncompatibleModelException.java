/*
 * Checked exception whose constructors each pass straight to the matching Exception constructor,
 * so only its type sets it apart from other exceptions.
 */
package crs.etpro.etbase.sistemi;

public class ConfiguratorIncompatibleModelException extends Exception {

	/**
	 * The four-argument form can switch off suppressed exceptions and stack trace capture for this
	 * instance.
	 */
	public ConfiguratorIncompatibleModelException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ConfiguratorIncompatibleModelException(Throwable cause) {
		super(cause);
	}

	public ConfiguratorIncompatibleModelException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfiguratorIncompatibleModelException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of <code>ConfiguratorIncompatibleModelException</code> without detail message.
	 */
	public ConfiguratorIncompatibleModelException() {
	}

}
