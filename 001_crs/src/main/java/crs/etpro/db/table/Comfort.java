/*
 * Maps a comfort row of the home-automation system, keyed by idComfort. It has a constructor that
 * sets the numeric fields to 0 and both boolean flags to false, and a clone that needs no checked
 * exception.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ComfortQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del singolo comfort
dell'impianto domotico
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idComfort")
public class Comfort extends ComfortQuery implements IGenericRecord, Cloneable {

    public Comfort() {
        super();
        this.idComfort = 0;
        this.idSistemaADomestica = 0;
        this.indice = 0;
        this.area = 0;
        this.linea = 0;
        this.centrale = 0;
        this.zonaClimatica = 0;
        // New records start as neither programmed nor deleted.
        this.programmato = false;
        this.cancellato = false;
    }

    public Comfort clone(){
        try {
            return (Comfort) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Implementing Cloneable means this branch is not reached by Object.clone.
            throw new RuntimeException(ex);
        }   
    }

}
