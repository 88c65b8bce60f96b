/*
 * Checked exception that signals failed ISP monitor exchanges over the serial link.
 */
package crs.etpro.etbase.sistemi;

class PhilipsISPException extends Exception {
	
	public PhilipsISPException(int code) {
	}
	
	/**
	 * Callers often prefix the message with the numeric monitor status.
	 */
	public PhilipsISPException(String message) {
		super(message);
	}
}
