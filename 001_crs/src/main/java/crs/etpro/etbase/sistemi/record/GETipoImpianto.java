/*
 * Plant types with stored integer codes, which skip 5 and 7. getValue returns the code and isNone
 * tests for NONE.
 */
package crs.etpro.etbase.sistemi.record;

public enum GETipoImpianto
	{
	NONE(0),
	MONOFASE(1),
	MONOFASE_PROD_LOCALE(2),
	MONOFASE_PROD_REMOTA(3),
	TRIFASE(4),
	TRIFASE_PROD(6),
	MISURATORE(8),
	CONTAIMPULSI(9);
	
	int tipoImpianto;

	private GETipoImpianto(int values) 
		{ tipoImpianto = values; }

	public int getValue()
		{ return tipoImpianto; }

	public boolean isNone()
		{ return equals(GETipoImpianto.NONE); }
	}
