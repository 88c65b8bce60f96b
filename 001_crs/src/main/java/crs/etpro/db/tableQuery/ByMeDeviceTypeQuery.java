package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for one device type with up to eight functional block descriptions.
 */
public class ByMeDeviceTypeQuery implements IGenericQuery {

	
	
	
	
	/**
	 * deviceType and version are separate fields, and nothing here treats their pair as a key.
	 */
	protected Integer deviceType;
	
	protected Integer version;
	
	private String denominazioneCommercialeArticolo;
	
	/**
	 * The FB1..FB8 descriptions are fixed fields, not an array, so at most eight functional blocks
	 * can be described; supporting more means adding fields and accessors.
	 */
	private String descrizioneDispositivoFB1;
	
	private String descrizioneDispositivoFB2;
	
	private String descrizioneDispositivoFB3;
	
	private String descrizioneDispositivoFB4;
	
	private String descrizioneDispositivoFB5;
	
	private String descrizioneDispositivoFB6;
	
	private String descrizioneDispositivoFB7;
	
	private String descrizioneDispositivoFB8;

		

	/**
	 * Every field starts null, including all eight descriptions, so an unused block slot reads as
	 * null, not an empty string.
	 */
	public ByMeDeviceTypeQuery() {
		
		
	
	}


	/**
	 * The getter and setter for deviceType have no Javadoc, unlike the others; they behave the
	 * same, returning and storing the field as is.
	 */
	public Integer getDeviceType() {
		return deviceType;
	}


	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}


	/**
	 * @return the denominazioneCommercialeArticolo
	 */
	public String getDenominazioneCommercialeArticolo() {
		return denominazioneCommercialeArticolo;
	}


	/**
	 * @param denominazioneCommercialeArticolo the denominazioneCommercialeArticolo to set
	 */
	public void setDenominazioneCommercialeArticolo(String denominazioneCommercialeArticolo) {
		this.denominazioneCommercialeArticolo = denominazioneCommercialeArticolo;
	}


	/**
	 * @return the descrizioneDispositivoFB1
	 */
	public String getDescrizioneDispositivoFB1() {
		return descrizioneDispositivoFB1;
	}


	/**
	 * @param descrizioneDispositivoFB1 the descrizioneDispositivoFB1 to set
	 */
	public void setDescrizioneDispositivoFB1(String descrizioneDispositivoFB1) {
		this.descrizioneDispositivoFB1 = descrizioneDispositivoFB1;
	}


	/**
	 * @return the descrizioneDispositivoFB2
	 */
	public String getDescrizioneDispositivoFB2() {
		return descrizioneDispositivoFB2;
	}


	/**
	 * @param descrizioneDispositivoFB2 the descrizioneDispositivoFB2 to set
	 */
	public void setDescrizioneDispositivoFB2(String descrizioneDispositivoFB2) {
		this.descrizioneDispositivoFB2 = descrizioneDispositivoFB2;
	}


	/**
	 * @return the descrizioneDispositivoFB3
	 */
	public String getDescrizioneDispositivoFB3() {
		return descrizioneDispositivoFB3;
	}


	/**
	 * @param descrizioneDispositivoFB3 the descrizioneDispositivoFB3 to set
	 */
	public void setDescrizioneDispositivoFB3(String descrizioneDispositivoFB3) {
		this.descrizioneDispositivoFB3 = descrizioneDispositivoFB3;
	}


	/**
	 * @return the descrizioneDispositivoFB4
	 */
	public String getDescrizioneDispositivoFB4() {
		return descrizioneDispositivoFB4;
	}


	/**
	 * @param descrizioneDispositivoFB4 the descrizioneDispositivoFB4 to set
	 */
	public void setDescrizioneDispositivoFB4(String descrizioneDispositivoFB4) {
		this.descrizioneDispositivoFB4 = descrizioneDispositivoFB4;
	}


	/**
	 * @return the descrizioneDispositivoFB5
	 */
	public String getDescrizioneDispositivoFB5() {
		return descrizioneDispositivoFB5;
	}


	/**
	 * @param descrizioneDispositivoFB5 the descrizioneDispositivoFB5 to set
	 */
	public void setDescrizioneDispositivoFB5(String descrizioneDispositivoFB5) {
		this.descrizioneDispositivoFB5 = descrizioneDispositivoFB5;
	}


	/**
	 * @return the descrizioneDispositivoFB6
	 */
	public String getDescrizioneDispositivoFB6() {
		return descrizioneDispositivoFB6;
	}


	/**
	 * @param descrizioneDispositivoFB6 the descrizioneDispositivoFB6 to set
	 */
	public void setDescrizioneDispositivoFB6(String descrizioneDispositivoFB6) {
		this.descrizioneDispositivoFB6 = descrizioneDispositivoFB6;
	}


	/**
	 * @return the descrizioneDispositivoFB7
	 */
	public String getDescrizioneDispositivoFB7() {
		return descrizioneDispositivoFB7;
	}


	/**
	 * @param descrizioneDispositivoFB7 the descrizioneDispositivoFB7 to set
	 */
	public void setDescrizioneDispositivoFB7(String descrizioneDispositivoFB7) {
		this.descrizioneDispositivoFB7 = descrizioneDispositivoFB7;
	}


	/**
	 * @return the descrizioneDispositivoFB8
	 */
	public String getDescrizioneDispositivoFB8() {
		return descrizioneDispositivoFB8;
	}


	/**
	 * @param descrizioneDispositivoFB8 the descrizioneDispositivoFB8 to set
	 */
	public void setDescrizioneDispositivoFB8(String descrizioneDispositivoFB8) {
		this.descrizioneDispositivoFB8 = descrizioneDispositivoFB8;
	}
	
	
	/**
	 * version has one-line accessors placed after the FB ones; they store and return the field
	 * unchanged.
	 */
	public void setVersion(Integer version) { this.version=version; }
	
	public Integer getVersion() { return version; }


}
