/*
 * Shows an original device and an updated device side by side so their functional blocks and
 * properties can be compared: each side has a block list, a property table and an index list.
 * setDevice works on copies of both devices, prunes and shrinks them, filters properties for the
 * whole device and for each block, and fills the two block lists in step, so an entry at one
 * position pairs with the entry at the same position on the other side. An entry gets the alert
 * icon when its property values or group objects differ. Selecting an entry in either list selects
 * the same position in the other list and fills both tables through setDataParameters. Two stored
 * indexes record the last selection the panel handled; getSelectedFb compares them with the
 * current selections, and resetfunctionalBlockSelectIndex sets them back to -1.
 */
package crs.etpro.maintenance.components;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.PropertyFbTable;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.FunctionalBlock;
import crs.etpro.maintenance.diagnosis.Diagnosis;
import crs.etpro.maintenance.dialog.customrenderers.FbListCellRendererImpl;
import crs.etpro.maintenance.dialog.customrenderers.IndexListCellRendererImpl;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

/**
 * This class displays the functional blocks differences between two devices.
 * 
 */
public class FunctionalBlocksAndPropertiesPanel extends javax.swing.JPanel {

    /**
     * Supplies the texts of the four labels built in initComponents, read by key from the
     * maintenance bundle.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Classpath resource paths handed to ImageUtilities.loadImage: the alert icon marks a
     * difference, the new icon a datapoint type absent from the original device, and the delete
     * icon one absent from the update device.
     */
    private String ALERT_ICON = "crs/etpro/maintenance/allertIcon.png";
    private String NEW_ICON = "crs/etpro/maintenance/newIcon.png";
    private String DELETE_ICON = "crs/etpro/maintenance/deleteIcon.png";

    /**
     * The pruned and possibly shrunk copies built by setDevice; setDataParameters passes them to
     * the two property tables when a block is selected.
     */
    private DeviceBean m_originalDevice;
    private DeviceBean m_updateDevice;
    /**
     * Index of the last block selection handled by the panel's own list handlers, or -1 after a
     * reset; both indexes are always set to the same value, and getSelectedFb reports a selection
     * only when it differs from them.
     */
    private int functionalBlocksOriginalSelectIndex;
    private int functionalBlocksUpdateSelectIndex;

    /**
     * Taken once, when the panel is constructed; used to detect and shrink polymorphic blocks and
     * passed into every FunctionalBlock this panel builds.
     */
    private IPolymorphicFbsHandler m_polymorphicFbsHandler = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();

    /**
     * Row height in pixels applied to both property tables.
     */
    private final int rowHeight = 16;

    public FunctionalBlocksAndPropertiesPanel() {
        initComponents();
        // The row height is set after initComponents because the tables exist only once that
        // method has run.
        tableParametersOr.setRowHeight(rowHeight);
        tableParametersUp.setRowHeight(rowHeight);
        // Starts with both recorded indexes at -1, so the first block the user selects is reported
        // by getSelectedFb.
        resetfunctionalBlockSelectIndex();
    }

    /**
     * Set original device and update device.
     * 
     * @param originalBean Original device.
     * @param updateBean Update device.
     * @param configuratorKey The key for update configurator.
     */
    public void setDevice(DeviceBean originalBean, DeviceBean updateBean, int configuratorKey) {
        // Wraps each database bean with a new factory call and hands the pair to the overload
        // below, which does all the work; the same configuratorKey is used to shrink both devices.
        setDevice(new MaintenanceDeviceFactory().createMaintenanceDeviceFromDb(originalBean), new MaintenanceDeviceFactory()
                .createMaintenanceDeviceFromDb(updateBean), configuratorKey);
    }

