/*
 * Shows an IR module's actions as a sorted, numbered list and lets the user record an IR message
 * for the selected action or delete the stored one. The list comes from a datapoint whose value
 * maps each action name to a Boolean that is true when a message is associated with it. That map
 * is read by the renderer, the icon converter and getActiveActions, and it is replaced after a
 * capture or a delete. Recording goes through the IR module controller and a listener that closes
 * the waiting dialog when the operation ends, while deleting runs on a SwingWorker. initDevice and
 * initActionValue must run first.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.audio.controllers.IIRModuleController;
import crs.etpro.audio.controllers.IIRModuleMessageListener;
import crs.etpro.audioView.converters.ActionConverter;
import crs.etpro.audioView.converters.SwitchIconConverter;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public final class ConfigureActionsVisualPanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    private static final Logger LOG = Logger.getLogger(ConfigureActionsVisualPanel.class.getName());
    /**
     * Picks each list row's icon from the map handed to it by setMapDpt, so it is refreshed every
     * time m_dptActions is replaced.
     */
    private SwitchIconConverter iconConverter = new SwitchIconConverter();
    /**
     * Turns an action key into the text shown in the list rows and in lblActionSel.
     */
    private ActionConverter actionConverter = new ActionConverter();
    /**
     * Holder of the current action map, where each action name maps to a Boolean that is true when
     * an IR message is already stored for it. It is set by initActionValue and replaced by capture
     * notifications and by deleteAction.
     */
    private DatapointTypeBean m_dptActions;
    /**
     * Identifies the IR module for capture and delete; it stays null until initDevice is called.
     */
    private KnxDeviceKey m_deviceKey;
    /**
     * Waiting dialog built around waitinPanel. It stays open for the whole capture and is closed
     * only by opEnd or by a failure to start the capture.
     */
    private BlockableWaitingDialog m_waitingDialog;
    /**
     * Registered with the controller only while a capture is running: it is added in recodeAction
     * and removed in opEnd.
     */
    private IIRModuleMessageListener m_irMessagesListener;
    private final IIRModuleController irModuleController = Lookup.getDefault().lookup(IIRModuleController.class);
    /**
     * Failure flag set by a capture start failure, a fatal error or a delete failure. It is never
     * cleared after construction, and the wizard page reads it through hasErrors.
     */
    private boolean m_errors;
    private JButton btnCancel;
    private JButton btnRecode;
    private JButton btnStopCapture;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel lblActionSel;
    private JLabel lblActions;
    private JLabel lblDevice;
    private JLabel lblDeviceDesc;
    private JLabel lblDlgMessage;
    private JList listActions;
    /**
     * Content of the capture waiting dialog: the message label and the panel holding the stop
     * button.
     */
    private static JPanel waitinPanel;
    private BindingGroup bindingGroup;

    public ConfigureActionsVisualPanel() {
        initComponents();
        m_errors = false;
        // This must follow initComponents, because waitinPanel, used here as the dialog content,
        // is created there.
        m_waitingDialog = new BlockableWaitingDialog(NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_BlockableWaitingDialog_Title"), waitinPanel, null);
        m_irMessagesListener = new IIRModuleMessageListener() {
            @Override
            public void notifyMessages(DatapointTypeBean dptIRMessages) {

                // Replaces the action map with the one reported by the controller and feeds it to
                // the icon converter. The delete button is enabled directly here rather than
                // through the selection handler.
                m_dptActions = dptIRMessages;
                iconConverter.setMapDpt(dptIRMessages.getValue());
                btnCancel.setEnabled(true);
            }

            @Override
            public void notifyOpEnd() {
                LOG.info("Scan.... finished (notifyOpEnd()).");
                // opEnd touches Swing components, so when the end is reported from another thread
                // the call is queued on the event dispatch thread.
                if (!java.awt.EventQueue.isDispatchThread()) {
                    java.awt.EventQueue.invokeLater(new Runnable() {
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
                // Marks the panel as failed so the wizard page flags errors in storeSettings.
                m_errors = true;
                ErrorManager.getDefault().notify(error.getException());
            }

            @Override
            public void notifyNewWarning(WarningBean warning) {
                LOG.info("Scan.... notify new warning.");
                // The warning becomes an alert in the global warning manager, and the capture is
                // not stopped.
                WarningManager.getDefault().addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
            }
        };

    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        waitinPanel = new JPanel();
        jPanel1 = new JPanel();
        btnStopCapture = new JButton();
        lblDlgMessage = new JLabel();
        lblDevice = new JLabel();
        lblDeviceDesc = new JLabel();
        lblActions = new JLabel();
        lblActionSel = new JLabel();
        btnRecode = new JButton();
        btnCancel = new JButton();
        jScrollPane1 = new JScrollPane();
        listActions = new JList<>();

        btnStopCapture.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_WaitingDialogButton")); // NOI18N
        btnStopCapture.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnStopCaptureActionPerformed(evt);
            }
        });
        jPanel1.add(btnStopCapture);

        lblDlgMessage.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_WaitingDialogMessage")); // NOI18N

        GroupLayout waitinPanelLayout = new GroupLayout(waitinPanel);
        waitinPanel.setLayout(waitinPanelLayout);
        waitinPanelLayout.setHorizontalGroup(
            waitinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(waitinPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(waitinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblDlgMessage)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                .addContainerGap())
        );
        waitinPanelLayout.setVerticalGroup(
            waitinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(waitinPanelLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(lblDlgMessage)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        lblDevice.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SelectIRPage_Device")); // NOI18N

        lblActions.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPage_Actions")); // NOI18N

        // Keeps lblActionSel showing the selected list element converted by actionConverter.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, listActions, ELProperty.create("${selectedElement}"), lblActionSel, BeanProperty.create("text"));
        binding.setConverter(actionConverter);
        bindingGroup.addBinding(binding);

        btnRecode.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPage_ButtonRecord")); // NOI18N
        // Record and delete start disabled and are enabled by the selection handler once an action
        // is selected.
        btnRecode.setEnabled(false);
        btnRecode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecodeActionPerformed(evt);
            }
        });

        btnCancel.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_ConfigureActionsPage_ButtonDelete")); // NOI18N
        btnCancel.setEnabled(false);
        btnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        // The model holds raw action keys as Strings; the renderer turns them into numbered,
        // converted text with an icon.
        listActions.setModel(new DefaultListModel());
        listActions.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listActions.setCellRenderer(new ConfigureActionsVisualPanel.ActionsListCellRenderer());
        listActions.setVisibleRowCount(12);
        listActions.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listActionsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listActions);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(lblActions, GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblActionSel, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btnRecode)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnCancel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblDevice)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblDeviceDesc, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(lblDeviceDesc, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                    .addComponent(lblDevice))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblActions)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addComponent(lblActionSel))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnCancel)
                            .addComponent(btnRecode))))
                .addContainerGap())
        );

        // Activates the selection-to-label binding once all components exist.
        bindingGroup.bind();
    }

    /**
     * Runs on every selection change. Record is enabled for any selection, while delete follows
     * the Boolean stored for the selected action, so with {Off=true, On=false} selecting On
     * disables delete. Clearing the selection disables record but leaves delete as it was.
     */
    private void listActionsValueChanged(ListSelectionEvent evt) {
        btnRecode.setEnabled(!listActions.isSelectionEmpty());

        if (!listActions.isSelectionEmpty()) {
            String actionSel = listActions.getSelectedValue().toString();
            // The selected element is expected to be a key of the map with a non-null value.
            Boolean activeAction = (Boolean) m_dptActions.getValue().get(actionSel);

            //the delete button is enabled only if the action is already associated to a IR message
            btnCancel.setEnabled(activeAction);
        }
    }

    /**
     * Resets the waiting dialog's text and stop button before starting a capture for the selected
     * action. This is reachable only with a selection, since record is disabled otherwise.
     */
    private void btnRecodeActionPerformed(ActionEvent evt) {
        String actionSel = listActions.getSelectedValue().toString();
        initCaptureIRMessageWaitingDialog();
        recodeAction(actionSel);
    }

    /**
     * Disabling the button prevents repeated stop requests. The dialog stays open until the
     * controller reports the end through notifyOpEnd, and a stop failure is reported without
     * closing it.
     */
    private void btnStopCaptureActionPerformed(ActionEvent evt) {

        try {
            btnStopCapture.setEnabled(false);
            lblDlgMessage.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_WaitingDialogStopMessage"));
            irModuleController.stopCaptureMessages();
        } catch (ApplicationLibrariesException ex) {
            ErrorManager.getDefault().notify(ex);
        }

    }

    /**
     * Reachable only when the selected action has a stored message, since the selection handler
     * enables delete only in that case.
     */
    private void btnCancelActionPerformed(ActionEvent evt) {
        String actionSel = listActions.getSelectedValue().toString();
        deleteAction(actionSel);
    }

    /**
     * Read by the wizard page on exit, so capture and delete failures reach the wizard descriptor.
     */
    boolean hasErrors() {
        return m_errors;
    }

    /**
     * Must be called before record or delete, because both use m_deviceKey.
     */
    public void initDevice(DeviceDescription device) {
        lblDeviceDesc.setText(CoreUtils.getDeviceName(device));
        m_deviceKey = new KnxDeviceKey(device.getIdDeviceDescription());
    }

    /**
     * Rebuilds the list from scratch: the keys are copied, sorted in natural String order and
     * added after the model is cleared. So {Vol+, On, Off} is shown as Off, On, Vol+, and calling
     * this again does not duplicate rows. The map also goes to the icon converter so the icons
     * match.
     */
    public void initActionValue(DatapointTypeBean dptActions) {

        m_dptActions = dptActions;
        iconConverter.setMapDpt(dptActions.getValue());
        List<String> actions = new ArrayList<>(dptActions.getValue().keySet());

        Collections.sort(actions);
        ((DefaultListModel) listActions.getModel()).clear();

        for (String action : actions) {
            ((DefaultListModel) listActions.getModel()).addElement(action);
        }
    }

    /**
     * The result always starts with the literal "empty", followed by each action whose Boolean is
     * true, in the map's iteration order. For {A=true, B=false, C=true} it yields empty, A and C,
     * and before any map is set it is just [empty].
     */
    public List<String> getActiveActions() {
        List<String> activeActions = new ArrayList<>();
        activeActions.add("empty");

        if (m_dptActions != null) {
            for (String action : m_dptActions.getValue().keySet()) {
                if ((Boolean) m_dptActions.getValue().get(action)) {
                    activeActions.add(action);
                }
            }
        }
        return activeActions;
    }

    /**
     * A previous stop disables the button and changes the message, so both are restored before
     * each new capture.
     */
    private void initCaptureIRMessageWaitingDialog() {
        lblDlgMessage.setText(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_WaitingDialogMessage"));
        btnStopCapture.setEnabled(true);
    }

    /**
     * Does nothing when the state check fails. The listener is registered before the dialog opens
     * and the capture starts, so every notification from this capture reaches it. If starting the
     * capture throws, the dialog is closed here instead of in opEnd.
     */
    private void recodeAction(final String action) {

        if (CheckStateUtil.checkStateAndShowMessage()) {

            irModuleController.addIRMessagesListener(m_irMessagesListener);

            m_waitingDialog.openNoWait();

            try {
                irModuleController.captureMessages(m_deviceKey, action);
            } catch (Exception e) {
                m_errors = true;
                m_waitingDialog.close();
                ErrorManager.getDefault().notify(e);
            }
        }
    }

    /**
     * Runs on the event dispatch thread. It unregisters the listener so later operations don't
     * reach this panel, closes the dialog, and refreshes the list so the rows are rendered again
     * with the updated map.
     */
    private void opEnd() {
        irModuleController.removeIRMessagesListener(m_irMessagesListener);
        m_waitingDialog.close();
        listActions.updateUI();
    }

    /**
     * Deletes the stored message for the action in the background, then reads the updated device.
     * The first datapoint with dpid dp_messaggi_ir becomes the new action map, and if there is
     * none the old map stays. Nothing runs when the state check fails.
     */
    private void deleteAction(final String action) {

        final BlockableWaitingDialog waitingDialog = AudioUtils.getAudioWaitingDialog();
        SwingWorker<Void, Void> deleteAction = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                try {
                    //delete the action
                    DeviceBean updateDevice = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler().deleteIRModuleMessages(m_deviceKey, action);

                    for (DatapointTypeBean dpt : updateDevice.getDatapointTypes()) {
                        String dpid = dpt.getDpid();
                        if (dpid.equals("dp_messaggi_ir")) {
                            m_dptActions = dpt;
                            iconConverter.setMapDpt(dpt.getValue());
                            break;
                        }
                    }
                } catch (Exception e) {
                    m_errors = true;
                    waitingDialog.close();
                    ErrorManager.getDefault().notify(e);
                }
                return null;
            }

            @Override
            protected void done() {
                // done runs on the event dispatch thread after the background work, whether it
                // succeeded or failed, and renders the list again with the new icons.
                listActions.updateUI();
                waitingDialog.close();
            }
        };

        if (CheckStateUtil.checkStateAndShowMessage()) {
            waitingDialog.openNoWait();
            deleteAction.execute();
        }
    }

    /**
     * Numbers rows from 1 and shows the converted text plus the state icon. For example, the
     * element "On" at index 0 is rendered as "1 - " followed by its converted name. Values that
     * are not Strings get empty text.
     */
    private class ActionsListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            // Reuses the default renderer for selection colours and the focus border, then
            // overrides the text and icon.
            JLabel renderer = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            String text = "";

            if (value instanceof String) {
                int idx = index + 1;
                text = idx + " - " + actionConverter.convertForward(value.toString());

                renderer.setIcon(iconConverter.convertForward(value.toString()));
            }

            renderer.setText(text);

            return renderer;
        }
    }
}
