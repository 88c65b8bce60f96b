/*
 * A modal dialog for picking the current central, either by choosing a Setup from a combo box or
 * by setting area and line with two spinners, with a radio button pair deciding which input drives
 * the other. The field arealinea is the shared working pair: choosing a setup derives it from the
 * setup's physical address through CoreUtils.getAreaLine, while moving a spinner rebuilds it and
 * selects the first central CoreUtils.getCentrals finds for it. OK writes the pair and the
 * selected setup into the CurrentArealinea singleton, and Cancel writes nulls there. Callers go
 * through openDialog, whose setVisible call blocks until OK or Cancel hides the window.
 */
package crs.etpro.maintenance.dialog.currentarealinea;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class CurrentArealineaDialog extends javax.swing.JDialog {
    /**
     * Supplies every label, the title, the fallback name for unknown setups and the warning text
     * used by okOperation.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    /**
     * When true, the area/line radio button is disabled and OK refuses to close unless a setup is
     * selected.
     */
    private boolean              m_choicesSetup  = false;

    /**
     * Both spinners start at 0 and step by 1 between 0 and 15.
     */
    private SpinnerNumberModel areaSpinnerModel  = new SpinnerNumberModel(0,0,15,1);
    private SpinnerNumberModel lineaSpinnerModel = new SpinnerNumberModel(0,0,15,1);

    /**
     * Working area/line pair committed by OK in either mode; it starts at (0,0) but initData
     * normally replaces it with the first setup's pair before the dialog shows.
     */
    private Pair<Integer, Integer> arealinea = new Pair<Integer, Integer>(0,0);

    /**
     * Shows each Setup by its description, looked up fresh in the ByMeCentrale table through its
     * by-me id every time a cell is painted.
     */
    private ListCellRenderer listCellRenderer = new DefaultListCellRenderer() {
        public Component getListCellRendererComponent(JList list,
                                                      Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {

            // Fallback text, kept when the value is not a Setup (for example a null selection),
            // when no row matches, or when the query fails.
            String name = RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_UnknownSetup");
            if( value instanceof Setup) {
                try {
                    int idByMe = ((Setup)value).getIdCentraleByMe();
                    ByMeCentraleQuery q = new ByMeCentraleQuery();
                    q.setIdCentraleByMe(idByMe);
                    IGenericDao<ByMeCentrale, ByMeCentraleQuery> bymeDao = new DatabaseFactory().getDao(ByMeCentrale.class);
                    List<ByMeCentrale> bymeCentraleList = bymeDao.select(q);
                    // Only the first matching row is used; any further rows are ignored.
                    if( ! bymeCentraleList.isEmpty() ) {
                        name = bymeCentraleList.get(0).getDescCentrale();
                    }
                } catch (SQLException ex) {
                    // A failed query is reported but not rethrown, so the cell still paints with
                    // the fallback text.
                    ErrorManager.getDefault().notify(ex);
                }
            }
            // The description string is passed instead of the Setup, so the default renderer draws
            // plain text.
            return super.getListCellRendererComponent(list,name, index,isSelected,cellHasFocus);
        }
    };

    /**
     * Because the dialog is application-modal, setVisible(true) returns only once OK or Cancel has
     * hidden it, so callers can read the singleton straight afterwards.
     */
    public static void openDialog( java.awt.Window window, boolean choicesSetup){
        CurrentArealineaDialog d = new CurrentArealineaDialog(window, true, choicesSetup);
        d.setLocationRelativeTo(window);
        d.setVisible(true);
    }

    /** Creates new form CurrentAreaLineaDialog */
    public CurrentArealineaDialog(java.awt.Window window, boolean modal, boolean choicesSetup) {
        // Always application-modal, whatever is passed as modal.
        super(window, ModalityType.APPLICATION_MODAL);
        m_choicesSetup = choicesSetup;
        // Widgets and listeners must exist before initData fills the combo, and the mode
        // restrictions are applied last so they override the defaults set while building.
        initComponents();
        initData();
        initArealineaOrSetup( choicesSetup);
    }

    /**
     * Reacts only in setup mode; in area/line mode the combo is driven by updateCentralPanel and
     * must not feed back into the pair.
     */
    private void selectSetup(){
        if( ! m_setupRadioButton.isSelected() )
            return;

        Setup setup  = (Setup )m_setupComboBox.getSelectedItem();
        if( setup != null ){
            // A null selection leaves the previous pair in place; otherwise the pair comes from
            // the setup's physical address.
            arealinea = CoreUtils.getAreaLine(setup.getPhysicalAddress());
        }
        // Setting the spinner values fires their change events, but selectAreaLinea returns early
        // in setup mode, so no loop forms.
        updateAreaLineaPanel();
    }

    /**
     * Reacts only in area/line mode, so spinner updates pushed from selectSetup are ignored.
     */
    private void selectAreaLinea(){
        if( ! m_arealineaRadioButton.isSelected() )
            return;

        Integer area = (Integer)m_areaSpinner.getValue();
        Integer linea = (Integer)m_lineaSpinner.getValue();
        // For example spinners at 2 and 5 give the pair (2,5), which OK would commit.
        arealinea = new Pair<Integer, Integer>(area, linea);

        // Writing back the same values fires no further change event, because the spinner model
        // only notifies when its value differs.
        updateAreaLineaPanel();
        // Picks the first central matching the new pair, or clears the selection when none match,
        // so the setup committed in area/line mode may be null.
        updateCentralPanel();
    }

    public void updateCentralPanel(){
        List<Setup> setupList = CoreUtils.getCentrals(arealinea);
        
        // Selecting an item fires an action event, which calls selectSetup; it returns early
        // unless setup mode is on.
        if( setupList.size() > 0 ) m_setupComboBox.setSelectedItem(setupList.get(0));
        else                       m_setupComboBox.setSelectedItem(null);

        // The combo is editable only in setup mode.
        boolean select = m_setupRadioButton.isSelected();
        m_setupComboBox.setEnabled(select);
    }

    /**
     * Pushes the working pair into the spinners and enables them only in area/line mode.
     */
    public void updateAreaLineaPanel(){
        m_areaSpinner.setValue(Pair.get1(arealinea));
        m_lineaSpinner.setValue(Pair.get2(arealinea));
        boolean select = m_arealineaRadioButton.isSelected();
        m_areaSpinner.setEnabled(select);
        m_lineaSpinner.setEnabled(select);
    }

    /**
     * Runs on every change event of either radio button; the central panel is refreshed first,
     * then the spinners.
     */
    public void updateState(){
        updateCentralPanel();
        updateAreaLineaPanel();
    }

    /**
     * Fills the combo with all centrals of the current plant; adding the first item to an empty
     * combo selects it, which fires selectSetup while setup mode is on and derives the starting
     * pair.
     */
    private void initData(){
        List<Setup> setupList = CoreUtils.getCurrentPlant().getCentrali();
        m_setupComboBox.removeAllItems();
        for (Setup setup : setupList) {
            m_setupComboBox.addItem(setup);
        }

        // Preselects the setup already stored in the singleton, if any; it is null when the dialog
        // is opened through changeCurrentAreaLinea, which clears the singleton first.
        Setup setup = CurrentArealinea.getInstance().getSetup();
        if( setup != null )
            m_setupComboBox.setSelectedItem(setup);
    }

    /**
     * Without choicesSetup both radio buttons stay enabled and the setup radio keeps the selection
     * given in initComponents.
     */
    private void initArealineaOrSetup( boolean choicesSetup){
        m_arealineaRadioButton.setEnabled( ! choicesSetup);
        m_setupRadioButton.setEnabled(true);
        m_arealineaPanel.setEnabled( ! choicesSetup);
        if( choicesSetup ) {
            m_arealineaRadioButton.setSelected(false);
            m_setupRadioButton.setSelected(true);
        }
    }

    /**
     * With choicesSetup and no setup selected, a warning is shown and the dialog stays open;
     * otherwise the pair and the setup, possibly null, are stored.
     */
    private void okOperation(){
        Setup setup = (Setup )m_setupComboBox.getSelectedItem();
        if( m_choicesSetup
                && setup == null ){
            String message = RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_ErrorMessage");
            NotifyDescriptor nd = new NotifyDescriptor.Message(message ,NotifyDescriptor.WARNING_MESSAGE);
            DialogDisplayer.getDefault().notify(nd);
        }
        else {
            CurrentArealinea.getInstance().setAreaLineaAndSetup(arealinea, setup);
            setVisible(false);
        }
    }

    /**
     * Stores nulls, so isAreaLineaDefined in the singleton becomes false and
     * calcolateCurrentAreaLinea returns null; closing through the window frame runs neither this
     * nor okOperation.
     */
    private void cancelOperation(){
        setVisible(false);
        CurrentArealinea.getInstance().setAreaLineaAndSetup(null,null);
    }
 
    /**
     * Builds three panels, setup on top, area/line in the centre and buttons at the bottom, with
     * the two radio buttons grouped so only one is selected.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_buttonGroup = new ButtonGroup();
        m_setupPanel = new JPanel();
        m_setupRadioButton = new JRadioButton();
        m_setupInternalPanel = new JPanel();
        m_setupLabel = new JLabel();
        m_setupComboBox = new JComboBox();
        m_arealineaPanel = new JPanel();
        m_arealineaRadioButton = new JRadioButton();
        m_areaLabel = new JLabel();
        m_areaSpinner = new JSpinner();
        m_lineaLabel = new JLabel();
        m_lineaSpinner = new JSpinner();
        m_buttonPanel = new JPanel();
        m_okButton = new JButton();
        m_cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_Title"));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setMinimumSize(new java.awt.Dimension(100, 100));
        setResizable(false);
        m_setupPanel.setMinimumSize(new java.awt.Dimension(200, 50));
        m_setupPanel.setPreferredSize(new java.awt.Dimension(300, 85));
        m_buttonGroup.add(m_setupRadioButton);
        // Setup mode is the starting mode, which lets selectSetup react while initData fills the
        // combo.
        m_setupRadioButton.setSelected(true);
        m_setupRadioButton.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_CentralRadioButton"));
        // A change listener on a radio button fires on every model change, not only on selection,
        // so updateState can run many times per click.
        m_setupRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_setupRadioButtonStateChanged(evt);
            }
        });

        m_setupInternalPanel.setLayout(new java.awt.GridLayout(2, 0));

        m_setupLabel.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_CentralLabel"));
        m_setupInternalPanel.add(m_setupLabel);

        m_setupComboBox.setMaximumSize(new java.awt.Dimension(300, 20));
        m_setupComboBox.setMinimumSize(new java.awt.Dimension(100, 18));
        m_setupComboBox.setPreferredSize(new java.awt.Dimension(200, 20));
        m_setupComboBox.setRenderer(listCellRenderer);
        // Any property change of the combo re-runs selectSetup; the listener is added after the
        // renderer and sizes are set, so those calls do not trigger it.
        m_setupComboBox.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                m_setupComboBoxPropertyChange(evt);
            }
        });
        // Fires when the selection changes, including changes made by code in initData and
        // updateCentralPanel.
        m_setupComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectSetup();
            }
        });

        m_setupInternalPanel.add(m_setupComboBox);

        GroupLayout m_setupPanelLayout = new GroupLayout(m_setupPanel);
        m_setupPanel.setLayout(m_setupPanelLayout);
        m_setupPanelLayout.setHorizontalGroup(
            m_setupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_setupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(m_setupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, m_setupPanelLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(m_setupInternalPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(m_setupPanelLayout.createSequentialGroup()
                        .addComponent(m_setupRadioButton)
                        .addGap(140, 140, 140)))));
        m_setupPanelLayout.setVerticalGroup(
            m_setupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_setupPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_setupRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_setupInternalPanel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE)));

        getContentPane().add(m_setupPanel, java.awt.BorderLayout.NORTH);

        m_arealineaPanel.setMinimumSize(new java.awt.Dimension(200, 50));
        m_arealineaPanel.setPreferredSize(new java.awt.Dimension(300, 85));
        m_buttonGroup.add(m_arealineaRadioButton);
        m_arealineaRadioButton.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_AreaLineaRadioButton"));
        m_arealineaRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_arealineaRadioButtonStateChanged(evt);
            }
        });

        m_areaLabel.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_AreaLabel"));
        m_areaLabel.setToolTipText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_AreaLabel"));

        m_areaSpinner.setModel(areaSpinnerModel);
        // Replaces the default spinner editor with a number editor given an empty format pattern.
        m_areaSpinner.setEditor(new JSpinner.NumberEditor(m_areaSpinner,""));
        m_areaSpinner.setMinimumSize(new java.awt.Dimension(100, 20));
        m_areaSpinner.setPreferredSize(new java.awt.Dimension(100, 20));
        // Both spinners feed selectAreaLinea, which reads both values together, so changing either
        // one rebuilds the whole pair.
        m_areaSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_areaSpinnerStateChanged(evt);
            }
        });

        m_lineaLabel.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_LineaLabel"));
        m_lineaLabel.setToolTipText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_LineaLabel"));

        m_lineaSpinner.setModel(lineaSpinnerModel);
        m_lineaSpinner.setEditor(new JSpinner.NumberEditor(m_lineaSpinner,""));
        m_lineaSpinner.setMinimumSize(new java.awt.Dimension(100, 20));
        m_lineaSpinner.setPreferredSize(new java.awt.Dimension(100, 20));
        m_lineaSpinner.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_lineaSpinnerStateChanged(evt);
            }
        });

        GroupLayout m_arealineaPanelLayout = new GroupLayout(m_arealineaPanel);
        m_arealineaPanel.setLayout(m_arealineaPanelLayout);
        m_arealineaPanelLayout.setHorizontalGroup(
            m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_arealineaPanelLayout.createSequentialGroup()
                .addGroup(m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(m_arealineaPanelLayout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addComponent(m_lineaLabel))
                    .addGroup(m_arealineaPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(m_arealineaPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(m_areaLabel))
                            .addComponent(m_arealineaRadioButton))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(m_lineaSpinner, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .addComponent(m_areaSpinner, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
                .addContainerGap())
        );
        m_arealineaPanelLayout.setVerticalGroup(
            m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(m_arealineaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_arealineaRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_areaLabel)
                    .addComponent(m_areaSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(m_arealineaPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_lineaLabel)
                    .addComponent(m_lineaSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(35, Short.MAX_VALUE))
        );

        getContentPane().add(m_arealineaPanel, java.awt.BorderLayout.CENTER);

        m_buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 40));
        m_buttonPanel.setMinimumSize(new java.awt.Dimension(100, 30));
        m_buttonPanel.setPreferredSize(new java.awt.Dimension(100, 30));
        m_buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        m_okButton.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_OkButton"));
        m_okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_okButtonActionPerformed(evt);
            }
        });

        m_buttonPanel.add(m_okButton);

        m_cancelButton.setText(RESURCE_BUNDLE.getString("LBL_DGL_CurrentCentral_CancelButton"));
        m_cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cancelButtonActionPerformed(evt);
            }
        });

        m_buttonPanel.add(m_cancelButton);

        getContentPane().add(m_buttonPanel, java.awt.BorderLayout.SOUTH);

        // Sizes the window to the panels' preferred sizes; with resizing off this size stays
        // fixed.
        getAccessibleContext().setAccessibleParent(null);
        pack();
    }//GEN-END:initComponents

    /**
     * Delegates to selectSetup, which ignores the call outside setup mode.
     */
    private void m_setupComboBoxPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_m_setupComboBoxPropertyChange
        selectSetup();
    }//GEN-LAST:event_m_setupComboBoxPropertyChange

    private void m_areaSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_areaSpinnerStateChanged
        selectAreaLinea();
    }//GEN-LAST:event_m_areaSpinnerStateChanged

    private void m_lineaSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_lineaSpinnerStateChanged
        selectAreaLinea();
    }//GEN-LAST:event_m_lineaSpinnerStateChanged

    /**
     * Either radio button toggling refreshes both panels through updateState.
     */
    private void m_setupRadioButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_setupRadioButtonStateChanged
        updateState();
    }//GEN-LAST:event_m_setupRadioButtonStateChanged

    private void m_arealineaRadioButtonStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_arealineaRadioButtonStateChanged
        updateState();
    }//GEN-LAST:event_m_arealineaRadioButtonStateChanged

    /**
     * Cancel resets the singleton, unlike closing the window frame, which only disposes the
     * dialog.
     */
    private void m_cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_cancelButtonActionPerformed
        cancelOperation();
    }//GEN-LAST:event_m_cancelButtonActionPerformed

    private void m_okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_okButtonActionPerformed
        okOperation();
    }//GEN-LAST:event_m_okButtonActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel m_areaLabel;
    private JSpinner m_areaSpinner;
    private JPanel m_arealineaPanel;
    private JRadioButton m_arealineaRadioButton;
    private ButtonGroup m_buttonGroup;
    private JPanel m_buttonPanel;
    private JButton m_cancelButton;
    private JLabel m_lineaLabel;
    private JSpinner m_lineaSpinner;
    private JButton m_okButton;
    /**
     * Holds Setup items; selectSetup and okOperation cast the selected item back to Setup.
     */
    private JComboBox m_setupComboBox;
    private JPanel m_setupInternalPanel;
    private JLabel m_setupLabel;
    private JPanel m_setupPanel;
    private JRadioButton m_setupRadioButton;
    // End of variables declaration//GEN-END:variables

}
