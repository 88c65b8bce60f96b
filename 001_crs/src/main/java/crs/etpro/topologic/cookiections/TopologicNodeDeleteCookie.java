/*
 * Delete cookie for a topologic tree node. The constructor registers a confirmation check that
 * shows the node's display name, and doDeleteConfirmed removes the node's Topologic subtree from
 * the current plant through ITopologicDao.treeDelete.
 */
package crs.etpro.topologic.cookiections;

import crs.etpro.core.checks.AbstractConfirmableDeleteCoockie;
import crs.etpro.core.checks.ConfirmeDeleteCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.model.TopologicNode;

import java.io.IOException;
import java.sql.SQLException;

public class TopologicNodeDeleteCookie extends AbstractConfirmableDeleteCoockie {
    private TopologicNode m_node;
    private Topologic m_parent;

    public TopologicNodeDeleteCookie(TopologicNode node) {
        m_node = node;
        addCheck(new ConfirmeDeleteCheck(node.getDisplayName()));
    }

    @Override
    public void doDeleteConfirmed() throws IOException {
        final ITopologicDao tDao;
        // The parent is read at delete time, not at construction, so it matches the tree as it
        // stands when the delete runs.
        m_parent = m_node.getTopologic().parent();

        try {
            tDao = Utils.findDBFactory()
                                        .getTypedDao(ITopologicDao.class);

            tDao.treeDelete(m_node.getTopologic(), m_parent,
                CoreUtils.getCurrentPlant());
        } catch (final SQLException ex) {
            // The SQLException is wrapped in an IOException to fit the declared signature.
            throw new IOException(ex);
        }
    }
}
