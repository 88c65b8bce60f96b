/*
 * Aggregates the library's handlers behind one entry point: three IAsyncOp getters typed by
 * DeviceBean, RawMsgBean and BaseCommand, a getter for each synchronous handler interface, and
 * calls that read or set the operating mode and check bus communication. Handler getters declare
 * no exceptions, while the four mode and bus methods throw ApplicationLibrariesException. It
 * extends the empty IApplicationLibraries.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.applicationlibraries.IApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;

public interface IKnxApplicationLibraries extends IApplicationLibraries {
    // Asynch ops handlers
    IAsyncOp<DeviceBean> getLogicalModeAsyncOpHandler();
    /**
     * This handler shares its RawMsgBean type with IPhysicalModeMonitor, which
     * getPhysicalModeMonitor returns separately.
     */
    IAsyncOp<RawMsgBean> getPhysicalModeAsyncOpHandler();
    IAsyncOp<BaseCommand> getImportFromCadAsyncOpHelper();

    // Synchronized op hanlders
    ICommand getCommandHandler();
    IConfigurator getConfiguratorHandler();
    IDevice getDeviceHandler();
    IMaintain getMaintainHandler();
    IRead getReadHandler();
    IReset getResetHandler();
    IRestore getRestoreHandler();
    IScene getSceneHandler();
    IBusCommunication getBusCommunicationHandler();
    IPhysicalModeMonitor getPhysicalModeMonitor();
    ICemi getCemi();
    IKeySynchronization getKeySynchronization();
    IGatewaySynchronization getGatewaySynchronization();
    IRoutersSync getRoutersSync();
    IGsmCommunicatorSync getGsmComunicatorSync();
    IAudio getAudio();

    IPlantSerialization getPlantSerialization();

    // Manage lib operating mode
    AppLibsOperatingBean.AppLibsOperatingMode getOperatingMode()
            throws ApplicationLibrariesException;
    void setOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode operatingMode)
            throws ApplicationLibrariesException;
    void checkBusCommunication(BusCommunicationBean.BusCommunicationMode mode)
            throws ApplicationLibrariesException;
    /**
     * Overload that adds two booleans for a line coupler and an infrared gateway; the one-argument
     * form declares no such flags.
     */
    void checkBusCommunication(BusCommunicationBean.BusCommunicationMode mode,
            boolean withLineCoupler, boolean withInfraRedGW) throws ApplicationLibrariesException;
}
