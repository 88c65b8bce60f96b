/*
 * Lets the user find a device in the main explorer tree and select it, either manually, by waiting
 * for the plant's maintenance handler to report a device, or automatically, from a four-digit
 * hexadecimal physical address typed by the user. Selecting the manual radio button starts
 * openManualAsyncOp on a SwingWorker, and selecting the automatic one stops any running
 * asynchronous operation through close(). The Start button runs okOperation on a SwingWorker,
 * which checks the address against the current plant's devices and setups before calling
 * openNodeWithDialog. Both paths end in openNode, which switches to the topological perspective,
 * polls until the node appears and selects it. On success the enclosing window is hidden, and a
 * failed manual run falls back to automatic mode.
 */
package crs.etpro.maintenance.dialog.locate;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.device.model.DeviceInterfaceNode;
import crs.etpro.device.model.DeviceNode;
import crs.etpro.device.model.SetupNode;
import crs.etpro.functional.actions.perspectives.SwitchFunctionalAction;
import crs.etpro.maintenance.MaintenanceUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.topologic.actions.perspectives.SwitchTopologicalAction;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

/**
 * Apart from its widgets, the panel only keeps the container reference; the outcome of each locate
 * run lives in local variables, so nothing carries over from one run to the next.
 */
public class SetLocatePanel extends javax.swing.JPanel {

    /**
     * Component hosting this panel; open and closeDialog use it directly when it is a Window,
     * otherwise its window ancestor, while the Cancel handler hides the component itself.
     */
    private Component m_container;
    /**
     * Instance field initializers run before the constructor body, so the bundle is already loaded
     * when initComponents reads labels from it.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private javax.swing.JButton m_btnCancel;
    private javax.swing.ButtonGroup m_btnGroupManualAutomatic;
    private javax.swing.JButton m_btnStart;
    private javax.swing.JFormattedTextField m_deviceAddr;
    private javax.swing.JLabel m_lblAddressToLocate;
    private javax.swing.JLabel m_lblInstructionsXManual;
    private javax.swing.JPanel m_pnlButtonsBelow;
    private javax.swing.JRadioButton m_radioAutomatic;
    private javax.swing.JRadioButton m_radioManual;

    /**
     * Creates new form SetLocatePanel
     */
    public SetLocatePanel(Component container) {
        m_container = container;

        initComponents();

        // Brings the enabled state of the widgets in line with the default selection made in
        // initComponents, which is automatic mode.
        updateRadioButton();
    }

    /**
     * Shows the window that holds the panel; if the container is not inside any window,
     * getWindowAncestor returns null and nothing happens.
     */
    protected void open() {
        Window window = null;
        if (m_container instanceof Window) {
            window = (Window) m_container;
        } else {
            window = SwingUtilities.getWindowAncestor(m_container);
        }
        if (window != null) {
            window.setVisible(true);
        }
    }

    /**
     * Stops any asynchronous maintenance operation still running, such as a pending manual
     * localization, and logs whatever it throws instead of propagating it.
     */
    protected void close() {
        CoreUtils.stopAsyncOpAndLogException();
    }

    /**
     * Mirror of open: hides the same window that open would show, and does nothing if no window
     * can be found.
     */
    private void closeDialog() {
        Window window = null;
        if (m_container instanceof Window) {
            window = (Window) m_container;
        } else {
            window = SwingUtilities.getWindowAncestor(m_container);
        }
        if (window != null) {
            window.setVisible(false);
        }
    }

    /**
     * In manual mode only the instructions label is enabled; in automatic mode the address label,
     * the editable address field and the Start button are enabled instead.
     */
    private void updateRadioButton() {
        boolean isManual = m_radioManual.isSelected();

        m_lblInstructionsXManual.setEnabled(isManual);
        m_lblAddressToLocate.setEnabled(!isManual);
        m_deviceAddr.setEditable(!isManual);
        m_btnStart.setEnabled(!isManual);
    }

