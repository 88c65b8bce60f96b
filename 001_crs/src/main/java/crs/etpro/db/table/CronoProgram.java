/*
 * Maps the weekly program attached to a plant's communicator, keyed by idCronoProgram. It has a
 * constructor that sets the index and all seven set-point fields to 0, and a clone typed as
 * CronoProgram.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CronoProgramQuery;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del programma settimanale
associato al Comunicatore dell'impianto
--------------------------------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idCronoProgram")
public class CronoProgram extends CronoProgramQuery implements IGenericRecord, Cloneable {

    /**
     * The constructor fills only the base set point T0 plus three heating and three cooling
     * levels. Real values come later from the database or the setters.
     */
    public CronoProgram() {
        super();

        this.idCronoProgram = 0;
        this.idComunicatore = 0;
        this.indice = 0;        
        this.T0SetPoint = 0;
        this.T1SetPointHeating = 0;
        this.T2SetPointHeating = 0;
        this.T3SetPointHeating = 0;
        this.T1SetPointCooling = 0;
        this.T2SetPointCooling = 0;
        this.T3SetPointCooling = 0;
    }

    public CronoProgram clone(){
        try {
            return (CronoProgram) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Implementing Cloneable means this branch is not taken by Object.clone.
            throw new RuntimeException(ex);
        }   
    }
}
