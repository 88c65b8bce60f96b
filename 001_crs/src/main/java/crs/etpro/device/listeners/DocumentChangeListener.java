/*
 * Turns each edit of a description text field into a queued save command, for either a device
 * interface or an orphan device depending on which constructor ran. Every insert, remove or
 * attribute change reads the whole current document text and also writes it into the plant
 * library's device image, so the in-memory model matches the pending save. Commands go to the
 * shared SaveCommandManager, keyed by the edited object.
 */
package crs.etpro.device.listeners;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Orphan;
import crs.etpro.device.commands.SaveDeviceInterfaceCommand;
import crs.etpro.device.commands.SaveOrphanCommand;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.openide.util.Exceptions;

public class DocumentChangeListener implements DocumentListener {

    /**
     * Each constructor sets only one of these two fields; addCommand treats a null device as the
     * signal to take the orphan path.
     */
    DeviceInterface m_device = null;
    Orphan m_orphanDevice;

    public DocumentChangeListener(DeviceInterface d) {
        m_device = d;
    }

    public DocumentChangeListener(Orphan d) {
        m_orphanDevice = d;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        addCommand(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        addCommand(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        addCommand(e);
    }

    public void addCommand(DocumentEvent e) {
        if (m_device == null) {
            addOrphanCommand(e);
            return;
        }

        try {

            int l = e.getDocument().getLength();
            String newDesc = "";
            // The full text, not just the changed range, becomes the new description, so a
            // one-character edit still saves the whole string.
            newDesc = e.getDocument().getText(0, l);

            SaveDeviceInterfaceCommand command = new SaveDeviceInterfaceCommand(m_device, newDesc);

            // Keep the plant library's device image in sync with the new description
            try {
                DeviceBean deviceBean = CoreUtils.getDeviceBean(CoreUtils.getDeviceAddress(m_device).intValue());
                deviceBean.setDevUserDescription(newDesc);
                // The user property description is taken from a second lookup of the same address
                // before the image is updated.
                deviceBean.setPropertyUserDescr(CoreUtils.getDeviceBean(deviceBean.getAddress()).getPropertyUserDescr());
                CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
            } catch (SQLException ex) {
                // Sync failures are only printed, and the save command is still queued below.
                Exceptions.printStackTrace(ex);
            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            }


            SaveCommandManager.getInstance().add(command, m_device);
        } catch (BadLocationException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void addOrphanCommand(DocumentEvent e) {
        // With neither field set, the event is ignored.
        if (m_orphanDevice == null) {
            return;
        }

        try {

            int l = e.getDocument().getLength();
            String newDesc = "";
            newDesc = e.getDocument().getText(0, l);

            SaveOrphanCommand command = new SaveOrphanCommand(m_orphanDevice, newDesc);
            // Unlike the device path, the command is queued before the plant library sync, so it
            // is recorded even if the sync then fails.
            SaveCommandManager.getInstance().add(command, m_orphanDevice);

            // Keep the plant library's device image in sync with the new description
            try {
                DeviceBean deviceBean = CoreUtils.getDeviceBean(m_orphanDevice.getAddress().intValue());
                deviceBean.setDevUserDescription(newDesc);
                deviceBean.setPropertyUserDescr(CoreUtils.getDeviceBean(deviceBean.getAddress()).getPropertyUserDescr());
                CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            }

        } catch (BadLocationException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

}
