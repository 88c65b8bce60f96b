/*
 * Base panel that switches its UI between online and offline mode. It listens for OnLineToken
 * changes in the business-logic Lookup. On each change it reads the token's mode and calls
 * changeOnlineUi or changeOfflineUi, which subclasses supply.
 */
package crs.etpro.core.panels;

import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.CoreUtils;

import javax.swing.JPanel;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

public abstract class OnLinePropertiesPanel extends JPanel implements LookupListener {

    protected Lookup.Result<OnLineToken> onlineTokenResult = null;
    protected final String ONLINE_ONLY = "Available_online_only";
    protected OnLineToken onLineToken = OnLineToken.getInstance();

    public OnLinePropertiesPanel() {
        initOnlineLookupListener();
    }

    private void initOnlineLookupListener() {
        onlineTokenResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(OnLineToken.class);
        onlineTokenResult.addLookupListener(this);
        // A Lookup result only starts reporting changes after it has been queried once, so this
        // call is what makes resultChanged fire.
        onlineTokenResult.allItems();
    }

    protected boolean isOnLineMode() {
        // Reads the mode from the singleton token, not from the Lookup result.
        return onLineToken.getMode().equals(OnLineToken.State.ONLINE);
    }

    public void resultChanged(LookupEvent le) {
        changeOnlineOfflineUi();
    }

    protected void changeOnlineOfflineUi() {

        if (isOnLineMode()) {
            changeOnlineUi();
        } else {
            changeOfflineUi();
        }
    }

    protected abstract void changeOnlineUi();

    protected abstract void changeOfflineUi();
}
