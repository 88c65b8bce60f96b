/*
 * Pairs original channel properties with their converted counterparts in two parallel lists, which
 * stay aligned by index as items are added.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class Conversions {

   private final List<ChannelProperty> originList;
   private final List<ChannelProperty> actualList;

   /**
    * Stores the given lists themselves, so the caller and this object share them; the Collection
    * constructor copies them instead.
    */
   public Conversions(List<ChannelProperty> originList, List<ChannelProperty> actualList) {
      this.originList = originList;
      this.actualList = actualList;
   }

   public Conversions(Collection<ChannelProperty> originList, Collection<ChannelProperty> actualList) {
      this(new ArrayList<ChannelProperty>(originList), new ArrayList<ChannelProperty>(actualList));
   }

   public Conversions() {
      this(new ArrayList<ChannelProperty>(), new ArrayList<ChannelProperty>());
   }

   public List<ChannelProperty> getOrigins() {
      return originList;
   }

   public List<ChannelProperty> getActuals() {
      return actualList;
   }

   /**
    * The two lists stay index-aligned only if both collections have the same size.
    */
   public void add(Collection<ChannelProperty> origins, Collection<ChannelProperty> actuals) {
      originList.addAll(origins);
      actualList.addAll(actuals);
   }

   public void add(ChannelProperty origin, ChannelProperty actual) {
      originList.add(origin);
      actualList.add(actual);
   }

   /**
    * Appends the other instance's pairs after the current ones and keeps their order.
    */
   public void add(Conversions conversions) {
      originList.addAll(conversions.getOrigins());
      actualList.addAll(conversions.getActuals());
   }
}
