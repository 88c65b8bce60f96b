package crs.etpro.db.device.rf;

import static crs.etpro.db.device.rf.Constants.ATTUATORE_ENOCEAN_1_RELE;
import static crs.etpro.db.device.rf.Constants.COMANDO_DUE_PULSANTI_ENOCEAN;

/**
 * Virtualized types used to represent the single buttons (left or right) of an EnOcean
 * two-button command, plus the EnOcean relay actuator.
 */
public enum EnOceanTypes {
	// every button type maps onto the two-button command device type
	TASTO_ON_OFF_SINISTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	/**
	 * Left and right buttons all report the same device type, so only the enum constant itself
	 * identifies which button is meant.
	 */
	TASTO_PER_DIMMER_SINISTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	TASTO_PER_TAPPARELLA_SINISTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	COMANDO_SCENARIO_SINISTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	/**
	 * The relay is the only member not mapped to the two-button command type.
	 */
	RELE(ATTUATORE_ENOCEAN_1_RELE),
	TASTO_PER_ON_OFF_DESTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	TASTO_PER_DIMMER_DESTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	TASTO_PER_TAPPARELLA_DESTRO(COMANDO_DUE_PULSANTI_ENOCEAN),
	COMANDO_SCENARIO_DESTRO(COMANDO_DUE_PULSANTI_ENOCEAN)
	;

	/**
	 * Set once by the constructor and never changed.
	 */
	private final int m_deviceType;
	
	private EnOceanTypes(int deviceType)
	{
		m_deviceType = deviceType;
	}
	
	public int getDeviceType()
	{
		return m_deviceType;
	}
}