    /**
     * Set original device and update device.
     * 
     * @param originalDevice Original device.
     * @param updateDevice Update device.
     * @param configuratorKey The key for update configurator.
     */
    public void setDevice(IMaintenanceDevice originalDevice, IMaintenanceDevice updateDevice, int configuratorKey) {

        // When either device is null, the method returns at once and lists, tables and fields keep
        // their previous contents.
        if (originalDevice == null || updateDevice == null) {
            return;
        }

        // Pruning and shrinking below act on the objects returned by copyDevice, not on the
        // arguments.
        IMaintenanceDevice originalDeviceClone = originalDevice.copyDevice();
        IMaintenanceDevice updateDeviceClone = updateDevice.copyDevice();

        // The fields take the copies' beans before pruning. If pruning fails, the method returns
        // with these fields already replaced while the lists still show the earlier data.
        m_originalDevice = originalDeviceClone.getDeviceBean();
        m_updateDevice = updateDeviceClone.getDeviceBean();

        // Pruning of not compared FBs
        try {
            // Runs before the polymorphic shrink and the property filtering, so both of those see
            // only the blocks left after pruning.
            Diagnosis.pruneFB(originalDeviceClone, updateDeviceClone);
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
            return; // if there is an error then doesn't do anything
        }

        // Each device is shrunk on its own, and only when the handler finds polymorphic blocks in
        // it; otherwise the pruned bean is used as it is.
        if (m_polymorphicFbsHandler.hasPolymorphicFbs(m_originalDevice)) {
            m_originalDevice = shrinkDevice(m_originalDevice, configuratorKey);
        }

        if (m_polymorphicFbsHandler.hasPolymorphicFbs(m_updateDevice)) {
            m_updateDevice = shrinkDevice(m_updateDevice, configuratorKey);
        }

        // Same-position entries in fbDeviceOriginal and fbDeviceUpdate always describe the same
        // block, because each pair is appended together; setDataParameters relies on this when it
        // mirrors a selection by index.
        DeviceFilter filter = new DeviceFilter();
        List<FunctionalBlock> fbDeviceOriginal = new ArrayList<FunctionalBlock>();
        List<FunctionalBlock> fbDeviceUpdate = new ArrayList<FunctionalBlock>();
        // Reused for the device-level comparison and then cleared for each block. When the
        // compared maps differ, it holds every datapoint type of the original map, not only the
        // differing ones: with three properties of which one differs, all three types are passed
        // to managePropertiesDiff.
        List<DatapointTypeBean> datapointTypeDiff = new ArrayList<DatapointTypeBean>();
        // These stay null if filtering throws, and the device-level entry is then skipped by the
        // check below.
        Map<PropertyDatapointBean, DatapointTypeBean> originalDevProp = null;
        Map<PropertyDatapointBean, DatapointTypeBean> updateDevProp = null;
        try {
            originalDevProp = filter.filterDeviceProperties(m_originalDevice);
            updateDevProp = filter.filterDeviceProperties(m_updateDevice);
            // Remove properties that have to be excluded
            Diagnosis.removePropertyNoDiagnosis(originalDevProp, m_originalDevice);
            Diagnosis.removePropertyNoDiagnosis(updateDevProp, m_updateDevice);
            // The removals above run first so that properties excluded from diagnosis cannot mark
            // the device as different.
            if (!Diagnosis.haveSameValues(originalDevProp, updateDevProp)) {
                datapointTypeDiff.addAll(originalDevProp.values());
            }
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // A device-level entry is added at the head of both lists only when the original device
        // has properties left after filtering; an empty map adds nothing.
        if (originalDevProp != null && !originalDevProp.isEmpty()) {
            Image icon = null;
            // Both sides get the same icon, so the entry is marked in both lists or in neither.
            if (!datapointTypeDiff.isEmpty()) {
                icon = ImageUtilities.loadImage(ALERT_ICON);
            }
            // Built with the device-only constructor, so this entry stands for properties of the
            // device as a whole rather than of one block.
            FunctionalBlock originalDeviceFb = new FunctionalBlock(m_polymorphicFbsHandler, m_originalDevice, icon);
            FunctionalBlock readedDeviceFb = new FunctionalBlock(m_polymorphicFbsHandler, m_updateDevice, icon);
            fbDeviceOriginal.add(originalDeviceFb);
            fbDeviceUpdate.add(readedDeviceFb);

            // Every filtered property of each side is recorded with its own device's name, whether
            // or not it differs.
            searchReadOnlyProp(originalDevProp, originalDeviceFb, m_originalDevice);
            searchReadOnlyProp(updateDevProp, readedDeviceFb, m_updateDevice);

            // A failure here is reported, but the entry is still added to both lists with whatever
            // fields were set before the failure.
            try {
                managePropertiesDiff(originalDeviceFb, readedDeviceFb, datapointTypeDiff, m_originalDevice, m_updateDevice);
            }
            catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }

        // search functional blocks diff
        for (int index = 0; index < m_updateDevice.getFunctionalBlocks().size(); index++) {

            // Blocks are paired by position: the loop runs to the size of the update device's list
            // and reads the same index from the original device's list, so the original must have
            // at least as many blocks after pruning and shrinking.
            FunctionalBlockBean fbBeanOriginal = m_originalDevice.getFunctionalBlocks().get(index);
            FunctionalBlockBean fbBeanUpdate = m_updateDevice.getFunctionalBlocks().get(index);
            DeviceBean fbGroupDiff = null;
            // Emptied so that differences found for the device or an earlier block do not carry
            // over to this block.
            datapointTypeDiff.clear();
            Map<PropertyDatapointBean, DatapointTypeBean> originalFBProp = null;
            Map<PropertyDatapointBean, DatapointTypeBean> updateFBProp = null;
            try {
                // Each side's properties are looked up by that side's own fbid.
                originalFBProp = filter.filterFbProperties(m_originalDevice, fbBeanOriginal.getFbid());
                updateFBProp = filter.filterFbProperties(m_updateDevice, fbBeanUpdate.getFbid());
                // Remove properties that have to be excluded
                Diagnosis.removePropertyNoDiagnosis(originalFBProp, m_originalDevice);
                Diagnosis.removePropertyNoDiagnosis(updateFBProp, m_updateDevice);
                if (!Diagnosis.haveSameValues(originalFBProp, updateFBProp)) {
                    datapointTypeDiff.addAll(originalFBProp.values());
                }
                // Yields a bean whose group objects are those of this block that differ between
                // the devices; a non-empty list alone is enough to mark the block with the alert
                // icon.
                fbGroupDiff = filter.filterFbGroupsDiff(m_originalDevice, m_updateDevice, fbBeanOriginal.getFbid());
            }
            catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            // Blocks without properties in the original device after filtering are left out of
            // both lists together, which keeps the positions paired.
            if (originalFBProp != null && !originalFBProp.isEmpty()) {
                Image icon = null;
                // If an exception was thrown after the property maps were filled, fbGroupDiff is
                // still null here and no group differences are considered.
                if (!datapointTypeDiff.isEmpty() || (fbGroupDiff != null && !fbGroupDiff.getGroupObjects().isEmpty())) {
                    icon = ImageUtilities.loadImage(ALERT_ICON);
                }
                // Both sides share the icon chosen above and each wraps its own device and block
                // bean.
                FunctionalBlock fbOriginal = new FunctionalBlock(m_polymorphicFbsHandler, m_originalDevice, fbBeanOriginal, icon);
                FunctionalBlock fbUpdate = new FunctionalBlock(m_polymorphicFbsHandler, m_updateDevice, fbBeanUpdate, icon);

                // Read-only fields are filled before managePropertiesDiff adds difference fields
                // to the same blocks.
                searchReadOnlyProp(originalFBProp, fbOriginal, m_originalDevice);
                searchReadOnlyProp(updateFBProp, fbUpdate, m_updateDevice);

                try {
                    managePropertiesDiff(fbOriginal, fbUpdate, datapointTypeDiff, m_originalDevice, m_updateDevice);

                }
                catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }

                // Added even when managePropertiesDiff failed, keeping the two lists the same
                // length.
                fbDeviceOriginal.add(fbOriginal);
                fbDeviceUpdate.add(fbUpdate);
            }
        }

        // Replacing the list data clears the selection, so both tables are emptied to match.
        functionalBlocksOr.setListData(fbDeviceOriginal.toArray());
        ((PropertyFbTable) tableParametersOr).clear();

        functionalBlocksUp.setListData(fbDeviceUpdate.toArray());
        ((PropertyFbTable) tableParametersUp).clear();
    }

