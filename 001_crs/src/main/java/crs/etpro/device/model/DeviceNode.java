/*
 * Represents one device description in the tree. The node puts the description, a delete cookie
 * and an info or details panel in its lookup, plus a functional-block panel when the device has
 * displayable properties, and it takes its icon from the plant diagnosis. It listens to database
 * events on its device description to follow renames. Its DeviceChildren listen to
 * channel-property events and rebuild the functional-block child nodes. Children are computed in
 * addNotify from the plant library's device bean, kept only if the index handler reports them
 * present, and sorted by fbid or, for polymorphic devices, by base fbid.
 */
package crs.etpro.device.model;

import crs.etpro.applicationlibraries.exceptions.base.KeyException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.device.cookieactions.DeleteDeviceCookie;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.device.panels.FunctionalBlockPanel;
import crs.etpro.device.panels.InfoDevicePanel;
import crs.etpro.device.panels.InfoRouterPanel;
import crs.etpro.model.ConfiguratorNotPresentException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Triple;

import java.awt.EventQueue;
import java.awt.Image;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;

/**
 * A node representing a device, with its functional blocks as children.
 */
public class DeviceNode extends DeviceInterfaceNode implements IDbEventListener<DeviceDescription> {

    private static final Logger LOG = Logger.getLogger(DeviceNode.class.getName());
    /**
     * Catalog item id for which addPanel shows only the plain info panel, with no details wrapper
     * and no functional-block panel.
     */
    private static final int ID_CATALOG_ITEM_GSM_01942 = 122;

    protected DeviceDescription m_origDevice;
    protected DeviceBean m_deviceBean;
    /**
     * Creation-time watermark for database events: an event created at or before the last handling
     * time is ignored.
     */
    private long m_lastUpddateTime = 0;

    public DeviceNode(DeviceDescription d) {
        this(d, new DeviceChildren(d));
    }

    /**
     * this constructor is used to show connected ecopower devices.
     */
    public DeviceNode(DeviceDescription d, Children.Keys cKeys) {
        super(d, cKeys);
        init(d);
  }

    private void init(DeviceDescription d) {
        m_origDevice = d;
        // This is the instance that getDevice reads back; later event updates replace the field
        // but not this lookup entry.
        m_lookupContents.add(d);
        m_lookupContents.add(new DeleteDeviceCookie(d));

        //added to manage the events on DeviceDescription table.
        DbEventManagerLookup.getInstance().get(DeviceDescription.class).addEventListener(this, m_origDevice);

        // If construction is not on the event dispatch thread, the panels are added later.
        addPanel();
    }

    @Override
    protected Image getIconState() {

        // The diagnosis map is keyed by physical address; the third element of each value is the
        // diagnosis type that supplies the icon path.
        Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> diagnosis = CoreUtils.getPlantDiagnosis();

        // m_origDevice is still null when the base constructor calls this method, because init has
        // not run yet; in that case, as with no diagnosis entry, the default icon is used.
        if (m_origDevice != null && diagnosis != null && diagnosis.containsKey(m_origDevice.getPhysicalAddress())) {
            Triple<DeviceBean, DeviceBean, DiagnosisType> tuple = diagnosis.get(m_origDevice.getPhysicalAddress());

            return ImageUtilities.loadImage(Triple.get3(tuple).getIconPath());
        }

        return super.getIconState();
    }

