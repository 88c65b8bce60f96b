package crs.etpro.configure.wizard.usb;

/**
 * Checked exception with an optional message; the no-argument form leaves it null.
 */
public class VerifyException extends Exception{

    public VerifyException(String message) {
        super(message);
    }

    public VerifyException() {
    }

}
