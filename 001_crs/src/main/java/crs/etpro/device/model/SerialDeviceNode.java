/*
 * Tree node for a serial device whose only possible child is the bus interface device linked to
 * it. The node keeps the device, icon and a selection veto cookie in its lookup, follows
 * ModifyStateManager to toggle a SaveDataCookie, and renames itself when a descrizione event for
 * the device arrives. Its SerialDeviceChildren listens to the same SerialDevice events and
 * rebuilds its key list when a children event arrives, turning each key into a DeviceNode.
 * Deletion goes through the IDeleteCookie in the lookup.
 */
package crs.etpro.device.model;

import crs.etpro.core.cookieactions.IDeleteCookie;
import crs.etpro.core.cookieactions.SaveDataCookie;
import crs.etpro.core.listeners.IModifyListener;
import crs.etpro.core.listeners.ModifyStateManager;
import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.device.panels.InfoCatalogPanel;
import crs.etpro.topologic.model.AbstractElementTreeComparator;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedSet;
import java.util.TreeSet;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Nodo di un SerialDevice.
 *
 */
public class SerialDeviceNode extends AbstractNode implements IModifyListener, IDbEventListener<SerialDevice> {

    public static final String DEVICE_ICON_STATE = "crs/etpro/device/Default.png";  //NOI18N
    /**
     * Operation name that makes SerialDeviceChildren rebuild its keys; the node itself reacts to
     * descrizione instead.
     */
    protected static final String CHILDREN = "children";

    protected final InstanceContent m_lookupContents;
    protected SerialDevice m_device;

    /**
     * Time of the last accepted rename; propertyChange ignores events created at or before it.
     */
    private long m_lastUpddateTime = 0;
    protected ResourceBundle RESOURCE_BUNDLE;

    public SerialDeviceNode(SerialDevice d) {
        // The children object is created before super runs, so it registers for events on the
        // device before the node itself does.
        this(new InstanceContent(), new SerialDeviceChildren(d));

        m_device = d;
        m_lookupContents.add(d);

        // Registering and then applying the current state keeps the SaveDataCookie in step with
        // edits made earlier.
        ModifyStateManager.getInstance().addModifyListener(this);
        modifyState(ModifyStateManager.getInstance().getState());

        DbEventManagerLookup.getInstance().get(SerialDevice.class)
                .addEventListener(this, m_device);
    }

    /**
     * Subclasses supply both the InstanceContent backing the lookup and the children object; the
     * icon and veto cookie are added here for every variant.
     */
    protected SerialDeviceNode(InstanceContent ic, SerialDeviceChildren deviceChildren) {

        super(deviceChildren, new AbstractLookup(ic));
        RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/device/Bundle");

        m_lookupContents = ic;
        m_lookupContents.add(getIconState());
        m_lookupContents.add(new DeviceVetoSelectionCookie());
    }

    public InfoCatalogPanel getCatalogPanel() {
        return new InfoCatalogPanel<SerialDevice>(m_device);
    }

    public SerialDevice getDevice() {
        return getLookup().lookup(SerialDevice.class);
    }

    private Image getIconState() {
        return ImageUtilities.loadImage(DEVICE_ICON_STATE);
    }

    @Override
    public Image getIcon(int type) {
        return getIconState();
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIconState();
    }

