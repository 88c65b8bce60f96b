/*
 * Builds a byte export for CAD from the additional info stored in the project database. It reads
 * six queries in a fixed order: device descriptions, orphans, setups, groups, topologic
 * (planimetry) rows and scene descriptions. The version-one additional info factory turns each row
 * into a key and a value. The combined list goes to the plant library's CAD import handler, and
 * the bytes it returns are the result. Any failure along the way, from SQL errors to failed casts,
 * reaches the caller as one ExportException.
 */
package crs.etpro.cad.dataexchange.exporter;

import crs.etpro.cad.Exporter;
import crs.etpro.cad.dataexchange.additionaldata.AdditionalInfoFactory;
import crs.etpro.cad.dataexchange.additionaldata.AdditionalInfoFactoryV1;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Exports the additional data of the project database to CAD as bytes.
 * 
 */
class ExporterToByte implements Exporter {

    /**
     * Each call runs every query again, so each export reflects the database at the time of that
     * call.
     */
    @Override
    public byte[] exportData() throws ExportException {
        return exportToCad();
    }

    /**
     * A new factory is made on every call, so each row creates two instances: one for its key and
     * one for its value.
     */
    private AdditionalInfoFactory additionalInfoFactory() {
        return new AdditionalInfoFactoryV1();
    }

    /**
     * Catching Exception, not just SQLException, means that errors from the CAD handler and
     * ClassCastExceptions from the row conversions also reach the caller as ExportException with
     * this message.
     */
    private byte[] exportToCad() throws ExportException {
        try {
            return CoreUtils.getPlantLibrary().getCadImportHandler()
                    .exportToCad(additionalValues());
        } catch (Exception ex) {
            throw new ExportException("Error during export to cad.", ex);
        }
    }

    /**
     * The order of the addAll calls fixes the order of entries in the list sent to CAD. An empty
     * table adds nothing, and one SQL failure stops the whole export.
     */
    private LinkedList<AdditionalInfoKeyVal> additionalValues()
            throws SQLException {
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();
        values.addAll(deviceAdditionalValues());
        values.addAll(orphanAdditionalValues());
        values.addAll(setupAdditionalValues());

        values.addAll(groupAdditionalValues());
        values.addAll(planimetryAdditionalValues());
        values.addAll(sceneAdditionalValues());
        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> deviceAdditionalValues()
            throws SQLException {
        IDeviceInterfaceDao deviceDao = Utils.getTypedDao(IDeviceInterfaceDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();
        // The DAO returns DeviceInterface, so each row is cast to DeviceDescription; a row of
        // another type would throw ClassCastException.
        for (DeviceInterface deviceInterface : deviceDao.select(new DeviceDescriptionQuery())) {
            DeviceDescription deviceDescription = (DeviceDescription) deviceInterface;
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory().makeDeviceAdditionalInfoKey(deviceDescription),                    
                    additionalInfoFactory().makeDeviceAdditionalInfo(deviceDescription)));
        }
        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> orphanAdditionalValues()
            throws SQLException {
        IOrphanDao orphanDao = Utils.getTypedDao(IOrphanDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();

        // Orphans go through the same device key and value methods as device descriptions.
        for (Orphan orphan : orphanDao
                .select(new OrphanQuery())) {
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory()
                    .makeDeviceAdditionalInfoKey(orphan),additionalInfoFactory()
                    .makeDeviceAdditionalInfo(orphan)));
        }

        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> setupAdditionalValues()
            throws SQLException {
        IDeviceInterfaceDao deviceDao = Utils.getTypedDao(IDeviceInterfaceDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();

        // This uses the same device DAO as for device descriptions but with a SetupQuery, and each
        // row is cast to Setup before it is converted.
        for (DeviceInterface deviceInterface : deviceDao
                .select(new SetupQuery())) {
            Setup setup = (Setup) deviceInterface;
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory()
                    .makeDeviceAdditionalInfoKey(setup),
                    additionalInfoFactory().makeDeviceAdditionalInfo(setup)));
        }
        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> groupAdditionalValues()
            throws SQLException {
        IGroupDescriptionDao groupDao = Utils.getTypedDao(IGroupDescriptionDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();
        // Group rows use the factory's group-specific key and value methods.
        for (GroupDescription groupDescription : groupDao.select(new GroupDescriptionQuery())) {
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory()
                    .makeGroupAdditionalInfoKey(groupDescription),
                    additionalInfoFactory()
                            .makeGroupAdditionalInfo(groupDescription)));
        }
        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> planimetryAdditionalValues() 
            throws SQLException {
        ITopologicDao topologicDao = Utils.getTypedDao(ITopologicDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();
        // Topologic rows supply the planimetry entries.
        for (Topologic topologic : topologicDao
                .select(new TopologicQuery())) {
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory()
                    .makePlanimetryAdditionalInfoKey(topologic),
                    additionalInfoFactory().makePlanimetryAdditionalInfo(topologic)));
        }
        return values;
    }

    private Collection<? extends AdditionalInfoKeyVal> sceneAdditionalValues() 
            throws SQLException {
        ISceneDescriptionDao sceneDao = Utils.getTypedDao(ISceneDescriptionDao.class);
        LinkedList<AdditionalInfoKeyVal> values = new LinkedList<>();

        // Each scene description yields one entry from the scene key and value methods.
        for (SceneDescription sceneDescription : sceneDao
                .select(new SceneDescriptionQuery())) {
            values.add(new AdditionalInfoKeyVal(additionalInfoFactory()
                    .makeSceneAdditionalInfoKey(sceneDescription),
                    additionalInfoFactory()
                            .makeSceneAdditionalInfo(sceneDescription)));
        }

        return values;
    }
}
