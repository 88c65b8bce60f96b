/*
 * Maps one weekly heating program row linked to a communicator and a weekday, keyed by
 * idCronoHeatingProgram. A constructor sets every field to 0, and clone returns a typed copy
 * without a checked exception.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CronoHeatingProgramQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del programma settimanale di riscaldamento
relativo a uno specifico giorno della settimana
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idCronoHeatingProgram")
public class CronoHeatingProgram extends CronoHeatingProgramQuery
        implements IGenericRecord, Cloneable {

    /**
     * The communicator, index and weekday start at 0 until loaded or set.
     */
    public CronoHeatingProgram() {
        super();
        this.idCronoHeatingProgram = 0;
        this.idComunicatore = 0;
        this.indice = 0;
        this.weekday = 0;
    }

    public CronoHeatingProgram clone(){
        try {
            return (CronoHeatingProgram) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Because the class implements Cloneable, Object.clone does not reach this branch.
            throw new RuntimeException(ex);
        }
    }


}
