/*
 * Installs the functional explorer tree for the current plant into the application's main explorer
 * manager, through a lazily created singleton. When no plant is open the root becomes an empty
 * leaf node; otherwise a PlantFunctionalNode for the plant becomes the root.
 */
package crs.etpro.functional;

import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.functional.model.PlantFunctionalNode;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class FunctionalManager {
    
    private static FunctionalManager s_instance = null;

    private FunctionalManager() {
    }
    
    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static FunctionalManager getInstance() {
        if (s_instance == null)
            s_instance = new FunctionalManager();
        return s_instance;
    }
    
    public synchronized void selectFunctionalEM() {
        Impianto plant = CoreUtils.getCurrentPlant();
        ExplorerManager exm = GlobalExplorersManager.getMainExplorerManager();
        if (plant == null)
            exm.setRootContext(new AbstractNode(Children.LEAF));
        else
            prepareFunctionalTree(exm, plant);
    }

    /**
     * The node is built before the 1500 ms pause and installed after it, even when the pause is
     * interrupted, since that exception is only printed.
     */
    private void prepareFunctionalTree(ExplorerManager manager, Impianto plant) {
        Node plantNode = new PlantFunctionalNode(plant);
        try {
            Thread.sleep(1500);
            System.out.println("prepareFunctionalTree has plantNode");
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
        manager.setRootContext(plantNode);
    }
    
}
