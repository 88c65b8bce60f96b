/*
 * Derives from ApplicationLibrariesException directly, so a ConfigureException catch clause does
 * not catch it. It defines no fields, and each constructor hands its arguments to the superclass
 * unchanged.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class PompaCircolazioneGroupDepthOverflowException extends ApplicationLibrariesException
{
    public PompaCircolazioneGroupDepthOverflowException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public PompaCircolazioneGroupDepthOverflowException(Throwable ex) {
        super(ex);
    }

    public PompaCircolazioneGroupDepthOverflowException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public PompaCircolazioneGroupDepthOverflowException(String msg) {
        super(msg);
    }

    /**
     * The superclass no-argument constructor runs implicitly, leaving message and cause unset
     * here.
     */
    public PompaCircolazioneGroupDepthOverflowException() {
    }
}
