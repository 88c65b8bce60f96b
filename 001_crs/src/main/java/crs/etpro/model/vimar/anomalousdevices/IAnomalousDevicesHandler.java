/*
 * Declares predicates that flag a device or DPT field as needing special treatment, and getters
 * for the handlers of factorized DPT fields, channels not exactly bound, polymorphic FBs and
 * customized properties.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.beans.DeviceBean;

public interface IAnomalousDevicesHandler {

  public boolean isFactorizedDptField(String fbName, String dptId, String fieldName);

  public IFactorizedDptFieldsHandler getFactorizedDptFieldsHandler();

  public boolean hasNotBindedChannel(DeviceBean device);

  public INotExactlyBindedChannelsHandler getNotExactlyBindedChannelsHandler();

  public boolean hasPolymorphicFbs(DeviceBean device);

  public IPolymorphicFbsHandler getPolymorphicFbsHandler();

  public IByMeCustomizedPropertiesHandler getCustomizedPropertiesHandler();

  public boolean isSensoreCorrente(DeviceBean device);

  public boolean isRicevitoreIR(DeviceBean device);

}
