/*
 * A wizard panel that lets the user assign up to four actions to each IR module command of one
 * device, save that assignment and test it on the device. initDevice sets the device key, then
 * initCommandsValue fills the command combo with the sorted command dpids and each action combo
 * with the sorted action list, then loads the first command. Every command selection starts a
 * SwingWorker that reads the command's current actions through the audio handler, caches the
 * resulting bean in m_dptCommandsValues by dpid, and copies it into the four action combos when
 * done. Saving sends the msg_id_N to action map in the background, and testing registers
 * m_irMessagesTestListener before asking the controller to run the command. The listener
 * unregisters itself when the controller reports the end of the operation.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.audio.controllers.IIRModuleController;
import crs.etpro.audio.controllers.IIRModuleMessageListener;
import crs.etpro.audioView.converters.ActionConverter;
import crs.etpro.audioView.converters.CommandConverter;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public final class ConfigureCommandsVisualPanel extends JPanel {

    /**
     * Instance field, so it is set before the constructor body runs; initComponents needs it for
     * every localized label and button text.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    /**
     * Logger of this class.
     */
    private static final Logger LOG = Logger.getLogger(ConfigureCommandsVisualPanel.class.getName());
    /**
     * Stored action value meaning "no action"; canTestCommand does not count a slot holding this
     * value as configured.
     */
    private String EMPTY_ACTION = "empty";
    /**
     * Turns raw command dpids into display text, both in the command combo renderer and in the
     * summary lines that addCommand writes.
     */
    private CommandConverter commandConverter = new CommandConverter();
    /**
     * Turns raw action values into display text, in the action combo renderers and in the summary
     * lines.
     */
    private ActionConverter actionConverter = new ActionConverter();
    /**
     * Ir module controller: lookup for it from Default lookup.
     */
    private final IIRModuleController irModuleController = Lookup.getDefault().lookup(IIRModuleController.class);
    /**
     * Device key.
     */
    private KnxDeviceKey m_deviceKey;
    /**
     * List of combobox to select IR Action.
     */
    private List<JComboBox> m_actions;
    /**
     * Map of command associate with its values
     */
    private Map<String, DatapointTypeBean> m_dptCommandsValues;
    /**
     * Waiting dialog
     */
    private BlockableWaitingDialog m_waitingDialog;
    /**
     * Ir message listener to get a notify when the command configuration test
     * is finished to get eventual warnings.
     */
    private IIRModuleMessageListener m_irMessagesTestListener;
    /**
     * Sets if during thread tasks something goes wrong.
     */
    private boolean m_errors;
    /**
     * False while a command's stored actions are being loaded into the combos.
     * cbActionsItemStateChanged ignores events while it is false, so the selections set by the
     * read worker's done() do not change the Test button a second time.
     */
    private boolean m_isInitData;

    /**
     * Creates new form ConfigureCommandsVisualPanel
     */
    public ConfigureCommandsVisualPanel() {
        // Must run first, because m_actions below collects the combo fields that initComponents
        // creates.
        initComponents();
        m_errors = false;
        m_waitingDialog = AudioUtils.getAudioWaitingDialog();
        m_dptCommandsValues = new HashMap<String, DatapointTypeBean>();
        m_isInitData = false;
        // Registered only for the length of a test (added in testCommand, removed in opEnd), so
        // notifications from other controller operations do not reach this panel.
        m_irMessagesTestListener = new IIRModuleMessageListener() {

            @Override
            public void notifyOpEnd() {
                LOG.info("Test command '" + cbCommands.getSelectedItem().toString() + "'.... finished (notifyOpEnd()).");
                // The controller may call back from a non-Swing thread, and opEnd closes a Swing
                // dialog, so the work is moved onto the event dispatch thread when needed.
                if (!EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            opEnd();
                        }
                    });
                } else {
                    opEnd();
                }
            }

            @Override
            public void notifyFatalError(FatalErrorBean error) {
                m_errors = false;
                ErrorManager.getDefault().notify(error.getException());
            }

            @Override
            public void notifyNewWarning(WarningBean warning) {
                LOG.info("Test command.... notify new warning.");
                // Each warning raised during the test is turned into an alert and handed to the
                // global WarningManager.
                WarningManager.getDefault().addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
            }

            @Override
            public void notifyMessages(DatapointTypeBean dptIRMessages) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        };
        // The four combos are kept in a list so that load, save, test and summary can loop over
        // them; each combo's action command (msg_id_1 to msg_id_4) is the key for that slot.
        m_actions = new ArrayList<JComboBox>();
        m_actions.add(cbActions1);
        m_actions.add(cbActions2);
        m_actions.add(cbActions3);
        m_actions.add(cbActions4);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblDeviceDesc = new javax.swing.JLabel();
        JLabel lblCommand = new javax.swing.JLabel();
        JLabel lblCurrentCofigCommand = new javax.swing.JLabel();
        lblDevice = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();
        btnTest = new javax.swing.JButton();
        // Items are raw dpid strings; CommandsListCellRenderer decides what the user sees.
        cbCommands = new javax.swing.JComboBox<String>();
        pnlAction = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        JLabel lblAction1 = new javax.swing.JLabel();
        cbActions1 = new javax.swing.JComboBox<String>();
        jPanel2 = new javax.swing.JPanel();
        JLabel lblAction2 = new javax.swing.JLabel();
        cbActions2 = new javax.swing.JComboBox<String>();
        jPanel3 = new javax.swing.JPanel();
        JLabel lblAction3 = new javax.swing.JLabel();
        cbActions3 = new javax.swing.JComboBox<String>();
        jPanel4 = new javax.swing.JPanel();
        JLabel lblAction4 = new javax.swing.JLabel();
        cbActions4 = new javax.swing.JComboBox<String>();
        jScrollPane1 = new javax.swing.JScrollPane();
        listCurrentConfigCommands = new javax.swing.JTextArea();

        org.openide.awt.Mnemonics.setLocalizedText(lblCommand, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_Command")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lblCurrentCofigCommand, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_CurrentConfigCommands")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(lblDevice, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SelectIRPage_Device")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(btnSave, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_BtnSave")); // NOI18N
        btnSave.setPreferredSize(new java.awt.Dimension(80, 23));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(btnTest, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_BtnTest")); // NOI18N
        btnTest.setPreferredSize(new java.awt.Dimension(80, 23));
        btnTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTestActionPerformed(evt);
            }
        });

        // The combo keeps the raw dpids as items, and only the renderer shows converted names, so
        // getSelectedItem always returns the dpid that is used as the map key.
        cbCommands.setRenderer(new CommandsListCellRenderer());
        // A selection change here starts a background read of that command's configured actions.
        cbCommands.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbCommandsItemStateChanged(evt);
            }
        });

        pnlAction.setLayout(new javax.swing.BoxLayout(pnlAction, javax.swing.BoxLayout.LINE_AXIS));

        org.openide.awt.Mnemonics.setLocalizedText(lblAction1, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_Action") + " 1"); // NOI18N

        // This action command string is the key for the slot. It is used to read the slot's value
        // from the command bean's value map and as the key in the map that btnSaveActionPerformed
        // sends.
        cbActions1.setActionCommand("msg_id_1");
        cbActions1.setRenderer(new ActionsListCellRenderer());
        cbActions1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbActionsItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblAction1, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                    .addComponent(cbActions1, 0, 116, Short.MAX_VALUE)))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblAction1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActions1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The four slot panels are placed side by side, because pnlAction uses a BoxLayout on the
        // line axis.
        pnlAction.add(jPanel1);

        org.openide.awt.Mnemonics.setLocalizedText(lblAction2, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_Action") + " 2"); // NOI18N

        cbActions2.setActionCommand("msg_id_2");
        cbActions2.setRenderer(new ActionsListCellRenderer());
        cbActions2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbActionsItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblAction2, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                    .addComponent(cbActions2, 0, 116, Short.MAX_VALUE)))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(lblAction2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActions2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pnlAction.add(jPanel2);

        org.openide.awt.Mnemonics.setLocalizedText(lblAction3, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_Action") + " 3"); // NOI18N

        cbActions3.setActionCommand("msg_id_3");
        cbActions3.setRenderer(new ActionsListCellRenderer());
        cbActions3.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbActionsItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbActions3, 0, 116, Short.MAX_VALUE)
                    .addComponent(lblAction3, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(lblAction3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActions3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pnlAction.add(jPanel3);

        org.openide.awt.Mnemonics.setLocalizedText(lblAction4, RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureCommandsPage_Action") + " 4"); // NOI18N

        cbActions4.setActionCommand("msg_id_4");
        cbActions4.setRenderer(new ActionsListCellRenderer());
        cbActions4.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cbActionsItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbActions4, 0, 116, Short.MAX_VALUE)
                    .addComponent(lblAction4, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(lblAction4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbActions4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pnlAction.add(jPanel4);

        // Read-only log. addCommand appends one line to it for each successful save.
        listCurrentConfigCommands.setEditable(false);
        listCurrentConfigCommands.setOpaque(false);
        jScrollPane1.setViewportView(listCurrentConfigCommands);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblDevice)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblDeviceDesc, javax.swing.GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblCommand)
                                .addGap(10, 10, 10)
                                .addComponent(cbCommands, 0, 438, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblCurrentCofigCommand)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 223, Short.MAX_VALUE)
                                .addComponent(btnTest, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addComponent(pnlAction, javax.swing.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 495, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblDeviceDesc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblDevice, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbCommands, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCommand))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlAction, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(lblCurrentCofigCommand))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(btnSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnTest, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void cbCommandsItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbCommandsItemStateChanged
        // A change of selection also fires DESELECTED for the old item. Reacting only to SELECTED
        // starts one read per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            String command = (String) evt.getItem();
            initActionsToCommand(command);
        }
    }//GEN-LAST:event_cbCommandsItemStateChanged
    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // Builds one entry per slot, keyed by that combo's action command. For example, if combo 2
        // shows action X, the map gets msg_id_2 mapped to X, and every slot is included even when
        // its selection is null.
        String command = cbCommands.getSelectedItem().toString();
        Map<String, Object> messages = new HashMap<String, Object>();
        for (JComboBox action : m_actions) {
            messages.put(action.getActionCommand(), action.getSelectedItem());
        }
        saveCommand(command, messages);
    }//GEN-LAST:event_btnSaveActionPerformed

    private void cbActionsItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cbActionsItemStateChanged
        // Test is enabled only if the value just picked in the changed combo equals the value
        // cached for that slot of the current command. For example, if msg_id_2 is cached as A and
        // the user picks B, Test is disabled; picking A again enables it.
        if (m_isInitData
                && evt.getStateChange() == ItemEvent.SELECTED) {
            String command = (String) cbCommands.getSelectedItem();
            DatapointTypeBean dptCommand = m_dptCommandsValues.get(command);
            boolean canTestCommand = true;
            for (JComboBox cbAction : m_actions) {
                // The loop visits all four slots, but only the combo that fired the event
                // (compared by equals with the event source) can change canTestCommand.
                Object currentAction = dptCommand.getValue().get(cbAction.getActionCommand());
                if (cbAction.equals(evt.getSource())) {
                    if (!currentAction.equals(evt.getItem())) {
                        canTestCommand = false;
                    }
                }
            }
            btnTest.setEnabled(canTestCommand);
        }
    }//GEN-LAST:event_cbActionsItemStateChanged

    private void btnTestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnTestActionPerformed
        // The test always runs on the command selected in the combo, not on unsaved action
        // choices.
        String commandSel = cbCommands.getSelectedItem().toString();
        testCommand(commandSel);
    }//GEN-LAST:event_btnTestActionPerformed
    /**
     * Init device properties.
     */
    public void initDevice(DeviceDescription device) {
        lblDeviceDesc.setText(CoreUtils.getDeviceName(device));
        // Every read, save and test worker uses this key, so call this before initCommandsValue.
        m_deviceKey = new KnxDeviceKey(device.getIdDeviceDescription());
    }

    /**
     * Init the commands, the available actions and the actions of the first
     * command.
     */
    public void initCommandsValue(List<DatapointTypeBean> commands, List<String> activeAction) {
        // Clears errors from an earlier initialization so that hasErrors reports only this run.
        m_errors = false;
        initCommands(commands);
        // Runs after initCommands so that the action combos are filled before initActionsToCommand
        // selects values in them.
        initConfigActions(activeAction);
        // A DefaultComboBoxModel built from an array starts with its first item selected, so
        // loading index 0 here keeps the combo and the action combos in step.
        String command = cbCommands.getItemAt(0);
        initActionsToCommand(command);
    }

    private void opEnd() {
        // Runs on the event dispatch thread. The listener is removed before the dialog closes, so
        // one test produces only one end notification for this panel.
        irModuleController.removeIRMessagesListener(m_irMessagesTestListener);
        m_waitingDialog.close();
    }

    private void addCommand() {
        // Writes a summary line of the form "command: action;action;" for the command just saved,
        // and then refreshes the Test button.
        String command = (String) cbCommands.getSelectedItem();
        String listItem = commandConverter.convertForward(command) + ": ";
        for (JComboBox action : m_actions) {
            // A slot whose selected index is 0 or less is left out of the summary, so only slots
            // past the first list entry appear. For example, combos at indices 0, 2, 0 and 1 give
            // two actions, written in slot order.
            if (action.getSelectedIndex() > 0) {
                listItem += actionConverter.convertForward(action.getSelectedItem().toString()) + ";";
            }
        }
        String txt = listCurrentConfigCommands.getText();
        listCurrentConfigCommands.setText(txt + listItem + "\n");

        // Uses the bean that saveCommand just put in the cache, so the button reflects the saved
        // configuration.
        btnTest.setEnabled(canTestCommand(command));
    }

    private void saveCommand(final String command, final Map<String, Object> messages) {
        SwingWorker<Void, Void> saveCommand = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground(){
                // Opens the dialog without blocking the worker. done() closes it on both success
                // and failure.
                m_waitingDialog.openNoWait();
                try {
                    IAudioHandler audioHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler();
                    // The returned bean replaces the cached one under its own dpid. Later lookups
                    // by the command string find it when the dpid and the command are the same.
                    DatapointTypeBean result = audioHandler.associateIRModuleMessageToCommand(m_deviceKey,command, messages);
                    //update irmessages configurations on command
                    m_dptCommandsValues.put(result.getDpid(), result);
                    // Reached only when the save succeeds, because a ModelException jumps straight
                    // to the catch block.
                    addCommand();

                } catch (ModelException e) {
                    m_waitingDialog.close();
                    // Recorded so that hasErrors reports the failure after the worker ends.
                    m_errors = true;
                    ErrorManager.getDefault().notify(e);
                }
                return null;
            }

            @Override
            protected void done() {
                m_waitingDialog.close();
            }
        };
        saveCommand.execute();
    }

    private void initCommands(List<DatapointTypeBean> commandsValues) {
        // Every bean is cached by its dpid and its dpid is listed. If two beans share a dpid, the
        // map keeps the later bean but the combo shows that dpid twice.
        List<String> commands = new ArrayList<String>();
        for (DatapointTypeBean command : commandsValues) {
            commands.add(command.getDpid());
            m_dptCommandsValues.put(command.getDpid(), command);
        }
        // Sorted so that the commands appear in natural string order and index 0 is the smallest
        // dpid.
        Collections.sort(commands);
        cbCommands.setModel(new DefaultComboBoxModel(commands.toArray()));
    }

    private void initConfigActions(List<String> activeAction) {
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(activeAction);
        for (JComboBox action : m_actions) {
            // Each combo gets its own model built from the same sorted items, so the four
            // selections are independent but item indices mean the same thing in every slot.
            action.setModel(new DefaultComboBoxModel(activeAction.toArray()));
        }
    }

    private void initActionsToCommand(final String command) {
        SwingWorker<Void, Void> readCommand = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground(){
                // The dialog opens here and is closed by done(). On a failed read it is also
                // closed in the catch block.
                m_waitingDialog.openNoWait();
                try {
                    IAudioHandler audioHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler();
                    // On success the device's current assignment replaces the cached bean. On
                    // failure the bean cached earlier, for example by initCommands, is still there
                    // for done() to use.
                    DatapointTypeBean result = audioHandler.readCommandOnIRModuleDevice(m_deviceKey,command);
                    //update irmessages configurations on command
                    m_dptCommandsValues.put(result.getDpid(), result);
                } catch (ModelException e) {
                    m_waitingDialog.close();
                    m_errors = true;
                    ErrorManager.getDefault().notify(e);
                }
                return null;
            }

            @Override
            protected void done() {
                // Runs on the event dispatch thread after the read. Each slot's combo is set to
                // the cached value stored under that slot's msg_id key.
                DatapointTypeBean dptCommand = m_dptCommandsValues.get(command);
                for (JComboBox cbAction : m_actions) {
                    Object selectAction = dptCommand.getValue().get(cbAction.getActionCommand());
                    cbAction.setSelectedItem(selectAction);
                }
                // The Test button is set from the stored values only. m_isInitData becomes true
                // just after this, so later user changes go through cbActionsItemStateChanged.
                btnTest.setEnabled(canTestCommand(command));
                m_isInitData = true;
                m_waitingDialog.close();
                // Ends the warning recording that began before the worker started, so warnings
                // raised while reading the command are grouped together.
                WarningManager.getDefault().stopWarningsRec();
            }

        
        };
        // Recording starts before the worker runs, and done() stops it, so the two always come in
        // pairs.
        WarningManager.getDefault().startWarningsRec();        
        // Set before execute so that item events from the combos are ignored until done() has
        // applied the loaded values.
        m_isInitData = false;
        readCommand.execute();

    }

    private boolean canTestCommand(String command) {
        // Returns true as soon as one slot holds a value that is neither null nor EMPTY_ACTION.
        // For example, for the values msg_id_1 = EMPTY_ACTION, msg_id_2 = null and msg_id_3 = X,
        // it returns true at msg_id_3; it returns false only when all four slots fail the check.
        DatapointTypeBean dptCommand = m_dptCommandsValues.get(command);
        for (JComboBox cbAction : m_actions) {
            Object selectAction = dptCommand.getValue().get(cbAction.getActionCommand());
            if (selectAction != null
                    && !selectAction.equals(EMPTY_ACTION)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Check if during thread tasks something goes wrong.
     *
     * @return true if something goes wrong, false otherwise.
     */
    boolean hasErrors() {
        // Set to true only by a failed read or save worker. Reset by initCommandsValue.
        return m_errors;
    }

    private void testCommand(final String command) {
        SwingWorker<Void, Void> testAction = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground(){
                // The dialog opened here is closed by opEnd when the controller reports the end of
                // the operation, or in the catch block if the call throws.
                m_waitingDialog.openNoWait();
                try {
                    // Asks the controller to run the command as it is stored for this device. The
                    // result comes back asynchronously through m_irMessagesTestListener.
                    irModuleController.testConfigCommand(m_deviceKey, command);

                } catch (Exception e) {
                    m_errors = false;
                    m_waitingDialog.close();
                    ErrorManager.getDefault().notify(e);
                }
                return null;
            }

        };
        // The listener is registered before the worker starts, so an end notification that arrives
        // while testConfigCommand is still running is not lost.
        irModuleController.addIRMessagesListener(m_irMessagesTestListener);
        testAction.execute();
    }
        /**
         * Shows the converted action text for String values and an empty label for anything else,
         * including null, while keeping the default selection colors.
         */
        private class ActionsListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(
                JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            JLabel renderer = (JLabel) super.getListCellRendererComponent(
                    list, value, index, isSelected, cellHasFocus);

            String text = "";
            if (value instanceof String) {
                text = actionConverter.convertForward(value.toString());
            }
            renderer.setText(text);
            return renderer;
        }
    }

    /**
     * Shows the converted command text for each dpid string and an empty label for non-String
     * values. Only the display changes; the combo items stay raw dpids.
     */
    private class CommandsListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(
                JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            JLabel renderer = (JLabel) super.getListCellRendererComponent(
                    list, value, index, isSelected, cellHasFocus);

            String text = "";
            if (value instanceof String) {
                text = commandConverter.convertForward(value.toString());
            }
            renderer.setText(text);
            return renderer;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnSave;
    private javax.swing.JButton btnTest;
    private javax.swing.JComboBox cbActions1;
    private javax.swing.JComboBox cbActions2;
    private javax.swing.JComboBox cbActions3;
    private javax.swing.JComboBox cbActions4;
    /**
     * Typed to String so that getItemAt returns a dpid directly for initCommandsValue.
     */
    private javax.swing.JComboBox<String> cbCommands;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblDevice;
    private javax.swing.JLabel lblDeviceDesc;
    private javax.swing.JTextArea listCurrentConfigCommands;
    private javax.swing.JPanel pnlAction;
    // End of variables declaration//GEN-END:variables
}
