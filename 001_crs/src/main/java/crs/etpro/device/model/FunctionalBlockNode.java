/*
 * Leaf tree node for one functional block of a device, exposing its bean, editor panels, icon and
 * save cookie through a lookup backed by an InstanceContent. The constructor resolves the owning
 * device from the plant library, then builds the panels on the Swing event thread, deferring that
 * work there when called from another thread. The node registers with ModifyStateManager so that
 * modifyState keeps a SaveDataCookie in the lookup while data is modified. Both getName and the
 * group and scene panels use getPersistFb, which substitutes the polymorphic variant of the block
 * when the device has one.
 */
package crs.etpro.device.model;

import crs.etpro.core.actions.ActionsArray;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.device.panels.FunctionalBlockPanel;
import crs.etpro.device.panels.GroupPanel;
import crs.etpro.device.panels.ScenePanel;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.awt.EventQueue;
import java.awt.Image;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

public class FunctionalBlockNode extends AbstractNode
        implements IModifyListener{

    /**
     * Classpath image resource loaded by getIconState, used both for the lookup entry and for
     * getIcon.
     */
    public static final String DEVICE_ICON_STATE = "crs/etpro/device/Default.png";  //NOI18N
    /**
     * Block passed to the constructor; its fbid seeds getPersistFb and its name serves as the
     * bundle key for the display label.
     */
    protected FunctionalBlockBean m_origFB;
    /**
     * The same object backs the AbstractLookup created in the private constructor, so anything
     * added or removed here shows up in getLookup().
     */
    protected final InstanceContent m_lookupContents;
    /**
     * Resolved from the plant library by device id; stays null if that lookup throws
     * ModelException.
     */
    private DeviceBean m_device;
    private IPolymorphicFbsHandler m_polymorphicFbsHandler;

    public FunctionalBlockNode(FunctionalBlockBean fb, DeviceDescription device, DeviceBean owner) {
        this(fb, new InstanceContent(), device);
    }

    /**
     * Takes the InstanceContent as a parameter so one object can both back the lookup passed to
     * super and be stored in m_lookupContents.
     */
    private FunctionalBlockNode(FunctionalBlockBean fb, InstanceContent ic, final DeviceDescription device) {
        super(Children.LEAF, new AbstractLookup(ic));
        
        fb.getUserDescription();

        // Fetched before m_device is set; getPersistFb calls it on every use, so it must be
        // assigned before any panel or name is built.
        m_polymorphicFbsHandler = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();

        m_origFB = fb;
        m_lookupContents = ic;

        m_lookupContents.add(fb);

        // If getDevice throws, the panels, icon and modify listener are all skipped and the lookup
        // holds only the block added above.
        try {
            KnxDeviceKey devKey = new KnxDeviceKey(device.getId());
            m_device = CoreUtils.getPlantLibrary().getDevice(devKey);
            // Must follow the m_device assignment because the panels are built from it; off the
            // event thread this only schedules the work, so the panels appear in the lookup later.
            configureFunctionalBlockNodePanel(fb, device);
            m_lookupContents.add(getIconState());
            // Registering and then applying the current state brings the SaveDataCookie in line
            // with modifications made before this node existed.
            ModifyStateManager.getInstance().addModifyListener(this);
            modifyState(ModifyStateManager.getInstance().getState());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Swing components are created only on the event dispatch thread; when called elsewhere the
     * method reposts itself via invokeLater and runs this same branch there.
     */
    private void configureFunctionalBlockNodePanel(final FunctionalBlockBean fb, final DeviceDescription device) {
        if (SwingUtilities.isEventDispatchThread()) {
            FunctionalBlockPanel fbPnl = new FunctionalBlockPanel(m_device, device, fb.getFbid(), fb.getUserDescription(), new ChangedPropertyManager());
            m_lookupContents.add(fbPnl);
            try {
                // The group and scene panels receive the persisted block, which may be the
                // polymorphic variant, while the block panel above gets the original fbid.
                FunctionalBlockBean persistFb = getPersistFb();
    
                m_lookupContents.add(new GroupPanel(persistFb, device));
                m_lookupContents.add(new ScenePanel(persistFb, device));                
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    configureFunctionalBlockNodePanel(fb, device);
                }
            });
        }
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
    public Image getIcon(int type) {
        return getIconState();
    }

    @Override
    public String getName() {
        // The block name is a key into the core resource bundle; a missing key makes getString
        // throw MissingResourceException.
        String fbName = NbBundle.getBundle("crs/etpro/core/Bundle").getString(m_origFB.getName());
        String name = "";
        try {
            FunctionalBlockBean fb = getPersistFb();
            // For example fbid 3 and bundle text Dimmer give "3 - Dimmer"; if getPersistFb fails,
            // the returned name is the empty string.
            name = "" + fb.getFbid() + " - " + fbName;
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return name;
    }

    @Override
    public void modifyState(boolean modified) {
        // True adds a fresh SaveDataCookie; false removes the cookie the lookup currently returns,
        // and does nothing when none is present.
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
        // Actions come from the Menu/Edit path and are filtered for the topologic and functional
        // edit menu; any exception is printed and an empty array is returned.
        String[] paths = {
            "Menu/Edit"
        };

        ActionsArray createArray = new ActionsArray(context, paths);

        Action[] toolbarFiltered;
        try {
            toolbarFiltered = createArray.filterTopologicFunctionalInEditMenu();
            return toolbarFiltered;
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return new Action[0];

    }

    private Image getIconState() {
        return ImageUtilities.loadImage(DEVICE_ICON_STATE);
    }

    private FunctionalBlockBean getPersistFb() throws ModelException {
        // Builds a new bean carrying only the original fbid; for devices with polymorphic blocks
        // the handler swaps it for the block to persist, otherwise this bare bean is returned.
        FunctionalBlockBean fb = new FunctionalBlockBean();
        fb.setFbid(m_origFB.getFbid());

        if (m_polymorphicFbsHandler.hasPolymorphicFbs(m_device)) {
            fb = m_polymorphicFbsHandler.getToPersistPolymorphicFb(m_device, fb);
        }

        return fb;
    }
}
