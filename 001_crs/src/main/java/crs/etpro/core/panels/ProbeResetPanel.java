/*
 * Shows one text field for a probe reset value and turns what the user types into a pending reset
 * command. While offline the field is disabled, read-only and shows a localized "available online
 * only" message. While online it is editable, and its document gets a NumberDocumentPropFilter. On
 * each key release the number becomes a modified field and a ResetMisuratorCommand, stored in
 * SaveCommandManager under an address/function-block Key. The isOnline flag makes each
 * online/offline switch run its setup once. Every text-field change is routed onto the Swing event
 * dispatch thread.
 */
package crs.etpro.core.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.commands.probecommands.ResetMisuratorCommand;
import crs.etpro.core.panels.field.specific.ProbeResetField;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;

import org.openide.util.NbBundle;

public class ProbeResetPanel extends OnLinePropertiesPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    IKnxPlantLibrary plantLibrary;
    ProbeResetField field;
    private boolean isOnline = false;
    private javax.swing.JTextField resetTextField;

    public ProbeResetPanel(ProbeResetField field, IKnxPlantLibrary plantLibrary) {
        this.field = field;
        this.plantLibrary = plantLibrary;
        initComponents();
        // Starts in the offline state with isOnline still false, so the first changeOnlineUi call
        // runs the online setup.
        setResetValue(false, RESOURCE_BUNDLE.getString("Available_online_only"));
        changeOnlineOfflineUi();

    }

    private void initOfflineResetValue() {
        // Off the event dispatch thread, the method re-posts itself with invokeLater, so the body
        // only touches the text field on that thread; the same pattern is used in the other two
        // setters.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    initOfflineResetValue();
                }
            });
        } else {
            // A fresh PlainDocument drops the filter that initOnlineResetValue put on the old
            // document, so the message text can be set without it.
            resetTextField.setDocument(new PlainDocument());
            setResetValue(false, RESOURCE_BUNDLE.getString("Available_online_only"));
        }
    }

    protected void initOnlineResetValue() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    initOnlineResetValue();
                }
            });
        } else {
            // Replaces the offline message, then attaches the filter with arguments 6 and 0 to the
            // current document, so later edits pass through it.
            resetTextField.setText("0");

            ((AbstractDocument) resetTextField.getDocument()).
                    setDocumentFilter(new NumberDocumentPropFilter(
                    6, 0));

            // Enables editing and sets the text to "", overwriting the "0" above; readReset reads
            // that empty text as 0.
            setResetValue(true, "");
        }
    }

    @Override
    protected void changeOnlineUi() {
        // Repeated online notifications are no-ops until changeOfflineUi has cleared the flag.
        if (!isOnline) {
            initOnlineResetValue();
            isOnline = true;
        }
    }

    @Override
    protected void changeOfflineUi() {
        if (isOnline) {
            initOfflineResetValue();
            isOnline = false;
        }
    }

    /**
     * The isOnline parameter shadows the field and only drives the enabled and editable state; the
     * flag itself is not changed here.
     */
    private void setResetValue(final boolean isOnline, final String newValue) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    setResetValue(isOnline, newValue);
                }
            });
        } else {
            resetTextField.setEnabled(isOnline);
            resetTextField.setEditable(isOnline);
            resetTextField.setText(newValue);
        }
    }

    /**
     * Empty text counts as 0, and " 12" becomes 12 after trim; text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    private Integer readReset() {
        String res = resetTextField.getText().toString();
        if (res.equals("")) {
            res = "0";
        }
        return Integer.parseInt(res.trim());
    }

    /**
     * Does nothing while offline. Otherwise field is replaced by the result of modify, so later
     * calls start from it. removeCommand is called with an equal Key before add, so each key
     * release replaces the pending reset for the same device address and function block.
     */
    public void updateCommand() {
        if (isOnline) {
            Integer reset = readReset();
            if (reset != null) {
                field = field.modify(reset);
                ResetMisuratorCommand command = new ResetMisuratorCommand(field, field.getDevice(), field.getFbid(), plantLibrary);
                Key key = new Key(field.getDevice().getAddress(), field.getFbid());
                SaveCommandManager.getInstance().removeCommand(key);
                SaveCommandManager.getInstance().add(command, key);
            }
        }
    }

    /**
     * Keys compare by value: a newly built Key equals an earlier one with the same address and
     * fbId. For address 5 and fbId 2, hashCode is (3*41+5)*41+2 = 5250.
     */
    public class Key {

        private int address;
        private int fbId;

        public Key(int address, int fbId) {

            this.address = address;
            this.fbId = fbId;
        }

        public int getAddress() {
            return this.address;
        }

        public int getFbId() {
            return this.fbId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // The getClass check compares only the Key class, so Keys created by different panels
            // are equal when both fields match.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Key other = (Key) obj;
            if (this.address != other.address) {
                return false;
            }
            if (this.fbId != other.fbId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 41 * hash + this.address;
            hash = 41 * hash + this.fbId;
            return hash;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        resetTextField = new javax.swing.JTextField();

        // Every key release, including arrow and other non-editing keys, rebuilds the command
        // through updateCommand.
        resetTextField.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                resetTextFieldKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(resetTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 655, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(resetTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
    }

    private void resetTextFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_resetTextFieldKeyReleased
        updateCommand();
    }//GEN-LAST:event_resetTextFieldKeyReleased
    // </editor-fold>
}
