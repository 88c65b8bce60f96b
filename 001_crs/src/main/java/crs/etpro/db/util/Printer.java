/*
 * Formats collections of devices as one bracketed string. formatSmall uses each device id and
 * formatFull uses each device's toString, and both pass the collection to formatCollection with
 * the matching formatter. Every element is followed by ", ", so ids 3 and 7 give "devices ids [3,
 * 7, ]" and an empty collection gives "devices ids []".
 */
package crs.etpro.db.util;

import crs.etpro.db.device.DeviceInterface;

import java.util.Collection;

public class Printer {
	
	// ################## Formatter
	public static interface IFormatter<T> {
		String format(T t);
	}
	
	private static class DeviceSmallFormatter implements IFormatter<DeviceInterface> {
		@Override
		public String format(DeviceInterface t) {
			return Integer.toString(t.getId());
		}
		
	}
	
	private static class DeviceFullFormatter implements IFormatter<DeviceInterface> {
		@Override
		public String format(DeviceInterface t) {
			return t.toString();
		}
		
	}

	
	// ################ Printer

	
	public static String formatSmall(Collection<? extends DeviceInterface> devices) {
		StringBuilder sb  = new StringBuilder("devices ids ");
		sb.append(formatCollection(devices, new DeviceSmallFormatter()));
		
		return sb.toString();
	}
	
	
	public static String formatFull(Collection<? extends DeviceInterface> devices) {
		StringBuilder sb  = new StringBuilder("devices ");
		sb.append(formatCollection(devices, new DeviceFullFormatter()));
		
		return sb.toString();
	}
	
	
	
	/**
	 * Applies the formatter to each element in the collection's iteration order. The bound on S
	 * lets one formatter serve any subtype collection, such as a list of a DeviceInterface
	 * subclass.
	 */
	protected static <S> String formatCollection(
		Collection<? extends S> coll, 
		IFormatter<S> formatter
	) {
		StringBuilder sb  = new StringBuilder();

		sb.append("[");
		for (S s : coll) {
			sb.append(formatter.format(s)).append(", ");
		}
		
		sb.append("]");
		return sb.toString();
	}
	
	
	
	
}
