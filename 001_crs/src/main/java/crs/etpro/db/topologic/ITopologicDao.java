package crs.etpro.db.topologic;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Impianto;

import java.sql.SQLException;

/**
 * Topologic DAO with the tree operations of the plant topology.
 */
public interface ITopologicDao extends IGenericDao<Topologic, TopologicQuery> {

    /**
     * Stores child under parent (under the plant root when parent is null).
     */
    void add(Topologic parent, Topologic child) throws SQLException;

    /**
     * Deletes node with its whole subtree; the devices placed in the subtree go to the plant root.
     */
    void treeDelete(Topologic node, Topologic parent, Impianto plant) throws SQLException;

    /**
     * Copies the subtree of src to the root of the destination plant.
     */
    void copy(Topologic src, Impianto dest) throws SQLException;

    /**
     * Moves the subtree of src to the root of the destination plant.
     */
    void move(Topologic src, Impianto dest) throws SQLException;
}
