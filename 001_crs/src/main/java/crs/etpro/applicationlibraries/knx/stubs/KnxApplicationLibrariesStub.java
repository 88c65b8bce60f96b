/*
 * Groups one handler object per KNX feature area behind the IKnxApplicationLibraries interface;
 * each handler is created when the stub is constructed and is returned unchanged by its getter.
 * The operating mode is not stored here. Instead, getOperatingMode and setOperatingMode translate
 * between AppLibsOperatingMode and the bus-communication handler's BusCommunicationMode, so that
 * handler holds the shared state. The gateway, router and GSM accessors throw
 * UnsupportedOperationException, and both checkBusCommunication overloads return without doing
 * anything.
 */
package crs.etpro.applicationlibraries.knx.stubs;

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
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

public class KnxApplicationLibrariesStub implements IKnxApplicationLibraries {
	
	
	public KnxApplicationLibrariesStub(){
	}
	
	/**
	 * The fields are public and non-final, so callers can swap in their own handler, and each
	 * getter returns whatever its field holds at the time of the call.
	 */
	public IAsyncOp<DeviceBean> m_logicalModeAsyncOpHandler = new AsyncOpStub<DeviceBean>();
	public ICommand m_commandHandler = new CommandStub();
	public IConfigurator m_configuratorHandler = new ConfiguratorStub();
	public IDevice m_deviceHandler = new DeviceStub();
	public IMaintain m_maintainHandler = new MaintainStub();
	public IRead m_readHandler = new ReadStub();
	public IReset m_resetHandler = new ResetStub();
	public IRestore m_restoreHandler = new RestoreStub();
	public IScene m_sceneHandler = new SceneStub();
	public IBusCommunication m_busCommunicationHandler = new BusCommunicationStub();
	public IPhysicalModeMonitor m_physicalModeMonitorHandler = new PhysicalModeMonitorStub();	
	/**
	 * Refers to the same object as m_physicalModeMonitorHandler, which compiles because
	 * IPhysicalModeMonitor is assignable to IAsyncOp<RawMsgBean>. Reassigning one field later does
	 * not update the other, so getPhysicalModeMonitor and getPhysicalModeAsyncOpHandler could then
	 * return different objects.
	 */
	public IAsyncOp<RawMsgBean> m_physicalModeAsyncOpHandler = m_physicalModeMonitorHandler;
	public IAsyncOp<BaseCommand> m_importFromCadAsyncOpHelper = new ImportFromCadAsyncOpStub();
	public ICemi m_cemiHandler = new CemiStub();
	public IKeySynchronization m_keySyncronizationHandler = new KeySynchronizationStub();
	
	public IAudio m_audio = new AudioStub();
	public IPlantSerialization m_plantSerializationHandler = new PlantSerializationStub();
	
	
	@Override
	public IAsyncOp<DeviceBean> getLogicalModeAsyncOpHandler() {
		return m_logicalModeAsyncOpHandler;
	}

	@Override
	public IAsyncOp<RawMsgBean> getPhysicalModeAsyncOpHandler() {
		return m_physicalModeAsyncOpHandler;
	}

	@Override
	public IAsyncOp<BaseCommand> getImportFromCadAsyncOpHelper(){
		return m_importFromCadAsyncOpHelper;
	}
	
	@Override
	public ICommand getCommandHandler() {
		return m_commandHandler;
	}

	@Override
	public IConfigurator getConfiguratorHandler() {
		return m_configuratorHandler;
	}

	@Override
	public IDevice getDeviceHandler() {
		return m_deviceHandler;
	}

	@Override
	public IMaintain getMaintainHandler() {
		return m_maintainHandler;
	}

	@Override
	public IRead getReadHandler() {
		return m_readHandler;
	}

	@Override
	public IReset getResetHandler() {
		return m_resetHandler;
	}

	@Override
	public IRestore getRestoreHandler() {
		return m_restoreHandler;
	}

	@Override
	public IScene getSceneHandler() {
		return m_sceneHandler;
	}


	
	
	@Override
	public IBusCommunication getBusCommunicationHandler() {
	   return m_busCommunicationHandler;
	}

	@Override
	public IPhysicalModeMonitor getPhysicalModeMonitor() {
		return m_physicalModeMonitorHandler;
	}	
	
	@Override
	public ICemi getCemi() {
		return m_cemiHandler;
	}
	
	@Override
	public IKeySynchronization getKeySynchronization(){
		return m_keySyncronizationHandler;
	}
	
	@Override
	public IAudio getAudio(){
		return m_audio;
	}
	@Override
	public AppLibsOperatingMode getOperatingMode() throws ApplicationLibrariesException {
		// UNDEFINED is the result for any comm mode not listed below, including UNDEFINED itself;
		// a null comm mode makes the switch throw NullPointerException.
		AppLibsOperatingMode appLibsMode = AppLibsOperatingMode.UNDEFINED;
		BusCommunicationMode commMode = m_busCommunicationHandler.getCommMode();
		switch(commMode){
		
			case NO_KNX_INTERFACE_AVAILABLE:
				appLibsMode = AppLibsOperatingMode.OFF_LINE;
			break;
			
			// All four listed modes, including NO_BUS_AVAILABLE, map to ON_LINE; for example, a
			// handler reporting PHYSICAL yields ON_LINE.
			case BUS_MONITOR:
			case LOGICAL:
			case NO_BUS_AVAILABLE:
			case PHYSICAL:
				appLibsMode = AppLibsOperatingMode.ON_LINE;
				break;
				
			default: break;
		}
		return appLibsMode;
	}

	/**
	 * Maps the requested mode to a single comm mode and passes it to the bus-communication
	 * handler. ON_LINE picks LOGICAL, not PHYSICAL or BUS_MONITOR, so a round trip through
	 * getOperatingMode gives ON_LINE back only if the handler then reports LOGICAL or another
	 * listed on-line mode.
	 */
	@Override
	public void setOperatingMode(AppLibsOperatingMode mode) throws ApplicationLibrariesException {
		BusCommunicationMode newCommMode = BusCommunicationMode.UNDEFINED;
		switch(mode){
			case ON_LINE:
				newCommMode = BusCommunicationMode.LOGICAL;
				break;
				
			case OFF_LINE:
				newCommMode = BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE;
				break;
				
			case UNDEFINED:
				newCommMode = BusCommunicationMode.UNDEFINED;
				break;
				
			// An unlisted mode trips the assertion only when assertions are enabled; otherwise
			// newCommMode stays UNDEFINED and that value is set. A null mode throws
			// NullPointerException at the switch, before the handler is touched.
			default: assert( false ) : "In KnxApplicationLibrariesStub.setOperatingMode(), unhandled AppLibsOperatingMode mode \""+mode+"\"."; 
		}
		m_busCommunicationHandler.setCommMode(newCommMode);
	}


	@Override
	public  IGatewaySynchronization getGatewaySynchronization() {
	   throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public IRoutersSync getRoutersSync(){
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Returns without checking anything, so callers never see this bus check fail.
	 */
	@Override
	public void checkBusCommunication(BusCommunicationMode commMode)	throws ApplicationLibrariesException {
		
	}

	@Override
	public void checkBusCommunication(BusCommunicationMode commMode,
			boolean checkKnxInterface, boolean checkSwControl)
			throws ApplicationLibrariesException {

	}

	@Override
	public IGsmCommunicatorSync getGsmComunicatorSync() {
	   throw new UnsupportedOperationException("Not supported yet.");
	}

	
	
	@Override
	public IPlantSerialization getPlantSerialization(){
		return m_plantSerializationHandler;
	}	
	
}
