/*
 * A leaf tree node for one group description. Its display label comes from FunctionalLogic, and
 * its panels and save cookie are kept in a lookup whose contents are shared with the caller. The
 * constructor computes the label and the audio-zone flag, builds the panels on the Swing event
 * thread, and then subscribes to the global modify state and to database events for group
 * descriptions, climatic zones and audio zones. When an event concerns this group, the node
 * reloads the group from the DAO, recomputes the label, rebuilds its panels and renames itself.
 * Subclasses supply the panels and can query the KNX and wireless devices found at the group's
 * index plus the offset.
 */
package crs.etpro.functional.model;

import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.model.ConfiguratorNotPresentException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.modules.db.Utils;

import java.awt.EventQueue;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Abstract implementation of a GroupIndex Node.
 * It refreshes its content whenever the Group Description changes
 * @see GroupDescription
 */
public abstract class AbstractGroupIndexNode extends AbstractNode implements IModifyListener, IDbEventListener<GroupDescription> {
    
    /*
     * instance attributes
     */
    public static final DataFlavor GROUP_INDEX_FLAVOR = new DataFlavor(GroupIndexNode.class, "GroupIndex");
    /**
     * Label shown as the node name; getName returns it instead of the inherited value.
     */
    protected String m_name;
    /**
     * Backs this node's lookup, so anything added here (panels, SaveDataCookie) shows up in
     * getLookup().
     */
    protected final InstanceContent m_lookupContents;
    protected static final Logger LOG = Logger.getLogger(GroupIndexNode.class.getName());    
    /**
     * Replaced with a freshly loaded copy each time a matching database event is handled.
     */
    protected GroupDescription m_groupDescr;
    /**
     * True when the group's audio zones are non-null; recomputed on each group update.
     */
    protected boolean m_hasZoneIndex = false;
    /**
     * Added to the group index before devices are queried by index.
     */
    private int m_indexOffset;
    /**
     * Throttle for GroupDescription events only; the two zone listeners keep their own timestamps.
     */
    protected long m_lastUpddateTime = 0;
    
    /**
     * Constructor
     * 
     * @param groupDescr the group description to associate with this node
     * @param instanceContent lookup contents shared with the caller Node    
     */
    public AbstractGroupIndexNode(GroupDescription groupDescr, int indexOffset, InstanceContent instanceContent){
        // A leaf node whose lookup reads directly from the shared InstanceContent.
        super(Children.LEAF, new AbstractLookup(instanceContent));

        m_lookupContents = instanceContent;
        m_groupDescr = groupDescr;
        FunctionalLogic logic = new FunctionalLogic();
        m_name = logic.computePresentationLabel(m_groupDescr);
        m_indexOffset = indexOffset;
        
        // groupDescr must be non-null here, since initAudioZone reads its audio zones.
        initAudioZone(m_groupDescr);
        
        // Off the event thread, the panels are built later, after the constructor has returned.
        initPanelsEDT();
        
        createModifyListeners();        
    }
    
