/*
 * Answers the anomalous-devices handler interface without any device logic. Every check and getter
 * but one throws UnsupportedOperationException, so a caller reaching them fails at runtime
 * whatever device or names it passes. The exception is getPolymorphicFbsHandler, which hands out a
 * fresh PolymorphicFbsHandlerStub. The class keeps no state and is package-private, so only code
 * in this package can create it.
 */
package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.etpro.model.vimar.anomalousdevices.IByMeCustomizedPropertiesHandler;
import crs.etpro.model.vimar.anomalousdevices.IFactorizedDptFieldsHandler;
import crs.etpro.model.vimar.anomalousdevices.INotExactlyBindedChannelsHandler;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

class AnomalousDevicesHandlerStub implements IAnomalousDevicesHandler {

    public AnomalousDevicesHandlerStub() {
    }

    @Override
    public boolean isFactorizedDptField(String fbName, String dptName, String fieldName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IFactorizedDptFieldsHandler getFactorizedDptFieldsHandler() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasNotBindedChannel(DeviceBean device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public INotExactlyBindedChannelsHandler getNotExactlyBindedChannelsHandler() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean hasPolymorphicFbs(DeviceBean device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IPolymorphicFbsHandler getPolymorphicFbsHandler() {
        // A new instance is built on every call, so two calls never return the same object, and
        // nothing set on one is seen through the other.
        return new PolymorphicFbsHandlerStub();
    }

    @Override
    public IByMeCustomizedPropertiesHandler getCustomizedPropertiesHandler() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isSensoreCorrente(DeviceBean device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isRicevitoreIR(DeviceBean device) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
