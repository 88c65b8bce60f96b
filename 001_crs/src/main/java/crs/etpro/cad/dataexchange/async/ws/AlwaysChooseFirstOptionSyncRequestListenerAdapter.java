/*
 * Answers an info request by picking its first available choice. When syncDone runs, it looks up
 * the plant library, clones the request bean and sets the user choice to element 0 of the
 * available choices. It then hands that reply to the CAD import handler as supervised info. A
 * library exception is rethrown as an unchecked RuntimeException.
 */
package crs.etpro.cad.dataexchange.async.ws;

import crs.etpro.cad.dataexchange.async.SyncronizationListener;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.AddExecuteCommandBean;

import org.openide.util.Lookup;

public class AlwaysChooseFirstOptionSyncRequestListenerAdapter implements SyncronizationListener {

    AddExecuteCommandBean infoBean;

    public AlwaysChooseFirstOptionSyncRequestListenerAdapter(AddExecuteCommandBean infoBean) {
        this.infoBean = infoBean;
    }

    public void syncDone() {
        IKnxPlantLibrary plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        // TODO: brutale
        try {
            AddExecuteCommandBean reply = infoBean.clone();
            reply.setUserChoice(infoBean.getAvailableChoices().get(0));
            plantLibrary.getCadImportHandler().setSupervisedInfo(reply);
        } catch (ApplicationLibrariesException ex) {
            throw new RuntimeException(ex);
        }
    }
}
