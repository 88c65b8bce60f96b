/*
 * Deletes channel records that refer to devices absent from the DeviceDescription and RFDevices
 * tables. run first reads every device physical address and every RF device id into int arrays
 * sorted ascending. It then hands them to two sub-fixes joined in a CompositeDbFix: one for
 * ChannelDescription, which receives both arrays, and one for ChannelProperty, which receives only
 * the addresses. No transaction is opened here; the reads go straight to the device DAOs and the
 * cleanup itself is left to the sub-fixes.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CompositeDbFix;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.implementedfix.notpresentdevice.FixChannelDescriptionIfDeviceNotPresent;
import crs.etpro.db.corruptionfix.implementedfix.notpresentdevice.FixChannelPropertyIfDeviceNotPresent;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * The four DAOs are only stored and read in run: the device and RF DAOs supply the arrays, and the
 * other two go to the sub-fixes.
 */
public class FixRecordsLinkedToNotPresentDevice implements IDbFix{
    private final IGenericDao <crs.etpro.db.table.ChannelDescription, ChannelDescriptionQuery> cdDao;
    private final IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao;
    private final IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao;
    private final IGenericDao<RFDevices, RFDevicesQuery> rfDao;

    public FixRecordsLinkedToNotPresentDevice(
            IGenericDao<crs.etpro.db.table.ChannelDescription, ChannelDescriptionQuery> cdDao, 
            IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao,
            IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao,
            IGenericDao<RFDevices, RFDevicesQuery> rfDao) {
        this.cdDao=cdDao;
        this.cpDao=cpDao;
        this.ddDao = ddDao;
        this.rfDao =rfDao;
    }

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        boolean fixed=false;
        try {
            // Arguments are evaluated left to right, so device addresses are read before RF ids,
            // and both reads finish before any sub-fix runs; a SQLException from a read is
            // wrapped, while a CorruptionFixException from the sub-fixes passes through unchanged.
            fixed = fixPlant(cdDao,cpDao, 
                    getSortedDeviceAddresses(ddDao),
                    getSortedRfIds(rfDao),
                    userNotifier, logger);
        } catch ( SQLException ex) {
            throw new CorruptionFixException("Corrution search anf fix fails!!! ", ex);
        }
        return fixed;
    }

    /*
    Eliminates any record linked to a not present device
    */
    boolean fixPlant(IGenericDao<ChannelDescription, ChannelDescriptionQuery> cdDao, 
            IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao,
            int[] sortedDeviceAdresses,
            int[] sortedIdRf,
            UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        IDbFix allFix=generateFixToApply(cdDao,sortedDeviceAdresses,sortedIdRf,cpDao);
        return allFix.run(userNotifier, logger);
    }

    IDbFix generateFixToApply(IGenericDao<ChannelDescription, ChannelDescriptionQuery> cdDao,
            int[] sortedDeviceAdresses,
            int[] sortedIdRf, IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao) {
        // The ChannelDescription sub-fix is listed before the ChannelProperty one, and both
        // receive the same address array instance.
        return new CompositeDbFix(
                new FixChannelDescriptionIfDeviceNotPresent(cdDao,sortedDeviceAdresses,sortedIdRf),
                new FixChannelPropertyIfDeviceNotPresent(cpDao,sortedDeviceAdresses));
    }

    int[] getSortedDeviceAddresses(IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao) throws SQLException {
        int[] sortedDeviceAdresses=getAllDeviceAddresses(ddDao);
        // Arrays.sort orders the array in place ascending, e.g. addresses 12, 3, 7 become 3, 7,
        // 12; an empty table gives an empty array.
        Arrays.sort(sortedDeviceAdresses);
        return sortedDeviceAdresses;
    }

    int[] getAllDeviceAddresses(IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao) throws SQLException {
        List<DeviceDescription> rfDev= ddDao.select(new DeviceDescriptionQuery());
        return extractAddresses(rfDev);
    }

    int[] extractAddresses(List<DeviceDescription> list) {
        // The array is sized to the list and filled in iteration order, one slot per
        // DeviceDescription, so repeated addresses stay repeated.
        int[] result=new int[list.size()];
        int index=0;
        for(DeviceDescription item:list){
            result[index++]=item.getPhysicalAddress();
        }
        return result;
    }

    int[] getSortedRfIds(IGenericDao<RFDevices, RFDevicesQuery> rfDao) throws SQLException {
        int[] sortedIdRf=getAllRfIds(rfDao);
        Arrays.sort(sortedIdRf);
        return sortedIdRf;
    }

    int[] getAllRfIds(IGenericDao<RFDevices, RFDevicesQuery> rfDao) throws SQLException {
        List<RFDevices> rfDev= rfDao.select(new RFDevicesQuery());
        return extractRfIds(rfDev);
    }

    int[] extractRfIds(List<RFDevices> list) {
        // One slot per RFDevices row in list order; repeated ids are kept, and an empty list gives
        // an empty array.
        int[] result=new int[list.size()];
        int index=0;
        for(RFDevices item:list){
            result[index++]=item.getId();
        }
        return result;
    }

    
}
