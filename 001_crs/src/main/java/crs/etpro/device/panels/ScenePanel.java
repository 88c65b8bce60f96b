/*
 * Shows one list line per scene button that DbUtils.getSceneButton returns for the device's
 * configurator, address and block id. The list is filled once in the constructor.
 */
package crs.etpro.device.panels;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Tab of a functional block: the scenes the block's buttons take part in.
 */
public class ScenePanel extends JPanel {

    private final DefaultListModel scenes = new DefaultListModel();

    public ScenePanel(FunctionalBlockBean fb, DeviceDescription device) {
        super(new BorderLayout());
        setName(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("ScenePanel_Name"));
        for (SceneButton button : DbUtils.getSceneButton(device.getIdCentraleByMe(), device.getPhysicalAddress(), fb.getFbid())) {
            // Each line starts from the bundle pattern filled with the button's scene index. A " -
            // name" is then appended for each described scene that has a non-empty name, in list
            // order. Index 3 with names "Night" and "" gives the pattern text for 3 followed by "
            // - Night".
            String label = MessageFormat.format(DeviceDetailsPanel.RESOURCE_BUNDLE.getString("ScenePanel_Scene"), button.getSceneIndex());
            // A null description list leaves only the numbered label.
            if (button.getScenesDescription() != null) {
                for (SceneDescription scene : button.getScenesDescription()) {
                    if (scene.getSceneName() != null && !scene.getSceneName().isEmpty()) {
                        label += " - " + scene.getSceneName();
                    }
                }
            }
            scenes.addElement(label);
        }
        add(new JScrollPane(new JList(scenes)), BorderLayout.CENTER);
    }
}
