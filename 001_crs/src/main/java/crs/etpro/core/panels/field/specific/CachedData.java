/*
 * Cache entry pairing a device and functional block with the field list built for them. The fields
 * are kept both in a copied list and as weak references. getDatas rebuilds the list from the weak
 * references and throws once any of them has been cleared. areEqualsFor tests whether a lookup key
 * matches this entry under a set of ComparingMode rules.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class CachedData{

	final DeviceBean cachedDevice;
	final FunctionalBlockBean cachedFb;

	/**
	 * One weak reference per field, in the order of the list given to the constructor.
	 */
	public List<WeakReference<IField>> weackedDatas;
	private final List<IField> datas;

	final long timinf;

	public CachedData(DeviceBean cachedDevice, FunctionalBlockBean cachedFb, List<IField> datas) {
		super();
		this.cachedDevice = cachedDevice;
		this.cachedFb = cachedFb;
		this.datas = new LinkedList<IField>(datas);
		weackedDatas = convertToWeakList(datas);
		timinf = System.currentTimeMillis();
	}

	/**
	 * For example, three fields with the second one collected give [f1, null, f3]. isDataComplete
	 * rejects that list, so IncompleteDataException is thrown instead of returning a list with
	 * holes.
	 */
	public List<IField> getDatas() throws IncompleteDataException {
		List<IField> result = convertFromWeakList(weackedDatas);
		if (isDataComplete(result)) {
			return result;
		}
		throw new IncompleteDataException("The original data is not completed.");
	}

	private List<WeakReference<IField>> convertToWeakList(List<IField> datas) {
		List<WeakReference<IField>> result = new LinkedList<>();
		for (IField iField : datas) {
			result.add(new WeakReference<IField>(iField));
		}
		return result;
	}

	private List<IField> convertFromWeakList(List<WeakReference<IField>> datas) {
		List<IField> result = new LinkedList<>();
		for (WeakReference<IField> weakReference : datas) {
			result.add(weakReference.get());
		}

		return result;
	}

	private boolean isDataComplete(List<IField> datas) {
		for (IField field : datas) {
			if (field == null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every mode must agree for a match; an empty array matches any device and fb.
	 */
	public boolean areEqualsFor(DeviceBean device, FunctionalBlockBean fb, CachedFieldsBuilderRulesWrap.ComparingMode[] comparingModes) {
		for (CachedFieldsBuilderRulesWrap.ComparingMode compareMode : comparingModes) {
			if (!compareMode.areEquals(device, fb, cachedDevice, cachedFb)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		String hexAddr =  Integer.toHexString(cachedDevice.getAddress());
		return "Cache for addr=0x" +hexAddr+" fb=" + cachedFb.getFbid() + " fbName=" + cachedFb.getName() + "fieldList={" + fieldsToString() + "}";
	}

	private String fieldsToString() {
		StringBuilder builder = new StringBuilder();
		for (WeakReference<IField> weakReference : weackedDatas) {
			IField field = weakReference.get();
			// Cleared references print as "null", and every field, including the last, is followed
			// by ", ".
			builder.append("").append(field!=null?field:"null").append(", ");
		}
		
		return builder.toString();
	}
	
	
	public class IncompleteDataException extends Exception {

		public IncompleteDataException(String message) {
			super(message);
		}
	}
}
