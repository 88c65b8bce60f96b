/*
 * Defines a ConfigureException subtype whose meaning lies only in its class. The constructors
 * forward messages, causes and the four descriptive strings unchanged to ConfigureException.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class FbTypeAlreadyInIndexException extends ConfigureException
{
    public FbTypeAlreadyInIndexException() {
    }

    public FbTypeAlreadyInIndexException(String msg) {
        super(msg);
    }

    public FbTypeAlreadyInIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public FbTypeAlreadyInIndexException(Throwable ex) {
        super(ex);
    }

    public FbTypeAlreadyInIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
