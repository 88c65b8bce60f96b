/*
 * A tree node for one application type of a configurator, whose children are that application's
 * group descriptions loaded from the database. ApplicationChildren queries the groups by
 * configurator id and application ordinal, sorts them, and uses them as keys. It reloads them on
 * every group description insert, update or delete. For each key it creates an
 * RXAudioGroupIndexNode when the application is AUDIO and the group is an audio receiver group,
 * otherwise a GroupIndexNode, passing the partitioned index offset obtained from the KNX index
 * handler. The node itself carries a configure cookie, toggles a save cookie with the global
 * modify state, and accepts copied group index nodes as a paste.
 */
package crs.etpro.functional.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.functional.cookies.ConfigureCookieImpl;
import crs.etpro.functional.dnd.ApplicationNodePasteType;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.Utils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.ErrorManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * This Node represents an application of a configurator;
 * its children are the group indexes of that application.
 */
public class ApplicationNode extends AbstractNode implements IModifyListener {

    private static final Logger LOG = Logger.getLogger(ApplicationNode.class.getName());
    /**
     * Flavor under which an ApplicationNode is identified in transfers.
     */
    public static final DataFlavor APPLICATION_FLAVOR = new DataFlavor(ApplicationNode.class, "Application");
    
    /*
     * Instance attributes
     */
    private ApplicationType m_appType;
    /**
     * Same content that backs the node's lookup, so cookies added here are visible through
     * getLookup().
     */
    protected final InstanceContent m_lookupContents;

    /**
     * Constructor.
     * @param idCentraleByMe
     */
    public ApplicationNode(int idCentraleByMe, ApplicationType appType) {
        // Delegates so that one InstanceContent serves both as the lookup and as m_lookupContents.
        this(idCentraleByMe, appType, new InstanceContent());
    }

    private ApplicationNode(int idCentraleByMe, ApplicationType appType, InstanceContent ic) {
        // The children are created first; their constructor queries the index offset and throws a
        // RuntimeException if that fails.
        super(new ApplicationChildren(idCentraleByMe, appType), new AbstractLookup(ic));
        m_appType = appType;
        m_lookupContents = ic;
        // The cookie receives the configurator id and the application type's ordinal.
        m_lookupContents.add(new ConfigureCookieImpl(idCentraleByMe, appType.ordinal()));
        ModifyStateManager.getInstance().addModifyListener(this);
        // Starts with the save cookie matching the current global state.
        modifyState(ModifyStateManager.getInstance().getState());
        LOG.fine(String.format("Created ApplicationNode for idCentrale %d of type %s",idCentraleByMe, appType));
    }

    public ApplicationType getApplicationType() {
        return m_appType;
    }