    /**
     * Clear all data.
     */
    public void clearData() {
        // Empties both block lists, both tables and both index lists; the recorded selection
        // indexes are left as they are.
        functionalBlocksOr.setListData(new FunctionalBlockBean[0]);
        ((PropertyFbTable) tableParametersOr).clear();

        functionalBlocksUp.setListData(new FunctionalBlockBean[0]);
        ((PropertyFbTable) tableParametersUp).clear();

        // Delegates to the public setter so the index lists are emptied the same way callers fill
        // them.
        setListData(new Object[0], new Object[0]);
    }

    /**
     * Shrink device.
     * Normalize the polymorphic functional blocks of the source device.
     * 
     * @param deviceBean Device Bean that need to shrink.
     * @param configuratorKey The key for update configurator.
     * @return The shrunk device, or the given one if shrinking fails.
     */
    private DeviceBean shrinkDevice(DeviceBean deviceBean, int configuratorKey) {
        // Collects the messages the handler produces while shrinking; they are passed to
        // ErrorManager once shrinking succeeds.
        List<InfoBean> infos = new ArrayList<InfoBean>();
        try {
            // The parameter is replaced only when shrinking returns normally; after an exception
            // the unshrunk bean given by the caller is returned.
            deviceBean = m_polymorphicFbsHandler.shrinkPolymorphicFbs(deviceBean, infos, configuratorKey);
            ErrorManager.getDefault().notify(infos);
        }
        catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return deviceBean;
    }

