/*
 * Shows a read-only table for a wizard page, with one row per functional block: its address, its
 * device and the block itself. It also holds header labels, a feedback label, and delete and
 * property buttons. Rows come in through addRow, which uses hasFb to merge a block that is already
 * listed. The cell renderers turn the stored beans into hex addresses and localized names, and
 * resolve polymorphic blocks through the plant library's handler. Each button stops any running
 * asynchronous plant-library operation and then opens a dialog kept in m_dialog. deleteSelectedRow
 * calls the subclass's deleteFB before it drops the row. setLabels supplies the centrale id and
 * application type passed on to the dialogs and deleteFB; until it runs they hold 0 and null.
 */
package crs.etpro.configure.wizard;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractDlgSetOption;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public abstract class ConfigureFBPanel extends javax.swing.JPanel {

    /**
     * Shared wizard bundle for every label, column header and message text in this panel.
     */
    private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
    /**
     * The main window, used as the owner of the delete and set-property dialogs.
     */
    private java.awt.Frame PARENT = WindowManager.getDefault().getMainWindow();
    /**
     * The most recently opened dialog; it is replaced on each button press and reset to null only
     * by clearDialog.
     */
    private AbstractDlgSetOption m_dialog;
    /**
     * Filled by setLabels and passed unchanged to both dialogs and to deleteFB; it stays 0 until
     * setLabels is called.
     */
    private int m_idCentraleByMe;
    private ConfiguratorBean.ApplicationType m_application;
    private static final Logger LOG = Logger.getLogger(ConfigureFBPanel.class.getName());

    // Creates new form ConfigureFBPanel

    /**
     * Costruttore.
     */
    public ConfigureFBPanel() {

        // generated code
        initComponents();

        // Starts with the feedback label showing the press-button text and icon.
        this.showPressButtonLabel();

        // The handler is fetched once here and captured by the functional-block renderer, which
        // asks it on every repaint.
        final IPolymorphicFbsHandler polymorphicFbsHandler
                = CoreUtils.getPlantLibrary()
                .getAnomalousDevicesHandler()
                .getPolymorphicFbsHandler();

        // Runs after initComponents, so it overrides that method's setColumnSelectionAllowed(true)
        // and clicks select whole rows.
        table.setColumnSelectionAllowed(false);
        TableColumnModel columns = table.getColumnModel();
        columns.getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // Column 0 holds the Integer address that addRow takes from the device, shown in
                // hex; a null cell renders empty.
                Integer device = (Integer) value;
                this.setText(device == null ? "" : CoreUtils.getHexAddress(device));
            }
        });
        columns.getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // Column 1 holds the DeviceBean; its name is used as a key into the core bundle,
                // so a device whose name has no entry there makes getString throw.
                DeviceBean device = (DeviceBean) value;
                this.setText(device == null ? ""
                        : NbBundle.getBundle("crs/etpro/core/Bundle").getString(
                                device.getName()));
            }
        });
        columns.getColumn(2).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // Column 2 holds the FunctionalBlockBean; the text is built as fbid, " - ", then
                // the localized name. For example, block 3 whose name key maps to "Light" shows "3
                // - Light".
                FunctionalBlockBean fb = this.getCustomFb((FunctionalBlockBean) value);
                try {
                    this.setText(fb == null ? "" : fb.getFbid()
                            + " - "
                            + NbBundle.getBundle("crs/etpro/core/Bundle").getString(
                                    fb.getName()));
                }
                catch (MissingResourceException mre) {
                    // A missing name key is only logged, and the cell text is not set for this
                    // value.
                    LOG.log(Level.SEVERE, "Error in fb " + fb + " missed fb name", mre);
                }
            }

            // Finds the device for the block by scanning the table rows. If that device has
            // polymorphic blocks, the block to show is the one the handler would persist. A lookup
            // failure, an unknown block or a null block all fall back to the block as stored.
            private FunctionalBlockBean getCustomFb(FunctionalBlockBean fb) {
                DeviceBean device = getDeviceTable(fb);
                if ( device != null && polymorphicFbsHandler.hasPolymorphicFbs(device)) {
                    try {
                        return polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb);
                    }
                    catch (ModelException ex) {
                        return fb;
                    }
                }
                else {
                    return fb;
                }
            }
        });
    }

    /**
     * Clears all
     */
    public void clearRows() {
        // Empties the backing row vector in place and then notifies the view; the delete and
        // property buttons keep their current enabled state.
        DefaultTableModel tableModel = (DefaultTableModel) this.table.getModel();
        tableModel.getDataVector().removeAllElements();
        tableModel.fireTableDataChanged();
    }

    /**
     * Initializes the labels.
     *
     * @param idCentrale
     *
     * @param index
     *
     * @param name
     *
     * @param currentAreaLine
     */
    public void setLabels(Integer idCentrale,
            ConfiguratorBean.ApplicationType appType,
            Integer index,
            String name,
            Pair<Integer, Integer> currentAreaLine) {

        // index must be non-null, and so must idCentrale, because it is unboxed into an int field.
        this.indexLabel.setText(index.toString());
        this.nameLabel.setText(name);
        this.nameLabel.setToolTipText(name);
        this.m_application = appType;
        this.m_idCentraleByMe = idCentrale;

        // When no area/line pair is given, the label keeps whatever text it had, initially the
        // bare area-line caption set in initComponents.
        if (currentAreaLine != null) {
            // Sets label for commands
            String text = RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_AreaLineLabel") + " " + currentAreaLine.toString();
            this.lblAreaLine.setText(text);
        }
    }

    /**
     * Sets the context label.
     *
     * @param context
     */
    public void setContextLabel(String context) {
        // Shown in bold; the delete and set-property dialogs read this text back as their context.
        this.contextLabel.setText(context);
    }

    // WARNING: DO NOT MODIFY THIS CODE. The content of this method is always
    // regenerated by the FormEditor.
    private void initComponents() {//GEN-BEGIN:initComponents
        contextLabel = new javax.swing.JLabel();
        indexLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        deleteButton = new javax.swing.JButton();
        scrollPanel = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        propertyButton = new javax.swing.JButton();
        lblAreaLine = new javax.swing.JLabel();
        m_feedbackLabel = new javax.swing.JLabel();

        contextLabel.setFont(new java.awt.Font("Tahoma", 1, 11));
        contextLabel.setText("");

        indexLabel.setText("");

        nameLabel.setText("");
        nameLabel.setAutoscrolls(true);

        // Both buttons start disabled and are enabled by addRow once a row exists.
        deleteButton.setText(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_DeleteDeviceButton"));
        deleteButton.setEnabled(false);
        deleteButton.setPreferredSize(new java.awt.Dimension(90, 23));
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        // Column order is address, device, functional block; every handler and helper below reads
        // cells by these indexes 0, 1 and 2.
        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "Address", "Device", "Functional Block"
                }
        ) {

            @SuppressWarnings("unchecked")
            Class[] types       = new Class[]{
                Object.class, java.lang.String.class, Object.class
            };
            boolean[] canEdit   = new boolean[]{
                false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return this.types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // No cell is ever editable, so rows change only through addRow, hasFb, setValueAt
                // from the property handler, deleteSelectedRow and clearRows.
                return this.canEdit[columnIndex];
            }
        });
        table.setColumnSelectionAllowed(true);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        scrollPanel.setViewportView(table);
        table.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The address column is pinned at 65 pixels; the other two share the remaining width.
        table.getColumnModel().getColumn(0).setMinWidth(65);
        table.getColumnModel().getColumn(0).setPreferredWidth(65);
        table.getColumnModel().getColumn(0).setMaxWidth(65);
        table.getColumnModel().getColumn(0).setHeaderValue(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_ColumnAddress"));
        table.getColumnModel().getColumn(1).setHeaderValue(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_ColumnDevice"));
        table.getColumnModel().getColumn(2).setHeaderValue(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_ColumnFunctionalBlock"));

        propertyButton.setText(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_ChangePropertyButton"));
        propertyButton.setEnabled(false);
        propertyButton.setPreferredSize(new java.awt.Dimension(90, 23));
        propertyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                propertyButtonActionPerformed(evt);
            }
        });

        lblAreaLine.setText(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_AreaLineLabel"));

        m_feedbackLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Same text and icon that showPressButtonLabel sets, so the label starts in the
        // press-button state.
        m_feedbackLabel.setIcon(CoreUtils.getPressButtonIcon());
        m_feedbackLabel.setText(RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_PressButton"));
        m_feedbackLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        m_feedbackLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(contextLabel)
                .addGap(18, 18, 18)
                .addComponent(indexLabel)
                .addGap(18, 18, 18)
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(propertyButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(contextLabel)
                .addGap(18, 18, 18)
                .addComponent(indexLabel))
                .addComponent(lblAreaLine))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_feedbackLabel, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(contextLabel)
                .addComponent(indexLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addComponent(nameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblAreaLine)
                .addComponent(m_feedbackLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(propertyButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }//GEN-END:initComponents

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // While button code is disabled the click is ignored, even if the button is enabled.
        if (isButtonsCodeDisabled()) {
            return;
        }

        // The table uses single selection, so this is the one chosen row, or -1 when nothing is
        // selected.
        int selectedRow = this.table.getSelectedRow();

        // Checks
        if (selectedRow < 0) {
            // With no selection only an information box is shown and no dialog is created.
            String message = RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_NoRowSelect");
            JOptionPane.showMessageDialog(null, message, "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Defines dialog title
        String locTitle = RESOURCE_BUNDLE.getString("DLG_RemoveDevice_Title");

        // Gets device and fb
        DeviceBean device = (DeviceBean) this.table.getModel().getValueAt(selectedRow, 1);
        // Cells are read from the model by column index, matching the order addRow writes them in.
        FunctionalBlockBean fb = (FunctionalBlockBean) this.table.getModel().getValueAt(selectedRow, 2);

        // Launches Configure wizard forms
        this.m_dialog = new DlgDelete(this.PARENT, false, this.contextLabel.getText(),
                this.indexLabel.getText(), this.nameLabel.getText(), device, fb,
                this.m_idCentraleByMe, this.m_application, this);

        // Uses correct title
        this.m_dialog.setTitle(locTitle);

        // Centers the dialog relatively to this panel
        this.m_dialog.setLocationRelativeTo(this);
        // The dialog is shown only after the asynchronous operation has stopped.
        try {
            // Stops any  operation running in the CoreLib.
            try {
                // Any running asynchronous plant-library operation is stopped first, so it does
                // not run alongside the dialog.
                CoreUtils.getPlantLibrary().stopAsyncOp();
            }
            catch (NoExecutingAsyncOpException excNoExec) {
                // Having nothing to stop is accepted only if the library also reports the
                // operation as finished; otherwise an exception is thrown instead of showing the
                // dialog.
                if (!CoreUtils.getPlantLibrary().isAsyncOpFinished()) {
                    throw new AlreadyExecutingAsyncOpException("NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly "
                            + "plantLibrary.isAsyncOpFinished() returns false.");
                }
            }
            this.m_dialog.setVisible(true);
        }
        catch (ModelException ex) {
            // A stop failure is reported through the error manager, and the dialog stays hidden.
            ErrorManager.getDefault().notify(ex);
        }
    }                                            

    private void propertyButtonActionPerformed(java.awt.event.ActionEvent evt) {                                               
        // Same guard, selection check and stop sequence as the delete handler, but with a fresh
        // copy of the device.
        if (isButtonsCodeDisabled()) {
            return;
        }

        int selectedRow = this.table.getSelectedRow();

        // Checks
        if (selectedRow < 0) {
            String message = RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePanel_NoRowSelect");
            JOptionPane.showMessageDialog(null, message, "", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Defines dialog title
        String locTitle = RESOURCE_BUNDLE.getString("DLG_SetProperty_Title");

        // Gets device and fb
        DeviceBean device = (DeviceBean) this.table.getModel().getValueAt(selectedRow, 1);
        // The block comes straight from the table; only the device is reloaded below.
        FunctionalBlockBean fb = (FunctionalBlockBean) this.table.getModel().getValueAt(selectedRow, 2);

        // The device is looked up again in the plant library by its key, and the table cell is
        // overwritten so the row shows the current bean. If the lookup fails the error is reported
        // and the dialog still opens with the device the table had.
        try {
            // Dereferences the selected device.
            device = CoreUtils.getPlantLibrary().getDevice(CoreUtils.getPlantLibrary().getDeviceKey(device));

            // Also refrehes the table.
            this.table.setValueAt(device, selectedRow, 1);
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        // Launches Configure wizard forms
        this.m_dialog = new DlgSetProperty(this.PARENT, false, this.contextLabel.getText(),
                this.indexLabel.getText(), this.nameLabel.getText(), device, fb,
                this.m_idCentraleByMe);

        // Uses correct title
        this.m_dialog.setTitle(locTitle);

        // Centers the dialog relatively to this panel
        this.m_dialog.setLocationRelativeTo(this);
        try {
            // Stops any  operation running in the CoreLib.
            try {
                // Stops the running asynchronous operation before the property dialog opens.
                CoreUtils.getPlantLibrary().stopAsyncOp();
            }
            catch (NoExecutingAsyncOpException excNoExec) {
                // Same consistency check as in the delete handler: no running operation must mean
                // a finished one.
                if (!CoreUtils.getPlantLibrary().isAsyncOpFinished()) {
                    throw new AlreadyExecutingAsyncOpException("NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly "
                            + "plantLibrary.isAsyncOpFinished() returns false.");
                }
            }
            // Opens the dialog only when the stop succeeded or nothing was running.
            this.m_dialog.setVisible(true);
        }
        catch (ModelException ex) {
            // Reports any stop failure; in that case the dialog remains hidden.
            ErrorManager.getDefault().notify(ex);
        }
    }                                              

    /**
     * Linear scan that returns the device of the first row whose block equals fb, or null if no
     * row matches. Each row is assumed to hold a non-null block in column 2.
     */
    private DeviceBean getDeviceTable(final FunctionalBlockBean fb) {

        DefaultTableModel model = (DefaultTableModel) this.table.getModel();

        for (int i = 0; i < model.getDataVector().size(); i++) {

            Vector vector = model.getDataVector().elementAt(i);
            FunctionalBlockBean fb1 = (FunctionalBlockBean) vector.get(2);
            if (fb1.equals(fb)) {

                return (DeviceBean) vector.get(1);
            }
        }
        return null;
    }

    /**
     * Adds row to table
     *
     * @param device the device
     * @param fb the functional block
     */
    public void addRow(DeviceBean device, FunctionalBlockBean fb) {

        // A new row is built and added only when hasFb finds no row with the same address, device
        // id and block id. A match instead refreshes that row in place.
        Vector v = new Vector();
        DefaultTableModel model = (DefaultTableModel) this.table.getModel();
        if (!hasFb(model, device, fb)) {
            v.add(device.getAddress());
            v.add(device);
            v.add(fb);

            model.addRow(v);
        }
        // Always scrolls to the last row, even when the call only refreshed an existing row.
        this.scrollPanel.getViewport().scrollRectToVisible(this.table.getCellRect(model.getRowCount() - 1, 0, true));
        // Enables button
        if (!this.deleteButton.isEnabled() || !this.propertyButton.isEnabled()) {
            // Any added or refreshed row turns both buttons on, undoing an earlier disableButtons
            // or the empty-table state.
            this.deleteButton.setEnabled(true);
            this.propertyButton.setEnabled(true);
        }
    }

    /**
     * Checks if the Fb is already contained in the table, if contained
     * updates the row to handle polymorphic Fb.
     *
     * @param model
     * @param dd device
     * @param fb functional Blokc
     *
     * @return true if the table already contains the fb
     */
    public boolean hasFb(DefaultTableModel model, DeviceBean dd, FunctionalBlockBean fb) {

        // Every row is checked and the loop does not stop early, so all matching rows are updated.
        boolean hasFb = false;
        Integer address = dd.getAddress();

        for (int i = 0; i < model.getDataVector().size(); i++) {

            Vector vector = model.getDataVector().elementAt(i);

            DeviceBean dd1 = (DeviceBean) vector.get(1);
            FunctionalBlockBean fb1 = (FunctionalBlockBean) vector.get(2);

            // Match requires the same Integer address in column 0, an equal device id and an equal
            // block id; device or block identity is not compared.
            boolean equalAddress = address.equals(vector.get(0));
            boolean equalDDId = dd1.getId().equals(dd.getId());

            java.lang.Integer fbTableId = fb.getFbid();
            java.lang.Integer fbNotifiedId = fb1.getFbid();
            boolean equalFbId = fbTableId.equals(fbNotifiedId);

            if (equalAddress && equalDDId && equalFbId) {
                hasFb = true;
                // A match gets the newly notified block and device beans, so a polymorphic block
                // variant replaces the old one. Column 0 is left as is, since the addresses
                // already match.
                model.setValueAt(fb, i, 2);
                model.setValueAt(dd, i, 1);
            }
        }
        return hasFb;
    }

    /**
     * Removes row from table
     */
    public void deleteSelectedRow() {

        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Does nothing when no row is selected.
        int selectedRow = table.getSelectedRow();
        try {
            if (selectedRow != -1) {
                // The index label text must parse as an integer; otherwise the parse error goes to
                // the error manager and nothing is deleted.
                int index = Integer.parseInt(this.indexLabel.getText());

                DeviceBean device = (DeviceBean) table.getModel().getValueAt(selectedRow, 1);
                FunctionalBlockBean fb = (FunctionalBlockBean) table.getModel().getValueAt(selectedRow, 2);

                // Deletes the fb from persistence
                this.deleteFB(this.m_idCentraleByMe, index, m_application, device, fb);

                // Removes the row from the table
                model.removeRow(selectedRow);

                // Once the last row is gone both buttons are disabled, matching the state before
                // the first addRow.
                if (model.getRowCount() < 1) {
                    this.deleteButton.setEnabled(false);
                    this.propertyButton.setEnabled(false);
                }
            }
        }
        catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Accessor.
     *
     * @return the m_dialog
     */
    public AbstractDlgSetOption getDialog() {
        // Returns the latest dialog made by either button handler, or null before any press or
        // after clearDialog.
        return m_dialog;
    }

    /**
     * Clears the dialog.
     */
    public void clearDialog() {
        this.m_dialog = null;
    }

    /**
     * Shows the feedback label and particularly the press
     * configuration button label.
     */
    public void showPressButtonLabel() {

        // Restores the idle prompt text and icon; showConfiguringLabel and hideFeedbackLabel
        // switch this same label to the other states.
        this.m_feedbackLabel.setText(RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_PressButton"));
        this.m_feedbackLabel.setIcon(CoreUtils.getPressButtonIcon());
        this.m_feedbackLabel.setVisible(true);
    }

    /**
     * Shows thefeedback label and particularly the configuring device
     * progressbar label.
     */
    public void showConfiguringLabel() {

        // Swaps the text and icon of the one feedback label to the working state, and makes it
        // visible again if it was hidden.
        this.m_feedbackLabel.setText(RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_Working"));
        this.m_feedbackLabel.setIcon(CoreUtils.getProgressBarIcon());
        this.m_feedbackLabel.setVisible(true);
    }

    /**
     * Hides the feedback label.
     */
    public void hideFeedbackLabel() {

        // Only hides the label; showPressButtonLabel or showConfiguringLabel makes it visible
        // again.
        this.m_feedbackLabel.setVisible(false);
    }

    /**
     * Deletes a functional block.
     *
     * @param idCentrale the centrale
     * @param index the index
     * @param appType the application
     * @param device the device
     * @param fb the functional block
     *
     * @throws crs.etpro.model.ModelException
     * @throws java.sql.SQLException
     * @throws java.lang.Exception
     */
    public abstract void deleteFB(Integer idCentrale,
            Integer index,
            ConfiguratorBean.ApplicationType appType,
            DeviceBean device,
            FunctionalBlockBean fb)
            throws ModelException,
            SQLException,
            Exception;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel contextLabel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel indexLabel;
    private javax.swing.JLabel lblAreaLine;
    private javax.swing.JLabel m_feedbackLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JButton propertyButton;
    private javax.swing.JScrollPane scrollPanel;
    private javax.swing.JTable table;
    // End of variables declaration//GEN-END:variables

    /**
     * Disables property and delete button and returns the availability status of
     * the buttons.
     */
    public ButtonStatus disableButtons() {
        // Records the current enabled state of both buttons so enableButtons can restore exactly
        // that state later, for example one enabled and one disabled.
        ButtonStatus previousStatus = new ButtonStatus(
                this.propertyButton.isEnabled(),
                this.deleteButton.isEnabled());
        this.propertyButton.setEnabled(false);
        this.deleteButton.setEnabled(false);

        return previousStatus;
    }

    /**
     * Enables buttons according to previous status saved with
     * {@link disableButtons()} method.
     * @param status
     */
    public void enableButtons(ButtonStatus status) {
        // Restores the snapshot from disableButtons; a row added in between has already re-enabled
        // both buttons, and this call overrides that.
        this.propertyButton.setEnabled(status.propertyEnabled);
        this.deleteButton.setEnabled(status.deleteEnabled);
    }

    /**
     * This is a plain DTO class used to store enablement of buttons.
     */
    public class ButtonStatus {

        /**
         * Snapshot values taken once in disableButtons and never changed.
         */
        public final boolean propertyEnabled;
        public final boolean deleteEnabled;

        /**
         * Constructor.
         * @param propertyEnabled
         * @param deleteEnabled
         */
        public ButtonStatus(boolean propertyEnabled, boolean deleteEnabled) {
            this.propertyEnabled = propertyEnabled;
            this.deleteEnabled = deleteEnabled;
        }
    }
    /******* Buttons disabling related code *******/
    private boolean buttonsCodeDisabled = false;

    private boolean isButtonsCodeDisabled() {
        // Checked at the start of both button handlers. This guard is separate from the buttons'
        // enabled state, so clicks can be ignored while the buttons still look active.
        return this.buttonsCodeDisabled;
    }

    public void disableButtonsCode() {
        // After this call both button handlers return at once, until enableButtonsCode clears the
        // flag.
        this.buttonsCodeDisabled = true;
    }

    public void enableButtonsCode() {
        this.buttonsCodeDisabled = false;
    }
}
