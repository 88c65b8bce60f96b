package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ZoneTemporanee;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * E' il record associato alla tabella "ZoneTemporanee".
 */
public class ZoneTemporaneeRecord extends ZoneTemporanee implements IRecordCentrale {

	/* Campo 'ZoneTemporanee' contiene un dato non corretto. */
	public static final String MSG_ZONE_TEMPORANEE_NOT_VALID = "The value of 'zoneTemporanee' it isn't correct."; //$NON-NLS-1$
	
	/** Numero di caratteri Hex che compongono il campo 'ZoneTemporanee'. */
	public static final int FIELD_ZONE_TEMPORANEE_SIZE = 4;
	
	/**
	 * Inizializza i campi del record con dei valori di default.
	 */
	public void setDefault() {
		setChiaveZone(0);
		// The default is the empty string, not null, so toString and the length checks never see
		// null after setDefault.
		setZoneTemporanee(""); //$NON-NLS-1$
	}

	/**
	 * Setta il valore del campo 'ZoneTemporanee'.
	 * @param zoneTemporaneeArray
	 */
	public void setZoneTemporanee(byte[] zoneTemporaneeArray) throws Exception {
		// Only exactly 4 bytes are accepted, otherwise an exception is thrown; a null array fails
		// here with a NullPointerException.
		if (zoneTemporaneeArray.length != FIELD_ZONE_TEMPORANEE_SIZE) {
			throw new Exception(MSG_ZONE_TEMPORANEE_NOT_VALID);
		}
		// Converts the bytes to their hex ASCII string, which is then stored through the String
		// setter.
		setZoneTemporanee(HexAsciiArrays.asString(zoneTemporaneeArray, FIELD_ZONE_TEMPORANEE_SIZE));
	}
	
	/**
	 * Return String rappresentation of the ZoneTemporaneeRecord object.
	 * @return String
	 */
	public String toString() {
		String result = ""; //$NON-NLS-1$
		result += "chiaveZone = " + getChiaveZone(); //$NON-NLS-1$
		result += "  zoneTemporanee = " + getZoneTemporanee(); //$NON-NLS-1$
		return result; 
	}
	
}
