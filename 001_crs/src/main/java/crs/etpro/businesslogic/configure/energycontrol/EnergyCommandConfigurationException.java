/*
 * Checked exception for a failed energy control configuration step, carrying a message, a cause or
 * both. DbOperations uses it to wrap SQLException.
 */
package crs.etpro.businesslogic.configure.energycontrol;

public class EnergyCommandConfigurationException extends Exception {

    public EnergyCommandConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnergyCommandConfigurationException(String message) {
        super(message);
    }

    public EnergyCommandConfigurationException(Throwable cause) {
        super(cause);
    }

}
