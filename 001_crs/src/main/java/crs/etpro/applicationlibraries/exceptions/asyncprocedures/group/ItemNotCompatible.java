package crs.etpro.applicationlibraries.exceptions.asyncprocedures.group;

import crs.etpro.model.ApplicationLibrariesException;

/** Specialized exception to report that a group item is not compatible with the procedure as required.
 */
public class ItemNotCompatible extends ApplicationLibrariesException {

	/** Default constructor. */
	public ItemNotCompatible() {
	}

	/** Constructor using another exception.
	 * @param a_message message
	 * @param a_cause another exception as source of current
	 */
	public ItemNotCompatible(final String a_message, final Throwable a_cause) {
		// The cause is kept by the base class, so handlers can reach the original failure behind
		// the incompatibility.
		super(a_message, a_cause);
	}

	/** Constructor using another exception.
	 * @param a_cause another exception as source of current
	 */
	public ItemNotCompatible(final Throwable a_cause) {
		super(a_cause);
	}

	/** Constructor with type, message and stacktrace from another exception.
	 * @param a_type exception type
	 * @param a_message exception message
	 * @param a_baseEx base exception message
	 * @param a_baseExStacktrace base exception stacktrace
	 */
	public ItemNotCompatible(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		// Rebuilds the exception from text parts when the source failure only arrives as strings,
		// with no throwable to chain.
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	/** Constructor with message.
	 * @param a_message message
	 */
	public ItemNotCompatible(final String a_message) {
		super(a_message);
	}
}
