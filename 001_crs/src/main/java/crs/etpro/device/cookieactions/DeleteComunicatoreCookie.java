/*
 * Delete cookie for a communicator node that removes nothing itself. It opens the serial device
 * configuration dialog and reports success.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.device.model.ComunicatoreNode;
import crs.etpro.etbase.sistemi.actions.configure.ConfigureSerialDeviceAction;

import java.io.IOException;

public class DeleteComunicatoreCookie implements IDeleteCookie {
    ComunicatoreNode m_comunicatoreNode;

    public DeleteComunicatoreCookie(ComunicatoreNode devNode){
        m_comunicatoreNode = devNode;
    }

    @Override
    public boolean delete() throws IOException {
        // Opens the serial device configuration dialog
        ConfigureSerialDeviceAction.openDialogConfig();
        // True is returned as soon as openDialogConfig returns, whatever the user does in the
        // dialog.
        return true;
    }
}
