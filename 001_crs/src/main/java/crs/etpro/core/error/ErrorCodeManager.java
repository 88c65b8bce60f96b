/*
 * Assigns a fixed integer code to each listed exception class, and to some classes from the model
 * warning package, so that a caught Throwable can be turned into a number. A static initializer
 * fills one shared LinkedHashMap from Class to Integer when the class is first loaded, and both
 * getErrorCode overloads only read that map. The Throwable overload takes the object's runtime
 * class and passes it to the Class overload, which does an exact-key lookup. Any class that is not
 * itself a key, including a subclass of a mapped class, comes back as -1 after an INFO log entry.
 * Every stored code is positive, the codes have gaps, and a few of them are shared by two classes.
 */
package crs.etpro.core.error;

import crs.etpro.applicationlibraries.CommunicationException;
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
import crs.etpro.applicationlibraries.exceptions.configurator.CannotUpdatedDeviceException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorAddressAlreadyInUseException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.DeviceNotInIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.DeviceNotInPlantException;
import crs.etpro.applicationlibraries.exceptions.configurator.IdAlreadyInUseException;
import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotAllowedForControlloCarichiException;
import crs.etpro.applicationlibraries.exceptions.configurator.InvalidConfiguratorTypeException;
import crs.etpro.applicationlibraries.exceptions.configurator.ItemAlreadyConfiguredInIndex;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotConfiguredException;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotInIndexException;
import crs.etpro.applicationlibraries.exceptions.configurator.NoCancCentraleTouchException;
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
import crs.etpro.audio.controllers.InvalidFrequencyException;
import crs.etpro.core.model.MasterReceiverNotRemovableException;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.MasterOnlyNotRemovableException;
import crs.etpro.model.ModelException;
import crs.etpro.model.NotAvailableBusException;
import crs.etpro.model.OfflineApplicationLibrariesException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.PlantNotFoundException;
import crs.etpro.model.UnexpectedBusCommModeException;
import crs.etpro.model.knx.APlantAlreadyLoadedException;
import crs.etpro.model.knx.ConcurrentPlantInitException;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.AsyncOpException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.peculiardevices.audio.DeviceNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.IndexNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.InvalidReceiversGroupModelException;
import crs.etpro.model.warning.DeviceNotFoundInPlantWarningBean;
import crs.etpro.model.warning.FbDoesNotExistWarningBean;
import crs.etpro.model.warning.FbNotCompatibleWithGroupWarningBean;
import crs.etpro.model.warning.FbTypeAlreadyInIndexWarningBean;
import crs.etpro.model.warning.ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean;
import crs.etpro.model.warning.NoSpaceForLinkWarningBean;
import crs.etpro.model.warning.RouterSynchronizationWarningBean;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Has no instance fields, so every instance reads the same static map and all instances return the
 * same codes; creating several of them changes nothing.
 */
public class ErrorCodeManager implements IErrorCodeManager {

    /**
     * The key is the exact Class object and the value is the code returned to callers. The raw
     * Class type lets non-Throwable classes be keys too, which the warning bean entries near the
     * end rely on. LinkedHashMap keeps the position of a key's first put; lookups never depend on
     * that order, and only code that iterates the map would see it. The field is neither private
     * nor final, so any class in this package can put into it, and such a change reaches every
     * caller because there is one map per loaded class.
     */
    static Map<Class, Integer> m_ExceptionCodeMapping = new LinkedHashMap<>();

    /**
     * A java.util.logging logger that is written to only when a lookup misses, always at
     * Level.INFO. With the default logging configuration, INFO records are printed, so each miss
     * shows up in the console output.
     */
    static Logger LOGGER = Logger.getLogger("ErrorCodeManager");

