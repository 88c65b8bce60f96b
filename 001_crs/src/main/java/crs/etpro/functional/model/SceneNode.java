/*
 * Builds a tree node whose children are the scene descriptions of one configurator id, each shown
 * as a SceneIndexNode. SceneChildren loads the scenes through the DAO, sorts them and uses them as
 * keys. It reloads them whenever an insert, delete or update event for SceneDescription arrives.
 * The node's lookup is backed by an InstanceContent: a ConfigureCookieImpl is added once, and a
 * SaveDataCookie is added or removed as ModifyStateManager reports the modify state. Dropping a
 * SceneIndexNode onto this node yields a SceneNodePasteType.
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
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.functional.cookies.ConfigureCookieImpl;
import crs.etpro.functional.dnd.SceneNodePasteType;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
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
 * Node che raggruppa le scene di una centrale
 */
public class SceneNode extends AbstractNode implements IModifyListener {

    private static final Logger LOG = Logger.getLogger(SceneNode.class.getName());
    public final static DataFlavor SCENE_FLAVOR = new DataFlavor(
            SceneNode.class, "Scene");

    /**
     * Backs the node's lookup, so cookies added or removed here are what getLookup() returns.
     */
    protected final InstanceContent m_lookupContents;

   
    /**
     * The InstanceContent is created here and handed to the private constructor because it must
     * reach both the AbstractLookup given to super and the field, and no local variable can be
     * declared before the super call.
     */
    public SceneNode(int idCentraleByMe) {
        this(idCentraleByMe, new InstanceContent());
        
        setName(NbBundle.getBundle("crs/etpro/functional/Bundle").getString("LBL_ScenesNode"));
    }

    /**
     * The listener is registered before modifyState runs with the current state, so the lookup
     * holds a SaveDataCookie from the start when the state is already true, and then follows later
     * changes.
     */
    private SceneNode(int idCentraleByMe, InstanceContent ic) {
        super(new SceneChildren(idCentraleByMe), new AbstractLookup(ic));
        m_lookupContents = ic;
        m_lookupContents.add(new ConfigureCookieImpl(idCentraleByMe));
        ModifyStateManager.getInstance().addModifyListener(this);
        modifyState(ModifyStateManager.getInstance().getState());
    }
    
    

    /**
     * The group node itself refuses copy, cut and delete; pasting into it is the only transfer it
     * handles.
     */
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

