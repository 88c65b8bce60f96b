/*
 * Node cookie that adds a child Topologic under the parent node's Topologic. Both public create
 * variants work out a plant id and then call the private create, which sets that id on the child
 * and inserts it through ITopologicDao. The one-argument form uses the current plant and afterward
 * selects the parent node again in the main explorer.
 */
package crs.etpro.topologic.cookiections;

import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.model.PlantTopologicNode;
import crs.etpro.topologic.model.TopologicNode;

import java.sql.SQLException;

import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class NewNodeCookie implements Node.Cookie {
    protected Topologic m_parent;
    protected TopologicNode m_parentNode;

    public NewNodeCookie(TopologicNode parent) {
        m_parentNode = parent;
        // The parent's Topologic is read once here, so a null parent fails at this call.
        m_parent = parent.getTopologic();
    }

    public void create(Topologic child) {
        //Getting the current plant
        Impianto currentPlant = CoreUtils.getCurrentPlant();

        if (currentPlant == null) {
            throw new RuntimeException("Current plant is undefined");
        }

        create(child, currentPlant.getId().intValue());

        if (m_parentNode != null) {
            GlobalExplorersManager.getMainExplorerManager()
                                  .setExploredContext(m_parentNode);
        }
    }

    public void create(Topologic child, PlantTopologicNode plantNode) {
        Impianto plant = plantNode.getImpianto();
        // Falls back to the parent Topologic's plant id when the node carries no plant.
        int plantId = (plant != null) ? plant.getId() : m_parent.getIdImpianto();

        create(child, plantId);
    }

    private void create(Topologic child, int plantId) {
        child.setIdImpianto(plantId);

        try {
            final ITopologicDao tDao = Utils.findDBFactory()
                                                            .getTypedDao(ITopologicDao.class);
            tDao.add(m_parent, child);
        } catch (final SQLException ex) {
            // Database errors are printed, not rethrown, so the caller carries on as if the add
            // succeeded.
            Exceptions.printStackTrace(ex);
        }
    }
}
