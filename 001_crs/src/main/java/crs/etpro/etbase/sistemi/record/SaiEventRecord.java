package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiEvent;

/**
 * Record della tabella SaiEvent con estrazione di metodi per la gestione della
 * configurazione.
 *
 */
public class SaiEventRecord extends SaiEvent implements IRecordCentrale {
	
	/**
     * Definisce il valore di default di un oggetto {@link SaiEventRecord}.
     */
    public void setDefault() {
        
        // Every field is reset to 0, including an event time of 0.
        setEventTime(Long.valueOf(0));
        setPhysicalAddress(Integer.valueOf(0));
        setEventType(Integer.valueOf(0));
        setZonaAllarme(Integer.valueOf(0));
        setStatoEvento(Integer.valueOf(0));
    }
    
    /**
	 * Aggiunge nella signature relativa a un record della tabella SaiEvent
	 * le informazioni di gestione non registrate su database tralasciando
	 * quelle relative alla signature della superclasse.
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {

        // Gives only the event fields, not the identity fields of the superclass.
        return "eventTime = " + getEventTime() +
                  "  physicalAddress = " + getPhysicalAddress() +
                  "  eventType = " + getEventType() +
                  "  zonaAllarme = " + getZonaAllarme() +
                  "  statoEvento = " + getStatoEvento();
    }
    
}
