/*
 * Wraps the device interface DAO so that inserts fail with an SQLException once the centrale
 * already holds the configured maximum of devices, or of SAI bus devices. The limits come from a
 * given Properties object or from the bundled limits resource. A missing key leaves that limit at
 * zero, which means unbounded. All three insert paths run the same check before handing off to the
 * parent DAO.
 */
package crs.etpro.db.device;

import com.ibatis.common.resources.Resources;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

public class BoundCheckerImplDeviceInterfaceDao extends ImplDeviceInterfaceDao {

   public static final String MAX_DEVICE_SAI = "device.SAI.max";
   public static final String DEVICELIMITS_PROPS = "crs/etpro/db/device/limits.properties";
   public static final String MAX_DEVICE_AUTOMATION = "device.automation.max";
   /**
    * A limit equal to this value turns that check off.
    */
   public final static int UNBOUND_MAX = 0;
   private final static Logger LOG = Logger.getLogger("DBLogger");
   private int maxDevices; 
   private int maxSAIDevices;

   public BoundCheckerImplDeviceInterfaceDao(IGenericDbFactory dbf, ISqlMapClient sqlMap, Properties prop) {
      super(dbf, sqlMap);
      initBounds(prop);
   }

   public BoundCheckerImplDeviceInterfaceDao(IGenericDbFactory dbf, ISqlMapClient sqlMap) {
      super(dbf, sqlMap);
      Properties prop = new Properties();
      try {
         InputStream propIs = Resources.getResourceAsStream(DEVICELIMITS_PROPS);
         prop.load(propIs);
      } catch (IOException ex) {
        // After a load failure the properties stay empty, so both limits fall back to unbounded.
        LOG.warning("Can't load tables limits");
      }
      initBounds(prop);
   }

   private void initBounds(Properties prop) {
      // A non-numeric property value makes parseInt throw NumberFormatException out of the
      // constructor.
      this.maxDevices = Integer.parseInt(prop.getProperty(MAX_DEVICE_AUTOMATION, String.valueOf(UNBOUND_MAX)));
      this.maxSAIDevices = Integer.parseInt(prop.getProperty(MAX_DEVICE_SAI, String.valueOf(UNBOUND_MAX)));
   }

   @Override
   public void insert(DeviceInterface toInsert) throws SQLException {
      checkBounds(toInsert);
      super.insert(toInsert);
   }

   @Override
   public void insertIntoPlant(Impianto plant, DeviceInterface device) throws SQLException {
      checkBounds(device);
      super.insertIntoPlant(plant, device);
   }

   @Override
   public int insertWithAutoKey(DeviceInterface _toInsert) throws SQLException {
      checkBounds(_toInsert);
      return super.insertWithAutoKey(_toInsert);
   }

   private void checkBounds(DeviceInterface dev) throws SQLException {
      // Objects that are not DeviceDescriptionQuery instances skip both limits.
      if (!(dev instanceof DeviceDescriptionQuery)) {
         return;
       }
          DeviceDescription dd = (DeviceDescription) dev;
          int numDev = (Integer) m_sqlmap.queryForObject("DeviceDescription.numDevicesInCentrale", dd.getIdCentraleByMe());
          // Counts the rows already stored for the same getIdCentraleByMe value; with a max of 10
          // and 10 present, 10 + 1 > 10 rejects the insert.
          if ((numDev + 1) > maxDevices && maxDevices != UNBOUND_MAX) {
             throw new SQLException("Can't insert, max DeviceDesciption per centrale reached; max is : " + maxDevices);
          }
          // Devices whose type is not in ALL_SAI_BUS_TYPES skip the SAI count query entirely.
          if (!DeviceDescription.ALL_SAI_BUS_TYPES.contains(dev.getDeviceType())) {
             // Non ha bisogno di controllare il limit dei device SAI che non sta inserendo e neanche aggiornando.
             return;
          }
          int numSAIDev = (Integer) m_sqlmap.queryForObject("DeviceDescription.numSAIDevicesInCentrale", dd.getIdCentraleByMe());
          if ((numSAIDev + 1) > maxSAIDevices && maxSAIDevices != UNBOUND_MAX) {
             throw new SQLException("Can't insert, max SAI DeviceDesciption per centrale reached; max is : " + maxSAIDevices);
          }
   }
}
