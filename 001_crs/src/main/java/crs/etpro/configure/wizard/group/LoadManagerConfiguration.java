/*
 * Rewrites load-manager priorities on the current-sensor device type when a group index or one of
 * its functional blocks is removed. updatePriorityOnRemovingIndex finds that device in the central
 * and the channel it has in the removed group, then delegates to updatePriorityOnRemovingFb. That
 * method drops the group's stored priority, sets the removed block's priority to 0, rewrites the
 * priority of each remaining group's block, and persists all properties of the refreshed device
 * image. writeLoadManagerPriorityProperty does each single write: it reads the block's load
 * datapoint, changes only the priority entry and writes the datapoint back.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.LoadManagerStorage;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadManagerConfiguration {

    
    //deve rinominare tutte le priorita` che deriva dai fb sullo stesso indice, con quello spostato
    public List<InfoBean> updatePriorityOnRemovingFb(int idCentrale, int index,
                                                     DeviceBean device,
                                                     int fbIndex) throws ModelException,
                                                                         SQLException {
        LoadManagerStorage lms = new LoadManagerStorage(getDbFactory());
        // The group's priority is removed before the map is read, so the removed index is not
        // rewritten in the loop.
        lms.removeGroupPriority(idCentrale,index);
        Map<Integer, Integer> prMap = lms.getGroupIndexPriorityMap(idCentrale);
        IGenericDao dao = getDbFactory().getDao(ChannelDescription.class);
        // The block leaving the group gets priority 0.
        writeLoadManagerPriorityProperty(idCentrale, device, fbIndex, 0);
        // For example, with the map {1→3, 2→5}, the block this device has in group 3 gets priority
        // 1 and its block in group 5 gets priority 2.
        for (Integer priority : prMap.keySet()) { //priority => groupIndex
            Integer groupIndex = prMap.get(priority);
            // Entries whose group index is 0 get no rewrite.
            if (groupIndex == 0)
                continue;
            ChannelDescriptionQuery q = new ChannelDescriptionQuery();
            q.setIdCentraleByMe(idCentrale);
            q.setGroupIndex(groupIndex);
            q.setPhysicalAddress(device.getAddress());
            // One channel per group is expected on this device; the assert only runs with
            // assertions enabled, and an empty list makes get(0) throw.
            List<ChannelDescription> cdList = dao.select(q);
            assert cdList.size() == 1;
            ChannelDescription cd = cdList.get(0);
            Integer fbid = cd.getFunctionalBlockIndex();
            writeLoadManagerPriorityProperty(idCentrale, device, fbid, priority);
        }
        // After all writes, the device image is reloaded by its description id and every property
        // is stored; the resulting InfoBeans are returned.
        KnxDeviceKey key =
            new KnxDeviceKey(DbUtils.getDeviceDescription(device).getIdDeviceDescription());
        DeviceBean deviceBean = CoreUtils.getPlantLibrary().getUpdatedDeviceImage(key);
        return PersistentDB.storeAllProperty(idCentrale, deviceBean);


    }


    //se il load manager (device tipo 110) ha un fb nel gruppo rimosso, ne aggiorna le priorita`
    public List<InfoBean> updatePriorityOnRemovingIndex(int idCentrale,
                                             int groupIndex) throws SQLException,
                                                                    ModelException {
        // Selects the devices of the current-sensor type in this central.
        DeviceDescriptionQuery q = new DeviceDescriptionQuery();
        q.setIdCentraleByMe(idCentrale);
        q.setDeviceType(DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE);
        IGenericDao dao = getDbFactory().getDao(DeviceDescription.class);
        List<DeviceDescription> dds = dao.select(q);
        // Stays empty, and is returned as is, when there is no such device or it has no channel in
        // the group.
        List<InfoBean> ib= new ArrayList();
        if(dds.size()!=0)
        {
            // At most one such device is expected per central; only the first is used.
            assert dds.size() == 1;
            DeviceDescription dd = dds.get(0);
            int addr = dd.getPhysicalAddress();
            IGenericDao chDescrDao = getDbFactory().getDao(ChannelDescription.class);
            ChannelDescriptionQuery cdq = new ChannelDescriptionQuery();
            cdq.setIdCentraleByMe(idCentrale);
            cdq.setPhysicalAddress(addr);
            cdq.setGroupIndex(groupIndex);
            List<ChannelDescription> cdList = chDescrDao.select(cdq);
            if(cdList.size()!=0)
            {
                assert cdList.size() == 1;
                ChannelDescription cd = cdList.get(0);
                int fbIdx = cd.getFunctionalBlockIndex();
                DeviceBean device = CoreUtils.getDeviceBean(addr);
                // The type is checked again on the in-memory device bean before the priorities are
                // rewritten.
                if (device.getDescriptor().getDeviceType() == DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE) {
                    ib=updatePriorityOnRemovingFb(idCentrale, groupIndex, device,
                                                        fbIdx);
                }
            }
        }
        return ib;
    }
 
    private IGenericDbFactory getDbFactory() throws RuntimeException {
        return Utils.findDBFactory();
    }

    private void writeLoadManagerPriorityProperty(int configuratorKey,
                                                  DeviceBean device, int fbid,
                                                  int newPriority) throws ModelException {
        Set<Pair<Integer, Integer>> fbs = new HashSet<>();
        fbs.add(new Pair(device.getAddress(), fbid));
        // The datapoint name is built from the block id; for fbid 3 it is "dp_fb3_carico".
        String dptName = "dp_fb" + fbid + "_carico";
        LoadManagerStorage lms = new LoadManagerStorage(getDbFactory());
        DatapointTypeBean dpt =
            lms.getPropertyDatapointType(configuratorKey, device, fbid, dptName); //device,fbid gia` detto tutto. lo copio
        // Only the priorita entry is replaced; the other entries keep the values just read before
        // the datapoint is written back.
        Map<String, Object> value = dpt.getValue(); //il resto e` uguale
        value.put("priorita", newPriority);
        KnxDeviceKey key =
            new KnxDeviceKey(DbUtils.getDeviceDescription(device).getIdDeviceDescription());
        CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(key, dpt);
    }

}
