/*
 * Pairs an article code with the device it identifies; two pairs are equal when their codes are
 * equal, whatever device they hold.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

/**
 * Article code of a device together with the device it identifies.
 */
public class CodiceArticoloDevice {
    private final String codiceArticolo;
    private final CDEV device;

    public CodiceArticoloDevice(String codiceArticolo, CDEV device) {
        this.codiceArticolo = codiceArticolo;
        this.device = device;
    }

    public String getCodiceArticolo() {
        return codiceArticolo;
    }

    public CDEV getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        // The device is left out here and in hashCode, so a HashSet keeps only the first pair
        // added for each code.
        return o instanceof CodiceArticoloDevice && codiceArticolo.equals(((CodiceArticoloDevice) o).codiceArticolo);
    }

    @Override
    public int hashCode() {
        return codiceArticolo.hashCode();
    }
}
