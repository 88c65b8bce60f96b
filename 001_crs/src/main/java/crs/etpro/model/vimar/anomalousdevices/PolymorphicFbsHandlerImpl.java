/*
 * Reduces the polymorphic functional blocks (FBs) of the devices listed in
 * DEVICES_WITH_POLYMORPHIC_FBS to the variants their discriminating property selects. Each FB id
 * is read as a byte of two hex nibbles: copies of one polymorphic FB share the low nibble, and the
 * high nibble tells the variant apart (0x03, 0x13 and 0x23 are copies of FB 3). The
 * RicevitoreIR_Helper logic works out which high nibbles to keep. handlePolymorphicFbs rewrites
 * the FB references in group and scene indexes to the kept ids, while shrinkPolymorphicFbs prunes
 * a cloned device's FBs, datapoint types and channels. Scene activators also carry a part number
 * (0 or 1), read from persistence and compared to scene indexes after adding the application
 * type's index offset.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.ChannelBean;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitOperations;
import crs.utils.TextUtils;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Handler of polymorphic FBs in some KNX BinFiles applied to some Vimar By-Me devices.
 * <p/>
 * These FBs expose a group of datapoint types for different applications,
 * of which only the ones matching the discriminating property value should be kept.
 */
public class PolymorphicFbsHandlerImpl implements IPolymorphicFbsHandler
{
	/**
	 * Registers the one device name handled here; hasPolymorphicFbs and checkPolymorphic match
	 * against these keys.
	 */
	static
	{
		DEVICES_WITH_POLYMORPHIC_FBS.put("Convimar4RicevitoreIR", "FunzionamentoPulsanteBasculanteRicevitoreIR");
	}

	/**
	 * Source of the persisted scene activator parts read by getConfiguredSceneActivatorsParts.
	 */
	IKnxPersistentPlants m_persistentPlants;

	/**
	 * Gives the per-application-type offset that turns a persisted scene index into the index
	 * compared against scene indexes.
	 */
	IKnxIndexOffsetHandler m_indexOffsetHandler;

	static DeviceFilter s_deviceFilter = new DeviceFilter();

	PolymorphicFbsHandlerImpl(IKnxPersistentPlants persistentPlants, IKnxIndexOffsetHandler indexOffsetHandler)
	{
		m_persistentPlants = persistentPlants;
		m_indexOffsetHandler = indexOffsetHandler;
	}

	/**
	 * Tests whether the device is one of the devices with polymorphic FBs.
	 */
	@Override
	public boolean hasPolymorphicFbs(DeviceBean device)
	{
		return DEVICES_WITH_POLYMORPHIC_FBS.containsKey(device.getName());
	}

	/**
	 * Works on a clone, so the caller's device is left untouched. Every recognized FB of the
	 * device is shrunk outside any scene context, and any device not handled here raises a
	 * ModelException.
	 */
	@Override
	@SuppressWarnings({ "FeatureEnvy" })
	public DeviceBean shrinkPolymorphicFbs(DeviceBean device, List<InfoBean> infos, int configuratorKey) throws ModelException
	{
		DeviceBean deviceCopy = DeviceCopier.clone(device);

		checkPolymorphic(deviceCopy, "Trying to shrink");

		if (RicevitoreIR_Helper.isRicevitoreIR(device))
		{
			for (int fbIndex : RicevitoreIR_Helper.VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS)
			{
				ricevitoreIR_shrinkPolymorphicFb(infos, deviceCopy, configuratorKey, fbIndex);
			}
		}
		else
		{
			throw new ModelException(
					"Unable to shrink a \"" + device.getName() + "\"; handled only " + DEVICES_WITH_POLYMORPHIC_FBS.keySet() + ".");
		}

		return deviceCopy;
	}

