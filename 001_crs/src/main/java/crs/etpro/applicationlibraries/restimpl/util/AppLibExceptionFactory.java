/*
 * Turns an error description received over REST (a RestErrorBean carrying a type name, message,
 * base-exception name, trace and optional JSON data) into a typed ApplicationLibrariesException. A
 * static block fills two lookup tables once, when the class is loaded. One maps the type-name enum
 * to an exception class plus an ERROR/WARNING severity. The other maps bus-level names to
 * BusException subclasses. buildException converts the bean's type string to an enum constant and
 * picks a builder. Each builder creates the mapped class by reflection or a direct constructor,
 * falls back to a plain ApplicationLibrariesException when anything fails, and results flagged
 * WARNING are wrapped in an ApplicationLibrariesWarning before they are returned.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.AreaNotAllowedInApplicationException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConvimarSensoreCorrenteAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConvimarTermostatoAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.DeviceInWrongAreaOrLineException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.DeviceNotRemovableException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.FbTypeAlreadyInIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.FunctionalBlockNotConfigurableException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.FunctionalBlockNotInIndex31Exception;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.FunctionalBlockNotInIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.FunctionalBlockNotPartitionableException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.IncompatibleChannelException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.IncompatibleFunctionalBlockIdException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ItemAlreadyInNotCompatibleIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ItemException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ItemNotCompatibleWithGroupException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.LineNotAllowedInApplicationException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.NoChannelInItem;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.NoFunctionalBlockPartSelectedException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.NoSpaceForLinkException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.PompaCircolazioneGroupDepthOverflowException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ReleDINOnFancoilException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SAIDeviceInWrongApplicationException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SAIDeviceWithNoAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SAIDeviceWithNoSuitableAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SceneIndexCouldNotBeWrittenException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SynchronizeRoutersException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.TermostatoFancoilNotCompatibleWithReleDINOnClimaException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.TooManyConvimarInterfacciaEnOceanException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.TooManyConvimarSAIInterfacciaRFException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioDeviceMaxLimitReachedException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioNotAllowedInBackboneException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxAlreadyInGroupException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxMaxLimitReachedException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.SynchronizeDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.VirtualAudioDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.WrongDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.group.ChannelNotInGroup;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.group.ItemNotCompatible;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain.ConvimarInterfacciaComunicatoreMaintainException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain.DeviceNotFoundExceptionInMaintain;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain.MaintainException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.ReadException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.AddressAlreadyOnPlantMemoryException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DeviceNotResetException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DeviceNotRestorableException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DeviceRequiresAnotherOneToBeClonedException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DifferentChannelsException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.IndividualAddressNotAllowedException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.NotTransformableCauseGroupObjectFullException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.RestoreException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene.DPTVimarSceneAddressNotCalculable;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene.GroupObjectNotFoundException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene.SceneException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.scene.WrongIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization.MergeConfiguratorException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization.MergeException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.serialization.NotComparableException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.DifferentChannelsForEnOceanDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.InvalidKeyTypeException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.NoReaderException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.NotValidChannelForEnOceanReleException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.RemoteControlAlreadySynchronized;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.SynchronizeEnOceanIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.SynchronizeException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.SynchronizePinCodeNoKeyboardException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.SynchronizeRFIndexException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.SynchronizeWirelessDevicesException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.TooManyValuesException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.UnknownEnOceanDeviceChannelException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.UnknownEnOceanDeviceTypeException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.UnknownReaderDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.ValidatorKeyNoBadgeException;
import crs.etpro.applicationlibraries.exceptions.base.KeyException;
import crs.etpro.applicationlibraries.exceptions.base.PythonException;
import crs.etpro.applicationlibraries.exceptions.base.PythonIndexException;
import crs.etpro.applicationlibraries.exceptions.base.ValueException;
import crs.etpro.applicationlibraries.exceptions.command.ChannelChangedException;
import crs.etpro.applicationlibraries.exceptions.command.CommandException;
import crs.etpro.applicationlibraries.exceptions.command.ReadOnlyDatapointException;
import crs.etpro.applicationlibraries.exceptions.command.UnknownCommunicationObjectException;
import crs.etpro.applicationlibraries.exceptions.command.WriteOnlyDatapointException;
import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.applicationlibraries.exceptions.common.ConnectorCommunicationModeException;
import crs.etpro.applicationlibraries.exceptions.common.DeviceNotFoundInPlantException;
import crs.etpro.applicationlibraries.exceptions.common.ItemIsNotAListenerException;
import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.exceptions.common.LConStatusException;
import crs.etpro.applicationlibraries.exceptions.common.LConTimeoutException;
import crs.etpro.applicationlibraries.exceptions.common.NoProcedureInUseException;
import crs.etpro.applicationlibraries.exceptions.common.NoSupervisedInfoIsPendingException;
import crs.etpro.applicationlibraries.exceptions.common.ProxyAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.common.ProxyNotConfiguredException;
import crs.etpro.applicationlibraries.exceptions.common.ReplyTimeoutElapsedException;
import crs.etpro.applicationlibraries.exceptions.common.UnknownReplyException;
import crs.etpro.applicationlibraries.exceptions.common.WrongKernelProxyException;
import crs.etpro.applicationlibraries.exceptions.configurator.AreaLineDevicesMaxLimitReachedException;
import crs.etpro.applicationlibraries.exceptions.configurator.BaseOffsetFullException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorAddressAlreadyInUseException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.DeviceNotInIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.DeviceNotInPlantException;
import crs.etpro.applicationlibraries.exceptions.configurator.IdAlreadyInUseException;
import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotAllowedForControlloCarichiException;
import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.InvalidConfiguratorTypeException;
import crs.etpro.applicationlibraries.exceptions.configurator.ItemAlreadyConfiguredInIndex;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotConfiguredException;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotInIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerRemoveFromIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.NoFreeIndexInApplicationException;
import crs.etpro.applicationlibraries.exceptions.configurator.UnknownDPTException;
import crs.etpro.applicationlibraries.exceptions.configurator.UnknownIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.audio.Area0NotAllowedByAudioConfigurator;
import crs.etpro.applicationlibraries.exceptions.configurator.audio.AudioCallModuleLimitReachedException;
import crs.etpro.applicationlibraries.exceptions.configurator.sai.SAIDevicesMaxLimitReachedException;
import crs.etpro.applicationlibraries.exceptions.configurator.scene.ChannelNotConfigurableAsSceneListener;
import crs.etpro.applicationlibraries.exceptions.configurator.scene.ItemNotConfigurableAsSceneListener;
import crs.etpro.applicationlibraries.exceptions.configurator.scene.WrongDPTForIndex;
import crs.etpro.applicationlibraries.exceptions.configurator.scene.WrongIndexForDPTVimarSceneAddress;
import crs.etpro.applicationlibraries.exceptions.enrol.AddressAlreadyInUseException;
import crs.etpro.applicationlibraries.exceptions.enrol.AddressesMismatchException;
import crs.etpro.applicationlibraries.exceptions.enrol.DeviceCreateNotFoundException;
import crs.etpro.applicationlibraries.exceptions.enrol.DeviceTypeCardinalityLimitReachedInLineException;
import crs.etpro.applicationlibraries.exceptions.enrol.EnrolException;
import crs.etpro.applicationlibraries.exceptions.enrol.FullAddressesInLineException;
import crs.etpro.applicationlibraries.exceptions.enrol.MultipleDevicesInProgrammingModeException;
import crs.etpro.applicationlibraries.exceptions.enrol.MultipleDevicesWithSameAddressException;
import crs.etpro.applicationlibraries.exceptions.enrol.NoDevicesInProgrammingModeException;
import crs.etpro.applicationlibraries.exceptions.file.FileAlreadyExistsException;
import crs.etpro.applicationlibraries.exceptions.file.FileInUseException;
import crs.etpro.applicationlibraries.exceptions.file.FileNotExistsException;
import crs.etpro.applicationlibraries.exceptions.file.NotValidExtensionException;
import crs.etpro.applicationlibraries.exceptions.index.AddressNotFoundInGroupObjectException;
import crs.etpro.applicationlibraries.exceptions.index.ChannelInSceneIndexCouldNotBeSetException;
import crs.etpro.applicationlibraries.exceptions.index.GroupNoCompatibleWithIndexException;
import crs.etpro.applicationlibraries.exceptions.index.IndexException;
import crs.etpro.applicationlibraries.exceptions.index.IndexNotAllowedException;
import crs.etpro.applicationlibraries.exceptions.index.ItemAlreadyConfiguredInsideIncompatibleIndexException;
import crs.etpro.applicationlibraries.exceptions.index.NotSceneIndexException;
import crs.etpro.applicationlibraries.exceptions.index.UnknownApplicationException;
import crs.etpro.applicationlibraries.exceptions.plant.AlreadyOpenedDbException;
import crs.etpro.applicationlibraries.exceptions.plant.DatabaseVersionIsNewerException;
import crs.etpro.applicationlibraries.exceptions.plant.DbAdapterNotExistsException;
import crs.etpro.applicationlibraries.exceptions.plant.NoOpenedDbException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.ConnectorAsapError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.ConnectorError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.ConnectorInvalidServiceError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.ConnectorSendMessageError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTSensoreCorrenteException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTValidationException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DatapointException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DeviceChannelException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DeviceException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DeviceModelNotExistsException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.GroupObjectException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.GroupObjectFullException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.XmlException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.GroupAddressNotOpenedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.MessageError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackBadMessageReceivedError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackConnectionError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackConversionError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackMessageMaskError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackPostMessageError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackSharedMemoryError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.StackWaitMessageTimeoutError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.UnexpectedMessageError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.bus.UnknownAsapMessageError;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayCheckResponseException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayDeviceAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayDeviceOrLinkUnknownException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayFunctionNotImplementedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayGroupDepthReachedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayMemoryErrorException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.EnOceanGatewayMemoryFullException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.GatewayException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.RFGatewayException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.RFGatewayFunctionNotImplementedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.RadioGatewayException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.RadioGatewayFunctionNotImplementedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.gateway.UnknownWirelessDeviceException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRFunctionRefusedException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseAcquisitionException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseAcquisitionTimeoutException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseChecksumException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseEmptyMemoryException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseGenericException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseMemorizingException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseOutOfMemoryException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseProtocolException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRInfoResponseStopCommandException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.irmodule.IRModuleException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard.KeyboardCodeException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard.KeyboardException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.keyboard.KeyboardFunctionException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.MasterKeyMustBeMemorizedOnTransponderException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.NoMoreFreeIndexesException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.NoOpenDoorKeyException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.NoSizeForKeyException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.NoSizeForMasterKeyException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.NoSizeForSlaveKeyException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.ReaderInserterDeviceException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.UnknownFunctionTypeException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.UnknownReaderType;
import crs.etpro.applicationlibraries.exceptions.plantfactory.reader.UnknownUserTypeException;
import crs.etpro.applicationlibraries.exceptions.proxy.HttpRequestIpNotAllowedException;
import crs.etpro.applicationlibraries.exceptions.proxy.MultipleDevicesException;
import crs.etpro.applicationlibraries.exceptions.proxy.PropertyFunctionExecuteException;
import crs.etpro.applicationlibraries.exceptions.proxy.ProxyException;
import crs.etpro.applicationlibraries.exceptions.proxy.ReadDeviceDescriptorException;
import crs.etpro.applicationlibraries.exceptions.proxy.ReadDeviceDescriptorNoReplyException;
import crs.etpro.applicationlibraries.exceptions.proxy.WriteIndividualAddressException;
import crs.etpro.applicationlibraries.exceptions.wireless.BymeEnOceanException;
import crs.etpro.applicationlibraries.exceptions.wireless.StopOperationException;
import crs.etpro.applicationlibraries.exceptions.wireless.UnknownWirelessException;
import crs.etpro.applicationlibraries.exceptions.wireless.WirelessDeviceException;
import crs.etpro.applicationlibraries.exceptions.wireless.WirelessException;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ApplicationLibrariesWarning;
import crs.etpro.model.knx.asynchop.AsyncOpException;
import crs.etpro.model.knx.beans.DescriptorBean;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Package-private, so only code in this package can use it. The tables are static and shared by
 * every instance, while the builders are protected instance methods. A subclass can therefore
 * replace one builder, and buildException will still dispatch to the replacement through normal
 * overriding.
 */
