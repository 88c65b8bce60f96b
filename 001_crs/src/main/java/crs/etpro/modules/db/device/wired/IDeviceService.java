/*
 * Contract for classifying a device bean by its descriptor's device type and for building or
 * looking up its database record. DeviceDescriptionService implements it.
 */
package crs.etpro.modules.db.device.wired;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;

public interface IDeviceService {

    boolean isAudioTxDevice(DeviceBean deviceBean);

    byte getAudioTxFlag(DeviceBean device);

    CatalogItem getCatalog(DeviceBean device) throws SQLException;

    /**
     * Returns an unsaved record filled from the bean, with its catalog item id already set.
     */
    DeviceDescription getNewInstanceOfDeviceDescription(DeviceBean device) throws SQLException, ModelException;

    boolean isInterfacciaComunicatoreDevice(DeviceBean deviceBean);

    boolean isRouter(DeviceBean deviceBean);

    boolean isWebServer(DeviceBean deviceBean);

    boolean isEnoceanBaseStation(DeviceBean deviceBean);

    /**
     * Returns null when no DeviceDescription record is stored for the bean's address.
     */
    Integer getIdCentraleByMeOf(DeviceBean deviceBean) throws SQLException;
}
