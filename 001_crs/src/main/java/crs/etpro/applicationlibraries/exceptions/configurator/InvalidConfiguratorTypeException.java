/*
 * Extends ItemNotFoundException rather than ConfiguratorException, so handlers for
 * ItemNotFoundException catch it. Its five constructors forward the message, the cause or the four
 * strings unchanged to that parent.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;

public class InvalidConfiguratorTypeException extends ItemNotFoundException {
    public InvalidConfiguratorTypeException() {
        super();
    }

    public InvalidConfiguratorTypeException(String msg) {
        super(msg);
    }

    public InvalidConfiguratorTypeException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public InvalidConfiguratorTypeException(Throwable e) {
        super(e);
    }

    public InvalidConfiguratorTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