    @Override
    public String getName() {
        return CoreUtils.getDeviceName(m_origDevice);

    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    /**
     * Bus interface of Serial Devices cannot be copied.
     *
     * @return can copy
     */
    @Override
    public boolean canCopy() {
        // Serial-device bus interfaces are excluded here; all other devices fall back to the base
        // rule, which forbids copying.
        if(DbUtils.isBusInterfaceOfSerialDevice(m_origDevice)) {
            return false;
        }

        return super.canCopy();
    }

    /**
     * Bus interface of Serial Devices cannot be cut.
     *
     * @return can cut
     */
    @Override
    public boolean canCut() {
        if(DbUtils.isBusInterfaceOfSerialDevice(m_origDevice)) {
            return false;

        }

        // For all other devices the base rule applies, which allows cut.
        return super.canCut();
    }

    @Override
    public void destroy() {
        try {
            DeleteDeviceCookie delCookie = getLookup().lookup(DeleteDeviceCookie.class);
            // Deletion goes through the cookie added in init; an IOException is reported rather
            // than rethrown.
            delCookie.delete();
        } catch (IOException ex) {
            ErrorManager.getDefault().notify(ex);

        }
    }

    public DeviceDescription getDevice() {
        return getLookup().lookup(DeviceDescription.class);
    }

    protected void addPanel() {
        if (SwingUtilities.isEventDispatchThread()) {

            DeviceBean deviceBean = getDeviceBean(m_origDevice);
            // There are three cases. A serial device with the GSM catalog item gets only the bare
            // info panel. A router gets a router panel inside a details panel. Every other device
            // gets a device details panel and possibly a functional-block panel.
            if(m_origDevice.getSerialDevice() != null &&
                    m_origDevice.getSerialDevice().getIdCatalogItem()==ID_CATALOG_ITEM_GSM_01942){

                InfoDevicePanel<DeviceDescription> info = new InfoDevicePanel<DeviceDescription>(m_origDevice, deviceBean);
                m_lookupContents.add(info);
                return;
            } else if (m_origDevice.getDeviceType() == DeviceDescription.ROUTER_DEVICE_TYPE) {
                InfoRouterPanel info = new InfoRouterPanel(m_origDevice);
                m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), info));
                return;
            }