class AppLibExceptionFactory {

    /**
     * Parse and construction failures in the builders below are logged here at INFO and then
     * swallowed, so a malformed error payload still produces an exception instead of making the
     * factory throw. This log is where to look when a caller received a generic exception instead
     * of the specific one.
     */
    private static final Logger LOG = Logger.getLogger(AppLibExceptionFactory.class.getName());

    /**
     * Severity attached to each app-lib mapping. With ERROR, buildException returns the built
     * exception as it is; with WARNING, it wraps it in an ApplicationLibrariesWarning.
     * getAppLibExcTypeFromMapping treats names that have no entry as ERROR.
     */
    enum ExceptionType {
        ERROR, WARNING
    };

//*********************** MAPPINGS ********************
    private static MapWithOption<BusHandledExceptions, Class<? extends BusException>, Object> busExMapping = new MapWithOption<>();
    /**
     * Two registries keyed by the enums further down. busExMapping maps a bus-level name, read
     * from the bean's baseEx field, to a BusException subclass. appLibsExMapping maps the bean's
     * type name to an ApplicationLibrariesException subclass together with an ExceptionType
     * option. Both are filled through the addTo methods, starting with the static block, and the
     * builders read them, so a name missing here ends up as the generic exception.
     */
    private static MapWithOption<AppLibsHandledExceptions, Class<? extends ApplicationLibrariesException>, ExceptionType> appLibsExMapping = new MapWithOption<>();

