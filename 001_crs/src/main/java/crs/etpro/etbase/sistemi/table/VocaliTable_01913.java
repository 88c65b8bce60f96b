/*
 * A VocaliTable variant with every limit set to zero, so validateRecord rejects any indice and no
 * fixed messages are counted.
 */
package crs.etpro.etbase.sistemi.table;

public class VocaliTable_01913 extends VocaliTable
{
    private final static int MAX_RECORDS = 0;
    
    public int getMaxRecords()
    {
        return MAX_RECORDS;
    }
    
    public int getMaxIndexModify()
    {
    	return 0;
    }

    public int getMaxIndexTel()
    {
    	return 0;
    }
    
    public int getNumMsgFissi()
    {
    	return 0;
    }    
}
