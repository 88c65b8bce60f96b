/*
 * Maps one off/cooling program row for a By-Me climatic zone and a weekday, keyed by
 * idCoolingProgram. The constructor sets the key, central unit, zone index and weekday to 0. A
 * list-backed link leads back to the zone. equals and hashCode use only the id.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.CoolingProgramQuery;

import java.util.List;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità del programma Off/Cooling (spento/raffrescamento)
relativo a una specifica zona climatica By-Me e ad uno specifico giorno della settimana
----------------------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idCoolingProgram")
public class CoolingProgram extends CoolingProgramQuery
        implements IGenericRecord, Cloneable {

    // -------------------     Riferimenti inversi di DB

    private List<ClimaticZone> climaticZone;

    // -------------------     Fine Riferimenti inversi di DB

    public CoolingProgram() {
        super();
        this.idCoolingProgram = 0;
        this.idCentraleByMe = 0;
        this.zoneIndex = 0;
        this.weekday = 0;

    }

    /**
     * Returns null for a missing or empty list and the element for a one-item list. The assert
     * rejects more than one item only when assertions are enabled. Without them, a two-item list
     * also gives null, unlike ChannelDescription.getRFDevice, which returns the first item.
     */
    public ClimaticZone getClimaticZone() {
        if(climaticZone == null){
            return null;
        }
        assert climaticZone.size() <= 1;
        if(climaticZone.size() == 1){
            return climaticZone.get(0);
        }
        else{
            return null;
        }
    }

    public boolean equals(Object obj) {
        if(obj==null){return false;}
        if(!(obj instanceof CoolingProgram)){return false;}
        // Matching is by id alone. A null id on the other record throws NullPointerException.
        return ((CoolingProgram)obj).idCoolingProgram.equals(idCoolingProgram);
    }

    public int hashCode() {
        int hash = 7;
        // For id 2 this gives 41 * 7 + 2 = 289, using only the id, as equals does.
        hash = 41 * hash + idCoolingProgram.intValue();
        return hash;
    }

    public CoolingProgram clone(){
        try {
            return (CoolingProgram) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