	/**
	 * Writes the DPT's value into every datapoint type of the device with the same dpid, which
	 * includes all polymorphic copies that share it. This keeps the copies consistent whichever
	 * one is later kept.
	 */
	public void propagatePolymorphicDptValue(DeviceBean deviceBean, DatapointTypeBean dptBean)
	{
		checkPolymorphic(deviceBean, "Trying to propagate Dpt value");

		// the value is replicated on all DPTs of the device having the same dpid

		String dpid = dptBean.getDpid();
		Map<String, Object> updatedValue = dptBean.getValue();
		for (DatapointTypeBean dpt : deviceBean.getDatapointTypes())
		{
			if (dpt.getDpid().equals(dpid))
			{
				dpt.setValue(updatedValue);
				DeviceBeanPrinter.logFineDevice("(Polymorphic FB: replicated update of device property on FB [" + dpt.getFbid()
						+ "] using dptType \"" + dpt.getName() + "\" with value " + updatedValue + "); " + TextUtils.NEW_LINE_STR
						+ "Resulting device is: " + TextUtils.NEW_LINE_STR, deviceBean);
			}
		}
	}

	/**
	 * Returns an empty list for devices other than RicevitoreIR when assertions are disabled; with
	 * assertions enabled, such a call fails the assert.
	 */
	public List<String> getPolymorphicDptAvailableValues(DeviceBean deviceBean, DatapointTypeBean dptBean, String fieldName)
			throws ModelException
	{
		checkPolymorphic(deviceBean, "Trying to get Dpt available values");

		List<String> availableValues = new ArrayList<String>();

		if (RicevitoreIR_Helper.isRicevitoreIR(deviceBean))
		{
			availableValues = RicevitoreIR_Helper.getDptAvailableValues(deviceBean, dptBean, fieldName);
		}
		else
		{
			assert false : "Unhandled PolymorphicFbsHandler.getPolymorphicDptAvailableValues() for device \"" + deviceBean.getName() + "\"";
		}

		return availableValues;
	}

	/**
	 * Discriminate which polymorphic Fbs to keep in the group and scene indexes.
	 *
	 * @param configuratorKey key of the configurator
	 */
	@Override
	public void handlePolymorphicFbs(final List<InfoBean> infos, final int configuratorKey, List<DeviceBean> devices,
			List<GroupIndexBean> groupIndexes, List<SceneIndexBean> sceneIndexes)
	{
		// Indexed by device address so FB references in indexes, which carry only the address, can
		// be matched quickly; if two devices share an address, the later one wins.
		Map<Integer, DeviceBean> polymorphicFbsDevices = new HashMap<Integer, DeviceBean>();
		for (DeviceBean device : devices)
		{
			if (hasPolymorphicFbs(device))
			{
				polymorphicFbsDevices.put(device.getAddress(), device);
			}
		}

		// Group indexes are handled before scene indexes; both passes use the same device map, and
		// a pass does nothing when the map is empty.
		handlePolymorphicFbs(infos, groupIndexes, configuratorKey, polymorphicFbsDevices);

		handlePolymorphicFbs(infos, sceneIndexes, configuratorKey, polymorphicFbsDevices);
	}

	/**
	 * @param fb of the polymorphic device
	 * @return the device FB with high nibble 0 and the same low nibble, or a copy of the given FB with that index
	 */
	public FunctionalBlockBean getToPersistPolymorphicFb(DeviceBean deviceBean, FunctionalBlockBean fb) throws ModelException
	{
		// Maps any copy to the variant with high nibble 0. For example, fbid 0x23 gives hex "23",
		// low nibble "3", and "0"+"3" parses to 3, so the device's FB 3 is returned when present.
		checkPolymorphic(deviceBean, "Trying to persist polymorphic FB");

		int toRetainHighNibble = 0;
		int curFbIndex = fb.getFbid();
		String curFbHexStr = BitOperations.getByteAlignedHexStr(curFbIndex);
		String errMsgPrefix = "Discriminating which to persist for FB [" + curFbIndex + "] of device " + deviceBean.getAddress() + ", ";
		int curFbNumOfNibbles = curFbHexStr.length();
		// Ids whose hex form is not exactly two characters cannot be split into high and low
		// nibble and are rejected.
		if (curFbNumOfNibbles == 2)
		{
			String curFbLowNibble = curFbHexStr.substring(1);
			String toRetainFbHexStr = toRetainHighNibble + curFbLowNibble;
			int toRetainFbIndex = Integer.parseInt(toRetainFbHexStr, 16);

			// sanity check
			assert toRetainFbIndex < 0xFF : errMsgPrefix + "obtained to keep hexadecimal representation \"" + toRetainFbHexStr
					+ "\", with decimal representation higher than expected 255.";

			for (FunctionalBlockBean aFb : deviceBean.getFunctionalBlocks())
			{
				if (aFb.getFbid() == toRetainFbIndex)
				{
					return aFb;
				}
			}

			// no FB with the "to retain" index in the device: use a copy of this one with that index
			FunctionalBlockBean res = DeviceCopier.clone(fb);
			res.setFbid(toRetainFbIndex);
			return res;
		}
		else
		{
			throw new ModelException(errMsgPrefix + "obtained hexadecimal representation \"" + curFbHexStr + "\", with ["
					+ curFbNumOfNibbles + "] nibbles; expected exactly 2 (low and high nibble).");
		}
	}

