/*
 * Implements IGsmCommunicatorHandler with methods that do nothing except throw
 * UnsupportedOperationException, and it holds no state. Any call to it fails at run time whatever
 * the arguments are, so it can fill the handler type only where none of its operations is invoked.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.IGsmCommunicatorHandler;
import crs.etpro.model.knx.peculiardevices.beans.GsmCommunicatorBean;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Package-private, so only code in crs.etpro.model.knx can name or construct this class.
 */
class GsmCommunicatorHandlerStub implements IGsmCommunicatorHandler {

    /**
     * Like every method here, it fails with an unchecked exception before looking at its
     * arguments, so infos is never filled and nothing is updated.
     */
    @Override
    public void updateData(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean updateData(List<InfoBean> infos, DeviceBean gsmCommunicatorDevice, GsmCommunicatorBean persistentData) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GsmCommunicatorBean loadData(List<InfoBean> infos, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The UnsupportedOperationException is unchecked, so it reaches callers that catch only the
     * declared ModelException.
     */
    @Override
    public void calculateDptValueData(GsmCommunicatorBean persistentData) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<String, Object> buildDptValueData(String dptName, String persistentPropDataHexStr) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Object> convertToList(GsmCommunicatorBean data, String dptName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No routers are synchronised and the observer is never notified, so a caller that waits for a
     * callback would wait without result.
     */
    @Override
    public void synchRouters(int configuratorKey, BigInteger comunicatorDeviceID, List<Integer> groupIndexes, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No addresses are sent, and the same holds for sendCloseAddresses below.
     */
    @Override
    public void sendOpenAddresses(DeviceBean deviceBean, KnxDeviceKey deviceBeanKey, DatapointTypeBean dpt, SortedSet<Integer> addresses) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void sendCloseAddresses(DeviceBean deviceBean, KnxDeviceKey deviceBeanKey, DatapointTypeBean dpt, SortedSet<Integer> addresses) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
