/*
 * Maps the GSM communicator linked to a By-Me central unit of a plant. The constructor sets the
 * identity, type, version and alarm-timing fields to 0. clone returns a field-by-field copy typed
 * as Comunicatore, with no checked exception.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ComunicatoreQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del Comunicatore GSM
associato alla centrale By-Me di un impianto
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idComunicatore")
public class Comunicatore extends ComunicatoreQuery implements IGenericRecord, Cloneable {

    public Comunicatore() {
        super();
        
        // The key named in @TableKey is idComunicatore, while the constructor resets the field id.
        this.id = 0;
        this.idImpianto = 0;
        this.idTopologic = 0;
        this.deviceType = 0;
        this.version = 0;
        this.tamper = 0;
        this.ridirezione = 0;
        this.idNumeroTelefono = 0;
        this.modalita = 0;
        this.puntoAccesso = 0;
        this.allarmeAR = 0;
        this.tempoAssenzaAR = 0;
        this.tempoRipristinoAR = 0;
    }

    public Comunicatore clone(){
        try {
            return (Comunicatore) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Because the class implements Cloneable, this branch is not reached by Object.clone.
            throw new RuntimeException(ex);
        }   
    }
} // end class Comunicatore