            InfoDevicePanel<DeviceDescription> info = new InfoDevicePanel<DeviceDescription>(m_origDevice, deviceBean);
            m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), info));

            try {
                // m_deviceBean is set only on this path; it stays null for the GSM catalog item
                // and router cases.
                m_deviceBean = getDeviceBean(m_origDevice);
                if(deviceBean == null) {
                    return;
                }

                Map<PropertyDatapointBean, DatapointTypeBean> map = filterDeviceProperties(
                        deviceBean);
                // No functional-block panel is added when no property survives the filter, or when
                // the device is a GSM communicator type.
                if (map.isEmpty()||
                        m_origDevice.getDeviceType() == DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE) {

                    return;
                }

                m_lookupContents.add(new FunctionalBlockPanel(deviceBean, m_origDevice,
                        new ChangedPropertyManager()));

            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }

            return;
        }

        // Off the event dispatch thread, the method queues itself and re-enters through the first
        // branch.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                addPanel();
            }
        });
    }

    /**
     * The bean is looked up in the plant library by the device id. An unknown device yields
     * DeviceBean.newNull() instead of an exception, so callers never see DeviceNotFoundException.
     */
    public static DeviceBean getDeviceBean(final DeviceDescription device) {
        KnxDeviceKey devKey = new KnxDeviceKey(device.getId());
        try {
            return CoreUtils.getPlantLibrary().getDevice(devKey);
        } catch (DeviceNotFoundException ex) {
            // unknown devices are represented by the null bean
        }
        return DeviceBean.newNull();
    }

    /**
     * A single filter instance is shared by every node and both static filter methods.
     */
    static DeviceFilter s_devFilter = new DeviceFilter();

    public static Map<PropertyDatapointBean, DatapointTypeBean> filterDeviceProperties(DeviceBean deviceBean) throws ModelException {

        Map<PropertyDatapointBean, DatapointTypeBean> origFilteredProps = s_devFilter.filterDeviceProperties(deviceBean);
        Map<PropertyDatapointBean, DatapointTypeBean> filteredProps = new LinkedHashMap<PropertyDatapointBean, DatapointTypeBean>();

        for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> entry : origFilteredProps.entrySet()) {
            final DatapointTypeBean bindingDpt = entry.getValue();
            // Entries whose datapoint type is named "PDTFunction" are dropped unless the device is
            // of ENERGY_CONGROL_TYPE; the LinkedHashMap keeps the filter's order for the rest.
            // Example: a non-energy-control device with two properties, one of them PDTFunction,
            // ends up with a map of one entry.
            if ("PDTFunction".equals(bindingDpt.getName()) && deviceBean.getDescriptor().getDeviceType() != DeviceDescription.ENERGY_CONGROL_TYPE) {
                continue;
            }

            filteredProps.put(entry.getKey(), bindingDpt);
        }

        return filteredProps;

    }

    public static Map<PropertyDatapointBean, DatapointTypeBean> filterEnergyControlDeviceProperties(DeviceBean deviceBean) throws ModelException {
        // Unlike filterDeviceProperties, this keeps the PDTFunction entries.
        return s_devFilter.filterDeviceProperties(deviceBean);
    }

    public void propertyChange(DbEvent<DeviceDescription> event) {
        // we need just to check if the event is done on the same physical
        // address of this node
        String propName = event.getOperationName();
        // The instanceof test also rejects a null value.
        if (!(event.getValue() instanceof DeviceDescription)) {
            return;
        }
        DeviceDescription dd = event.getValue();
        // Only physicalAddress and UPDATE operations go on; any other operation name is ignored.
        if (!"physicalAddress".equals(propName) &&
                !"UPDATE".equals(propName)) {
            return;
        }

        //check if this event has been managed
        if (m_lastUpddateTime >= event.getCreationTime()) {
            return;
        }

        m_lastUpddateTime = System.currentTimeMillis();

        // Since && binds tighter than ||, the field is replaced only when it is null or the
        // event's description equals the current one; the name is then recomputed in either case.
        if (m_origDevice == null || dd != null && dd.equals(m_origDevice)) {
            m_origDevice = dd;
        }
        setName(CoreUtils.getDeviceName(m_origDevice));
    }

    @Override
    public void update(UpdateDbEvent<DeviceDescription> event) {
        // All three event kinds go into propertyChange, which filters them by operation name.
        propertyChange(event);
    }

    @Override
    public void insert(InsertDbEvent<DeviceDescription> event) {
        propertyChange(event);
    }

    @Override
    public void delete(DeleteDbEvent<DeviceDescription> event) {
        propertyChange(event);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceNode) {
            return obj.equals(m_origDevice);
        }

        return obj == m_origDevice;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // The hash depends only on the description: 71 * 5 = 355 plus its hash, or 355 when it is
        // null.
        hash = 71 * hash + (this.m_origDevice != null ? this.m_origDevice.hashCode() : 0);
        return hash;
    }

    /**
     * Children are the functional blocks present in the configurator, labelled with user
     * descriptions captured at construction and refreshed when the children are rebuilt.
     */
    protected static class DeviceChildren extends Children.Keys<FunctionalBlockBean> implements IDbEventListener<ChannelProperty> {

        /**
         * Replaced on every addNotify by a fresh copy read from the database.
         */
        private DeviceDescription m_device;
        List<java.util.Map.Entry> m_fbDesc;
        /**
         * Maps fbid to user description. It is filled at construction, refreshed on every
         * addNotify, and read by createNodes to label children.
         */
        private HashMap<Integer, String> m_fbDescriprions = new HashMap<Integer, String>();
        private IPolymorphicFbsHandler m_polymorphicFbsHandler;
        /**
         * Watermark for channel-property events, kept separately from the node's own watermark.
         */
        private long m_lastUpddateTime = 0;

        /**
         * Descriptions are first read here and kept keyed by fbid. A device not found is printed,
         * and the map stays empty.
         */
        public DeviceChildren(DeviceDescription d) {
            m_device = d;
            m_polymorphicFbsHandler = CoreUtils.getPlantLibrary().
                    getAnomalousDevicesHandler().getPolymorphicFbsHandler();

            //added to manage the events on ChannelProperty table.
            DbEventManagerLookup.getInstance().get(ChannelProperty.class).addEventListener(this);
            // Without stored fb descriptions the map stays empty, but the channel-property
            // listener is already registered.
            if (d.getFbDescriptions() == null) {
                return;
            }

            d.getFbDescriptions();
            List<FunctionalBlockBean> functionalBlocks = new ArrayList<FunctionalBlockBean>();

            try {
                DeviceBean deviceBean = CoreUtils.getDeviceBean(d);

                functionalBlocks = deviceBean.getFunctionalBlocks();

                for (FunctionalBlockBean functionalBlockBean : functionalBlocks) {
                    int key = Integer.valueOf(functionalBlockBean.getFbid());
                    String value = functionalBlockBean.getUserDescription();

                    m_fbDescriprions.put(key, value);
                }

            } catch (DeviceNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }

            LOG.log(Level.FINER, "DeviceChildren created with the following descriptions {0}", m_fbDescriprions);
        }

        @Override
        protected Node[] createNodes(FunctionalBlockBean key) {
            // For polymorphic devices the label is looked up by base fbid. Example: if getBaseFbId
            // returns 1 for fbid 5, a block with fbid 5 takes the description stored under 1.
            int fbId = key.getFbid();
            int customFbid;

            if (m_polymorphicFbsHandler.hasPolymorphicFbs(
                    DeviceNode.getDeviceBean(m_device))) {
                customFbid = m_polymorphicFbsHandler.getBaseFbId(fbId);
            } else {
                customFbid = fbId;
            }

                String desc = m_fbDescriprions.get(customFbid);
                // The key bean itself is changed; when the map has no entry, its description is
                // set to null.
                key.setUserDescription(desc);

            FunctionalBlockNode functionalBlockNode = new FunctionalBlockNode(key, m_device, DeviceNode.getDeviceBean(m_device));

            return new Node[]{functionalBlockNode};

        }

        /**
         * is possible that the device is modified before to be persisted. In
         * this case we need to fetch from db the last modification on
         * deviceDescription
         *
         * @param dd DeviceDescription to reload....
         * @return new DeviceDescription object
         */
        protected DeviceDescription reloadDeviceDescription(DeviceDescription dd) {
            // Falls back to the given object when the query returns no rows or throws
            // SQLException, which is logged at INFO.
            DeviceDescription device = dd;
            try {
                DeviceDescriptionQuery q = new DeviceDescriptionQuery();
                q.setIdDeviceDescription(dd.getIdDeviceDescription());
                List<DeviceDescription> list = Utils.findDBFactory().getDao(DeviceDescription.class).select(q);
                if (list.size() > 0) {
                    device = list.get(0);
                }
            } catch (SQLException ex) {
                LOG.log(Level.INFO, "can't select the new deviceDescription", ex);
            }
            return device;
        }

        @Override
        protected void addNotify() {

            try {
                // This runs when children are first needed and again from dbChanged. Each run
                // reloads the description, so the latest stored state is used.
                m_device = reloadDeviceDescription(m_device);
                DeviceBean deviceBean = DeviceNode.getDeviceBean(m_device);

                if (deviceBean == null) {
                    return;
                }
                List<InfoBean> infos = new ArrayList<InfoBean>();
                List<FunctionalBlockBean> functionalBlocks = new ArrayList<FunctionalBlockBean>();

                // Descriptions are refreshed from the bean before filtering, so createNodes sees
                // current labels.
                for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                    m_fbDescriprions.put(fb.getFbid(), fb.getUserDescription());
                }

                for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                    // Only blocks that the index handler reports present for the device's own
                    // centrale id and bean address become children.
                    if (hasFunctionalBlock(m_device.getIdCentraleByMe(),
                            deviceBean.getAddress(),
                            fb.getFbid())) {
                        functionalBlocks.add(fb);
                    }
                }

                sort(functionalBlocks);
                // When no block is present setKeys is not called, so any keys set earlier stay in
                // place.
                if (!functionalBlocks.isEmpty()) {
                    setKeys(functionalBlocks);
                }

                ErrorManager.getDefault().notify(infos);
            } catch (KeyException ke) {
                // A KeyException or ModelException stops the rebuild; only its message or the
                // exception is logged at INFO.
                LOG.log(Level.INFO, "DeviceNode KeyException:{0}", ke.getMessage());
            } catch (ModelException ex) {
                LOG.log(Level.INFO, "DeviceNode exception:{0}", ex);
            }

        }

        /**
         * Checks whether the index handler knows the given functional block;
         * a missing configurator is logged and treated as absent.
         *
         * @param idCentraleByMe
         * @param fbAddress
         * @param fbId
         * @return true if the functional block is present
         * @throws ModelException
         */
        private boolean hasFunctionalBlock(final Integer idCentraleByMe,
                                           final int fbAddress, int fbId) throws ModelException {

            IKnxIndexHandler knxIndexHandler = CoreUtils.getPlantLibrary().getIndexHandler();

            try {
                return knxIndexHandler.hasFunctionalBlock(idCentraleByMe, fbAddress, fbId);
            } catch (ConfiguratorNotPresentException e) {
                // Example: address 416 gives hex "1a0", and %S upper-cases it, so the log shows
                // "[0x1A0, (416)]".
                String hexAddress = Integer.toHexString(fbAddress);
                String addressString = String.format("[0x%1$S, (%2$S)]", hexAddress, fbAddress);

                LOG.log(Level.INFO, "Error during node visualization: "
                        + "Address = {0}  IdCentrale = {1}  IdFunctionalBlock = {2}. "
                        + "Caused By: {3}", new Object[]{addressString, idCentraleByMe, fbId, e.getMessage()});
            }

            // False is returned only after ConfiguratorNotPresentException; other ModelExceptions
            // propagate to addNotify.
            return false;

        }

        private void sort(List<FunctionalBlockBean> functinalBlocks) {

            DeviceBean deviceBean = DeviceNode.getDeviceBean(m_device);
            if (!m_polymorphicFbsHandler.hasPolymorphicFbs(deviceBean)) {
                // Devices without polymorphic blocks use FunctionalBlockBean's natural ordering.
                Collections.sort(functinalBlocks);
                return;
            }

            // The TreeMap orders blocks by ascending base fbid. Blocks that share a base id
            // collide, and only the last one put survives. Example: fbids 7 and 8 both mapping to
            // base 3 leave a single entry holding fbid 8.
            java.util.Map<Integer, FunctionalBlockBean> sortMap = new TreeMap<Integer, FunctionalBlockBean>();
            for (FunctionalBlockBean fb : functinalBlocks) {
                int userFbid = m_polymorphicFbsHandler.getBaseFbId(fb.getFbid());
                sortMap.put(userFbid, fb);
            }

            // The list is rewritten in place, so the caller's list ends up sorted.
            functinalBlocks.clear();
            functinalBlocks.addAll(sortMap.values());

        }

        @Override
        public void update(UpdateDbEvent<ChannelProperty> event) {
            dbChanged(event);
        }

        @Override
        public void insert(InsertDbEvent<ChannelProperty> event) {
            dbChanged(event);
        }

        @Override
        public void delete(DeleteDbEvent<ChannelProperty> event) {
            dbChanged(event);
        }

        /**
         * is needed to apply the new function block description
         *
         * @param event
         */
        private void dbChanged(DbEvent<ChannelProperty> event) {
            // Only events for this device's physical address count; equals is called on m_device's
            // address, so that address must be non-null.
            if (!m_device.getPhysicalAddress().equals(event.getValue().getPhysicalAddress())) {
                return;
            }

            if (m_lastUpddateTime >= event.getCreationTime()) {
                return;
            }

            m_lastUpddateTime = System.currentTimeMillis();

            // A negative centrale id ends handling here, after the watermark has already moved
            // forward.
            int idCentrale = event.getValue().getIdCentraleByMe();

            if (idCentrale < 0) {
                return;
            }

            // Re-running addNotify reloads the description, refreshes the labels and resets the
            // keys.
            addNotify();
        }
    }
}
