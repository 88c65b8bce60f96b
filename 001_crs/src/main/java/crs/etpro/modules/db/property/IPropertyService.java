/*
 * Contract for checking whether a device holds a functional-block index under a configurator id.
 * It also maps between a device's model functional blocks and the custom blocks that are
 * persisted.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.List;

public interface IPropertyService {
    boolean hasFbIndex(List<InfoBean> infos, DeviceBean device, int fbIndex, int idCentrale) throws ModelException;
    boolean hasFbIndex(DeviceBean device, int fbIndex, int idCentrale) throws ModelException;
    FunctionalBlockBean getCustomFunctionalBlock(DeviceBean device, int modelFbid) throws ModelException;
    FunctionalBlockBean getModelFunctionalBlock(DeviceBean device, int fbid, int idCentrale) throws ModelException;
}
