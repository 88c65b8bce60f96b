/*
 * Maps one channel record, keyed by idChannelDescription, and adds links to its group, its channel
 * info and its RF devices. The constructor sets the key and index fields to 0 and idRFDevices to
 * -1. The three link fields are filled from outside this class and only read here. equals and
 * hashCode both use only the id, so two records with the same id are equal even if their other
 * fields differ.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;

import java.util.List;

/* --- DESCRIZIONE-------------------
Questa classe rappresenta l'entità corripondente a un canale
-------------------------------------------------*/
@SuppressWarnings("serial")
@TableKey(name="idChannelDescription")
public class ChannelDescription extends ChannelDescriptionQuery implements IGenericRecord, Cloneable{

    // -------------------     Riferimenti inversi di DB

    private GroupDescription groupDescription;

    private ByMeChannelInfo byMeChannelInfo;

    private List<RFDevices> rfDevices;
    
    // -------------------     Fine Riferimenti inversi di DB
    

    public ChannelDescription() {
        super();

        this.idChannelDescription = 0;
        this.idCentraleByMe = 0;
        this.channelInfo = 0;
        this.groupIndex = 0;
        this.physicalAddress = 0;
        this.functionalBlockIndex = 0;
        this.idRFDevices = -1;
    }

    public ByMeChannelInfo getByMeChannelInfo() {
        return byMeChannelInfo;
    }

    public GroupDescription getGroupDescription() {
        return groupDescription;
     }

    /**
     * Returns null when the list is missing or empty, and otherwise its first entry. The assert
     * checks that there is exactly one entry only when assertions are enabled; without them, a
     * longer list still yields its first element.
     */
    public RFDevices getRFDevice() {
        if(rfDevices==null){
            return null;
        }
        if(rfDevices.isEmpty()){
            return null;
        }
        assert rfDevices.size() == 1;
        return rfDevices.get(0);
    }

    public boolean equals(Object obj) {
        if(obj==null){return false;}
         if(!(obj instanceof ChannelDescription)){return false;}
         // Matching is by id alone. A null id on the other record throws NullPointerException,
         // because equals is called on that record's field.
         return ((ChannelDescription)obj).idChannelDescription.equals(idChannelDescription);
    }

    public int hashCode() {
        int hash = 3;
        // For id 10 this gives 47 * 3 + 10 = 151. It depends on the same id as equals, so equal
        // records hash alike.
        hash = 47 * hash + idChannelDescription.intValue();
        return hash;
    }

    public ChannelDescription clone(){
        try {
            return (ChannelDescription) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Wraps the checked exception so callers of clone need no throws clause. Because the
            // class implements Cloneable, the Object.clone path does not raise it.
            throw new RuntimeException(ex);
        }
    }


}
