package crs.etpro.db.topologic;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.annotation.QueryFieldMatcherIgnored;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.ibatis.annotations.TableKey;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the plant topology (building, floor, area, room, zone). Nodes at the plant root have
 * idParent 0. The relations (parent, children, devices) are read from the database on each call,
 * so a node reloaded after a change shows the stored state.
 */
@TableKey(name = "idTopologic")
public class Topologic extends TopologicQuery implements IGenericRecord {

    /**
     * A new node has every id at 0, so it counts as not stored (children and devices come back
     * empty) and as placed at the plant root (parent returns null).
     */
    public Topologic() {
        super();
        this.idTopologic = 0;
        this.idParent = 0;
        this.idImpianto = 0;
    }

    /**
     * @return the parent node, or null for a node at the plant root
     */
    @QueryFieldMatcherIgnored
    public Topologic parent() {
        // Both null and 0 mean a root node, and no query is made for either.
        if (idParent == null || idParent.intValue() == 0) {
            return null;
        }
        List<Topologic> parents = select(new TopologicQuery().setIdTopologic(idParent));
        // A parent id with no stored row also gives null, the same as a root node.
        return parents.isEmpty() ? null : parents.get(0);
    }

    /**
     * @return a new mutable list of the child nodes; empty for a node not yet stored
     */
    @QueryFieldMatcherIgnored
    public List<Topologic> children() {
        // This guard keeps an unstored node from querying by idParent 0, which is the value every
        // root node carries.
        if (idTopologic == null || idTopologic.intValue() == 0) {
            return new ArrayList<Topologic>();
        }
        TopologicQuery q = new TopologicQuery();
        q.setIdParent(idTopologic);
        return select(q);
    }

    /**
     * @return the bus devices placed in this node
     */
    @QueryFieldMatcherIgnored
    public List<DeviceInterface> devices() {
        if (idTopologic == null || idTopologic.intValue() == 0) {
            return new ArrayList<DeviceInterface>();
        }
        DeviceInterfaceQuery q = new DeviceInterfaceQuery();
        q.setIdTopologic(idTopologic);
        try {
            // The DAO result is copied, so the caller gets its own mutable list.
            return new ArrayList<DeviceInterface>(
                    new DatabaseFactory().getTypedDao(IDeviceInterfaceDao.class).select(q));
        } catch (SQLException ex) {
            // SQLException is wrapped unchecked so the accessors keep a plain signature.
            throw new RuntimeException("Impossible read the devices of topologic " + idTopologic, ex);
        }
    }

    /**
     * @return the serial devices placed in this node
     */
    @QueryFieldMatcherIgnored
    @SuppressWarnings("unchecked")
    public List<SerialDevice> serialDevices() {
        if (idTopologic == null || idTopologic.intValue() == 0) {
            return new ArrayList<SerialDevice>();
        }
        SerialDevice q = new SerialDevice();
        q.setIdTopologic(idTopologic);
        try {
            return new ArrayList<SerialDevice>(new DatabaseFactory().getDao(SerialDevice.class).select(q));
        } catch (SQLException ex) {
            throw new RuntimeException("Impossible read the serial devices of topologic " + idTopologic, ex);
        }
    }

    /**
     * @return the name given by the user, else the standard name of its dictionary entry
     */
    public String topologicName() {
        // An empty name counts as missing. The dictionary is used only for idDictionary above 0;
        // otherwise the name is returned as is, possibly null or empty.
        if ((name == null || name.isEmpty()) && idDictionary != null && idDictionary.intValue() > 0) {
            return TopologicUtils.getTopologicDictionaryName(this);
        }
        return name;
    }

    private static List<Topologic> select(TopologicQuery q) {
        try {
            return new ArrayList<Topologic>(new DatabaseFactory().getTypedDao(ITopologicDao.class).select(q));
        } catch (SQLException ex) {
            throw new RuntimeException("Impossible read the topologic tree.", ex);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Topologic)) {
            return false;
        }
        Integer other = ((Topologic) obj).idTopologic;
        // Equality rests on idTopologic alone, so two unstored nodes (id 0) are equal, and so are
        // two with a null id.
        return idTopologic == null ? other == null : idTopologic.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, consistent with equals. For example, id 7 gives 355 + 7 =
        // 362.
        return 71 * 5 + (idTopologic == null ? 0 : idTopologic.intValue());
    }

    @Override
    public String toString() {
        // toString never returns null; a missing name gives empty text.
        String n = topologicName();
        return n == null ? "" : n;
    }
}
