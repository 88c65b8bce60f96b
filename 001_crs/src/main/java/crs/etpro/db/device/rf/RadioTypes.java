/*
 * Pairs each of three radio constants with a device type from Constants and a type code; here
 * every constant has a distinct device type, and the codes 0x00, 0x01 and 0x06 are not contiguous.
 */
package crs.etpro.db.device.rf;

import static crs.etpro.db.device.rf.Constants.SAI_BUS_TELECOMANDO_RF;
import static crs.etpro.db.device.rf.Constants.SAI_RF_ALLARME_TECNICO;
import static crs.etpro.db.device.rf.Constants.SAI_RF_CONTATTO_MAGNETICO;

public enum RadioTypes
{
	TELECOMANDO(SAI_BUS_TELECOMANDO_RF, 0x00),
	SENSORE(SAI_RF_CONTATTO_MAGNETICO, 0x01),
	ALLARME(SAI_RF_ALLARME_TECNICO, 0x06)
	;
	
	private final int m_deviceType;
	private final int m_origType;
	
	private RadioTypes(int deviceType, int originalType)
	{
		m_deviceType = deviceType;
		m_origType = originalType;
	}
	
	public int getDeviceType()
	{
		return m_deviceType;
	}
	
	public int getOriginalType()
	{
		return m_origType;
	}
}
