/*
 * Scene group record, keyed and compared by idSceneGroup alone, with id, central and scene index
 * all zero at construction.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SceneGroupQuery;

/**
 * Rappresenta un Gruppo di Scene
 */
@TableKey(name="idSceneGroup")
public class SceneGroup extends SceneGroupQuery implements IGenericRecord, Cloneable {


    /**
     * Starting at 0 lets equals and hashCode unbox the id.
     */
    public SceneGroup() {
        this.idSceneGroup = 0;
        this.idCentraleByMe = 0;
        this.sceneIndex = 0;
    }

    @Override
    public boolean equals(Object object) {
        if(object instanceof SceneGroup == false) {
            return false;
        }
        // The central and scene index are ignored, and a null argument returns false through
        // instanceof.
        return ( ((SceneGroup)object).idSceneGroup.equals(this.idSceneGroup));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // id 6 gives 7*53+6 = 377.
        hash = 53 * hash + this.idSceneGroup.intValue();
        return hash;
    }

    @Override
    public SceneGroup clone() {
        try {
            return (SceneGroup) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }


}