    /**
     * Runs on a SwingWorker thread and blocks while it waits for the user, so it must not run on
     * the event thread. Flow: request manual localization, wait for the press-button dialog to
     * close, check how it closed and what the observer received, then navigate to the reported
     * address. Any failure ends with the radio button back on automatic.
     */
    private void openManualAsyncOp() {

        // If the state check fails, the panel returns to automatic mode before any dialog is
        // opened or any request is issued.
        if (!CheckStateUtil.checkStateAndShowMessage()) {
            goToAutomaticMode();
            return;
        }

        MaintenanceUtils.handleUsbAddress();

        boolean allOk = true;

        BlockableWaitingDialog dialogPressConfBtn = null;
        String title = RESOURCE_BUNDLE.getString("CBX_Locate_Maunal_WaitingDialogTitle");
        JLabel messageLabel = new JLabel();
        MaintenanceUtils.setLabelWaiting(messageLabel);
        String cancelBtn = RESOURCE_BUNDLE.getString("CBX_Locate_Maunal_WaitingDialogCancel");
        // The dialog carries a cancel button, so the user can abort the wait; its closing state is
        // read after waitForClose to tell a cancel from a normal end.
        dialogPressConfBtn = BlockableWaitingDialog.createWaitingDialog(title, messageLabel, cancelBtn);
        // openNoWait returns immediately, so the localization request below can be issued while
        // the dialog is showing.
        dialogPressConfBtn.openNoWait();

        DeviceBeanObserver observer = null;
        // The observer gets the dialogs grouped by outcome: end of operation and new result share
        // the press-button dialog, warnings get none, and the fatal-error array is the very same
        // array instance as the end-of-operation one.
        BlockableWaitingDialog[] toOpEndArray = {dialogPressConfBtn};
        BlockableWaitingDialog[] toNewResultArray = {dialogPressConfBtn};
        BlockableWaitingDialog[] toWarningArray = {};
        BlockableWaitingDialog[] toFatalErrorArray = toOpEndArray;

        observer = new DeviceBeanObserver(toOpEndArray, toNewResultArray,
                toWarningArray, toFatalErrorArray);
        try {
            CoreUtils.getPlantLibrary().getMaintenanceHandler().localizeDevicesManuallyMode(observer);
        } catch (ModelException ex) {
            Logger.getAnonymousLogger().log(Level.INFO, "", ex);
            // If the request cannot even be started, the press-button dialog is closed here;
            // otherwise the waitForClose below would keep waiting on it.
            openFatalErrorDialog();
            dialogPressConfBtn.close();
            allOk = false;
        }

        // Blocks this worker thread until the press-button dialog has been closed, whatever closed
        // it.
        dialogPressConfBtn.waitForClose();

        // A second, plain waiting dialog covers the time spent switching perspective and searching
        // the tree; it is closed near the end whatever the outcome.
        BlockableWaitingDialog waitingDialog = createWaitingDialog();
        waitingDialog.openNoWait();

        BlockableWaitingDialog.State dialogState = dialogPressConfBtn.getState();
        // Closing the dialog with its cancel button or the window's close box counts as an abort,
        // so no observer result is looked at.
        allOk = allOk
                && dialogState != BlockableWaitingDialog.State.Canceled
                && dialogState != BlockableWaitingDialog.State.XClosed;

        if (allOk) {
            // A fatal result is reported with the most specific message available, based on the
            // exception type, and always makes the run fail.
            if (observer.getResultState() == DeviceBeanObserver.ResultState.FatalError) {
                ModelException ex = observer.getError().getException();
                String msg = "";
                if (ex instanceof DevicesWithTheSameAddressException) {
                    DevicesWithTheSameAddressException dex = (DevicesWithTheSameAddressException) ex;
                    // The reported address 255 gets its own message; any other duplicated address
                    // goes through the generic notify.
                    if (dex.getAddress() == 255) {
                        msg = RESOURCE_BUNDLE.getString("Error_DevicesWithTheSameAddressException_NullAddress");
                        ErrorManager.getDefault().showErrorMsg(ex, msg);
                    } else {
                        ErrorManager.getDefault().notify(ex);
                    }
                } else if (ex instanceof UnexpectedDeviceException) {
                    msg = MaintenanceUtils.getMessageUnexpectedError((UnexpectedDeviceException) ex);
                    ErrorManager.getDefault().showErrorMsg(ex, msg);

                } else {
                    openFatalErrorDialog();
                }

                allOk = false;
            }

            // A reported device that is missing from the database also ends the run, with the same
            // message the automatic path uses for an unknown address.
            if (observer.getResultState() == DeviceBeanObserver.ResultState.DeviceNotPresentInDB) {
                openDeviceNotPresentInDBDialog();
                allOk = false;
            }
        }

        if (allOk) {
            // A null result, with no fatal error and no missing-device state, still counts as a
            // failure.
            DeviceBean deviceBean = observer.getNewResult();

            if (deviceBean != null) {
                allOk = openNode(deviceBean.getAddress());
            } else {
                allOk = false;
            }
        }

        // Selecting the automatic radio button also fires its item listener, which calls close()
        // as well.
        if (!allOk) {
            goToAutomaticMode();
        }

        // The asynchronous operation is stopped before the waiting dialog is closed, on both
        // success and failure.
        close();

        waitingDialog.close(500);

        // The locate window is only hidden when the node was found and selected; on failure it
        // stays open in automatic mode.
        if (allOk) { //Close the "Localize" panel
            closeDialog();
        }
    }

