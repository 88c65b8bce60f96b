package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CopiaQuery;

/*
 * Classe che implementa i record nella tabella utilizzata
 * per l'archiviazione delle relazioni tra identionalità di oggetti
 * sul DB utilizzata nell'operazione di Copia di impianto
 *
 */



@SuppressWarnings("serial")
@TableKey(name="idImpiantoOld")
public class Copia extends CopiaQuery implements IGenericRecord {



    /**
     * The key of this table is the old plant id, so rows are identified by the plant that was
     * copied from. All of their ids start at zero.
     */
    public Copia() {
        super();
        this.idImpiantoOld = 0;
        this.idImpiantoNew = 0;
        this.idOld = 0;
        this.idNew = 0;
        this.sistema = 0;
        this.tabella = 0;
    }
}
