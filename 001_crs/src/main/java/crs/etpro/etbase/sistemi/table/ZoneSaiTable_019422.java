/*
 * A ZoneSaiTable variant that accepts zone numbers 1 through 31.
 */
package crs.etpro.etbase.sistemi.table;

public class ZoneSaiTable_019422 extends ZoneSaiTable
{
    private final static int MAX_RECORDS = 31;
    
    public int getMaxRecords()
    {
        return MAX_RECORDS;
    }
}