    /**
     * Search readOnly properties and their value. 
     * 
     * @param properties The properties list
     * @param fb The functional block to add the parameter
     * @param device The device to which FB belong
     */
    private void searchReadOnlyProp(Map<PropertyDatapointBean, DatapointTypeBean> properties, FunctionalBlock fb, DeviceBean device) {
        // Adds one read-only field for every map entry, tagged with the device name so the two
        // sides stay apart.
        for (PropertyDatapointBean pdb : properties.keySet()) {
            DatapointTypeBean dpb = properties.get(pdb);
            fb.addFieldsPropReadOnly(device.getName(), pdb, dpb);
        }
    }

    /**
     * Search in a device the first datapointType with a specified dpid.
     * @param device The device that store the data
     * @param dpid The dpid to search
     * @return The datapointType with the specified dpid, or null if none.
     */
    private DatapointTypeBean getDptByDpid(DeviceBean device, String dpid) {
        // Returns the first type whose dpid equals the given one, scanning in the device's own
        // order; a null result tells managePropertiesDiff the type is missing on that side.
        for (DatapointTypeBean dpt : device.getDatapointTypes()) {
            if (dpt.getDpid().equals(dpid)) {
                return dpt;
            }
        }
        return null;
    }

    /**
     * Search in a device the last groupObjectbean with the same number
     * @param device The device that store the data
     * @param groupObj The groupObject to search
     * @return The groupObject with the same number, or null if none.
     */
    private GroupObjectBean getGroupObjByDpid(DeviceBean device, GroupObjectBean groupObj) {
        // Unlike the other lookups this keeps scanning and returns the last group object with a
        // matching number, comparing group object numbers rather than dpids.
        GroupObjectBean result = null;
        for (GroupObjectBean group : device.getGroupObjects()) {
            if (group.getGoNumber() == groupObj.getGoNumber()) {
                result = group;
            }
        }
        return result;
    }

    /**
     * Search in a device the first PropertyDatapoint with a specified dpt
     * @param device The device that store the data
     * @param dpt The datapointType to search
     * @return The PropertyDatapoint with the dpid of the dpt, or null if none.
     */
    private PropertyDatapointBean getPropDpByDpId(DeviceBean device, DatapointTypeBean dpt) {
        // Matches on the dpid of the given type and returns the first hit, or null when the device
        // has no property datapoint for it.
        for (PropertyDatapointBean pdp : device.getPropertyDatapoints()) {
            if (pdp.getDpid().equals(dpt.getDpid())) {
                return pdp;
            }
        }
        return null;
    }

