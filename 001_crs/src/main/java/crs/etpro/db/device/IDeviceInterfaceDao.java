/*
 * Device interface DAO contract: the generic insert, select, update and delete operations plus
 * device-specific ones. These cover fb descriptions addressed by index, channel property
 * persistence per impianto and channel, scene and group index persistence, and moving a device
 * under a new Topologic or Impianto. They also cover catalog updates and lookups by address, type
 * or id.
 */
package crs.etpro.db.device;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.topologic.Topologic;

import java.sql.SQLException;
import java.util.List;

public interface IDeviceInterfaceDao extends IGenericDao<DeviceInterface, DeviceInterfaceQuery> {

   /**
    * The index picks which fb description entry of the device is added, changed or removed.
    */
   public void addFbDescription(DeviceInterface device, int index, String fbDescription) throws SQLException;

   public void updateFbDescription(DeviceInterface device, int index, String fbDescription) throws SQLException;

   public void deleteFbDescription(DeviceInterface device, int index) throws SQLException;

   public void reallocate(int expectedId) throws SQLException;

   void persistFBProperty(int impianto, int channel, int deviceType, List<ChannelProperty> fbds) throws SQLException;

   void persistAllProperty(int impianto, int channel, List<ChannelProperty> allDeviceDesc) throws SQLException;

   void removePersistedProperty(int idTopologic, int deviceType) throws SQLException;

   void persistSceneIndex(List<SceneDescription> sceneDescList, List<SceneButton> sceneButtonList, List<SceneGroup> sceneGroupList) throws SQLException;

   void persistGroupIndex(List<GroupDescription> groupList, List<ChannelDescription> channelList) throws SQLException;

   /**
    * BoundCheckerImplDeviceInterfaceDao runs its device limit check before this insert.
    */
   void insertIntoPlant(Impianto dev, DeviceInterface carrier) throws SQLException;

   void move(DeviceInterface elem, Topologic newTopologicParent) throws SQLException;

   void move(DeviceInterface elem, Impianto newImpiantoParent) throws SQLException;

   List<DeviceInterface> selectByAddress(int id) throws SQLException;

   void updateDeviceCatalog(DeviceInterface iface, CatalogItem newItem) throws SQLException;

   void updateAllDevicesCatalog(Integer idCatalogItem, String oldProductCode, String newProductCode) throws SQLException;

   /**
    * Varargs ids let callers pass any number of values, including none.
    */
   public List<DeviceInterface> getFreeSerialBusInterface(int... id) throws SQLException;

   List<DeviceInterface> getDeviceForType(int... id) throws SQLException;

   DeviceInterface selectById(int idDeviceInterface) throws SQLException;

}
