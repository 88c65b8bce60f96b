/*
 * Maps the temporary-zone table between its record objects and a fixed 5-byte binary layout: a
 * one-byte key followed by four bytes converted from the record's hex string. Every pack and
 * unpack call goes through the Db1 routines, whatever index or version is passed. The
 * databaseVersion field is set by the constructor or by getPhysicalTableRecordSize(int), and it
 * only changes which physical table index is reported. Queries are built on a single static query
 * object shared by every instance.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ZoneTemporanee;
import crs.etpro.db.tableQuery.ZoneTemporaneeQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ZoneTemporaneeRecord;

/**
 * Definisce la tabella delle zone temporanee
 */
public class ZoneTemporaneeTable extends DbTableCentrale {

    private static final boolean DEBUG_CODE = true;

    public static final String MSG_SET_CHIAVE_ZONE = "The value of 'chiaveZone' must be a cardinal.";
    public static final String MSG_GET_ZONE_TEMPORANEE_OVER = "The index is larger than 'zoneTemporanee' length";
    public static final String MSG_ZONE_TEMPORANEE_NOT_VALID = "The value of 'zoneTemporanee' it isn't correct.";
    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

    private final static int RECORD_SIZE = 5;//lunghezza record
    private final static int INDEX_DB1 = 0x1C;
    private final static int INDEX_DB2 = 0x1A;
    private final static int INDEX_DB3 = 0x1A;
    private final static int KEY_OFFSET = 0;
    private final static int KEY_LENGTH = 1; //lunghezza del campo chiave
    private final static int MAX_RECORDS = 1; //numero max di record a comando
    private final static int AGE = 0; //campo freddo
    private final static int IS_VALID = 1; //creazione dopo la cancellazione

    /**
     * Misura del campo zoneTemporanee sul DBMS.
     */
    public static final int FIELD_ZONE_TEMPORANEE_SIZE = RECORD_SIZE - KEY_LENGTH;
    /**
     * Shared by all instances; getQuery overwrites both filters on each call and returns this same
     * object, so a caller still holding an earlier query sees its filters change.
     */
    private static ZoneTemporaneeQuery query = new ZoneTemporaneeQuery();
    protected int databaseVersion = 1;

    /**
     * Costruttore
     */
    public ZoneTemporaneeTable(int _dbCentraleByMe) {
        super();

        if (!String.valueOf(_dbCentraleByMe).equals(null)) {
            // The given int is kept as databaseVersion and later decides the index returned by
            // getPhysicalTableIndex.
            databaseVersion = _dbCentraleByMe;
        }
    }

    public ZoneTemporaneeTable() {
        super();

    }

    protected IGenericRecord getNewRecord() {
        return new ZoneTemporaneeRecord();
    }

    protected Class getClassRecord() {
        return ZoneTemporanee.class;
    }

    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null);
    }

    private ZoneTemporaneeQuery getQuery(Integer idZoneTemporanee, Integer idCentrale) {
        query.setIdZoneTemporanee(idZoneTemporanee);
        // The filter not asked for is set to null, so getQueryById(5) carries no centrale filter
        // left over from an earlier getQueryByIdCentraleByMe call.
        query.setIdCentraleByMe(idCentrale);
        return query;
    }


    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return getQuery(null, idCentrale);
    }

    public void validateRecord(IGenericRecord record,
            LangInterface lang) throws Exception {
        //not implemented
    }

    public ZoneTemporaneeRecord createRecord(IGenericRecord recProgram) throws Exception {
        // The cast requires newRecord() to produce a ZoneTemporaneeRecord.
        ZoneTemporaneeRecord recordNew = (ZoneTemporaneeRecord) newRecord();
        recordNew.setDefault();
        if (recProgram != null) {
            // Only the centrale id is copied from the template, which must be a
            // ZoneTemporaneeRecord or the cast throws.
            recordNew.setIdCentraleByMe((((ZoneTemporaneeRecord) recProgram).getIdCentraleByMe()));
        }
        return recordNew;
    }

    public byte[] packRecord(IGenericRecord record) throws Exception {
        return packRecordDb1(record);
    }

    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
        return unpackRecordDb1(packed);
    }

    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
        byte[] packed = new byte[RECORD_SIZE];
        // Byte 0 holds the key as an 8-bit cardinal.
        packed = ARMBinary.setCardinal8(packed, ((ZoneTemporaneeRecord) record).getChiaveZone(), 0);
        String temp = ((ZoneTemporaneeRecord) record).getZoneTemporanee();
        // Copies exactly four bytes into positions 1 to 4; the converted array must hold at least
        // four bytes or System.arraycopy throws, and any bytes past the fourth are dropped.
        System.arraycopy(HexAsciiArrays.asByteArray(temp), 0, packed, 1, FIELD_ZONE_TEMPORANEE_SIZE);
        return packed;
    }

    public byte[] packRecord(IGenericRecord record, int index) throws Exception {
        return packRecordDb1(record);
    }

    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
        ZoneTemporaneeRecord record = new ZoneTemporaneeRecord();
        byte[] temp = new byte[FIELD_ZONE_TEMPORANEE_SIZE];

        // The length check runs before any read, so an array of the wrong size fails with
        // MSG_INVALID_PACKED_RECORD instead of an index error.
        if (packed.length != RECORD_SIZE) {
            throw new Exception(MSG_INVALID_PACKED_RECORD);
        }
        
        record.setChiaveZone(ARMBinary.getCardinal8(packed, 0));
        // The four bytes after the one-byte key become the zoneTemporanee hex string.
        System.arraycopy(packed, KEY_LENGTH, temp, 0, FIELD_ZONE_TEMPORANEE_SIZE);
        record.setZoneTemporanee(HexAsciiArrays.asString(temp));
        return record;

    }

    public IGenericRecord unpackRecord(byte[] packed, int index) throws Exception {
        return unpackRecordDb1(packed);
    }

    public int getPhysicalTableRecordSize() {
        return RECORD_SIZE;
    }

    public int getPhysicalTableIndex() {
        int result = INDEX_DB1;
        // Version 1 and any unlisted value, such as 6, give INDEX_DB1 (0x1C); version 2 gives
        // INDEX_DB2; versions 3, 4, 5 and 7 give INDEX_DB3, and both of those are 0x1A.
        switch (databaseVersion) {
            case 1:
                result = INDEX_DB1;
                break;
            case 2:
                result = INDEX_DB2;
                break;
            case 3:
            case 4:
            case 5:
            case 7:
                result = INDEX_DB3;
                break;
            default:
                result = INDEX_DB1;
        }
        return result;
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

    public int getPhysicalTableRecordSize(int dbCentraleByMe) {
        // The given version is stored here as a side effect and changes later
        // getPhysicalTableIndex results; the size returned is 5 for every version.
        databaseVersion = dbCentraleByMe;
        return getPhysicalTableRecordSize();
    }

    public byte[] unpackAndPackRecordFrom1To2(byte[] packed) throws Exception {
        // The array is returned unchanged, because the same layout is used for every version.
        return packed;
    }

    public byte[] unpackAndPackRecordFrom2To1(byte[] packed) throws Exception {
        return packed;
    }

    /**
     * Return Centrale DB version by its XML configuration file.
     */
    public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
        // A new DBMSCentrale is built on each call.
        DBMSCentrale dbmsC = new DBMSCentrale();

        return dbmsC.chooseCentraleFromXml(idCentraleByMe);
    }
}
