/*
 * Supplies a fixed set of peculiar-device handlers. The SAI keys handler and the audio zone
 * handler are created once per instance and returned from their getters. initPeculiarDevices
 * returns a new empty map, so callers see no indexes for any application type. Every other handler
 * getter throws UnsupportedOperationException, so code using this class may only ask for the SAI
 * keys, audio and audio zone handlers.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.IGsmCommunicatorHandler;
import crs.etpro.model.knx.peculiardevices.IKnxProbeHandler;
import crs.etpro.model.knx.peculiardevices.IKnxRouterHandler;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;
import crs.etpro.model.knx.peculiardevices.IKnxSensoreCorrenteHandler;
import crs.etpro.model.knx.peculiardevices.IKnxUsbHandler;
import crs.etpro.model.knx.peculiardevices.IPeculiarDevicesHandler;
import crs.etpro.model.knx.peculiardevices.IWebServerHandler;
import crs.etpro.model.knx.peculiardevices.IWirelessDevicesHandler;
import crs.etpro.model.knx.peculiardevices.KnxSaiKeysHandlerStub;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub implementation of the peculiar devices handler
 */
class PeculiarDevicesHandlerStub implements IPeculiarDevicesHandler
{
	/**
	 * Created with the instance, so every call to getSaiKeysHandler on the same object returns
	 * this one handler, and whatever state it keeps lasts between calls.
	 */
	IKnxSaiKeysHandler m_keyHandler = new KnxSaiKeysHandlerStub();
	IWirelessDevicesHandler m_wirelessDevicesHandler = new WirelessDevicesHandlerStub();
	IGsmCommunicatorHandler m_gsmCommunicatorHandler = new GsmCommunicatorHandlerStub();
	IKnxRouterHandler m_routerHandler = new RouterHandlerStub();
	/**
	 * Declared as IAudioZoneHandler yet also returned by getAudioHandler, which compiles only
	 * because that type is assignable to IAudioHandler.
	 */
	IAudioZoneHandler m_audioZoneHandler = new AudioZoneHandlerStub();
	
	@Override
	public IKnxSaiKeysHandler getSaiKeysHandler()
	{
		return m_keyHandler;
	}

	@Override
	public IWirelessDevicesHandler getWirelessDevicesHandler()
	{
		// Throws on every call, so callers must not request the wireless handler from this
		// implementation.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IGsmCommunicatorHandler getGsmCommunicatorHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IKnxRouterHandler getRouterHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> initPeculiarDevices(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey)
	{
		// A new mutable HashMap on each call, so one caller adding entries does not affect another
		// caller's result. The infos, devices and configurator key are not read.
		return new HashMap<>();
	}

	@Override
	public IKnxUsbHandler getUsbHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IKnxSensoreCorrenteHandler getSensoreCorrenteHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IAudioHandler getAudioHandler()
	{
		// Returns the same field as getAudioZoneHandler, so both getters hand out one shared
		// object.
		return m_audioZoneHandler;
	}
	
	@Override
	public IAudioZoneHandler getAudioZoneHandler() {
		return m_audioZoneHandler;
	}
	
	@Override
	public IFMRadioScanner getFMRadioScanner()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IWebServerHandler getWebServerHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IKnxProbeHandler getProbeHandler()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