    /**
     * Add property to correct functional blocks, for dbFb and busFb.
     * 
     * @param dbFb the functionalBlock that store original Parameter
     * @param busFb The functionalBlock that store update parameter
     * @param datapointTypeDiff The diff of dpt
     * @param dbDevice The device related to dbFb
     * @param busDevice The device relate to busFb
     * @throws ModelException Error in data.
     */
    private void managePropertiesDiff(FunctionalBlock dbFb, FunctionalBlock busFb, List<DatapointTypeBean> datapointTypeDiff, DeviceBean dbDevice,
            DeviceBean busDevice) throws ModelException {
        // Each type in the list is looked up by dpid in both devices, and the outcome decides
        // which fields and which icon are added.
        for (DatapointTypeBean dpt : datapointTypeDiff) {
            DatapointTypeBean origDpt = getDptByDpid(dbDevice, dpt.getDpid());
            DatapointTypeBean updateDpt = getDptByDpid(busDevice, dpt.getDpid());
            // Both property datapoints are looked up on every pass; either may be null when the
            // device lacks that dpid.
            PropertyDatapointBean origPdp = getPropDpByDpId(dbDevice, dpt);
            PropertyDatapointBean updatePdp = getPropDpByDpId(busDevice, dpt);

            // The dpid is missing from the original device: one field is added with the new icon,
            // and the loop moves on to the next difference.
            if (origDpt == null) {
                dbFb.addDptFields(origPdp, dpt, ImageUtilities.loadImage(NEW_ICON));
                continue;
            }
            // The dpid is missing from the update device: one field is added with the delete icon,
            // and the loop moves on the same way.
            if (updateDpt == null) {
                dbFb.addDptFields(origPdp, dpt, ImageUtilities.loadImage(DELETE_ICON));
                continue;
            }
            // Only when the type exists in both devices do both blocks get a difference field with
            // the alert icon; in the two missing cases above only the original block gets a field.
            dbFb.addDiffFields(origPdp, updatePdp, origDpt, updateDpt, ImageUtilities.loadImage(ALERT_ICON));
            busFb.addDiffFields(origPdp, updatePdp, origDpt, updateDpt, ImageUtilities.loadImage(ALERT_ICON));
        }
    }

