/*
 * Builds a three-row form for a configurator. The description field and the offset spinner both
 * call the same addCommand, so an edit to either queues a single save that carries the current
 * values of both. Pending saves are keyed by the configurator object.
 */
package crs.etpro.device.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.db.table.Setup;
import crs.etpro.device.commands.SaveSetupCommand;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Data of a configurator: address, editable description and group address offset. Every edit
 * queues a {@link SaveSetupCommand} that replaces the one queued before.
 */
public class InfoSetupPanel extends JPanel {

    private final Setup m_configurator;
    private final JTextField descriptionField = new JTextField(30);
    private final JSpinner offsetSpinner;

    public InfoSetupPanel(Setup configurator) {
        m_configurator = configurator;
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("InfoSetupPanel_Title"));
        descriptionField.setText(configurator.getDescription());
        // A missing offset starts at 0. The spinner accepts 0 to 0xFFFF (65535) in steps of 1. The
        // model constructor throws IllegalArgumentException if a stored offset lies outside that
        // range, for example 70000.
        int offset = configurator.getGroupAddressOffset() != null ? configurator.getGroupAddressOffset() : 0;
        offsetSpinner = new JSpinner(new SpinnerNumberModel(offset, 0, 0xFFFF, 1));
        // Listeners are attached only after the initial text and value are set, so opening the
        // panel queues nothing.
        descriptionField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                addCommand();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                addCommand();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                addCommand();
            }
        });
        offsetSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                addCommand();
            }
        });
        DeviceDetailsPanel.addRow(this, 0, "InfoDevicePanel_Address", DeviceDetailsPanel.value(configurator.getPhysicalAddress()));
        DeviceDetailsPanel.addRow(this, 1, "DescriptionLabel", descriptionField);
        DeviceDetailsPanel.addRow(this, 2, "InfoSetupPanel_GroupOffset", offsetSpinner);
    }

    /**
     * Replaces any pending command for this configurator. For example, typing the description
     * "Hall" and then setting the offset to 16 leaves one command holding "Hall" and 16. The
     * spinner value is read as a Number and cut to an int.
     */
    private void addCommand() {
        SaveCommandManager.getInstance().removeCommand(m_configurator);
        SaveCommandManager.getInstance().add(new SaveSetupCommand(m_configurator, descriptionField.getText(),
                ((Number) offsetSpinner.getValue()).intValue()), m_configurator);
    }
}
