/*
 * Implements the topology tree operations on top of the wrapped generic dao: add, treeDelete, copy
 * and move each start a transaction, change nodes through the recursive helpers, send the
 * children-changed event through fireChildrenChanged, commit, and always call endTransaction in
 * finally. The helpers walk the tree through each node's children() list, depth-first.
 * fireChildrenChanged chooses between notifying a reloaded parent node and a reloaded plant.
 */
package crs.etpro.db.topologic;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.ISerialDeviceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.util.BeanUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Logger;

/**
 * Topologic DAO built on the event-registered generic dao: inserts, updates and deletes of
 * nodes fire their own events, and the tree operations also notify the parent node ("children")
 * or the plant ("plantRoots") whose list of children changed.
 */
public class ImplTopologicDao extends WrapperGenericDao<Topologic, TopologicQuery> implements ITopologicDao {

    private static final Logger LOG = Logger.getLogger(ImplTopologicDao.class.getName());

    public ImplTopologicDao(IGenericDao dao) {
        super(dao);
    }

    @Override
    public void add(Topologic parent, Topologic child) throws SQLException {
        // Parent id 0 marks a root node of the plant, and a null parent puts the child there. The
        // plant id is inherited only from a parent with a non-zero one; for a parent with plant 0
        // the child keeps the plant id the caller set.
        child.setIdParent(parent == null ? 0 : parent.getIdTopologic());
        if (parent != null && parent.getIdImpianto() != null && parent.getIdImpianto().intValue() != 0) {
            child.setIdImpianto(parent.getIdImpianto());
        }
        LOG.fine("Adding topologic " + child.getName() + " under " + child.getIdParent());
        try {
            startTransaction();
            insertNode(child);
            // The event is fired before commit, inside the transaction; with a null parent it goes
            // to the child's plant.
            fireChildrenChanged(parent, child.getIdImpianto());
            commit();
        } finally {
            endTransaction();
        }
    }

    @Override
    public void treeDelete(Topologic node, Topologic parent, Impianto plant) throws SQLException {
        // Without a plant argument the node's own plant id is used; the chosen id must be
        // non-null, or unboxing throws NullPointerException before the transaction starts.
        int idPlant = plant != null ? plant.getId().intValue() : node.getIdImpianto().intValue();
        try {
            startTransaction();
            deleteSubtree(node, idPlant);
            fireChildrenChanged(parent, idPlant);
            commit();
        } finally {
            endTransaction();
        }
    }

    @Override
    public void copy(Topologic src, Impianto dest) throws SQLException {
        try {
            startTransaction();
            // New parent 0 makes the copy a root of the destination plant, which is why the plant
            // listeners, not a node's, are notified.
            copySubtree(src, 0, dest.getId());
            fireChildrenChanged(null, dest.getId());
            commit();
        } finally {
            endTransaction();
        }
    }

    @Override
    public void move(Topologic src, Impianto dest) throws SQLException {
        // The old parent and plant are read before the node changes, because both must be notified
        // afterwards.
        Topologic oldParent = src.parent();
        int oldPlant = src.getIdImpianto().intValue();
        try {
            startTransaction();
            // The node is detached and saved first; setPlant then rewrites the plant id down the
            // whole subtree.
            src.setIdParent(0);
            update(src);
            setPlant(src, dest.getId());
            fireChildrenChanged(oldParent, oldPlant);
            // The destination is skipped only when the node was already a root of that same plant:
            // a root of plant 5 moved to plant 5 fires once, for plant 5.
            if (dest.getId().intValue() != oldPlant || oldParent != null) {
                fireChildrenChanged(null, dest.getId());
            }
            commit();
        } finally {
            endTransaction();
        }
    }

