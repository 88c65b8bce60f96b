/*
 * Serial device record that also serves as its own query object: every field starts null and is
 * filled in only by the setters called. setDescrizione fires an update event with the new and old
 * description. configure copies another instance's id, type, idImpianto, idTopologic and
 * descrizione, so configuring fires that event too. Equality and hashing use only the id.
 */
package crs.etpro.db.device;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.Impianto;

import java.util.logging.Logger;

@TableKey(name = "id")
public class SerialDevice extends AbstractElementTree implements IGenericQuery, IGenericRecord {

    // <editor-fold defaultstate="collapsed" desc=" Fields ">
    protected Integer id;
    private String type;
    protected Integer idImpianto;
    protected String codiceVersione;
    protected Integer idTopologic;
    private String descrizione;
    protected Integer deviceType;
    protected Integer version;
    protected Integer idCatalogItem;
    /**
     * plant and catalogItem are protected and have only getters here; linkedBusInterface is
     * private and has no setter in this class.
     */
    protected Impianto plant;
    protected CatalogItem catalogItem;
    private DeviceInterface linkedBusInterface;

    // </editor-fold>
    public SerialDevice() {
        // idCatalogItem, plant and catalogItem are not reset here, but they start null as default
        // field values.
        id = null;
        type = null;
        idImpianto = null;
        codiceVersione = null;
        idTopologic = null;
        descrizione = null;
        deviceType = null;
        version = null;
        linkedBusInterface = null;

    }

   public Integer getId() {
      return id;
   }

   public Integer getIdImpianto() {
      return idImpianto;
   }

   public String getType() {
      return type;
   }

   public Integer getIdTopologic() {
      return idTopologic;
   }

   public Integer getIdCatalogItem() {
      return idCatalogItem;
   }

   public SerialDevice setId(Integer id) {
      this.id = id;
      return this;
   }

   public SerialDevice setIdImpianto(Integer idImpianto) {
      this.idImpianto = idImpianto;
      return this;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getCodiceVersione() {
      return codiceVersione;
   }

   public SerialDevice setCodiceVersione(String codiceVersione) {
      this.codiceVersione = codiceVersione;
      return this;
   }

   public void setIdTopologic(Integer idTopologic) {
      this.idTopologic = idTopologic;
   }

   public void setIdCatalogItem(Integer idCatalogItem) {
      this.idCatalogItem = idCatalogItem;
   }

   public String getDescrizione() {
      return descrizione;
   }

   public SerialDevice setDescrizione(String descrizione) {
      // The old value is captured before assignment so the event can report both values.
      String old = this.descrizione;
      this.descrizione = descrizione;

      // notificare il cambo dello stato
      try {
         // Any exception from the event manager is logged at info level and swallowed, so the new
         // description is kept and this is still returned.
         new DbEventManagerUtil().fireUpdate(SerialDevice.class, new UpdateDbEvent(this, "descrizione", descrizione, old));
      } catch (Exception e) {
         Logger.getLogger("SerialDevice").info("Exception during the fire event. " + e.getMessage());
      }

      return this;
   }

      public Integer getDeviceType() {
         return deviceType;
      }

      public void setDeviceType(Integer deviceType) {
         this.deviceType = deviceType;
      }

      public Integer getVersion() {
         return version;
      }

      public void setVersion(Integer version) {
         this.version = version;
      }
      public DeviceInterface getLinkedBusInterface() {
         return linkedBusInterface;
      }

   /**
    * deviceType, version and idCatalogItem are not copied; setDescrizione runs last and fires its
    * event even when the description is unchanged.
    */
   public SerialDevice configure(SerialDevice q) {
      this.setId(q.getId());
      this.setType(q.getType());
      this.setIdImpianto(q.getIdImpianto());
      this.setIdTopologic(q.getIdTopologic());
      this.setDescrizione(q.getDescrizione());
      return this;
   }


    @Override
    public Class<? extends AbstractElementTree> getClassElementTree() {
        return SerialDevice.class;
    }

   public Impianto getPlant() {
      return plant;
   }

   public CatalogItem getCatalogItem() {
      return catalogItem;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      // Requires the exact same runtime class, so a subclass instance never equals a SerialDevice
      // with the same id.
      if (getClass() != obj.getClass()) {
         return false;
      }
      final SerialDevice other = (SerialDevice) obj;
      // Equality uses only the id; two null ids are considered equal.
      return this.id == null ? other.id == null : this.id.equals(other.id);
   }

   @Override
   public int hashCode() {
      int hash = 5;
      // With id 7 this gives 41 * 5 + 7 = 212; a null id gives 205.
      hash = 41 * hash + (this.id == null ? 0 : this.id);
      return hash;
   }
}
