/*
 * Shows one editable row, the communicator's description. Each change to its document becomes a
 * pending save in SaveCommandManager, keyed by the communicator object itself.
 */
package crs.etpro.device.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.device.commands.SaveSerialDeviceCommand;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Data of a communicator: the editable description. Every edit queues a
 * {@link SaveSerialDeviceCommand} that replaces the one queued before.
 */
public class InfoComunicatorePanel extends JPanel {

    private final Comunicatore m_comunicatore;
    private final JTextField descriptionField = new JTextField(30);

    public InfoComunicatorePanel(Comunicatore comunicatore) {
        m_comunicatore = comunicatore;
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("InfoComunicatorePanel_Title"));
        // The text is set before the listener is attached, so loading the stored description
        // queues no command.
        descriptionField.setText(comunicatore.getDescrizione());
        // All three document callbacks go to the same method, so inserts, removals and attribute
        // changes are treated alike.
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
        DeviceDetailsPanel.addRow(this, 0, "DescriptionLabel", descriptionField);
    }

    /**
     * Removing the command keyed by this communicator before adding a new one keeps at most one
     * pending save for it. The text is read when the event fires: typing "ab" queues a save for
     * "a", then replaces it with one for "ab".
     */
    private void addCommand() {
        SaveCommandManager.getInstance().removeCommand(m_comunicatore);
        SaveCommandManager.getInstance().add(new SaveSerialDeviceCommand(m_comunicatore, descriptionField.getText()),
                m_comunicatore);
    }
}
