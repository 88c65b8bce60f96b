/*
 * Delete cookie for a serial device node. After the user confirms a check labelled with the node's
 * display name, the node's device is deleted through the generic SerialDevice DAO.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.core.checks.AbstractConfirmableDeleteCoockie;
import crs.etpro.core.checks.ConfirmeDeleteCheck;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.device.model.SerialDeviceNode;
import crs.etpro.modules.db.Utils;

import java.io.IOException;
import java.sql.SQLException;

public class DeleteSerialDeviceCookie extends AbstractConfirmableDeleteCoockie {
    SerialDeviceNode m_serialNode;

    public DeleteSerialDeviceCookie(SerialDeviceNode devNode){
        m_serialNode = devNode;
        addCheck(new ConfirmeDeleteCheck(devNode.getDisplayName()));
    }

    @Override
    protected void doDeleteConfirmed() throws IOException {
        IGenericDao serialDevDAO = Utils.findDBFactory().
                getDao(SerialDevice.class);

        try {
            serialDevDAO.delete(m_serialNode.getDevice());
        } catch (SQLException ex) {
            // The SQLException is wrapped in an IOException, the only checked exception this
            // override may throw.
            throw new IOException(ex);
        }
    }
}