    /**
     * Overrides {@link org.openide.nodes.AbstractNode#getName()}
     * @return the localized name of the application type
     */
    @Override
    public String getName() {
        // The enum's toString is the bundle key; a missing key makes getString throw
        // MissingResourceException.
        return NbBundle.getBundle("crs/etpro/functional/Bundle").getString(m_appType.toString());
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
    protected void createPasteTypes(Transferable t, List<PasteType> list) {

        if (t.isDataFlavorSupported(GroupIndexNode.GROUP_INDEX_FLAVOR)) {
            // Assumes any transferable with the group index flavor is a MultiFlavorTransferable,
            // as built by clipboardCopy.
            int action = ((MultiFlavorTransferable) t).getAction();
            // Only copies may be pasted; any other action aborts with a RuntimeException.
            if (action != DnDConstants.ACTION_COPY) {
                throw new RuntimeException("Invalid paste operation on node " + this);
            }
            GroupIndexNode srcNode = null;
            try {
                srcNode = (GroupIndexNode) t.getTransferData(GroupIndexNode.GROUP_INDEX_FLAVOR);
            } catch (UnsupportedFlavorException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (IOException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            if (srcNode == null) {
                // If the data could not be read, the method returns before the superclass adds its
                // paste types.
                return;
            }
            // Pasting is delegated to an ApplicationNodePasteType that knows both the source node
            // and this target.
            list.add(new ApplicationNodePasteType(srcNode, this));
        }
        super.createPasteTypes(t, list);
    }
    // ======================================
    // Implementation of modify state
    // ======================================

    @Override
    public void modifyState(boolean modified) {
        if (modified) {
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
            "Menu/Configure/Group" //NOI18N
        };
        // The SAI application adds the key actions from a folder that no menu reads: the main menu
        // creates its actions at start, and each key action then opens its 'no SAI configurator' message.
        if (m_appType == ApplicationType.SAI) {
            pathsActionsGroup = new String[]{"Menu/Configure/Group", "ContextMenu/Configure/Keys"}; //NOI18N
        }
        ActionsArray createArray = new ActionsArray(context, pathsActionsGroup);
        return createArray.create();
    }

    // ======================================
    // Children
    // ======================================
    private static class ApplicationChildren extends Children.Keys<GroupDescription> implements IDbEventListener<GroupDescription> {

        /**
         * Used to pick the node type in createNodes and in the index offset query.
         */
        private ApplicationType m_appType;
        private int m_configuratorId;
        /**
         * Receiver groups of the AUDIO application, loaded in addNotify; createNodes checks
         * membership here for AUDIO.
         */
        private List<GroupDescription> m_audioRXGroups; 
        /**
         * The last successfully loaded, sorted groups; createNodes resolves each key against this
         * list.
         */
        private List<GroupDescription> m_groups = new ArrayList<GroupDescription>();
        /**
         * Computed once at construction and passed to every child node.
         */
        int m_indexOffset;
        
        IGroupDescriptionDao m_groupDAO = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);;
        
        /**
         * Wall-clock time of the last handled event; events created at or before it are ignored.
         */
        private long m_lastUpddateTime = 0;

        public ApplicationChildren(final int configuratorId, final ApplicationType appType) {
            super();
            m_appType = appType;
            m_configuratorId = configuratorId;

            // Registered before addNotify, so events arriving earlier still reload the groups and
            // set the keys.
            DbEventManagerLookup.getInstance().get(GroupDescription.class).addEventListener(this);
            m_indexOffset = calculatePartionedOffset();
            
            LOG.fine(String.format("Created ApplicationChildren for configuratorId %d of type %s",configuratorId, appType));

        }

        @Override
        protected void addNotify() {  
            LOG.fine(String.format("ApplicationChildren.addNotify creates children nodes for configuratorId %d of type %s",m_configuratorId, m_appType));            
            
            // m_audioRXGroups is loaded before the keys are set, as setKeys may call createNodes
            // at once.
            try {
                // On SQL failure the error is reported and m_audioRXGroups keeps its previous
                // value.
                m_audioRXGroups = m_groupDAO.selectAudioReciverGroups(m_configuratorId, ApplicationType.AUDIO.ordinal());
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }    
            // A null event bypasses the timestamp check and always reloads.
            updateNode(null);
        }

        @Override
        protected Node[] createNodes(GroupDescription key) {
            // the children keep the key they first made a node of; the group as last loaded has its name
            key = m_groups.get(m_groups.indexOf(key));
            // Receiver groups get their own node type only under the AUDIO application.
            if (m_appType.equals(ApplicationType.AUDIO) && m_audioRXGroups.contains(key)){
                return new Node[]{new RXAudioGroupIndexNode(key, m_indexOffset)};
            } else {
                return new Node[]{new GroupIndexNode(key, m_indexOffset)};
            }
        }

        /*
         * Queries the index handler for the offset of the partitioned
         * group index of this application.
         */
        private int calculatePartionedOffset() {
            IKnxPlantLibrary plantService = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
            IKnxIndexHandler indexHandler = plantService.getIndexHandler();

            try {
                LOG.fine(String.format("ApplicationChildren.calculatePartionedOffset queries for partioned index application lib for configuratorId %d of type %s",m_configuratorId, m_appType));            
                
                // The offset depends on both the configurator id and the application type.
                return indexHandler.getIndexOffset(m_configuratorId, m_appType);
            } catch (ModelException ex) {
                // Wrapped as unchecked, so a failure aborts construction of the ApplicationNode.
                throw new RuntimeException(ex);
            }
        }

        private void updateNode(DbEvent<GroupDescription> event) {
            
            // Only real events are throttled; the initial load from addNotify always proceeds.
            if (event != null){
                if (m_lastUpddateTime >= event.getCreationTime()){
                    return;
                }
                m_lastUpddateTime = System.currentTimeMillis();               
            }
            List<GroupDescription> key = reloadGroups();
            // Children.Keys keeps nodes for keys that are still present, creates nodes for new
            // keys and drops nodes for removed ones.
            setKeys(key);
        }

        private List<GroupDescription> reloadGroups() {
            try {
                GroupDescriptionQuery query = new GroupDescriptionQuery();
                query.setIdCentraleByMe(m_configuratorId);
                query.setApplication(m_appType.ordinal());
                // Selects by configurator id and application ordinal, and replaces m_groups only
                // on success.
                m_groups = m_groupDAO.select(query);
                // Sorted by GroupDescription's natural ordering, which fixes the order of the
                // children.
                Collections.sort(m_groups);
                return m_groups;
            } catch (SQLException ex) {
                LOG.severe("ApplicationNode.added.SQLException: " + ex);
                // An empty list clears all children, while m_groups keeps the previous load.
                return new ArrayList<GroupDescription>();
            }
        }

        // ======================================
        // Database Internal logic
        // ======================================
        @Override
        public void insert(InsertDbEvent<GroupDescription> event) {
            // Insert, delete and update events are handled identically by a full reload.
            updateNode(event);
        }

        @Override
        public void delete(DeleteDbEvent<GroupDescription> event) {
            updateNode(event);
        }

        @Override
        public void update(UpdateDbEvent<GroupDescription> event) {
            updateNode(event);
        }
    }
}
