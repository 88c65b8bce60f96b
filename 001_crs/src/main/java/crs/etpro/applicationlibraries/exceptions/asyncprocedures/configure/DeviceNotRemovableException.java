/*
 * Under ConfigureException, identifies its failure by class alone. Each of the five constructors
 * calls the parent constructor with the same parameter list and adds no behaviour.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class DeviceNotRemovableException extends ConfigureException
{
    public DeviceNotRemovableException() {
    }

    public DeviceNotRemovableException(String msg) {
        super(msg);
    }

    public DeviceNotRemovableException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public DeviceNotRemovableException(Throwable ex) {
        super(ex);
    }

    public DeviceNotRemovableException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
