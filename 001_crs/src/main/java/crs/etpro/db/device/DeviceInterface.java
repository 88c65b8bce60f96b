/*
 * Persistent device interface record that adds a cached plant, catalog item, ByMe device type and
 * a list of fb description entries to the query fields. The protected configure methods replace a
 * cached value and then fire an update event through the DeviceInterface event manager so that
 * listeners learn of the change. Identity depends on the id alone.
 */
package crs.etpro.db.device;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.annotation.QueryFieldMatcherIgnored;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.ByMeDeviceType;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

@TableKey(name = "id")
public class DeviceInterface extends DeviceInterfaceQuery implements IGenericRecord {

   // <editor-fold defaultstate="collapsed" desc=" Fields ">
   public final static int UNDEFINED_DEVICE_VERSION = 1;
   private Impianto plant;
   private CatalogItem catalogItem;
   private ByMeDeviceType byMeDeviceType;
   private List<Map.Entry<Integer, String>> fbDescriptions;
   // </editor-fold>

   // <editor-fold defaultstate="collapsed" desc=" Constructors ">
   public DeviceInterface() {
      super();
      // Unlike the query superclass, which nulls every field, a new record starts with zero ids
      // and type, so id is non-null for equals and hashCode.
      this.id = 0;
      this.idImpianto = 0;
      this.idTopologic = 0;
      this.idCatalogItem = 0;
      this.deviceType = 0;
      this.version = UNDEFINED_DEVICE_VERSION;
      fbDescriptions = new ArrayList<Map.Entry<Integer, String>>();
   }
   // </editor-fold>

   public List<AbstractElementTree> children() {
      // A device interface has no tree children; each call returns a new empty list.
      return new ArrayList<AbstractElementTree>();
   }

   /**
    * Returns the value cached by configureCatalogItem rather than the superclass's database
    * lookup, so it stays null until configured.
    */
   @Override
   @QueryFieldMatcherIgnored
   public CatalogItem getCatalogItem() {
      return catalogItem;
   }

   @QueryFieldMatcherIgnored
   public List<Map.Entry<Integer,String>> getFbDescriptions(){
      return fbDescriptions;
   }

   @QueryFieldMatcherIgnored
   public Impianto getPlant() {
      return plant;
   }

   @QueryFieldMatcherIgnored
   public ByMeDeviceType getByMeDeviceType() {
      return byMeDeviceType;
   }

   /**
    * Any DeviceInterface instance, including a subclass, with an equal id counts as equal.
    */
   @Override
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      }
      if (!(o instanceof DeviceInterface)) {
         return false;
      }
      return id.equals(((DeviceInterface) o).id);
   }

   @Override
   public int hashCode() {
      int hash = 3;
      // With id 5 this gives 97 * 3 + 5 = 296; a null id counts as 0, giving 291.
      hash = 97 * hash + (this.id == null ? 0 : this.id);
      return hash;
   }


   protected void configureCatalogItem(CatalogItem item) {
      this.catalogItem = item;
      try {
         // The event passes this object as source and new value, with null as the old value; a
         // failure of the event manager is only logged, and the new item stays set.
         new DbEventManagerUtil().getEventManager(DeviceInterface.class)
               .fireUpdate(new UpdateDbEvent<>(this, "catalogItem", this, null));
      } catch (DbEventManagerException ex) {
         Logger.getLogger(DeviceDescription.class.getName()).info("The configure Catalog Item Fails the event Fire: "+ ex.getMessage());
      }
   }

   protected void configureFbDescriptions(List<Map.Entry<Integer, String>> newFbDescriptions) {
      this.fbDescriptions = newFbDescriptions;
      try {
         new DbEventManagerUtil().getEventManager(DeviceInterface.class)
               .fireUpdate(new UpdateDbEvent<>(this, "fbDescriptions", this, null));

      } catch (DbEventManagerException ex) {
         Logger.getLogger(DeviceDescription.class.getName()).info("The set physicalAddress Fails the event Fire: "+ ex.getMessage());
      }
   }

   /**
    * Copies only deviceDescription and idTopologic from newDev; ids, type, version and cached
    * objects are left unchanged.
    */
   protected void update(DeviceInterface newDev) {
      this.deviceDescription = newDev.deviceDescription;
      this.idTopologic = newDev.idTopologic;
   }
}
