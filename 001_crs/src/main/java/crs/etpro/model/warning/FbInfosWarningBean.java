/*
 * Base warning for a device's functional block, identified by address, fbid and index, that
 * renders itself through a resource bundle. Subclasses add their own items to the shared
 * dataCollector and then call toLocalizedString here. That method adds the block and the index,
 * then builds the message from the collected conversion rules.
 */
package crs.etpro.model.warning;

import crs.etpro.model.locale.ILocalableItems;
import crs.etpro.model.locale.LocalableBundle;
import crs.etpro.model.locale.LocalableItems;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.Map;

/**
 * Class to represent warnings that are associated to one device and its functional
 * block. Functional block is identified by device address, fbid and index
 *
 */
public class FbInfosWarningBean extends WarningBean implements Localable {

    /**
     * A per-instance collector shared with subclasses; every item must be memorized before
     * convertionMap is read.
     */
    protected ILocalableItems dataCollector = new LocalableItems();
    int address;
    int fbid;
    int index;

    public FbInfosWarningBean() {
    }

    public FbInfosWarningBean(String message, WarningType type, int address, int fbid, int index) {
        this();
        this.address = address;
        this.fbid = fbid;
        this.index = index;
    }

    public int getAddress() {
        return address;
    }

    public int getFbid() {
        return fbid;
    }

    public int getIndex() {
        return index;
    }

    public void setFbid(int fbid) {
        this.fbid = fbid;
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        // Runs after any subclass additions, so the conversion map holds the subclass items as
        // well as the block and index.
        dataCollector.memorizeFb(address, fbid);
        dataCollector.memorizeUnpartedIndex(index, address);
        Map<String, Localable> conversionRules = dataCollector.convertionMap();
        // The runtime class is passed, so a subclass's lookup uses its own class rather than
        // FbInfosWarningBean.
        return new LocalableBundle().getLocalizedMessageFor(this.getClass(), conversionRules, bundle);
    }
}
