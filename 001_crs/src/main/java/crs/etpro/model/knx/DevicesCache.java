/*
 * Caches KNX device beans in two maps: device keys resolve to a numeric id, and ids resolve to the
 * bean, so several keys can share one bean while volatile beans are cached with no key at all.
 * Adding, updating and removing go through synchronized methods that keep every id held by a key
 * backed by a cached bean; lookups by key, id or address read the same maps.
 * updateDeviceAppLibsMemImage passes a bean to the device handler and caches the bean it returns.
 * The rest builds column-aligned text dumps of both maps, sorted by the beans' natural order.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DevicesCache {
	
	IDevice m_deviceHandler;
	
	public DevicesCache(IDevice deviceHandler) {
		m_deviceHandler = deviceHandler;
	}

	/**
	 * Many keys may map to one id here, while m_devicesCache may also hold ids that no key refers
	 * to.
	 */
	protected Map<KnxDeviceKey, BigInteger> m_deviceIds = new HashMap<>();
	protected Map<BigInteger, DeviceBean> m_devicesCache = new HashMap<>();
	
	/**
	 * Overwrites any bean already cached under the same id, and remaps the key even if it pointed
	 * to another id before.
	 */
	public synchronized void addDevice(KnxDeviceKey deviceKey, DeviceBean device) {
		BigInteger deviceId = device.getId();
		m_deviceIds.put(deviceKey, deviceId);
		m_devicesCache.put(deviceId, device);
		
		DeviceBeanPrinter.logInfo("(DevicesCache: Added deviceKey [" + deviceKey + "] for "
				+ "device \"" + device.getName() + "\", "
				+ "address [" + device.getAddress() + "], "
				+ "python id is [" + device.getId() + "]."
				);
	}
	
	public synchronized void addDeviceKey(KnxDeviceKey deviceKey, DeviceBean deviceBean) {
		BigInteger deviceId = deviceBean.getId();
		// An already cached bean for this id is kept instead of being replaced by the given one;
		// only a new id stores the given bean through addDevice.
		if (m_devicesCache.containsKey(deviceId)) {
			 m_deviceIds.put(deviceKey, deviceId);
			 return;
		}
		addDevice(deviceKey, deviceBean);
	}
	
	/**
	 * Updates device in the cache.
	 */
	public synchronized void updateDevice(DeviceBean device) {
		// Stores the bean under its id with no check that a key refers to it, so this also adds a
		// keyless (volatile) bean.
		BigInteger deviceId = device.getId();
		m_devicesCache.put(deviceId, device);
		
		DeviceBeanPrinter.logFine("(DevicesCache: Updated cached deviceBean for "
				+ "\"" + device.getName() + "\", "
				+ "address [" + device.getAddress() + "], "
				+ "python id is [" + device.getId() + "]."
				);
		DeviceBeanPrinter.logFinestDevice("Upated device is ", device);
	}
	/**
	 * Updates device memory images in libraries and returns related DeviceBean.
	 */
	public synchronized DeviceBean updateDeviceAppLibsMemImage(DeviceBean device) throws ApplicationLibrariesException {
		// The bean returned by the handler, not the one passed in, is what gets cached and
		// returned; if the handler throws, the cache is left as it was.
		DeviceBean updatedDevice = m_deviceHandler.update(device);
		updateDevice(updatedDevice);
		
		return updatedDevice;
	}
	
	
	public BigInteger getDeviceId(KnxDeviceKey deviceKey) throws DeviceNotFoundException {
		// The key is checked first so that a missing key raises DeviceNotFoundException instead of
		// returning null.
		if (!m_deviceIds.containsKey(deviceKey))
			throw new DeviceNotFoundException("Can't find device id for key " + deviceKey);
		
		return m_deviceIds.get(deviceKey);
	}
	public DeviceBean getDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException {
		if (!m_deviceIds.containsKey(deviceKey))
			throw new DeviceNotFoundException("Can't find device with key " + deviceKey);
		
		BigInteger deviceId = m_deviceIds.get(deviceKey);
		
		// Relies on the rule that every id held by a key has a cached bean; the remove methods
		// keep it by dropping a bean only when no key points to its id.
		assert m_devicesCache.containsKey(deviceId);
		
		return m_devicesCache.get(deviceId);
	}
	
	/**
	 * Returns null for an unknown id, unlike the key lookups, which throw.
	 */
	public DeviceBean getDeviceFromCache(BigInteger pythonDeviceId) {
		return m_devicesCache.get(pythonDeviceId);
	}
		
	/**
	 * Scans all keys linearly; when several keys share the id, which one is returned depends on
	 * HashMap iteration order.
	 */
	public KnxDeviceKey getDeviceKey(DeviceBean device) throws DeviceNotFoundException{
		for (KnxDeviceKey key : m_deviceIds.keySet()) {
			if (m_deviceIds.get(key).equals(device.getId()))
				return key;
		}
			
		throw new DeviceNotFoundException("Can't find key with idDevice " + device.getId());
	}

	/**
	 * Synchronized like the add and update methods, so it cannot interleave with them.
	 */
	public synchronized void clear() {
		m_deviceIds.clear();
		m_devicesCache.clear();
		
		DeviceBeanPrinter.logInfo("(DevicesCache cleared)");
	}
	
	public synchronized void removeVolatileDevice(DeviceBean device) throws ModelException {
		
		BigInteger deviceId = device.getId();
		
		//if only present for a valid key, MUST be preserved!!!
		for (Entry<KnxDeviceKey, BigInteger> curItem : m_deviceIds.entrySet()) {
			KnxDeviceKey curDeviceKey = curItem.getKey();
			BigInteger curDeviceId = curItem.getValue();
						
			if (curDeviceId.equals(deviceId)) {
				throw new NotVolatileDeviceRemovalException("Trying to remove a device with address [" + device.getAddress() + "] "
						+ "that is persistent with key [" + curDeviceKey + "].");
				
			}
		}
		
		// Reached only when no key maps to the id; removing an id that is not cached changes
		// nothing apart from the log line.
		m_devicesCache.remove(deviceId);
				
		DeviceBeanPrinter.logFine("(DevicesCache: Removed volatile deviceBean for "
				+ "\"" + device.getName() + "\", "
				+ "address [" + device.getAddress() + "], "
				+ "python id is [" + device.getId() + "]."
				);
	}
	
	/**
	 * Drops the bean too, unless other keys still point to the same id; then the bean stays cached
	 * for them.
	 */
	public synchronized void removeDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException {
		// Throws for an unknown key before anything changes. Example: keys A and B both map to id
		// 7; removing A keeps bean 7 cached for B, and removing B afterwards drops it.
		BigInteger deviceId = getDeviceId(deviceKey);
		// Fetched before the maps change so the log line can still name the device after its bean
		// is gone.
		DeviceBean removedCachedDevice = m_devicesCache.get(deviceId);
		m_deviceIds.remove(deviceKey);
		if (!m_deviceIds.containsValue(deviceId))
			m_devicesCache.remove(deviceId);
		
		DeviceBeanPrinter.logInfo("(DevicesCache: Removed cached deviceBean for "
				+ "\"" + removedCachedDevice.getName() + "\", "
				+ "address [" + removedCachedDevice.getAddress() + "], "
				+ "python id is [" + removedCachedDevice.getId() + "]."
				);
	}
	
	/**
	 * Unlike removeDevice, the bean always stays cached, even when this was its last key, leaving
	 * a keyless entry that removeVolatileDevice can later drop.
	 */
	public synchronized void removeOnlyKey(KnxDeviceKey deviceKey) throws ModelException {
		BigInteger deviceId = getDeviceId(deviceKey);
		DeviceBean removedCachedDevice = m_devicesCache.get(deviceId);
		m_deviceIds.remove(deviceKey);
		
		
		DeviceBeanPrinter.logFine("(DevicesCache: Removed **only key** for already cached deviceBean for "
				+ "\"" + removedCachedDevice.getName() + "\", "
				+ "address [" + removedCachedDevice.getAddress() + "], "
				+ "python id is [" + removedCachedDevice.getId() + "]."
				);
	}
	
	/**
	 * Returns an empty list, not an exception, when no key maps to devId.
	 */
	public List<KnxDeviceKey> getKeys(BigInteger devId) {
		List<KnxDeviceKey> relatedKeys = new ArrayList<>();
		for (Entry<KnxDeviceKey,BigInteger> theDevId : m_deviceIds.entrySet()) {
			if (theDevId.getValue().equals(devId)) {
				relatedKeys.add(theDevId.getKey());
			}
		}
		return relatedKeys;
	}
	
	/**
	 * Returns the id of the first cached bean with a matching address, in HashMap order, keyless
	 * beans included; the error shows the address in hex, e.g. 4353 as 1101.
	 */
	public BigInteger getDevicePythonId(int address) throws DeviceNotFoundException {
		for (DeviceBean device : m_devicesCache.values()) {
			if (device.getAddress() == address) 
				return device.getId();
		}
		throw new DeviceNotFoundException("Can't find device python id for address " + Integer.toHexString(address));	
	}

	public Collection<DeviceBean> getDevices() {
		// This is the map's live values view, so later cache changes show through it.
		return m_devicesCache.values();
	}
	
	@Override
	public String toString() {
		// Lists each bean with its own toString, while toStringFullDescription uses the compact
		// multi-column layout; both append the key-to-id listing.
		return compileMessageToString(insertCacheToStringInBuilder(), insertIdsToString());
	}
	
	
	public String toStringFullDescription() {
		return compileMessageToString(insertCacheToShortStringInBuilder(), insertIdsToString());
	}
	
	
	private String compileMessageToString(String cacheDescription, String idsDescription) {
		// Any exception while building is printed and turns the result into "UNKNOWN".
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("DevicesCache { ");
			newLine(builder);
			alignToSize(builder, 3);
			builder.append("Cache=");
			newLine(builder);
			builder.append(cacheDescription);
			alignToSize(builder, 3);
			builder.append("Ids=");
			newLine(builder);
			builder.append(idsDescription);
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "UNKNOWN";
		
	}

	public String insertCacheToStringInBuilder() {
		StringBuilder builder = new StringBuilder();
		
		// sortCache orders beans by their natural order, so DeviceBean has to be Comparable for
		// this to work.
		for (DeviceBean device : sortCache().keySet()) {
			appendDeviceBean(builder, device);
		}
		
		return builder.toString();
	}

	private void appendDeviceBean(StringBuilder builder, DeviceBean device) {
		alignToSize(builder, 6);
		appendName(builder, device);
		
		alignToSize(builder, 30);
		builder.append(device);
		newLine(builder);
	}

	public String insertCacheToShortStringInBuilder() {
		StringBuilder builder = new StringBuilder();
		
		for (Entry<DeviceBean, BigInteger> entry : sortCache().entrySet()) {	
			appendShortDeviceBean(entry.getValue(), entry.getKey(), builder);	
		}
		
		return builder.toString();
	}

	public String insertIdsToString() {
		StringBuilder builder = new StringBuilder();
		
		
		// The TreeMap orders this listing by the bean each key points to, not by the key itself.
		Map<DeviceBean, Pair<KnxDeviceKey, BigInteger>> sortedCache = new TreeMap<>();
		
		for (Entry<KnxDeviceKey, BigInteger> entry : m_deviceIds.entrySet()) {
			KnxDeviceKey key = entry.getKey();
			try {
				DeviceBean device = getDevice(entry.getKey());
				if (device != null) sortedCache.put(device, new Pair<>(key, entry.getValue()));
			} catch (DeviceNotFoundException ex) {
				// A key whose lookup fails is logged as SEVERE and left out of the listing instead
				// of aborting the dump.
				Logger.getLogger(DevicesCache.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		
		for (Entry<DeviceBean, Pair<KnxDeviceKey, BigInteger>> entry : sortedCache.entrySet()) {
			DeviceBean device = entry.getKey();
			KnxDeviceKey dbKey = Pair.get1(entry.getValue());
			BigInteger pyKey = Pair.get2(entry.getValue());
			Address address = new Address(device.getAddress());
			String deviceName = device.getName();
			appendIdItem(dbKey.toString(), address, deviceName, pyKey.toString(), builder);
		}
		
		return builder.toString();
	}

	private void appendIdItem(String key, Address address, String deviceName, String value, StringBuilder builder) {
		alignToSize(builder, 6);
		builder.append(key);
		builder.append("  [(");
		builder.append(address.toHexString());
		builder.append(") ");
		builder.append(deviceName);
		builder.append("] ");
		builder.append(" -> ");
		builder.append(value);
		newLine(builder);
	}
	
	private String appendShortDeviceBean(BigInteger key, DeviceBean device, StringBuilder builder) {
		// Lays out name, address, id and descriptor on one line at columns 6, 30, 45 and 65, then
		// the functional blocks on a second line indented to column 45.
		alignToSize(builder, 6);
		appendName(builder, device);
		alignToSize(builder, 30);

		appendAddress(builder, device);

		alignToSize(builder, 45);
		appendKey(builder, key);

		alignToSize(builder, 65);
		appendDeviceTypeInfo(builder, device);

		newLine(builder);

		alignToSize(builder, 45);
		appendFbIds(builder, device);

		newLine(builder);

		return builder.toString();
	}
	
	private void appendAddress(StringBuilder builder, DeviceBean device) {
		// Prints the address in decimal and then in uppercase hex, e.g. 4353 becomes "4353(0x1101)
		// ".
		int addr = device.getAddress();
		builder.append(addr);
		builder.append("(0x");
		builder.append(Integer.toHexString(addr).toUpperCase());
		builder.append(") ");
	}

	private void appendKey(StringBuilder builder, BigInteger key) {
		builder.append("Id = [");
		builder.append(key);
		builder.append("] ");
	}

	private void appendName(StringBuilder builder, DeviceBean device) {
		builder.append(device.getName());
	}

	private void appendDeviceTypeInfo(StringBuilder builder, DeviceBean device) {
		builder.append(device.getDescriptor().toString());
	}

	private void appendFbIds(StringBuilder builder, DeviceBean device) {
		
		builder.append("confFbId [");
		for(FunctionalBlockBean functionalBlockBean : device.getFunctionalBlocks()) {							
			builder.append(functionalBlockBean.getFbid());
			builder.append("-");
			builder.append(functionalBlockBean.getName());
			builder.append(" ");
		}
		builder.append("]");
	}
	
	private void alignToSize(StringBuilder builder, int size) {
		// Pads the current line up to column size but always adds at least one space so fields
		// never touch. Example: a 10-character line with size 30 gets 20 spaces; a 35-character
		// line gets 1.
		int sizeToUse = Math.max(1, size - lastLineSize(builder));
		
		char[] fillArray = new char[sizeToUse];
		Arrays.fill(fillArray, ' ');
		builder.append(fillArray);
	}

	private void newLine(StringBuilder builder) {
		builder.append('\n');
	}
	
	private int lastLineSize(StringBuilder builder) {
		// Counts the characters after the last '\n'; with no newline, lastNewLineIndex gives -1
		// and the whole buffer length is used.
		return builder.length() - lastNewLineIndex(builder) - 1;
	}

	/**
	 * Returns last Crlf index, where "Crlf" means "new line".
	 * If no new line found, returns -1
	 */
	private int lastNewLineIndex(StringBuilder builder) {
		for (int index = builder.length() - 1; index >= 0; index--)
			if (isNewLine(builder, index)) return index;
		
		return -1;
	}

	private boolean isNewLine(StringBuilder builder, int index) {
		return builder.charAt(index) == '\n';
	}
	
	private Map<DeviceBean, BigInteger> sortCache() {
		// Beans that compare equal under their natural order collapse into one entry, keeping the
		// id put last.
		Map<DeviceBean, BigInteger> sortedCache =  new TreeMap<>();
		for (Entry<BigInteger, DeviceBean> entry : m_devicesCache.entrySet()) {
			sortedCache.put(entry.getValue(), entry.getKey());
		}
		return sortedCache;
	}
	
	
	
}
