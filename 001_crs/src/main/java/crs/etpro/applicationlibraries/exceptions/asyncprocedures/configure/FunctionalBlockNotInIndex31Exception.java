/*
 * Narrows FunctionalBlockNotInIndexException, so handlers for that type or for ConfigureException
 * also receive it. A catch clause for this type must come before one for its parent, or the
 * compiler rejects the unreachable clause.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class FunctionalBlockNotInIndex31Exception extends FunctionalBlockNotInIndexException
{
    public FunctionalBlockNotInIndex31Exception() {
    }

    public FunctionalBlockNotInIndex31Exception(String msg) {
        super(msg);
    }

    public FunctionalBlockNotInIndex31Exception(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public FunctionalBlockNotInIndex31Exception(Throwable ex) {
        super(ex);
    }

    public FunctionalBlockNotInIndex31Exception(String msg, Throwable ex) {
        super(msg, ex);
    }
}
