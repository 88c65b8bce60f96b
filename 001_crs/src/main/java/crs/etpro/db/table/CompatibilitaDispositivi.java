/*
 * Maps a device-compatibility row, keyed by id, whose constructor sets the parent, master-module,
 * numbering and count-limit fields to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CompatibilitaDispositiviQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità
CompatiblitaDispositivi
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="id")
public class CompatibilitaDispositivi extends CompatibilitaDispositiviQuery
        implements IGenericRecord {

    /**
     * Every limit starts at 0 until values are loaded or set by the caller.
     */
    public CompatibilitaDispositivi() {
        super();
        
        id = 0;
        idPadre = 0;
        idModuloMaster = 0;
        numberingMode = 0;
        autoInsertOnParentInsert = 0;
        maxDeviceCount = 0;
        maxTypeCount = 0 ;
        maxPlantCount = 0;
    }

}
