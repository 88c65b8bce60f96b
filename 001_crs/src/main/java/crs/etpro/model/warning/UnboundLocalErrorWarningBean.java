/*
 * A functional-block warning with no logic of its own; its class selects the localized message.
 */
package crs.etpro.model.warning;

public class UnboundLocalErrorWarningBean extends FbInfosWarningBean {

    public UnboundLocalErrorWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }
    
    public UnboundLocalErrorWarningBean() {}
}
