/*
 * Keeps a mutable list of channel properties that callers fill, sort with
 * ChannelPropertyComparator and then consume from the front, reading the head with getFirst and
 * dropping it with removeFirst. Each constructor copies the given elements into a fresh ArrayList,
 * so later edits to the caller's list or array do not reach the buffer.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChannelPropertyBuffer {

   private List<ChannelProperty> buffer;

   public ChannelPropertyBuffer() {
      this(new ArrayList<ChannelProperty>());
   }

   public ChannelPropertyBuffer(ChannelProperty... newBuffer) {
      this(Arrays.asList(newBuffer));
   }

   public ChannelPropertyBuffer(List<ChannelProperty> newBuffer) {
      this.buffer = new ArrayList<ChannelProperty>(newBuffer);
   }

   public void addAll(List<ChannelProperty> channelPropertys) {
      buffer.addAll(channelPropertys);
   }

   public void sort() {
      sort(buffer);
   }

   private void sort(List<ChannelProperty> bufferToSort) {
      Collections.sort(bufferToSort, new ChannelPropertyComparator());
   }

   public ChannelProperty getFirst() {
      if (isEmpty()) {
         return null;
      }
      return buffer.get(0);
   }

   /**
    * Precondition: the buffer must not be empty, because ArrayList.remove(0) throws
    * IndexOutOfBoundsException there; getFirst returns null in that case instead.
    */
   public void removeFirst() {
      buffer.remove(0);
   }

   public int size() {
      return buffer.size();
   }

   public boolean isEmpty() {
      return buffer.isEmpty();
   }

   public String toString() {
      return toString(buffer);
   }

   /**
    * Sorts a copy, so the buffer's own order stays as the caller left it.
    */
   public String toSortedString() {
      List<ChannelProperty> newBuffer = new ArrayList<ChannelProperty>(buffer);
      sort(newBuffer);
      return toString(newBuffer);
   }

   private String toString(List<ChannelProperty> buffer) {
      StringBuilder builder = new StringBuilder();
      for (ChannelProperty channelProperty : buffer) {
         builder.append(channelProperty);
         builder.append('\n');
      }
      return builder.toString();
   }

}
