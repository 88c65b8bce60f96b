/*
 * Converts between Orphan database rows and the model's device beans, and reads the Orphan rows
 * through the typed DAO from Utils.findDBFactory. getOrphans feeds createDeviceBeans, which maps
 * each row with createDeviceBean; createOrphan goes the other way. Both directions copy the same
 * five fields: manufacturer, device type and version through the descriptor, plus address and
 * name.
 */
package crs.etpro.modules.db.utils;

import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class OrphanUtils {

    /**
     * Selects with a freshly built OrphanQuery, and turns any SQLException into an unchecked
     * RuntimeException.
     */
    public List<Orphan> getOrphans() {
        try {
            IOrphanDao orphanDao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
            OrphanQuery orphanQuery = new OrphanQuery();
            return orphanDao.select(orphanQuery);
        } catch (SQLException ex) {
            throw new RuntimeException("Fatal Error: Can't read all the Orphans.", ex);
        }
    }

    public List<DeviceBean> createDeviceBeans(List<Orphan> orphans) {
        List<DeviceBean> result = new ArrayList<>();
        
        result.addAll(orphans.stream().map((orphan) -> createDeviceBean(orphan)).collect(Collectors.toList()));

        return result;
    }

    /**
     * Starts from the beans returned by DescriptorBean.getEmpty and DeviceBean.newNull and
     * overwrites only these fields; every other field keeps the value those factories gave it.
     */
    public DeviceBean createDeviceBean(Orphan orphan) {
        
        DescriptorBean descriptorBean = DescriptorBean.getEmpty();
        descriptorBean.setManufacturer(orphan.getManufacturer());
        descriptorBean.setDeviceType(orphan.getDeviceType());
        descriptorBean.setVersion(orphan.getVersion());

        DeviceBean deviceBean = DeviceBean.newNull();
        deviceBean.setAddress(orphan.getAddress());
        deviceBean.setDescriptor(descriptorBean);
        deviceBean.setName(orphan.getDeviceName());
        
        return deviceBean;
    }

    /**
     * Reads the descriptor's fields without a null check, so the bean must already carry a
     * descriptor.
     */
    public Orphan createOrphan(DeviceBean deviceBean) {
        final DescriptorBean descriptorBean = deviceBean.getDescriptor();

        final Orphan orphan = new Orphan();
        orphan.setManufacturer(descriptorBean.getManufacturer());
        orphan.setDeviceType(descriptorBean.getDeviceType());
        orphan.setVersion(descriptorBean.getVersion());

        orphan.setAddress(deviceBean.getAddress());
        orphan.setDeviceName(deviceBean.getName());
        
        return orphan;
    }
}