    static {
        //add Bus exception 
        AppLibExceptionFactory.addToBusExcMapping(BusHandledExceptions.LconStatusError, LConStatusException.class);
        // The bus table gets three entries in all, and buildBusException consults it with the
        // bean's baseEx value. For example, baseEx "LconTimeoutElapsedError" produces an
        // LConTimeoutException. Any other baseEx falls back to the type-name table.
        AppLibExceptionFactory.addToBusExcMapping(BusHandledExceptions.LconTimeoutElapsedError, LConTimeoutException.class);
        AppLibExceptionFactory.addToBusExcMapping(BusHandledExceptions.ReplyTimeoutElapsedError, ReplyTimeoutElapsedException.class);

        // From here the app-lib table is filled with the two-argument form, which records each
        // entry as ERROR. The enum key must match the bean's type string exactly, because toEx
        // relies on valueOf. The class is what buildSimpleEx instantiates through a public
        // constructor taking four Strings.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndexNotFoundException, IndexNotFoundException.class);
        // buildBusException reaches this entry through buildSimpleEx when the baseEx name is none
        // of the three bus entries. Without it, those bus errors would become the plain
        // ApplicationLibrariesException.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.BusException, BusException.class);
        // buildException gives AsyncOpException its own builder, so this class is not instantiated
        // reflectively from here. The entry still matters because buildException reads its
        // ExceptionType after building.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AsyncOpException, AsyncOpException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConnectorCommunicationModeError, ConnectorCommunicationModeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotInPlantException, DeviceNotInPlantException.class);
        // The key and class names differ here: type DeviceNotFoundException produces a
        // DeviceNotFoundInPlantException. A key and its class only have to be registered together;
        // they need not share a name.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotFoundException, DeviceNotFoundInPlantException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConfiguratorException, ConfiguratorException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConfiguratorNotFoundException, ConfiguratorNotFoundException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotInIndexException, DeviceNotInIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownIndexException, UnknownIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownDPTException, UnknownDPTException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.InvalidConfiguratorTypeException, InvalidConfiguratorTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.CommandException, CommandException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ChannelChangedException, ChannelChangedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownCommunicationObjectException, UnknownCommunicationObjectException.class);
        // Two keys share one class: both UnknownCommunicationObjectException and
        // DatapointNotFoundException produce an UnknownCommunicationObjectException. The bean's
        // own type string is still passed as the first constructor argument, so the exception
        // receives the name that was actually sent.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DatapointNotFoundException, UnknownCommunicationObjectException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReadException, ReadException.class);
        // Both this key and AddressAlreadyOnPlantMemoryException go through
        // buildDevicesWithTheSameAddressException. Their classes therefore need a public
        // constructor taking four Strings, a List and an Integer, not just four Strings.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DevicesWithTheSameAddressException, DevicesWithTheSameAddressException.class);
        // buildUnexpectedDeviceException builds this class and looks up a seven-parameter
        // constructor ending in Integer and two DescriptorBean parameters. A class without that
        // exact constructor falls back to the generic exception.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnexpectedDeviceException, UnexpectedDeviceException.class);
        // buildSynchRxException builds this class and requires a public constructor taking four
        // Strings and an Integer.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeDeviceException, SynchronizeDeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemNotFoundException, ItemNotFoundException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemIsNotAListener, ItemIsNotAListenerException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoProcedureInUseException, NoProcedureInUseException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ProxyAlreadyConfiguredException, ProxyAlreadyConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ProxyNotConfiguredException, ProxyNotConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownReplyException, UnknownReplyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WrongKernelProxyException, WrongKernelProxyException.class);
        // Key NoRequestIsPending produces a NoSupervisedInfoIsPendingException. The enum name is
        // what must appear in the bean's type field; the class name can differ.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoRequestIsPending, NoSupervisedInfoIsPendingException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndexException, IndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ChannelInSceneIndexCouldNotBeSetException, ChannelInSceneIndexCouldNotBeSetException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndexNotAllowedException, IndexNotAllowedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownApplicationException, UnknownApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnrolException, EnrolException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AddressAlreadyInUseException, AddressAlreadyInUseException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AddressesMismatchException, AddressesMismatchException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MultipleDevicesInProgrammingMode, MultipleDevicesInProgrammingModeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MultipleDevicesWithSameAddress, MultipleDevicesWithSameAddressException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoDevicesInProgrammingMode, NoDevicesInProgrammingModeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RestoreException, RestoreException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndividualAddressNotAllowedException, IndividualAddressNotAllowedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotRestorableException, DeviceNotRestorableException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DifferentChannelsException, DifferentChannelsException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotResetException, DeviceNotResetException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AddressAlreadyOnPlantMemoryException, AddressAlreadyOnPlantMemoryException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NotTransformableCauseGroupObjectFullException, NotTransformableCauseGroupObjectFullException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MaintainException, MaintainException.class);
        // DeviceToMaintainNotFoundException maps to DeviceNotFoundExceptionInMaintain, another
        // case where the received type name and the Java class name differ.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceToMaintainNotFoundException, DeviceNotFoundExceptionInMaintain.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConvimarInterfacciaComunicatoreMaintainException, ConvimarInterfacciaComunicatoreMaintainException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SceneException, SceneException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WrongIndexException, WrongIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConfigureException, ConfigureException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AreaNotAllowedInApplication, AreaNotAllowedInApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LineNotAllowedInApplication, LineNotAllowedInApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceInWrongAreaOrLineException, DeviceInWrongAreaOrLineException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoSpaceForLinkException, NoSpaceForLinkException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IncompatibleChannelException, IncompatibleChannelException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IncompatibleFunctionalBlockId, IncompatibleFunctionalBlockIdException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SAIDeviceWithNoAddressException, SAIDeviceWithNoAddressException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SAIDeviceWithNoSuitableAddressException, SAIDeviceWithNoSuitableAddressException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SAIDeviceInWrongApplicationException, SAIDeviceInWrongApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FunctionalBlockNotInIndexException, FunctionalBlockNotInIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FunctionalBlockNotConfigurableException, FunctionalBlockNotConfigurableException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SceneIndexCouldNotBeWrittenException, SceneIndexCouldNotBeWrittenException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConvimarTermostatoAlreadyConfiguredException, ConvimarTermostatoAlreadyConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConvimarSensoreCorrenteAlreadyConfiguredException, ConvimarSensoreCorrenteAlreadyConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException, ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.TooManyConvimarSAIInterfacciaRFException, TooManyConvimarSAIInterfacciaRFException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.TooManyConvimarInterfacciaEnOceanException, TooManyConvimarInterfacciaEnOceanException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoFunctionalBlockPartSelectedException, NoFunctionalBlockPartSelectedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SAIDeviceInWrongApplicationException, SAIDeviceInWrongApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceNotRemovableException, DeviceNotRemovableException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FunctionalBlockNotInIndex31Exception, FunctionalBlockNotInIndex31Exception.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeRoutersException, SynchronizeRoutersException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FbTypeAlreadyInIndexException, FbTypeAlreadyInIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReleDINOnFancoilException, ReleDINOnFancoilException.class);
        // buildException constructs this exception directly in
        // buildLoadManagerDeviceFbNotInIndexException, so on that path the entry supplies only the
        // ExceptionType, not the class.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LoadManagerDeviceFbNotInIndexException, LoadManagerDeviceFbNotInIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndexNotAllowedForControlloCarichiException, IndexNotAllowedForControlloCarichiException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LoadManagerDeviceFbNotConfiguredException, LoadManagerDeviceFbNotConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LoadManagerRemoveFromIndexException, LoadManagerRemoveFromIndexException.class);
        // This key and ItemAlreadyInNotCompatibleIndexException are looked up by their dedicated
        // builders. Those builders need a public no-argument constructor followed by setData, not
        // the four-String constructor used elsewhere.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemNotCompatibleWithGroupException, ItemNotCompatibleWithGroupException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemAlreadyInNotCompatibleIndexException, ItemAlreadyInNotCompatibleIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.TermostatoFancoilNotCompatibleWithReleDINOnClimaException, TermostatoFancoilNotCompatibleWithReleDINOnClimaException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.PompaCircolazioneGroupDepthOverflowException, PompaCircolazioneGroupDepthOverflowException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException, LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException.class);
        // The long key maps to a class with an abbreviated name. buildException routes this key
        // and the previous one through buildSimpleEx, exactly like its default branch.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.LoadManagerSecondMisuratorNotConfigurableInMonofaseCauseFirstGestioneLineaMisuraTipoInternaNotComplessivaRisultanteException, LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException.class);

        // None of these audio configure entries has a dedicated case in buildException, so each is
        // built through the default branch with the four-String constructor.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioTxAlreadyInGroupException, AudioTxAlreadyInGroupException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioTxMaxLimitReachedException, AudioTxMaxLimitReachedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioDeviceMaxLimitReachedException, AudioDeviceMaxLimitReachedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioNotAllowedInBackboneException, AudioNotAllowedInBackboneException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioTxAlreadyConfiguredException, AudioTxAlreadyConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WrongDeviceException, WrongDeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DifferentChannelsForEnOceanDeviceException, DifferentChannelsForEnOceanDeviceException.class);

        // SynchronizeException is a separate key from SynchronizeDeviceException, which is
        // registered earlier and has its own address-carrying builder; this one is built through
        // the default branch.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeException, SynchronizeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownEnOceanDeviceTypeException, UnknownEnOceanDeviceTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownEnOceanDeviceChannelException, UnknownEnOceanDeviceChannelException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeEnOceanIndexException, SynchronizeEnOceanIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeRFIndexException, SynchronizeRFIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizeWirelessDevicesException, SynchronizeWirelessDevicesException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SynchronizePinCodeNoKeyboardException, SynchronizePinCodeNoKeyboardException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ValidatorKeyNoBadgeException, ValidatorKeyNoBadgeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoReaderException, NoReaderException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.InvalidKeyTypeException, InvalidKeyTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownReaderDeviceException, UnknownReaderDeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.TooManyValuesException, TooManyValuesException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RemoteControlAlreadySynchronized, RemoteControlAlreadySynchronized.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NotValidChannelForEnOceanReleException, NotValidChannelForEnOceanReleException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WirelessException, WirelessException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownWirelessException, UnknownWirelessException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ProxyException, ProxyException.class);
        // Keys WriteIA_Error, MultipleDevicesError, ReadDD_Error and ReadDD_NoReplyError keep the
        // exact spelling the bean's type string must have, while the classes they produce carry
        // Exception names.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WriteIA_Error, WriteIndividualAddressException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MultipleDevicesError, MultipleDevicesException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReadDD_Error, ReadDeviceDescriptorException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReadDD_NoReplyError, ReadDeviceDescriptorNoReplyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.PropertyFunctionExecuteException, PropertyFunctionExecuteException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DatapointException, DatapointException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GroupObjectFullException, GroupObjectFullException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceException, DeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceChannelException, DeviceChannelException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DPTSensoreCorrenteException, DPTSensoreCorrenteException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceModelNotExistsException, DeviceModelNotExistsException.class);
        // DPTValidationError has its own case in buildException, but that case does the same as
        // the default branch, so this entry behaves like any other four-String mapping.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DPTValidationError, DPTValidationException.class);

        // Gateway errors come as a general GatewayException plus radio, RF and EnOcean families.
        // Each is registered under its own key so that the exact type name selects the specific
        // class rather than the general one.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GatewayException, GatewayException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownWirelessDeviceException, UnknownWirelessDeviceException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RadioGatewayException, RadioGatewayException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RadioGatewayFunctionNotImplementedException, RadioGatewayFunctionNotImplementedException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RFGatewayException, RFGatewayException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.RFGatewayFunctionNotImplementedException, RFGatewayFunctionNotImplementedException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayException, EnOceanGatewayException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayFunctionNotImplementedException, EnOceanGatewayFunctionNotImplementedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayGroupDepthReachedException, EnOceanGatewayGroupDepthReachedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayMemoryErrorException, EnOceanGatewayMemoryErrorException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayMemoryFullException, EnOceanGatewayMemoryFullException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayDeviceAlreadyConfiguredException, EnOceanGatewayDeviceAlreadyConfiguredException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayDeviceOrLinkUnknownException, EnOceanGatewayDeviceOrLinkUnknownException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.EnOceanGatewayCheckResponseException, EnOceanGatewayCheckResponseException.class);

        // Reader, keyboard and IR-module entries are plain mappings built through the default
        // branch. Each class needs the public four-String constructor, or buildAppLibsEx
        // substitutes the generic exception.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReaderInserterDeviceException, ReaderInserterDeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownFunctionTypeException, UnknownFunctionTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownUserTypeException, UnknownUserTypeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoSizeForKeyException, NoSizeForKeyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoSizeForSlaveKeyException, NoSizeForSlaveKeyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoSizeForMasterKeyException, NoSizeForMasterKeyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoOpenDoorKeyException, NoOpenDoorKeyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownReaderType, UnknownReaderType.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoMoreFreeIndexesException, NoMoreFreeIndexesException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MasterKeyMustBeMemorizedOnTransponderException, MasterKeyMustBeMemorizedOnTransponderException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.KeyboardException, KeyboardException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.KeyboardCodeException, KeyboardCodeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.KeyboardFunctionException, KeyboardFunctionException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRModuleException, IRModuleException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRFunctionRefusedException, IRFunctionRefusedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseException, IRInfoResponseException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseProtocolException, IRInfoResponseProtocolException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseChecksumException, IRInfoResponseChecksumException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseOutOfMemoryException, IRInfoResponseOutOfMemoryException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseEmptyMemoryException, IRInfoResponseEmptyMemoryException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseAcquisitionException, IRInfoResponseAcquisitionException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseAcquisitionTimeoutException, IRInfoResponseAcquisitionTimeoutException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseStopCommandException, IRInfoResponseStopCommandException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseMemorizingException, IRInfoResponseMemorizingException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IRInfoResponseGenericException, IRInfoResponseGenericException.class);

        // The generic names Exception, KeyError, ValueError and IndexError map to PythonException,
        // KeyException, ValueException and PythonIndexException. A bean whose type is exactly
        // "KeyError" becomes a KeyException; an unrecognised name becomes UNDEFINED_APPLIB_EX and
        // then the generic exception.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.Exception, PythonException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.KeyError, KeyException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ValueError, ValueException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IndexError, PythonIndexException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MergeException, MergeException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MergeConfiguratorException, MergeConfiguratorException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FileAlreadyExistsException, FileAlreadyExistsException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FileInUseException, FileInUseException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FileNotExistsException, FileNotExistsException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NotValidExtensionException, NotValidExtensionException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.BaseOffsetFullException, BaseOffsetFullException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConfiguratorAddressAlreadyInUseException, ConfiguratorAddressAlreadyInUseException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.IdAlreadyInUseException, IdAlreadyInUseException.class);

        // buildException constructs this exception through a direct constructor call in its
        // dedicated builder, so on that path the entry contributes only its ExceptionType.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceRequiresAnotherOneToBeClonedException, DeviceRequiresAnotherOneToBeClonedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ChannelNotInGroup, ChannelNotInGroup.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemNotCompatible, ItemNotCompatible.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ReadOnlyDatapointException, ReadOnlyDatapointException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WriteOnlyDatapointException, WriteOnlyDatapointException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DPTVimarSceneAddressNotCalculable, DPTVimarSceneAddressNotCalculable.class);
        // This is the only registration in the static block that uses the three-argument form with
        // WARNING. A ChannelNotConfigurableAsSceneListener is therefore returned wrapped in an
        // ApplicationLibrariesWarning, while the neighbouring ItemNotConfigurableAsSceneListener
        // stays an ERROR.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ChannelNotConfigurableAsSceneListener, ChannelNotConfigurableAsSceneListener.class, ExceptionType.WARNING);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemNotConfigurableAsSceneListener, ItemNotConfigurableAsSceneListener.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WrongDPTForIndex, WrongDPTForIndex.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WrongIndexForDPTVimarSceneAddress, WrongIndexForDPTVimarSceneAddress.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GroupNoCompatibleWithIndex, GroupNoCompatibleWithIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemAlreadyConfiguredInsideIncompatibleIndex, ItemAlreadyConfiguredInsideIncompatibleIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NotSceneIndexException, NotSceneIndexException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.Area0NotAllowedByAudioConfigurator, Area0NotAllowedByAudioConfigurator.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AudioCallModuleLimitReachedException, AudioCallModuleLimitReachedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AreaLineDevicesMaxLimitReachedException, AreaLineDevicesMaxLimitReachedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemAlreadyConfiguredInIndex, ItemAlreadyConfiguredInIndex.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoFreeIndexInApplicationException, NoFreeIndexInApplicationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.SAIDevicesMaxLimitReachedException, SAIDevicesMaxLimitReachedException.class);

        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.BymeEnOceanException, BymeEnOceanException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AddressNotFoundInGroupObjectException, AddressNotFoundInGroupObjectException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FunctionalBlockNotPartitionableException, FunctionalBlockNotPartitionableException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ItemException, ItemException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoChannelInItem, NoChannelInItem.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GroupObjectNotFoundException, GroupObjectNotFoundException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceCreateNotFoundException, DeviceCreateNotFoundException.class);

