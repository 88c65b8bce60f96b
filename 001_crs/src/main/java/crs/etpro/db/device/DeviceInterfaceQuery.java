/*
 * Example object for device interface queries and base of the DeviceInterface record. Every field
 * starts null, the setters fill in the wanted values, and the object goes to the generic DAO.
 * getClassElementTree ties it to DeviceInterface, the record key maps to id, and configure copies
 * another query's values. getCatalogItem resolves the catalog id through a fresh CatalogDao on
 * each call.
 */
package crs.etpro.db.device;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.annotation.QueryFieldMatcherIgnored;
import crs.etpro.db.catalog.CatalogDao;
import crs.etpro.db.catalog.CatalogItem;

public class DeviceInterfaceQuery extends AbstractElementTree implements IGenericQuery {
    // <editor-fold defaultstate="collapsed" desc=" Fields ">

    protected Integer id;

    /**
     * Private and not copied by configure, so its value survives configuration.
     */
    private String deviceInterfaceType;

    protected Integer idImpianto;

    protected Integer idTopologic;

    protected Integer idCatalogItem;

    protected Integer deviceType;

    protected Integer version;

    protected String deviceDescription;

    // </editor-fold>

    public DeviceInterfaceQuery() {
        // The DeviceInterface constructor then overwrites the numeric fields with defaults.
        id = null;
        deviceInterfaceType = null;
        idImpianto = null;
        idTopologic = null;
        idCatalogItem = null;
        deviceType = null;
        version = null;
        deviceDescription = null;
    }

    /**
     * Maps the generic record key onto id, so generic DAO code can read and write keys without
     * knowing this class.
     */
    public void setRecordKey(Integer key) {
        setId(key);
    }

    public Integer getRecordKey() {
        return getId();
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns this so calls can be chained, as in new DeviceInterfaceQuery().setId(5).
     */
    public DeviceInterfaceQuery setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getDeviceInterfaceType() {
        return deviceInterfaceType;
    }

    public void setDeviceInterfaceType(String deviceInterfaceType) {
        this.deviceInterfaceType = deviceInterfaceType;
    }

    public Integer getIdImpianto() {
        return idImpianto;
    }

    public void setIdImpianto(Integer idImpianto) {
        this.idImpianto = idImpianto;
    }

    public Integer getIdCatalogItem() {
        return idCatalogItem;
    }

    public void setIdCatalogItem(Integer idCatalogItem) {
        this.idCatalogItem = idCatalogItem;
    }

    public Integer getIdTopologic() {
        return idTopologic;
    }

    public void setIdTopologic(Integer idTopologic) {
        this.idTopologic = idTopologic;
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

    public String getDescription() {
        return deviceDescription;
    }

    public void setDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

   /**
    * Copies id, deviceType, idImpianto, idTopologic, idCatalogItem, version and description from
    * di and returns this; deviceInterfaceType is left untouched.
    */
   public DeviceInterfaceQuery configure(DeviceInterfaceQuery di) {
        setId(di.getId());
        setDeviceType(di.getDeviceType());
        setIdImpianto(di.getIdImpianto());
        setIdTopologic(di.getIdTopologic());
        setIdCatalogItem(di.getIdCatalogItem());
        setVersion(di.getVersion());
        setDescription(di.getDescription());
        return this;
    }

    @Override
    public Class<? extends AbstractElementTree> getClassElementTree() {
        return DeviceInterface.class;

    }

    @Override
    public String toString() {
    // Shows only the class name and id, for example "class
    // crs.etpro.db.device.DeviceInterfaceQuery id: 7".
    return new StringBuffer().append(
                "class ").append(this.getClass().getName()).append(
                " id: ").append(this.id).toString();
    }

   @QueryFieldMatcherIgnored
   public CatalogItem getCatalogItem() {
      // Each call builds a new factory and DAO and queries the catalog; a null idCatalogItem is
      // passed on as it is.
      DatabaseFactory dbfact = new DatabaseFactory();
      CatalogDao catDao = new CatalogDao(dbfact.getDefaultDao());
      return catDao.getCatalogItem(this.idCatalogItem);
   }
}
