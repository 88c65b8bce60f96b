/*
 * Shows one tab for each JPanel in the lookup of the manager's first selected node, rebuilding the
 * tabs on every selection change. It listens to the manager only while the panel is displayed.
 */
package crs.etpro.breadcrumbs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class DetailsInfoPanel extends JTabbedPane implements PropertyChangeListener{
    private ExplorerManager m_manager;

    /**
     * The manager must be non-null, because addNotify registers with it without checking.
     */
    public DetailsInfoPanel(ExplorerManager manager) {
        m_manager = manager;
    }

    @Override
    public void addNotify() {
        super.addNotify();

        m_manager.addPropertyChangeListener(this);
    }

    @Override
    public void removeNotify() {
        if (m_manager != null) {
            m_manager.removePropertyChangeListener(this);
        }
        super.removeNotify();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("selectedNodes".equals(evt.getPropertyName())) {
            showPanels();
        } else if ("nodeChange".equals(evt.getPropertyName())) {
            // A node change only repaints; the tab set stays the same until the selection changes.
            repaint();
        }
    }

    private void showPanels() {
        Node n[]=m_manager.getSelectedNodes();
        // All tabs are removed first, so an empty selection leaves none. Each tab is titled with
        // its panel's getName.
        removeAll();
        if (n.length>0) {
            Collection<? extends JPanel> list = n[0].getLookup().lookupAll(JPanel.class);
            for (JPanel panel : list) {
                add(panel.getName(),panel);
            }
        }
        repaint();
    }

}
