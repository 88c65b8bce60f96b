package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.ConfiguratorBean;

/**
 * Class rappresenting an exception that occur when it's trying to clear the internal structures used to manage an impianto while
 * another impianto or a configurator is being initialized. The exception message describes what is being initialized and the
 * {@link KnxPlantKey} of the impianto to be cleared.
 */
public class ConcurrentPlantClearException extends ConcurrentInitException {

    public ConcurrentPlantClearException() {
    }

    public ConcurrentPlantClearException(String msg) {
        super(msg);
    }

    public ConcurrentPlantClearException(Throwable ex) {
        super(ex);
    }

    public ConcurrentPlantClearException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * The first key is the plant being initialized, the second the plant someone tried to clear;
     * the order matters only for the message.
     */
    public ConcurrentPlantClearException(KnxPlantKey curLoadedPlantKey, KnxPlantKey clearingPlantKey) {
        this("While initializing plant [" + curLoadedPlantKey + "], trying to clear plant [" + clearingPlantKey + "].");
    }

    /**
     * Reuses the configurator formatting so the key and address appear in the same form as in the
     * configurator-init message.
     */
    public ConcurrentPlantClearException(ConfiguratorBean curConfiguratorInit, KnxPlantKey clearingPlantKey) {
        this("While initializing configurator " + ConcurrentConfiguratorInitException.toSmartString(curConfiguratorInit)
                + ", trying to clear plant [" + clearingPlantKey + "].");
    }
}
