/*
 * Shows and edits one probe's calibration: an offset typed in hexadecimal and a type picked from a
 * combo. User edits become a pending CalibrationProbeCommand, kept in the shared
 * SaveCommandManager under a Key made of the device address and probe number. The constructor
 * builds the widgets, subscribes an AsyncListener to the field, fills the type list, and seeds
 * offset and type from the field value or an already queued command before showing the disabled
 * state. Later field events switch between placeholder texts and the editable DEFINED view, with
 * all widget work moved onto the Swing event thread. A static counter shared by every panel keeps
 * one waiting dialog open while any probe request is in flight.
 */
package crs.etpro.core.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.commands.probecommands.CalibrationProbeCommand;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.field.async.AsyncFieldEvent;
import crs.etpro.core.panels.field.async.FilterOldEventAsyncListenerWrapper;
import crs.etpro.core.panels.field.async.FilteredForFbAsyncListenerWrapper;
import crs.etpro.core.panels.field.async.IAsyncFieldListener;
import crs.etpro.core.panels.field.specific.CalibrationState;
import crs.etpro.core.panels.field.specific.ProbeCalibrationField;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.Knx_types;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.PlainDocument;

import org.openide.util.NbBundle;

public class ProbeCalibrationPanel extends javax.swing.JPanel {

    /**
     * One dialog for the whole process, not per panel, so several probes loading at once share a
     * single waiting window.
     */
    private final static BlockableWaitingDialog WAITING_DIALOG = BlockableWaitingDialog.createWaitingDialog();
    /**
     * Number of open requests across all panels; the dialog opens on the 0 to 1 step and closes
     * when it falls back to 0 or below.
     */
    private final static AtomicInteger OPENED_WAITING_DIALOG = new AtomicInteger(0);

    private final static Logger LOG = Logger.getLogger(ProbeCalibrationPanel.class.getName());
    //terms extract from bundle
    private static final String ONLINE_ONLY = "Available_online_only";
    /**
     * These constants are bundle keys, and they are also added as raw combo items, so the renderer
     * can translate them like any real type.
     */
    private static final String READING_BUNDLE = "UNDEFINED_BUNDLE";
    private static final String ERROR_BUNDLE = "ERROR_BUNDLE";
    private static final String DEVICE_COMUNICATION_ERROR_BUNDLE = "DEVICE_COMUNICATION_ERROR_BUNDLE";
    private final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    
    private final IKnxPlantLibrary plantLibrary;

    private final ProbeCalibrationField field;
    private final DeviceBean device;
    private final Integer number;
    
    /**
     * Written both by listener callbacks and on the event thread; updateCommand only builds
     * commands while this is true.
     */
    public boolean isOnLineMode;
    //userDatas
    private Integer offset;
    private String type;
    
    /**
     * Raised while the DEFINED branch rewrites the widgets, so item events fired by those
     * programmatic changes do not reach updateCommand and queue a command.
     */
    private boolean lockForGuiEvents=false;
    
    /**
     * The order matters: components must exist before any init step touches them, and isOnLineMode
     * must be set before initHiddenOffsetAndType reads it.
     */
    public ProbeCalibrationPanel(ProbeCalibrationField field,IKnxPlantLibrary plantLibrary) {
        this.plantLibrary = plantLibrary;
        this.field = field;
        this.device = this.field.getDevice();
        this.number = this.field.getProbeId();
        initComponents();
        initField(field);
        initIsOnLine(field);
        initType();
        initUserData(field,device.getAddress(),number);
        initHiddenOffsetAndType(field.getState(),isOnLineMode);
        initLbl();
        requireUpdate();
    }

    /**
     * Returns the held offset in lowercase hex without a prefix, since the "0x" label sits beside
     * the field; for example 26 becomes "1a". With no held offset it uses the field value's offset
     * instead.
     */
    private String getOffsetToView() {
        Integer decimalOffset = offset;
        if (offset == null) {
            decimalOffset = this.field.getValue().getOffset();
        }

        return Integer.toHexString(decimalOffset);
    }

    /**
     * Null and negative values clear the held offset, so getOffsetToView falls back to the field
     * value; 0 is kept as a real offset.
     */
    private void setOffset(final Integer toSet) {
        if (toSet == null || toSet < 0) {
            offset = null;
        } else {
            offset = toSet;
        }

    }

    private String getTypeToView() {
        String typeToView = type;
        if (typeToView == null) {
            typeToView = this.field.getValue().getType();
        }

        return typeToView;
    }

