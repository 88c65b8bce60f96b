/*
 * Treats the inherited data string as exactly FIELD_DATA_SIZE (4) bytes, converting both ways
 * through HexAsciiArrays and rejecting a wrong length or index with an Exception carrying one of
 * the two messages.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class ChannelPropertyRecord extends ChannelProperty implements IRecordCentrale
{

	public final static String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
	public final static String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";
	public final static int FIELD_DATA_SIZE=4;
	
	
	public byte[]getDataArray()throws Exception
	{
		return HexAsciiArrays.asByteArray(getData(), FIELD_DATA_SIZE);
	}
	

	public void setData(byte[] dataArray) throws Exception
	{
		setDataArray(dataArray);
	}

	
	public void setDataArray(byte[] dataArray) throws Exception
	{
		// A 3- or 5-byte array throws MSG_DATA_NOT_VALID before the stored string changes.
		if(dataArray.length != FIELD_DATA_SIZE)
			throw new Exception(MSG_DATA_NOT_VALID);
		setData(HexAsciiArrays.asString(dataArray, FIELD_DATA_SIZE));
	}
	


	public byte getDataArray(int idx)throws Exception
	{
		if(idx < 0 || idx >= FIELD_DATA_SIZE)
			throw new Exception(MSG_GET_DATA_OVER);
		return getDataArray()[idx];
	}
	
	
	public void setDataArray(int idx, byte value)throws Exception
	{
		if(idx < 0 || idx >= FIELD_DATA_SIZE)
			throw new Exception(MSG_GET_DATA_OVER);
		// A single-byte write decodes all four bytes, changes one and re-encodes the whole array,
		// so the other three keep their values.
		byte[] dataArray = getDataArray();
		dataArray[idx] = value;
		setDataArray(dataArray);
	}
	
	
    /**
     * {@inheritDoc}
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return super.toString() + "  <- Record";
    }

}
