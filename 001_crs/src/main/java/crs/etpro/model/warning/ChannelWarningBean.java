/*
 * A functional-block warning whose equality and hash use only address, fbid and index. Warnings
 * for the same channel with different messages or types therefore collapse into one entry in sets
 * and maps.
 */
package crs.etpro.model.warning;

public class ChannelWarningBean extends FbInfosWarningBean {
    
    public ChannelWarningBean() {}

    public ChannelWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }
    
      
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // Comparing with any other type, null included, returns false.
        if (obj instanceof ChannelWarningBean) {
            ChannelWarningBean otherWarn = (ChannelWarningBean) obj;
            // The instanceof check lets subclass instances compare equal as well.
            result = otherWarn.address== address &&
                    otherWarn.fbid == fbid &&
                    otherWarn.index == index;
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; e.g. address 1, fbid 2 and index 3 give 6398317.
        int hash = 7;
        hash = 97 * hash + address;
        hash = 97 * hash + fbid;
        hash = 97 * hash + index; 
        return hash;
    }
    
    
}
