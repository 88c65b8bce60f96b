package crs.etpro.model.warning;

/**
 * Warning raised when there is no space left
 * for a new link.
 * 
 */
public class NoSpaceForLinkWarningBean extends FbInfosWarningBean {

    public NoSpaceForLinkWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }

    public NoSpaceForLinkWarningBean() {}
}