    @Override
    public String getName() {
        // Read straight from the held device, so it reflects whatever descrizione m_device carries
        // at call time.
        return m_device.getDescrizione();
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public boolean canCopy() {
        return false;
    }

    @Override
    public boolean canCut() {
        return true;
    }

    @Override
    public PasteType getDropType(Transferable t, int action, int index) {
        // A MultiFlavorTransferable is told the requested drop action before the default handling
        // chooses the paste type.
        if (t instanceof MultiFlavorTransferable) {
            ((MultiFlavorTransferable) t).setAction(action);
        }
        return super.getDropType(t, action, index);
    }

    @Override
    public void destroy() throws IOException {
        IDeleteCookie delCookie = getLookup().lookup(IDeleteCookie.class);
        delCookie.delete();
    }

    @Override
    public void modifyState(boolean modified) {
        // True adds a new SaveDataCookie; false removes whichever one the lookup returns and does
        // nothing when none is present.
        if (modified) {
            m_lookupContents.add(new SaveDataCookie());
        } else {
            SaveDataCookie old = getLookup().lookup(SaveDataCookie.class);
            if (old != null) {
                m_lookupContents.remove(old);
            }
        }
   }

    /**
     * Handles only descrizione events created after the last accepted one, then records the
     * current clock. The event value replaces the held device when it is equal or when nothing is
     * held, and the name is reset from the held device's description; an event carrying an unequal
     * device still triggers a rename, taken from the device already held.
     */
    public void propertyChange(DbEvent<SerialDevice> event) {
        String propName = event.getOperationName();
        SerialDevice sd = event.getValue();
        if (!"descrizione".equals(propName)) {
            return;
        }
        if (m_lastUpddateTime >= event.getCreationTime()) {
            return;
        }
        m_lastUpddateTime = System.currentTimeMillis();

        if (m_device == null || m_device.equals(sd)) {
            m_device = sd;
        }
        setName(m_device.getDescrizione());
    }

    @Override
    public void update(UpdateDbEvent<SerialDevice> event) {
        propertyChange(event);
    }

    @Override
    public void insert(InsertDbEvent<SerialDevice> event) {
        propertyChange(event);
    }

    @Override
    public void delete(DeleteDbEvent<SerialDevice> event) {
        propertyChange(event);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SerialDeviceNode) {
            return obj.equals(m_device);
        }
        return obj == m_device;
    }

    @Override
    public int hashCode() {
        // A null device gives 67 * 7 = 469; a device hash of 2 gives 471.
        int hash = 7;
        hash = 67 * hash + (this.m_device != null ? this.m_device.hashCode() : 0);
        return hash;
    }

    /**
     * Children list of a serial device holding at most one key, the linked bus interface. It fills
     * its keys when first expanded and refreshes them on children events for the same device.
     */
    protected static class SerialDeviceChildren extends Children.Keys<DeviceDescription>
            implements IDbEventListener<SerialDevice> {

        /**
         * Replaced with the event value on each accepted children event, so later reads of the
         * linked bus interface use the newer record.
         */
        private SerialDevice m_serialDevice;
        private DeviceDescription m_deviceDescription;

        public SerialDeviceChildren(SerialDevice serialDevice) {
            m_serialDevice = serialDevice;
            DbEventManagerLookup.getInstance().get(SerialDevice.class).addEventListener(this, m_serialDevice);
        }

        @Override
        protected Node[] createNodes(DeviceDescription k) {
            // Each key becomes exactly one DeviceNode.
            return new Node[]{new DeviceNode(k)};
        }

        @Override
        protected void addNotify() {
            // The cast requires the linked bus interface to be a DeviceDescription; a null link
            // gives an empty key list and therefore no children.
            m_deviceDescription = (DeviceDescription) m_serialDevice.getLinkedBusInterface();
            List<DeviceDescription> ddList = new ArrayList<DeviceDescription>();
            if (null != m_deviceDescription) {
                ddList.add(m_deviceDescription);
            }
            setKeys(ddList);
        }

        public void propertyChange(DbEvent<SerialDevice> event) {
            String propName = event.getOperationName();
            SerialDevice sd = event.getValue();
            // Ignores events for any other device and any operation other than children.
            if (!sd.equals(m_serialDevice) || !CHILDREN.equals(propName)) {
                return;
            }
            SerialDevice sdeviceDescription = event.getValue();
            m_serialDevice = sdeviceDescription;
            // Keys are held in a set sorted by AbstractElementTreeComparator, though at most one
            // base station is ever added.
            SortedSet<DeviceDescription> key = new TreeSet<DeviceDescription>(new AbstractElementTreeComparator());
            DeviceDescription baseStation = (DeviceDescription) sdeviceDescription.getLinkedBusInterface();
            if (null != baseStation) {
                key.add(baseStation);
            }
            setKeys(key);
        }

        /**
         * Update, insert and delete events are all handled the same way.
         */
        public void update(UpdateDbEvent<SerialDevice> event) {
            propertyChange(event);
        }

        public void insert(InsertDbEvent<SerialDevice> event) {
            propertyChange(event);
        }

        public void delete(DeleteDbEvent<SerialDevice> event) {
            propertyChange(event);
        }
    }
}
