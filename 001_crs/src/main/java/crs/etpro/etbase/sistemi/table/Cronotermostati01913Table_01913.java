package crs.etpro.etbase.sistemi.table;

//---------------------------------------------------------------------------
/** Gestione cronotermostati */
//---------------------------------------------------------------------------
public class Cronotermostati01913Table_01913 extends Cronotermostati01913Table {
    
  // --- 
  private static final int MAX_RECORDS = 1;
  
  // --- getter
  @Override
  public int getMaxRecords() { return MAX_RECORDS; }
   
}
