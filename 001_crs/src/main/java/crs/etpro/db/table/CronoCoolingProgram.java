package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CronoCoolingProgramQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del programma settimanale di raffrescamento
relativo a uno specifico giorno della settimana
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idCronoCoolingProgram")
public class CronoCoolingProgram extends CronoCoolingProgramQuery implements IGenericRecord{

    /**
     * Zeroes the keys, the index and the weekday so that a new row has no nulls.
     */
    public CronoCoolingProgram() {
        super();
        this.idCronoCoolingProgram = 0;
        this.idComunicatore = 0;
        this.indice = 0;
        this.weekday = 0;
    }



}
