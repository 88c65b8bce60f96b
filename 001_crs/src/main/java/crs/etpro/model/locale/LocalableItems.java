/*
 * Collects placeholder values for localized messages about functional blocks, devices, addresses
 * and indexes, and hands them to a shared ILocalableDataCollector under keywords such as %ADDRESS%
 * or %INDEX%. Public memorize methods turn raw integers into constants, bundle keys or
 * factory-built Localable objects, and convertionMap returns what the collector has gathered.
 * memorizeAddress also stores the device address in a field, which later unparted-index calls
 * read, so it should be called before memorizeUnpartedIndex. Factory failures are logged and
 * replaced with a placeholder whose text is null instead of being thrown.
 */
package crs.etpro.model.locale;

import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.warning.FunctionalBlockInfo;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.ConstantValue;
import crs.util.locale.ILocalableDataCollector;
import crs.util.locale.Localable;
import crs.util.locale.LocalableDataCollector;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalableItems implements ILocalableItems {
	/**
	 * One shared fallback returned by every failing factory call, so a broken lookup still yields
	 * a value for its keyword.
	 */
	private static final ConstantValue UNKNOWN_LOCALABLE = new ConstantValue(null);
	public static final String HEX_STR_PREFIX = "0x";
	/**
	 * Upper-case hex padded with spaces to a minimum width of four; getHexAddress turns the spaces
	 * into zeros.
	 */
	public static final String INDIVIDUAL_ADDRESS_HEX_FORMAT = "%1$4X";
	/**
	 * Public and shared by every memorize call, so callers may swap in another collector before
	 * memorizing.
	 */
	public ILocalableDataCollector dataCollector = new LocalableDataCollector();
	/**
	 * Set only by memorizeAddress and read by the two unparted-index helpers; it stays null until
	 * memorizeAddress has run.
	 */
	private Address address = null;

	@Override
	public void memorizeDeviceName(String devName) {
		memorizeBundelableData("%DEVICE_NAME%", devName);
	}

	/**
	 * Unlike the String overload, which stores a bundle key, this one builds the device-name
	 * Localable from the numeric address.
	 */
	public void memorizeDeviceName(int address) {
		memorizeLocalableData("%DEVICE_NAME%", new FbLocalableFactory().createLocalableDeviceName(new Address(address)));
	}

	/**
	 * Calls memorizeAddress, which already memorizes %FB% and the device name, and then memorizes
	 * %FB_DESCR%, %FB% and the device name again for the same address.
	 */
	@Override
	public void memorizeFb(int address, int index) {
		memorizeFbId(index);
		memorizeAddress(address);
		memorizeLocalableData("%FB_DESCR%", new FbLocalableFactory().createFbDescription(index, new Address(address)));
		memorizeLocalableData("%FB%", new FbLocalableFactory().createSingleFbLocalable());
		memorizeDeviceName(address);
	}

	@Override
	public void memorizeFbId(int index) {
		memorizeConstantData("%FBID%", index);
	}

	/**
	 * Besides %ADDRESS% this also sets %FB% and the device name, and records the address for later
	 * unparted-index lookups.
	 */
	@Override
	public void memorizeAddress(int address) {
		memorizeConstantData("%ADDRESS%", toAddressPresentation(address));
		memorizeLocalableData("%FB%", new FbLocalableFactory().createSingleFbLocalable());
		memorizeDeviceName(address);
		this.address = new Address(address);
	}

	@Override
	public void memorizeConfiguratorAddress(int confAddress) {
		memorizeConstantData("%CONF_ADDR%", toAddressPresentation(confAddress));
	}

	@Override
	public void memorizePartedIndex(int index) {
		memorizePartedIndex(createLoaclableFromIndex(Integer.valueOf(index)));
	}

	@Override
	public void memorizeChannel(String channel) {
		memorizeBundelableData("%CHANNEL%", channel);
	}

	@Override
	public void memorizeCompatibleChannelList(List<String> channels) {
		memorizeBundelableData("%COMPATIBLE_CHANNEL_LIST%", channels);
	}

	/**
	 * The FB info text is localized right away with the given bundle and stored as a plain string,
	 * so later bundle changes do not affect it.
	 */
	@Override
	public void memorizeFbInfo(String deviceName, int address, int fbid, ResourceBundle bundle) {
		memorizeConstantData("%FB_INFO%", getBundeledItems(bundle, buildFbInfo(deviceName, address, fbid)));
		memorizeDeviceName(address);
	}

	@Override
	public void memorizeAllreadyInGroup(FunctionalBlockInfo[] alreadyInGroupItems, ResourceBundle bundle) {
		memorizeConstantData("%ALLREADY_IN_GROUP%", getBundeledItems(bundle, alreadyInGroupItems));
	}

	/**
	 * The parted index and its type are computed against the address stored by the last
	 * memorizeAddress call, not against the address argument, which only feeds the FB list and the
	 * device name.
	 */
	@Override
	public void memorizeUnpartedIndex(int unpartedIndex, int address) {
		memorizePartedIndex(createLoaclableFromUnpartedIndex(unpartedIndex));
		memorizePartedIndexType(createLoaclableFromUnpartedIndexType(unpartedIndex));
		memorizeFbsOnIndex(unpartedIndex, new Address(address));
		memorizeDeviceName(address);
	}

	/**
	 * The scene index arrives already parted, so it is stored as its decimal text, for example 3
	 * becomes "3", with no lookup.
	 */
	@Override
	public void memorizeSceneIndex(int partedIndex, int address) {
		memorizePartedIndex(createLoaclableFromIndex(Integer.valueOf(partedIndex)));
		memorizePartedIndexType(new IndexTypeLocalableFactory().createSceneIndexType());
		memorizeFbsOnScenes(partedIndex, new Address(address));
		memorizeDeviceName(address);
	}

	@Override
	public void memorizeGroupIndex(int partedIndex, int address) {
		memorizePartedIndex(createLoaclableFromIndex(Integer.valueOf(partedIndex)));
		memorizePartedIndexType(new IndexTypeLocalableFactory().createGroupIndexType());
		memorizeFbsOnGroups(partedIndex, new Address(address));
		memorizeDeviceName(address);
	}

	@Override
	public Map<String, Localable> convertionMap() {
		return dataCollector.convertionMap();
	}

	private void memorizeLocalableData(String keyword, Localable localable) {
		dataCollector.memorizeLocalableData(keyword, localable);
	}

	private void memorizeConstantData(String keyword, Object value) {
		dataCollector.memorizeConstantData(keyword, value);
	}

	private void memorizeBundelableData(String keyword, String bundleKey) {
		dataCollector.memorizeBundelableData(keyword, bundleKey);
	}

	private void memorizeBundelableData(String keyword, List<String> bundleKeys) {
		dataCollector.memorizeBundelableData(keyword, bundleKeys);
	}

	private void memorizeFbsOnIndex(int unpartedIndex, Address address) {
		memorizeLocalableFbsForIndex(createLoaclableFbsForIndex(unpartedIndex, address));
	}

	private void memorizeFbsOnGroups(int unpartedIndex, Address deviceAddress) {
		memorizeLocalableFbsForIndex(createLoaclableFbsOnGroups(unpartedIndex, deviceAddress));
	}

	private void memorizeFbsOnScenes(int unpartedIndex, Address deviceAddress) {
		memorizeLocalableFbsForIndex(createLoaclableFbsOnScene(unpartedIndex, deviceAddress));
	}

	private void memorizeLocalableFbsForIndex(Localable localableFbsForIndex) {
		memorizeLocalableData("%FBS_ON_INDEX%", localableFbsForIndex);
	}

	private void memorizePartedIndexType(Localable localablePartedIndexType) {
		memorizeLocalableData("%INDEX_TYPE%", localablePartedIndexType);
	}

	/**
	 * Partitioning needs persistence data and can throw; any exception is logged with the index
	 * and stored address, and the null-text placeholder is returned.
	 */
	private Localable createLoaclableFromUnpartedIndex(int unpartedIndex) {
		try {
			return new PartedIndexLocalableFactory().createPartedIndex(unpartedIndex, address);
		} catch (Exception ex) {
			Logger.getLogger(LocalableItems.class.getName()).log(
					Level.SEVERE,
					"Error during the memorize of the PartedIndex for index: " + unpartedIndex + "   address: "
							+ address, ex);
			return UNKNOWN_LOCALABLE;
		}
	}

	private Localable createLoaclableFromIndex(Integer partedIndex) {
		return new ConstantValue("" + partedIndex);
	}

	private Localable createLoaclableFromUnpartedIndexType(Integer unpartedIndex) {
		try {
			return new IndexTypeLocalableFactory().createIndexType(unpartedIndex, address);
		} catch (Exception ex) {
			Logger.getLogger(LocalableItems.class.getName()).log(
					Level.SEVERE,
					"Error during the memorize of the PartedIndexType for index: " + unpartedIndex + "   address: "
							+ address, ex);
			return UNKNOWN_LOCALABLE;
		}
	}

	private void memorizePartedIndex(Localable localablePartedIndex) {
		memorizeLocalableData("%INDEX%", localablePartedIndex);
	}

	private Localable createLoaclableFbsForIndex(int unpartedIndex, Address address) {
		try {
			return new IndexFbsLocalableFactory().createIndexType(unpartedIndex, address);
		} catch (Exception ex) {
			Logger.getLogger(LocalableItems.class.getName()).log(Level.SEVERE, null, ex);
			return UNKNOWN_LOCALABLE;
		}
	}

	private Localable createLoaclableFbsOnGroups(int unpartedIndex, Address deviceAddress) {
		try {
			return new IndexFbsLocalableFactory().createFbsOnGroups(unpartedIndex, deviceAddress);
		} catch (Exception ex) {
			Logger.getLogger(LocalableItems.class.getName()).log(Level.SEVERE, null, ex);
			return UNKNOWN_LOCALABLE;
		}
	}

	private Localable createLoaclableFbsOnScene(int unpartedIndex, Address deviceAddress) {
		try {
			return new IndexFbsLocalableFactory().createFbsOnScene(unpartedIndex, deviceAddress);
		} catch (Exception ex) {
			Logger.getLogger(LocalableItems.class.getName()).log(Level.SEVERE, null, ex);
			return UNKNOWN_LOCALABLE;
		}
	}

	/**
	 * Every caller here passes an int, so the null branch is reached only through a boxed null.
	 */
	private String toAddressPresentation(Integer address) {
		if (address == null)
			return null;
		return getHexAddress(address, true);
	}

	/**
	 * Example: 421 (0x1A5) formats as " 1A5", becomes "0x 1A5" with the prefix, and ends as
	 * "0x01A5"; values above 0xFFFF simply print more than four digits.
	 */
	public String getHexAddress(int i, boolean bHexPrefix) {
		String format = INDIVIDUAL_ADDRESS_HEX_FORMAT;
		if (bHexPrefix)
			format = HEX_STR_PREFIX + format;
		String result = String.format(format, i);
		// Only the left padding holds spaces, since hex digits never contain one.
		result = result.replaceAll(" ", "0");
		return result;
	}

	/**
	 * Each item starts on a new line with " - \t", so the result begins with a newline; an empty
	 * array gives an empty string.
	 */
	private String getBundeledItems(ResourceBundle bundle, FunctionalBlockInfo... alreadyInGroupItems) {
		StringBuilder builder = new StringBuilder();
		for (FunctionalBlockInfo functionalBlockInfo : alreadyInGroupItems) {
			builder.append("\n");
			builder.append(" - \t");
			builder.append(functionalBlockInfo.toLocalizedString(bundle));
		}
		return builder.toString();
	}

	private FunctionalBlockInfo buildFbInfo(String deviceName, int address, int fbid) {
		return new FunctionalBlockInfo(deviceName, address, fbid);
	}

}
