/*
 * Package-private checked exception with an optional message, usable only within this package.
 */
package crs.etpro.etbase.sistemi;

@SuppressWarnings("serial")
class FirmwareTouchException extends Exception {
    public FirmwareTouchException() {
    }
    public FirmwareTouchException(String s) {
        super(s);
    }
}
