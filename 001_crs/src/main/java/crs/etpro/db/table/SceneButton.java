/*
 * Button that triggers scenes, identified by physical address, functional block index and the up
 * flag. The table key is idCentraleByMe, yet equals and hashCode ignore it. The constructor sets
 * every field and gives idRFDevices the value RFDevices.EMPTY_FLAGS (-1), not 0. The linked scene
 * descriptions are exposed but never compared.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SceneButtonQuery;

import java.util.List;

/**
 * Tasto utilizzabile per innescare uno o piu' scenari.<br>
 * Identificato da physicalAddress, functionalBlockIndex e up.
 */
@TableKey(name = "idCentraleByMe")
public class SceneButton extends SceneButtonQuery implements IGenericRecord, Cloneable {

    private List<SceneDescription> scenesDescription;

    public SceneButton() {
        this.idCentraleByMe = 0;
        this.sceneIndex = 0;
        this.physicalAddress = 0;
        this.functionalBlockIndex = 0;
        this.up = 0;
        this.deviceType = 0;
        this.version = 0;
        // Starts at RFDevices.EMPTY_FLAGS, which is -1.
        this.idRFDevices = RFDevices.EMPTY_FLAGS;
    }

    public List<SceneDescription> getScenesDescription() {
        return this.scenesDescription;
    }


    /**
     * Testa che l'oggetto passato sia uguale a <code>this</code> con i tre campi
     * fondanti per identificare uno SceneButton :
     *       - physicalAddress
     *       - functionalBlockIndex
     *       - up
     */
    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so it returns false without an explicit null
        // check.
        if (object instanceof SceneButton == false) {
            return false;
        }
        SceneButton sb = (SceneButton) object;
        // Buttons on different centrals or with different scene indexes compare equal when these
        // three fields match.
        return (
                this.physicalAddress.equals(sb.physicalAddress)
                        && this.functionalBlockIndex.equals(sb.functionalBlockIndex)
                        && this.up.equals(sb.up)
        );
    }

    @Override
    public int hashCode() {
        // The same three fields as equals: address 10, block 2, up 1 gives ((5*67+10)*67+2)*67+1 =
        // 1548840.
        int hash = 5;
        hash = 67 * hash + this.physicalAddress.intValue();
        hash = 67 * hash + this.functionalBlockIndex.intValue();
        hash = 67 * hash + this.up.intValue();
        return hash;
    }

    @Override
    public SceneButton clone() {
        try {
            return (SceneButton) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
}
