/*
 * Starts FM radio scans on a KNX radio device as asynchronous operations and lets the running
 * operation be stopped. Each scan method turns the device key into an id through the devices cache
 * and checks bus communication in logical mode. It then hands an invoker to the logical-mode op
 * poll, which calls the audio library and feeds results to the caller's observer. The invoker's
 * body runs only when the poll calls invoke(), so the id and scan type are captured as final
 * locals.
 */
package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.AsyncOpPollManager;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

public class FMRadioScannerImpl
							implements IFMRadioScanner
{

	protected IKnxApplicationLibraries m_appLibs;
	protected DevicesCache m_devicesCache;
	protected AsyncOpPollManager m_asyncOpPollManager;


	public FMRadioScannerImpl(IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache)
	{
		m_appLibs = appLibs;
		m_devicesCache = devicesCache;
		// The bus handler is used only to obtain the poll manager; scan, autoScan and stop all go
		// through this one manager.
		m_asyncOpPollManager = AsyncOpPollManager.getInstance(busCommHandler, m_appLibs, persistentPlants, m_devicesCache);
	}
	
	
	public void scan(final KnxDeviceKey radioDeviceKey, final IFMRadioScanner.ScanType scanType, IAsyncOpIncrementalObserver<DeviceBean> observer)
			throws DeviceNotFoundException, ApplicationLibrariesException
	{
		// An unknown key fails here with DeviceNotFoundException, before the bus check and before
		// any operation starts.
		final BigInteger radioDeviceId = m_devicesCache.getDeviceId(radioDeviceKey);
		// A failing check throws from this call, so nothing is handed to the poll.
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
		{
			public void invoke()
				throws ApplicationLibrariesException
			{
				m_appLibs.getAudio().scanFmRadio(radioDeviceId, scanType);
			}
			
			public String getOpDescription()
			{
				return "Scanning radio with id [" + radioDeviceId + "], scan [" + scanType + "].";
			}
		};
		asyncOpPoll.startObservingOp("FMRadioScannerImpl.scan", opInvoker, observer);
	}

	
	/**
	 * Same flow as scan, except the invoker calls autoScanFmRadio and carries no scan type.
	 */
	public void autoScan(final KnxDeviceKey radioDeviceKey, IAsyncOpIncrementalObserver<DeviceBean> observer)
			throws DeviceNotFoundException, ApplicationLibrariesException
	{
		final BigInteger radioDeviceId = m_devicesCache.getDeviceId(radioDeviceKey);
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
		{
			public void invoke()
				throws ApplicationLibrariesException
			{
				m_appLibs.getAudio().autoScanFmRadio(radioDeviceId);
			}
			
			public String getOpDescription()
			{
				return "**Full auto** Scanning radio with id [" + radioDeviceId + "].";
			}
		};
		asyncOpPoll.startObservingOp("FMRadioScannerImpl.autoScan", opInvoker, observer);
	}
	
	
	public void stop()
		throws ApplicationLibrariesException
	{
		// Acts on the poll manager rather than on a device, so it takes no key.
		m_asyncOpPollManager.stopOp();
	}
	
}
