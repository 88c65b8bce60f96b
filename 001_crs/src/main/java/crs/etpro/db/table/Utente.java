/*
 * A record whose @TableKey names utente; its constructor assigns no field, so a new instance keeps
 * whatever UtenteQuery sets.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.UtenteQuery;

@TableKey(name = "utente")
public class Utente
        extends  UtenteQuery
        implements IGenericRecord{

    public Utente(){

    }

}
