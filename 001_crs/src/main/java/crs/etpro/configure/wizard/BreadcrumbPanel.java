package crs.etpro.configure.wizard;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.Topologic;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import org.pushingpixels.flamingo.api.bcb.BreadcrumbBarCallBack;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbBarModel;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbItem;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathListener;
import org.pushingpixels.flamingo.api.bcb.JBreadcrumbBar;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.openide.util.WeakListeners;

/**
 * Shows the topological path of the current plant in a BreadcrumbBar
 * and lets the user navigate it.
 */
public class BreadcrumbPanel extends JPanel {

    private JBreadcrumbBar<Topologic> m_breadcrumb;
    private BreadcrumbBarModel<Topologic> m_model;

    /**
     * Supplies breadcrumb choices from a Topologic tree whose single top entry is m_root.
     */
    public static class ValueCallback extends BreadcrumbBarCallBack<Topologic> {

        private Topologic m_root;

        public ValueCallback(Topologic root) {
            m_root = root;
        }

        /**
         *  Returns the children of a path element
         */
        public List<StringValuePair<Topologic>> getPathChoices(List<BreadcrumbItem<Topologic>> path) {
            // A null path asks for the roots: only m_root, or none if it is null.
            if (path == null) {
                if (m_root == null) {
                    return null;
                }
                // just one root
                final List<StringValuePair<Topologic>> roots = new LinkedList<StringValuePair<Topologic>>();
                final StringValuePair<Topologic> rootPair = new StringValuePair<Topologic>(m_root.topologicName(), m_root);
                roots.add(rootPair);
                return roots;
            } else if (path.size() == 0) {
                return null;
            }
            // return all possible choices to dig deeper into the current sub-path
            return listChildrenHelper(path);
        }

        /**
         * Gets all leaf elements relative to the path element
         */
        public List<StringValuePair<Topologic>> getLeafs(List<BreadcrumbItem<Topologic>> path) {
            // Same guard as getPathChoices, since listChildrenHelper reads the last element of the
            // path.
            if (path == null || path.size() == 0) {
                return null;
            }
            // return all possible leafs
            return listChildrenHelper(path);
        }

        /**
         * Returns null rather than an empty list when the last element has no children, which the
         * bar treats as a leaf.
         */
        private List<StringValuePair<Topologic>> listChildrenHelper(List<BreadcrumbItem<Topologic>> path) {
            Topologic lastInPath = path.get(path.size() - 1).getData();
            if (lastInPath.children() == null || lastInPath.children().isEmpty()) {
                return null;
            }
            final List<StringValuePair<Topologic>> res = new LinkedList<StringValuePair<Topologic>>();
            final List<Topologic> children = lastInPath.children();
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    for (Topologic child : children) {
                        StringValuePair<Topologic> pair = new StringValuePair<Topologic>(child.topologicName(), child);
                        res.add(pair);
                    }
                }
            };
            try {
                // The list is filled on the event thread and this call blocks until done; called
                // from the event thread itself, invokeAndWait throws an Error.
                EventQueue.invokeAndWait(r);
            } catch (InterruptedException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (InvocationTargetException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            // After an interrupt or failure the list may be partly filled or empty, and is
            // returned as is.
            return res;
        }

        @Override
        public InputStream getLeafContent(Topologic leaf) {
            return null;
        }
    }
    /**
     * Holds the weak wrapper so removePathListener can detach the same object that was added.
     */
    transient BreadcrumbPathListener wlbp;

    /**
     * Creates a BreadcrumbBar and adds it to the Panel.
     * @param topologic
     */
    public BreadcrumbPanel(Topologic topologic) {
        // The callback root is the synthetic plant node, loaded once here from the current plant.
        m_breadcrumb = new JBreadcrumbBar<Topologic>(new ValueCallback(loadDBTopologicalTree(CoreUtils.getCurrentPlant())));
        // the flamingo bar always shows its root, so no setRootVisible(true) is needed
        m_model = m_breadcrumb.getModel();        
        setLayout(new BorderLayout(20, 0));
        add(m_breadcrumb, BorderLayout.WEST);
        updateSelection(topologic);
    }

    /**
     * Listen to changes in the model's path
     * @param m_pathListener
     * @see #removePathListener(BreadcrumbPathListener) 
     */
    public void addPathListener(BreadcrumbPathListener m_pathListener) {
        // Only the last listener added is kept; a second call overwrites the wrapper and the first
        // can no longer be removed.
        wlbp = WeakListeners.create(BreadcrumbPathListener.class, m_pathListener, m_model);
        m_model.addPathListener(wlbp);
    }
    /**
     * Returns the current path of the model
     * 
     * @return the items of the current path
     */
    public List<BreadcrumbItem<Topologic>> getItems() {
        return m_model.getItems();
    }    
    
    /**
     * Removes the listener in {@link #addPathListener(BreadcrumbPathListener) }
     * @param m_pathListener
     */
    public void removePathListener(BreadcrumbPathListener m_pathListener) {
        // Removes the stored wrapper whatever listener is passed in.
        m_model.removePathListener(wlbp);        
    }

    /**
     * Creates a path to be displayed in the Breadcrumb
     * @param selValue
     */
    private List<BreadcrumbItem<Topologic>> rebuildPath(Topologic selValue) {
        List<BreadcrumbItem<Topologic>> path = new ArrayList<BreadcrumbItem<Topologic>>();
        // Walks from the selected node up to its top ancestor, collecting items in child-to-parent
        // order.
        while (selValue != null) {
            BreadcrumbItem<Topologic> bi = new BreadcrumbItem<Topologic>(selValue.topologicName(), selValue);
            path.add(bi);
            selValue = selValue.parent();
        }
        // add the plant root at the end of the path
        Topologic plant = loadDBTopologicalTree(CoreUtils.getCurrentPlant());
        BreadcrumbItem<Topologic> biPlant = new BreadcrumbItem<Topologic>(plant.topologicName(), plant);
        path.add(biPlant);
        // reverse the order of the elements
        Collections.reverse(path);

        return path;
    }

    /**
     * Updates the current selection and adds a new Path.
     * @param value
     */
    public void updateSelection(Topologic value) {
        List<BreadcrumbItem<Topologic>> path = rebuildPath(value);
        // A null value gives a path of just the plant node.
        m_model.replace(path);
    }

    /**
     * loads the plant tree from the database and creates a fake Root
     * 
     * @param plant
     * @return the fake root holding the plant roots
     */
    private Topologic loadDBTopologicalTree(Impianto plant) {

        // The synthetic node's children are the plant roots; their own parent still points to
        // their real parents, not to this node.
        final List<Topologic> plantChildren = plant.getPlantRoots();
        Topologic fakeRoot = new Topologic() {

            private List<Topologic> m_children = new ArrayList<Topologic>();

            @Override
            public List<Topologic> children() {
                return m_children;
            }
        };

        // The display name joins plant name and customer, e.g. "Home - Rossi".
        fakeRoot.setName(plant.getName() + " - " + plant.getCustomer());
        fakeRoot.setType(EnumTopologicType.Plant);
        // With no plant roots the node keeps an empty child list, so listChildrenHelper treats it
        // as a leaf.
        if (plantChildren != null) {
            fakeRoot.children().addAll(plantChildren);
        }
        fakeRoot.setIdImpianto(plant.getId());
        return fakeRoot;
    }
}