    private void goToAutomaticMode() {
        m_radioAutomatic.setSelected(true);
    }

    /**
     * Runs on the SwingWorker started by the Start button. An incomplete address, an address
     * unknown to the plant and a database error each end in an error dialog and no navigation.
     */
    private void okOperation() {
        if (!m_deviceAddr.isEditValid()) {
            String message = RESOURCE_BUNDLE.getString("LBL_Locate_Automatic_NoAddrError");
            ErrorManager.getDefault().showErrorDialog(message);
            return;
        }

        // The mask admits only four hexadecimal characters, so parsing in base 16 cannot fail
        // here; for example "1A2F" gives 6703 and "00FF" gives 255.
        Integer addr = Integer.parseInt(m_deviceAddr.getText(), 16);
        try {
            if (isDeviceInPlant(addr)) {
                automaticOperation(addr);
            } else {
                String message = RESOURCE_BUNDLE.getString("LBL_Locate_Automatic_DeviceNotPresentInPlantError");
                ErrorManager.getDefault().showErrorDialog(message);
            }
        } catch (SQLException ex) {
            Logger.getAnonymousLogger().log(Level.INFO, "Db Error", ex);
            String message = RESOURCE_BUNDLE.getString("CBX_Locate_FatalError");
            ErrorManager.getDefault().showErrorDialog(message);
        }
    }

