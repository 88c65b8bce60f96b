/*
 * Matches the wireless devices stored for a configurator to the gateway devices in the plant's
 * device list and writes each device into its gateway's datapoint. It then refreshes the gateways'
 * memory images in the devices cache and puts the refreshed gateway beans back into the list. It
 * also starts asynchronous enrolment on a gateway: each start method wraps a library call in an
 * IAsyncOpInvoker and hands it to the logical-mode op poll, which reports to the caller's
 * observer. Checked failures during the gateway update are recorded in infos as fatal errors or
 * warnings, and processing continues.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.AsyncOpPollManager;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;
import crs.etpro.model.vimar.beans.wireless.RFDevice;
import crs.etpro.model.vimar.beans.wireless.RadioDevice;
import crs.etpro.model.warning.WarningBean;
import crs.utils.FilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

class WirelessDevicesHandlerImpl implements IWirelessDevicesHandler {

    protected IKnxPersistentPlants m_persistentPlants;
    protected IBusCommunicationHandler m_busCommHandler;
    protected IKnxApplicationLibraries m_appLibs;
    protected DevicesCache m_devicesCache;
    protected AsyncOpPollManager m_asyncOpPollManager;

    public WirelessDevicesHandlerImpl(IKnxPersistentPlants persistentPlants,
                                      IBusCommunicationHandler busCommHandler,
                                      IKnxApplicationLibraries applicationLibraries,
                                      DevicesCache devicesCache) {
        m_persistentPlants = persistentPlants;
        m_busCommHandler = busCommHandler;
        m_devicesCache = devicesCache;
        m_appLibs = applicationLibraries;
        // The poll manager is obtained once here with the same collaborators and reused by both
        // start methods.
        m_asyncOpPollManager = AsyncOpPollManager.getInstance(m_busCommHandler,
            m_appLibs,
            persistentPlants,
            m_devicesCache);
    }

    /**
     * Works in four passes: load the stored wireless devices, index gateways by address, write
     * each wireless device into its gateway, then refresh the gateways and swap them into
     * devicesColl.
     */
    @Override
    public void updateGateways(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        //map<device address,devicebean>
        Map<Integer, DeviceBean> gateways = new HashMap<Integer, DeviceBean>();
        // Starts empty so that if persistence fails, the matching loop below runs zero times, yet
        // the gateways found in devicesColl are still refreshed.
        List<AbstractWirelessDevice> devices = new ArrayList<AbstractWirelessDevice>();
        try {
            devices = m_persistentPlants.getWirelessDevices(infos, configuratorKey);
        } catch (PersistenceException ex) {
            // An InfoBean is appended as a warning, and processing continues with the empty device
            // list.
            InfoBean warning = new InfoBean();
            infos.add(warning);
        }
        // Gateways are recognised by exact name and keyed by address, so when two gateways share
        // an address, only the last one in the list is kept.
        for (DeviceBean device : devicesColl) {
            if (device.getName().equals("ConvimarInterfacciaEnOcean")
                || device.getName().equals("ConvimarSAIInterfacciaRF")
                || device.getName().equals("ConvimarSAIInterfacciaRadio")) {
                gateways.put(device.getAddress(), device);
            }
        }
        for (AbstractWirelessDevice device : devices) {
            // A wireless device is linked to the gateway whose address equals its own; without
            // such a gateway, it only adds a warning.
            DeviceBean gateway = gateways.get(device.getAddress());
            try {
                if (gateway == null) {
                   InfoBean warning = new InfoBean();
                    infos.add(warning);
                } else {
                    if (gateway.getName().equals("ConvimarInterfacciaEnOcean")) {
                        DatapointTypeBean dpt = FilterUtils.findEnOceanDevicesDPT(gateway);
                        dpt = EnOceanDevice.setDevice(dpt, device);
                    } else if (gateway.getName().equals("ConvimarSAIInterfacciaRF")) {
                        // RF and Radio gateways share the same datapoint lookup and differ only in
                        // the setDevice helper applied to it.
                        DatapointTypeBean dpt = FilterUtils.findRFDevicesDPT(gateway);
                        dpt = RFDevice.setDevice(dpt, device);
                    } else if (gateway.getName().equals("ConvimarSAIInterfacciaRadio")) {
                        DatapointTypeBean dpt = FilterUtils.findRFDevicesDPT(gateway);
                        dpt = RadioDevice.setDevice(dpt, device);
                    }
                }
            } catch (CommunicationException ce) {
                infos.add(new FatalErrorBean(ce));
            } catch (ModelException ex) {
                InfoBean warning = new InfoBean();
                infos.add(warning);
            }
        }

        // Every gateway in the map is refreshed, even one with no wireless devices; only addresses
        // whose refresh succeeded are added to updated.
        Set<Integer> updated = new HashSet<Integer>();
        for (DeviceBean bean : gateways.values()) {
            try {
                m_devicesCache.updateDeviceAppLibsMemImage(bean);
                updated.add(bean.getAddress());
            } catch (CommunicationException ce) {
                infos.add(new FatalErrorBean(ce));
            } catch (ApplicationLibrariesException ex) {
                infos.add(
                    new WarningBean("While initializing plant for Configurator ["
                    + configuratorKey + "], updating gateway [" + bean.getAddress()
                    + "], an error occurred - " + ex.getMessage()));
            }
        }

        // Each entry whose address is in updated is replaced by the gateway bean at the same
        // position, because add inserts where remove took the entry out. With gateways {5: G}, the
        // list [G@5, X@9, Y@5] becomes [G, X, G].
        ListIterator<DeviceBean> iterator = devicesColl.listIterator();
        while (iterator.hasNext()) {
            DeviceBean device = iterator.next();
            if (updated.contains(device.getAddress())) {
                iterator.remove();
                iterator.add(gateways.get(device.getAddress()));
            }
        }
    }

    public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void startSyncGateway(int configuratorKey, final Integer gatewayAddress,
                                 final int index, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
        // The configurator bean itself is captured by the invoker, so its address is read only
        // when the poll invokes the operation.
        final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
        DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {

            public void invoke() throws ApplicationLibrariesException {
                // Called by the poll through the invoker; gatewayAddress and index are final
                // parameters so the anonymous class can capture them.
                m_appLibs.getGatewaySynchronization().startSyncGateway(configurator.getAddress(), gatewayAddress, index);
            }

            public String getOpDescription() {
                return "Start enrolling new wireless devices.";
            }
        };
        // The op identifier combines the method name with the gateway address in quotes.
        asyncOpPoll.startObservingOp("GatewayHandlerImpl.startSyncGateway:\""
            + gatewayAddress + "\"", opInvoker, observer);
    }

    public void startSyncGatewayEnOcean(int configuratorKey, Integer gatewayAddress,
                                        int index, EnOceanDeviceType type, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
        DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
        // These are final copies of the parameters for capture by the anonymous invoker below; the
        // other start method marks its parameters final instead.
        final Integer logicalGatewayAddress = gatewayAddress;
        final int logicalIndex = index;
        final EnOceanDeviceType logicalType = type;

        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {

            public void invoke() throws ApplicationLibrariesException {
                m_appLibs.getGatewaySynchronization().startSyncGatewayEnOcean(configurator.getAddress(), logicalGatewayAddress, logicalIndex, logicalType);
            }

            public String getOpDescription() {
                return "Start enrolling new enocean devices.";
            }
        };
        asyncOpPoll.startObservingOp("GatewayHandlerImpl.startSyncGatewayEnOcean:\""
            + logicalGatewayAddress + "\"", opInvoker, observer);
    }

    public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
