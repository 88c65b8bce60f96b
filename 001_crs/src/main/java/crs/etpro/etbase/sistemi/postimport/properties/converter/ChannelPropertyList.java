/*
 * Collects channel properties in insertion order, optionally filtered by a Condition, and exposes
 * them for iteration or as an array. IF_NOT_EMPTY is a shared NotEmpty instance that admits a
 * property only when its data contains something besides '#' holes and whitespace.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelPropertyList implements Iterable<ChannelProperty> {

   public static final Condition IF_NOT_EMPTY = new NotEmpty();

   List<ChannelProperty> list = new ArrayList<ChannelProperty>(100);

   public ChannelPropertyList add(ChannelProperty channelProperty) {
      list.add(channelProperty);
      return this;
   }

   public ChannelPropertyList add(Condition condition, ChannelProperty channelProperty) {
      if (condition.isRespected(channelProperty)) {
         add(channelProperty);
      }
      return this;
   }

   public Iterator iterator() {
      return list.iterator();
   }

   public ChannelProperty[] toArray() {
      return list.toArray(new ChannelProperty[list.size()]);
   }

   public static class NotEmpty implements Condition {

      public boolean isRespected(ChannelProperty channelProperty) {
         return !isDataEmpty(channelProperty.getData());
      }

      public boolean isDataEmpty(String data) {
         // For example, "##" and "# #" count as empty and "#0" does not; replaceAll reads "#" as a
         // regex, which matches the literal character.
         return data.isEmpty() || data.replaceAll("#", "").trim().isEmpty();
      }

   }

   public interface Condition {

      boolean isRespected(ChannelProperty channelProperty);

   }

}