	/**
	 * For a scene activator FB, return index of the "part" (1 for high nibble "2", 0 otherwise),
	 * or -1 if the FB index has not exactly two nibbles.
	 */
	@SuppressWarnings({ "RefusedBequest" })
	public int getAvailableSceneActivatorsFbPart(List<InfoBean> infos, FunctionalBlockBean fb) throws PersistenceException
	{
		// Part 1 is only for high nibble "2": 0x25 gives 1, while 0x05 or 0x15 give 0.
		int fbPart = -1;

		String curFbHexStr = BitOperations.getByteAlignedHexStr(fb.getFbid());
		int curFbNumOfNibbles = curFbHexStr.length();
		if (curFbNumOfNibbles == 2)
		{
			String curFbHighNibble = curFbHexStr.substring(0, 1);
			if ("2".equals(curFbHighNibble))
			{
				fbPart = 1;
			}
			else
			{
				fbPart = 0;
			}
		}
		else
		{
			// An id that is not two nibbles is reported as a warning instead of an exception, and
			// -1 is returned.
			infos.add(new WarningBean(
					"Obtained fbid hexadecimal representation \"" + curFbHexStr + "\", with [" + curFbNumOfNibbles + "] nibbles; expected exactly 2 (low and high nibble)."));
			return -1;
		}

		return fbPart;
	}

	/**
	 * Strips the high nibble: 0x23 yields "3", which parses to 3.
	 */
	public int getBaseFbId(int fbIndex)
	{
		String hexBaseFbId = BitOperations.getLowNibble(fbIndex);
		return Integer.parseInt(hexBaseFbId, 16);
	}

	/**
	 * @param fbIndex fb id from a physical device
	 * @return to keep (high nibble : fbPart)
	 */
	protected Map<String, Integer> getToKeepHighNibbles(List<InfoBean> infos, int configuratorKey, int relatedSceneIndex,
			DeviceBean device, int fbIndex) throws ModelException
	{
		// Map keys are the high nibbles to keep; values are the scene activator part, or -1 when
		// no part applies. An empty map means nothing can be decided, and replaceFb then leaves
		// the index unchanged.
		Map<String, Integer> toKeepHighNibbles = new HashMap<String, Integer>();

		if (RicevitoreIR_Helper.isRicevitoreIR(device))
		{
			toKeepHighNibbles = getRicevitoreIR_ToKeepHighNibbles(infos, configuratorKey, relatedSceneIndex, device, fbIndex);
		}
		else
		{
			infos.add(new WarningBean("Unable to get 'to keep high nibbles' for a \"" + device.getName() + "\" device."));
		}

		return toKeepHighNibbles;
	}

	/**
	 * Relies on Java assertions, so with assertions disabled it has no effect and unhandled
	 * devices go on.
	 */
	private void checkPolymorphic(DeviceBean deviceBean, String msgPrefix)
	{
		// sanity check

		String deviceName = deviceBean.getName();
		assert DEVICES_WITH_POLYMORPHIC_FBS.containsKey(deviceName) : msgPrefix + " a device \"" + deviceName
				+ "\" without polymorphic FBs; expected one of " + DEVICES_WITH_POLYMORPHIC_FBS.values();
	}