    /**
     * Runs initPanels at once on the event thread, otherwise queues it there.
     */
    private void initPanelsEDT(){
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                     initPanels();
                }

            });
        } else {
            initPanels();
        }        
    }
    
    /**
     * Always called on the event thread; before a rebuild, updatePanel removes every JPanel from
     * the lookup first.
     */
    protected abstract void initPanels();
        
    public GroupDescription getGroupDescription(){
        return m_groupDescr;
    }
    
    @Override
    public String getName(){
        return m_name;
    }
    
    @Override
    public void setName(String name){
        // Kept in step with the superclass so that getName returns the new label and the
        // superclass still sees the name change.
        m_name = name;
        super.setName(name);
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

    @Override
    public Transferable clipboardCut() throws IOException {
        // Cutting is always refused, matching canCut.
        throw new IOException("A GroupIndex node can't be cut");
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        // Wraps this node under GROUP_INDEX_FLAVOR with ACTION_COPY;
        // ApplicationNode.createPasteTypes throws for any other action.
        MultiFlavorTransferable trans = new MultiFlavorTransferable(this, new DataFlavor[]{GROUP_INDEX_FLAVOR});
        trans.setAction(DnDConstants.ACTION_COPY);
        return trans;
    }  

    // ======================================
    // Implementation of modify state
    // ======================================     
    
    @Override
    public void modifyState(boolean modified) {
        // A new SaveDataCookie is added on each modified notification; clearing removes only the
        // one instance the lookup returns.
        if (modified){
            m_lookupContents.add(new SaveDataCookie());
        } else {
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (old != null) {
                m_lookupContents.remove(old);
            }            
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        String[] pathsActionsGroup = {
            "Menu/Configure/Group"  //NOI18N
        };
        // Actions are built from the layer folder paths listed above.
        ActionsArray createArray = new ActionsArray(context, pathsActionsGroup);
        return createArray.create();
    }

    // ======================================
    // Database Internal logic
    // ======================================
    private IDbEventListener<ClimaticZone> climaticZoneListener = new IDbEventListener<ClimaticZone>(){
      
        // Shadows the node's timestamp, so climatic zone events are throttled independently of
        // group events.
        private long m_lastUpddateTime = 0;
        
        private void updateNode(DbEvent<ClimaticZone> event){
            
            // A null event fails at getValue below.
            if (m_groupDescr == null){
                return;
            }            
            
            ClimaticZone climaticZone = event.getValue();
            // A zone belongs to this node only when both its group index and its configurator id
            // match the group's.
            if ((!climaticZone.getGroupIndex().equals(m_groupDescr.getGroupIndex())) ||
                (!climaticZone.getIdCentraleByMe().equals(m_groupDescr.getIdCentraleByMe()))){
                
                return;                
            }

            // Event creation time is compared against wall-clock time of the last handled
            // event of this group; events created in the same millisecond or earlier are skipped.
            if (m_lastUpddateTime >= event.getCreationTime()){
                return;
            }
            m_lastUpddateTime = System.currentTimeMillis();
            
            IGroupDescriptionDao groupDAO = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
            try {
                // If the reload fails, the error is reported and m_groupDescr keeps its old value,
                // so neither label nor panels change.
                m_groupDescr = groupDAO.selectById(m_groupDescr.getIdGroupDescription());
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
                return;
            }
            FunctionalLogic logic = new FunctionalLogic();
            String name = logic.computePresentationLabel(m_groupDescr);
            
            // Panels are rebuilt from the reloaded group before the node is renamed.
            updatePanelsEDT();
            setName(name);            
        }
        
        @Override
        public void update(UpdateDbEvent<ClimaticZone> event) {
            // Insert, update and delete of a climatic zone are all handled the same way.
            updateNode(event);
        }

        @Override
        public void insert(InsertDbEvent<ClimaticZone> event) {
            updateNode(event);
        }

        @Override
        public void delete(DeleteDbEvent<ClimaticZone> event) {
            updateNode(event);
        }
    };    
    
    private IDbEventListener<AudioZone> audioZoneListener = new IDbEventListener<AudioZone>(){
      
        // Separate throttle for audio zone events.
        private long m_lastUpddateTime = 0;
        
        private void updateNode(DbEvent<AudioZone> event){
            
            AudioZone audioZone = event.getValue();
            // Events without a zone value are ignored.
            if (audioZone == null) return;
            
            // An audio zone concerns this node when its receivers group id equals this group's id.
            if (!m_groupDescr.getIdGroupDescription().equals(audioZone.getIdReceiversGroupDescription())){
                return;                
            }

            if (m_lastUpddateTime >= event.getCreationTime()){
                return;
            }
            // Stores when the event was handled, not its creation time.
            m_lastUpddateTime = System.currentTimeMillis();
            
            IGroupDescriptionDao groupDAO = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
            try {
                // On SQL failure the old group is kept and the node is left unchanged.
                m_groupDescr = groupDAO.selectById(m_groupDescr.getIdGroupDescription());
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
                return;
            }
            FunctionalLogic logic = new FunctionalLogic();
            String name = logic.computePresentationLabel(m_groupDescr);
            
            updatePanelsEDT();
            setName(name);            
        }
        
        @Override
        public void update(UpdateDbEvent<AudioZone> event) {
            // Insert, update and delete of an audio zone all take the same path.
            updateNode(event);
        }

        @Override
        public void insert(InsertDbEvent<AudioZone> event) {
            updateNode(event);
        }

        @Override
        public void delete(DeleteDbEvent<AudioZone> event) {
            updateNode(event);
        }
    };    
    
    /**
     * Register the modify listener
     */
    private void createModifyListeners() {
        
        // listen to the global ModifyStateManager
        ModifyStateManager.getInstance().addModifyListener(this);
        // Syncs the save cookie with the current global state, so a node created while data is
        // unsaved shows the cookie at once.
        modifyState(ModifyStateManager.getInstance().getState());
        // Registers the node itself for group description events and the two inner listeners for
        // zone events.
        DbEventManagerLookup.getInstance().get(GroupDescription.class).addEventListener(this);
        DbEventManagerLookup.getInstance().get(ClimaticZone.class).addEventListener(climaticZoneListener);
        DbEventManagerLookup.getInstance().get(AudioZone.class).addEventListener(audioZoneListener);
    }        
            
    /**
     * Returns the devices' function blocks at group index plus offset, or an empty list when the
     * group is null or the lookup fails.
     */
    protected List<DeviceBean> getDeviceList() {
        
        //retrieve an instance of the IKnxPlantLibrary
        IKnxPlantLibrary plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);        
        // Throws if no IKnxPlantLibrary is registered in the default lookup.
        IKnxIndexHandler indexHandler = plantLibrary.getIndexHandler();
        
        List<DeviceBean> devices = new ArrayList<DeviceBean>();
        try {
            
            if (m_groupDescr == null) return devices;
            
            final int idCentraleByMe = m_groupDescr.getIdCentraleByMe();
            final int groupIndex = m_groupDescr.getGroupIndex();
            
            // Example: group index 3 with offset 256 queries index 259 of configurator
            // idCentraleByMe.
            devices = indexHandler.getIndexDeviceFBs(idCentraleByMe, groupIndex + this.m_indexOffset);

            LOG.info("GroupIndexNode.getDeviceList query indexHandler for devices'FB in the partioned groupIndex");
        } catch (ConfiguratorNotPresentException ex) {
            // A missing configurator or item is logged at INFO and yields the empty list; other
            // ModelExceptions are reported through ErrorManager.
            LOG.log(Level.INFO, "Normal Error: {0}", ex.getMessage());
        } catch (ItemNotFoundException ex) {
            LOG.log(Level.INFO, "Normal Error: {0}", ex.getMessage());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
        return devices;
    }

    /**
     * Converts a PersistenceException into a reported error and an empty list.
     */
    protected  List<AbstractWirelessDevice> buildWirelessDevices(){
        
        try {
            return buildWirelessDevices(m_groupDescr);
        } catch (PersistenceException ex) {
            ErrorManager.getDefault().notify(ex);
            LOG.log(Level.INFO, ".<init> wirelessDevices {0} for indexOffset {1}", new Object[]{Collections.EMPTY_LIST, m_indexOffset});
            return Collections.emptyList();
        }
    }
    
    private List<AbstractWirelessDevice> buildWirelessDevices(GroupDescription groupDescr) throws PersistenceException {
        // A null group yields an empty list without touching storage.
        if (groupDescr == null) {
            LOG.log(Level.INFO, ".<init> wirelessDevices {0} for indexOffset {1}", new Object[]{Collections.EMPTY_LIST, m_indexOffset});
            return Collections.emptyList();
        }
        
        // An empty list is handed to GatewayStorage with the configurator id and index.
        List<InfoBean> infos = new ArrayList<InfoBean>();
        
        GatewayStorage gwStorage = new GatewayStorage();
        
        // Same index as getDeviceList: group index plus the application offset.
        int index = groupDescr.getGroupIndex() + this.m_indexOffset;
        
        return gwStorage.buildWirelessDevices(infos, groupDescr.getIdCentraleByMe(), index);
    }
    
    @Override
    public void insert(InsertDbEvent<GroupDescription> event) {
        // NO operation
    }

    @Override
    public void delete(DeleteDbEvent<GroupDescription> event) {
        // NO operation
    }

    @Override
    public void update(UpdateDbEvent<GroupDescription> event) {
        
        GroupDescription updatedGroup = event.getValue();
        
        // The event must carry a group equal to this node's group, as decided by
        // GroupDescription.equals.
        if (m_groupDescr == null || !m_groupDescr.equals(updatedGroup)) {
            return;
        }
        // Same wall-clock throttle as the zone listeners, using the node's own timestamp.
        if (m_lastUpddateTime >= event.getCreationTime()){
            return;
        }
        m_lastUpddateTime = System.currentTimeMillis();

        IGroupDescriptionDao dao = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        try {
            updatedGroup = dao.selectById(m_groupDescr.getIdGroupDescription());
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, "Error loading groupdescription from DB",ex);
            // On SQL failure the current group is kept, but the label and panels are still
            // recomputed from it.
            updatedGroup = m_groupDescr;
        }
        LOG.finest(String.format("updated group orig: %s, updated: %s", m_groupDescr, updatedGroup));
        
        m_groupDescr = updatedGroup;        
        
        // The audio-zone flag is refreshed before the panels are rebuilt, so initPanels sees the
        // new value.
        initAudioZone(updatedGroup);
        
        FunctionalLogic logic = new FunctionalLogic();
        String name = logic.computePresentationLabel(m_groupDescr);
        updatePanelsEDT();
        setName(name);       
    }
    
    private void initAudioZone(GroupDescription groupDescr){
        // Only checks for a non-null collection; an empty collection still counts as having zones.
        m_hasZoneIndex = (groupDescr.getAudioZones() != null);
    }
    
    /**
     * Same event-thread dispatch as initPanelsEDT, applied to a panel rebuild.
     */
    private void updatePanelsEDT() {
        if (!SwingUtilities.isEventDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                     updatePanel();
                }

            });
        } else {
            updatePanel();
        }
    }    

    private void updatePanel(){
        // Drops every JPanel from the shared lookup before initPanels adds the new ones.
        Collection<? extends JPanel> oldPanels = getLookup().lookupAll(JPanel.class);
        for (JPanel panel : oldPanels) {
            m_lookupContents.remove(panel);
        }
        initPanels();        
    }    
        
}
