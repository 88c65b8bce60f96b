package crs.etpro.core.model;

/**
 * A checked exception for a thermostat that cannot be removed; callers must catch it or declare
 * it.
 */
public class ThermostatNotRemovableException extends Exception {
    /**
     * Creates a new instance of <code>ThermostatNotRemovableException</code> without detail message.
     */
    public ThermostatNotRemovableException() {
    }


    /**
     * Constructs an instance of <code>ThermostatNotRemovableException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public ThermostatNotRemovableException(String msg) {
        super(msg);
    }
}
