/*
 * Stores Touch and Comunicatore serial devices by pairing each generic row, handled by the wrapped
 * DAO, with a row written through the mapped "SerialDevice.*" statements, and fires update events
 * so topologic nodes, plants and device views can refresh. Insert, update and delete run inside
 * startTransaction/commit/rollback/endTransaction, with the serial statement executed before the
 * generic one. Queries that are not already a TouchQuery or ComunicatoreQuery are run once per
 * subtype. Moves rewrite the device's topologic id and then notify the old parent, the new parent
 * or the plant's root list. Linking to a bus interface is first checked against
 * SerialDeviceCheckForPossibleRelation and against existing links.
 */
package crs.etpro.db.device;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SerialDeviceAssociation;
import crs.etpro.db.table.Touch;
import crs.etpro.db.tableQuery.ComunicatoreQuery;
import crs.etpro.db.tableQuery.TouchQuery;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.db.util.BeanUtils;
import crs.etpro.db.util.CheckException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class SerialDeviceDao extends WrapperGenericDao<SerialDevice, SerialDevice> implements ISerialDeviceDao
{

    private static Logger LOG = Logger.getLogger("DBLogger");

    /**
     * Placeholder written in the move log message in place of any argument that is null.
     */
    private static final String NOT_DEFINE = "NOT_DEFINE";

    // Interfaccia per l'insieme di query mappate.
    ISqlMapClient m_sqlmap;

    /**
     * Costruttore.
     * @param _genericDao 
     */
    public SerialDeviceDao(IGenericDao _genericDao, ISqlMapClient sqlmap)
    {
        // Generic columns go through the wrapped DAO, while m_sqlmap runs the statements specific
        // to the serial device row.
        super(_genericDao);
        m_sqlmap = sqlmap;
    }

    @Override
    public void insert(SerialDevice serialDev) throws SQLException
    {
        LOG.finest(String.format("Insert serial dev %s", serialDev));
        // Only evaluated when assertions are enabled; configureCatalogLink later branches on Touch
        // versus everything else, so other subtypes would be treated like a Comunicatore.
        assert (serialDev instanceof Touch || serialDev instanceof Comunicatore);
        insertInternal(serialDev, false);
    }

    @Override
    public int insertWithAutoKey(SerialDevice serialDev) throws SQLException
    {
        LOG.finest(String.format("Insert serial dev with autokey  %s", serialDev));
        assert (serialDev instanceof Touch || serialDev instanceof Comunicatore);
        return insertInternal(serialDev, true);
    }

    @Override
    public void delete(SerialDevice serialDevQuery) throws SQLException
    {
        LOG.finest(String.format("Delete serial dev %s", serialDevQuery.getId()));
        // A typed query is deleted directly; a plain SerialDevice query is copied into both
        // subtype queries so matches of either kind are removed, each in its own transaction.
        if (serialDevQuery instanceof TouchQuery || serialDevQuery instanceof ComunicatoreQuery)
        {
            deleteInternal(serialDevQuery);
        }
        else
        {
            deleteInternal(new TouchQuery().configure(serialDevQuery));
            deleteInternal(new ComunicatoreQuery().configure(serialDevQuery));
        }
    }

    @Override
    public void update(SerialDevice serialDev) throws SQLException
    {
        assert (serialDev instanceof Touch || serialDev instanceof Comunicatore);
        updateInternal(serialDev);
    }

    @Override
    public List<SerialDevice> select(SerialDevice sq) throws SQLException
    {
        return plainSelect(sq);
    }

	public List<SerialDevice> plainSelect(SerialDevice serialDevQuery) throws SQLException {
		// Results are concatenated, Touch matches first and Comunicatore matches second; no
		// de-duplication is done.
		if (serialDevQuery instanceof TouchQuery || serialDevQuery instanceof ComunicatoreQuery)
        {
            return super.select(serialDevQuery);
        }
        else
        {
            final List<SerialDevice> result = new ArrayList<SerialDevice>();
            result.addAll(super.select(new TouchQuery().configure(serialDevQuery)));
            result.addAll(super.select(new ComunicatoreQuery().configure(serialDevQuery)));
            return result;
        }
	}
    
 
    @Override
    public void move(SerialDevice src, Topologic dest) throws SQLException
    {
        // The device is reloaded by id so the stored topologic id, not the caller's copy, decides
        // the move; get(0) throws IndexOutOfBoundsException if no row has that id.
        src = select(new SerialDevice().setId(src.getId())).get(0);
        // id topologico 0: il device e' alla radice dell'impianto
        final boolean parentIsPlant = src.getIdTopologic() == 0;
        if (parentIsPlant)
        {
            // From the plant root the device's own plant is passed so its root list gets an update
            // event, while the old parent stays null.
            this.moveFromPlantRoot(src, dest);
        }
        else
        {
            moveFromTopologic(src, dest);
        }
    }

    @Override
    public void move(SerialDevice src, Impianto plant) throws SQLException
    {
        src = select(new SerialDevice().setId(src.getId())).get(0);
        // Moving to a plant passes a null destination, so moveIntern sets the topologic id to 0
        // and the device becomes a plant root.
        Topologic srcParent = this.findDeviceParent(src);
        move(src, srcParent, null, plant);
    }

    private void moveFromPlantRoot(SerialDevice src, Topologic destParent) throws SQLException
    {
        move(src, null, destParent, src.getPlant());
    }

    private void moveFromTopologic(SerialDevice src, Topologic destParent) throws SQLException
    {
        Topologic srcParent = this.findDeviceParent(src);
        move(src, srcParent, destParent, null);
    }

    private void move(SerialDevice src, Topologic srcParent, Topologic destParent, Impianto plant) throws SQLException
    {
        LOG.finest(String.format("Move serial dev %s from topologic %s -> topologic %s OR -> to plant %s ", 
                src != null ? src.getId() : NOT_DEFINE,
                srcParent != null ? srcParent.getName() : NOT_DEFINE,
                destParent != null ? destParent.getName() : NOT_DEFINE,
                plant != null ? plant.getName() : NOT_DEFINE));
        // The device row is updated before any event, and update runs its own transaction, so the
        // move stays stored even if the events below fail.
        this.moveIntern(src, destParent);
        try
        {
             
            // Any exception while firing these events is caught and logged at info level below, so
            // the caller never sees a failed notification.
            final IDbEventManager<Topologic> topologicEventManager = DbEventManagerLookup.getInstance().get(Topologic.class);
            if (srcParent != null)
            {
                topologicEventManager.fireUpdate(new UpdateDbEvent<Topologic>(this, "serialDevices", srcParent, null));
            }

            if (destParent != null)
            {
                topologicEventManager.fireUpdate(new UpdateDbEvent<Topologic>(this, "serialDevices", destParent, null));
            }

            if (plant != null)
            {
               
                // The plant is reloaded with the device's own plant id, so the event refers to the
                // device's plant whatever object was passed in.
                plant = BeanUtils.reloadPlantValue(plant, src.getIdImpianto());
                new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this, "serialDevicesRoots", plant, null));
            }

        }
        catch (Exception e)
        {
            LOG.info("MoveFromTopologic fails for serials ");
        }
    }

    protected Topologic findDeviceParent(SerialDevice src) throws SQLException
    {
        ITopologicDao tDAO = new DatabaseUtils().findDBFactory().getTypedDao(ITopologicDao.class);
        int parentId = src.getIdTopologic();
        if (parentId == 0)
        {
            // Id 0 means a plant root with no topologic parent; a nonzero id with no matching row
            // also yields null.
            return null;
        }
        else
        {
            final List<Topologic> parents = tDAO.select(new TopologicQuery().setIdTopologic(parentId));
            Topologic srcParent = null;
            if (!parents.isEmpty())
            {
                srcParent = parents.get(0);
            }
            return srcParent;
        }

    }

    private void moveIntern(SerialDevice _src, Topologic _destParent) throws SQLException
    {
        // A null destination maps to topologic id 0, the plant root.
        int _parentId = (_destParent == null) ? 0 : _destParent.getIdTopologic();
        _src.setIdTopologic(_parentId);
        this.update(_src);
    }

    private void deleteInternal(SerialDevice com) throws SQLException
    {
        try
        {
            this.startTransaction();
            // Devices matching the query are selected first so each one's topologic id is known
            // when its parent event fires after deletion.
            final List<SerialDevice> devs = this.select(com);
            for (SerialDevice dev : devs)
            {
                this.deleteInternalAndFireEvent(com, dev);
            }
            commit();

        }
        catch (SQLException se)
        {
            rollback();
            LOG.finest(se.toString());
            throw se;
        }
        finally
        {
            this.endTransaction();
        }
    }

    private void deleteInternalAndFireEvent(SerialDevice com, SerialDevice dev) throws SQLException
    {
        // The query object is reused as the delete key; its id is overwritten with each matched
        // id, so afterwards it holds the last deleted id.
        com.setId(dev.getId());
        this.deleteSerial(com);
        super.delete(com);
        this.fireParentChangeEvent(dev);
    }

    /**
     * Collega il serial device al CatalogItem corrispondente al suo codice versione.
     * @param serialDev il serial device da inserire.
     * @throws SQLException 
     */
    private void configureCatalogLink(SerialDevice serialDev) throws SQLException
    {
        String code = null;
        //Code Obtaining
        if (serialDev instanceof Touch)
        {
            // Touch devices map by prefix: a version such as "COLOR" or "COLOVCB" yields "14511",
            // while "BW" yields "14512".
            code = serialDev.getCodiceVersione().startsWith("COLOR") ? "14511" : "14512";
        }
        else
        {
            // Other devices use the first five characters, e.g. "019422" gives "01942"; a version
            // shorter than five characters makes substring throw before any transaction starts.
            code = (serialDev.getCodiceVersione()).substring(0, 5);
        }
        final ICatalogItemDao catItemDAO = (ICatalogItemDao) new DatabaseFactory().getDao(CatalogItem.class);
        CatalogItem item = catItemDAO.findByCode(code);
        // Runs before the transaction in insertInternal, so a failed catalog lookup leaves nothing
        // to roll back.
        serialDev.setIdCatalogItem(item.getIdCatalogItem());
    }

    private void updateInternal(SerialDevice com) throws SQLException
    {
        try
        {
            this.startTransaction();
            this.updateSerial(com);
            super.update(com);
            final IDbEventManager<SerialDevice> serialEvtMngr = DbEventManagerLookup.getInstance().get(SerialDevice.class);
            // The same object is passed as both values of the event, so listeners receive only the
            // updated state.
            serialEvtMngr.fireUpdate(new UpdateDbEvent<SerialDevice>(this, "descrizione", com, com));
            this.commit();
        }
        catch (SQLException se)
        {
            this.rollback();
            LOG.finest(se.toString());
            throw se;
        }
        catch (DbEventManagerException deme)
        {
            this.rollback();
            LOG.severe(deme.toString());
            // An event failure rolls back the already executed update and is rethrown as
            // SQLException so callers handle a single exception type.
            throw new SQLException(deme);
        }
        finally
        {
            this.endTransaction();
        }

    }

    private void insertSerial(SerialDevice dev) throws SQLException
    {
        m_sqlmap.insert("SerialDevice.insert", dev);
    }

    private void deleteSerial(SerialDevice dev) throws SQLException
    {
        m_sqlmap.delete("SerialDevice.delete", dev);
    }

    private void updateSerial(SerialDevice dev) throws SQLException
    {
        m_sqlmap.delete("SerialDevice.update", dev);
    }

    private int insertInternal(SerialDevice serialDev, boolean autoKey) throws SQLException
    {
        this.configureCatalogLink(serialDev);
        int newKey = -1;
        try
        {
            this.startTransaction();
            if (autoKey)
            {
                // With autoKey the new id is taken from the key sequence and set on the bean
                // before either insert, so both rows share it; otherwise the caller's id is used
                // and returned.
                newKey = super.selectKey(SerialDevice.class);
                serialDev.setId(newKey);
            }
            else
            {
                newKey = serialDev.getId();
            }
            insertSerial(serialDev);
            super.insert(serialDev);
            // The parent event fires before commit, so listeners that reload can run while the
            // transaction is still open.
            this.fireParentChangeEvent(serialDev);
            this.commit();
        }
        catch (SQLException se)
        {
            this.rollback();
            LOG.finest(se.toString());
            throw se;
        }

        finally
        {
            this.endTransaction();
        }

        return newKey;

    }

    @Override
    public void linkToBusInterface(SerialDevice serialDevice, DeviceInterface busInterface) throws CheckException, SQLException
    {
        //Controllo sulla possibilita' della relazione altrimenti sollevo l'eccezione
        SerialDeviceCheckForPossibleRelation.getInstance().checkRelation(serialDevice, busInterface);

        //Controllo che l'interfaccia di Bus non sia gia' legata a qualcos'altro
        final int count = ((Integer) m_sqlmap.queryForObject("SerialDevice.countLinkedBusInterface", busInterface.getId())).intValue();
        // Rejects the link if the query reports any serial device already tied to this bus
        // interface id; the relation check above already threw for a null interface or an unlisted
        // type and version pair.
        if (count > 0)
        {
            final String template = "the BusInterface addr = [%d] is linked with another SerialDevice.";
            String errorMessage = null;
            if (busInterface instanceof DeviceDescription)
            {
                // Bus interfaces that are DeviceDescription report their physical address in the
                // message; others fall back to the database id.
                errorMessage = String.format(template, ((DeviceDescription) busInterface).getPhysicalAddress());
            }
            else
            {
                errorMessage = String.format(template, busInterface.getId());
            }
            throw new CheckException(errorMessage);
        }

        final Map param = new HashMap(4);
        param.put("idDeviceInterface", busInterface.getId());
        param.put("id", serialDevice.getId());
        m_sqlmap.update("SerialDevice.linkBusInterface", param);

        // The link update is not wrapped in a transaction here; the event uses the device reloaded
        // inside fireChildrenChange.
        this.fireChildrenChange(serialDevice.getLinkedBusInterface(), serialDevice);
    }

    @Override
    public Integer getPhysicalAddressLinked(SerialDevice serialDevice)
    {
        final DeviceInterface di = serialDevice.getLinkedBusInterface();
        if (di == null)
        {
            // Null is returned both when no bus interface is linked and when the linked one is not
            // a DeviceDescription.
            return null;
        }
        if (!(di instanceof DeviceDescription))
        {
            return null;
        }
        return ((DeviceDescription) di).getPhysicalAddress();
    }

    @Override
    public void unlinkBusInterface(SerialDevice serialDevice) throws SQLException
    {
        m_sqlmap.update("SerialDevice.unlinkBusInterface", serialDevice.getId());
        this.fireChildrenChange(serialDevice.getLinkedBusInterface(), serialDevice);
    }

    public void unlinkBusInterface(Integer id) throws SQLException
    {
        // Unlike the overload taking a SerialDevice, this one fires no event.
        m_sqlmap.update("SerialDevice.unlinkBusInterface", id);
    }

    private void fireChildrenChange(DeviceInterface oldChild, SerialDevice serialDevice) throws SQLException
    {
        DeviceInterface newChild = null;
        if (serialDevice != null)
        {
            // The device is reselected so listeners get the stored state after the link or unlink;
            // get(0) throws if the id no longer exists.
            serialDevice = this.select(serialDevice).get(0);
            newChild = serialDevice.getLinkedBusInterface();
        }

        new DbEventManagerUtil().fireUpdate(SerialDevice.class, new UpdateDbEvent(this, "children", serialDevice, null));
    }

    public void fireParentChangeEvent(SerialDevice child) throws SQLException
    {
        // Topologic id 0 sends the event to the plant's root list; any other id reloads that
        // Topologic and notifies its "serialDevices" property.
        final int idParent = child != null ? child.getIdTopologic() : 0;
        if (idParent == 0)
        {
            Impianto plant = BeanUtils.reloadPlantValue(null, child.getIdImpianto());
            new DbEventManagerUtil().fireUpdate(Impianto.class, new UpdateDbEvent(this, "serialDevicesRoots", plant, null));

        }
        else
        {
            Topologic parent = new Topologic();
            parent.setIdTopologic(idParent);
            parent = TopologicUtils.reload(parent);
            new DbEventManagerUtil().fireUpdate(Topologic.class, new UpdateDbEvent(this, "serialDevices", parent, null));
        }
    }

    @Override
    public List<Integer> getDeviceTypeCanLinkWithSerial(SerialDevice serialDevice)
    {
        // Uses the relation table with a null bus type as wildcard, so a Touch "COLOR" gives [147]
        // and a Comunicatore "01942" gives [116]; an unknown pair gives an empty list.
        return SerialDeviceCheckForPossibleRelation.getInstance().foundDeviceTypeForRelation(serialDevice);
    }

    @Override
    public List<SerialDeviceAssociation> getLinkedDeviceInterfaces() throws SQLException
    {
        // Returns every serial device to bus interface association from the mapped query, with no
        // filter.
        return m_sqlmap.queryForList("SerialDevice.getSerialDeviceAssociation");
    }

  
}
