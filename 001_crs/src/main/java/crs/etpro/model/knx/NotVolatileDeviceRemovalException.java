/*
 * ModelException subtype that adds no fields; each constructor forwards its message and cause
 * unchanged, so callers can catch this case on its own.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

public class NotVolatileDeviceRemovalException extends ModelException {

    public NotVolatileDeviceRemovalException() {
        super();
    }

    public NotVolatileDeviceRemovalException(String msg) {
        super(msg);
    }

    public NotVolatileDeviceRemovalException(Throwable ex) {
        super(ex);
    }

    public NotVolatileDeviceRemovalException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
