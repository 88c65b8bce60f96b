/*
 * Definition panel for the GSM and web-server wizards: a setup choice, a catalog item and
 * hardware/software versions split into major and minor. Callers fill the setup and catalog lists
 * and hand over maps from each major version to its minors. They then add majors one by one. Each
 * major box refills its minor box from the matching map through fillMinors. This happens both when
 * a major is added and when the user picks a major. Adding a catalog item or setting a version map
 * makes the matching rows visible.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Definition step of the GSM and web-server wizards: the setup, the communicator model from the
 * catalog and the hardware/software versions (major, then the minors of the chosen major). The
 * catalog and version rows are shown when the constructor asks for them or once items are added.
 */
public class AuthDefinePanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private DefaultComboBoxModel m_setupModel = new DefaultComboBoxModel();
    private DefaultComboBoxModel m_catalogModel = new DefaultComboBoxModel();
    private DefaultComboBoxModel m_hwMajorModel = new DefaultComboBoxModel();
    private DefaultComboBoxModel m_hwMinorModel = new DefaultComboBoxModel();
    private DefaultComboBoxModel m_swMajorModel = new DefaultComboBoxModel();
    private DefaultComboBoxModel m_swMinorModel = new DefaultComboBoxModel();
    /**
     * Maps a major version to its minors; empty until a setter runs, so no minors are offered
     * before that.
     */
    private Map<Integer, List<Integer>> m_hwVersions = Collections.emptyMap();
    private Map<Integer, List<Integer>> m_swVersions = Collections.emptyMap();
    private JComboBox m_catalogCBox;
    private JLabel m_catalogLabel;
    private JComboBox m_hwMajorCBox, m_hwMinorCBox, m_swMajorCBox, m_swMinorCBox;
    private JLabel m_hwLabel, m_swLabel;

    /**
     * initComponents must run first, because the visibility setters use the components it creates.
     */
    public AuthDefinePanel(boolean showCatalog, boolean showVersions) {
        initComponents();
        setCatalogVisible(showCatalog);
        setVersionsVisible(showVersions);
    }

    public void clearSetup() {
        m_setupModel.removeAllElements();
    }

    public void addSetup(Setup setup) {
        m_setupModel.addElement(setup);
    }

    public Setup getSelectedSetup() {
        return (Setup) m_setupModel.getSelectedItem();
    }

    public void setSelectedSetup(Setup setup) {
        m_setupModel.setSelectedItem(setup);
    }

    public void clearCatalogItemModel() {
        m_catalogModel.removeAllElements();
    }

    public void addCatalogItem(CatalogItem item) {
        m_catalogModel.addElement(item);
        // Shows the catalog row even when the constructor hid it.
        setCatalogVisible(true);
    }

    public CatalogItem getSelectedCatalogItem() {
        return (CatalogItem) m_catalogModel.getSelectedItem();
    }

    public void setHwVersions(Map<Integer, List<Integer>> versions) {
        // The minor list is not refilled here; set the map before adding majors so the first major
        // finds its minors.
        m_hwVersions = versions;
        setVersionsVisible(true);
    }

    public void setSwVersions(Map<Integer, List<Integer>> versions) {
        m_swVersions = versions;
        setVersionsVisible(true);
    }

    public void clearHwMajor() {
        // The minor list is left as it is; clear it separately.
        m_hwMajorModel.removeAllElements();
    }

    public void clearHwMinor() {
        m_hwMinorModel.removeAllElements();
    }

    public void clearSwMajor() {
        m_swMajorModel.removeAllElements();
    }

    public void clearSwMinor() {
        m_swMinorModel.removeAllElements();
    }

    /**
     * The first major added becomes the selection, which fills the minor list.
     */
    public void addHwMajor(Integer major) {
        // Example: with versions {2: [0, 1]}, adding 2 selects it and fills minors 0 and 1; adding
        // 3 afterwards keeps 2 selected and gives the same minors.
        m_hwMajorModel.addElement(major);
        fillMinors(m_hwMajorModel, m_hwMinorModel, m_hwVersions);
    }

    public void addSwMajor(Integer major) {
        m_swMajorModel.addElement(major);
        fillMinors(m_swMajorModel, m_swMinorModel, m_swVersions);
    }

    public Integer getSelectedHwMajor() {
        return (Integer) m_hwMajorModel.getSelectedItem();
    }

    public Integer getSelectedHwMinor() {
        return (Integer) m_hwMinorModel.getSelectedItem();
    }

    public Integer getSelectedSwMajor() {
        return (Integer) m_swMajorModel.getSelectedItem();
    }

    public Integer getSelectedSwMinor() {
        return (Integer) m_swMinorModel.getSelectedItem();
    }

    private static void fillMinors(DefaultComboBoxModel majors, DefaultComboBoxModel minors, Map<Integer, List<Integer>> versions) {
        // Emptied first, so a major with no entry in the map, or no selected major, leaves the
        // minor list empty.
        minors.removeAllElements();
        Object major = majors.getSelectedItem();
        List<Integer> list = major == null ? null : versions.get((Integer) major);
        if (list != null) {
            for (Integer minor : list) {
                minors.addElement(minor);
            }
        }
    }

    private void setCatalogVisible(boolean visible) {
        // GroupLayout ignores hidden components by default, so a hidden row takes no space.
        m_catalogCBox.setVisible(visible);
        m_catalogLabel.setVisible(visible);
    }

    private void setVersionsVisible(boolean visible) {
        m_hwLabel.setVisible(visible);
        m_swLabel.setVisible(visible);
        m_hwMajorCBox.setVisible(visible);
        m_hwMinorCBox.setVisible(visible);
        m_swMajorCBox.setVisible(visible);
        m_swMinorCBox.setVisible(visible);
    }

    private void initComponents() {
        JComboBox setupCBox = new JComboBox(m_setupModel);
        setupCBox.setRenderer(ComboBoxUtils.<Setup>setupDescrComboBoxFactory());
        m_catalogCBox = new JComboBox(m_catalogModel);
        m_catalogCBox.setRenderer(ComboBoxUtils.catalogItemDescrComboBoxFactory());
        m_hwMajorCBox = new JComboBox(m_hwMajorModel);
        m_hwMinorCBox = new JComboBox(m_hwMinorModel);
        m_swMajorCBox = new JComboBox(m_swMajorModel);
        m_swMinorCBox = new JComboBox(m_swMinorModel);
        // Choosing another major replaces the minor list with that major's minors.
        m_hwMajorCBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fillMinors(m_hwMajorModel, m_hwMinorModel, m_hwVersions);
            }
        });
        m_swMajorCBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fillMinors(m_swMajorModel, m_swMinorModel, m_swVersions);
            }
        });
        JLabel setupLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Setup"));
        m_catalogLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_Communicator"));
        m_hwLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_HwVersion"));
        m_swLabel = new JLabel(RESOURCE_BUNDLE.getString("LBL_SwVersion"));

        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Labels in one column; setup and catalog boxes start at 294 pixels and stretch, each
        // version box is at most 80 pixels wide.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(setupLabel).addComponent(m_catalogLabel).addComponent(m_hwLabel).addComponent(m_swLabel))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(setupCBox, 0, 294, Short.MAX_VALUE)
                        .addComponent(m_catalogCBox, 0, 294, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup().addComponent(m_hwMajorCBox, 0, 80, 80).addComponent(m_hwMinorCBox, 0, 80, 80))
                        .addGroup(layout.createSequentialGroup().addComponent(m_swMajorCBox, 0, 80, 80).addComponent(m_swMinorCBox, 0, 80, 80))));
        // Each row aligns on the baseline; a version row has its label, then the major box, then
        // the minor box.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(setupLabel).addComponent(setupCBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_catalogLabel).addComponent(m_catalogCBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_hwLabel).addComponent(m_hwMajorCBox).addComponent(m_hwMinorCBox))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(m_swLabel).addComponent(m_swMajorCBox).addComponent(m_swMinorCBox)));
    }
}
