/*
 * Keeps orphan rows and tells listeners when their placement changes. Each write (insert, update,
 * delete and move) first goes through the wrapped generic DAO and then fires an update event for
 * the topologic parent of every orphan it touched. A parent id of 0 counts as the root, and its
 * event goes out on the Impianto manager as "devicesRoots". Any other id is looked up as a
 * Topologic node and gets a "devices" event. An address change is done as delete plus reinsert
 * inside one transaction, so both steps fire events.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DaoException;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.db.util.BeanUtils;

import java.sql.SQLException;
import java.util.List;

public class OrphanDao extends WrapperGenericDao<Orphan, OrphanQuery> implements IOrphanDao {

    /**
     * DaoException must be unchecked, since it is thrown here without being declared, so
     * SQLException leaves this method unchecked.
     */
    @Override
    public List<Orphan> findByTopologic(int id) {
        try {
            OrphanQuery query = new OrphanQuery();
            query.setIdTopologic(id);
            return select(query);
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }

    @Override
    public Orphan findByAddress(int orphanAddr) throws DaoException {
        try {
            OrphanQuery query = new OrphanQuery();
            query.setAddress(orphanAddr);
            List<Orphan> orphans = select(query);
            // More than one match is treated as an error, while no match gives null.
            if (orphans.size() > 1) {
                throw new DaoException("Max 1 orfhans with address (" + orphanAddr + ") was expected, but "
                        + orphans.size() + " was found.");
            }
            return orphans.isEmpty() ? null : orphans.get(0);
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }

    /**
     * This goes through the overridden delete(query), so every removed orphan also fires an event
     * to its parent.
     */
    public void deleteByAddress(int orphanAddr) throws DaoException {
        OrphanQuery query = new OrphanQuery();
        query.setAddress(orphanAddr);
        delete(query);
    }

    public OrphanDao(IGenericDao dao) {
        super(dao);
    }

    @Override
    public void insert(Orphan orphan) throws DaoException {
        try {
            // The event fires only after the insert succeeds. A failure in event firing still
            // surfaces as DaoException, even though the row is already inserted.
            super.insert(orphan);
            fireUpdateToTopologicParent(orphan.getIdTopologic());
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }
    
    @Override
    public int insertWithAutoKey(Orphan toInsert) throws SQLException {
    	// Always throws, so orphans can be added only through insert.
    	throw new SQLException("The "+Orphan.class.getSimpleName()+" table have no AutoKey. Call \"insert(\") ... instead.");
    }

    @Override
    public void update(Orphan orphan) throws DaoException {
        try {
            super.update(orphan);
            fireUpdateToTopologicParent(orphan.getIdTopologic());
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    @Override
    public void updateAddress(int oldAddress, int newAddress) throws DaoException, SQLException {
        try {
            // The row is read before it is deleted so that its data can be reinserted under
            // newAddress. Only SQLException is rewrapped with both addresses, while DaoException
            // from the inner calls passes through unchanged. The finally block ends the
            // transaction whether or not commit ran.
            startTransaction();
            Orphan oldOrphan = findByAddress(oldAddress);
            deleteByAddress(oldAddress);
            oldOrphan.setAddress(newAddress);
            insert(oldOrphan);
            commit();
        } catch (SQLException ex) {
            throw new DaoException("An error occurs during the addressUpdate: "
                    + addressToString(oldAddress) + " -> "
                    + addressToString(newAddress), ex);
        } finally {
            endTransaction();
        }
    }

    @Override
    public void delete(OrphanQuery query) throws DaoException {
        try {
            // Matching rows are selected first and deleted one entity at a time, so that each
            // orphan's parent can be notified. Two orphans under the same parent fire two events.
            List<Orphan> orphans = super.select(query);
            for (Orphan orphan : orphans) {
                super.delete(orphan);
                fireUpdateToTopologicParent(orphan.getIdTopologic());
            }
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    @Override
    public void move(int orphanAddr, int destIdTopologic) throws DaoException {
        try {
            Orphan orphan = findByAddress(orphanAddr);
            // The source id is read before it is overwritten, so that both the old and the new
            // parent are notified.
            int srcIdTopologic = orphan.getIdTopologic();
            orphan.setIdTopologic(destIdTopologic);

            // This calls super.update rather than this.update, which would fire only for the
            // destination. The single call below then covers both parents.
            super.update(orphan);
            fireUpdateToTopologicParent(srcIdTopologic, destIdTopologic);
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    private void fireUpdateToTopologicParent(int... idTopologics) throws DbEventManagerException, SQLException {
        // The manager is looked up once per call and reused for every id.
        IDbEventManager<Topologic> topologicEventManager = DbEventManagerLookup.getInstance().get(Topologic.class);
        for (int idTopologic : idTopologics) {
            fireTopologicEvent(idTopologic, topologicEventManager);
        }
    }

    private void fireTopologicEvent(int idTopologic, IDbEventManager<Topologic> topologicEventManager) throws DbEventManagerException, SQLException {
        if (isRoot(idTopologic)) {
            // retrieve impianto 
            Impianto plant = BeanUtils.reloadPlantValue(null, 1);
            new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this, "devicesRoots", plant, null));
        } else {
            // retrieve parent
            Topologic topologic = TopologicUtils.findById(idTopologic);
            topologicEventManager.fireUpdate(new UpdateDbEvent<Topologic>(this, "devices", topologic, null));
        }
    }

    private boolean isRoot(int idTopologic) {
        return idTopologic == 0;
    }

    private String addressToString(int address) {
        // For example, 255 gives "[255 (ff)]".
        return String.format("[%s (%s)]", address, Integer.toHexString(address));
    }
}
