/*
 * Copies SAI keys and PINs from persistent plant data into the key and PIN datapoints of KNX
 * devices, and starts asynchronous reads of keys and PINs from a configurator over the bus. For
 * one configurator, master keys and PINs are loaded once and slave keys are loaded per device.
 * Each persistent key code or PIN string is first turned into DPT value data and then written as a
 * map into the device's matching datapoint. Any device whose datapoints changed is passed to the
 * devices cache to rebuild its application-library memory image. Failures are recorded in the
 * caller's infos list instead of stopping the run. Reads are handed to the key-synchronization
 * library through a logical-mode operation poll that reports to an observer.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.AsyncOpPollManager;
import crs.etpro.model.knx.DeviceBeanPrinter;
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
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiPinBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitSet;
import crs.utils.FilterUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class KnxKeyHandlerImpl
	implements IKnxSaiKeysHandler
{
	static final int NUM_OF_BITS_IN_A_BYTE = 8;
	/**
	 * Used only to state the expected hex length of a key code in the error raised for an empty
	 * code.
	 */
	static final int HEX_CHAR_PER_BYTE = 2;
	/**
	 * Bits per hex digit; sets the bit width of the PIN bit set, so five digits give 20 bits.
	 */
	static final int NUM_OF_BITS_PER_HEX_CHAR = 4;

	public static final String BYME_LETTORE_TRANSPONDER_DEVICE_NAME = "ConvimarSAILettoreTransponder";
	public static final String BYME_INSERITORE_DEVICE_NAME = "ConvimarSAIInseritore";
	public static final String BYME_BADGE_DEVICE_NAME = "ConvimarSAILettoreBadge";

	protected IKnxPersistentPlants m_persistentPlants;
	protected IBusCommunicationHandler m_busCommHandler;
	protected IKnxApplicationLibraries m_appLibs;
	protected DevicesCache m_devicesCache;
	protected AsyncOpPollManager m_asyncOpPollManager;
	/**
	 * Device names, compared with DeviceBean.getName, that accept TRANSPONDER keys;
	 * overwriteSaiKeys writes a key only when the key's type matches the set holding the device
	 * name.
	 */
	protected static final Set<String> TRANSPONDER_KEYS_DEVICES = new HashSet<String>();

	static
	{
		TRANSPONDER_KEYS_DEVICES.add(BYME_LETTORE_TRANSPONDER_DEVICE_NAME);
		TRANSPONDER_KEYS_DEVICES.add(BYME_INSERITORE_DEVICE_NAME);
	}
	/**
	 * Device names that accept BADGE keys; a device named in neither set gets no keys, though an
	 * empty key map still clears its datapoint.
	 */
	protected static final Set<String> BADGE_KEYS_DEVICES = new HashSet<String>();

	static
	{
		BADGE_KEYS_DEVICES.add(BYME_BADGE_DEVICE_NAME);
	}

	public KnxKeyHandlerImpl(IKnxPersistentPlants persistentPlants, IBusCommunicationHandler busCommHandler, IKnxApplicationLibraries applicationLibraries,
		DevicesCache devicesCache)
	{
		m_persistentPlants = persistentPlants;
		m_busCommHandler = busCommHandler;
		m_appLibs = applicationLibraries;
		m_devicesCache = devicesCache;
		// The poll manager is obtained with the same collaborators and supplies the logical-mode
		// polls used by the key and PIN reads below.
		m_asyncOpPollManager = AsyncOpPollManager.getInstance(m_busCommHandler, m_appLibs, persistentPlants, devicesCache);
	}

	/**
	 * Loads master keys and PINs once for the configurator, then rewrites each device's
	 * master-key, slave-key and PIN datapoints in turn. A device with any change is passed to the
	 * devices cache, and the bean it returns replaces the original in devicesColl at the same
	 * position.
	 */
	@Override
	public void updateKeysAndPins(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey)
	{
		Map<Integer, SaiKeyBean> persistentConfiguratorMasterKeys = loadMasterKeys(infos, configuratorKey);
		Map<Integer, SaiPinBean> persistentConfiguratorPins = loadPins(infos, configuratorKey);
		ListIterator<DeviceBean> iter = devicesColl.listIterator();
		while (iter.hasNext())
		{
			DeviceBean device = iter.next();
			boolean bMasterKeysChanged = updateAllMasterKeys(infos, device, persistentConfiguratorMasterKeys);
			// A non-null DPT here only means the device has a slave-key datapoint, and that alone
			// is taken as a change, whether or not overwriteSaiKeys altered the value.
			boolean bSlaveKeysChanged = !updateSlaveKeys(infos, device, configuratorKey).isNull();
			boolean bPinsChanged = updateAllPins(infos, device, persistentConfiguratorPins);
			if (bMasterKeysChanged || bSlaveKeysChanged || bPinsChanged)
			{
				try
				{
					DeviceBean updatedDev = m_devicesCache.updateDeviceAppLibsMemImage(device);
					DeviceBeanPrinter.logFineDevice("**UPDATED** device Keys and pins:", updatedDev);
					// ListIterator.remove drops the element last returned by next and add inserts
					// at the cursor, so the updated bean takes the old one's place and the loop
					// goes on with the next device without visiting the new bean.
					iter.remove();
					iter.add(updatedDev);
				} catch (CommunicationException ce)
				{
					// A bus error is recorded as fatal, the original device stays in the list and
					// the loop continues with the next device.
					infos.add(new FatalErrorBean(ce));
				} catch (ModelException excModel)
				{
					infos.add(new WarningBean(
						"While initializing plant for Configurator [" + configuratorKey + "], updating Keys and PINS for device with address [" + device.getAddress() +
							"], an error occurred - " + excModel.getMessage()));
				}
			}
		}
	}

	/**
	 * Fetches the configurator's master keys and computes each key's DPT value data in master mode
	 * (function type sai_enable_disable). A key whose calculation fails is reported in infos but
	 * stays in the returned map.
	 */
	public Map<Integer, SaiKeyBean> loadMasterKeys(List<InfoBean> infos, int configuratorKey)
	{
		Map<Integer, SaiKeyBean> persistentMasterKeys = new HashMap<Integer, SaiKeyBean>();
		try
		{
			persistentMasterKeys = m_persistentPlants.getSaiMasterKeys(infos, configuratorKey);
		} catch (PersistenceException excPersistent)
		{
			infos.add(new WarningBean(
				"Error happend loading master keys for Configurator [" + configuratorKey + "] - " + excPersistent.getMessage() ));
			return null;
		}
		// If persistence fails, null is returned, so devices keep their master keys. A key whose
		// data cannot be computed is still returned and is then rejected when keys are overwritten.
		for (SaiKeyBean saiKeyNorm : persistentMasterKeys.values())
		{
			try
			{
				calculateKeyDptValueData(saiKeyNorm, true);
			} catch (CommunicationException ce)
			{
				infos.add(new FatalErrorBean(ce));
			} catch (ModelException excModel)
			{
				infos.add(new WarningBean("Error happend loading master keys for Configurator [" + configuratorKey + "] - " + excModel.getMessage()));
			}
		}

		return persistentMasterKeys;
	}

	/**
	 * Rewrites the device's master-key datapoint from saiMasterKeys. Returns true only when
	 * overwriteSaiKeys set a new value; it returns false when the device has no master-key
	 * datapoint, when the map is null or when an error was recorded.
	 */
	public boolean updateAllMasterKeys(List<InfoBean> infos, DeviceBean device, Map<Integer, SaiKeyBean> saiMasterKeys)
	{
		boolean bSomethingChanged = false;
		try
		{
			DatapointTypeBean masterKeysDPT = FilterUtils.findMasterKeyDPT(device);
			if (!masterKeysDPT.isNull())
			{
				bSomethingChanged = overwriteSaiKeys(infos, device, masterKeysDPT, saiMasterKeys);
			}
		} catch (CommunicationException ce)
		{
			infos.add(new FatalErrorBean(ce));
		} catch (ModelException excModel)
		{
			infos.add(new WarningBean(
				"While searching master keys DPT for device [" + device.getAddress() + "], a " + device.getDescriptor().toString() + " - " + excModel.getMessage()));
		}
		return bSomethingChanged;
	}

	/**
	 * Queries persistence for the device's own slave keys only when it has a slave-key datapoint.
	 * Returns that datapoint, or DatapointTypeBean.newNull() when there is none or when an error
	 * was recorded.
	 */
	public DatapointTypeBean updateSlaveKeys(List<InfoBean> infos, DeviceBean device, int configuratorKey)
	{
		try
		{
			DatapointTypeBean slaveKeysDPT = FilterUtils.findSlaveKeyDPT(device);
			if (!slaveKeysDPT.isNull())
			{
				Map<Integer, SaiKeyBean> persistentDeviceSlaveKeys = loadSlaveKeys(infos, configuratorKey, device.getAddress());
				overwriteSaiKeys(infos, device, slaveKeysDPT, persistentDeviceSlaveKeys);
				return slaveKeysDPT;
			}
		} catch (CommunicationException ce)
		{
			infos.add(new FatalErrorBean(ce));
		} catch (ModelException excModel)
		{
			infos.add(new WarningBean(
				"While searching slave keys DPT for device [" + device.getAddress() + "], a " + device.getDescriptor().toString() + " - " + excModel.getMessage()));
		}
		return DatapointTypeBean.newNull();
	}

	/**
	 * Loads the configurator's PINs and computes the numeric value of each one. Errors are added
	 * to infos; when the PINs cannot be loaded, null is returned.
	 */
	public Map<Integer, SaiPinBean> loadPins(List<InfoBean> infos, int configuratorKey)
	{
		Map<Integer, SaiPinBean> persistentPins = new HashMap<Integer, SaiPinBean>();
		try
		{
			persistentPins = m_persistentPlants.getSaiPins(infos, configuratorKey);
		} catch (PersistenceException excPersistent)
		{
			infos.add(new WarningBean(
				"Error happend loading pins for Configurator [" + configuratorKey + "] - " + excPersistent.getMessage() ));
			return null;
		}
		// A PIN whose value cannot be computed is reported but left in the map, and overwritePins
		// still writes whatever getPin returns for it.
		for (SaiPinBean pinSpec : persistentPins.values())
		{
			try
			{
				calculatePinDptValueData(pinSpec);
			} catch (CommunicationException ce)
			{
				infos.add(new FatalErrorBean(ce));
			} catch (ModelException excModel)
			{
				infos.add(new WarningBean("Error happened loading pins for Configurator [" + configuratorKey + "] - " + excModel.getMessage()));
			}
		}

		return persistentPins;
	}

	/**
	 * Same result rules as updateAllMasterKeys, applied to the PIN datapoint: false with no PIN
	 * datapoint, a null map or a recorded error.
	 */
	public boolean updateAllPins(List<InfoBean> infos, DeviceBean device, Map<Integer, SaiPinBean> saiPins)
	{
		boolean bSomethingChanged = false;
		try
		{
			DatapointTypeBean pinsDPT = FilterUtils.findPINKeyDPT(device);
			if (!pinsDPT.isNull())
			{
				bSomethingChanged = overwritePins(infos, device, pinsDPT, saiPins);
			}
		} catch (CommunicationException ce)
		{
			infos.add(new FatalErrorBean(ce));
		} catch (ModelException excModel)
		{
			infos.add(new WarningBean(
				"While searching master keys DPT for device [" + device.getAddress() + "], a " + device.getDescriptor().toString() + " - " + excModel.getMessage()));
		}
		return bSomethingChanged;
	}

	/*-----------------------------------------------------------------------------------------------*/
	/*------------------------------------ Keys reading ---------------------------------------------*/
	/*-----------------------------------------------------------------------------------------------*/

	public void startReadNormalKeys(final int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer)
		throws ModelException
	{
		startReadKeys(configuratorKey, KeyTypes.NORMAL, observer);
	}

	public void startReadSpecialKeys(final int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer)
		throws ModelException
	{
		startReadKeys(configuratorKey, KeyTypes.SPECIAL, observer);
	}

	public void startReadValidatorKeys(final int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer)
		throws ModelException
	{
		startReadKeys(configuratorKey, KeyTypes.VALIDATOR, observer);
	}

	public void startReadPINKeys(final int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer)
		throws ModelException
	{
		// The configurator is looked up before anything is queued, so a lookup failure reaches the
		// caller synchronously; the invoker captures the bean and uses only its bus address.
		final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);

		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);
		// The poll receives this invoker together with the observer: invoke starts the PIN read at
		// the configurator address, and getOpDescription labels the operation.
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
		{

			@Override
			public void invoke()
				throws ApplicationLibrariesException
			{
				m_appLibs.getKeySynchronization().startReadPins(configurator.getAddress());
			}

			@Override
			public String getOpDescription()
			{
				return "Reading PIN keys.";
			}
		};
		asyncOpPoll.startObservingOp( "KnxKeyHandler.startReadPINKeys", opInvoker, observer);
	}

	/*-----------------------------------------------------------------------------------------------*/
	/*--------------------------------- async op & supervision ----------------------------------------*/
	/*-----------------------------------------------------------------------------------------------*/

	public void setSupervisedInfo(SupervisedInfoBean userChoice)
		throws ModelException
	{
		// Forwards the user's choice to the poll manager that runs the reads started by this
		// class.
		m_asyncOpPollManager.setSupervisedInfo(userChoice);
	}

	/*-----------------------------------------------------------------------------------------------*/
	/*------------------------------------ Protected methods ----------------------------------------*/
	/*-----------------------------------------------------------------------------------------------*/

	/**
	 * <p>
	 * Starts asynchronous reading of one kind of keys (normal, special, validator) on the
	 * configurator, with logical bus communication mode. Progress is notified to the observer.
	 * </p>
	 *
	 * @param configuratorKey
	 * @param keyType
	 * @param observer
	 * @throws ModelException
	 */
	@SuppressWarnings({ "rawtypes" })
	protected void startReadKeys(final int configuratorKey, final KeyTypes keyType, IAsyncSupervisedOpIncrementalObserver observer)
		throws ModelException
	{
		// Key reads use the same logical-mode poll as PIN reads.
		DisjunctAsyncOpPoll asyncOpPoll = m_asyncOpPollManager.getOpPoll(BusCommunicationBean.BusCommunicationMode.LOGICAL);

		final ConfiguratorBean configurator = m_persistentPlants.getConfigurator(configuratorKey);
		IAsyncOpInvoker opInvoker = new IAsyncOpInvoker()
		{
			@Override
			public void invoke()
				throws ApplicationLibrariesException
			{
				m_appLibs.getKeySynchronization().startReadKeys(configurator.getAddress(), keyType);
			}

			@Override
			public String getOpDescription()
			{
				return "Reading \"" + keyType + "\" keys.";
			}
		};
		// The identifier carries the key type name, for example
		// KnxKeyHandler.startReadKeys:"SPECIAL", so reads of different key types are told apart.
		asyncOpPoll.startObservingOp("KnxKeyHandler.startReadKeys:\"" + keyType.name() + "\"", opInvoker, observer);
	}

	/**
	 * Loads one device's slave keys and computes their DPT value data in non-master mode (function
	 * type sai_manual_enable_disable). Returns null on a persistence failure, which makes
	 * overwriteSaiKeys leave the datapoint as it is; unlike loadMasterKeys, only ModelException is
	 * caught per key.
	 */
	protected Map<Integer, SaiKeyBean> loadSlaveKeys(List<InfoBean> infos, int configuratorKey, int deviceAddress)
	{
		Map<Integer, SaiKeyBean> deviceSlaveKeys = new HashMap<Integer, SaiKeyBean>();
		try
		{
			deviceSlaveKeys = m_persistentPlants.getSaiSlaveKeys(infos, configuratorKey, deviceAddress);
		} catch (PersistenceException excPersistent)
		{
			infos.add(new WarningBean("Error happend loading slave keys for Configurator [" + configuratorKey + "], device [" + deviceAddress + "]  - " + excPersistent.getMessage()));
			return null;
		}
		for (SaiKeyBean saiKey : deviceSlaveKeys.values())
		{
			try
			{
				calculateKeyDptValueData(saiKey, false);
			} catch (ModelException excModel)
			{
				infos.add(new WarningBean("Error happend loading slave keys for Configurator [" + configuratorKey + "], device [" + deviceAddress + "]  - " + excModel.getMessage()));
			}
		}
		return deviceSlaveKeys;
	}

	/**
	 * Builds a map from program index, as a decimal string, to the key's value array, and sets it
	 * as the datapoint value. It writes and returns true when at least one applicable key was
	 * added or when saiKeys is empty; a non-empty map with no applicable key leaves the datapoint
	 * untouched.
	 */
	protected boolean overwriteSaiKeys(List<InfoBean> infos, DeviceBean device, DatapointTypeBean keysDpt, Map<Integer, SaiKeyBean> saiKeys)
	{
		boolean bSomethingDone = false;
		String deviceName = device.getName();

		Map<String, Object> keysDPT_Data = new HashMap<String, Object>();
		// Keys that could not be loaded (null) leave the datapoint as it is.
		if (saiKeys == null)
		{
			return false;
		}
		// An empty map is the explicit no-keys case: the datapoint is set to an empty map, which
		// removeAllKeysAndPins relies on to clear keys.
		if (saiKeys.isEmpty())
		{
			bSomethingDone = true;
		}

		for (Map.Entry<Integer, SaiKeyBean> key : saiKeys.entrySet())
		{
			int progrKey = key.getKey();
			SaiKeyBean aKeySpec = key.getValue();
			// Example: a map {3: TRANSPONDER key} on a device whose name is only in
			// BADGE_KEYS_DEVICES adds nothing, so the method returns false and the datapoint keeps
			// its old value.
			boolean bApplicableKey = (aKeySpec.getKeyType() == SaiKeyBean.KeyType.TRANSPONDER && TRANSPONDER_KEYS_DEVICES.contains(deviceName)) ||
				(aKeySpec.getKeyType() == SaiKeyBean.KeyType.BADGE && BADGE_KEYS_DEVICES.contains(deviceName));
			if (bApplicableKey)
			{
				// A key with empty value data is skipped with a warning and does not count as a
				// change.
				if (aKeySpec.getKeyDptValueData().isEmpty())
				{
					infos.add(new WarningBean(
						"Error adding SAI key \"" + aKeySpec.getCode() + "\" for device [" + device.getAddress() + "]; an empty key DPT value found."));
				}
				else
				{
					List<Object> aKeyDataDptValue = convertToList(aKeySpec);
					// Program index 5 becomes the entry "5" mapped to an array of code, function
					// type, user type and reader index, in the order set by convertToList.
					keysDPT_Data.put(Integer.toString(progrKey), aKeyDataDptValue.toArray());
					bSomethingDone = true;
				}
			}
		}

		if (bSomethingDone)
		{
			keysDpt.setValue(keysDPT_Data);
		}
		return bSomethingDone;
	}

	/**
	 * <p>
	 * Builds the DPT value data of a SAI key from its persistent hex code and reader index
	 * and stores it in the key bean.
	 * </p><p>
	 * <b>bMaster</b> :<br>
	 * 	TRUE : "user_type": "user_key_sai", "function_type": "sai_enable_disable"<br>
	 *  FALSE:"user_type": "user_key_sai", "function_type": "sai_manual_enable_disable"
	 * </p>
	 *
	 * @param persistentSaiKey
	 * @param bMaster
	 * @throws ModelException
	 */
	public void calculateKeyDptValueData(SaiKeyBean persistentSaiKey, boolean bMaster)
		throws ModelException
	{
		// An empty code is rejected up front; any other code must be valid hex, since
		// buildSaiKeyDptValueData parses it in radix 16.
		String persistentKeyCode = persistentSaiKey.getPersistentCode();
		if (persistentKeyCode.isEmpty())
		{
			throw new ModelException("Expected [" + (SaiKeyBean.READER_PERSISTENT_KEY_CODE_NUM_OF_BYTES * HEX_CHAR_PER_BYTE) + "] hex representation chars for SAI key, found an empty key code.");
		}
		Map<String, Object> keyDptData = buildSaiKeyDptValueData(persistentKeyCode, persistentSaiKey.getReaderIndex(), bMaster);

		persistentSaiKey.setKeyDptValueData(keyDptData);
	}

	/**
	 * <p>
	 * Composes the SAI key DPT value data: code, reader index, user type and function type.
	 * </p><p>
	 * <b>bMaster</b> :<br>
	 * 	TRUE : "user_type": "user_key_sai", "function_type": "sai_enable_disable"<br>
	 *  FALSE:"user_type": "user_key_sai", "function_type": "sai_manual_enable_disable"
	 * </p>
	 *
	 * @param persistentKeyCode
	 * @param readerIndex
	 * @param bMaster
	 * @return
	 * @throws ModelException
	 */
	public Map<String, Object> buildSaiKeyDptValueData(String persistentKeyCode, BigInteger readerIndex, boolean bMaster)
		throws ModelException
	{
		Map<String, Object> keyComposedDataMap = new HashMap<String, Object>();
		// For example, code "FF" becomes 255; a string that is not hex makes the BigInteger
		// constructor throw NumberFormatException.
		keyComposedDataMap.put("code", new BigInteger(persistentKeyCode, 16));	// hex to bigInteger
		keyComposedDataMap.put("reader_index", readerIndex);
		// Both modes use the same user type; only the function type tells master keys from slave
		// keys.
		if (bMaster)
		{
			keyComposedDataMap.put("user_type", "user_key_sai");
			keyComposedDataMap.put("function_type", "sai_enable_disable");
		}
		else
		{
			keyComposedDataMap.put("user_type", "user_key_sai");
			keyComposedDataMap.put("function_type", "sai_manual_enable_disable");
		}

		return keyComposedDataMap;
	}

	/**
	 * Positions are fixed: 0 code, 1 function type, 2 user type, 3 reader index, all read from the
	 * bean's getters. The array that overwriteSaiKeys writes follows this order.
	 */
	public List<Object> convertToList(SaiKeyBean saiKey)
	{
		List<Object> resultKeyDataList = new ArrayList<Object>();
		int curPos = 0;
		resultKeyDataList.add(curPos++, saiKey.getCode());
		resultKeyDataList.add(curPos++, saiKey.getFunctionType());
		resultKeyDataList.add(curPos++, saiKey.getUserType());
		resultKeyDataList.add(curPos++, saiKey.getReaderIndex());

		return resultKeyDataList;
	}

	/**
	 * <p>
	 * Creates a SAI key bean and fills its DPT value data.
	 * </p>
	 *
	 * @param persistentKeyCode : hex representation of the key code
	 * @param readerKey
	 * @param keyType
	 * @param bMaster
	 * @return
	 * @throws ModelException
	 */
	public SaiKeyBean buildSaiKey(String persistentKeyCode, BigInteger readerKey, SaiKeyBean.KeyType keyType, boolean bMaster)
		throws ModelException
	{
		SaiKeyBean saiKey = new SaiKeyBean(persistentKeyCode, readerKey, keyType);
		// The value data is computed right after construction, so the returned bean has non-empty
		// data and passes the empty check in overwriteSaiKeys.
		calculateKeyDptValueData(saiKey, true);
		return saiKey;
	}

	/**
	 * Writes every PIN under its id as a string, with its numeric value; unlike keys, PINs are not
	 * filtered by device name. A null map changes nothing, an empty map clears the datapoint, and
	 * any entry makes the method write and return true.
	 */
	protected boolean overwritePins(List<InfoBean> infos, DeviceBean device, DatapointTypeBean pinsDpt, Map<Integer, SaiPinBean> saiPins)
	{
		boolean bSomethingDone = false;

		Map<String, Object> pinsDPT_Data = new HashMap<String, Object>();
		// PINs that could not be loaded (null) leave the datapoint as it is, in the same way as
		// for keys.
		if (saiPins == null)
		{
			return false;
		}
		if (saiPins.isEmpty())
		{
			bSomethingDone = true;
		}

		for (Map.Entry<Integer, SaiPinBean> pin : saiPins.entrySet())
		{
			Integer pinId = pin.getKey();
			SaiPinBean pinSpec = pin.getValue();
			BigInteger thePin = pinSpec.getPin();

			pinsDPT_Data.put(String.valueOf(pinId), thePin);
			bSomethingDone = true;
		}

		if (bSomethingDone)
		{
			pinsDpt.setValue(pinsDPT_Data);
		}
		return bSomethingDone;
	}

	/**
	 * <p>
	 * Converts the first five chars of the persistent PIN into the PIN DPT value and stores it
	 * in the pin bean.
	 * </p>
	 *
	 * @param persistentPin
	 * @throws ModelException
	 */
	public void calculatePinDptValueData(SaiPinBean persistentPin)
		throws ModelException
	{
		// Only the first five characters are used; a string shorter than five characters makes
		// substring throw StringIndexOutOfBoundsException.
		String persistentPinStr = persistentPin.getPersistentPin().substring(0, 5);
		try
		{
			// BigInteger(String) parses in radix 10, so "01234" gives 1234, within the 5 × 4 =
			// 20-bit width (at most 1048575). The bit set is then read back as an unsigned value
			// and stored as the pin.
			BitSet rawPersistentKeyData = BitSet.parseUnsignedBitSet(new BigInteger(persistentPinStr), persistentPinStr.length() * NUM_OF_BITS_PER_HEX_CHAR);
			BigInteger pinData = BitSet.getUnsignedBigInteger(rawPersistentKeyData);
			persistentPin.setPin(pinData);
		} catch (NumberFormatException excNumFormat)
		{
			throw new ModelException("Error while decoding PIN \"" + persistentPin + "\"; expected an hex representation.");
		}
	}

	/**
	 * Clears the master-key, slave-key and PIN datapoints of each cached device by overwriting
	 * each one the device has with an empty map, then rebuilds the memory image of each device
	 * that changed. Errors are recorded per device, so one failure does not stop the loop.
	 */
	public void removeAllKeysAndPins(List<InfoBean> infos)
		throws ModelException
	{
		for (DeviceBean device : m_devicesCache.getDevices())
		{
			boolean bMasterChanged = false;
			boolean bSlaveChanged = false;
			boolean bPinsChanged = false;
			try
			{
				DatapointTypeBean masterKeysDPT = FilterUtils.findMasterKeyDPT(device);
				DatapointTypeBean specialKeysDPT = FilterUtils.findSlaveKeyDPT(device);
				DatapointTypeBean pinDpt = FilterUtils.findPINKeyDPT(device);
				if (!masterKeysDPT.isNull())
				{
					bMasterChanged = overwriteSaiKeys( infos, device, masterKeysDPT, new HashMap<Integer, SaiKeyBean>());
				}
				if (! specialKeysDPT.isNull())
				{
					bSlaveChanged = overwriteSaiKeys( infos, device, specialKeysDPT, new HashMap<Integer, SaiKeyBean>());
				}
				if (! pinDpt.isNull())
				{
					bPinsChanged = overwritePins( infos, device, pinDpt, new HashMap<Integer, SaiPinBean>());
				}
				if (bMasterChanged || bSlaveChanged || bPinsChanged)
				{
					// The bean returned by the cache is only logged; no list is updated here,
					// unlike in updateKeysAndPins.
					DeviceBean updatedDev = m_devicesCache.updateDeviceAppLibsMemImage(device);
					DeviceBeanPrinter.logFineDevice("**UPDATED** removed device Keys and Pins:", updatedDev);
				}
			} catch (CommunicationException ce)
			{
				infos.add(new FatalErrorBean(ce));
			} catch (ModelException excModel)
			{
				infos.add(new WarningBean(
					"While removing keys and pins for device [" + device.getAddress() + "], a " + device.getDescriptor().toString() + " - " + excModel.getMessage()));
			}
		}
	}
}
