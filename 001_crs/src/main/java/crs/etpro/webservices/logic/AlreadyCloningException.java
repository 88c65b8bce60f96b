/*
 * Signals a refused clone request because another device, whose address it carries, is already
 * being cloned.
 */
package crs.etpro.webservices.logic;

public class AlreadyCloningException extends CloneException {

    private final int address;

    public AlreadyCloningException(int address) {
        this.address = address;
    }

    public int getAddress() {
        return address;
    }
   
}
