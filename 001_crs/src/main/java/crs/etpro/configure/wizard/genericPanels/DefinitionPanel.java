/*
 * Panel used as the definition step of the device wizards: it holds a setup choice, a device model
 * choice and area and line spinners. Callers fill the setup list through clearSetup, addSetup and
 * selectSetup and read back the chosen setup. Subclasses fill the device list through
 * m_deviceModel. getArea and getLine return the spinner values.
 */
package crs.etpro.configure.wizard.genericPanels;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.Setup;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.openide.util.NbBundle;

/**
 * Definition step shared by the device wizards: the setup the device belongs to, the device model
 * (filled by subclasses through m_deviceModel) and the area and line where the device is placed.
 */
public class DefinitionPanel extends JPanel {

    /**
     * Loaded for each panel instance and used only for the four labels.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private DefaultComboBoxModel m_setupModel = new DefaultComboBoxModel();
    /**
     * Protected so subclasses can fill it; its items are drawn with the catalog item renderer.
     */
    protected DefaultComboBoxModel m_deviceModel = new DefaultComboBoxModel();
    /**
     * Area starts at 1, line at 0; both spinners accept 0 to 15 in steps of 1.
     */
    private SpinnerNumberModel m_areaModel = new SpinnerNumberModel(1, 0, 15, 1);
    private SpinnerNumberModel m_lineModel = new SpinnerNumberModel(0, 0, 15, 1);

    public DefinitionPanel() {
        initComponents();
    }

    public void clearSetup() {
        // Also drops the selection, so getSetup returns null until a setup is added; the first one
        // added is then selected.
        m_setupModel.removeAllElements();
    }

    public void addSetup(Setup setup) {
        m_setupModel.addElement(setup);
    }

    public void selectSetup(Setup setup) {
        // DefaultComboBoxModel accepts any object here, even one that was never added.
        m_setupModel.setSelectedItem(setup);
    }

    public Setup getSetup() {
        // Null while the list is empty.
        return (Setup) m_setupModel.getSelectedItem();
    }

    public int getArea() {
        return m_areaModel.getNumber().intValue();
    }

    public int getLine() {
        return m_lineModel.getNumber().intValue();
    }

    private void initComponents() {
        JComboBox setupCBox = new JComboBox(m_setupModel);
        setupCBox.setRenderer(ComboBoxUtils.<Setup>setupDescrComboBoxFactory());
        JComboBox deviceCBox = new JComboBox(m_deviceModel);
        deviceCBox.setRenderer(ComboBoxUtils.catalogItemDescrComboBoxFactory());
        JSpinner areaSpinner = new JSpinner(m_areaModel);
        JSpinner lineSpinner = new JSpinner(m_lineModel);
        JLabel setupLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Setup"));
        JLabel deviceLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Device"));
        JLabel areaLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Area"));
        JLabel lineLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Line"));

        // Leaves 15 pixels above the first row and 5 on the other sides.
        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels in one column; combo boxes start at 294 pixels and stretch, spinners stay fixed
        // at 60 pixels.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(setupLabel).addComponent(deviceLabel).addComponent(areaLabel).addComponent(lineLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(setupCBox, 0, 294, Short.MAX_VALUE).addComponent(deviceCBox, 0, 294, Short.MAX_VALUE)
                        .addComponent(areaSpinner, 60, 60, 60).addComponent(lineSpinner, 60, 60, 60)));
        // One baseline-aligned row per label and its control, from setup down to line.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(setupLabel).addComponent(setupCBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deviceLabel).addComponent(deviceCBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(areaLabel).addComponent(areaSpinner))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lineLabel).addComponent(lineSpinner)));
    }
}