    /**
     * Adds a SceneNodePasteType for a transfer carrying a SceneIndexNode. The transferable is
     * assumed to be a MultiFlavorTransferable, since its action is read through that cast. Any
     * other transfer falls through to the default paste types.
     */
    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> list) {
        if (t.isDataFlavorSupported(SceneIndexNode.SCENE_INDEX_FLAVOR)) {
            int action = ((MultiFlavorTransferable) t).getAction();
            // only the move operation is accepted
            if (action != 1) {
                throw new RuntimeException("Invalid paste operation on node "
                        + this);
            }

            // If reading the transferred node fails, the error is reported and srcNode stays null.
            SceneIndexNode srcNode = null;
            try {
                srcNode = ((SceneIndexNode) t.getTransferData(SceneIndexNode.SCENE_INDEX_FLAVOR));
            } catch (UnsupportedFlavorException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (IOException ex) {
                ErrorManager.getDefault().notify(ex);
            }

            // Without a source node the method returns before super.createPasteTypes, so no paste
            // type at all is offered for this transfer.
            if (srcNode == null) {
                return;
            }
            list.add(new SceneNodePasteType(srcNode, this));
        }
        super.createPasteTypes(t, list);
    }

    /**
     * The actions come from the layer folder Menu/Configure/Scene, built by ActionsArray; arg0 is
     * passed through unchanged.
     */
    @Override
    public Action[] getActions(boolean arg0) {
        String[] pathsActionsGroup = {
            "Menu/Configure/Scene"
        };
        return new ActionsArray(arg0, pathsActionsGroup).create();
    }

    /**
     * Called by ModifyStateManager. True adds a new SaveDataCookie to the lookup. False removes
     * the one the lookup finds, and does nothing when none is there.
     */
    public void modifyState(boolean state) {
       
        if (state) {
            m_lookupContents.add(new SaveDataCookie());
        } else {
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (old != null) {
                m_lookupContents.remove(old);
            }
        }
    }
    /**
     * Keys are the SceneDescriptions of m_configuratorId in sorted order, and each key yields one
     * SceneIndexNode. Keys are set only in updateNode, from the list reloadGroups returns.
     */
    private static class SceneChildren extends Children.Keys<SceneDescription> implements IDbEventListener<SceneDescription> {
        
        private int                      m_configuratorId;
        /**
         * The list last returned by the DAO; createNodes looks keys up in it by equals.
         */
        private List<SceneDescription>   m_allScenes = new ArrayList<SceneDescription>();
        private ISceneDescriptionDao         m_dao;
        /**
         * Time of the last event handled. It is set from the clock when an event is accepted, not
         * from the event's own creation time.
         */
        private long                                m_lastUpddateTime    = 0L;

        public SceneChildren(int configuratorId) {
            // The DAO is fetched once and reused by every reload.
            m_dao = Utils.findDBFactory().getTypedDao(ISceneDescriptionDao.class);

            
            // save configuratorId and keep up with the events
            m_configuratorId = configuratorId;

            // Registering here means events arrive from construction on, even before addNotify
            // sets the first keys.
            DbEventManagerLookup.getInstance().get(SceneDescription.class).addEventListener(this);
        }
        

        /**
         * Without an IKnxPlantLibrary no offset can be computed, so the keys stay unset and the
         * node shows no children. Otherwise updateNode(null) forces a load that skips the event
         * time check.
         */
        protected void addNotify() {
            // we need an implementation of the plant services otherwise
            //  we can't calculate the index offset
            IKnxPlantLibrary plantService = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
            if (plantService == null) {
                return;
            }
            
            updateNode(null);
        }
        
        @Override
        protected Node[] createNodes(SceneDescription scene) {
            // the children keep the key they first made a node of; the scene as last loaded has its groups
            scene = m_allScenes.get(m_allScenes.indexOf(scene));
            // Example: a scene with global flags 1 gets the GLOBAL_SCENE offset, and one with 0 or
            // a negative value gets the LOCAL_SCENE offset. The offset is then passed to
            // SceneIndexNode.
            int indexOffset;
            // calculate the offset depending on the scene type
            if (scene.getSceneFlagsGlobal().intValue() > 0) {
               indexOffset = calculatePartionedOffset(ConfiguratorBean.ApplicationType.GLOBAL_SCENE);
            } else {
               indexOffset = calculatePartionedOffset(ConfiguratorBean.ApplicationType.LOCAL_SCENE);
            }
            return new Node[]{new SceneIndexNode(scene, indexOffset)};
        }
        
        /**
         * Looks the plant library up again on each call and asks its index handler for the offset
         * of this configurator and application type. A ModelException becomes a RuntimeException.
         */
        private int calculatePartionedOffset(ConfiguratorBean.ApplicationType appType) {
            IKnxPlantLibrary plantService = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
            IKnxIndexHandler indexHandler = plantService.getIndexHandler();
            try {
                return indexHandler.getIndexOffset(m_configuratorId, appType);
            } catch (ModelException ex) {
                // this should never happen
                throw new RuntimeException(ex);
            }
        }
        
        /**
         * Funzione chiamata quando viene effettuata una modifica ad un oggeto di tipo SceneDescription
         * 
         * @param event l'evento, oppure null per un ricaricamento forzato
         */
        private void updateNode(DbEvent<SceneDescription> event) {
            // ignora l'evento se e' stato creato prima dell'ultima modifica effettuata a questo oggetto
            if (event != null) {
                // Example: with m_lastUpddateTime at 1000, an event created at 900 or 1000 is
                // dropped. One created at 1200 is handled and the field becomes the current time,
                // say 1250, so a later event created at 1240 is dropped too.
                if (m_lastUpddateTime >= event.getCreationTime()) {
                    return;
                }
                m_lastUpddateTime = System.currentTimeMillis();
            }

            // Every event reloads the full scene list instead of applying the single change it
            // reports.
            List<SceneDescription> key = reloadGroups();

            // Children.Keys compares the new keys with the old ones, creating nodes for new keys
            // and dropping those whose key is gone.
            this.setKeys(key);
        }

        /**
         * Selects the scenes of m_configuratorId, sorts them by their natural order and stores
         * them in m_allScenes. On an SQLException the error is logged, m_allScenes keeps its
         * previous content and an empty list is returned, so all children are removed.
         */
        private List<SceneDescription> reloadGroups() {
            try {
                SceneDescriptionQuery    sdq = new SceneDescriptionQuery();
                sdq.setIdCentraleByMe(m_configuratorId);
                m_allScenes = m_dao.select(sdq);

                Collections.sort(m_allScenes);

                return m_allScenes;

            } catch (SQLException ex) {
                LOG.severe("ApplicationNode.added.SQLException: " + ex);
            }
            return new ArrayList<SceneDescription>();
        }


        /**
         * Insert, delete and update events all go through updateNode, which applies the time check
         * and reloads.
         */
        public void insert(InsertDbEvent<SceneDescription> event) {
            updateNode(event);
        }

        public void delete(DeleteDbEvent<SceneDescription> event) {
            updateNode(event);
        }

        public void update(UpdateDbEvent<SceneDescription> event) {
            updateNode(event);
        }
        
    }
   
}
