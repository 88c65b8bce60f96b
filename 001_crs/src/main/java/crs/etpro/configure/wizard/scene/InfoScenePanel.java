/*
 * Edits one SceneDescription held in the scene field. setConfigureSceneModel loads the setups and
 * the scene's values into the widgets, and getScene writes the chosen setup and the typed name
 * back into that same object. The setup choice is locked once the scene already has a central, and
 * the index is shown read-only.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.util.NbBundle;

/**
 * Scene data of the scene wizards: the setup the scene belongs to (fixed once the scene has one)
 * and its name. getScene returns the edited scene.
 */
public class InfoScenePanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private final DefaultComboBoxModel setupModel = new DefaultComboBoxModel();
    private final JComboBox setupCBox = new JComboBox(setupModel);
    private final JTextField nameTextField = new JTextField();
    private final JLabel indexLabel = new JLabel();
    /**
     * The object passed to setConfigureSceneModel; getScene changes and returns this instance, not
     * a copy.
     */
    private SceneDescription scene;

    public InfoScenePanel() {
        initComponents();
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public void setConfigureSceneModel(List<Setup> setups, SceneDescription scene) {
        this.scene = scene;
        setupModel.removeAllElements();
        for (Setup setup : setups) {
            setupModel.addElement(setup);
            // Selects the setup whose id matches the scene's central. When none matches, the first
            // setup added stays selected, because DefaultComboBoxModel selects its first element.
            if (scene != null && setup.getId().equals(scene.getIdCentraleByMe())) {
                setupModel.setSelectedItem(setup);
            }
        }
        // A new scene (null or without a central) may pick its setup; a scene that already has a
        // central cannot move.
        setupCBox.setEnabled(scene == null || scene.getIdCentraleByMe() == null);
        nameTextField.setText(scene == null || scene.getSceneName() == null ? "" : scene.getSceneName());
        indexLabel.setText(scene == null || scene.getSceneIndex() == null ? "" : String.valueOf(scene.getSceneIndex()));
    }

    /**
     * The scene with the chosen setup and the typed name, or null before a model is set.
     */
    public SceneDescription getScene() {
        if (scene == null) {
            return null;
        }
        Setup setup = (Setup) setupModel.getSelectedItem();
        // With no setups there is no selection, and the scene keeps the central it had.
        if (setup != null) {
            scene.setIdCentraleByMe(setup.getId());
        }
        // Surrounding blanks are dropped, so "  Hall " is stored as "Hall".
        scene.setSceneName(nameTextField.getText().trim());
        return scene;
    }

    private void initComponents() {
        setupCBox.setRenderer(ComboBoxUtils.<Setup>setupDescrComboBoxFactory());
        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        setLayout(new GridLayout(3, 2, 5, 5));
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_Setup")));
        add(setupCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_SceneIndex")));
        add(indexLabel);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_SceneName")));
        add(nameTextField);
    }
}
