/*
 * Adds an Integer bus address and a second Integer link to the inherited Device, and bases
 * equality and hashing on the address alone, so hash sets and maps keep one entry per address.
 */
package crs.etpro.db.device.model;

import java.util.Objects;

public class WiredDevice extends Device {

    private Integer address;
    private Integer idCentraleByMe;

    /**
     * @return the address
     */
    public Integer getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(Integer address) {
        this.address = address;
    }


    /**
     * @return the idCentraleByMe
     */
    public Integer getIdCentraleByMe() {
        return idCentraleByMe;
    }

    /**
     * @param idCentraleByMe the idCentraleByMe to set
     */
    public void setIdCentraleByMe(Integer idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
    }

    @Override
    public boolean equals(Object obj) {
         // Subclass instances also pass this test, and two devices whose addresses are both null
         // count as equal.
         if (obj instanceof WiredDevice){
            return Objects.equals(this.getAddress(), ((WiredDevice) obj).getAddress());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // 5 times 67 gives 335; address 10 yields 345, and a null address yields 335.
        hash = 67 * hash + Objects.hashCode( this.address );
        return hash;
    }




}
