/*
 * Holds one group index and group address pair as a record element. TouchInfoCompiler keeps these
 * in its group address lists, and its createListElement makes an empty one for the reference
 * machinery.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordReference;

public class TouchInfoGroupAddress implements IGenericRecord, IRecordReference { 
	  public int groupIndex = 0;
	  public int groupAddress = 0;
	  
	  /**
	   * Constructor
	   */
	  public TouchInfoGroupAddress() {
		  // The no-argument form starts both the index and the address at zero.
		  // TouchInfoCompiler.createListElement uses it.
		  this(0,0);
	  }
	  
	  /**
	   * Constructor
	   */
	  public TouchInfoGroupAddress(int groupIndex, int groupAddress) {
		  this.groupIndex = groupIndex;
		  this.groupAddress = groupAddress;
	  }   
  
	  /**
	   * @return groupIndex
	   */
	  public int getGroupIndex() {
		  return groupIndex;
	  }    
	  
	  /**
	   * @return groupAddress
	   */
	  public int getGroupAddress() {
		  return groupAddress;
	  }   
	  
  	  /**
   	   * @return field name list of reference
   	   */
   	  public String[] getReferenceFields() {
   		  // Both fields, index first, make up this entry's reference.
   		  return new String[] {"groupIndex", "groupAddress"};
   	  }
	  
}