    static {
        // Always 0, so every entry written as status + N stores plain N. For example,
        // SynchronizeException gets 0 + 86 = 86. Only the entries that use status would move if
        // this value changed, while the literal ones such as 123, 152 or 183 would stay put. The
        // two sets could then overlap: with 100 here, 110 + 100 = 210 would match the literal 210
        // given to DeviceRequiresAnotherOneToBeClonedException.
        final int status = 0;

        // Codes start at 1 and no entry stores 0 or a negative number, so a real lookup never
        // returns 0, and -1 stays free to mean that no code was found.
        m_ExceptionCodeMapping.put(ModelException.class, 1);
        m_ExceptionCodeMapping.put(ApplicationLibrariesException.class, 2);
        m_ExceptionCodeMapping.put(DeviceNotFoundException.class, 3);
        m_ExceptionCodeMapping.put(NotAvailableBusException.class, 4);
        m_ExceptionCodeMapping.put(OfflineApplicationLibrariesException.class, 5);
        m_ExceptionCodeMapping.put(PersistenceException.class, 6);
        m_ExceptionCodeMapping.put(PlantNotFoundException.class, 7);
        m_ExceptionCodeMapping.put(UnexpectedBusCommModeException.class, 8);
        // CommunicationException comes from the root applicationlibraries package rather than from
        // the model package like the eight entries above it, yet it continues the same run with 9.
        m_ExceptionCodeMapping.put(CommunicationException.class, 9);

        // Lookups match the exact class only. If an exception is thrown as an unlisted subclass of
        // a class that is listed, the caller gets -1 rather than the parent's code, so each
        // concrete class that needs a code must have its own put.
        m_ExceptionCodeMapping.put(APlantAlreadyLoadedException.class, 10);

        // The three asynchop classes take 11, 12 and 13. Only the literal numbers decide the
        // codes, not the order of the put calls. Reordering these lines therefore leaves every
        // result unchanged, provided no class is put twice, because for a repeated key the later
        // put wins.
        m_ExceptionCodeMapping.put(AlreadyExecutingAsyncOpException.class, 11);
        m_ExceptionCodeMapping.put(NoExecutingAsyncOpException.class, 12);
        m_ExceptionCodeMapping.put(AsyncOpException.class, 13);

        // These entries span the dpt, dpt.fields and dpt.validators packages but form one
        // consecutive run from 14 to 18.
        m_ExceptionCodeMapping.put(DPTypeException.class, 14);
        m_ExceptionCodeMapping.put(DPTypeNotFoundException.class, 15);
        m_ExceptionCodeMapping.put(FieldNotFoundException.class, 16);
        m_ExceptionCodeMapping.put(InvalidFieldValueException.class, 17);
        m_ExceptionCodeMapping.put(InvalidLimitsException.class, 18);

        // The common package classes here take 19 to 23 and 25. DeviceNotInPlantException, from
        // the configurator package, sits between them with 24, so the package of a class does not
        // tell you its code.
        m_ExceptionCodeMapping.put(BusException.class, 19);
        m_ExceptionCodeMapping.put(LConStatusException.class, 20);
        m_ExceptionCodeMapping.put(LConTimeoutException.class, 21);
        m_ExceptionCodeMapping.put(ReplyTimeoutElapsedException.class, 22);
        m_ExceptionCodeMapping.put(ConnectorCommunicationModeException.class, 23);
        m_ExceptionCodeMapping.put(DeviceNotInPlantException.class, 24);
        m_ExceptionCodeMapping.put(DeviceNotFoundInPlantException.class, 25);

        // Configurator package classes take 26 to 31 here. Other classes from the same package
        // appear much later, at 207 to 209, 225 to 226, 263 to 265, 276 and 277, so the codes for
        // one package are not contiguous.
        m_ExceptionCodeMapping.put(ConfiguratorException.class, 26);
        m_ExceptionCodeMapping.put(ConfiguratorNotFoundException.class, 27);
        m_ExceptionCodeMapping.put(DeviceNotInIndexException.class, 28);
        m_ExceptionCodeMapping.put(UnknownIndexException.class, 29);
        m_ExceptionCodeMapping.put(UnknownDPTException.class, 30);
        m_ExceptionCodeMapping.put(InvalidConfiguratorTypeException.class, 31);

        // The command package starts at 32 to 34. Its ReadOnlyDatapointException and
        // WriteOnlyDatapointException are added further down with 213 and 214.
        m_ExceptionCodeMapping.put(CommandException.class, 32);
        m_ExceptionCodeMapping.put(ChannelChangedException.class, 33);
        m_ExceptionCodeMapping.put(UnknownCommunicationObjectException.class, 34);

        // 35
        m_ExceptionCodeMapping.put(ReadException.class, 36);
        // The read package classes hold 36 to 38. No class in this map is given 35, so no lookup
        // ever returns it.
        m_ExceptionCodeMapping.put(DevicesWithTheSameAddressException.class, 37);
        m_ExceptionCodeMapping.put(UnexpectedDeviceException.class, 38);

        // Next to it, 40 goes to NoProcedureInUseException; both are single common package classes
        // placed between larger groups.
        m_ExceptionCodeMapping.put(ItemNotFoundException.class, 39);

        m_ExceptionCodeMapping.put(NoProcedureInUseException.class, 40);

        // 41
        m_ExceptionCodeMapping.put(ProxyAlreadyConfiguredException.class, 41);
        // ProxyAlreadyConfiguredException above holds 41, and this run continues with 42 to 44.
        // NoSupervisedInfoIsPendingException then jumps to 142, so a code chosen for a new class
        // has to be checked against the whole table, not just the lines around it.
        m_ExceptionCodeMapping.put(ProxyNotConfiguredException.class, 42);
        m_ExceptionCodeMapping.put(UnknownReplyException.class, 43);
        m_ExceptionCodeMapping.put(WrongKernelProxyException.class, 44);
        m_ExceptionCodeMapping.put(NoSupervisedInfoIsPendingException.class, 142);

        // Exceptions from index plugins
        m_ExceptionCodeMapping.put(IndexException.class, 45);
        // The index package takes 45 to 48 here, and further classes from it appear later with 219
        // to 221 and 229.
        m_ExceptionCodeMapping.put(ChannelInSceneIndexCouldNotBeSetException.class, 46);
        m_ExceptionCodeMapping.put(IndexNotAllowedException.class, 47);
        m_ExceptionCodeMapping.put(UnknownApplicationException.class, 48);

        // Exceptions from enroll
        m_ExceptionCodeMapping.put(EnrolException.class, 49);
        // The enrol package uses 49 to 54. Its DeviceCreateNotFoundException,
        // DeviceTypeCardinalityLimitReachedInLineException and FullAddressesInLineException are
        // added later with 234, 235 and 236.
        m_ExceptionCodeMapping.put(AddressAlreadyInUseException.class, 50);
        m_ExceptionCodeMapping.put(AddressesMismatchException.class, 51);
        m_ExceptionCodeMapping.put(MultipleDevicesInProgrammingModeException.class, 52);
        m_ExceptionCodeMapping.put(MultipleDevicesWithSameAddressException.class, 53);
        m_ExceptionCodeMapping.put(NoDevicesInProgrammingModeException.class, 54);

        // The restore package starts with 55 to 58 and then continues with out-of-order values
        // 144, 145 and 182. DeviceRequiresAnotherOneToBeClonedException from the same package is
        // given 210 further down.
        m_ExceptionCodeMapping.put(RestoreException.class, 55);
        m_ExceptionCodeMapping.put(IndividualAddressNotAllowedException.class, 56);
        m_ExceptionCodeMapping.put(DeviceNotRestorableException.class, 57);
        m_ExceptionCodeMapping.put(DifferentChannelsException.class, 58);
        m_ExceptionCodeMapping.put(DeviceNotResetException.class, 144);
        m_ExceptionCodeMapping.put(AddressAlreadyOnPlantMemoryException.class, 145);
        m_ExceptionCodeMapping.put(NotTransformableCauseGroupObjectFullException.class, 182);

        // The three maintain package classes take 59 to 61, and the two scene package classes just
        // below take 62 and 63.
        m_ExceptionCodeMapping.put(MaintainException.class, 59);
        m_ExceptionCodeMapping.put(DeviceNotFoundExceptionInMaintain.class, 60);
        m_ExceptionCodeMapping.put(ConvimarInterfacciaComunicatoreMaintainException.class, 61);

        m_ExceptionCodeMapping.put(SceneException.class, 62);
        m_ExceptionCodeMapping.put(WrongIndexException.class, 63);

        // Exceptions from configure
        m_ExceptionCodeMapping.put(ConfigureException.class, 64);
        // The configure package fills 64 to 84 in one block, apart from the repeated key below. It
        // then continues with 136 and 137 and, under the audio heading, with 163 and 176 to 181.
        m_ExceptionCodeMapping.put(AreaNotAllowedInApplicationException.class, 65);
        m_ExceptionCodeMapping.put(LineNotAllowedInApplicationException.class, 66);
        m_ExceptionCodeMapping.put(DeviceInWrongAreaOrLineException.class, 67);
        m_ExceptionCodeMapping.put(NoSpaceForLinkException.class, 68);
        m_ExceptionCodeMapping.put(IncompatibleChannelException.class, 69);
        m_ExceptionCodeMapping.put(IncompatibleFunctionalBlockIdException.class, 70);
        m_ExceptionCodeMapping.put(SAIDeviceWithNoAddressException.class, 71);
        m_ExceptionCodeMapping.put(SAIDeviceWithNoSuitableAddressException.class, 72);
        m_ExceptionCodeMapping.put(SAIDeviceInWrongApplicationException.class, 73);
        m_ExceptionCodeMapping.put(FunctionalBlockNotInIndexException.class, 74);
        m_ExceptionCodeMapping.put(FunctionalBlockNotConfigurableException.class, 75);
        m_ExceptionCodeMapping.put(SceneIndexCouldNotBeWrittenException.class, 76);
        m_ExceptionCodeMapping.put(ConvimarTermostatoAlreadyConfiguredException.class, 77);
        m_ExceptionCodeMapping.put(ConvimarSensoreCorrenteAlreadyConfiguredException.class, 78);
        m_ExceptionCodeMapping.put(ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException.class, 79);
        m_ExceptionCodeMapping.put(TooManyConvimarSAIInterfacciaRFException.class, 80);
        m_ExceptionCodeMapping.put(TooManyConvimarInterfacciaEnOceanException.class, 81);
        m_ExceptionCodeMapping.put(NoFunctionalBlockPartSelectedException.class, 82);
        // SAIDeviceInWrongApplicationException was already put with 73 a few lines up. Map.put
        // replaces the value of an existing key, so lookups for this class return 83 and no class
        // yields 73. The key keeps its first insertion position in the LinkedHashMap, so iteration
        // order is not affected by this line.
        m_ExceptionCodeMapping.put(SAIDeviceInWrongApplicationException.class, 83);
        m_ExceptionCodeMapping.put(DeviceNotRemovableException.class, 84);
        // These two configure entries jump from the 84 above to 136 and 137, values that fall
        // between the keyboard block (133 to 135) and the Python block (138 to 141).
        m_ExceptionCodeMapping.put(FunctionalBlockNotInIndex31Exception.class, 136);
        m_ExceptionCodeMapping.put(SynchronizeRoutersException.class, 137);

        // Audio exceptions
        m_ExceptionCodeMapping.put(AudioTxAlreadyInGroupException.class, 146);
        // Audio codes run 146, 147, 149, 150 and 151. 148 is skipped here because
        // DeviceModelNotExistsException in the plant factory block holds it.
        m_ExceptionCodeMapping.put(AudioTxMaxLimitReachedException.class, 147);
        m_ExceptionCodeMapping.put(AudioDeviceMaxLimitReachedException.class, 149);
        m_ExceptionCodeMapping.put(AudioNotAllowedInBackboneException.class, 150);
        m_ExceptionCodeMapping.put(AudioTxAlreadyConfiguredException.class, 151);
        // These three come from the model's peculiardevices.audio package rather than from
        // applicationlibraries, and they take 154 to 156.
        m_ExceptionCodeMapping.put(InvalidReceiversGroupModelException.class, 154);
        m_ExceptionCodeMapping.put(IndexNotFoundPersistenceException.class, 155);
        m_ExceptionCodeMapping.put(DeviceNotFoundPersistenceException.class, 156);
        m_ExceptionCodeMapping.put(SynchronizeDeviceException.class, 157);
        // InvalidFrequencyException gets 158, and MasterReceiverNotRemovableException is later
        // given 158 as well. A code therefore cannot be turned back into a single class, and both
        // classes look the same to any caller that compares codes. No class in the map holds 159.
        m_ExceptionCodeMapping.put(InvalidFrequencyException.class, 158);
        m_ExceptionCodeMapping.put(WrongDeviceException.class, 161);
        // From this line to the end of the group, the classes come from the configure package even
        // though the heading above says audio. They use 163 and 176 to 181; the heading only
        // groups lines and has no effect on the codes.
        m_ExceptionCodeMapping.put(FbTypeAlreadyInIndexException.class, 163);
        m_ExceptionCodeMapping.put(ReleDINOnFancoilException.class, 176);
        m_ExceptionCodeMapping.put(ItemNotCompatibleWithGroupException.class, 177);
        m_ExceptionCodeMapping.put(LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException.class, 178);
        m_ExceptionCodeMapping.put(LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException.class, 179);
        m_ExceptionCodeMapping.put(ItemAlreadyInNotCompatibleIndexException.class, 180);
        m_ExceptionCodeMapping.put(PompaCircolazioneGroupDepthOverflowException.class, 181);

        // Exceptions from synchronize module
        m_ExceptionCodeMapping.put(DifferentChannelsForEnOceanDeviceException.class, status + 85);
        // The synchronize package block is written as status + N, giving 85 to 97 while status is
        // 0. The two entries at its end use the literals 183 and 152 instead.
        m_ExceptionCodeMapping.put(SynchronizeException.class, status + 86);
        m_ExceptionCodeMapping.put(UnknownEnOceanDeviceTypeException.class, status + 87);
        m_ExceptionCodeMapping.put(UnknownEnOceanDeviceChannelException.class, status + 88);
        m_ExceptionCodeMapping.put(SynchronizeEnOceanIndexException.class, status + 89);
        m_ExceptionCodeMapping.put(SynchronizeRFIndexException.class, status + 90);
        m_ExceptionCodeMapping.put(SynchronizeWirelessDevicesException.class, status + 91);
        m_ExceptionCodeMapping.put(SynchronizePinCodeNoKeyboardException.class, status + 92);
        m_ExceptionCodeMapping.put(ValidatorKeyNoBadgeException.class, status + 93);
        m_ExceptionCodeMapping.put(NoReaderException.class, status + 94);
        m_ExceptionCodeMapping.put(InvalidKeyTypeException.class, status + 95);
        m_ExceptionCodeMapping.put(UnknownReaderDeviceException.class, status + 96);
        m_ExceptionCodeMapping.put(TooManyValuesException.class, status + 97);
        // Literal values sit inside a status-based block. These two keep 183 and 152 whatever
        // status holds, and 152 fills the slot between 151 in the audio block and 153 for
        // MasterOnlyNotRemovableException.
        m_ExceptionCodeMapping.put(RemoteControlAlreadySynchronized.class, 183);
        m_ExceptionCodeMapping.put(NotValidChannelForEnOceanReleException.class, 152);


        // Exceptions from wireless module
        m_ExceptionCodeMapping.put(WirelessException.class, status + 98);
        // The wireless package base classes take 98 and 99. Its other classes are given 228, 242
        // and 243 near the end of the table.
        m_ExceptionCodeMapping.put(UnknownWirelessException.class, status + 99);

        // Exceptions from proxy module
        m_ExceptionCodeMapping.put(ProxyException.class, status + 100);
        // The proxy package block gives 100 to 105 through status + N.
        // HttpRequestIpNotAllowedException from the same package is added later with the literal
        // 241.
        m_ExceptionCodeMapping.put(WriteIndividualAddressException.class, status + 101);
        m_ExceptionCodeMapping.put(MultipleDevicesException.class, status + 102);
        m_ExceptionCodeMapping.put(ReadDeviceDescriptorException.class, status + 103);
        m_ExceptionCodeMapping.put(ReadDeviceDescriptorNoReplyException.class, status + 104);
        m_ExceptionCodeMapping.put(PropertyFunctionExecuteException.class, status + 105);

        // Exceptions from plant factory module
        m_ExceptionCodeMapping.put(DatapointException.class, status + 106);
        // The plant factory block mixes status + N (106 to 109 and 143) with literals (148 and
        // 160). It continues further down from 245 to 250 with XmlException, GroupObjectException
        // and the connector classes.
        m_ExceptionCodeMapping.put(GroupObjectFullException.class, status + 107);
        m_ExceptionCodeMapping.put(DeviceException.class, status + 108);
        m_ExceptionCodeMapping.put(DeviceChannelException.class, status + 109);
        m_ExceptionCodeMapping.put(DPTSensoreCorrenteException.class, status + 143);
        m_ExceptionCodeMapping.put(DeviceModelNotExistsException.class, 148);
        m_ExceptionCodeMapping.put(DPTValidationException.class, 160);

        // Exceptions from gateway module
        m_ExceptionCodeMapping.put(GatewayException.class, status + 110);
        // The gateway package block takes 110 to 122 through status + N, with base,
        // function-not-implemented and error classes placed in one consecutive run.
        m_ExceptionCodeMapping.put(UnknownWirelessDeviceException.class, status + 111);
        m_ExceptionCodeMapping.put(RadioGatewayException.class, status + 112);
        m_ExceptionCodeMapping.put(RadioGatewayFunctionNotImplementedException.class, status + 113);
        m_ExceptionCodeMapping.put(RFGatewayException.class, status + 114);
        m_ExceptionCodeMapping.put(RFGatewayFunctionNotImplementedException.class, status + 115);
        m_ExceptionCodeMapping.put(EnOceanGatewayException.class, status + 116);
        m_ExceptionCodeMapping.put(EnOceanGatewayFunctionNotImplementedException.class, status + 117);
        m_ExceptionCodeMapping.put(EnOceanGatewayGroupDepthReachedException.class, status + 118);
        m_ExceptionCodeMapping.put(EnOceanGatewayMemoryErrorException.class, status + 119);
        m_ExceptionCodeMapping.put(EnOceanGatewayMemoryFullException.class, status + 120);
        m_ExceptionCodeMapping.put(EnOceanGatewayDeviceAlreadyConfiguredException.class, status + 121);
        m_ExceptionCodeMapping.put(EnOceanGatewayDeviceOrLinkUnknownException.class, status + 122);
        // Written without status, so it stays 123 whatever status holds. While status is 0 it
        // lines up with the status + 122 entry just above, making the gateway run 110 to 123
        // contiguous.
        m_ExceptionCodeMapping.put(EnOceanGatewayCheckResponseException.class, 123);

        // Exceptions from phisycal reader module

        m_ExceptionCodeMapping.put(ReaderInserterDeviceException.class, status + 124);
        // The reader package block takes 124 to 132 through status + N.
        // MasterKeyMustBeMemorizedOnTransponderException from the same package ends it with the
        // literal 162.
        m_ExceptionCodeMapping.put(UnknownFunctionTypeException.class, status + 125);
        m_ExceptionCodeMapping.put(UnknownUserTypeException.class, status + 126);
        m_ExceptionCodeMapping.put(NoSizeForKeyException.class, status + 127);
        m_ExceptionCodeMapping.put(NoSizeForSlaveKeyException.class, status + 128);
        m_ExceptionCodeMapping.put(NoSizeForMasterKeyException.class, status + 129);
        m_ExceptionCodeMapping.put(NoOpenDoorKeyException.class, status + 130);
        m_ExceptionCodeMapping.put(UnknownReaderType.class, status + 131);
        m_ExceptionCodeMapping.put(NoMoreFreeIndexesException.class, status + 132);
        m_ExceptionCodeMapping.put(MasterKeyMustBeMemorizedOnTransponderException.class, 162);

        // Keyboard
        m_ExceptionCodeMapping.put(KeyboardException.class, status + 133);
        // The keyboard package takes 133 to 135, the last of the status + N entries; every entry
        // after this one uses a plain literal.
        m_ExceptionCodeMapping.put(KeyboardCodeException.class, status + 134);
        m_ExceptionCodeMapping.put(KeyboardFunctionException.class, status + 135);

        // Exceptions for IR module

        m_ExceptionCodeMapping.put(IRModuleException.class, 164);
        // The irmodule package fills 164 to 175 in one consecutive run, in the same order as the
        // put calls.
        m_ExceptionCodeMapping.put(IRFunctionRefusedException.class, 165);
        m_ExceptionCodeMapping.put(IRInfoResponseException.class, 166);
        m_ExceptionCodeMapping.put(IRInfoResponseProtocolException.class, 167);
        m_ExceptionCodeMapping.put(IRInfoResponseChecksumException.class, 168);
        m_ExceptionCodeMapping.put(IRInfoResponseOutOfMemoryException.class, 169);
        m_ExceptionCodeMapping.put(IRInfoResponseEmptyMemoryException.class, 170);
        m_ExceptionCodeMapping.put(IRInfoResponseAcquisitionException.class, 171);
        m_ExceptionCodeMapping.put(IRInfoResponseAcquisitionTimeoutException.class, 172);
        m_ExceptionCodeMapping.put(IRInfoResponseStopCommandException.class, 173);
        m_ExceptionCodeMapping.put(IRInfoResponseMemorizingException.class, 174);
        m_ExceptionCodeMapping.put(IRInfoResponseGenericException.class, 175);

        // Python-related exceptions
        m_ExceptionCodeMapping.put(PythonException.class, 138);
        // The base package classes take 138 to 141. The two model entries after them, 153 and 158,
        // belong to other groups numerically; the second of those, 158, is shared with
        // InvalidFrequencyException.
        m_ExceptionCodeMapping.put(KeyException.class, 139);
        m_ExceptionCodeMapping.put(ValueException.class, 140);
        m_ExceptionCodeMapping.put(PythonIndexException.class, 141);
        m_ExceptionCodeMapping.put(MasterOnlyNotRemovableException.class, 153);
        m_ExceptionCodeMapping.put(MasterReceiverNotRemovableException.class, 158);

        // Other generic exceptions
        m_ExceptionCodeMapping.put(SQLException.class, 200);
        // These keys are standard Java types from java.sql, java.awt.datatransfer and java.io.
        // Because matching is exact, a subclass such as java.io.FileNotFoundException, which
        // extends IOException, is not a key, so it gets -1 rather than 202. The same holds for
        // java.sql.SQLTimeoutException and SQLException's 200.
        m_ExceptionCodeMapping.put(UnsupportedFlavorException.class, 201);
        m_ExceptionCodeMapping.put(IOException.class, 202);
        // The file package classes take 203 to 206 and follow straight on from the 202 given to
        // IOException.
        m_ExceptionCodeMapping.put(FileAlreadyExistsException.class, 203);
        m_ExceptionCodeMapping.put(FileInUseException.class, 204);
        m_ExceptionCodeMapping.put(FileNotExistsException.class, 205);
        m_ExceptionCodeMapping.put(NotValidExtensionException.class, 206);

        // More generic exceptions
        m_ExceptionCodeMapping.put(BaseOffsetFullException.class, 207);
        // BaseOffsetFullException at 207 precedes these three, which take 208 to 210. The last of
        // them comes from the restore package rather than the configurator package.
        m_ExceptionCodeMapping.put(ConfiguratorAddressAlreadyInUseException.class, 208);
        m_ExceptionCodeMapping.put(IdAlreadyInUseException.class, 209);
        m_ExceptionCodeMapping.put(DeviceRequiresAnotherOneToBeClonedException.class, 210);

        // Group
        m_ExceptionCodeMapping.put(ChannelNotInGroup.class, 211);
        // The group package has just these two classes, ChannelNotInGroup and ItemNotCompatible,
        // which take 211 and 212.
        m_ExceptionCodeMapping.put(ItemNotCompatible.class, 212);

        // Command
        m_ExceptionCodeMapping.put(ReadOnlyDatapointException.class, 213);
        // These are the command package's second pair, placed far from its first group at 32 to
        // 34.
        m_ExceptionCodeMapping.put(WriteOnlyDatapointException.class, 214);

        // Scene
        m_ExceptionCodeMapping.put(DPTVimarSceneAddressNotCalculable.class, 215);
        // Scene entries here take 215 to 218. The two classes below both store 218, so a caller
        // that receives 218 cannot tell which of the two was thrown.
        m_ExceptionCodeMapping.put(ChannelNotConfigurableAsSceneListener.class, 216);
        m_ExceptionCodeMapping.put(ItemNotConfigurableAsSceneListener.class, 217);
        m_ExceptionCodeMapping.put(WrongDPTForIndex.class, 218);
        m_ExceptionCodeMapping.put(WrongIndexForDPTVimarSceneAddress.class, 218);

        // IDS
        m_ExceptionCodeMapping.put(GroupNoCompatibleWithIndexException.class, 219);
        // These index package entries take 219 to 221, continuing the index codes that stopped at
        // 48 near the top.
        m_ExceptionCodeMapping.put(ItemAlreadyConfiguredInsideIncompatibleIndexException.class, 220);
        m_ExceptionCodeMapping.put(NotSceneIndexException.class, 221);

        // Audio
        m_ExceptionCodeMapping.put(Area0NotAllowedByAudioConfigurator.class, 222);
        // Audio and configurator entries take 222 to 224, after the earlier audio run from 146 to
        // 163.
        m_ExceptionCodeMapping.put(AreaLineDevicesMaxLimitReachedException.class, 223);
        m_ExceptionCodeMapping.put(AudioCallModuleLimitReachedException.class, 224);

        // IDS
        m_ExceptionCodeMapping.put(ItemAlreadyConfiguredInIndex.class, 225);
        // Three more configurator entries take 225 to 227, one of them from the sai subpackage.
        m_ExceptionCodeMapping.put(NoFreeIndexInApplicationException.class, 226);
        m_ExceptionCodeMapping.put(SAIDevicesMaxLimitReachedException.class, 227);

        // DAYWAVE
        m_ExceptionCodeMapping.put(BymeEnOceanException.class, 228);

        // From here to 236, the codes run one per class in put order across the index, configure,
        // scene and enrol packages.
        m_ExceptionCodeMapping.put(AddressNotFoundInGroupObjectException.class, 229);

        m_ExceptionCodeMapping.put(FunctionalBlockNotPartitionableException.class, 230);

        m_ExceptionCodeMapping.put(ItemException.class, 231);
        m_ExceptionCodeMapping.put(NoChannelInItem.class, 232);

        m_ExceptionCodeMapping.put(GroupObjectNotFoundException.class, 233);

        m_ExceptionCodeMapping.put(DeviceCreateNotFoundException.class, 234);
        m_ExceptionCodeMapping.put(DeviceTypeCardinalityLimitReachedInLineException.class, 235);


        // Device
        m_ExceptionCodeMapping.put(FullAddressesInLineException.class, 236);

        // The plant package classes take 237 to 239. DatabaseVersionIsNewerException from the same
        // package is placed under the warnings heading with 268.
        m_ExceptionCodeMapping.put(AlreadyOpenedDbException.class, 237);
        m_ExceptionCodeMapping.put(DbAdapterNotExistsException.class, 238);
        m_ExceptionCodeMapping.put(NoOpenedDbException.class, 239);

        // General
        m_ExceptionCodeMapping.put(NotComparableException.class, 240);

        // proxy
        m_ExceptionCodeMapping.put(HttpRequestIpNotAllowedException.class, 241);
        // WirelessDeviceException at 242 is grouped with the proxy entry above it only by
        // position; it comes from the wireless package.
        m_ExceptionCodeMapping.put(WirelessDeviceException.class, 242);
        // Stop operations
        m_ExceptionCodeMapping.put(StopOperationException.class, 243);

        // VirtualAudioDeviceException takes 244 and sits alone between the stop-operation entry
        // and the plant factory run that follows.
        m_ExceptionCodeMapping.put(VirtualAudioDeviceException.class, 244);

        // A consecutive run from 245 to 262 covers the plant factory and plant factory bus
        // classes; the three configurator entries after it take 263 to 265.
        m_ExceptionCodeMapping.put(XmlException.class, 245);
        m_ExceptionCodeMapping.put(GroupObjectException.class, 246);
        m_ExceptionCodeMapping.put(ConnectorAsapError.class, 247);
        m_ExceptionCodeMapping.put(ConnectorError.class, 248);
        m_ExceptionCodeMapping.put(ConnectorInvalidServiceError.class, 249);
        m_ExceptionCodeMapping.put(ConnectorSendMessageError.class, 250);
        m_ExceptionCodeMapping.put(MessageError.class, 251);
        m_ExceptionCodeMapping.put(UnexpectedMessageError.class, 252);
        m_ExceptionCodeMapping.put(UnknownAsapMessageError.class, 253);
        m_ExceptionCodeMapping.put(GroupAddressNotOpenedException.class, 254);
        m_ExceptionCodeMapping.put(StackBadMessageReceivedError.class, 255);
        m_ExceptionCodeMapping.put(StackConnectionError.class, 256);
        m_ExceptionCodeMapping.put(StackConversionError.class, 257);
        m_ExceptionCodeMapping.put(StackError.class, 258);
        m_ExceptionCodeMapping.put(StackMessageMaskError.class, 259);
        m_ExceptionCodeMapping.put(StackPostMessageError.class, 260);
        m_ExceptionCodeMapping.put(StackSharedMemoryError.class, 261);
        m_ExceptionCodeMapping.put(StackWaitMessageTimeoutError.class, 262);
        m_ExceptionCodeMapping.put(LoadManagerDeviceFbNotInIndexException.class, 263);
        m_ExceptionCodeMapping.put(IndexNotAllowedForControlloCarichiException.class, 264);
        m_ExceptionCodeMapping.put(LoadManagerDeviceFbNotConfiguredException.class, 265);

        ////////////////////////////////
        // WARNINGS
        ///////////////////////

        m_ExceptionCodeMapping.put(RouterSynchronizationWarningBean.class, 266);
        // The warnings section starts at 266 and mixes WarningBean classes with ordinary exception
        // classes. They can share one map only because the key is the raw Class type. A
        // WarningBean class is looked up by passing its Class object to getErrorCode(Class). No
        // class holds 269.
        m_ExceptionCodeMapping.put(FbNotCompatibleWithGroupWarningBean.class, 267);
        // DatabaseVersionIsNewerException is an exception class from the plant package, placed
        // among the warning beans with 268.
        m_ExceptionCodeMapping.put(DatabaseVersionIsNewerException.class, 268);
        m_ExceptionCodeMapping.put(NoSpaceForLinkWarningBean.class, 270);
        m_ExceptionCodeMapping.put(DeviceNotFoundInPlantWarningBean.class, 271);
        m_ExceptionCodeMapping.put(FbDoesNotExistWarningBean.class, 272);
        m_ExceptionCodeMapping.put(FbTypeAlreadyInIndexWarningBean.class, 273);
        // This configure package exception also sits in the warnings section, taking 274 between
        // two WarningBean entries.
        m_ExceptionCodeMapping.put(TermostatoFancoilNotCompatibleWithReleDINOnClimaException.class, 274);
        m_ExceptionCodeMapping.put(ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean.class, 275);
        m_ExceptionCodeMapping.put(CannotUpdatedDeviceException.class, 276);

        // These two give the highest codes in the table, 277 and 278; the top of the range is 278,
        // with 184 to 199 unused.
        m_ExceptionCodeMapping.put(NoCancCentraleTouchException.class, 277);
        m_ExceptionCodeMapping.put(ConcurrentPlantInitException.class, 278);
    }

