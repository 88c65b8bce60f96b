/*
 * A Swing panel that lets the user pick one Setup from a combo box. Callers fill the list with
 * clearSetup and addSetup, then read or change the choice through the selection methods. All of
 * these act on one shared model, so the combo box shows each change without further calls.
 */
package crs.etpro.configure.wizard.webserver;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.Setup;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.util.NbBundle;

public class WebServerDefinePanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Created as a field initializer so it already exists when initComponents attaches it to
     * m_setupCBox.
     */
    private DefaultComboBoxModel m_setupModel = new DefaultComboBoxModel();
    private JComboBox m_setupCBox;
    private JLabel m_setupLabel;

    public WebServerDefinePanel() {
        initComponents();
    }

    /**
     * Supplies the renderer that draws each Setup in the list; initComponents calls it once during
     * construction.
     */
    public BasicComboBoxRenderer comboBoxSetuprendererFactory() {
        return ComboBoxUtils.<Setup>setupDescrComboBoxFactory();
    }
    
    /**
     * Also clears the selection, so getSelectedSetup returns null until a setup is added or
     * selected.
     */
    public void clearSetup() {
        m_setupModel.removeAllElements();
    }

    /**
     * When the model is empty, DefaultComboBoxModel makes the first added setup the selection.
     */
    public void addSetup(Setup setup) {
        m_setupModel.addElement(setup);
    }

    /**
     * Same effect as setSelectedSetup; the model does not check that the setup is already in the
     * list.
     */
    public void selectSetup(Setup setup) {
        m_setupModel.setSelectedItem(setup);
    }
    
    /**
     * The cast holds only while the model contains nothing but Setup objects.
     */
    public Setup getSelectedSetup() {
        return (Setup) m_setupModel.getSelectedItem();
    }
    
    public void setSelectedSetup(Setup setup) {
        m_setupModel.setSelectedItem(setup);
    }

    private void initComponents() {

        m_setupCBox = new JComboBox<>();
        m_setupLabel = new JLabel();

        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));

        m_setupCBox.setModel(m_setupModel);
        m_setupCBox.setRenderer(comboBoxSetuprendererFactory());

        m_setupLabel.setText(RESOURCE_BUNDLE.getString("LBL_Setup"));
        m_setupLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo box can shrink to 0, prefers 294 and can grow to fill the width; the label
        // sits 15 pixels to its left.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_setupLabel)
                .addGap(15, 15, 15)
                .addComponent(m_setupCBox, 0, 294, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Label and combo box share a baseline row; a gap below them, preferring 156 pixels and
        // able to grow, keeps them at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(m_setupCBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_setupLabel))
                .addContainerGap(156, Short.MAX_VALUE))
        );
    }
}
