/*
 * Converts RF remote control records between database rows and a 5-byte binary record for the
 * panel's physical table 31. Reads, deletes and inserts go through an IRFDevicesDao obtained from
 * Utils.findDBFactory(), while id lookups use one static query object. packRecordDb1 and
 * unpackRecordDb1 are inverses: bytes 0-1 hold the key code, bytes 2-3 hold 16 pin flags as bits,
 * and byte 4 holds the user index. Every pack and unpack overload routes to these two methods, and
 * the physical-table getters report fixed geometry.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.tableQuery.SaiRfRemoteControlQuery;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordCentrale;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.SaiRfRemoteControlRecord;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaiRfRemoteControlTable extends DbTableCentrale {
  private static final boolean DEBUG_CODE = true;

  public static final String MSG_SET_ID_PIN = "The value of indiceUtente must be a cardinal.";
  public static final String MSG_GET_KEY_CODE_OVER = "The index is larger than 'keyCode' length";
  public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length";
  public static final String MSG_KEY_CODE_NOT_VALID = "The value of 'keyCode' it isn't correct.";
  public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' it isn't correct.";
  public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

  public static final int FIELD_KEY_CODE_SIZE = 2;
  public static final int FIELD_PIN_PARZIAL_SIZE = 2;
  public static final int MAX_NUMBER_PIN = 30;

  /**
   * 2 key-code bytes plus 2 pin-flag bytes plus 1 user-index byte gives 5, which unpackRecordDb1
   * demands exactly.
   */
  private static final int RECORD_SIZE = FIELD_KEY_CODE_SIZE + FIELD_PIN_PARZIAL_SIZE + 1;

  private static final int INDEX = 31;

  private static final int KEY_OFFSET = 0;
  private static final int KEY_LENGTH = 2;
  private static final int MAX_RECORDS = 30;
  private static final int AGE = 0;
  private static final int IS_VALID = 1;

  /**
   * Static, so every instance and caller shares this one query object, and each getQuery call
   * overwrites its fields.
   */
  private static SaiRfRemoteControlQuery query = new SaiRfRemoteControlQuery();

  protected int databaseVersion = 1;
  public SaiRfRemoteControlTable(int _dbCentraleByMe) {
    // String.valueOf of an int never returns null, so this test always passes and the argument is
    // always stored.
    if (!String.valueOf(_dbCentraleByMe).equals(null)) {
      databaseVersion = _dbCentraleByMe;
    }
  }
  public SaiRfRemoteControlTable() {
  }
  protected IGenericRecord getNewRecord() {
    return new SaiRfRemoteControlRecord();
  }
  protected Class getClassRecord() {
    return SaiRfRemoteControl.class;
  }
  public void dbDeleteByCentrale(int idCentrale) throws Exception {
    IRFDevicesDao deviceDAO =
        Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
    deviceDAO.deleteRemoteControlFromCentrale(idCentrale);
  }
  protected IGenericQuery getQueryById(Integer id) {
    return getQuery(id, null, null);
  }

  private SaiRfRemoteControlQuery getQuery(Integer idSaiRfRemoteControl, Integer idCentrale, Integer indiceUtente) {
    // Both setters run on every call, so a null argument clears the value left by an earlier call
    // on the shared query.
    query.setIdSaiRfRemoteControl(idSaiRfRemoteControl);
    query.setIndiceUtente(indiceUtente);
    return query;
  }
  public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
    return getQuery(null, idCentrale, null);
  }
  public List<SaiRfRemoteControlRecord> dbSelectByCentrale(int idCentrale) throws Exception {
    IRFDevicesDao deviceDAO =
        Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
    List<SaiRfRemoteControl> list = deviceDAO.enrolledByCentrale(idCentrale);
    // The DAO returns SaiRfRemoteControl rows, and the inherited duplicate turns them into the
    // record type this method returns.
    return (List<SaiRfRemoteControlRecord>) duplicate((List) list);
  }
  /**
   * Sorts the caller's list in place and returns that same list; a null list comes back as null.
   */
  public List<SaiRfRemoteControlRecord> sortByKeyCode(List<SaiRfRemoteControlRecord> list) throws Exception {
    if (list != null) {
      Collections.sort(list, new Comparator() {
        public int compare(Object o1, Object o2) {
          String key1 = ((SaiRfRemoteControlRecord)o1).getKeyCode();
          String key2 = ((SaiRfRemoteControlRecord)o2).getKeyCode();
          if (key1 != null && key2 != null) {
            // Key codes are compared as strings, so "0A1F" sorts before "1000" character by
            // character.
            return key1.compareTo(key2);
          }
          else if (key1 == null && key2 == null) {
            return 0;
          }
          else {
            // A null key code sorts before any non-null one.
            return (key1 == null ? -1 : 1);
          }
        }
      });
    }
    return list;
  }

  public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
  }

  public SaiRfRemoteControlRecord createRecord(IGenericRecord recProgram) throws Exception {
    SaiRfRemoteControlRecord recordNew = (SaiRfRemoteControlRecord) newRecord();
    recordNew.setDefault();
    if (recProgram != null) {
      // The new record takes its panel id from recProgram; recProgram must be a
      // SaiRfRemoteControlRecord or the cast fails.
      recordNew.setIdCentraleByMe(((SaiRfRemoteControlRecord)recProgram).getIdCentraleByMe());
    }
    return recordNew;
  }

  /**
   * Rows are kept rather than removed: each remote control of the user's panel whose user index
   * equals the password record's index is set to user index 0 and saved.
   */
  public void dbDeleteByUtente(PasswordRecord recUtente) throws Exception {
    if (recUtente != null) {
      List<SaiRfRemoteControlRecord> list = dbSelectByCentrale(recUtente.getIdCentraleByMe());
      if (!Utility.isEmpty(list)) {
        for (SaiRfRemoteControlRecord record : list) {
          if (Utility.isEqual(recUtente.getIndice(), record.getIndiceUtente())) {
            record.setIndiceUtente(0);
            dbUpdate(record);
          }
        }
      }
    }
  }

  public byte[] packRecord(IGenericRecord record) throws Exception {
    return packRecordDb1(record);
  }
  public IGenericRecord unpackRecord(byte[] packed) throws Exception {
    return unpackRecordDb1(packed);
  }
  public byte[] packRecordDb1(IGenericRecord record) throws Exception {
    byte[] packed = new byte[5];
    byte[] pinParzialArray = new byte[16];
    // The pin string must expand to at least 16 bytes, because the loop below reads indexes 0
    // through 15.
    pinParzialArray = HexAsciiArrays.asByteArray(((SaiRfRemoteControlRecord)record).getPinParzial());
    // The key code is left-padded to 2 bytes and copied into bytes 0-1.
    System.arraycopy(HexAsciiArrays.asByteArrayLeftPadding(((SaiRfRemoteControlRecord)record).getKeyCode(), 2), 0, packed, 0, 2);
    // each group of 8 pin flags is packed as bits of one byte
    for (int i = 0; i < 2; i++)
      packed[i + 2] =
          (byte)(
              (pinParzialArray[i * 8] & 0x01)
              + ((pinParzialArray[i * 8 + 1] & 0x01) << 1)
              + ((pinParzialArray[i * 8 + 2] & 0x01) << 2)
              + ((pinParzialArray[i * 8 + 3] & 0x01) << 3)
              + ((pinParzialArray[i * 8 + 4] & 0x01) << 4)
              + ((pinParzialArray[i * 8 + 5] & 0x01) << 5)
              + ((pinParzialArray[i * 8 + 6] & 0x01) << 6)
              + ((pinParzialArray[i * 8 + 7] & 0x01) << 7) &
              0x00FF);
    // The user index takes the last byte, so it has to fit in 8 bits.
    packed = ARMBinary.setCardinal8(packed, ((SaiRfRemoteControlRecord)record).getIndiceUtente(), 4);
    return packed;
  }
  public byte[] packRecord(IGenericRecord record, int centraleID) throws Exception {
    // The panel id is ignored because only the version-1 layout exists.
    return packRecordDb1(record);
  }
  public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
    SaiRfRemoteControlRecord record;
    record = new SaiRfRemoteControlRecord();
    byte[] keyCodeArray =  new byte[FIELD_KEY_CODE_SIZE];
    byte[] pinParzialArray = new byte[FIELD_PIN_PARZIAL_SIZE*8];

    // Any input that is not exactly RECORD_SIZE bytes is rejected before any field is read.
    if (packed.length != RECORD_SIZE)
      throw new Exception(MSG_INVALID_PACKED_RECORD);
    System.arraycopy(packed, 0, keyCodeArray, 0, FIELD_KEY_CODE_SIZE);
    record.setKeyCode(HexAsciiArrays.asString(keyCodeArray));
    // expand each pin byte into 8 single-bit flags
    for (int i = 0; i < 2; i++) {
      // Each shift and mask reverses the packing, so byte 0x05 expands back to flags
      // 1,0,1,0,0,0,0,0.
      pinParzialArray[i * 8] = (byte) (packed[i + 2] & 0x01);
      pinParzialArray[i * 8 + 1] = (byte) (packed[i + 2] >> 1 & 0x01);
      pinParzialArray[i * 8 + 2] = (byte) (packed[i + 2] >> 2 & 0x01);
      pinParzialArray[i * 8 + 3] = (byte) (packed[i + 2] >> 3 & 0x01);
      pinParzialArray[i * 8 + 4] = (byte) (packed[i + 2] >> 4 & 0x01);
      pinParzialArray[i * 8 + 5] = (byte) (packed[i + 2] >> 5 & 0x01);
      pinParzialArray[i * 8 + 6] = (byte) (packed[i + 2] >> 6 & 0x01);
      pinParzialArray[i * 8 + 7] = (byte) (packed[i + 2] >> 7 & 0x01);
    }
    record.setPinParzial(HexAsciiArrays.asString(pinParzialArray));
    // Byte 4 is read back as an unsigned 8-bit user index.
    record.setIndiceUtente(ARMBinary.getCardinal8(packed, 4));
    return record;
  }
  public IGenericRecord unpackRecord(byte[] packed, int centraleID) throws Exception {
    return unpackRecordDb1(packed);
  }
  public int getPhysicalTableRecordSize() {
     return RECORD_SIZE;
   }
  public int getPhysicalTableIndex() {
     return INDEX;
  }
  public int getPhysicalTableKeyOffset() {
    return KEY_OFFSET;
  }
  public int getPhysicalTableKeyLength() {
    return KEY_LENGTH;
  }
  public int getPhysicalTableMaxRecords() {
    return MAX_RECORDS;
  }
  public int getPhysicalTableAge() {
    return AGE;
  }
  public int getPhysicalTableIsValid() {
    return IS_VALID;
  }
  /**
   * Stores the argument in databaseVersion as a side effect, but the size returned is always 5.
   */
  public int getPhysicalTableRecordSize(int centraleID){
   this.databaseVersion = centraleID;
   return this.getPhysicalTableRecordSize();
  }

  /**
   * Versions 1 and 2 share the same byte layout, so both conversions return the input array
   * unchanged.
   */
  public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
    return packed1;
  }

  public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
    return packed2;
  }

  public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
    // A new DBMSCentrale is created on each call, so nothing is cached between lookups.
    DBMSCentrale dbmsC = new DBMSCentrale();
    return dbmsC.chooseCentraleFromXml(idCentraleByMe);
  }

  public void dbInsertWithAutoKey(IGenericRecord record, Impianto impianto) throws SQLException {
    // Any other record type, or null, is silently ignored.
    if (record != null && record instanceof SaiRfRemoteControlRecord) {
      IRFDevicesDao deviceDAO =
          (IRFDevicesDao) Utils.findDBFactory().getDao(getClassRecord());
      try {
        SaiRfRemoteControlRecord rfDevices = (SaiRfRemoteControlRecord)record;
        // A record with key code "5832" skips the DAO insert but is still logged and added to the
        // in-memory list. A null key code throws a NullPointerException here, which is not caught.
        if (!rfDevices.getKeyCode().equals("5832"))
        deviceDAO.insertRFRemoteControl(((IRecordCentrale) record).getIdCentraleByMe(), rfDevices.getIndiceUtente(), rfDevices.getKeyCode(), rfDevices.getPinParzial());
        LOG.finest(
            "RFDevicesTable.dbInsertWithAutoKey()--->" + record);
        addListRecord(record);
      }
      catch (IllegalArgumentException e) {
        // Only IllegalArgumentException from the DAO is logged and swallowed; when it occurs, the
        // record is not added to the list.
        LOG.warning(e.getMessage());
      }
    }
  }
}
