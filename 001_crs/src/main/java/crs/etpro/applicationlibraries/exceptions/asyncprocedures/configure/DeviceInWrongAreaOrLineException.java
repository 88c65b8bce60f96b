/*
 * Adds a ConfigureException subtype with no fields of its own. It exists so the case can be caught
 * or tested by type, and its constructors only forward their arguments.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class DeviceInWrongAreaOrLineException extends ConfigureException
{
    public DeviceInWrongAreaOrLineException() {
    }

    public DeviceInWrongAreaOrLineException(String msg) {
        super(msg);
    }

    public DeviceInWrongAreaOrLineException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public DeviceInWrongAreaOrLineException(Throwable ex) {
        super(ex);
    }

    public DeviceInWrongAreaOrLineException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
