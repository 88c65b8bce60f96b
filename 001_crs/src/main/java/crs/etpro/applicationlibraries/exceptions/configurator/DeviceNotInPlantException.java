/*
 * Subclasses ConfiguratorException, which is in the same package and needs no import. A catch of
 * ConfiguratorException also takes this type, and its five constructors only hand their arguments
 * up unchanged.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

public class DeviceNotInPlantException extends ConfiguratorException {
    public DeviceNotInPlantException() {
        super();
    }

    public DeviceNotInPlantException(String msg) {
        super(msg);
    }

    public DeviceNotInPlantException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public DeviceNotInPlantException(Throwable e) {
        super(e);
    }

    public DeviceNotInPlantException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
