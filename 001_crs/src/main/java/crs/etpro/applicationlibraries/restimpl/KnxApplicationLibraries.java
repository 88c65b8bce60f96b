/*
 * Gathers the REST-backed KNX handlers behind one facade. Most getters hand out a single instance
 * created with this object, so every caller shares that instance's state. The device handler is
 * the exception: it is rebuilt on each call. The class also asks the remote side whether the
 * libraries are on line and switches that registration. It combines the on-line state with the bus
 * mode to guard bus operations. Checked JAXB and I/O failures from the helper calls are rewrapped
 * as CommunicationException with the original message and cause.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.applicationlibraries.knx.IAudio;
import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.applicationlibraries.knx.ICemi;
import crs.etpro.applicationlibraries.knx.ICommand;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IGatewaySynchronization;
import crs.etpro.applicationlibraries.knx.IGsmCommunicatorSync;
import crs.etpro.applicationlibraries.knx.IKeySynchronization;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.IMaintain;
import crs.etpro.applicationlibraries.knx.IPhysicalModeMonitor;
import crs.etpro.applicationlibraries.knx.IPlantSerialization;
import crs.etpro.applicationlibraries.knx.IRead;
import crs.etpro.applicationlibraries.knx.IReset;
import crs.etpro.applicationlibraries.knx.IRestore;
import crs.etpro.applicationlibraries.knx.IRoutersSync;
import crs.etpro.applicationlibraries.knx.IScene;
import crs.etpro.applicationlibraries.restimpl.anomalousdevices.PolimorphicDeviceHandler;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.NotAvailableBusException;
import crs.etpro.model.OfflineApplicationLibrariesException;
import crs.etpro.model.UnexpectedBusCommModeException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class KnxApplicationLibraries implements IKnxApplicationLibraries
{
    private Configurator m_configurator = new Configurator();
    private Maintain m_maintain = new Maintain();
    private Read m_read = new Read();
    private Reset m_reset = new Reset();
    private Restore m_restore = new Restore();
    private Scene m_scene = new Scene();
    private LDataAsyncOp m_lDataAsyncOp = new LDataAsyncOp();
    private PhysicalModeMonitor m_physicalModeMonitor = new PhysicalModeMonitor();
    /**
     * This is the same object as m_physicalModeMonitor, so the physical-mode async handler and the
     * monitor are one instance. The line must stay below the monitor's declaration, because field
     * initializers run in textual order and a forward reference here would not compile.
     */
    private LRawAsyncOp m_lRawAsyncOp = m_physicalModeMonitor;
    private CadImportDataAsyncOp m_cadImportAsyncOp = new CadImportDataAsyncOp();
    /**
     * These are protected so subclasses can reach the bus and cEMI handlers directly.
     * checkBusCommunication reads the bus mode through getBusCommunicationHandler, so an override
     * of that getter changes what the check sees.
     */
    protected BusCommunication m_bus = new BusCommunication();
    protected Cemi m_cemi = new Cemi();
    private Command m_command = new Command();
    private KeySynchronization m_keySyncronization = new KeySynchronization();
    private GatewaySynchronization m_gatewaySynchronization = new GatewaySynchronization();
    private IRoutersSync m_routersSync = new RouterSync(); 
    private GsmCommunicatorSync m_gsmComunicatorSync = new GsmCommunicatorSync();
    private Audio m_audio = new Audio();
    private PlantSerialization m_plantSerialization = new PlantSerialization();
    
	@Override
	public ICommand getCommandHandler() {
		return m_command;
	}

	@Override
	public IConfigurator getConfiguratorHandler()
	{
		return m_configurator;
	}

	@Override
	public IDevice getDeviceHandler()
	{
		// Unlike the other getters, each call builds a fresh Device wrapped in a
		// PolimorphicDeviceHandler, so callers share no device handler state.
		IDevice baseDevice = new Device();
		return new PolimorphicDeviceHandler(baseDevice);
	}
	
	@Override
	public IMaintain getMaintainHandler()
	{
		return m_maintain;
	}
	
	@Override
	public IRead getReadHandler()
	{
		return m_read;
	}
	
	@Override
	public IReset getResetHandler()
	{
		return m_reset;
	}
    
    @Override
    public IRestore getRestoreHandler()
    {
        return m_restore;
    }
    
    @Override
    public IScene getSceneHandler()
    {
        return m_scene;
    }
	
    @Override
    public IAsyncOp<DeviceBean> getLogicalModeAsyncOpHandler() {
        return m_lDataAsyncOp;
    }

    @Override
    public IAsyncOp<RawMsgBean> getPhysicalModeAsyncOpHandler() {
        // Returns the PhysicalModeMonitor instance typed as its LRawAsyncOp base, so stopping or
        // polling here acts on the same object that getPhysicalModeMonitor returns.
        return m_lRawAsyncOp;
    }

    @Override
    public IAsyncOp<BaseCommand> getImportFromCadAsyncOpHelper() {
        return m_cadImportAsyncOp;
    }

    @Override
	public IBusCommunication getBusCommunicationHandler() {
		return m_bus;
	}

	@Override
	public IPhysicalModeMonitor getPhysicalModeMonitor() {
		return m_physicalModeMonitor;
	}

	@Override
	public ICemi getCemi() {
		return m_cemi;
	}

    @Override
    public IKeySynchronization getKeySynchronization() {
	return m_keySyncronization;
    }

    @Override
    public IGatewaySynchronization getGatewaySynchronization() {
        return m_gatewaySynchronization;
    }
    
    @Override
    public IGsmCommunicatorSync getGsmComunicatorSync() {
	return m_gsmComunicatorSync;
    }

    @Override
    public IRoutersSync getRoutersSync() {
	return m_routersSync;
    }
    
    @Override
    public IAudio getAudio() {
	return m_audio;
    }
    
    @Override
    public IPlantSerialization getPlantSerialization() {
	return m_plantSerialization;
    }

    @Override
    public crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode getOperatingMode() throws ApplicationLibrariesException
    {
    	// Makes one round trip per call. The status is checked before the body is cast to Boolean,
    	// and only a true body yields ON_LINE; a false body falls through to OFF_LINE below.
    	try {
			RestResult result = Helper.getInstance().makeIsOnline();
			RestUtil.getInstance().checkStatus(result);
			if (((Boolean)result.getBodyObject())) {
				return AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE;
			} 
		} catch (JAXBException ex) {
			// Both checked failures become CommunicationException keeping the message and cause,
			// the same wrapping used by setOperatingMode and the other REST handlers in this
			// package.
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
		return AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE;
    }

    @Override
    public void setOperatingMode(
            crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode mode) throws ApplicationLibrariesException
    {
    	RestResult result;
		try {
			// Compared by identity, so only ON_LINE registers on line; OFF_LINE, any other value
			// and null all send the off-line request.
			if (mode == AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE) {
				result =  Helper.getInstance().makeRegOnline();
			} else {
				result = Helper.getInstance().makeRegOffline();
			}
			RestUtil.getInstance().checkStatus(result);
			return;
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
    }
    
    @Override
    public void checkBusCommunication(
            crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode requiredBusCommMode)
    		throws ApplicationLibrariesException {
		// Runs the full check: the libraries must be on line, the bus must be connected, and the
		// bus mode must equal the required one.
		checkBusCommunication(requiredBusCommMode, true, true);
    }
    
    @Override
	public void checkBusCommunication(
			BusCommunicationBean.BusCommunicationMode requiredBusCommMode,
			boolean bCheckOnlineMode,
			boolean bCheckCommMode) throws ApplicationLibrariesException { 

		boolean bOfflineAppLibs = true;
		// The order of the checks below decides which exception wins: off-line first, then no bus,
		// then wrong mode.
		if(bCheckOnlineMode) {
			AppLibsOperatingBean.AppLibsOperatingMode appLibsOperatingMode = getOperatingMode();
			bOfflineAppLibs = (appLibsOperatingMode == AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE);
			if (bOfflineAppLibs) {
	            throw new OfflineApplicationLibrariesException();
	        } 
            // The bus mode is fetched only after the on-line check has passed, so an off-line
            // library never queries the bus handler.
            BusCommunicationBean.BusCommunicationMode busCommMode = BusCommunicationBean.BusCommunicationMode.NO_BUS_AVAILABLE;
            if (!bOfflineAppLibs) {
                busCommMode = this.getBusCommunicationHandler().getCommMode();
            }
            // With assertions enabled, an on-line library reporting NO_KNX_INTERFACE_AVAILABLE
            // fails here before reaching the NotAvailableBusException below. Without assertions,
            // that case falls through to the bus check.
            assert (bOfflineAppLibs == (busCommMode == BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE)) :
            	"ApplicationLibraries mode is \"" + appLibsOperatingMode + "\" but busCommMode is \"" + busCommMode + "\"; incongruent situation.";
	        // Both NO_BUS_AVAILABLE and NO_KNX_INTERFACE_AVAILABLE count as disconnected; any
	        // other mode is treated as a connected bus.
	        boolean bBusConnected = (busCommMode != BusCommunicationBean.BusCommunicationMode.NO_BUS_AVAILABLE) &&
	                (busCommMode != BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE);
	        if (!bBusConnected) {
	            throw new NotAvailableBusException();
	        }
	        // Skipped when bCheckCommMode is false, so any connected mode passes. With it true, a
	        // required mode A and an actual mode B produce the message: Bus communication mode is
	        // "B", required one is "A".
	        if (bCheckCommMode && (busCommMode != requiredBusCommMode )) {
	            throw new UnexpectedBusCommModeException("Bus communication mode is \"" + busCommMode 
	                    + "\", required one is \"" + requiredBusCommMode +"\".");
	        }
		}
    }
}
