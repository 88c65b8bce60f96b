/*
 * Leaf node for one scene index. When built, it loads the scene's wireless devices from gateway
 * storage and adds the scene's panels and configure cookie to its lookup on the Swing event
 * thread. It also joins the modify-state listeners so it can show a SaveDataCookie, and it
 * subscribes to SceneDescription database events. An update for its own scene replaces the stored
 * description, the cookie and the name. clipboardCopy wraps the node under SCENE_INDEX_FLAVOR,
 * while cut always throws.
 */
package crs.etpro.functional.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.functional.cookies.ConfigureSceneCookieImpl;
import crs.etpro.functional.panels.IndexWirelessDevicesPanel;
import crs.etpro.functional.panels.SceneIndexCommandPanel;
import crs.etpro.functional.panels.SceneIndexDefinitionPanel;
import crs.etpro.functional.panels.SceneIndexFunctionalGroupsPanel;
import crs.etpro.model.InfoBean;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.GatewayStorage;

import java.awt.EventQueue;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.openide.ErrorManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class SceneIndexNode extends AbstractNode implements IModifyListener, IDbEventListener<SceneDescription> {

    private static final Logger LOG = Logger.getLogger(SceneIndexNode.class.getName());
    /**
     * Flavor whose representation class is SceneIndexNode, used by clipboardCopy to mark the
     * transferable.
     */
    public static final DataFlavor SCENE_INDEX_FLAVOR = new DataFlavor(SceneIndexNode.class, "SceneIndex");
    /**
     * Replaced when an update event arrives for an equal scene; getName and the cookie read from
     * it.
     */
    private SceneDescription m_sceneDescr;
    protected final InstanceContent m_lookupContents;

    public SceneIndexNode(SceneDescription sceneDescr, int indexOffset) {
        this(sceneDescr, indexOffset, new InstanceContent());
    }

    private SceneIndexNode(final SceneDescription sceneDescr, final int indexOffset, InstanceContent ic) {
        super(Children.LEAF, new AbstractLookup(ic));

        m_lookupContents = ic;

        m_sceneDescr = sceneDescr;

        // build wireless devices
        List<AbstractWirelessDevice> wirelessDevices = getWirelessDevices(indexOffset);
        String title = NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_SceneIndexWirelessDevices");

        // Off the event thread the panels are added later, so the lookup may not hold them yet
        // when the constructor returns.
        initPanels(indexOffset, title, wirelessDevices);

        ModifyStateManager.getInstance().addModifyListener(this);
        modifyState(ModifyStateManager.getInstance().getState());
        // sceneDescr must not be null here, since both getWirelessDevices and this log line
        // dereference it.
        LOG.info("Created SceneIndexNode for scene " + m_sceneDescr.getSceneName());

        DbEventManagerLookup.getInstance().get(SceneDescription.class).addEventListener(this);
    }

    private void initPanels(final int indexOffset, final String title, final List<AbstractWirelessDevice> wirelessDevices) {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Re-posts the same call on the event thread; there the second call takes the else
            // branch, using the final captured arguments.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    initPanels(indexOffset, title, wirelessDevices);
                }
            });
        } else {
            m_lookupContents.add(new SceneIndexFunctionalGroupsPanel(m_sceneDescr, indexOffset));
            m_lookupContents.add(new SceneIndexCommandPanel(m_sceneDescr, indexOffset));
            m_lookupContents.add(new IndexWirelessDevicesPanel(wirelessDevices, title));
            m_lookupContents.add(new SceneIndexDefinitionPanel(m_sceneDescr));
            m_lookupContents.add(new ConfigureSceneCookieImpl(m_sceneDescr));
        }
    }

    public SceneDescription getSceneDescription() {
        return m_sceneDescr;
    }

    @Override
    public String getName() {
        // Example: scene index 3 named "Lights" gives "3 - Lights".
        return m_sceneDescr.getSceneIndex() + " - " + m_sceneDescr.getSceneName();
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
        // Cut is always refused with an IOException.
        throw new IOException("A SceneIndex node can't be cut");
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        // The transferable carries this node itself under the scene-index flavor and is marked as
        // a copy action.
        MultiFlavorTransferable t = new MultiFlavorTransferable(this, new DataFlavor[]{SCENE_INDEX_FLAVOR});
        t.setAction(DnDConstants.ACTION_COPY);
        return t;
    }

    @Override
    public void modifyState(boolean modified) {
        if (modified) {
            // Each true notification adds a new SaveDataCookie to the lookup.
            m_lookupContents.add(new SaveDataCookie());
        } else {
            // A false notification removes only the first cookie the lookup returns.
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (null != old) {
                m_lookupContents.remove(old);
            }
        }
    }

    @Override
    public Action[] getActions(boolean context) {
        String[] pathsActionsGroup = {"Menu/Configure/Scene"};
        ActionsArray createArray = new ActionsArray(context, pathsActionsGroup);

        return createArray.create();
    }

    @Override
    public void update(UpdateDbEvent<SceneDescription> event) {
        SceneDescription updatedGroup = event.getValue();
        // An update event with no value clears the displayed name and leaves the scene description
        // unchanged.
        if (updatedGroup == null) {
            setName("");
            return;
        }

        // Relies on SceneDescription.equals to pick out events for this scene; all other scenes
        // are ignored.
        if (!m_sceneDescr.equals(updatedGroup)) {
            return;
        }

        m_sceneDescr = updatedGroup;
        // Modify scene takes the scene from the cookie, so the cookie carries the updated one.
        m_lookupContents.remove(getLookup().lookup(ConfigureSceneCookieImpl.class));
        m_lookupContents.add(new ConfigureSceneCookieImpl(m_sceneDescr));
        // Recomputes the name from the updated description and stores it through setName, so that
        // observers of the node see the new index or name.
        setName(getName());
    }

    @Override
    public void insert(InsertDbEvent<SceneDescription> event) {
    }

    @Override
    public void delete(DeleteDbEvent<SceneDescription> event) {
    }

    private List<AbstractWirelessDevice> getWirelessDevices(int indexOffset) {

        GatewayStorage gateway = new GatewayStorage();

        // Starts as an empty list, so a persistence failure returns no devices instead of null.
        List<AbstractWirelessDevice> wirelessDevices = new ArrayList<AbstractWirelessDevice>();

        try {
            List<InfoBean> infos = new ArrayList<InfoBean>();
            // The address passed is the scene index plus the offset, e.g. index 2 with offset 16
            // gives 18; the infos list is passed in but not read afterwards.
            wirelessDevices = gateway.buildWirelessDevices(infos, m_sceneDescr.getIdCentraleByMe(), m_sceneDescr.getSceneIndex() + indexOffset);
        } catch (PersistenceException ex) {
            // The failure is reported through the ErrorManager and the empty list is returned.
            ErrorManager.getDefault().notify(ex);
        }

        return wirelessDevices;
    }
}
