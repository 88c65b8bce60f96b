/*
 * Holds one channel property row, keyed by idChannelProperty, and adds links to its owning device
 * and its By-Me central unit. The constructor sets all numeric fields to 0. equals and hashCode
 * both use only the id, and toString prints every column on one line for logging. Clones can be
 * taken without a checked exception.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.util.BeanUtils;

import java.util.List;

@SuppressWarnings("serial")
@TableKey(name="idChannelProperty")
public class ChannelProperty extends ChannelPropertyQuery implements IGenericRecord, Cloneable {

    // -------------------     Riferimenti inversi di DB
    
    private List<DeviceDescription> device;

    private ByMeCentrale byMeCentrale;
    
    // -------------------     Fine Riferimenti inversi di DB

    public ChannelProperty() {
        super();

        this.idChannelProperty = 0;
        this.idCentraleByMe = 0;
        this.physicalAddress = 0;
        this.functionalBlockIndex = 0;
        this.propertyId = 0;
        this.objectId = 0;
        this.numberOfElements = 0;
        this.startIndex = 0;
    }

    /**
     * The device link is stored as a list and reduced to one record by
     * BeanUtils.singleElementInList.
     */
    public DeviceDescription getDevice() {
        return BeanUtils.singleElementInList(device);
    }

    public ByMeCentrale getByMeCentrale() {
        return byMeCentrale;
    }

    public int hashCode() {
        int hash = 7;
        // For id 5 this gives 61 * 7 + 5 = 432, derived only from the id, matching equals.
        hash = 61 * hash + idChannelProperty.intValue();
        return hash;
    }

    public boolean equals(Object obj) {
        if(obj==null){return false;}
        if(!(obj instanceof  ChannelProperty)){return false; }
        // Only the id is compared. A null id on the other record throws NullPointerException.
        return ((ChannelProperty)obj).idChannelProperty.equals(idChannelProperty);
    }

    public ChannelProperty clone(){
        try {
            return (ChannelProperty) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    public String toString(){
        // String concatenation prints "null" for any getter that returns null, so toString does
        // not fail on a partly filled record.
        return  "Property:   id = "+getIdChannelProperty()+"  idCentrale = "+getIdCentraleByMe()+"  "+
                "addr = "+getPhysicalAddress()+"  fbIndex = "+getFunctionalBlockIndex()+"  "+
                "propId = "+getPropertyId()+"  objId = "+getObjectId()+"  "+
                "numOfElements = "+getNumberOfElements()+"  startIndex = "+getStartIndex()+"  "+
                "data = "+getData();
    }
} // end class ChannelProperty
