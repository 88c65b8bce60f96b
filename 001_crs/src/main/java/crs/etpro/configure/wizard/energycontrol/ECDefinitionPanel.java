/*
 * Swing panel where the user picks a setup and then one of that setup's area/line pairs, each from
 * its own combo box. setSetups replaces the setup list and selects the given setup. It then
 * refills the area/line list from visualizationData and selects the first pair in sort order.
 * Picking a different setup in the combo runs the same refill through the action listener, which
 * reports configuration exceptions to ErrorManager instead of throwing them. Both models are
 * fields that initComponents binds to their combos once, so every later change goes through the
 * models.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.IVisualizationData;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.util.NbBundle;

public class ECDefinitionPanel
        extends JPanel {

    /** Resource bundle access to the current language.*/
    protected ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Backs m_setupCBox; setSetups replaces its items and selection.
     */
    protected DefaultComboBoxModel<Setup> setupModel = new DefaultComboBoxModel<>();
    /**
     * Backs areaLineCB; emptied and refilled each time the setup changes, so it only ever holds
     * the pairs of one setup.
     */
    protected DefaultComboBoxModel<AreaLine> areaLineModel = new DefaultComboBoxModel<>();
    /**
     * Source of the area/line pairs; areaLinesForSetup only queries it for a non-null setup.
     */
    private IVisualizationData visualizationData;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox areaLineCB;
    private javax.swing.JPanel emptySpacePanel;
    private javax.swing.JLabel m_areaLineLabel;
    private javax.swing.JPanel m_areaLineaPanel;
    private javax.swing.JPanel m_dataPanel;
    private javax.swing.JPanel m_labelPanel;
    private javax.swing.JComboBox m_setupCBox;
    private javax.swing.JLabel m_setupLabel;
    private javax.swing.JPanel m_setupPanel;
    private javax.swing.JPanel upperPanel;

    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form ECDefinitionPanel
     */
    public ECDefinitionPanel(IVisualizationData visualizationData) {
        this.visualizationData = visualizationData;
        initComponents();
    }

    /**
     * Converts the setup's physical address into an Address and asks visualizationData for its
     * not-SAI area lines. A null setup yields an empty TreeSet, so the area/line combo is cleared
     * and nothing is selected.
     */
    private SortedSet<AreaLine> areaLinesForSetup(Setup setup)
            throws EnergyCommandConfigurationException {
        SortedSet<AreaLine> areaLines;
        if (setup != null) {
            Address setupAddr = new Address(setup.getPhysicalAddress());
            areaLines = visualizationData.getNotSaiAreaLines(setupAddr);
        } else {
            areaLines = new TreeSet<>();
        }
        return areaLines;
    }

    private BasicComboBoxRenderer comboBoxSetupRendererFactory() {
        return ComboBoxUtils.setupDescrComboBoxFactory();
    }

    private BasicComboBoxRenderer comboBoxAreaLineRendererFactory() {
        return new AreaLineCellRender();
    }

    /**
     * Any EnergyCommandConfigurationException from loading the area lines propagates to the
     * caller, after the setup model has already been replaced.
     */
    public void setSetups(java.util.List<Setup> setups,
            Setup selected)
            throws EnergyCommandConfigurationException {
        setupModel.removeAllElements();
        // Adding to an empty DefaultComboBoxModel selects its first element, so the combo's action
        // listener may already run during this loop.
        for (Setup setup : setups) {
            setupModel.addElement(setup);
        }
        setupModel.setSelectedItem(selected);
        // Called explicitly so the area/line list matches selected, whatever the listener did
        // while the setups were being added.
        initAreaLineComboBox(selected);
    }

    /**
     * Returns null when nothing is selected, for example after setSetups with an empty list and a
     * null selection.
     */
    public Setup getSelectedSetup() {
        return (Setup) setupModel.getSelectedItem();
    }

    public AreaLine getSelectedAreaLine() {
        return (AreaLine) areaLineModel.getSelectedItem();
    }

    /**
     * Action listeners cannot throw checked exceptions, so failures go to ErrorManager.
     * areaLinesForSetup throws before setAreaLineItems runs, so the previous setup's area lines
     * stay in the combo.
     */
    private void alignAreaLineSelection() {
        try {
            initAreaLineComboBox(getSelectedSetup());
        } catch (EnergyCommandConfigurationException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Selects the lowest pair by the set's ordering. For an empty set no selection is made, and
     * removeAllElements has already cleared the old one.
     */
    private void initAreaLineComboBox(Setup setup)
            throws EnergyCommandConfigurationException {
        SortedSet<AreaLine> areaLines = areaLinesForSetup(setup);
        setAreaLineItems(areaLines);
        if (!areaLines.isEmpty()) {
            areaLineModel.setSelectedItem(areaLines.first());
        }
    }

    private void setAreaLineItems(SortedSet<AreaLine> areaLines) {
        // Clearing first keeps pairs of a previously selected setup from mixing with the new ones.
        areaLineModel.removeAllElements();
        for (AreaLine areaLine : areaLines) {
            areaLineModel.addElement(areaLine);
        }
    }

    /**
     * Overrides the default first-pair selection, for example to restore an earlier choice. The
     * value is not checked against the listed pairs, and the next setup change replaces it.
     */
    public void setAreaLine(AreaLine areaLines) {
        areaLineModel.setSelectedItem(areaLines);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        emptySpacePanel = new javax.swing.JPanel();
        upperPanel = new javax.swing.JPanel();
        m_labelPanel = new javax.swing.JPanel();
        m_setupLabel = new javax.swing.JLabel();
        m_areaLineLabel = new javax.swing.JLabel();
        m_dataPanel = new javax.swing.JPanel();
        m_setupPanel = new javax.swing.JPanel();
        m_setupCBox = new javax.swing.JComboBox<Setup>();
        m_areaLineaPanel = new javax.swing.JPanel();
        areaLineCB = new javax.swing.JComboBox<AreaLine>();

        setLayout(new java.awt.BorderLayout());

        // The empty panel takes the CENTER area, so upperPanel stays at its preferred height at
        // the top.
        emptySpacePanel.setLayout(null);
        add(emptySpacePanel, BorderLayout.CENTER);

        upperPanel.setLayout(new java.awt.BorderLayout());

        // Two rows with the same gaps as m_dataPanel, so each label lines up with its combo box.
        m_labelPanel.setLayout(new java.awt.GridLayout(2, 1, 10, 10));

        m_setupLabel.setText(RESOURCE_BUNDLE.getString("LBL_Setup"));
        m_setupLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_labelPanel.add(m_setupLabel);

        m_areaLineLabel.setText(RESOURCE_BUNDLE.getString("LBL_CreateRouter_Data_AreaLinea"));
        m_areaLineLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_labelPanel.add(m_areaLineLabel);

        upperPanel.add(m_labelPanel, java.awt.BorderLayout.WEST);

        m_dataPanel.setLayout(new java.awt.GridLayout(2, 1, 10, 10));

        m_setupPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_setupPanel.setLayout(new java.awt.CardLayout());

        // The shared model is bound here; setSetups and getSelectedSetup work on it rather than on
        // the combo.
        m_setupCBox.setModel(setupModel);
        m_setupCBox.setRenderer(comboBoxSetupRendererFactory());
        // Fires when the selected setup changes, whether by the user or through the model, and
        // refills the area/line list.
        m_setupCBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_setupCBoxActionPerformed(evt);
            }
        });
        m_setupPanel.add(m_setupCBox, "card2");

        m_dataPanel.add(m_setupPanel);

        m_areaLineaPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_areaLineaPanel.setLayout(new java.awt.GridLayout(1, 0));

        // Bound to the model that initAreaLineComboBox refills.
        areaLineCB.setModel(areaLineModel);
        areaLineCB.setRenderer(comboBoxAreaLineRendererFactory());
        m_areaLineaPanel.add(areaLineCB);

        m_dataPanel.add(m_areaLineaPanel);

        upperPanel.add(m_dataPanel, java.awt.BorderLayout.CENTER);

        add(upperPanel, java.awt.BorderLayout.PAGE_START);
    }// </editor-fold>//GEN-END:initComponents

    private void m_setupCBoxActionPerformed(java.awt.event.ActionEvent evt) {
        alignAreaLineSelection();
    }

    private static class AreaLineCellRender
            extends BasicComboBoxRenderer {
        public AreaLineCellRender() {
            super();
        }

        @Override
        public Component getListCellRendererComponent(JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            // The superclass call sets colours, font and default text for the selection state.
            // Only the text is replaced afterwards.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // A null value, as in an empty combo, keeps the superclass text.
            if (value != null) {
                AreaLine areaLine = (AreaLine) value;
                setText(" " + areaLine.getArea() + "/" + areaLine.getLine()); // NOI18N
            }
            return this;
        }
    } // class AreaLineCellRender
} // public class ECDefinitionPanel