        // Enrol, database, file-related and wireless entries below are ordinary ERROR mappings
        // with no dedicated builder.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DeviceTypeCardinalityLimitReachedInLineException, DeviceTypeCardinalityLimitReachedInLineException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.FullAddressesInLineException, FullAddressesInLineException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.AlreadyOpenedDbException, AlreadyOpenedDbException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DbAdapterNotExistsException, DbAdapterNotExistsException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NoOpenedDbException, NoOpenedDbException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.NotComparableException, NotComparableException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.HttpRequestIpNotAllowedException, HttpRequestIpNotAllowedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.DatabaseVersionIsNewerException, DatabaseVersionIsNewerException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.WirelessDeviceException, WirelessDeviceException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StopOperationException, StopOperationException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.VirtualAudioDeviceException, VirtualAudioDeviceException.class);

        //Connector errors
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.XmlException, XmlException.class);
        // These connector and stack errors are app-lib entries, so the bean's type string selects
        // them. They are not reached through the bus table, which reads baseEx.
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GroupObjectException, GroupObjectException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConnectorAsapError, ConnectorAsapError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConnectorError, ConnectorError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConnectorInvalidServiceError, ConnectorInvalidServiceError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.ConnectorSendMessageError, ConnectorSendMessageError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.MessageError, MessageError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnexpectedMessageError, UnexpectedMessageError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.UnknownAsapMessageError, UnknownAsapMessageError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.GroupAddressNotOpenedException, GroupAddressNotOpenedException.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackBadMessageReceivedError, StackBadMessageReceivedError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackConnectionError, StackConnectionError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackConversionError, StackConversionError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackError, StackError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackMessageMaskError, StackMessageMaskError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackPostMessageError, StackPostMessageError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackSharedMemoryError, StackSharedMemoryError.class);
        AppLibExceptionFactory.addToAppLibExcMapping(AppLibsHandledExceptions.StackWaitMessageTimeoutError, StackWaitMessageTimeoutError.class);

    }//static

    /**
     * buildBusException checks this before calling getBusExcFromMapping. An unmapped name,
     * including UNDEFINED_BUS_EX, then falls back to the type-name path instead of reaching a
     * missing entry.
     */
    static boolean isBusExcMapped(BusHandledExceptions handledExc) {
        return AppLibExceptionFactory.busExMapping.containsKey(handledExc);
    }

    /**
     * Registers a bus-level name. Because the table is static and the method is visible to the
     * whole package, an entry added after class loading affects every factory instance.
     */
    static void addToBusExcMapping(BusHandledExceptions handledExc, Class<? extends BusException> excClass) {
        AppLibExceptionFactory.busExMapping.put(handledExc, excClass);
    }

    /**
     * The callers in this class call isBusExcMapped first, so they never depend on what a missing
     * key returns.
     */
    static Class<? extends BusException> getBusExcFromMapping(BusHandledExceptions handledExc) {
        return AppLibExceptionFactory.busExMapping.get(handledExc);
    }

    /**
     * buildSimpleEx uses this check to choose between the registered class and the generic
     * fallback.
     */
    static boolean isAppLibExcMapped(AppLibsHandledExceptions handledExc) {
        return AppLibExceptionFactory.appLibsExMapping.containsKey(handledExc);
    }

    /**
     * All but one of the static registrations use this two-argument form. It delegates with
     * ExceptionType.ERROR, so an entry can become a warning only through the three-argument
     * overload.
     */
    static void addToAppLibExcMapping(AppLibsHandledExceptions handledExc, Class<? extends ApplicationLibrariesException> excClass) {
        addToAppLibExcMapping(handledExc, excClass, ExceptionType.ERROR);
    }

    /**
     * Stores the class and its severity in a single entry, so a key's class and ExceptionType are
     * always registered together.
     */
    static void addToAppLibExcMapping(AppLibsHandledExceptions handledExc, Class<? extends ApplicationLibrariesException> excClass, ExceptionType type) {
        AppLibExceptionFactory.appLibsExMapping.put(handledExc, excClass, type);
    }

    /**
     * Callers here use the result without a null check. buildSimpleEx guards with
     * isAppLibExcMapped, and the dedicated builders look up keys that the static block registers.
     */
    static Class<? extends ApplicationLibrariesException> getAppLibExcFromMapping(AppLibsHandledExceptions handledExc) {
        return AppLibExceptionFactory.appLibsExMapping.get(handledExc);
    }

    /**
     * Severity lookup that buildException calls after building. The containsKey guard makes
     * unmapped names count as ERROR instead of relying on what getOption returns for a missing
     * key. For example, an unknown type string yields UNDEFINED_APPLIB_EX, this method returns
     * ERROR, and no warning wrapping happens.
     */
    static ExceptionType getAppLibExcTypeFromMapping(AppLibsHandledExceptions handledExc) {
        if (AppLibExceptionFactory.appLibsExMapping.containsKey(handledExc)) {
            return AppLibExceptionFactory.appLibsExMapping.getOption(handledExc);
        } else {
            return ExceptionType.ERROR;
        }

    }

    /**
     * Both this predicate and isAppLibExcTypeWarning go through getAppLibExcTypeFromMapping. An
     * unmapped name therefore reports error as true and warning as false.
     */
    static boolean isAppLibExcTypeError(AppLibsHandledExceptions handledExc) {
        return AppLibExceptionFactory.getAppLibExcTypeFromMapping(handledExc) == ExceptionType.ERROR;
    }

    static boolean isAppLibExcTypeWarning(AppLibsHandledExceptions handledExc) {
        return AppLibExceptionFactory.getAppLibExcTypeFromMapping(handledExc) == ExceptionType.WARNING;
    }

    /**
     * Returns null on every call and reads neither table.
     */
    static Object getOption() {
        return null;
    }

    /**
     * Names the factory recognises in a bean's type field. toEx compares each constant's name
     * exactly, including case, through valueOf. Renaming a constant therefore sends errors with
     * the old name to UNDEFINED_APPLIB_EX and the generic exception.
     */
    enum AppLibsHandledExceptions {
        /**
         * Sentinel that toEx returns for null or unknown names. It is not registered in the static
         * block, so buildSimpleEx builds a plain ApplicationLibrariesException for it and
         * getAppLibExcTypeFromMapping reports ERROR.
         */
        UNDEFINED_APPLIB_EX,
        UnknownIndexException,
        ItemNotFoundException,
        ItemIsNotAListener,
        BusException,
        AsyncOpException,
        ConnectorCommunicationModeError,
        DeviceNotFoundException,
        ConfiguratorException,
        DeviceNotInPlantException,
        IndexNotFoundException,
        ConfiguratorNotFoundException,
        DeviceNotInIndexException,
        UnknownDPTException,
        InvalidConfiguratorTypeException,
        LoadManagerDeviceFbNotInIndexException,
        IndexNotAllowedForControlloCarichiException,
        LoadManagerDeviceFbNotConfiguredException,
        LoadManagerRemoveFromIndexException,
        CommandException,
        ChannelChangedException,
        UnknownCommunicationObjectException,
        DatapointNotFoundException,
        ReadException,
        UnexpectedDeviceException,
        DevicesWithTheSameAddressException,
        SynchronizeDeviceException,
        NoProcedureInUseException,
        ProxyAlreadyConfiguredException,
        ProxyNotConfiguredException,
        UnknownReplyException,
        WrongKernelProxyException,
        NoRequestIsPending,
        IndexException,
        ChannelInSceneIndexCouldNotBeSetException,
        IndexNotAllowedException,
        UnknownApplicationException,
        EnrolException,
        AddressAlreadyInUseException,
        AddressesMismatchException,
        MultipleDevicesInProgrammingMode,
        MultipleDevicesWithSameAddress,
        NoDevicesInProgrammingMode,
        RestoreException,
        IndividualAddressNotAllowedException,
        DeviceNotRestorableException,
        DifferentChannelsException,
        DeviceNotResetException,
        AddressAlreadyOnPlantMemoryException,
        NotTransformableCauseGroupObjectFullException,
        MaintainException,
        DeviceToMaintainNotFoundException,
        ConvimarInterfacciaComunicatoreMaintainException,
        SceneException,
        WrongIndexException,
        ConfigureException,
        AreaNotAllowedInApplication,
        LineNotAllowedInApplication,
        DeviceInWrongAreaOrLineException,
        NoSpaceForLinkException,
        IncompatibleChannelException,
        IncompatibleFunctionalBlockId,
        SAIDeviceWithNoAddressException,
        SAIDeviceWithNoSuitableAddressException,
        SAIDeviceInWrongApplicationException,
        FunctionalBlockNotInIndexException,
        FunctionalBlockNotConfigurableException,
        SceneIndexCouldNotBeWrittenException,
        ConvimarTermostatoAlreadyConfiguredException,
        ConvimarSensoreCorrenteAlreadyConfiguredException,
        ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException,
        TooManyConvimarSAIInterfacciaRFException,
        TooManyConvimarInterfacciaEnOceanException,
        NoFunctionalBlockPartSelectedException,
        DeviceNotRemovableException,
        FunctionalBlockNotInIndex31Exception,
        SynchronizeRoutersException,
        FbTypeAlreadyInIndexException,
        ReleDINOnFancoilException,
        ItemNotCompatibleWithGroupException,
        LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException,
        LoadManagerSecondMisuratorNotConfigurableInMonofaseCauseFirstGestioneLineaMisuraTipoInternaNotComplessivaRisultanteException,
        ItemAlreadyInNotCompatibleIndexException,
        TermostatoFancoilNotCompatibleWithReleDINOnClimaException,
        PompaCircolazioneGroupDepthOverflowException,
        AudioTxAlreadyInGroupException,
        AudioTxMaxLimitReachedException,
        AudioDeviceMaxLimitReachedException,
        AudioNotAllowedInBackboneException,
        AudioTxAlreadyConfiguredException,
        WrongDeviceException,
        SynchronizeException,
        DifferentChannelsForEnOceanDeviceException,
        UnknownEnOceanDeviceTypeException,
        UnknownEnOceanDeviceChannelException,
        SynchronizeEnOceanIndexException,
        SynchronizeRFIndexException,
        SynchronizeWirelessDevicesException,
        SynchronizePinCodeNoKeyboardException,
        ValidatorKeyNoBadgeException,
        NoReaderException,
        InvalidKeyTypeException,
        UnknownReaderDeviceException,
        TooManyValuesException,
        RemoteControlAlreadySynchronized,
        NotValidChannelForEnOceanReleException,
        WirelessException,
        UnknownWirelessException,
        ProxyException,
        WriteIA_Error,
        MultipleDevicesError,
        ReadDD_Error,
        ReadDD_NoReplyError,
        PropertyFunctionExecuteException,
        DatapointException,
        GroupObjectFullException,
        DeviceException,
        DeviceChannelException,
        DPTSensoreCorrenteException,
        DeviceModelNotExistsException,
        DPTValidationError,
        GatewayException,
        UnknownWirelessDeviceException,
        RadioGatewayException,
        RadioGatewayFunctionNotImplementedException,
        RFGatewayException,
        RFGatewayFunctionNotImplementedException,
        EnOceanGatewayException,
        EnOceanGatewayFunctionNotImplementedException,
        EnOceanGatewayGroupDepthReachedException,
        EnOceanGatewayMemoryErrorException,
        EnOceanGatewayMemoryFullException,
        EnOceanGatewayDeviceAlreadyConfiguredException,
        EnOceanGatewayDeviceOrLinkUnknownException,
        EnOceanGatewayCheckResponseException,
        ReaderInserterDeviceException,
        UnknownFunctionTypeException,
        UnknownUserTypeException,
        NoSizeForKeyException,
        NoSizeForSlaveKeyException,
        NoSizeForMasterKeyException,
        NoOpenDoorKeyException,
        UnknownReaderType,
        NoMoreFreeIndexesException,
        MasterKeyMustBeMemorizedOnTransponderException,
        KeyboardException,
        KeyboardCodeException,
        KeyboardFunctionException,
        IRModuleException,
        IRFunctionRefusedException,
        IRInfoResponseException,
        IRInfoResponseProtocolException,
        IRInfoResponseChecksumException,
        IRInfoResponseOutOfMemoryException,
        IRInfoResponseEmptyMemoryException,
        IRInfoResponseAcquisitionException,
        IRInfoResponseAcquisitionTimeoutException,
        IRInfoResponseStopCommandException,
        IRInfoResponseMemorizingException,
        IRInfoResponseGenericException,
        /**
         * This constant is named Exception, yet the catch clause in toEx still catches
         * java.lang.Exception. A catch parameter's type is resolved as a type name, while enum
         * constants are fields, so the two never clash.
         */
        Exception,
        KeyError,
        ValueError,
        IndexError,
        MergeException,
        MergeConfiguratorException,
        FileAlreadyExistsException,
        FileInUseException,
        FileNotExistsException,
        NotValidExtensionException,
        BaseOffsetFullException,
        ConfiguratorAddressAlreadyInUseException,
        IdAlreadyInUseException,
        DeviceRequiresAnotherOneToBeClonedException,
        ChannelNotInGroup,
        ItemNotCompatible,
        ReadOnlyDatapointException,
        WriteOnlyDatapointException,
        DPTVimarSceneAddressNotCalculable,
        ChannelNotConfigurableAsSceneListener,
        ItemNotConfigurableAsSceneListener,
        WrongDPTForIndex,
        WrongIndexForDPTVimarSceneAddress,
        GroupNoCompatibleWithIndex,
        ItemAlreadyConfiguredInsideIncompatibleIndex,
        NotSceneIndexException,
        Area0NotAllowedByAudioConfigurator,
        AudioCallModuleLimitReachedException,
        AreaLineDevicesMaxLimitReachedException,
        ItemAlreadyConfiguredInIndex,
        NoFreeIndexInApplicationException,
        SAIDevicesMaxLimitReachedException,
        BymeEnOceanException,
        AddressNotFoundInGroupObjectException,
        FunctionalBlockNotPartitionableException,
        ItemException,
        NoChannelInItem,
        GroupObjectNotFoundException,
        DeviceCreateNotFoundException,
        DeviceTypeCardinalityLimitReachedInLineException,
        FullAddressesInLineException,
        NotComparableException,
        AlreadyOpenedDbException,
        DbAdapterNotExistsException,
        DatabaseVersionIsNewerException,
        NoOpenedDbException,
        HttpRequestIpNotAllowedException,
        WirelessDeviceException,
        StopOperationException,
        VirtualAudioDeviceException,
        XmlException,
        GroupObjectException,
        ConnectorAsapError,
        ConnectorError,
        ConnectorInvalidServiceError,
        ConnectorSendMessageError,
        MessageError,
        UnexpectedMessageError,
        UnknownAsapMessageError,
        GroupAddressNotOpenedException,
        StackBadMessageReceivedError,
        StackConnectionError,
        StackConversionError,
        StackError,
        StackMessageMaskError,
        StackPostMessageError,
        StackSharedMemoryError,
        StackWaitMessageTimeoutError;

        /**
         * Converts a received type string into a constant. valueOf throws for a null name or one
         * that matches no constant; both cases are caught and return UNDEFINED_APPLIB_EX. For
         * example, toEx("ReadException") gives ReadException, while toEx("readexception") or
         * toEx(null) gives the sentinel.
         */
        public static AppLibsHandledExceptions toEx(String name) {
            try {
                return valueOf(name);
            } catch (Exception ex) {
                return UNDEFINED_APPLIB_EX;
            }
        }
    }

    /**
     * Names of bus-level errors that buildBusException reads from the bean's baseEx field. The
     * static block registers each of the three real constants.
     */
    enum BusHandledExceptions {
        UNDEFINED_BUS_EX,
        LconStatusError,
        LconTimeoutElapsedError,
        ReplyTimeoutElapsedError;

        /**
         * Same lenient conversion as the app-lib toEx. It returns UNDEFINED_BUS_EX for null or
         * unknown names, and isBusExcMapped then reports that constant as unmapped.
         */
        public static BusHandledExceptions toEx(String name) {
            try {
                return valueOf(name);
            } catch (Exception ex) {
                return UNDEFINED_BUS_EX;
            }
        }
    }

