/*
 * Rewrites the stored channel properties of one device. It reads them from the database sorted,
 * deletes them, and packs their data into one ChannelPropertyDataBuffer with a PropertyPacker. It
 * then splits that buffer back into properties with a PropertyUnpacker, pads each one's data to at
 * least four bytes and inserts the results. convertPropertyForDevice runs only the pack, unpack
 * and pad steps on properties the caller supplies, without the database. The property-id list
 * limits which rows are read; when it is null, the query runs once with a null property id.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class DbPropertyConverter {

   protected static final String EMPTY_BYTE = "00";
   private List<Integer> propertieIds;
   private IChannelPropertyDao chPropDao;
   private PropertyPacker from;
   private PropertyUnpacker to;


   public DbPropertyConverter(PropertyPacker packer, PropertyUnpacker unpacker) {
      this(packer, unpacker, Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class), null);
   }


   public DbPropertyConverter(PropertyPacker packer, PropertyUnpacker unpacker, List<Integer> propertieIds) {
      this(packer, unpacker, Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class), propertieIds);
   }

   public DbPropertyConverter(PropertyPacker from, PropertyUnpacker to, IChannelPropertyDao chPropDao, List<Integer> propertieIds) {
      this.propertieIds = propertieIds;
      this.chPropDao = chPropDao;
      this.from = from;
      this.to = to;
   }

   public boolean isPidToConvert(Integer pid) {
      return propertieIds.contains(pid);
   }


   public void convertDbPropertyForDevice(int idConf, int addr) throws Exception {
      // PREPARo LE PROPRIETA PER IL RAW DATA
      ChannelProperty[] sortedChannelProperties = extractChannelPropertiesData(idConf, addr, propertieIds);

      // OTTENGO IL RAW DATA
      ChannelPropertyDataBuffer packedPropertyData = from.pack(sortedChannelProperties);

      // SPLITTO IL RAW DATA PER PID
      ChannelProperty[] channelPropertiesToSaveOnTheDb = unpackChannelProperty(idConf, addr, packedPropertyData);

      insertPropertiesToDb(channelPropertiesToSaveOnTheDb, chPropDao);
   }


   public List<ChannelProperty> convertPropertyForDevice(int idConf, int addr, ChannelProperty[] sortedChannelProperties) throws Exception {
      // OTTENGO IL RAW DATA
      ChannelPropertyDataBuffer packedPropertyData = from.pack(sortedChannelProperties);
      // SPLITTO IL RAW DATA PER PID
      ChannelProperty[] resultedChannelProperties = unpackChannelProperty(idConf, addr, packedPropertyData);
      // Copies into a fresh ArrayList so the caller can add to or remove from the result, which
      // the fixed-size Arrays.asList view would not allow.
      List<ChannelProperty> returnList = new ArrayList<ChannelProperty>();
      returnList.addAll(Arrays.asList(resultedChannelProperties));
      return returnList;
   }


   protected void completePropertiesWithEmptyData(ChannelProperty[] channelPropertiesToSaveOnTheDb, String emptyByte) {
      for (ChannelProperty channelProperty : channelPropertiesToSaveOnTheDb) {
         String chPropData = channelProperty.getData();
         // Example: data "ABCD" is 2 bytes, so two "00" pairs are appended, giving "ABCD0000"; an
         // odd length such as "ABC" rounds up to 2 bytes and also gets two pairs. Data of four
         // bytes or more is left unchanged.
         int byteNumber = bytesForChars(chPropData.length());
         if (byteNumber < 4) {
            int emptyByteToAdd = 4 - byteNumber;
            for (int i = 0; i < emptyByteToAdd; i++) {
               chPropData = chPropData + emptyByte;
            }
            channelProperty.setData(chPropData);
         }
      }
   }


   /**
    * Deletes each property through the DAO one at a time; the caller passes the same array that is
    * later packed.
    */
   protected void deleteProperty(ChannelProperty[] sortedChannelProperties, IChannelPropertyDao chPropDao) throws SQLException {
      for (ChannelProperty channelProperty : sortedChannelProperties) {
         chPropDao.delete(channelProperty);
      }
   }


   private ChannelProperty[] unpackChannelProperty(int idConf, int addr, ChannelPropertyDataBuffer data) {
      ChannelProperty[] channelPropertiesToSaveOnTheDb = to.unpack(idConf, addr, data);
      // Padding runs on every unpacked property before it is returned or saved.
      completePropertiesWithEmptyData(channelPropertiesToSaveOnTheDb, EMPTY_BYTE);
      return channelPropertiesToSaveOnTheDb;
   }


   private List<ChannelProperty> selectDeviceChannelProperty(IChannelPropertyDao chPropDao, int idConf, int addr, Integer propertyId) throws SQLException {
      ChannelPropertyQuery query = new ChannelPropertyQuery();
      query.setIdCentraleByMe(idConf);
      query.setPhysicalAddress(addr);
      query.setPropertyId(propertyId);
      return chPropDao.select(query);
   }


   protected ChannelProperty[] getSortedChannelProperties(IChannelPropertyDao chPropDao, int idConf, int addr, List<Integer> propertiesId) throws SQLException {
      // The TreeSet merges the results of all queries in ChannelPropertyComparator order and
      // collapses properties that compare equal on all five keys into one.
      SortedSet<ChannelProperty> result = new TreeSet<ChannelProperty>(new ChannelPropertyComparator());
      if (propertiesId == null) {
         result.addAll(selectDeviceChannelProperty(chPropDao, idConf, addr, null));
      } else {
         for (int propertyId : propertiesId) {
            result.addAll(selectDeviceChannelProperty(chPropDao, idConf, addr, propertyId));
         }
      }
      return toArray(result);
   }

   protected void insertPropertiesToDb(ChannelProperty[] channelPropertiesToSaveOnTheDb, IChannelPropertyDao chPropDao) throws SQLException {
      for (ChannelProperty channelProperty : channelPropertiesToSaveOnTheDb) {
         // Null entries from the unpacker are skipped rather than inserted.
         if (channelProperty != null) {
            chPropDao.insertWithAutoKey(channelProperty);
         }
      }
   }


   private ChannelProperty[] extractChannelPropertiesData(int idConf, int addr, List<Integer> propertiesId) throws SQLException {
      // 1. ESTRAGGO LE CHANNEL PROPERTY
      ChannelProperty[] sortedChannelProperties = getSortedChannelProperties(chPropDao, idConf, addr, propertiesId);
      // 2. CANCELLO LE CHANNEL PROPERTY ESTRATTE
      deleteProperty(sortedChannelProperties, chPropDao);
      return sortedChannelProperties;
   }


   /**
    * Converte un numero di caratteri nel numero di byte necessari (arrotondato per eccesso)
    */
   private int bytesForChars(int numberOfChars) {
      // Multiplying by 1.0 forces floating-point division so that Math.ceil can round up; integer
      // division would drop the half byte, turning 3 characters into 1 byte instead of 2.
      double neededBytes = numberOfChars * 1.0 / 2;
      return (int) Math.ceil(neededBytes);
   }


   /**
    * The raw SortedSet makes the cast necessary; the zero-length array lets toArray allocate one
    * of the right size.
    */
   private ChannelProperty[] toArray(SortedSet sortedChannelPropertise) {
      return (ChannelProperty[]) sortedChannelPropertise.toArray(new ChannelProperty[0]);
   }

}
