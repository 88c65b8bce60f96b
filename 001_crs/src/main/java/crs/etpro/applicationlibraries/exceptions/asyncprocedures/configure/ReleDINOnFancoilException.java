/*
 * Sits directly under ApplicationLibrariesException rather than ConfigureException, so a handler
 * must name this type or an ancestor to catch it. The five constructors forward their arguments
 * and add nothing.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class ReleDINOnFancoilException extends ApplicationLibrariesException
{
    public ReleDINOnFancoilException() {
    }

    public ReleDINOnFancoilException(String msg) {
        super(msg);
    }

    public ReleDINOnFancoilException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ReleDINOnFancoilException(Throwable ex) {
        super(ex);
    }

    public ReleDINOnFancoilException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
