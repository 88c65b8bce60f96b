/*
 * Panel with two linked combo boxes. Picking a setup refills the scene box with that setup's
 * scenes, read through CoreUtils.getScenaryList, and picking a scene copies its name into the text
 * field. setConfigureSceneModel fills both boxes for a scene to preselect. getScene hands back the
 * selected scene, renamed from the field only when the field is enabled.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

/**
 * Chooses an existing scene: the setup, then one of its scenes. The scene name can be edited
 * unless setEnabledValue(false) is called.
 */
public class SelectScenePanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Its selected setup decides which scenes fillScenes loads.
     */
    private final DefaultComboBoxModel setupModel = new DefaultComboBoxModel();
    /**
     * Holds only scenes of the selected setup.
     */
    private final DefaultComboBoxModel sceneModel = new DefaultComboBoxModel();
    private final JTextField nameTextField = new JTextField();

    public SelectScenePanel() {
        initComponents();
    }

    /**
     * Fills the setups and the scenes of the first (or the scene's) setup, selecting the given scene
     * when it is one of them.
     */
    public void setConfigureSceneModel(List<Setup> setups, SceneDescription toSelect) {
        setupModel.removeAllElements();
        for (Setup setup : setups) {
            setupModel.addElement(setup);
            if (toSelect != null && setup.getId().equals(toSelect.getIdCentraleByMe())) {
                setupModel.setSelectedItem(setup);
            }
        }
        // Loading the setups can change the setup box's selection, and its listener then fills the
        // scenes with nothing to select. This call refills them for the selected setup, so
        // toSelect is chosen when it belongs to that setup.
        fillScenes(toSelect);
    }

    public void setEnabledValue(boolean enabled) {
        nameTextField.setEnabled(enabled);
    }

    /**
     * The selected scene (with the edited name when editing is enabled), null when there is none.
     */
    public SceneDescription getScene() {
        SceneDescription scene = (SceneDescription) sceneModel.getSelectedItem();
        // Writes the trimmed field text into the list's own scene object; with the field disabled
        // the scene comes back unchanged.
        if (scene != null && nameTextField.isEnabled()) {
            scene.setSceneName(nameTextField.getText().trim());
        }
        return scene;
    }

    private void fillScenes(SceneDescription toSelect) {
        // Cleared first, so the list never mixes scenes of two setups.
        sceneModel.removeAllElements();
        Setup setup = (Setup) setupModel.getSelectedItem();
        if (setup == null) {
            return;
        }
        try {
            // Reads every scene and keeps those whose central matches the setup's id. The first
            // one kept becomes the selection unless toSelect is found among them.
            for (SceneDescription scene : CoreUtils.getScenaryList()) {
                if (setup.getId().equals(scene.getIdCentraleByMe())) {
                    sceneModel.addElement(scene);
                    if (scene.equals(toSelect)) {
                        sceneModel.setSelectedItem(scene);
                    }
                }
            }
        } catch (SQLException ex) {
            // On a database error the scene box keeps whatever was loaded before the failure.
            ErrorManager.getDefault().notify(ex);
        }
        // Keeps the name field in step with the new selection, and clears it when the setup has no
        // scenes.
        showName();
    }

    private void showName() {
        SceneDescription scene = (SceneDescription) sceneModel.getSelectedItem();
        nameTextField.setText(scene == null || scene.getSceneName() == null ? "" : scene.getSceneName());
    }

    private void initComponents() {
        JComboBox setupCBox = new JComboBox(setupModel);
        setupCBox.setRenderer(ComboBoxUtils.<Setup>setupDescrComboBoxFactory());
        setupCBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A newly picked setup starts with its first scene selected, since no scene is
                // asked for.
                fillScenes(null);
            }
        });
        JComboBox sceneCBox = new JComboBox(sceneModel);
        sceneCBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Shows a scene as "index - name", so index 3 named Hall becomes "3 - Hall"; other
                // values pass through unchanged.
                Object text = value instanceof SceneDescription
                        ? ((SceneDescription) value).getSceneIndex() + " - " + ((SceneDescription) value).getSceneName() : value;
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        sceneCBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showName();
            }
        });
        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        setLayout(new GridLayout(3, 2, 5, 5));
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_Setup")));
        add(setupCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_Scene")));
        add(sceneCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_SceneName")));
        add(nameTextField);
    }
}