	private void handlePolymorphicFbs(
			final List<InfoBean> infos, final List<? extends IndexBean> indexes, final int configuratorKey, Map<Integer, DeviceBean> polymorphicFbsDevices)
	{
		if (!polymorphicFbsDevices.isEmpty())
		{
			for (IndexBean index : indexes)
			{
				handlePolymorphicFbs(infos, index, configuratorKey, polymorphicFbsDevices);
			}
		}
	}

	private void handlePolymorphicFbs(List<InfoBean> infos, IndexBean index, int configuratorKey, Map<Integer, DeviceBean> polymorphicFbsDevices)
	{
		// Iterates over a copy because replaceFb may replace, remove or add FB entries in this
		// index while the loop runs.
		List<Pair<Integer, Integer>> fbInIndexCopy = new ArrayList<Pair<Integer, Integer>>(index.getFbIndexes());
		for (Pair<Integer, Integer> curFbInIndex : fbInIndexCopy)
		{
			int deviceAddress = Pair.get1(curFbInIndex);// address
			if (polymorphicFbsDevices.containsKey(deviceAddress))
			{
				// polymorphic FB: replace fbid according to the discriminating property

				DeviceBean polymFbDevice = polymorphicFbsDevices.get(deviceAddress);
				try
				{
					// Failures are scoped to one FB: a communication failure is recorded as fatal,
					// and a model failure as a warning, after which the remaining FBs are still
					// processed.
					replaceFb(infos, index, configuratorKey, polymFbDevice, curFbInIndex);
				}
				catch (CommunicationException ce)
				{
					infos.add(new FatalErrorBean(ce));
				}
				catch (ModelException excModel)
				{
					infos.add(new WarningBean(
							"Discriminating the property field for FB [" + curFbInIndex + "] of device " + polymFbDevice.getAddress()
									+ " - " + excModel.getMessage()));
				}
			}
		}
	}

	/**
	 * @return to keep (high nibble : fbPart)
	 */
	private Map<String, Integer> getRicevitoreIR_ToKeepHighNibbles(List<InfoBean> infos, int configuratorKey, int relatedSceneIndex,
			DeviceBean device, int fbIndex) throws ModelException
	{
		// The property value chooses the variant: the pulsante modes keep high nibble 0, the other
		// listed modes keep 1, and comando_scenario depends on whether a scene index is being
		// handled.
		Map<String, Integer> toKeepHighNibbles = new HashMap<String, Integer>();

		// Used only to build the warning message for unhandled values.
		final String discriminatingPropFieldName = "funzionamento";
		RicevitoreIR_Helper.Vimar4RicevitoreIR_DiscriminatingPropValue discrPropValue = RicevitoreIR_Helper.getDiscriminatingDptValue(infos, device,
				fbIndex);
		switch (discrPropValue)
		{
		case pulsante_toggle:
		case pulsante_on_off:
			toKeepHighNibbles.put("0", -1);
			break;
		case tasto_on_off:
		case dimmer:
		case tapparelle:
		case audio:
		case chiamata:
			toKeepHighNibbles.put("1", -1);
			break;

		case comando_scenario:
			// DUMMY_SCENE_INDEX marks callers outside scene indexes (group indexes and device
			// shrinking), which have no scene to match activator parts against.
			if (relatedSceneIndex == DUMMY_SCENE_INDEX)
			{
				// when handling non-scene indexes, treat it as a generic "0x0.." Fb
				toKeepHighNibbles.put("0", -1);
			}
			else
			{
				toKeepHighNibbles = handleRicevitoreIR_SceneActivators(infos, configuratorKey, relatedSceneIndex, device.getAddress(), fbIndex);
			}
			break;
		default:
			infos.add(new WarningBean(
					"Unhandled nibble for discriminating property field [" + discriminatingPropFieldName + "] for FB [" + fbIndex
							+ "] of device " + device.getAddress() + " with value \"" + discrPropValue + "\"; expected one of "
							+ RicevitoreIR_Helper.Vimar4RicevitoreIR_DiscriminatingPropValue.values() + "."));
		}

		return toKeepHighNibbles;
	}