//*********************** BUILDING METHODS **********************************
    ApplicationLibrariesException buildException(RestErrorBean errorBean) {
        // Entry point. The bean's type string chooses the builder. A null type or an unknown name
        // becomes UNDEFINED_APPLIB_EX through toEx, reaches the default branch, and yields a
        // generic exception that still carries the bean's fields. The bean itself must be
        // non-null, since getType is called on it first.
        String type = errorBean.getType();
        // Starts as ERROR and is overwritten in every branch except BusException. Bus errors are
        // therefore returned unwrapped whatever the table says for BusException.
        ExceptionType exceptionType = ExceptionType.ERROR;
        AppLibsHandledExceptions appLibsExcName = AppLibsHandledExceptions.toEx(type);
        ApplicationLibrariesException ex;
        // toEx never returns null, so the enum switch cannot fail on a null value, and
        // unrecognised names land in default.
        switch (appLibsExcName) {
            case BusException:
                ex = buildBusException(errorBean);
                break;
            case AsyncOpException:
                ex = buildAsyncOpException(errorBean);
                // AsyncOpException is registered as ERROR, so this assignment leaves the built
                // AsyncOpException unwrapped as long as that registration is unchanged.
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case DevicesWithTheSameAddressException:
            case AddressAlreadyOnPlantMemoryException:
                // Two keys share one builder because both classes take a device-name list and an
                // address. appLibsExcName is passed along so that the builder looks up the class
                // registered for the key actually received.
                ex = buildDevicesWithTheSameAddressException(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case UnexpectedDeviceException:
                ex = buildUnexpectedDeviceException(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            // This case and the two load-manager cases further down do the same as the default
            // branch.
            case DPTValidationError:
                ex = buildSimpleEx(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case SynchronizeDeviceException:
                ex = buildSynchRxException(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            // This case and the clone case below use builders that call a constructor directly
            // instead of using the table's class. The table still decides the severity through the
            // following assignment.
            case LoadManagerDeviceFbNotInIndexException:
                ex = buildLoadManagerDeviceFbNotInIndexException(errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case DeviceRequiresAnotherOneToBeClonedException:
                ex = buildDeviceRequiresAnotherOneToBeClonedException(errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            // Both item-compatibility builders use a no-argument constructor plus setData. Unlike
            // the other dedicated builders, they return the generic exception when the payload
            // cannot be parsed, rather than filling in defaults.
            case ItemNotCompatibleWithGroupException:
                ex = buildItemNotCompatibleWithGroupException(errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case ItemAlreadyInNotCompatibleIndexException:
                ex = buildItemAlreadyInNotCompatibleIndexException(errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException:
                ex = buildSimpleEx(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
            case LoadManagerSecondMisuratorNotConfigurableInMonofaseCauseFirstGestioneLineaMisuraTipoInternaNotComplessivaRisultanteException:
                ex = buildSimpleEx(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;

            default:
                ex = buildSimpleEx(appLibsExcName, errorBean);
                exceptionType = getAppLibExcTypeFromMapping(appLibsExcName);
                break;
        }
        // Wrapping happens last, after any builder fallback, so if a WARNING key's class could not
        // be built, the generic exception is wrapped instead. Example: type
        // "ChannelNotConfigurableAsSceneListener" takes the default branch, is built reflectively,
        // finds WARNING here and comes back as an ApplicationLibrariesWarning around it.
        if (exceptionType == ExceptionType.WARNING) {
            ex = buildApplicationLibraryWarning(ex);
        }
        return ex;
    }

    /**
     * Builds the clone-dependency exception from the bean plus a JSON payload with an address and
     * a name. Defaults are prepared before parsing, so a missing or unparsable payload still
     * yields this specific exception rather than the generic one.
     */
    protected ApplicationLibrariesException buildDeviceRequiresAnotherOneToBeClonedException(RestErrorBean errorBean) {
        String data = errorBean.getData();
        // The defaults are name "unknown device" and address -1. These values reach the exception
        // whenever the data is null or the conversion throws.
        DeviceRequiresAnotherOneToBeClonedExceptionData errorData = this.defaultDeviceRequiresAnotherOneToBeClonedExceptionData();

        // A null payload skips parsing entirely. A non-null one replaces the defaults only when
        // conversion completes without throwing.
        if (data != null) {
            try {
                errorData = RestUtil.getInstance().convertStringToJsonObject(errorBean.getData(), DeviceRequiresAnotherOneToBeClonedExceptionData.class);
            } catch (Exception ex) {
                // The failure is logged together with its cause and then ignored, leaving the
                // defaults in errorData.
                LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building DeviceRequiresAnotherOneToBeClonedExceptionData.", ex);
            }
        }
        // A direct constructor call, so the compiler checks the six-argument signature instead of
        // reflection checking it at run time. The arguments are type, message, base exception,
        // trace, address and name, in that order.
        return new DeviceRequiresAnotherOneToBeClonedException(errorBean.getType(), errorBean.getMsg(), errorBean.getBaseEx(), errorBean.getTrace(), errorData.getAddress(), errorData.getName());
    }

    /**
     * A new default object is created on every call, so no instance is shared between exceptions
     * built by different calls.
     */
    private DeviceRequiresAnotherOneToBeClonedExceptionData defaultDeviceRequiresAnotherOneToBeClonedExceptionData() {
        DeviceRequiresAnotherOneToBeClonedExceptionData data = new DeviceRequiresAnotherOneToBeClonedExceptionData();
        data.setName("unknown device");
        data.setAddress(-1);
        return data;
    }

    /**
     * RestUtil's JSON conversion fills this class with the clone payload. It offers a public
     * no-argument constructor plus getters and setters for the address and the name.
     */
    private static final class DeviceRequiresAnotherOneToBeClonedExceptionData {

        private int address;
        private String name;

        public DeviceRequiresAnotherOneToBeClonedExceptionData() {
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

//------------------------------LOAD MANAGER EXCEPTION----------------------------------
    protected LoadManagerDeviceFbNotInIndexException buildLoadManagerDeviceFbNotInIndexException(RestErrorBean errorBean) {
        // Same default-then-parse pattern as the clone builder, for a payload that carries only an
        // address. On a null payload or a parse failure, the address passed on is -1.
        String data = errorBean.getData();
        LoadManagerDeviceFbNotInIndexExceptionData errorData = this.defaultLoadManagerDeviceFbNotInIndexExceptionData();

        if (data != null) {
            try {
                errorData = RestUtil.getInstance().convertStringToJsonObject(errorBean.getData(), LoadManagerDeviceFbNotInIndexExceptionData.class);
            } catch (Exception ex) {
                // This log call passes no throwable, so only the message is recorded, not the
                // conversion error's stack trace.
                LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building LoadManagerDeviceFbNotInIndexExceptionData.");
            }
        }
        // Direct constructor call with type, message, base exception, trace and either the parsed
        // or the default address.
        return new LoadManagerDeviceFbNotInIndexException(errorBean.getType(), errorBean.getMsg(), errorBean.getBaseEx(), errorBean.getTrace(), errorData.getAddress());
    }

    private LoadManagerDeviceFbNotInIndexExceptionData defaultLoadManagerDeviceFbNotInIndexExceptionData() {
        LoadManagerDeviceFbNotInIndexExceptionData defaultData = new LoadManagerDeviceFbNotInIndexExceptionData();
        defaultData.setAddress(-1);
        return defaultData;
    }

    /**
     * RestUtil's JSON conversion fills this class with the load-manager payload, which holds only
     * the device address.
     */
    private static final class LoadManagerDeviceFbNotInIndexExceptionData {

        private int address;

        public LoadManagerDeviceFbNotInIndexExceptionData() {
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }
    }

    /**
     * Generic path for names without dedicated handling. A mapped name is instantiated through
     * buildAppLibsEx; anything else, including UNDEFINED_APPLIB_EX, becomes the plain base
     * exception. The static table helpers are called through this, which still resolves to the
     * static methods.
     */
    protected ApplicationLibrariesException buildSimpleEx(AppLibsHandledExceptions appLibsExcName, RestErrorBean restErrorBean) {
        ApplicationLibrariesException exc;
        if (this.isAppLibExcMapped(appLibsExcName)) {//app exc
            // The raw Class lets the value go straight to buildAppLibsEx. The cast to
            // ApplicationLibrariesException happens only after construction there.
            Class appLibsExcClass = this.getAppLibExcFromMapping(appLibsExcName);
            exc = buildAppLibsEx(appLibsExcClass, restErrorBean);
        } else {//check generic
            exc = this.buildGenericAppLibsExc(restErrorBean);
        }
        return exc;
    }

    /**
     * Reflective construction shared by buildSimpleEx and buildBusException. getConstructor finds
     * only a public constructor whose parameter types are exactly four Strings. The bean's type,
     * message, base exception and trace are passed in that order.
     */
    protected ApplicationLibrariesException buildAppLibsEx(Class excClass, RestErrorBean restErrorBean) {
        ApplicationLibrariesException exc;
        try {
            Constructor constructor = excClass.getConstructor(String.class, String.class, String.class, String.class);
            // Failures are handled by the catch below and replaced by the generic exception. These
            // include a missing constructor, an exception thrown inside the constructor (which
            // reflection wraps) and a failed cast. Because of that, a class lacking the
            // constructor makes this method substitute rather than throw.
            exc = (ApplicationLibrariesException) constructor.newInstance(
                    restErrorBean.getType(),
                    restErrorBean.getMsg(),
                    restErrorBean.getBaseEx(),
                    restErrorBean.getTrace());
        } catch (Exception e) {
            // Logs the class name and the cause at INFO before falling back.
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            exc = buildGenericAppLibsExc(restErrorBean);
        }
        return exc;
    }

    /**
     * Last-resort exception built from the same four bean fields, so the type name and message
     * survive even when no specific class could be made.
     */
    protected ApplicationLibrariesException buildGenericAppLibsExc(RestErrorBean restErr) {
        return new ApplicationLibrariesException(restErr.getType(), restErr.getMsg(), restErr.getBaseEx(), restErr.getTrace());
    }

    /**
     * Bus errors are dispatched on the bean's baseEx field rather than its type. A registered bus
     * name selects one of the three BusException subclasses; anything else goes through the type
     * name.
     */
    protected ApplicationLibrariesException buildBusException(RestErrorBean restErrorBean) {
        String baseExcName = restErrorBean.getBaseEx();
        String appLibsExcName = restErrorBean.getType();
        // Example: type "BusException" with baseEx "ReplyTimeoutElapsedError" yields a
        // ReplyTimeoutElapsedException. With any other baseEx, toEx gives UNDEFINED_BUS_EX, which
        // is unmapped, so buildSimpleEx turns type "BusException" into a BusException.
        BusHandledExceptions excBusName = BusHandledExceptions.toEx(baseExcName);
        ApplicationLibrariesException exc;
        //check mapping
        if (this.isBusExcMapped(excBusName)) {//bus exc with special management
            Class excBusClass = this.getBusExcFromMapping(excBusName);

            // Uses the same four-String reflective construction as the app-lib classes, so each
            // mapped BusException subclass needs that public constructor.
            exc = buildAppLibsEx(excBusClass, restErrorBean);
        } else {//as simple Exception
            // The type string is converted by toEx here. When this method is reached from
            // buildException, that type is BusException, which is registered to
            // BusException.class, so unmatched bus errors still come back as a BusException.
            exc = this.buildSimpleEx(AppLibsHandledExceptions.toEx(appLibsExcName), restErrorBean);

        }
        return exc;
    }

    /**
     * Builds two objects. The inner ApplicationLibrariesException keeps the bean's type, base
     * exception and trace with a prefixed message. The AsyncOpException receives the unprefixed
     * message together with that inner exception. Example: message "timeout" gives the inner
     * message "RestRequest Fail.", a line break, then "Msg:timeout", while the outer message stays
     * "timeout".
     */
    protected ApplicationLibrariesException buildAsyncOpException(RestErrorBean restErrorBean) {
        String msg = "RestRequest Fail.\nMsg:" + restErrorBean.getMsg();
        ApplicationLibrariesException internEx = new ApplicationLibrariesException(restErrorBean.getType(), msg, restErrorBean.getBaseEx(), restErrorBean.getTrace());
        return new AsyncOpException(restErrorBean.getMsg(), internEx);
    }

//*************** REST EXTRA classes *********************
    private static class SameAddressData {

        /**
         * RestUtil's conversion fills this class with the same-address payload: the names of the
         * devices involved and their shared address. The field initialisers give a null name list
         * and address -1.
         */
        public SameAddressData() {
        }

        public List<String> m_deviceNames = null;
        public int m_address = -1;
    }

    /**
     * RestUtil's conversion fills this class for UnexpectedDeviceException: an address plus two
     * descriptors. m_address is an Integer, the same type as the parameter that
     * buildUnexpectedDeviceException requests by reflection.
     */
    private static class UnexpectedDeviceData {

        public UnexpectedDeviceData() {

        }

        public Integer m_address = -1;
        public DescriptorBean m_busDescriptor = null;
        public DescriptorBean m_memoryDescriptor = null;

    }

    /**
     * Both item-compatibility builders read this payload: device address, functional-block id,
     * index and name. The numbers are initialised to -1 and the name to the empty string.
     */
    private static class ItemNotCompatibleData {

        public int m_address = -1;
        public int m_fbid = -1;
        public int m_index = -1;
        public String m_name = "";

    }

    /**
     * The mapped class is looked up before the try so that the catch can log its name. The method
     * then parses the payload, creates the exception through its public no-argument constructor
     * and fills it with setData. The setData arguments are type, message, base exception, trace,
     * name, address, fbid and index.
     */
    protected ApplicationLibrariesException buildItemNotCompatibleWithGroupException(RestErrorBean restErrorBean) {
        RestUtil restUtil = RestUtil.getInstance();
        ItemNotCompatibleData data;
        ItemNotCompatibleWithGroupException exc;
        Class excClass = this.getAppLibExcFromMapping(AppLibsHandledExceptions.ItemNotCompatibleWithGroupException);
        try {
            // There is no default payload here. A conversion that throws, or a null result that
            // makes data.m_name throw NullPointerException, sends control to the catch and returns
            // the generic exception.
            data = restUtil.convertStringToJsonObject(restErrorBean.getData(), ItemNotCompatibleData.class);
            Constructor constructor = excClass.getConstructor();
            exc = (ItemNotCompatibleWithGroupException) constructor.newInstance();
            exc.setData(restErrorBean.getType(), restErrorBean.getMsg(), restErrorBean.getBaseEx(), restErrorBean.getTrace(), data.m_name, data.m_address, data.m_fbid, data.m_index);
        } catch (Exception e) {
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            // Returning from the catch means exc is read below only after the specific exception
            // has been fully built and filled.
            return buildGenericAppLibsExc(restErrorBean);
        }
        return exc;
    }

    /**
     * Same steps as buildItemNotCompatibleWithGroupException and the same ItemNotCompatibleData
     * payload, but it looks up and casts to ItemAlreadyInNotCompatibleIndexException.
     */
    protected ApplicationLibrariesException buildItemAlreadyInNotCompatibleIndexException(RestErrorBean restErrorBean) {
        RestUtil restUtil = RestUtil.getInstance();
        ItemNotCompatibleData data;
        ItemAlreadyInNotCompatibleIndexException exc;
        Class excClass = this.getAppLibExcFromMapping(AppLibsHandledExceptions.ItemAlreadyInNotCompatibleIndexException);
        try {
            data = restUtil.convertStringToJsonObject(restErrorBean.getData(), ItemNotCompatibleData.class);
            Constructor constructor = excClass.getConstructor();
            exc = (ItemAlreadyInNotCompatibleIndexException) constructor.newInstance();
            exc.setData(restErrorBean.getType(), restErrorBean.getMsg(), restErrorBean.getBaseEx(), restErrorBean.getTrace(), data.m_name, data.m_address, data.m_fbid, data.m_index);
        } catch (Exception e) {
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            return buildGenericAppLibsExc(restErrorBean);
        }
        return exc;
    }

    /**
     * Builds the class registered under appLibsExcName with an address and two descriptors taken
     * from the payload. When the payload is null or cannot be parsed, a fixed default JSON string
     * is parsed in its place, so the specific class can still be built.
     */
    protected ApplicationLibrariesException buildUnexpectedDeviceException(AppLibsHandledExceptions appLibsExcName, RestErrorBean restErrorBean) {
        RestUtil restUtil = RestUtil.getInstance();
        UnexpectedDeviceData unexpectedDeviceData = null;
        //default machinery data
        String jsonDef = "{\"address\": 255, \"memoryDescriptor\": null, \"busDescriptor\": null}";

        // A null payload is not handed to the converter; the default string is parsed directly.
        if (restErrorBean.getData() != null) {
            try {
                unexpectedDeviceData = restUtil.convertStringToJsonObject(restErrorBean.getData(), UnexpectedDeviceData.class);
            } catch (Exception ex) {
                //build default
                LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building UnexpectedDeviceData.");
                try {
                    // Second-level fallback. If even the default string fails to parse,
                    // unexpectedDeviceData stays null.
                    unexpectedDeviceData = restUtil.convertStringToJsonObject(jsonDef, UnexpectedDeviceData.class);
                } catch (Exception ex1) {
                    LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building default values on UnexpectedDeviceData.");
                }
            }
        } else {
            try {
                unexpectedDeviceData = restUtil.convertStringToJsonObject(jsonDef, UnexpectedDeviceData.class);
            } catch (Exception ex) {
                LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building default values on UnexpectedDeviceData.");
            }
        }
        //specific exc
        Class excClass = this.getAppLibExcFromMapping(appLibsExcName);
        // If unexpectedDeviceData is null, reading its fields in the newInstance arguments throws
        // NullPointerException inside the try, and the catch turns that into the generic
        // exception. The descriptors are passed in the order memory descriptor, then bus
        // descriptor.
        ApplicationLibrariesException exc;
        try {
            // getConstructor needs exact parameter types: four Strings, an Integer and two
            // DescriptorBeans. A class whose constructor takes int instead of Integer would not be
            // found and would fall back to the generic exception.
            Constructor constructor = excClass.getConstructor(String.class, String.class, String.class, String.class, Integer.class, DescriptorBean.class, DescriptorBean.class);
            exc = (ApplicationLibrariesException) constructor.newInstance(
                    restErrorBean.getType(),
                    restErrorBean.getMsg(),
                    restErrorBean.getBaseEx(),
                    restErrorBean.getTrace(),
                    unexpectedDeviceData.m_address,
                    unexpectedDeviceData.m_memoryDescriptor,
                    unexpectedDeviceData.m_busDescriptor);
        } catch (Exception e) {
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            exc = buildGenericAppLibsExc(restErrorBean);
        }
        return exc;
    }

    /**
     * Builds the same-address exceptions from a payload holding device names and an address.
     * Unlike buildUnexpectedDeviceException, there is no null check: the data string always goes
     * to the converter. If that conversion throws, a default string with an empty name list is
     * parsed instead.
     */
    protected ApplicationLibrariesException buildDevicesWithTheSameAddressException(AppLibsHandledExceptions appLibsExcName, RestErrorBean restErrorBean) {
        RestUtil restUtil = RestUtil.getInstance();
        SameAddressData sameAddressData = null;
        try {
            sameAddressData = restUtil.convertStringToJsonObject(restErrorBean.getData(), SameAddressData.class);
        } catch (Exception ex) {
            //build default
            LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building DevicesWithTheSameAddressException.");
            // Fallback text used only after the payload failed to parse. It holds this address
            // value and an empty device-name list.
            String jsonDef = "{\"address\": 255, \"deviceNames\": []}";
            try {
                // If this parse also throws, sameAddressData remains null.
                sameAddressData = restUtil.convertStringToJsonObject(jsonDef, SameAddressData.class);
            } catch (Exception ex1) {
                LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building default values on DevicesWithTheSameAddressException.");
            }
        }
        //exc
        Class excClass = this.getAppLibExcFromMapping(appLibsExcName);
        // A null sameAddressData makes the argument reads below throw inside the try, so the
        // result becomes the generic exception. That happens after two failed parses, or when the
        // converter returns null without throwing.
        ApplicationLibrariesException exc;
        try {
            // The class must declare exactly four Strings, a List and an Integer. The int field
            // m_address is boxed to Integer when passed to newInstance, which is why the lookup
            // names Integer.class.
            Constructor constructor = excClass.getConstructor(String.class, String.class, String.class, String.class, List.class, Integer.class);
            exc = (ApplicationLibrariesException) constructor.newInstance(
                    restErrorBean.getType(),
                    restErrorBean.getMsg(),
                    restErrorBean.getBaseEx(),
                    restErrorBean.getTrace(),
                    sameAddressData.m_deviceNames,
                    sameAddressData.m_address);
        } catch (Exception e) {
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            exc = buildGenericAppLibsExc(restErrorBean);
        }
        return exc;

    }

    /**
     * Builds the synchronisation exception, whose payload is a bare integer address. Any
     * conversion failure sets the address to -1, including a null result whose intValue() throws,
     * and the build continues with the specific class.
     */
    protected ApplicationLibrariesException buildSynchRxException(AppLibsHandledExceptions appLibsExcName, RestErrorBean restErrorBean) {
        RestUtil restUtil = RestUtil.getInstance();
        int address;
        try {
            address = restUtil.convertStringToJsonObject(restErrorBean.getData(), Integer.class).intValue();
        } catch (Exception ex) {
            //build default
            address = -1;
            LOG.log(Level.INFO, "AppLibExceptionFactory: json parse error building DevicesWithTheSameAddressException.");
        }
        //exc
        Class excClass = this.getAppLibExcFromMapping(appLibsExcName);
        // Looks up a public constructor taking four Strings and an Integer; the primitive address
        // is boxed when passed. If the lookup or the construction fails, the generic exception is
        // returned.
        ApplicationLibrariesException exc;
        try {
            Constructor constructor = excClass.getConstructor(String.class, String.class, String.class, String.class, Integer.class);
            exc = (ApplicationLibrariesException) constructor.newInstance(
                    restErrorBean.getType(),
                    restErrorBean.getMsg(),
                    restErrorBean.getBaseEx(),
                    restErrorBean.getTrace(),
                    address);
        } catch (Exception e) {
            LOG.log(Level.INFO, "AppLibExceptionFactory: error creating specific ApplicationLibraryException with name \"" + excClass.getName() + "\"; a generic one created;  - ", e);
            exc = buildGenericAppLibsExc(restErrorBean);
        }
        return exc;

    }

    /**
     * Wraps rather than replaces: the built exception, specific or generic, is handed to
     * ApplicationLibrariesWarning. That warning is itself an ApplicationLibrariesException, so
     * buildException can return it unchanged.
     */
    private ApplicationLibrariesException buildApplicationLibraryWarning(ApplicationLibrariesException ex) {
        return new ApplicationLibrariesWarning(ex);
    }
}
