package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

/**
 * Exception to rappresent the general case when we are attempting to initialize an impianto or a configurator, but during the
 * initialization process we discovered that a different impianto or configurator was already initialized. The subclass
 * {@link ConcurrentConfiguratorInitException} reppresent the alternative when during a configurator initialization process another
 * configurator is attempt to be initialized.
 */
public class ConcurrentInitException extends ModelException {

    /**
     * Base of the configurator, plant-init and plant-clear conflicts, so one catch of this type
     * handles all three.
     */
    public ConcurrentInitException() {
        super();
    }

    public ConcurrentInitException(String msg) {
        super(msg);
    }

    public ConcurrentInitException(Throwable ex) {
        super(ex);
    }

    public ConcurrentInitException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