	private Map<String, Integer> handleRicevitoreIR_SceneActivators(
			List<InfoBean> infos, int configuratorKey, int sceneIndex, int deviceAddress, int fbIndex)
	{
		// Returns an empty map when persistence or model errors occur or no activator matches,
		// after adding a warning for the error cases and for zero or more than two activators.
		Map<String, Integer> toKeepHighNibbles = new HashMap<String, Integer>();

		try
		{
			// get parts configured for scene
			List<Triple<Integer, ConfiguratorBean.ApplicationType, Integer>> persistentSceneActivatorParts = getConfiguredSceneActivatorsParts(
					configuratorKey, deviceAddress, fbIndex);
			List<Pair<Integer, Integer>> sceneActivatorsParts = new ArrayList<Pair<Integer, Integer>>();
			for (Triple<Integer, ConfiguratorBean.ApplicationType, Integer> persScene : persistentSceneActivatorParts)
			{
				int notPartSceneIndex = Triple.get1(persScene);
				ConfiguratorBean.ApplicationType sceneAppType = Triple.get2(persScene);
				int fbPart = Triple.get3(persScene);

				// translate the persisted scene index by the index offset of its application type
				int indexOffset = m_indexOffsetHandler.getIndexOffset(configuratorKey, sceneAppType);
				// For example, a persisted scene index 4 with an application offset of 100 becomes
				// 104, which is the form stored in SceneIndexBean.getIndex().
				int partitionedSceneIndex = notPartSceneIndex + indexOffset;

				sceneActivatorsParts.add(new Pair<Integer, Integer>(partitionedSceneIndex, fbPart));
			}

			switch (sceneActivatorsParts.size())
			{
			case 0:
				infos.add(new WarningBean(
						"Discriminating the property field for FB [" + fbIndex + "] of device " + deviceAddress
								+ ", computing scene activator FB parts, found none in DB; expected one at least."));
				break;

			// With one activator, its part alone picks the variant: part 1 keeps high nibble "2"
			// and any other part keeps "1" with part 0.
			case 1:
				// single activator - expected to match the scene index
				Pair<Integer, Integer> sceneActPart = sceneActivatorsParts.get(0);
				int curPartSceneIndex = Pair.get1(sceneActPart);
				int curPart = Pair.get2(sceneActPart);
				assert curPartSceneIndex
						== sceneIndex :
							"Discriminating the property field for FB [" + fbIndex + "] of device " + deviceAddress
									+ ", computing scene activator FB parts, found a single activator (scene,part)=" + sceneActPart
									+ " not matching with scene [" + sceneIndex + "].";

				// ...and reusing same partition
				if (curPart == 1)
				{
					toKeepHighNibbles.put("2", 1);
				}
				else
				{
					toKeepHighNibbles.put("1", 0);
				}

				break;

			// With two activators, only the one whose translated index equals this scene counts:
			// part 0 keeps "0", and part 1 keeps "2". If neither matches, the map stays empty.
			case 2:
				// match FB and scene index
				for (Pair<Integer, Integer> fbPart : sceneActivatorsParts)
				{
					int theSceneIndex = Pair.get1(fbPart);
					int thePart = Pair.get2(fbPart);
					if (theSceneIndex == sceneIndex)
					{
						if (thePart == 0)
						{
							toKeepHighNibbles.put("0", 0);
						}
						else if (thePart == 1)
						{
							toKeepHighNibbles.put("2", 1);
						}
					}
				}
				break;
			default:
				infos.add(new WarningBean(
						"Discriminating the property field for FB [" + fbIndex + "] of device " + deviceAddress
								+ ", computing scene activator FB parts, found " + sceneActivatorsParts + "; expected maximum two items."));
			}
		}
		catch (PersistenceException excPersist)
		{
			infos.add(new WarningBean(
					"Calculating nibble(s) to retaing for FB [" + fbIndex + "] configured as \"comando_scenario\" on device "
							+ deviceAddress + " - " + excPersist.getMessage()));
		}
		catch (ModelException excModel)
		{
			infos.add(new WarningBean(
					"Calculating nibble(s) to retaing for FB [" + fbIndex + "] configured as \"comando_scenario\" on device "
							+ deviceAddress + " - " + excModel.getMessage()));
		}

		return toKeepHighNibbles;
	}

