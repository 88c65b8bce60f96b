/*
 * Subclass of FirmwareByMeException, so any handler for the parent also catches it.
 */
package crs.etpro.etbase.sistemi;

@SuppressWarnings("serial")
public class FirmwareByMeLoginException extends FirmwareByMeException {

    public FirmwareByMeLoginException() {
        super();
    }

    public FirmwareByMeLoginException(String s) {
        super(s);
    }
}
