package crs.etpro.db.setuptype;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;

/**
 * The TableKey name gives the key column of this record.
 */
@TableKey(name = "idSetupType")
public class SetupType extends SetupTypeQuery implements IGenericRecord, Cloneable {

    /**
     * Shallow clone of this object
     * 
     * @return a shallow clone of this object.
     */
    @Override
    public SetupType clone() {
        try {
            // Only a shallow copy; referenced objects stay shared with the original.
            return (SetupType) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Cannot happen while the class implements Cloneable, so it is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

}