    /**
     * t.getClass() gives the runtime class of the object, not the declared type of the caller's
     * variable. An exception held as a mapped parent type but created as an unmapped subclass
     * still resolves to -1. A null t throws NullPointerException on this line, outside the try in
     * the other overload, so it is not turned into -1.
     */
    @Override
    public int getErrorCode(Throwable t) {
        return getErrorCode(t.getClass());
    }

    /**
     * Takes any Class, Throwable or not, so warning bean classes and standard exception types can
     * be looked up directly without creating an instance.
     */
    @Override
    public int getErrorCode(Class tClass) {

        try {
            // Map.get returns null for a missing key, and returning that null from an int method
            // unboxes it, which throws NullPointerException. The catch below turns exactly that
            // into the -1 result. Example: getErrorCode(IOException.class) returns 202, while
            // getErrorCode(FileNotFoundException.class) gets null, fails unboxing, logs and
            // returns -1.
            return m_ExceptionCodeMapping.get(tClass);
        } catch (Exception ex) {
            // Only the simple class name is logged, so two unmapped classes with the same simple
            // name in different packages produce identical log lines.
            LOGGER.log(Level.INFO, "ErrorCodeManager.getErrorCode - exception code not found for: " + tClass.getSimpleName());
        }

        // Reached only after the catch has run. Since every stored value is positive, -1 cannot be
        // mistaken for a real code, and callers can test for it to detect a class missing from the
        // table.
        return -1;
    }
}
