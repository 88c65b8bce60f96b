/*
 * Shows a router's physical address and an editable description. Changes to the description go to
 * a DocumentChangeListener for that router.
 */
package crs.etpro.device.panels;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.device.listeners.DocumentChangeListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Data of a router: address and the editable description.
 */
public class InfoRouterPanel extends JPanel {

    private final JTextField descriptionField = new JTextField(30);

    public InfoRouterPanel(DeviceDescription router) {
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("InfoRouterPanel_Title"));
        descriptionField.setText(router.getDescription());
        // The listener is attached after the text is set, so loading the stored description queues
        // no save.
        descriptionField.getDocument().addDocumentListener(new DocumentChangeListener(router));
        DeviceDetailsPanel.addRow(this, 0, "InfoDevicePanel_Address", DeviceDetailsPanel.value(router.getPhysicalAddress()));
        DeviceDetailsPanel.addRow(this, 1, "DescriptionLabel", descriptionField);
    }
}