    /**
     * Builds the two columns: original data on the left and data from the update device on the
     * right, each with a block list, a parameters label, a table and an index list. The label
     * texts come from the resource bundle, and selection handlers are wired on all four lists.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlFunctionalBlocksOr = new javax.swing.JScrollPane();
        functionalBlocksOr = new JList<Object>();
        lblParametersOr = new javax.swing.JLabel();
        pnlTableParametersOr = new javax.swing.JScrollPane();
        tableParametersOr = new crs.etpro.core.panels.PropertyFbTable();
        pnlIndexOr = new javax.swing.JScrollPane();
        indexListOr = new JList<Object>();
        pnlIndexUp = new javax.swing.JScrollPane();
        indexListUp = new JList<Object>();
        lblParametersUp = new javax.swing.JLabel();
        pnlFunctionalBlocksUp = new javax.swing.JScrollPane();
        functionalBlocksUp = new JList<Object>();
        pnlTableParametersUp = new javax.swing.JScrollPane();
        tableParametersUp = new crs.etpro.core.panels.PropertyFbTable();
        lblEasytoolData = new javax.swing.JLabel();
        lblReadDataBus = new javax.swing.JLabel();

        // Minimum and preferred panel sizes; the GroupLayout below sizes the scroll panes around
        // these preferences.
        setMinimumSize(new java.awt.Dimension(140, 160));
        setPreferredSize(new java.awt.Dimension(804, 434));

        pnlFunctionalBlocksOr.setPreferredSize(new java.awt.Dimension(382, 138));

        // Single selection keeps exactly one block per side, which the index mirroring in
        // setDataParameters assumes.
        functionalBlocksOr.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        functionalBlocksOr.setCellRenderer(new FbListCellRendererImpl());
        // Routes selection changes on the original list to the handler that mirrors the selection
        // to the update list and fills the tables.
        functionalBlocksOr.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                functionalBlocksOrValueChanged(evt);
            }
        });
        pnlFunctionalBlocksOr.setViewportView(functionalBlocksOr);

        lblParametersOr.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblParametersOr.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_Parameters")); // NOI18N

        pnlTableParametersOr.setAutoscrolls(true);
        pnlTableParametersOr.setPreferredSize(new java.awt.Dimension(382, 118));

        // Disabled, so the tables only display data and cannot be edited.
        tableParametersOr.setEnabled(false);
        pnlTableParametersOr.setViewportView(tableParametersOr);

        pnlIndexOr.setPreferredSize(new java.awt.Dimension(382, 87));

        indexListOr.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        indexListOr.setCellRenderer(new IndexListCellRendererImpl());
        // Marks this list's selection model as adjusting before any listener is added.
        indexListOr.setValueIsAdjusting(true);
        // Both index lists share one handler, which clears any selection made in either of them.
        indexListOr.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                indexListValueChanged(evt);
            }
        });
        pnlIndexOr.setViewportView(indexListOr);

        pnlIndexUp.setPreferredSize(new java.awt.Dimension(382, 87));

        indexListUp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        indexListUp.setCellRenderer(new IndexListCellRendererImpl());
        indexListUp.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                indexListValueChanged(evt);
            }
        });
        pnlIndexUp.setViewportView(indexListUp);

        lblParametersUp.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblParametersUp.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_Parameters")); // NOI18N

        pnlFunctionalBlocksUp.setPreferredSize(new java.awt.Dimension(382, 138));

        functionalBlocksUp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        functionalBlocksUp.setCellRenderer(new FbListCellRendererImpl());
        functionalBlocksUp.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                functionalBlocksUpValueChanged(evt);
            }
        });
        pnlFunctionalBlocksUp.setViewportView(functionalBlocksUp);

        pnlTableParametersUp.setAutoscrolls(true);
        pnlTableParametersUp.setPreferredSize(new java.awt.Dimension(382, 118));

        tableParametersUp.setEnabled(false);
        pnlTableParametersUp.setViewportView(tableParametersUp);

        lblEasytoolData.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblEasytoolData.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_EasytoolData")); // NOI18N

        lblReadDataBus.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblReadDataBus.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_ReadDataFromBus")); // NOI18N

        // Horizontally, the two columns sit side by side with a gap of at least 20 pixels that
        // grows with the panel; vertically, the header labels share a baseline and each column
        // stacks its block list, label, table, an 18 pixel gap and its index list.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(pnlIndexOr,
                                        GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).addComponent(lblParametersOr, GroupLayout.Alignment.LEADING).addComponent(pnlFunctionalBlocksOr,
                                        GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).addComponent(pnlTableParametersOr, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(lblEasytoolData,
                                GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblReadDataBus, GroupLayout.PREFERRED_SIZE, 162,
                                GroupLayout.PREFERRED_SIZE).addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(pnlIndexUp,
                                        GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).addComponent(lblParametersUp, GroupLayout.Alignment.LEADING).addComponent(pnlFunctionalBlocksUp,
                                        GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).addComponent(pnlTableParametersUp, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblEasytoolData).addComponent(lblReadDataBus))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                layout.createSequentialGroup().addComponent(pnlFunctionalBlocksUp, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(lblParametersUp).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlTableParametersUp,
                                                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                                        .addComponent(pnlIndexUp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGroup(
                                                layout.createSequentialGroup().addComponent(pnlFunctionalBlocksOr, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(lblParametersOr).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pnlTableParametersOr,
                                                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                                        .addComponent(pnlIndexOr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))).addContainerGap(
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Acts only on adjusting events, which Swing sends while the user is still changing the
     * selection. The programmatic setSelectedIndex on the other list sends a non-adjusting event,
     * so the other handler skips it and the two lists do not bounce selections back and forth.
     */
    private void functionalBlocksOrValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_functionalBlocksOrValueChanged
        if (evt.getValueIsAdjusting()) {
            functionalBlocksOriginalSelectIndex = setDataParameters(functionalBlocksOr, functionalBlocksUp);
            // Both indexes take the same value, -1 when the selected entry is not a
            // FunctionalBlock.
            functionalBlocksUpdateSelectIndex = functionalBlocksOriginalSelectIndex;
        }
    } // GEN-LAST:event_functionalBlocksOrValueChanged

    private void functionalBlocksUpValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_functionalBlocksUpValueChanged
        // The mirror image of the original-list handler: the update list leads and the original
        // list follows.
        if (evt.getValueIsAdjusting()) {
            functionalBlocksUpdateSelectIndex = setDataParameters(functionalBlocksUp, functionalBlocksOr);
            functionalBlocksOriginalSelectIndex = functionalBlocksUpdateSelectIndex;
        }
    } // GEN-LAST:event_functionalBlocksUpValueChanged

    /**
     * Any selection in either index list is cleared at once, so these lists only display their
     * data. Clearing fires this handler again, which then finds nothing left to clear.
     */
    private void indexListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_indexListValueChanged

        // Set selection null
        indexListOr.clearSelection();
        indexListUp.clearSelection();
    } // GEN-LAST:event_indexListValueChanged

    /**
     * Copies the selected position to the other list and loads both tables from the selected
     * entry: each table gets its own device, but both get the same fbid and the same field lists
     * from that one entry. Returns the selected index, or -1 when the selected value is not a
     * FunctionalBlock, in which case nothing changes.
     */
    private int setDataParameters(JList functionalBlocksListSelected, JList functionalBlocksListNotSelected) {

        int result = -1;

        if (functionalBlocksListSelected.getSelectedValue() instanceof FunctionalBlock) {
            // Safe by position because setDevice fills both lists pairwise; position 2 on one side
            // is the same block as position 2 on the other.
            functionalBlocksListNotSelected.setSelectedIndex(functionalBlocksListSelected.getSelectedIndex());
            FunctionalBlock fb = (FunctionalBlock) functionalBlocksListSelected.getSelectedValue();
            ((PropertyFbTable) tableParametersOr).setData(m_originalDevice, fb.getFb().getFbid(), fb.getDptFields(), fb.get_fieldsPropReadOnly());
            ((PropertyFbTable) tableParametersUp).setData(m_updateDevice, fb.getFb().getFbid(), fb.getDptFields(), fb.get_fieldsPropReadOnly());
            result = functionalBlocksListSelected.getSelectedIndex();
        }

        return result;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JList functionalBlocksOr;
    private javax.swing.JList functionalBlocksUp;
    private javax.swing.JList indexListOr;
    private javax.swing.JList indexListUp;
    private javax.swing.JLabel lblEasytoolData;
    private javax.swing.JLabel lblParametersOr;
    private javax.swing.JLabel lblParametersUp;
    private javax.swing.JLabel lblReadDataBus;
    private javax.swing.JScrollPane pnlFunctionalBlocksOr;
    private javax.swing.JScrollPane pnlFunctionalBlocksUp;
    private javax.swing.JScrollPane pnlIndexOr;
    private javax.swing.JScrollPane pnlIndexUp;
    private javax.swing.JScrollPane pnlTableParametersOr;
    private javax.swing.JScrollPane pnlTableParametersUp;
    /**
     * Declared as JTable but created as PropertyFbTable in initComponents, which is why the code
     * casts them before clear and setData.
     */
    private javax.swing.JTable tableParametersOr;
    private javax.swing.JTable tableParametersUp;
    // End of variables declaration//GEN-END:variables

    /**
     * Set the listData
     * 
     * @param listDataOr The listData of original
     * @param listDataUp The listData of update
     */
    public void setListData(Object[] listDataOr, Object[] listDataUp) {
        // Fills the index lists directly from the given arrays; clearData passes two empty arrays.
        indexListOr.setListData(listDataOr);
        indexListUp.setListData(listDataUp);
    }

    /**
     * Add ListSelectionListener.
     * 
     * @param listener The ListSelectionListener to add                
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        // The listener is added to both block lists, so it hears selection changes from either
        // side, including the mirrored ones.
        functionalBlocksOr.addListSelectionListener(listener);
        functionalBlocksUp.addListSelectionListener(listener);
    }

    /**
     * Remove a ListSelectionListener from a list.
     * 
     * @param listener The ListSelectionListener to remove.
     */
    public void removeListSelectionListener(ListSelectionListener listener) {
        functionalBlocksOr.removeListSelectionListener(listener);
        functionalBlocksUp.removeListSelectionListener(listener);
    }

    /**
     * Reset selected index for functional blocks.                 
     */
    public void resetfunctionalBlockSelectIndex() {
        // After the reset, any selected FunctionalBlock counts as new for getSelectedFb, because
        // no list index equals -1.
        functionalBlocksUpdateSelectIndex = -1;
        functionalBlocksOriginalSelectIndex = -1;
    }

    /**
     * Returns first selected functional block
     * 
     * @return First selected functional block value. Null if there isn't any.
     */
    public FunctionalBlock getSelectedFb() {

        // The original list is checked first, and its selection is returned only when its index
        // differs from the recorded one. For example, after a reset the recorded index is -1, so a
        // selection at index 0 is returned.
        if (functionalBlocksOr.getSelectedValue() != null && functionalBlocksOr.getSelectedValue() instanceof FunctionalBlock
                && functionalBlocksOriginalSelectIndex != functionalBlocksOr.getSelectedIndex()) {
            return (FunctionalBlock) functionalBlocksOr.getSelectedValue();
        }

        // Checked only when the original list gave no result, under the same rule for the update
        // list's recorded index.
        if (functionalBlocksUp.getSelectedValue() != null && functionalBlocksUp.getSelectedValue() instanceof FunctionalBlock
                && functionalBlocksUpdateSelectIndex != functionalBlocksUp.getSelectedIndex()) {
            return (FunctionalBlock) functionalBlocksUp.getSelectedValue();
        }
        // Null when neither list holds a FunctionalBlock at an index different from the recorded
        // one.
        return null;
    }
}
