/*
 * Gives this failure its own ApplicationLibrariesException subtype so callers can catch it by type
 * alone. All five constructors pass their arguments straight to the superclass and add no fields.
 */
package crs.etpro.applicationlibraries;

import crs.etpro.model.ApplicationLibrariesException;

public class CommunicationException extends ApplicationLibrariesException
{
    public CommunicationException() {
    }

    public CommunicationException(String msg) {
        super(msg);
    }

    public CommunicationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public CommunicationException(Throwable ex) {
        super(ex);
    }

    public CommunicationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
