/*
 * Extends ItemNotFoundException without adding state, so generic not-found handling also catches
 * it. Each of the five constructors passes its arguments unchanged to the matching parent
 * constructor.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;

public class IndexNotFoundException extends ItemNotFoundException {
    public IndexNotFoundException() {
        super();
    }

    public IndexNotFoundException(String msg) {
        super(msg);
    }

    public IndexNotFoundException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public IndexNotFoundException(Throwable e) {
        super(e);
    }

    public IndexNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
