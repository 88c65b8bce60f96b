/*
 * Creates one handler for each kind of special device from the shared persistence, bus, library,
 * address, index and cache collaborators, and exposes them through getters. initPeculiarDevices
 * runs the plant initialisation sequence: it refreshes keys and pins, updates the wireless
 * gateways, then asks the GSM, router, USB and web server handlers in turn for their indexes and
 * merges them into one map keyed by application type. The same infos and devicesColl lists are
 * passed to every step, so warnings and errors from all handlers accumulate in infos.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxAddressHandler;
import crs.etpro.model.knx.IKnxDptMsgHandler;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxWriteHandler;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneHandlerImpl;
import crs.etpro.model.knx.peculiardevices.audio.FMRadioScannerImpl;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeculiarDevicesHandlerImpl implements IPeculiarDevicesHandler {

    IKnxApplicationLibraries appLibs;
    //app libs handler providers
    IKnxSaiKeysHandler keyHandler;
    IKnxRouterHandler routerHandler;
    IKnxProbeHandler probeHandler;
    IGsmCommunicatorHandler gsmCommunicatorHandler;
    IWirelessDevicesHandler wirelessDevicesHandler;
    IKnxUsbHandler usbHandler;
    IWebServerHandler webServerHandler;
    IKnxSensoreCorrenteHandler sensoreCorrenteHandler;
    IAudioHandler audioHandler;
    IAudioZoneHandler audioZoneHandler;
    IFMRadioScanner fmRadioScanner;

    public PeculiarDevicesHandlerImpl(IKnxPersistentPlants persistentPlants,
            IBusCommunicationHandler busCommunicationHandler,
            IKnxApplicationLibraries appLibs, IKnxDptMsgHandler dptHandler,
            IKnxWriteHandler writeHandler,
            IKnxAddressHandler addressHandler,
            IKnxIndexHandler knxIndexHandler,
            DevicesCache devicesCache) {

        keyHandler = new KnxKeyHandlerImpl(persistentPlants, busCommunicationHandler, appLibs, devicesCache);
        gsmCommunicatorHandler = new GsmCommunicatorHandlerImpl(persistentPlants, busCommunicationHandler, appLibs,
        		writeHandler, devicesCache);
        wirelessDevicesHandler = new WirelessDevicesHandlerImpl(persistentPlants, busCommunicationHandler, appLibs,
                devicesCache);
        routerHandler = new KnxRouterHandlerImpl(persistentPlants, appLibs, addressHandler, devicesCache);
        probeHandler = new KnxProbeHandlerImpl(appLibs);
        usbHandler = new KnxUsbHandlerImpl(persistentPlants, appLibs);
        webServerHandler = new WebServerHandlerImpl(persistentPlants, appLibs);
        sensoreCorrenteHandler = new KnxSensoreCorrenteHandler();
        audioZoneHandler = new AudioZoneHandlerImpl(busCommunicationHandler, appLibs, dptHandler, knxIndexHandler, persistentPlants,
                devicesCache);
        // The audio zone handler also serves as the general audio handler, so getAudioHandler and
        // getAudioZoneHandler return the same object.
        audioHandler = audioZoneHandler;
        fmRadioScanner = new FMRadioScannerImpl(busCommunicationHandler, appLibs, persistentPlants,
                devicesCache);
    }

    public IKnxSaiKeysHandler getSaiKeysHandler() {
        return keyHandler;
    }

    public IWirelessDevicesHandler getWirelessDevicesHandler() {
        return wirelessDevicesHandler;
    }

    public IGsmCommunicatorHandler getGsmCommunicatorHandler() {
        return gsmCommunicatorHandler;
    }

    public IKnxRouterHandler getRouterHandler() {
        return routerHandler;
    }

    public IKnxProbeHandler getProbeHandler() {
        return probeHandler;
    }

    public IKnxUsbHandler getUsbHandler() {
        return usbHandler;
    }

    public IWebServerHandler getWebServerHandler() {
        return webServerHandler;
    }

    public IKnxSensoreCorrenteHandler getSensoreCorrenteHandler() {
        return sensoreCorrenteHandler;
    }

    @Override
    public IAudioHandler getAudioHandler() {
        return audioHandler;
    }

    public IAudioZoneHandler getAudioZoneHandler() {
        return audioZoneHandler;
    }

    public IFMRadioScanner getFMRadioScanner() {
        return fmRadioScanner;
    }

    @Override
    public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> initPeculiarDevices(
                                                                     List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
        // Results are merged with putAll, so if two handlers return the same application type, the
        // later handler's list replaces the earlier one.
        Map<ConfiguratorBean.ApplicationType, List<IndexBean>> peculiarDevicesIndexes =
                new HashMap<ConfiguratorBean.ApplicationType, List<IndexBean>>();
        // Keys and pins are updated before any other handler reads devicesColl.
        keyHandler.updateKeysAndPins(infos, devicesColl, configuratorKey);


        // This shallow copy is taken before updateGateways, which replaces list entries in place.
        // Restoring it below brings back the original entries and order, while changes made to the
        // bean objects themselves stay visible through the shared references. For example, a
        // non-gateway device that shares an updated gateway's address would otherwise stay
        // replaced by the gateway bean.
        List<DeviceBean> devicesCollCopy = new ArrayList<DeviceBean>(devicesColl);

        wirelessDevicesHandler.updateGateways(infos, devicesColl, configuratorKey);
        devicesColl.clear();
        devicesColl.addAll(devicesCollCopy);
        // GSM indexes are built only after the list has been restored.
        peculiarDevicesIndexes.putAll(gsmCommunicatorHandler.buildIndexes(infos, devicesColl, configuratorKey));

        // The router's indexes are built from devicesColl before updateData runs on the same list.
        peculiarDevicesIndexes.putAll(
            routerHandler.buildIndexes(infos, devicesColl, configuratorKey));

        routerHandler.updateData(infos, devicesColl, configuratorKey);

        // USB and web server indexes come from the same inherited buildIndexBeans logic and differ
        // only in application type and device type code.
        peculiarDevicesIndexes.putAll(usbHandler.buildIndexes(infos, devicesColl, configuratorKey));

        peculiarDevicesIndexes.putAll(webServerHandler.buildIndexes(infos, devicesColl, configuratorKey));

        // The probe, sensoreCorrente, audio and FM radio handlers are not used in this sequence.
        return peculiarDevicesIndexes;
    }
}
