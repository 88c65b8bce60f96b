/*
 * Starts KNX maintenance operations on devices (reading a line or a list of addresses, manual-mode
 * reading and locating, restoring, maintaining and resetting device mode) and also performs one
 * synchronous datapoint read. Every asynchronous method keeps the same order: check that the bus
 * is in LOGICAL communication mode, fetch the LOGICAL poll from the AsyncOpPollManager, wrap the
 * application-library call in an IAsyncOpInvoker with a readable description, and pass it to
 * startObservingOp with an operation name and the caller's observer. The public read, diagnose and
 * localize-by-address methods differ only in the operation name they give readDevicesOnAutoMode.
 * The devices cache is kept in step with the application libraries on removal and after a
 * synchronous read.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.ICommand;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.DisjunctAsyncOpPoll;
import crs.etpro.model.knx.asynchop.IAsyncOpInvoker;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceBeanStripper;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

public class KnxMaintenanceHandlerImpl implements IKnxMaintenanceHandler {
	public static final String LOCALIZE_DEVICES_OP_NAME = "localizeDevices";
    public static final String LOCALIZE_DEVICES_MANUALLY_MODE_OP_NAME = "localizeDevicesManuallyMode";
	public static final String DIAGNOSE_DEVICES_OP_NAME = "diagnoseDevices";
	public static final String DIAGNOSE_DEVICES_MANUALLY_MODE_OP_NAME = "diagnoseDevicesManuallyMode";
	/**
	 * Only passed on to AsyncOpPollManager.getInstance; no method here uses it directly.
	 */
	protected IBusCommunicationHandler m_busCommHandler;	
	protected IKnxIndexHandler indexHandler;
	protected IKnxApplicationLibraries m_appLibs;
	protected DevicesCache m_devicesCache;
	/**
	 * Supplies a DisjunctAsyncOpPoll per bus communication mode; every method here asks it for the
	 * LOGICAL one.
	 */
	protected AsyncOpPollManager m_asyncOpPollManager;
    protected IKnxPersistentPlants persistentPlants;
    
	public KnxMaintenanceHandlerImpl(IBusCommunicationHandler busCommHandler, IKnxIndexHandler indexHandler,
            IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants,
            DevicesCache devicesCache) {
		this.m_busCommHandler = busCommHandler;
		this.m_appLibs = appLibs;
		this.m_devicesCache = devicesCache;
		this.indexHandler = indexHandler;
		this.persistentPlants = persistentPlants;
		// Runs last because it reads the fields just assigned; moved above them, getInstance would
		// receive nulls.
		this.m_asyncOpPollManager = AsyncOpPollManager.getInstance(this.m_busCommHandler, this.m_appLibs, this.persistentPlants, this.m_devicesCache);
	}

	/**
	 * Drops the device from the cache first, then from the application libraries by id; if the
	 * library removal throws, the cache entry is already gone.
	 */
	public void removeTemporaryDevice(DeviceBean device) throws ModelException {
		m_devicesCache.removeVolatileDevice(device);
		m_appLibs.getDeviceHandler().remove(device.getId());		
	}

	/**
	 * area and line are final because the anonymous invoker reads them both when invoked and when
	 * building its description.
	 */
	public void readAllLine(final int area, final int line, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
		// Checking the mode before fetching the poll means a failing check throws before any
		// operation is registered.
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker =  new IAsyncOpInvoker() {
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getReadHandler().readAllLine(area, line);				
			}
			public String getOpDescription() {
				return "Reading all devices in [area: " + area + "; line:" + line + "].";
			}
		};
		asyncOpPoll.startObservingOp("KnxMaintenanceHandler.readAllLine", opInvoker, observer);
		
	}
		
	/**
	 * Same path as diagnoseDevices and localizeDevices; only the operation name passed to
	 * startObservingOp differs.
	 */
	public void readDevices(final List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer)
			throws ModelException {
		readDevicesOnAutoMode(deviceAddresses, observer, "KnxMaintenanceHandler.readDevices");
	}

    @Override
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid) throws ApplicationLibrariesException, DeviceNotFoundException {
		// Passes -1 as fbIndex, which the command handler receives unchanged.
		return readOnDevice(deviceKey, dpid, -1);
    }
    
    @Override
    public DatapointTypeBean readOnDevice(KnxDeviceKey deviceKey, String dpid, int fbIndex) throws ApplicationLibrariesException, DeviceNotFoundException {

        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);

        // Resolves the cache entry first because the command handler and device handler work by
        // BigInteger id, not by key; a missing device surfaces as DeviceNotFoundException before
        // the bus is touched.
        DeviceBean device = m_devicesCache.getDevice(deviceKey);
        BigInteger devId = device.getId();
        
        ICommand cmd = m_appLibs.getCommandHandler();
        DatapointTypeBean updatedDpt = cmd.readOnDevice(devId, dpid, fbIndex);
        
        //Try to fetch the updated device bean from App Libs and update it on cache. 
		try {
	        // A refresh failure is only logged, so the read value is still returned while the
	        // cache may keep the bean from before the read.
	        DeviceBean updatedDevice = m_appLibs.getDeviceHandler().get(devId);			
			m_devicesCache.updateDevice(updatedDevice);
		}
		catch(ApplicationLibrariesException excAppLibs) {
            DeviceBeanPrinter.logInfo("**EXCEPTION GETTING UPDATED BEAN** for device with address [" + device.getAddress() + "] - " + excAppLibs.getMessage());
		}
                
        return updatedDpt;
    }

	/**
	 * Manual-mode diagnosis takes no address list; it reaches readDevicesManuallyMode through
	 * readOnManualMode.
	 */
	public void diagnoseDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
		readOnManualMode(observer, "KnxMaintenanceHandler.diagnoseDevicesManuallyMode");
	}

	public void diagnoseDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer)
			throws ModelException {
	
		readDevicesOnAutoMode(deviceAddresses, observer, "KnxMaintenanceHandler.diagnoseDevices");
	
	}

	/**
	 * Stripping runs synchronously and before the bus check: the configurator is looked up from
	 * the device address, its key is given to the stripper, and only the stripped bean is sent to
	 * the restore handler, while the description still reports the original device's address.
	 */
	public void restoreDevice(DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ModelException {
	    ConfiguratorBean configurator = persistentPlants.getConfiguratorForDevice(new Address(device.getAddress()));
	    DeviceBeanStripper deviceBeanStripper = new DeviceBeanStripper(indexHandler, configurator.getConfiguratorKey());
	    final DeviceBean strippedDevice = deviceBeanStripper.stripDevice(device);

		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getRestoreHandler().restore(Arrays.asList(strippedDevice));
			}
			public String getOpDescription() {
				return "Restoring the device with address ["+ device.getAddress() + "].";
			}
		};
		asyncOpPoll.startObservingOp("KnxMaintenanceHandler.restoreDevice", opInvoker, observer);
		
	}
	
	/**
	 * Unlike restoreDevice, the device is sent as-is to the maintain handler, wrapped in a
	 * one-element list; only ApplicationLibrariesException is declared.
	 */
	public void maintainDevice(final DeviceBean device, IAsyncOpObserver<DeviceBean> observer) throws ApplicationLibrariesException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getMaintainHandler().maintain(Arrays.asList(device));
			}
			public String getOpDescription() {
				return "Maintaining the device with address ["+ device.getAddress() + "].";
			}
		};
		asyncOpPoll.startObservingOp("KnxMaintenanceHandler.maintainDevice", opInvoker, observer);

	}
	
	
	/**
	 * Takes no devices; resetDevicesMode is called on the reset handler with no arguments.
	 */
	public void resetDevicesMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
	    m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
	    DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
	    IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
	        @Override
	        public void invoke() throws ApplicationLibrariesException {
	            m_appLibs.getResetHandler().resetDevicesMode();
	        }
	        @Override
	        public String getOpDescription() {
	            return "Resetting device mode.";
	        }
	    };
	    asyncOpPoll.startObservingOp("KnxMaintenanceHandler.resetDevicesMode", opInvoker, observer);
	}
		
	/**
	 * Goes through locateOnManualMode, which invokes locateDeviceManuallyMode rather than
	 * readDevicesManuallyMode.
	 */
	public void localizeDevicesManuallyMode(IAsyncOpObserver<DeviceBean> observer) throws ModelException {
		locateOnManualMode(observer, "KnxMaintenanceHandler.localizeDevicesManuallyMode");		
	}

	public void localizeDevices(List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer)
			throws ModelException {

		readDevicesOnAutoMode(deviceAddresses, observer, "KnxMaintenanceHandler.localizeDevices");

	}

	/**
	 * Used by the manual-mode diagnose path; opName lets the caller tag the operation it starts.
	 */
	private void readOnManualMode(IAsyncOpObserver<DeviceBean> observer, String opName) throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getReadHandler().readDevicesManuallyMode();
			}
			public String getOpDescription() {
				return "Reading device in manually mode.";
			}
		};
		asyncOpPoll.startObservingOp(opName, opInvoker, observer);
	}

	/**
	 * Same steps as readOnManualMode, with the read handler's locateDeviceManuallyMode as the
	 * invoked call.
	 */
	private void locateOnManualMode(IAsyncOpObserver<DeviceBean> observer, String opName) throws ModelException {
        m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
        IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
                public void invoke() throws ApplicationLibrariesException {
                    m_appLibs.getReadHandler().locateDeviceManuallyMode();
                }
                public String getOpDescription() {
                    return "Reading device in manually mode.";
                }
            };
        asyncOpPoll.startObservingOp(opName, opInvoker, observer);
    }


	/**
	 * deviceAddresses is captured by reference, not copied, so the invoker sees the caller's list
	 * as it is when invoke runs; the description prints it with List.toString, e.g. addresses 4097
	 * and 4098 show as [4097, 4098].
	 */
	private void readDevicesOnAutoMode(final List<Integer> deviceAddresses, IAsyncOpObserver<DeviceBean> observer, String opName) throws ModelException {
		m_appLibs.checkBusCommunication(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker() {
			public void invoke() throws ApplicationLibrariesException {
				m_appLibs.getReadHandler().readDevices(deviceAddresses);
			}
			public String getOpDescription() {
				return "Reading the devices with following addresses: " + deviceAddresses + ".";
			}
		};
		asyncOpPoll.startObservingOp(opName, opInvoker, observer);
	}	
}
