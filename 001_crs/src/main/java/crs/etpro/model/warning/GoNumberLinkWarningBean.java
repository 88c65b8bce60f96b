/*
 * A warning tied to a group address and a functional block id. It is built with only a message, so
 * its type is UNDEFINED.
 */
package crs.etpro.model.warning;

import java.util.Locale;

public class GoNumberLinkWarningBean extends WarningBean {

    private int groupAddress;
    private int goNumeber;
    private int fbId;
    
    public GoNumberLinkWarningBean(String message, int groupAddress, int goNumber, int fbId) {
        super(message);
        this.groupAddress = groupAddress;
        this.goNumeber = goNumber;
        this.fbId = fbId;
    }
    
    public String getGoNumberLinkMessageError() {
        // Formats the group address as uppercase hex in parentheses, e.g. 2561 gives "(0xA01)".
        // Locale.ENGLISH keeps the uppercasing independent of the default locale.
        return new StringBuilder("(0x").append(Integer.toHexString(groupAddress).toUpperCase(Locale.ENGLISH)).
                append(")").toString();
    }

    
    public int getFbId() {
        return fbId;
    }
    
    

}
