package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.ConfiguratorBean;

/**
 * Class rappresenting an exception that occur when it's trying to initialize a configurator, but another configurator was previously
 * initialized, so a different configurator is attempt to be initialized during the first configurator initialization process. The
 * exception message describes the two {@link ConfiguratorBean}.
 */
public class ConcurrentConfiguratorInitException extends ConcurrentInitException {

    public ConcurrentConfiguratorInitException() {
    }

    public ConcurrentConfiguratorInitException(String msg) {
        super(msg);
    }

    public ConcurrentConfiguratorInitException(Throwable ex) {
        super(ex);
    }

    public ConcurrentConfiguratorInitException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * The message names both configurators by key and physical address, built with toSmartString.
     */
    public ConcurrentConfiguratorInitException(ConfiguratorBean curInitConfigBean, ConfiguratorBean otherConfigBean) {
        this("While initializing configurator " + toSmartString(curInitConfigBean) + ", trying to initialize another configurator "
                + toSmartString(otherConfigBean) + ".");
    }

    public ConcurrentConfiguratorInitException(ConfiguratorBean curInitConfigBean, KnxPlantKey otherPlantKey) {
        this("While initializing configurator " + toSmartString(curInitConfigBean) + ", trying to initialize another plant " + otherPlantKey + ".");
    }

    /**
     * Shared with ConcurrentPlantClearException; a null bean throws NullPointerException while the
     * message is being built, before the exception exists.
     */
    static String toSmartString(ConfiguratorBean configBean) {
        return "[key:" + configBean.getConfiguratorKey() + ", address:" + configBean.getPhysicalAddress() + "]";
    }
}