    /**
     * Blank or whitespace-only types are stored as null, which makes getTypeToView fall back to
     * the field value's type.
     */
    private void setType(final String toSet) {
        if (toSet == null || toSet.trim().isEmpty()) {
            type = null;
        } else {
            type = toSet;
        }
    }

    /**
     * The AsyncListener is wrapped twice: the inner wrapper drops stale events, and the outer one
     * passes only events for this device address and the field's function block id.
     */
    private void initField(final ProbeCalibrationField field) {
        final int addr = device.getAddress();
        final int fbid = field.getFb().getFbid();
        field.add(new FilteredForFbAsyncListenerWrapper(addr, fbid, new FilterOldEventAsyncListenerWrapper(new AsyncListener())));
    }

    private void initIsOnLine(final ProbeCalibrationField field) {
        this.isOnLineMode = field.isOnLine();
    }

    /**
     * Starts from the field's current offset and type. A command already queued under the same Key
     * then overrides them, so reopening the panel shows the unsaved edit rather than the device
     * value. Only the first returned command is checked, and only when it is a
     * CalibrationProbeCommand.
     */
    private void initUserData(final ProbeCalibrationField field, final int address, final int number) {
        setOffset(field.getValue().getOffset());
        setType(field.getValue().getType());

        List<ICommand> results = getSaveCommandManager().getCommands(new Key(address, number));
        if (!results.isEmpty()) {
            final ICommand genericCommand = results.get(0);
            if (genericCommand instanceof CalibrationProbeCommand) {
                final CalibrationProbeCommand command = (CalibrationProbeCommand) genericCommand;
                setOffset(command.getNewOffset());
                setType(command.getNewCalibrationType());
            }
        }
    }