	/**
	 * @return for the given FB, the persisted scene activators as (scene index, application type, part)
	 */
	protected List<Triple<Integer, ConfiguratorBean.ApplicationType, Integer>> getConfiguredSceneActivatorsParts(
			int configuratorKey, int deviceAddress, int fbIndex) throws PersistenceException
	{
		return m_persistentPlants.getSceneActivatorsParts(configuratorKey, deviceAddress, fbIndex);
	}

	private void ricevitoreIR_keepOnlyFbs(
			List<InfoBean> infos, DeviceBean deviceBean, int fbIndex, Set<String> toKeepHighNibbles) throws ModelException
	{
		String errorMsgPrefix = "Discriminating the property field for FB [" + fbIndex + "] of device " + deviceBean.getAddress() + ", ";

		// A value above 0xFF would need more than two nibbles, so no copy could be matched by low
		// nibble; the device is left as is.
		if (fbIndex > 0xFF)
		{
			infos.add(new WarningBean(
					errorMsgPrefix
							+ "obtained hexadecimal representation would have more than two nibbles; expected exactly 2 (low and high nibble)."));
			return;
		}

		String fbLowNibble = BitOperations.getLowNibble(fbIndex);

		Set<Integer> toRemoveFbIndexes = new HashSet<Integer>();

		// check whether the base FB itself is present in the device
		boolean bHasBaseFb = false;
		for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks())
		{
			if (fb.getFbid() == fbIndex)
			{
				bHasBaseFb = true;
				break;
			}
		}

		for (Iterator<FunctionalBlockBean> it = deviceBean.getFunctionalBlocks().iterator(); it.hasNext(); )
		{
			// The cast assumes the device holds Vimar FunctionalBlockBean instances, which setFbid
			// is later called on.
			crs.etpro.model.vimar.beans.FunctionalBlockBean fb = (crs.etpro.model.vimar.beans.FunctionalBlockBean)it.next();
			int curFbIndex = fb.getFbid();
			String curFbHexStr = BitOperations.getByteAlignedHexStr(curFbIndex);
			int curFbNumOfNibbles = curFbHexStr.length();
			if (curFbNumOfNibbles != 2)
			{
				infos.add(new WarningBean(
						errorMsgPrefix + "obtained hexadecimal representation \"" + curFbHexStr + "\", with [" + curFbNumOfNibbles
								+ "] nibbles; expected exactly 2 (low and high nibble)."));
				// One malformed FB id stops the whole pass, so copies after it are not examined.
				return;
			}
			String curFbLowNibble = curFbHexStr.substring(1);

			// Copies are recognized by the low nibble alone. With fbIndex 3, FBs 0x03, 0x13 and
			// 0x23 all match, including the base FB itself.
			boolean aPolymorphicFbCopy = curFbLowNibble.equals(fbLowNibble);
			if (aPolymorphicFbCopy)
			{
				// unifies scene dpt index
				RicevitoreIR_Helper.unifySceneDpts(deviceBean, fbIndex);

				// remove the copies whose high nibble is not to be kept
				String curFbHighNibble = curFbHexStr.substring(0, 1);
				// For example, with fbIndex 3 and keep set {"0"}: if FB 3 exists, 0x13 and 0x23
				// are removed. Without FB 3, each of them is renumbered to 3 instead.
				if (!toKeepHighNibbles.contains(curFbHighNibble))
				{
					if (bHasBaseFb)
					{
						it.remove();
						// Dependent datapoint types and channels are removed after the loop, so
						// this iteration only touches the FB list.
						toRemoveFbIndexes.add(curFbIndex);
					}
					else
					{
						// move current fb in FB space of real base fb
						fb.setFbid(fbIndex);
					}
				}
			}
		}

