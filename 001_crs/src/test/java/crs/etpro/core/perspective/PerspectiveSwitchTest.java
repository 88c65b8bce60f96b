package crs.etpro.core.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.functional.model.PlantFunctionalNode;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.io.File;
import java.util.Map;

import javax.swing.Action;

import org.junit.Test;
import org.openide.nodes.Node;

/**
 * The perspectives come from the layer's Perspectives folder, the topological one marked as the
 * start; switching to the functional one leaves the topological one and shows the open plant in
 * the functional tree. (Entering the topological one opens a waiting dialog: not headless.)
 */
public class PerspectiveSwitchTest {

    @Test
    public void switchToFunctionalShowsThePlantInTheFunctionalTree() throws Exception {
        File file = PlantFiles.withPlant("perspectives", "Anna", "House");
        PlantFileUtils.openSelectedFile(file);

        PerspectiveSwitchOperation op = PerspectiveSwitchOperation.getInstance();
        Map<String, PerspectiveSwitchAction> actions = op.getPerspectiveActions();
        // The layer's Perspectives folder holds exactly these two.
        assertEquals(2, actions.size());
        PerspectiveSwitchAction topological = actions.get("Topological");
        PerspectiveSwitchAction functional = actions.get("Functional");
        // The topological one is current before any switch because it is marked as the start.
        assertSame(topological, op.getCurrentPerspective());
        assertEquals("Functional", functional.getValue(Action.NAME));

        // The perspective is switched by the name used as the key of the actions map.
        op.changePerspective("Functional");

        assertSame(functional, op.getCurrentPerspective());
        assertEquals(Boolean.TRUE, functional.getValue(Action.SELECTED_KEY));
        // Switching clears the selection of the one left, so only one is selected.
        assertEquals(Boolean.FALSE, topological.getValue(Action.SELECTED_KEY));
        Node root = GlobalExplorersManager.getMainExplorerManager().getRootContext();
        // root.toString() names the wrong node type when this fails.
        assertTrue(root.toString(), root instanceof PlantFunctionalNode);
        // The functional root carries the plant's name.
        assertEquals("House", root.getName());
    }
}
