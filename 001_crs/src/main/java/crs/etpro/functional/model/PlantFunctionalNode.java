/*
 * Root node of a plant (Impianto) in the functional tree. Its children are keyed by the plant's
 * serial devices and its centrals (Setups), sorted by FunctionaltreeComparator, and turned into
 * serial device nodes or ConfiguratorFunctionalNodes. The children reload the plant from the
 * database when the node is expanded. They reload it again when a database event about this
 * plant's "centrali" or "serialDevicesRoots" arrives. The node also listens to the global modify
 * state and keeps a SaveDataCookie in its lookup while changes are unsaved.
 */
package crs.etpro.functional.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Touch;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.device.model.SerialDeviceNodeFactory;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class PlantFunctionalNode extends AbstractNode implements IModifyListener {

    private static final Logger LOG = Logger.getLogger(PlantFunctionalNode.class.getName());
    protected Impianto m_origPlant;
    /**
     * Backs the node's AbstractLookup, so adding or removing an item here changes what getLookup()
     * returns.
     */
    protected final InstanceContent m_lookupContents;

    public PlantFunctionalNode(Impianto plant) {
        this(plant, new InstanceContent());
    }

    /**
     * The same InstanceContent must reach both super() and the field, so the public constructor
     * creates it and hands it in.
     */
    private PlantFunctionalNode(Impianto plant, InstanceContent ic) {
        super(new PlantChildren(plant), new AbstractLookup(ic));

        m_lookupContents = ic;

        m_origPlant = plant;
        m_lookupContents.add(plant);

        LOG.log(Level.INFO, "Created PlantFunctionalNode for plant {0}", plant);

        ModifyStateManager.getInstance().addModifyListener(this);
        // Syncs with the current state right after registering, so a node created while data is
        // already modified shows the save cookie at once.
        modifyState(ModifyStateManager.getInstance().getState());
    }

    @Override
    public void modifyState(boolean modified) {
        if (modified) {
            m_lookupContents.add(new SaveDataCookie());
        } else {
            // A false notification removes only the one cookie that the lookup returns.
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (null != old) {
                m_lookupContents.remove(old);
            }
        }
    }

    @Override
    public String getName() {
        return m_origPlant.getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        String[] pathsActions = {"Menu/Maintenance"};
        ActionsArray createArray = new ActionsArray(context, pathsActions);

        return createArray.create();
    }

    public Impianto getImpianto() {
        return m_origPlant;
    }

    // reloads the plant from the database; keeps the given plant if none is found
    static Impianto reloadPlant(Impianto oldPlant) {
        // Starts from the old plant so that an empty result or a SQL failure returns the argument
        // unchanged; oldPlant must not be null because getId() is called on it.
        Impianto plant = oldPlant;
        try {
            ImpiantoQuery q = new ImpiantoQuery();
            q.setId(oldPlant.getId());
            List<Impianto> plantList = Utils.findDBFactory().getTypedDao(IImpiantoDao.class).select(q);
            // Only the first row of the query by id is used.
            if (plantList.size() > 0) {
                plant = plantList.get(0);
            }
        } catch (SQLException ex) {
            // SQL errors are only logged, at INFO level, and the old plant is kept.
            LOG.log(Level.INFO, "can't select the new inserted plant.", ex);
        }
        return plant;
    }

    @Override
    public boolean equals(Object obj) {
        // For another node, this delegates to that node's equals with our plant, which lands in
        // the else branch; so two nodes are equal only when they wrap the same plant instance.
        if (obj instanceof PlantFunctionalNode) {
            return obj.equals(m_origPlant);
        } else {
            // A node also counts as equal to its own plant object, compared by identity.
            return (obj == m_origPlant);
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Derived only from the plant: 47 * 7 + plant hash, or 329 when the plant is null.
        hash = 47 * hash + (this.m_origPlant != null ? this.m_origPlant.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean canCopy() {
        return false;
    }

    @Override
    public boolean canCut() {
        return false;
    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    //******************************* children for PlantFunctionalNode ********************************
    private static class PlantChildren extends Children.Keys<Object> implements IDbEventListener<Impianto> {

        private Impianto m_plant;
        /**
         * Holds the time the last event was accepted; it starts at 0, so the first event with a
         * positive creation time is taken.
         */
        private long m_lastUpddateTime = 0;

        public PlantChildren(Impianto plant) {
            m_plant = plant;
            // Registers with the Impianto event manager when it is built, so events arrive even
            // before the node is expanded.
            DbEventManagerLookup.getInstance().get(Impianto.class).addEventListener(this);
            LOG.log(Level.INFO, "Created PlantChildren for plant {0}", plant);
        }

        @Override
        protected void addNotify() {
            updatePlantChildren();
        }

        private void updatePlantChildren() {
            if (m_plant == null) {
                return;
            }

            // The TreeSet uses the comparator for both order and duplicates, so keys that compare
            // as 0 collapse into one child.
            SortedSet<Object> keySetup = new TreeSet<Object>(new FunctionaltreeComparator());

            // Reloads on every refresh; if the query fails, the plant held so far is kept.
            m_plant = PlantFunctionalNode.reloadPlant(m_plant);

            if (m_plant != null) {
                keySetup.addAll(m_plant.getSerialDevices());
                keySetup.addAll(m_plant.getCentrali());

                // setKeys replaces the whole key set; createNodes runs for keys that were not
                // there before.
                setKeys(keySetup);
            }
        }

        @SuppressWarnings("unchecked")
        private void childrenChange(DbEvent<Impianto> event) {
            String propName = event.getOperationName();
            // Events with any other operation name do not change the children.
            if (!"centrali".equals(propName) && !"serialDevicesRoots".equals(propName)) {
                return;
            }

            // events for other plants do not concern this node
            Impianto eventPlant = event.getValue();
            // Objects.equals tolerates null ids; an event with no plant, or a node with no plant,
            // skips this filter.
            if (eventPlant != null && m_plant != null
                    && !Objects.equals(eventPlant.getId(), m_plant.getId())) {
                return;
            }

            // update only if event is newer than the last update 
            if (m_lastUpddateTime >= event.getCreationTime()) {
                return;
            }
            // Records the current clock time, not the event's creation time, so later events must
            // be created after this moment.
            m_lastUpddateTime = System.currentTimeMillis();

            // The event's plant replaces the current one; if it is null, updatePlantChildren
            // returns at once and the old keys stay.
            m_plant = event.getValue();
            updatePlantChildren();
        }

        @Override
        public void update(UpdateDbEvent<Impianto> event) {
            // Update, insert and delete events all go through the same filter and refresh in
            // childrenChange.
            childrenChange(event);
        }

        @Override
        public void insert(InsertDbEvent<Impianto> event) {
            childrenChange(event);
        }

        @Override
        public void delete(DeleteDbEvent<Impianto> event) {
            childrenChange(event);
        }

        @Override
        protected Node[] createNodes(Object key) {
            if (key instanceof Comunicatore || key instanceof Touch) {
                SerialDeviceNodeFactory sdnf = SerialDeviceNodeFactory.getInstance();
                return new Node[]{sdnf.create((SerialDevice) key)};
            } else if (key instanceof Setup) {
                return new Node[]{new ConfiguratorFunctionalNode((Setup) key)};
            }
            // Any key that is not a serial device or a Setup throws, so the comparator and this
            // method must accept the same key types.
            throw new UnsupportedOperationException("PlantFunctionalNode.createNodes: Not supported yet.");
        }
    }
}