    /**
     * Plain devices are scanned first, then setups, and the first matching physical address
     * returns true; a plant with neither returns false. Database access can throw SQLException,
     * which okOperation handles.
     */
    private boolean isDeviceInPlant(int addr) throws SQLException {
        Impianto plant = CoreUtils.getCurrentPlant();

        for (DeviceDescription deviceDescription : plant.getDevices()) {
            if (deviceDescription.getPhysicalAddress().equals(addr)) {
                return true;
            }
        }

        for (Setup setup : plant.getCentrali()) {
            if (setup.getPhysicalAddress().equals(addr)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the manual path, a failure here leaves the radio selection unchanged; the user sees
     * the error dialog shown by openNode.
     */
    private void automaticOperation(Integer addr) {
        boolean allOk = true;

        allOk = openNodeWithDialog(addr);

        if (allOk) { //Close the "Localize" panel
            closeDialog();
        }
    }

    /**
     * Two phases: first make sure the topological perspective is active, then repeatedly look for
     * the node, because the tree may still be rebuilding after the switch. Blocks for many seconds
     * in the worst case, so it is only called from background threads.
     */
    private boolean openNode(int devAddr) {
        boolean opened = false;

        //SWITCH TO THE TOPOLOGIC PERSPECTIVE, WITH GROWING TIMEOUTS
        for (int factor = 1; factor <= 8 * 2 + 1 && !opened; factor *= 2) {
            opened = openExplorerManagerPerspective(factor * 1000);
        }

        // A failed perspective switch is only logged; the node search below still runs, since the
        // node may already be reachable.
        if (!opened) {
            Logger.getAnonymousLogger().log(Level.INFO, "Can not swithc explorer manager from functional to topologic");
        }

        //WAIT FOR THE REFRESH OF THE TREE
        for (int attempt = 1; attempt <= 10; attempt++) {
            try {
                Thread.sleep(attempt * 1000); //It may take some time
            } catch (InterruptedException ex) {
                Logger.getAnonymousLogger().log(Level.INFO, "", ex);
            }

            opened = openNodeInExplorerManager(devAddr);

            if (opened) {
                break;
            }
        }

        // The error dialog is shown here, so callers only need the boolean result.
        if (!opened) {
                String message = RESOURCE_BUNDLE.getString("LBL_Locate_Automatic_CanNotOpenDeviceError");
                ErrorManager.getDefault().showErrorDialog(message);
        }

        return opened;
    }

    @SuppressWarnings("SleepWhileInLoop")
    private boolean openNodeWithDialog(int devAddr) {
        BlockableWaitingDialog waitingDialog = createWaitingDialog();
        waitingDialog.openNoWait();

        boolean opened = openNode(devAddr);

        waitingDialog.close();

        return opened;
    }

    /**
     * Starts the topological action only when it is not already marked selected, then polls until
     * the functional action reports that it is no longer selected, which counts as a finished
     * switch.
     */
    private boolean openExplorerManagerPerspective(int timeout) {
        final int MIN_SLEEP_TIME = 200;
        //SWITCH TO THE TOPOLOGIC PERSPECTIVE (if necessary)
        SwitchTopologicalAction topologicAction = SwitchTopologicalAction.get(SwitchTopologicalAction.class);
        Boolean actionSelectedState = (Boolean) topologicAction.getValue(Action.SELECTED_KEY);
        if (!Boolean.TRUE.equals(actionSelectedState)) {
            topologicAction.performAction();
            // The selected flag is set right after the action runs, so a later call sees it as
            // selected and does not start the action again.
            topologicAction.putValue(Action.SELECTED_KEY, Boolean.TRUE);
        }

        //WAIT FOR THE REFRESH OF THE TREE
        for (int index = 0; index < timeout / MIN_SLEEP_TIME; index++) {
            try {
                Thread.sleep(MIN_SLEEP_TIME); //It may take some time
            } catch (InterruptedException ex) {
                Logger.getAnonymousLogger().log(Level.INFO, "", ex);
            }

            //CHECK IF THE PERSPECTIVE HAVE CHANGED
            SwitchFunctionalAction functionalAction = SwitchFunctionalAction.get(SwitchFunctionalAction.class);
            boolean isChanged = !(Boolean) functionalAction.getValue(Action.SELECTED_KEY);

            if (isChanged) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches the whole tree under the main explorer's root context and, on a match, makes that
     * node both the explored context and the single selection.
     */
    private boolean openNodeInExplorerManager(int devAddr) {
        ExplorerManager exm = GlobalExplorersManager.getMainExplorerManager();
        Node rootNode = exm.getRootContext();

        //FIND THE NODE WITH THE ADDRESS
        DeviceInterfaceNode deviceNode = findNode(rootNode, devAddr);

        //SELECT THE NODE AND SHOW IT
        if (deviceNode != null) {
            try {
                DeviceInterfaceNode[] nodesToSelect = {deviceNode};
                // A rejected selection is only logged and reported as false, so the retry loop in
                // openNode tries again after its next wait.
                exm.setExploredContextAndSelection(deviceNode, nodesToSelect);

                return true;
            } catch (IllegalArgumentException ex) {
                Logger.getAnonymousLogger().log(Level.WARNING, "", ex);
            } catch (PropertyVetoException ex) {
                Logger.getAnonymousLogger().log(Level.WARNING, "", ex);
            }
        }

        return false;
    }

    /**
     * Depth-first search in child order that returns the first DeviceNode or SetupNode whose
     * physical address matches. Device and setup nodes are treated as leaves: their children are
     * never searched, even when the address does not match. A node whose device or configurator is
     * null never matches.
     */
    private DeviceInterfaceNode findNode(Node rootNode, int searchedAddr) {
        if (rootNode instanceof DeviceNode) {
            DeviceDescription dev = ((DeviceNode) rootNode).getDevice();
            if (dev != null && searchedAddr == dev.getPhysicalAddress()) {
                return (DeviceNode) rootNode;
            }
        } else if (rootNode instanceof SetupNode) {
            Setup configurator = ((SetupNode) rootNode).getConfigurator();
            if (configurator != null && searchedAddr == configurator.getPhysicalAddress()) {
                return (SetupNode) rootNode;
            }
        } else {
            // Any other node is only a container: its children are searched in order and the first
            // hit is passed back up.
            Children children = rootNode.getChildren();
            Node[] nodes = children.getNodes();
            for (Node node : nodes) {
                DeviceInterfaceNode foundedNode = findNode(node, searchedAddr);
                if (foundedNode != null) {
                    return foundedNode;
                }
            }
        }

        return null;
    }

    /**
     * Title and message both come from the bundle, and this dialog has no cancel button.
     */
    private BlockableWaitingDialog createWaitingDialog() {
        String title = RESOURCE_BUNDLE.getString("CBX_Locate_Maunal_WaitingDialogTitle");
        String message = RESOURCE_BUNDLE.getString("CBX_Locate_Maunal_WaitingDialog");

        return BlockableWaitingDialog.createWaitingDialog(title, message);
    }

    private void openFatalErrorDialog() {
        String message = RESOURCE_BUNDLE.getString("CBX_Locate_FatalError");
        ErrorManager.getDefault().showErrorDialog(message);
    }

    private void openDeviceNotPresentInDBDialog() {
        String message = RESOURCE_BUNDLE.getString("LBL_Locate_Automatic_DeviceNotPresentInPlantError");
        ErrorManager.getDefault().showErrorDialog(message);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        m_btnGroupManualAutomatic = new javax.swing.ButtonGroup();
        m_radioManual = new javax.swing.JRadioButton();
        m_btnGroupManualAutomatic.add(m_radioManual);
        m_pnlButtonsBelow = new javax.swing.JPanel();
        m_btnCancel = new javax.swing.JButton();
        m_lblInstructionsXManual = new javax.swing.JLabel();
        m_radioAutomatic = new javax.swing.JRadioButton();
        m_btnGroupManualAutomatic.add(m_radioAutomatic);
        m_lblAddressToLocate = new javax.swing.JLabel();
        m_btnStart = new javax.swing.JButton();
        m_deviceAddr = new javax.swing.JFormattedTextField();

        m_btnGroupManualAutomatic.add(m_radioManual);

        m_radioManual.setText(RESOURCE_BUNDLE.getString("CBX_Locate_Maunal")); // NOI18N
        m_radioManual.setName("m_radioManual"); // NOI18N
        m_radioManual.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_radioManualItemStateChanged(evt);
            }
        });

        m_pnlButtonsBelow.setMinimumSize(new java.awt.Dimension(100, 10));
        m_pnlButtonsBelow.setName("m_pnlButtonsBelow"); // NOI18N
        m_pnlButtonsBelow.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 5));

        m_btnCancel.setText(RESOURCE_BUNDLE.getString("BTN_Locate_Close")); // NOI18N
        m_btnCancel.setActionCommand("Annulla");
        m_btnCancel.setName("m_btnCancel"); // NOI18N
        m_btnCancel.setPreferredSize(new java.awt.Dimension(85, 23));
        m_btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnCancelActionPerformed(evt);
            }
        });
        m_pnlButtonsBelow.add(m_btnCancel);

        m_lblInstructionsXManual.setText(RESOURCE_BUNDLE.getString("LBL_Locate_Manual")); // NOI18N
        m_lblInstructionsXManual.setEnabled(false);
        m_lblInstructionsXManual.setName("m_lblInstructionsXManual"); // NOI18N

        m_btnGroupManualAutomatic.add(m_radioAutomatic);
        // Automatic is selected before its item listener is attached, so building the form
        // triggers no handler.
        m_radioAutomatic.setSelected(true);
        m_radioAutomatic.setText(RESOURCE_BUNDLE.getString("CBX_Locate_Automatic")); // NOI18N
        m_radioAutomatic.setName("m_radioAutomatic"); // NOI18N
        m_radioAutomatic.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_radioAutomaticItemStateChanged(evt);
            }
        });


        m_lblAddressToLocate.setText(RESOURCE_BUNDLE.getString("LBL_Locate_Automatic")); // NOI18N
        m_lblAddressToLocate.setEnabled(false);
        m_lblAddressToLocate.setName("m_lblAddressToLocate"); // NOI18N

        m_btnStart.setText(RESOURCE_BUNDLE.getString("BTN_Locate_Ok")); // NOI18N
        m_btnStart.setName("m_btnStart"); // NOI18N
        m_btnStart.setPreferredSize(new java.awt.Dimension(85, 23));
        m_btnStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btnStartActionPerformed(evt);
            }
        });

        try {
            // The mask accepts exactly four hexadecimal characters. Committing on each edit keeps
            // isEditValid false while the mask is only partly filled.
            javax.swing.text.MaskFormatter addrFormatter = new javax.swing.text.MaskFormatter("HHHH");
            addrFormatter.setCommitsOnValidEdit(true);
            m_deviceAddr.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(addrFormatter));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }
        m_deviceAddr.setName("m_deviceAddr"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(m_radioAutomatic)
                    .addComponent(m_radioManual)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(m_lblInstructionsXManual, javax.swing.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(m_lblAddressToLocate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(m_deviceAddr, javax.swing.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(m_btnStart, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addComponent(m_pnlButtonsBelow, javax.swing.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_radioManual)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_lblInstructionsXManual)
                .addGap(18, 18, 18)
                .addComponent(m_radioAutomatic)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(m_lblAddressToLocate)
                    .addComponent(m_deviceAddr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_btnStart, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 64, Short.MAX_VALUE)
                .addComponent(m_pnlButtonsBelow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Stops any running asynchronous operation before hiding the container component itself;
     * unlike closeDialog, it does not look for a window ancestor.
     */
    private void m_btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btnCancelActionPerformed
        close();
        
        m_container.setVisible(false);
    }//GEN-LAST:event_m_btnCancelActionPerformed

    private void m_btnStartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btnStartActionPerformed
        // okOperation waits on perspective switches and tree refreshes, so it runs off the event
        // thread. Errors are passed to the ErrorManager and then rethrown, which stores them in
        // the worker's result.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                try {
                    okOperation();
                } catch (Exception e) {
                    ErrorManager.getDefault().notify(e);
                    throw e;
                } catch (Error e) {
                    ErrorManager.getDefault().notify(e);
                    throw e;
                }

                return null;
            }
        };
        worker.execute();
    }//GEN-LAST:event_m_btnStartActionPerformed

    /**
     * Runs on every change of the manual button, both selection and deselection, but a
     * localization is only started when it has just become selected.
     */
    private void m_radioManualItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_m_radioManualItemStateChanged
        updateRadioButton();
        
        if (m_radioManual.isSelected()) {
            SwingWorker worker = new SwingWorker() {

                @Override
                protected Object doInBackground() throws Exception {
                    try {
                        // Waits briefly before starting the manual operation; any exception from
                        // the sleep is ignored, so the operation always goes on.
                        Thread.yield();
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }

                    openManualAsyncOp();

                    return null;
                }
            };
            worker.execute();
        }
    }//GEN-LAST:event_m_radioManualItemStateChanged

    /**
     * Switching to automatic mode, whether by the user or by goToAutomaticMode, stops any manual
     * localization still in progress.
     */
    private void m_radioAutomaticItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_m_radioAutomaticItemStateChanged
        updateRadioButton();
        if (m_radioAutomatic.isSelected()) {
            close();
        }
    }//GEN-LAST:event_m_radioAutomaticItemStateChanged

}
