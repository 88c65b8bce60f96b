/*
 * Wraps a single physical address as a record element. TouchInfoCompiler's addScenePhysicalAddress
 * stores these in its scene address list, adding one only when no entry already holds the same
 * address.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

public class TouchInfoPhysicalAddress implements IGenericRecord, IRecordReference { 
	  public int physicalAddress = 0;
	  
	  /**
	   * Constructor
	   */
	  public TouchInfoPhysicalAddress() {
		  // Defaults the address to zero; TouchInfoCompiler.createListElement makes empty elements
		  // this way.
		  this(0);
	  }
	  
	  /**
	   * Constructor
	   */
	  public TouchInfoPhysicalAddress(int physicalAddress) {
		  this.physicalAddress = physicalAddress;
	  }   
  
	  /**
	   * @return physicalAddress
	   */
	  public int getPhysicalAddress() {
		  return physicalAddress;
	  }  
	  
  	  /**
   	   * @return field name list of reference
   	   */
   	  public String[] getReferenceFields() {
   		  // The address alone is the reference field.
   		  return new String[] {"physicalAddress"};
   	  }  	  
}
