/*
 * Rebuilds the main explorer's root for the current plant on a background thread, and only the
 * newest request does the work. Each selectTopologicalEM call takes a ticket from a shared
 * counter. Its thread holds that counter's monitor and acts only if the ticket is still the latest
 * one.
 */
package crs.etpro.topologic;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.topologic.model.PlantTopologicNode;

import java.util.concurrent.atomic.AtomicLong;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class TopologicManager {

    private TopologicManager() {
    }
    private static TopologicManager s_instance = null;
    /**
     * Guards lazy creation, so concurrent first calls of getInstance all get one instance.
     */
    private static Object singletonLock = new Object();

    public static TopologicManager getInstance() {
        synchronized (singletonLock) {
            if (s_instance == null) {
                s_instance = new TopologicManager();
            }
            return s_instance;
        }
    }

    /**
     * Call counter: only the most recent request rebuilds the explorer root
     */
    private static AtomicLong timeCalled = new AtomicLong(0);

    /**
     * Select topologic explorator
     */
    public synchronized void selectTopologicalEM() {
        // The plant is read on the caller's thread, so each request keeps the plant that was
        // current when it was made.
        final Impianto plant = CoreUtils.getCurrentPlant();
        final long time = timeCalled.incrementAndGet();
        new Thread() {

            @Override
            public void run() {
                synchronized (timeCalled) {
                    // Example: three calls made before any thread runs leave the counter at 3, so
                    // the threads holding 1 and 2 skip and only 3 rebuilds.
                    if (timeCalled.get() == time) {
                        BlockableWaitingDialog waiti = BlockableWaitingDialog.createWaitingDialog();
                        try {
                            ExplorerManager exm = GlobalExplorersManager.getMainExplorerManager();
                            Node rootNode;
                            // Node creation
                            if (plant == null) {
                                // Without a plant the explorer shows an empty leaf root.
                                rootNode = new AbstractNode(Children.LEAF);
                            } else {
                                rootNode = new PlantTopologicNode(plant);
                            }
                            exm.setRootContext(rootNode);
                        } catch (Exception ex) {
                            ErrorManager.getDefault().notify(ex);
                        } finally {
                            // Closing the dialog in finally keeps it from staying open when node
                            // creation throws.
                            waiti.close();
                        }
                    }
                }
            }
        }.start();
    }
}
