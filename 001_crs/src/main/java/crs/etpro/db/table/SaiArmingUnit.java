/*
 * SAI arming unit record that belongs to a password of a central unit and points to the device
 * doing the arming. Identity rests only on idSaiArmingUnit, which the constructor zeroes together
 * with the central, physical address and user index. The linked device and password are exposed by
 * getters but ignored by equals and hashCode.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SaiArmingUnitQuery;

/**
 * Unita' di inserimento SAI associata ad una {@link Password}
 * di un oggetto {@link ByMeCentrale}
 */
@TableKey(name = "idSaiArmingUnit")
public class SaiArmingUnit extends SaiArmingUnitQuery implements IGenericRecord, Cloneable{

    /**
     * The device interface used for arming, returned as stored by getArmingDevice.
     */
    private DeviceInterface armingDevice;

    /**
     * The password this unit belongs to, which forms the reverse side of
     * Password.getSaiArmingUnits.
     */
    private Password password;


    public SaiArmingUnit() {
        this.idSaiArmingUnit= 0;
        this.idCentraleByMe= 0;
        this.physicalAddress= 0;
        this.indiceUtente= 0;
    }

    public DeviceInterface getArmingDevice(){
        return this.armingDevice;
    }

    public Password getPassword(){
        return this.password;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if(object instanceof SaiArmingUnit == false) {
            return false;
        }
        // Only the id is compared, so units at different physical addresses with the same id are
        // equal.
        return ( ((SaiArmingUnit)object).idSaiArmingUnit.equals(this.idSaiArmingUnit));

    }

    @Override
    public int hashCode() {
        // Id-only hash: id 1 gives 7*37+1 = 260.
        int hash = 7;
        hash = 37 * hash + idSaiArmingUnit.intValue();
        return hash;
    }

    @Override
    public SaiArmingUnit clone(){
        try {
            return (SaiArmingUnit)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }

}