		for (int toRemoveFbIndex : toRemoveFbIndexes)
		{
			removeDatapointTypes(deviceBean, toRemoveFbIndex);

			// Channels are pruned only for By-Me devices, and removeChannels handles only Vimar
			// ChannelBean entries.
			if (deviceBean instanceof BymeDeviceBean)
			{
				removeChannels(deviceBean, toRemoveFbIndex);
			}
		}
	}

	private void replaceFb(
			List<InfoBean> infos, IndexBean index, int configuratorKey, DeviceBean polymFbDevice, Pair<Integer, Integer> curFbInIndex)
			throws ModelException
	{
		// Device address and the FB id from the index pair together identify which FB entry is
		// replaced.
		int deviceAddress = polymFbDevice.getAddress();// === Pair.get1(curFbInIndex)

		int baseFbIndex = Pair.get2(curFbInIndex);

		Map<String, Integer> toKeepHighNibbles = getToKeepHighNibbles(infos, configuratorKey, index.getIndex(), polymFbDevice, baseFbIndex);

		if (toKeepHighNibbles.isEmpty())
		{
			return;
		}
		assert toKeepHighNibbles.size() > 0 : "Discriminating the property field for FB [" + curFbInIndex + "] for device \""
				+ polymFbDevice.getName() + "\", found no 'to-keep-high-nibbles'";

		// more than one high nibble to keep: handle them sorted, with "0" high nibble first
		if (toKeepHighNibbles.size() > 1 && RicevitoreIR_Helper.isRicevitoreIR(polymFbDevice))
		{
			assert index instanceof SceneIndexBean : "A " + index.toSmartString() + " should have only one 'to-keep-high-nibbles'; found "
					+ toKeepHighNibbles + '.';

			// sort them
			Map<String, Integer> sortedKeepHighNibbles = new TreeMap<String, Integer>(toKeepHighNibbles);
			boolean bKeepZeroHighNibble = false;
			for (String toKeepHighNibble : sortedKeepHighNibbles.keySet())
			{
				int realFbPart = sortedKeepHighNibbles.get(toKeepHighNibble);
				// index of the FB to keep
				int realFbIndex = PolymorphicDeviceHelper.getToKeepFbIndex(infos, polymFbDevice, baseFbIndex, toKeepHighNibble);

				// get prop field value on device
				Object fieldValueObj = PolymorphicDeviceHelper.findFbPropFieldValue(infos, polymFbDevice, realFbIndex,
						"AttivazioneScenario", "scenario");
				// Missing scene field values stop the handling of this FB entirely, leaving any
				// remaining nibbles unprocessed.
				if (fieldValueObj == null)
				{
					return;
				}
				assert fieldValueObj instanceof BigInteger :
						"Getting to keep FB [" + curFbInIndex + "] of device " + polymFbDevice.getName() + ", DPT \""
								+ "AttivazioneScenario"
								+ "\" has field \""
								+ "scenario"
								+ "\" with a \"" + fieldValueObj.getClass().getName()
								+ "\" instance as value; expected a \"BigInteger\".";

				// Keeping high nibble 0 means the FB already referenced in the index stays; this
				// branch only checks that the base id's high nibble really is 0.
				if (toKeepHighNibble.equals("0"))
				{
					bKeepZeroHighNibble = true;
					String curFbHighNibble = getHighNibble(baseFbIndex);
					if (!curFbHighNibble.equals("0"))
					{
						infos.add(new WarningBean("Getting to keep FB [" + curFbInIndex + "] of device " + polymFbDevice.getName()
								+ ", given a FB index with high nibble \"" + curFbHighNibble
								+ "\"; should be \"0\" (the only ones recognized by real ByMe Configurators)."));
					}
				}
				else if (bKeepZeroHighNibble)
				{
					// replace
					((SceneIndexBean)index).removeFbPart(deviceAddress, baseFbIndex, realFbPart);
					((SceneIndexBean)index).addFbIndex(deviceAddress, realFbIndex, realFbPart);
				}
				else
				{
					replaceSingleFb(infos, index, polymFbDevice, curFbInIndex, toKeepHighNibble);
				}
			}

			return;
		}

		// A single entry (or a non-RicevitoreIR device) means exactly one replacement of the
		// indexed FB.
		String toKeepHighNibble = toKeepHighNibbles.keySet().iterator().next();
		replaceSingleFb(infos, index, polymFbDevice, curFbInIndex, toKeepHighNibble);
	}

	/**
	 * First hex character of the byte, for example "2" for 0x25; the assert expects exactly two
	 * characters.
	 */
	private String getHighNibble(int data)
	{
		String nibbles = BitOperations.getByteAlignedHexStr(data);
		assert nibbles.length() == 2 : "Expected 2 nibbles representing data [" + data + "], found [" + nibbles.length() + "].";
		return nibbles.substring(0, 1);
	}

	private void replaceSingleFb(
			List<InfoBean> infos, IndexBean index, DeviceBean polymFbDevice, Pair<Integer, Integer> curFbInIndex, String toKeepHighNibble)
	{
		int deviceAddress = polymFbDevice.getAddress();// === Pair.get1(curFbInIndex)
		int curFbIndex = Pair.get2(curFbInIndex);
		// The helper maps the indexed FB id and the chosen high nibble to the FB id actually used
		// on the device.
		int realFbIndex = PolymorphicDeviceHelper.getToKeepFbIndex(infos, polymFbDevice, curFbIndex, toKeepHighNibble);
		Pair<Integer, Integer> realFbInIndex = new Pair<Integer, Integer>(deviceAddress, realFbIndex);
		if (realFbInIndex != curFbInIndex)
		{
			DeviceBeanPrinter.logInfo(
					"**Polymorphic device**: In index [" + index.toSmartString() + "], " + TextUtils.NEW_LINE_STR + "\tfor polymorphic FB in device \""
							+ polymFbDevice.getName() + "\" with address [" + polymFbDevice.getAddress() + "], " + TextUtils.NEW_LINE_STR
							+ "\treplacing current FB " + curFbInIndex + " with real used FB " + realFbInIndex + '.');

			// The index entry keeps the same device address, and only the FB id changes to the one
			// actually used.
			index.replaceFbIndex(curFbInIndex, realFbInIndex);
		}
	}

	/**
	 * Keeps in the device only the copies of the polymorphic FB that are to be kept, outside of any scene.
	 */
	private void ricevitoreIR_shrinkPolymorphicFb(
			List<InfoBean> infos, DeviceBean device, int configuratorKey, int fbIndex) throws ModelException
	{
		// Passing DUMMY_SCENE_INDEX makes comando_scenario keep high nibble 0, like the pulsante
		// modes; only the nibble keys matter when pruning the device.
		Map<String, Integer> toKeepHighNibbles = getToKeepHighNibbles(infos, configuratorKey, DUMMY_SCENE_INDEX, device, fbIndex);

		ricevitoreIR_keepOnlyFbs(infos, device, fbIndex, toKeepHighNibbles.keySet());
	}

	private void removeDatapointTypes(DeviceBean deviceBean, int toRemoveFbIndex)
	{
		// Uses the iterator's remove so elements can be deleted during the scan.
		for (Iterator<DatapointTypeBean> it = deviceBean.getDatapointTypes().iterator(); it.hasNext(); )
		{
			DatapointTypeBean dptBean = it.next();
			if (dptBean.getFbid() == toRemoveFbIndex)
			{
				it.remove();
			}
		}
	}

	private void removeChannels(DeviceBean deviceBean, int toRemoveFbIndex)
	{
		for (Iterator<BaseChannelBean> it = deviceBean.getAvailableChannels().iterator(); it.hasNext(); )
		{
			BaseChannelBean channelBean = it.next();
			if (channelBean instanceof ChannelBean)
			{
				ChannelBean vimarChannelBean = (ChannelBean)channelBean;
				if (vimarChannelBean.getFbid() == toRemoveFbIndex)
				{
					it.remove();
				}
			}
		}
	}

	/**
	 * Marker value for "no scene index", compared against relatedSceneIndex in
	 * getRicevitoreIR_ToKeepHighNibbles.
	 */
	static final int DUMMY_SCENE_INDEX = -1;
}
