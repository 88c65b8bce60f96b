/*
 * A record keyed by idTouchCompatibilita that holds an idTipo, an idPadre, a posizione, the limits
 * maxFigli and maxDispositivo, insert and edit flags, and two template ids; the constructor sets
 * every one of these fields to 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.TouchCompatibilitaQuery;

@TableKey(name = "idTouchCompatibilita")
public class TouchCompatibilita
        extends  TouchCompatibilitaQuery
        implements IGenericRecord{

    public TouchCompatibilita(){
        this.idTouchCompatibilita = 0;
        this.idTipo = 0;
        this.idPadre = 0;
        this.posizione = 0;
        this.tipoTouch = 0;
        this.autoInsertOnParentInsert = 0;
        this.insertByUser = 0;
        this.maxFigli = 0;
        this.maxDispositivo = 0;
        this.modificabile = 0;
        this.eliminabile = 0;
        this.spostabile = 0;
        this.idTemplate = 0;
        this.idTemplatePadre = 0;
    }
}
