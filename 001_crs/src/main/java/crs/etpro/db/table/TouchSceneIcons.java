/*
 * A record whose @TableKey names sceneIcon; the constructor sets only idIcon to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchSceneIconsQuery;

@TableKey(name = "sceneIcon")
public class TouchSceneIcons
        extends  TouchSceneIconsQuery
        implements IGenericRecord{

    public TouchSceneIcons() {
       this.idIcon = 0;

    }
}
