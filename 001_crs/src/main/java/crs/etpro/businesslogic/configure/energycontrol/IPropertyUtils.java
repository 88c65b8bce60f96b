/*
 * Reads and writes device properties. It sets one datapoint value by device address, stores
 * configuration properties for a plant and device, and fetches a cached map from property
 * datapoints to their datapoint types, from which filterForPropertyDptValue extracts a single
 * value. Failures surface as PropertyException, which carries a message and the causing exception.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.Impianto;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.List;
import java.util.Map;

public interface IPropertyUtils {

    public static class PropertyException extends Exception {

        public PropertyException(String message, Exception cause) {
            super(message, cause);
        }
    }

    boolean setProperty(Address devAddr, String dpId, String dptKey, String dptName, String value) throws PropertyException;

    List<InfoBean> storeConfigProperty(Impianto p, int configId, DeviceBean db) throws PropertyException;

    Map<PropertyDatapointBean, DatapointTypeBean> getCachedFbProperty(Address devAddr) throws PropertyException;

    /**
     * Picks one property value out of the cached map by property name and datapoint key.
     */
    String filterForPropertyDptValue(Map<PropertyDatapointBean, DatapointTypeBean> properties, String propertyName, String dptKey) throws PropertyException;
}
