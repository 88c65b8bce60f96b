package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeDataPointType;

/** Estende la classe per memorizzare il valore del data point */ 
public class ByMeDataPointTypeRecord extends ByMeDataPointType
{
	/** valore del data point */ 
	private int addr = 0;

	/** Costruttore di default */
	public ByMeDataPointTypeRecord( )
	{
		super();
	}
	
	/** ritorna il valore del data point
	 * @return valore del data point
	 */
	public int getAddr()
	{
		// Starts at 0 until it is set.
		return addr;
	}

	/** imposta il valore del data point
	 * @param addr valore del data point
	 */
	public void setAddr(int addr)
	{
		this.addr = addr;
	}
	

}
