/*
 * Pairs each RF constant with a device type from Constants and its own type code; the device type
 * alone does not identify a constant.
 */
package crs.etpro.db.device.rf;

import static crs.etpro.db.device.rf.Constants.SAI_2RF_CONTATTO_MAGNETICO;
import static crs.etpro.db.device.rf.Constants.SAI_2RF_CONTATTO_MAGNETICO_FINE_ALLARME;
import static crs.etpro.db.device.rf.Constants.SAI_2RF_INGRESSO_SENSORE_IR;
import static crs.etpro.db.device.rf.Constants.SAI_2RF_RIVELATORE_DI_ACQUA;
import static crs.etpro.db.device.rf.Constants.SAI_2RF_RIVELATORE_IR;
import static crs.etpro.db.device.rf.Constants.SAI_BUS_TELECOMANDO_2RF_BIDIREZIONALE;
import static crs.etpro.db.device.rf.Constants.SIRENA_ESTERNO;
import static crs.etpro.db.device.rf.Constants.UNDEFINED_DEVICE_TYPE;

public enum RFTypes
{
	/**
	 * CENTRALE, TASTIERA and CONSOLE all carry UNDEFINED_DEVICE_TYPE, 0, so only their type code
	 * tells them apart.
	 */
	CENTRALE(UNDEFINED_DEVICE_TYPE, 0x00),
	TELECOMANDO(SAI_BUS_TELECOMANDO_2RF_BIDIREZIONALE,	0x02),
	TASTIERA(UNDEFINED_DEVICE_TYPE, 0x03),
	CONSOLE(UNDEFINED_DEVICE_TYPE, 0x04),
	SENSORE_ALLAGAMENTO(SAI_2RF_RIVELATORE_DI_ACQUA, 0x09),
	/**
	 * SENSORE_IR and INGRESSO_SENSORE_IR share 0x4E20, and both magnetic contacts share 0x4E21.
	 */
	SENSORE_IR (SAI_2RF_RIVELATORE_IR, 0x0A),
	INGRESSO_SENSORE_IR (SAI_2RF_INGRESSO_SENSORE_IR, 0x0B),
	CONTATTO_MAGNETICO(SAI_2RF_CONTATTO_MAGNETICO, 0x0C),
	CONTATTO_MAGNETICO_FINE_ALLARME(SAI_2RF_CONTATTO_MAGNETICO_FINE_ALLARME, 0x0D),
	/**
	 * SIRENA_ESTERNO is derived as 0x4E20 + 20 = 0x4E34.
	 */
	SIRENA(SIRENA_ESTERNO, 0x0E)
	;

	private final int m_deviceType;
	private final int m_origType;
	
	private RFTypes(int deviceType, int originalType)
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
