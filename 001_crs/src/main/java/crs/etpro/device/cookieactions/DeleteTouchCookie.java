/*
 * Answers a delete request on a touch node by opening the serial device configuration dialog and
 * reporting true; the node itself is only stored.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.device.model.TouchNode;
import crs.etpro.etbase.sistemi.actions.configure.ConfigureSerialDeviceAction;

import java.io.IOException;

public class DeleteTouchCookie implements IDeleteCookie {
    TouchNode m_touchNode;

    public DeleteTouchCookie(TouchNode devNode) {
        m_touchNode = devNode;
    }

    @Override
    public boolean delete() throws IOException {
        ConfigureSerialDeviceAction.openDialogConfig();
        return true;
    }
}
