/*
 * Builds a three-row form. Address, description source and listener target depend on the device's
 * runtime type. The name row comes only from the optional DeviceBean.
 */
package crs.etpro.device.panels;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.device.listeners.DocumentChangeListener;
import crs.etpro.model.knx.beans.DeviceBean;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Data of a bus device or an orphan: address, name and the editable description. Every edit of
 * the description queues a save command (see {@link DocumentChangeListener}).
 *
 * @param <T> DeviceDescription or Orphan
 */
public class InfoDevicePanel<T> extends JPanel {

    private final JTextField descriptionField = new JTextField(30);

    public InfoDevicePanel(T device) {
        // With no bean, the name row shows empty text.
        this(device, null);
    }

    public InfoDevicePanel(T device, DeviceBean deviceBean) {
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("InfoDevicePanel_Title"));
        Object address = null;
        String name = deviceBean != null ? deviceBean.getName() : null;
        // A DeviceDescription must also be a DeviceInterface, because the listener's argument is
        // cast to it; any other DeviceDescription throws ClassCastException.
        if (device instanceof DeviceDescription) {
            address = ((DeviceDescription) device).getPhysicalAddress();
            // The text is set before the listener is attached, so loading the stored value queues
            // no save.
            descriptionField.setText(((DeviceDescription) device).getDescription());
            descriptionField.getDocument().addDocumentListener(new DocumentChangeListener((DeviceInterface) device));
        } else if (device instanceof Orphan) {
            address = ((Orphan) device).getAddress();
            descriptionField.setText(((Orphan) device).getDeviceName());
            descriptionField.getDocument().addDocumentListener(new DocumentChangeListener((Orphan) device));
        }
        // With a device of neither type, the address is blank and the description field has no
        // listener, so edits queue nothing.
        DeviceDetailsPanel.addRow(this, 0, "InfoDevicePanel_Address", DeviceDetailsPanel.value(address));
        DeviceDetailsPanel.addRow(this, 1, "InfoDevicePanel_Name", DeviceDetailsPanel.value(name));
        DeviceDetailsPanel.addRow(this, 2, "DescriptionLabel", descriptionField);
    }
}
