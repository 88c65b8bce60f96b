/*
 * Extends ApplicationLibrariesException directly, outside the ConfigureException family, so only
 * handlers for it or its ancestors catch it. The constructors just delegate.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class NoChannelInItem extends ApplicationLibrariesException
{
    public NoChannelInItem(String msg, Throwable ex) {
        super(msg, ex);
    }

    public NoChannelInItem(Throwable ex) {
        super(ex);
    }

    public NoChannelInItem(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public NoChannelInItem(String msg) {
        super(msg);
    }

    public NoChannelInItem() {
    }
}
