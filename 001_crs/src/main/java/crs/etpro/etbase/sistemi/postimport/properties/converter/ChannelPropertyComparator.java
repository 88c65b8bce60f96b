/*
 * Orders channel properties by physical address ascending, then property id descending, then start
 * index, functional block index and object id ascending, stopping at the first key that differs.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

import java.util.Comparator;

class ChannelPropertyComparator implements Comparator<ChannelProperty> {

   public int compare(ChannelProperty o1, ChannelProperty o2) {
      return compare1(o1, o2);
   }

   public int compare1(ChannelProperty o1, ChannelProperty o2) {
      if (comparePhisicalAddress(o1, o2) != 0) {
         return comparePhisicalAddress(o1, o2);
      }
      if (comparePropertyId(o1, o2) != 0) {
         return comparePropertyId(o1, o2);
      }
      if (compareStartIndex(o1, o2) != 0) {
         return compareStartIndex(o1, o2);
      }
      if (compareFunctionalBlockIndex(o1, o2) != 0) {
         return compareFunctionalBlockIndex(o1, o2);
      }
      if (compareObjectId(o1, o2) != 0) {
         return compareObjectId(o1, o2);
      }
      // Zero means the two properties are equal on all five keys; a TreeSet built on this
      // comparator keeps only one of them.
      return 0;
   }

   private int compareObjectId(ChannelProperty o1, ChannelProperty o2) {
      return o1.getObjectId() - o2.getObjectId();
   }

   private int compareFunctionalBlockIndex(ChannelProperty o1, ChannelProperty o2) {
      return o1.getFunctionalBlockIndex() - o2.getFunctionalBlockIndex();
   }

   private int compareStartIndex(ChannelProperty o1, ChannelProperty o2) {
      return o1.getStartIndex() - o2.getStartIndex();
   }

   /**
    * The operands are swapped compared with the other keys, so a higher property id sorts first:
    * ids 7 and 3 give 3 - 7 = -4, which places 7 before 3.
    */
   private int comparePropertyId(ChannelProperty o1, ChannelProperty o2) {
	   return o2.getPropertyId()-o1.getPropertyId();
   }

   private int comparePhisicalAddress(ChannelProperty o1, ChannelProperty o2) {
      return o1.getPhysicalAddress() - o2.getPhysicalAddress();
   }

}
