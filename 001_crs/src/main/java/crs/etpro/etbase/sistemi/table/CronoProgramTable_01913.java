package crs.etpro.etbase.sistemi.table;

//---------------------------------------------------------------------------
/** Gestione programma crono termostati */
//---------------------------------------------------------------------------
public class CronoProgramTable_01913 extends CronoProgramTable {
    
  // --- 
  private static final int MAX_RECORDS = 1;
  
  // --- getter
  @Override
  public int getMaxRecords() { return MAX_RECORDS; }
   
}
