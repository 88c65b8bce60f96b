/*
 * Mirrors an explorer manager's selection as a flamingo breadcrumb bar and turns the user's picks
 * in the bar back into that manager's selection. NodeCallback answers the bar's requests for
 * choices at each level from Node children. addNotify locates the manager through the component
 * ancestry, registers one Listener weakly on both the manager and the bar model, and shows the
 * current selection. A selection change rebuilds the path from the selected node up its parent
 * chain. A path event from the bar selects the last item while manager events are suspended, so
 * the change does not echo back into the bar.
 */
package crs.etpro.breadcrumbs;

import crs.etpro.modules.db.LocaleBean;
import crs.etpro.modules.db.LocaleChangeListener;

import java.awt.BorderLayout;
import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.bcb.BreadcrumbBarCallBack;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbBarModel;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbItem;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathEvent;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathListener;
import org.pushingpixels.flamingo.api.bcb.JBreadcrumbBar;
import org.pushingpixels.flamingo.api.common.StringValuePair;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class BreadcrumbView extends JComponent {

    private static final Logger LOG = Logger.getLogger(BreadcrumbView.class.getName());
    private Object localeChangeListeners;

    /**
     * Supplies the bar's drop-down choices: the top level comes from the root, or from the root's
     * children when the root is hidden, and deeper levels come from the children of the last node
     * in the path. Each choice is keyed by the node's name and carries its 16x16 colour icon under
     * "icon".
     */
    public static class NodeCallback extends BreadcrumbBarCallBack<Node> {

        private Node m_root;
        private boolean m_rootVisible = true;

        /**
         * The root is set once in addNotify from the explored context; while it is null, the top
         * level offers no choices.
         */
        protected void setRoot(Node root) {
            this.m_root = root;
        }

        protected void setRootVisible(boolean rootVisible) {
            this.m_rootVisible = rootVisible;
        }

        /**
         * A null path asks for the top level. Example: a visible root R yields the single choice
         * [R]; a hidden R with children A and B yields [A, B]; a hidden leaf root yields null.
         */
        @Override
        public List<StringValuePair<Node>> getPathChoices(List<BreadcrumbItem<Node>> path) {
            if (path == null) {
                if (m_root == null) {
                    return null;
                }
                // A hidden root offers its children as the top-level choices.
                if (!m_rootVisible) {
                    return m_root.isLeaf() ? null : childrenOf(m_root);
                }
                LinkedList<StringValuePair<Node>> roots = new LinkedList<>();
                StringValuePair<Node> rootPair = new StringValuePair<>(m_root.getName(), m_root);
                rootPair.set("icon", m_root.getIcon(BeanInfo.ICON_COLOR_16x16));
                roots.add(rootPair);
                return roots;
            }

            // An empty, non-null path has no last node to expand, so the bar gets no choices.
            if (path.size() == 0) {
                return null;
            }

            return listChildrenHelper(path);
        }

        /**
         * Leaves are the same child list as the path choices; because getLeafContent returns null,
         * no leaf has content to show.
         */
        @Override
        public List<StringValuePair<Node>> getLeafs(List<BreadcrumbItem<Node>> path) {
            if (path == null || path.size() == 0) {
                return null;
            }
            return listChildrenHelper(path);
        }

        /**
         * Precondition: the path is non-empty, which both callers check. A leaf node ends the
         * path, so it offers no further choices.
         */
        private List<StringValuePair<Node>> listChildrenHelper(List<BreadcrumbItem<Node>> path) {
            final Node lastInPath = path.get(path.size() - 1).getData();

            if (lastInPath.isLeaf()) {
                return null;
            } else {
                return childrenOf(lastInPath);
            }
        }

        /**
         * Makes one pair per child in the order getNodes returns them. Keys use getName, whereas
         * the items built by rebuildPath use getDisplayName.
         */
        private List<StringValuePair<Node>> childrenOf(Node lastInPath) {
            {
                List<StringValuePair<Node>> res = new LinkedList<>();

                final Node[] nodes = lastInPath.getChildren().getNodes();
                for (Node child : nodes) {
                    final StringValuePair<Node> pair = new StringValuePair<>(child.getName(), child);
                    pair.set("icon", child.getIcon(BeanInfo.ICON_COLOR_16x16));
                    res.add(pair);
                }

                return res;
            }
        }

        @Override
        public InputStream getLeafContent(Node leaf) {
            return null;
        }
    }
    private LocaleBean localeBean;

    {
        localeBean = new LocaleBean();
    }
    /**
     * The bar must exist before it is added. Registration with the manager waits for addNotify,
     * because the manager is only found once the view has ancestors.
     */
    public BreadcrumbView() throws CloneNotSupportedException {
        createBreadcrumb();

        setLayout(new BorderLayout());
        // Center: this flamingo bar's preferred width is its current width, so on the west side it
        // stays zero wide.
        add(m_breadcrumb, BorderLayout.CENTER);

        // The listener is held in a field because only weak wrappers of it are registered; this
        // strong reference keeps it alive as long as the view lives.
        m_managerListener = new Listener();

    }

    /**
     * The flamingo bar has no root visibility of its own: a hidden root is left out of the path
     * and its children become the top-level choices.
     */
    public void setRootVisible(boolean isVisible) {
        // rebuildPath reads this flag when it builds paths, and the callback receives the same
        // value so its top-level choices match.
        m_rootVisible = isVisible;
        ((NodeCallback) m_breadcrumb.getCallback()).setRootVisible(isVisible);
    }
    private boolean m_rootVisible = true;
    private JBreadcrumbBar<Node> m_breadcrumb;

    private void createBreadcrumb() {
        m_breadcrumb = new JBreadcrumbBar<>(new NodeCallback());

        // The model is cached; every path read, replace and reset goes through it.
        m_model = m_breadcrumb.getModel();
    }
    private BreadcrumbBarModel<Node> m_model;
    private ExplorerManager m_manager;
    private Listener m_managerListener;
    private LocaleChangeListener m_localeChangeListener;

    @Override
    public void addNotify() {
        super.addNotify();

        // Finds the nearest ExplorerManager.Provider ancestor, such as BreadcrumbTopComponent.
        m_manager = ExplorerManager.find(this);

        // The weak wrappers are kept in wlpc and wlbp, so breadcrumbPathEvent can remove and
        // re-add the exact object that was registered.
        m_manager.addPropertyChangeListener(wlpc = WeakListeners.propertyChange(m_managerListener, m_manager));
		m_model.addPathListener((wlbp = WeakListeners.create(BreadcrumbPathListener.class, m_managerListener, m_model)));

        // The callback's root is taken once, here, from the explored context; later rootContext
        // events change the path but not this root.
        final Node rootNode = m_manager.getExploredContext();
        ((NodeCallback) m_breadcrumb.getCallback()).setRoot(rootNode);

        updateSelection();

    }

    /**
     * Walks from selNode up to the topmost parent, then reverses the list. Example: C under B
     * under A gives [A, B, C], or [B, C] when the root is hidden. A path of one node keeps that
     * node even when the root is hidden, so the bar is never emptied by hiding.
     */
    private List<BreadcrumbItem<Node>> rebuildPath(Node selNode) {
        ArrayList<BreadcrumbItem<Node>> path = new ArrayList<>();
        do {
            final BreadcrumbItem<Node> bi = new BreadcrumbItem<>(selNode.getDisplayName(), selNode);
            bi.setIcon(org.openide.util.ImageUtilities.image2Icon(selNode.getIcon(BeanInfo.ICON_COLOR_16x16)));
            path.add(bi);
        } while ((selNode = selNode.getParentNode()) != null);

        Collections.reverse(path);
        if (!m_rootVisible && path.size() > 1) {
            path.remove(0);
        }

        return path;
    }

    private void updateSelection() {
        final Node[] selectedNodes = m_manager.getSelectedNodes();
        // An empty selection leaves the bar as it is, and only the first selected node is shown.
        if (selectedNodes.length == 0) {
            return;
        }

        List<BreadcrumbItem<Node>> path = rebuildPath(selectedNodes[0]);
        showPath(path);
    }

    /**
     * The bar rebuilds its buttons on worker threads after each replace, and two replaces close
     * together stack their paths; a refreshed selection (cleared and set again) or a new root that is
     * already selected gives the same path again, so a path already shown is not replaced.
     */
    private void showPath(List<BreadcrumbItem<Node>> path) {
        // Items match when both node and key are equal at each position. Example: shown [A, B] and
        // new [A, B] leave the bar alone, while new [A, B, C] replaces it.
        List<BreadcrumbItem<Node>> shown = m_model.getItems();
        boolean same = shown.size() == path.size();
        for (int i = 0; same && i < path.size(); i++) {
            same = Objects.equals(path.get(i).getData(), shown.get(i).getData())
                    && Objects.equals(path.get(i).getKey(), shown.get(i).getKey());
        }
        if (!same) {
            m_model.replace(path);
        }
    }
	
	transient PropertyChangeListener wlpc;
	transient BreadcrumbPathListener wlbp;

    private final class Listener implements PropertyChangeListener, BreadcrumbPathListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            LOG.finest("Listener.propertyChange " + evt.getPropertyName());

            // An event carries a single property name, so at most one of these two branches runs.
            if ("selectedNodes".equals(evt.getPropertyName())) {
                updateSelection();
            }

            if ("rootContext".equals(evt.getPropertyName())) {
                // A root of Node.EMPTY clears the bar; any other root shows the path to that root
                // node itself.
                if (m_manager.getRootContext().equals(Node.EMPTY)) {
                    m_model.reset();
                } else {
                    showPath(rebuildPath(m_manager.getRootContext()));
                }
            }
        }

        @Override
        public void breadcrumbPathEvent(BreadcrumbPathEvent event) {
            final List<BreadcrumbItem<Node>> items = m_model.getItems();
            LOG.info("items " + items);

            // Manager events are suspended so that setSelectedNodes does not call updateSelection
            // and replace the model from within its own path event. The finally block re-registers
            // the listener on every exit.
            m_manager.removePropertyChangeListener(wlpc);
            try {
                // An emptied bar leaves the selection unchanged.
                if (!items.isEmpty()) {
                    final Node[] nodes = {items.get(items.size() - 1).getData()};
                    m_manager.setSelectedNodes(nodes);
                }
            } catch (PropertyVetoException ex) {
                // When the selection is vetoed, the bar is reset to whatever the manager still has
                // selected.
                updateSelection();
            } finally {
                m_manager.addPropertyChangeListener(wlpc);
            }
        }
    }
}
