package crs.etpro.applicationlibraries.exceptions.asyncprocedures.group;

import crs.etpro.model.ApplicationLibrariesException;

/** Specialized exception to report that a channel is not in a group of devices as required by
 *  the procedure.
 */
public class ChannelNotInGroup extends ApplicationLibrariesException {

	/** Default constructor. */
	public ChannelNotInGroup() {
	}

	/** Constructor using another exception.
	 * @param a_message message
	 * @param a_cause another exception as source of current
	 */
	public ChannelNotInGroup(final String a_message, final Throwable a_cause) {
		// The cause is kept by the base class, so callers can unwrap the underlying failure that
		// made the channel check fail.
		super(a_message, a_cause);
	}

	/** Constructor using another exception.
	 * @param a_cause another exception as source of current
	 */
	public ChannelNotInGroup(final Throwable a_cause) {
		super(a_cause);
	}

	/** Constructor with type, message and stacktrace from another exception.
	 * @param a_type exception type
	 * @param a_message exception message
	 * @param a_baseEx base exception message
	 * @param a_baseExStacktrace base exception stacktrace
	 */
	public ChannelNotInGroup(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		// Rebuilds the exception from text parts, for use when the original failure only arrives
		// as strings and the throwable itself is not available.
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	/** Constructor with message.
	 * @param a_message message
	 */
	public ChannelNotInGroup(final String a_message) {
		super(a_message);
	}
}