    /**
     * Inserts with a new key and, when missing, a new uuid; the key is written into the node.
     */
    private void insertNode(Topologic node) throws SQLException {
        // A null or empty uuid gets a fresh random one; copySubtree never sets a uuid, so every
        // copied node gets its own.
        if (node.getUuid() == null || node.getUuid().isEmpty()) {
            node.setUuid(UUIDCreator.createRandomUUID());
        }
        // The generated key is written back because copySubtree uses it as the parent id of the
        // copied children.
        int key = insertWithAutoKey(node);
        node.setIdTopologic(key);
    }

    private void copySubtree(Topologic src, int idNewParent, int idPlant) throws SQLException {
        // Only name, description, type and dictionary id are carried over; the children are then
        // copied depth-first under the new node's key.
        List<Topologic> children = src.children();
        Topologic copy = new Topologic();
        copy.setName(src.getName());
        copy.setDescription(src.getDescription());
        copy.setTopologicType(src.getTopologicType());
        copy.setIdDictionary(src.getIdDictionary());
        copy.setIdParent(idNewParent);
        copy.setIdImpianto(idPlant);
        insertNode(copy);
        for (Topologic child : children) {
            copySubtree(child, copy.getIdTopologic(), idPlant);
        }
    }

    /**
     * Saves only when the plant id differs, but always recurses, since a child can differ even
     * when its parent already matched.
     */
    private void setPlant(Topologic node, int idPlant) throws SQLException {
        if (node.getIdImpianto() == null || node.getIdImpianto().intValue() != idPlant) {
            node.setIdImpianto(idPlant);
            update(node);
        }
        for (Topologic child : node.children()) {
            setPlant(child, idPlant);
        }
    }

    /**
     * Children first, so every delete event refers to a node whose subtree is already gone.
     */
    private void deleteSubtree(Topologic node, int idPlant) throws SQLException {
        for (Topologic child : node.children()) {
            deleteSubtree(child, idPlant);
        }
        Impianto plant = null;
        List<DeviceInterface> devices = node.devices();
        List<SerialDevice> serials = node.serialDevices();
        // The plant is reloaded only when the node holds devices or serial devices; each is then
        // moved into it through its own typed dao.
        if (!devices.isEmpty() || !serials.isEmpty()) {
            plant = BeanUtils.reloadPlantValue(null, idPlant);
        }
        for (DeviceInterface device : devices) {
            new DatabaseUtils().findDBFactory().getTypedDao(IDeviceInterfaceDao.class).move(device, plant);
        }
        for (SerialDevice serial : serials) {
            new DatabaseUtils().findDBFactory().getTypedDao(ISerialDeviceDao.class).move(serial, plant);
        }
        IOrphanDao orphanDao = new DatabaseUtils().findDBFactory().getTypedDao(IOrphanDao.class);
        // Orphans shown under this node are put back under node 0, the plant root.
        for (Orphan orphan : orphanDao.findByTopologic(node.getIdTopologic())) {
            orphanDao.move(orphan.getAddress(), 0);
        }
        // The query carries only the key, so exactly this node's row is deleted.
        TopologicQuery q = new TopologicQuery();
        q.setIdTopologic(node.getIdTopologic());
        delete(q);
    }

    /**
     * Tells the listeners of parent, or of the plant when parent is null, that its children
     * changed.
     */
    private void fireChildrenChanged(Topologic parent, Integer idPlant) throws SQLException {
        // The parent is reloaded so listeners get its current state; the plant branch fires only
        // when the plant reloads to non-null, and nothing fires when both arguments are null.
        if (parent != null) {
            new DbEventManagerUtil().fireUpdate(Topologic.class,
                    new UpdateDbEvent<Topologic>(this, "children", TopologicUtils.reload(parent), null));
        } else if (idPlant != null) {
            Impianto plant = BeanUtils.reloadPlantValue(null, idPlant);
            if (plant != null) {
                new DbEventManagerUtil().fireUpdate(Impianto.class,
                        new UpdateDbEvent<Impianto>(this, Impianto.PROP_PLANT_ROOT, plant, null));
            }
        }
    }
}
