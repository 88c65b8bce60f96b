/*
 * Checked exception with an optional message; updateFirmware throws it when the download fails.
 */
package crs.etpro.etbase.sistemi;

@SuppressWarnings("serial")
public class FirmwareByMeException extends Exception {
    public FirmwareByMeException() {
    }
    public FirmwareByMeException(String s) {
        super(s);
    }
}