    /**
     * Called from any thread: off the event thread it reposts itself with invokeLater and returns
     * at once, so the switch below always runs on the event thread. UNDEFINED leaves the widgets
     * as they are.
     */
    protected synchronized void repaintUiTexts(final CalibrationState.State newState) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        repaintUiTexts(newState);
                    }
                });
            } catch (Throwable ex) {
                LOG.throwing(ProbeCalibrationPanel.class.getName(), "repaintUiTexts", ex);
            }
        } else {

            switch (newState) {
                case DEFINED:
                    // DEFINED clears every placeholder item so only real types remain, enables
                    // editing and shows the held or field values. The lock makes the selection
                    // changes here invisible to updateCommand.
                    lockForGuiEvents = true;
                    removeStringFromProbeType(ONLINE_ONLY);
                    removeStringFromProbeType(READING_BUNDLE);
                    removeStringFromProbeType(DEVICE_COMUNICATION_ERROR_BUNDLE);
                    removeStringFromProbeType(ERROR_BUNDLE);
                    // The offset field gets a HexDocument for editing, while every placeholder
                    // state below swaps in a PlainDocument so free text can be shown.
                    probeOffset.setDocument(new HexDocument(3));
                    changeComponentsState(true);
                    probeOffset.setText(getOffsetToView());
                    probeTypeCombo.setSelectedItem(getTypeToView());
                    lockForGuiEvents = false;
                    break;
                case UNDEFINED:
                    break;
                // Placeholder states disable the widgets, put the translated message in the offset
                // field and add the untranslated key to the combo, where the renderer shows its
                // translation.
                case READING:
                    probeOffset.setDocument(new PlainDocument());
                    changeComponentsState(false);
                    probeOffset.setText(RESOURCE_BUNDLE.getString(READING_BUNDLE));
                    probeTypeCombo.addItem(READING_BUNDLE);
                    probeTypeCombo.setSelectedItem(READING_BUNDLE);
                    break;
                case DEVICE_COMUNICATION_ERROR:
                    probeOffset.setDocument(new PlainDocument());
                    changeComponentsState(false);
                    probeOffset.setText(RESOURCE_BUNDLE.getString(DEVICE_COMUNICATION_ERROR_BUNDLE));
                    probeTypeCombo.addItem(DEVICE_COMUNICATION_ERROR_BUNDLE);
                    probeTypeCombo.setSelectedItem(DEVICE_COMUNICATION_ERROR_BUNDLE);

                    break;

                default:
                    probeOffset.setDocument(new PlainDocument());
                    changeComponentsState(false);
                    probeOffset.setText(RESOURCE_BUNDLE.getString(ERROR_BUNDLE));
                    probeTypeCombo.addItem(ERROR_BUNDLE);
                    probeTypeCombo.setSelectedItem(ERROR_BUNDLE);
            }

            LOG.log(Level.FINE, "             -------> [Probe={0}] {1} SetText({2})", new Object[]{number, newState, probeOffset.getText()});
        }
    }

    /**
     * Walks the combo from the last item to the first, so removing an item does not shift the
     * indexes still to be visited; every copy of the string is removed, not just the first.
     */
    protected void removeStringFromProbeType(final String removeMe) {
        for (int i = probeTypeCombo.getItemCount() - 1; i >= 0; i--) {
            if (probeTypeCombo.getItemAt(i).equals(removeMe)) {
                probeTypeCombo.removeItemAt(i);
            }
        }
    }

    /**
     * Editing is offered only when online and no request is pending. For example, a started event
     * passes waiting=true and always takes the hidden path, while completed and aborted events
     * pass false.
     */
    private void updateGuiState(CalibrationState.State newState, boolean isOnLine, boolean waitingForAsyncRequest) {
        isOnLineMode = isOnLine;
        if (isReadable(isOnLineMode,waitingForAsyncRequest)) {
            initShowOffsetAndType(newState);
        } else {
            initHiddenOffsetAndType(newState, isOnLine);
        }
    }

    public boolean isReadable(boolean isOnLine,boolean waitingForAsyncRequest) {
        return !waitingForAsyncRequest && isOnLine;
    }

    /**
     * Reads the field value and discards it. With a null field it only logs.
     */
    private void requireUpdate() {

        if (this.field != null) {
            LOG.log(Level.FINE, "             ---------> [Probe={0}] (1/1) requireUpdate          ", new Object[]{number});
            this.field.getValue();
        } else {
            LOG.log(Level.FINE, "             ---------> [Probe={0}] (1/1) requireUpdate  negated ", new Object[]{number});
        }

    }

    /**
     * Clears the offset document and disables every input before putOffLineUiTexts decides which
     * text to show; it reposts itself onto the event thread when called elsewhere.
     */
    private synchronized void initHiddenOffsetAndType(final CalibrationState.State newState, final boolean isOnLine) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        initHiddenOffsetAndType(newState, isOnLine);
                    }
                });
            } catch (Throwable ex) {
                LOG.throwing(ProbeCalibrationPanel.class.getName(), "initHiddenOffsetAndType", ex);
            }
        } else {
            probeOffset.setDocument(new PlainDocument());
            changeComponentsState(false);
            putOffLineUiTexts(newState, isOnLine);
        }
    }

    protected void initShowOffsetAndType(final CalibrationState.State state) {
        putOnlineUiTexts(state);
    }

    protected void putOnlineUiTexts(final CalibrationState.State state) {
        repaintUiTexts(state);
    }

    
    /**
     * A single switch for enabling both labels, the offset field and the combo, so they never
     * disagree about editability.
     */
    protected synchronized void changeComponentsState(final boolean isOnline) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        changeComponentsState(isOnline);
                    }
                });
            } catch (Throwable ex) {
                LOG.throwing(ProbeCalibrationPanel.class.getName(), "changeComponentsState", ex);
            }
        } else {
            lblType.setEnabled(isOnline);
            lblOffset.setEnabled(isOnline);
            probeOffset.setEditable(isOnline);
            probeOffset.setEnabled(isOnline);
            probeTypeCombo.setEnabled(isOnline);
            hexLbl.setEnabled(isOnline);
        }

    }

    /**
     * When online with a known state it defers to repaintUiTexts, which can re-enable the widgets
     * for DEFINED even after initHiddenOffsetAndType disabled them. Otherwise it shows the
     * ONLINE_ONLY message.
     */
    protected synchronized void putOffLineUiTexts(final CalibrationState.State newState, final boolean isOnline) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        putOffLineUiTexts(newState, isOnline);
                    }
                });
            } catch (Throwable ex) {
                LOG.throwing(ProbeCalibrationPanel.class.getName(), "putOffLineUiTexts", ex);
            }
        } else if (newState != null && isOnline) {
            repaintUiTexts(newState);
            LOG.log(Level.FINE, "             ---------> [Probe={0}] SetText        setText({1}) ", new Object[]{number, probeOffset.getText()});
        } else {

            probeOffset.setText(this.RESOURCE_BUNDLE.getString(ONLINE_ONLY));
            // The key is added as a combo item so the renderer can display its translation; the
            // DEFINED branch removes it again later.
            probeTypeCombo.addItem(ONLINE_ONLY);
            probeTypeCombo.setSelectedItem(ONLINE_ONLY);
            LOG.log(Level.FINE, "             ---------> [Probe=?] SetText OFFLINE        setText({0}}) ", new Object[]{probeOffset.getText()});
        }

    }

    private void initLbl() {
        lblType.setText(this.RESOURCE_BUNDLE.getString("Setup_probe_pdt.PDTFunction.type"));
        lblOffset.setText(this.RESOURCE_BUNDLE.getString("Setup_probe_pdt.PDTFunction.offset"));
    }

    /**
     * Fills the combo with the datapoint's allowed types. If they cannot be read, the error is
     * reported and the whole panel is disabled.
     */
    private void initType() {
        try {
            
            popolateTypeWith(extractTypesFromDp());
        } catch (DPTypeException ex) {
            ErrorManager.getDefault().notify(ex);
            setEnabled(false);
        }
    }

    /**
     * Blank text and the READING placeholder count as "no type", which stops updateCommand from
     * building a command while a read is shown.
     */
    private String readType() {
        final String readedType = probeTypeCombo.getSelectedItem().toString();
        if (readedType.trim().isEmpty() || READING_BUNDLE.equals(readedType)) {
            return null;
        } else {
            return readedType;
        }
    }

    /**
     * Accepts only hex digits; for example "1A" gives 26, while "", "0x1A" or "g1" give null, and
     * updateCommand then skips the edit.
     */
    private Integer readOffset() {
        String offsetString = probeOffset.getText().toString().trim();
        if (offsetString.isEmpty() || !offsetString.matches("[0-9a-fA-F]+")) {
            return null;
        } else {
            return Integer.parseInt(offsetString, 16);
        }
    }

    /**
     * Asks the SetupProbe datapoint type for the allowed values of its "type" field; the combo
     * stores each value's toString form.
     */
    public List extractTypesFromDp() throws DPTypeException, FieldNotFoundException {
        Knx_types.SetupProbe setupProbe = new Knx_types.SetupProbe();
        return setupProbe.getAvailableValues("type");
    }

    public void popolateTypeWith(final List types) {
        for (final Object typeItem : types) {
            probeTypeCombo.addItem(typeItem.toString());
        }
    }
    
    
    /**
     * Runs on every key release and combo change. With an online, unlocked panel and a valid type
     * and offset, it compares against the field's current value. If the values differ, any queued
     * command for this Key is replaced by a new one. If they match, the queued command is dropped.
     * For example, with a stored 0x10, typing "1f" queues a command for 31, and typing "10" again
     * removes it.
     */
    public void updateCommand(boolean waitingForAsyncRequest) {
        if (field != null && isReadable(isOnLineMode,waitingForAsyncRequest) && ! lockForGuiEvents) {
            final String typedType = readType();
            final Integer typedOffset = readOffset();
            if (typedType != null && typedOffset != null && isANewState(field,typedOffset,typedType)) {
                final CalibrationProbeCommand command = new CalibrationProbeCommand(field, typedOffset, typedType, device, number,plantLibrary);
                final Key key = new Key(device.getAddress(), number);
                final SaveCommandManager saveCommandManager = getSaveCommandManager();
                // Removing before adding keeps at most one pending command per device and probe,
                // which initUserData relies on when it reads the first one.
                saveCommandManager.removeCommand(key);
                saveCommandManager.add(command, key);
                setOffset(typedOffset);
                setType(typedType);
            } else {
                // The user returned to the device's own values, so the pending change is withdrawn
                // while the held offset and type still track the input.
                if (typedType != null && typedOffset != null) {
                    getSaveCommandManager().removeCommand(new Key(device.getAddress(), number));
                    setOffset(typedOffset);
                    setType(typedType);
                }
                LOG.log(Level.FINE, "             ---------> [Probe={0}] requireUpdate Skipped for same data          ", new Object[]{number});

            }

        } else {
            LOG.log(Level.FINE, "             ---------> [Probe={0}] requireUpdate Skipped         ", new Object[]{number});
        }
    }
    
    /**
     * The Integer offset is unboxed for a numeric compare, so 31 against 31 counts as equal. The
     * type is compared with equals, so any difference, including a null stored type, counts as a
     * new state.
     */
    private boolean isANewState(final ProbeCalibrationField field,Integer newOffset,String newType){
        final int oldOffset = field.getValue().getOffset();
        final String oldType = field.getValue().getType();
        return (newOffset != oldOffset  || ! newType.equals(oldType));
        
    }

    /**
     * Identifies pending commands in SaveCommandManager; two Keys built from the same address and
     * probe number are equal and hash alike, so fresh instances find earlier entries.
     */
    public class Key {

        private int address;
        private int probeNumber;

        public Key(int address, int probeNumber) {
            this.address = address;
            this.probeNumber = probeNumber;
        }

        public int getAddress() {
            return address;
        }

        public int getProbeNumber() {
            return probeNumber;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Exact class match, so a subclass instance never equals a Key even with the same
            // address and probe.
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Key other = (Key) obj;
            if (this.address != other.address) {
                return false;
            }
            if (this.probeNumber != other.probeNumber) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 7/83 mix; for address 1 and probe 2 it gives 83*7+1 = 582, then 83*582+2 =
            // 48308.
            int hash = 7;
            hash = 83 * hash + this.address;
            hash = 83 * hash + this.probeNumber;
            return hash;
        }
    }
    
     private BundleCellRenderer createRenderer() {
        return new BundleCellRenderer();
    }

    /**
     * Combo items are bundle keys, both real types and placeholders; this renderer shows each one
     * through RESOURCE_BUNDLE, and a null value shows as empty text.
     */
    private class BundleCellRenderer extends BasicComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String text = "";
            if (value != null) {
                text = RESOURCE_BUNDLE.getString(value.toString());
            }
            setText(text);
            return this;
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        probeTypeCombo= new javax.swing.JComboBox<>();
        lblType= new javax.swing.JLabel();
        lblOffset= new javax.swing.JLabel();
        hexLbl= new javax.swing.JLabel();
        probeOffset= new javax.swing.JTextField();

        // The renderer is set before any item is added, so every entry, placeholders included, is
        // shown translated.
        probeTypeCombo.setModel(new javax.swing.DefaultComboBoxModel<>());
        probeTypeCombo.setRenderer(createRenderer());
        // Both listeners route user input into updateCommand with waiting=false; programmatic
        // changes are filtered there by lockForGuiEvents.
        probeTypeCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                probeTypeComboItemStateChanged(evt);
            }
        });

        lblType.setText(RESOURCE_BUNDLE.getString("Setup_probe_pdt.PDTFunction.type"));

        lblOffset.setText(RESOURCE_BUNDLE.getString("Setup_probe_pdt.PDTFunction.offset"));

        // The prefix is a separate label, so the offset field holds bare hex digits as readOffset
        // expects.
        hexLbl.setText("0x");
        hexLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        probeOffset.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                probeOffsetKeyReleased(evt);
            }
        });

        // Two rows: the type label and combo on top, then the offset label, the "0x" label and the
        // text field aligned on their baseline.
        GroupLayout layout= new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(lblOffset, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hexLbl, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(lblType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(probeTypeCombo, 0, 576, Short.MAX_VALUE)
                    .addComponent(probeOffset)))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(probeTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(lblType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(hexLbl)
                    .addComponent(lblOffset)
                    .addComponent(probeOffset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires for both deselect and select, so a single combo change can call updateCommand twice.
     */
    private void probeTypeComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_probeTypeComboItemStateChanged
        updateCommand(false);
    }//GEN-LAST:event_probeTypeComboItemStateChanged

    private void probeOffsetKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_probeOffsetKeyReleased
        updateCommand(false);
    }//GEN-LAST:event_probeOffsetKeyReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel hexLbl;
    private javax.swing.JLabel lblOffset;
    private javax.swing.JLabel lblType;
    private javax.swing.JTextField probeOffset;
    private javax.swing.JComboBox<String> probeTypeCombo;
    // End of variables declaration//GEN-END:variables


    private SaveCommandManager getSaveCommandManager() {
        return SaveCommandManager.getInstance();
    }
    
    
    /* 
     * Listens for changes fired by the underlying asynchronous field.
     * It is wrapped so that it only receives events for this device and
     * function block, with older events filtered out.
     */
    private class AsyncListener implements IAsyncFieldListener {

        int fieldChangeStartedCount = 0;
        int fieldChangeCompetedCount = 0;
        int fieldChangeAbortedCount = 0;

        /**
         * Opens or joins the shared waiting dialog before showing the hidden state, so the inputs
         * stay locked while the request runs.
         */
        @Override
        public void fieldChangeStarted(final AsyncFieldEvent changedFieldEvent) {
            openWaitingDialog();
            updateOnLineFromEvent(changedFieldEvent);
            LOG.log(Level.FINE, "             -----> [Probe={0}] Fire STARTED               device = {1}", new Object[]{number, field.getDeviceAddress().toHexString()});
            final CalibrationState newState = changedFieldEvent.getNewValue();
            // The probe number in this second message is taken from the new state rather than the
            // panel.
            LOG.log(Level.FINE, "             -----> [Probe={0}] Fire STARTED               device = {1}   state = {2}", new Object[]{newState.getNumber(), field.getDeviceAddress().toHexString(), newState});
            updateGuiState(changedFieldEvent.getNewValue().getState(), changedFieldEvent.isOnLine,true);
            
        }

        /**
         * Redraws with waiting=false, so an online DEFINED result re-enables editing, then
         * releases this request's share of the waiting dialog.
         */
        @Override
        public void fieldChangeCompeted(final AsyncFieldEvent changedFieldEvent) {
            
            updateOnLineFromEvent(changedFieldEvent);
            CalibrationState newState = changedFieldEvent.getNewValue();
            LOG.log(Level.FINE, "             -----> [Probe={0}] Fire COMPLETED             device = {1}   state = {2}", new Object[]{newState.getNumber(), field.getDeviceAddress().toHexString(), newState});
            updateGuiState(newState.getState(), changedFieldEvent.isOnLine,false);
            closeWaitingDialog();
            
            
        }

        /**
         * Handled like a completed request: the UI reflects the returned state and the dialog
         * count is decremented, so an abort never leaves the dialog stuck open.
         */
        @Override
        public void fieldChangeAborted(final AsyncFieldEvent changedFieldEvent) {
            updateOnLineFromEvent(changedFieldEvent);
            CalibrationState newState = changedFieldEvent.getNewValue();
            LOG.log(Level.FINE, "             -----> [Probe={0}] Fire ABORTED               device = {1}   state = {2}", new Object[]{newState.getNumber(), field.getDeviceAddress().toHexString(), newState});
            updateGuiState(changedFieldEvent.getNewValue().getState(), changedFieldEvent.isOnLine,false);
            closeWaitingDialog();
        }

        /**
         * Runs on the event thread and serialises on the shared dialog, so concurrent panels see
         * consistent counts. Only the call that moves the count from 0 to 1 opens the dialog; the
         * others just raise the count.
         */
        public synchronized void openWaitingDialog() {
            if (!SwingUtilities.isEventDispatchThread()) {
                try {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            openWaitingDialog();
                        }
                    });
                } catch (Throwable ex) {
                    LOG.throwing("ProbeCalibrationPanel", "openWaitingDialog()", ex);
                }
            } else {
                synchronized (WAITING_DIALOG) {
                    if (OPENED_WAITING_DIALOG.getAndIncrement() == 0) {
                        LOG.log(Level.FINE, "Opening Waiting dialog [{0}]", OPENED_WAITING_DIALOG.get());
                        WAITING_DIALOG.openNoWait();
                        LOG.log(Level.FINE, "Opened Waiting dialog [{0}]", OPENED_WAITING_DIALOG.get());  
                    } else {
                        LOG.log(Level.FINE, "Open Rejected for [{0}]", OPENED_WAITING_DIALOG.get());  
                    }

                }
            }
        }

        /**
         * Each call lowers the shared count; the dialog closes only when it reaches 0 or below,
         * and it is reset to 0 so extra closes do not push later opens below zero. For example,
         * two starts give 2, the first close gives 1 and is rejected, and the second gives 0 and
         * closes.
         */
        public synchronized void closeWaitingDialog() {
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        closeWaitingDialog();
                    }
                });
            } else {
                synchronized (WAITING_DIALOG) {
                    if (OPENED_WAITING_DIALOG.decrementAndGet() <= 0) {
                        OPENED_WAITING_DIALOG.set(0);
                        LOG.log(Level.FINE, "Closing Waiting dialog [{0}]", OPENED_WAITING_DIALOG.get());
                        WAITING_DIALOG.close();
                        LOG.log(Level.FINE, "Closed Waiting dialog [{0}]", OPENED_WAITING_DIALOG.get());  
                    } else {
                        LOG.log(Level.FINE, "Close Rejected for [{0}]", OPENED_WAITING_DIALOG.get());  
                    }

                }
            }
        }

        /**
         * Keeps the panel's online flag in step with the latest event before updateGuiState and
         * updateCommand read it.
         */
        private void updateOnLineFromEvent(final AsyncFieldEvent changedFieldEvent) {
            isOnLineMode= changedFieldEvent.isOnLine;
        }
    }

   
}
