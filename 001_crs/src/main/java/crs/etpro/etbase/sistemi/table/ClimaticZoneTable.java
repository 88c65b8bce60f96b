package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplClimaticZoneDao;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class ClimaticZoneTable extends DbTableCentrale implements IDbTableUI {
    private static final boolean DEBUG_CODE = true;
    public static final String MSG_SET_ZONE_INDEX = "The value of 'zoneIndex' must be a cardinal.";
    public static final String MSG_SET_GROUP_INDEX = "The value of 'groupIndex' must be a cardinal.";
    public static final String MSG_SET_THERMOSTAT_PH_ADD = "The value of 'thermostatPhAdd' must be a cardinal.";
    public static final String MSG_SET_TIPO_FUNZIONAMENTO = "The value of 'tipoFunzionamento' must be a cardinal.";
    public static final String MSG_SET_TIPO_FUNZIONAMENTO_PRECEDENTE = "The value of 'tipoFunzionamentoPrecedente' must be a cardinal.";
    public static final String MSG_SET_ANTIGELO_SET_POINT = "The value of 'antigeloSetPoint' must be a cardinal.";
    public static final String MSG_SET_REDUCED_SET_POINT = "The value of 'ReducedSetPoint' must be a cardinal.";
    public static final String MSG_SET_MANUAL_SET_POINT = "The value of 'manualSetPoint' must be a cardinal.";
    public static final String MSG_SET_OVERRIDE_SET_POINT = "The value of 'overrideSetPoint' must be a cardinal.";
    public static final String MSG_SET_T1_SET_POINT_HEATING = "The value of 'T1SetPointHeating' must be a cardinal.";
    public static final String MSG_SET_T2_SET_POINT_HEATING = "The value of 'T2SetPointHeating' must be a cardinal.";
    public static final String MSG_SET_T3_SET_POINT_HEATING = "The value of 'T3SetPointHeating' must be a cardinal.";
    public static final String MSG_SET_T1_SET_POINT_COOLING = "The value of 'T1SetPointCooling' must be a cardinal.";
    public static final String MSG_SET_T2_SET_POINT_COOLING = "The value of 'T2SetPointCooling' must be a cardinal.";
    public static final String MSG_SET_T3_SET_POINT_COOLING = "The value of 'T3SetPointCooling' must be a cardinal.";
    public static final String MSG_SET_DIFFERENZIALE_TERMICO = "The value of 'differenzialeTermico' must be a cardinal.";
    public static final String MSG_SET_SET_POINT_RANGE = "The value of 'setPointRange' must be a cardinal.";
    public static final String MSG_SET_FLAGS_FAHRENHEIT = "The value of 'flagsFahrenheit' must be 0 or 1.";
    public static final String MSG_SET_FLAGS_PROTECT = "The value of 'flagsProtect' must be 0 or 1.";
    public static final String MSG_SET_FLAGS_COND = "The value of 'flagsCond' must be 0 or 1.";
    public static final String MSG_SET_FLAGS_ACTIVE = "The value of 'flagsActive' must be 0 or 1.";
    public static final String MSG_SET_FLAGS_NTUBI = "The value of 'flagsNtubi' must be 0 or 1.";
    public static final String MSG_SET_FLAGS_FANCOIL = "The value of 'flagsFancoil' must be 0 or 1.";
    public static final String MSG_SET_OVERRIDE_TIME = "The value of 'overrideTime' must be a cardinal.";
    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
    // physical constants
    private static final int RECORD_SIZE = 31;
    /**
     * INDEX identifies this table among the physical tables. KEY_OFFSET and KEY_LENGTH place the
     * key on byte 0, which holds zoneIndex.
     */
    private static final int INDEX = 7;
    private static final int KEY_OFFSET = 0;
    private static final int KEY_LENGTH = 1;
    /**
     * At most 40 zone records are kept. getMaxRecords and getPhysicalTableMaxRecords both report
     * this value.
     */
    private static final int MAX_RECORDS = 40;
    private static final int AGE = 0;
    private static final int IS_VALID = 1;
    // logical range of the fields, in tenths of a degree
    private static final int SETPOINT_ANTIGELO_MIN = 40; // 4.0 degree
    private static final int SETPOINT_ANTIGELO_MAX = 150; // 15.0 degree
    private static final int SETPOINT_REDUCED_MIN_E = 100; // 10.0 degree
    private static final int SETPOINT_REDUCED_MAX_E = 350; // 35.0 degree
    private static final int SETPOINT_REDUCED_MIN_I = 50; // 5.0 degree
    private static final int SETPOINT_REDUCED_MAX_I = 300; // 30.0 degree
    private static final int SETPOINT_MANUAL_MIN_E = 100; // 10.0 degree
    private static final int SETPOINT_MANUAL_MAX_E = 350; // 35.0 degree
    private static final int SETPOINT_MANUAL_MIN_I = 50; // 5.0 degree
    private static final int SETPOINT_MANUAL_MAX_I = 300; // 30.0 degree
    private static final int SETPOINT_OVERRIDE_MIN_E = 100; // 10.0 degree
    private static final int SETPOINT_OVERRIDE_MAX_E = 350; // 35.0 degree
    private static final int SETPOINT_OVERRIDE_MIN_I = 50; // 5.0 degree
    private static final int SETPOINT_OVERRIDE_MAX_I = 300; // 30.0 degree
    private static final int SETPOINT_HEATING_MIN = 50; // 5.0 degree
    private static final int SETPOINT_HEATING_MAX = 300; // 30.0 degree
    private static final int SETPOINT_COOLING_MIN = 100; // 10.0 degree
    private static final int SETPOINT_COOLING_MAX = 350; // 35.0 degree
    private static final int DIFF_TERMICO_MIN = 1; // 0.1 degree
    private static final int DIFF_TERMICO_MAX = 10; // 1.0 degree
    /**
     * This value is the lower limit checked by checkValueSetPointRange; SETPOINT_RANGE_MAX is the
     * upper one.
     */
    public static final int SETPOINT_RANGE_MIN = 0; // from 0 to 3
    private static final int SETPOINT_RANGE_MAX = 3;
    public static final int SETPOINT_RANGE_ADDVALUE = 2;
    // use only a query istance
    private static ClimaticZoneQuery query = new ClimaticZoneQuery();
    protected int databaseVersion = 1;

    public ClimaticZoneTable(int version) {
        if (!String.valueOf(version).equals(null))
            databaseVersion = version;
    }

    public ClimaticZoneTable() {
    }

    @Override
    protected IGenericRecord getNewRecord() {
        return new ClimaticZoneRecord();
    }

    @Override
    protected Class getClassRecord() {
        return ClimaticZone.class;
    }

    @Override
    public int getMaxRecords() {
        return MAX_RECORDS;
    }

    @Override
    protected IGenericQuery getQueryById(Integer idClimaticZone) {
        return getQuery(idClimaticZone, null, null, null);
    }

    /**
     * Every call overwrites all four criteria on the single static query, so a null passed here
     * clears any filter left by an earlier call. A query returned earlier is the same object and
     * sees these changes.
     */
    private ClimaticZoneQuery getQuery(Integer idClimaticZone, Integer idCentraleByMe, Integer zoneIndex, Integer groupIndex) {
        query.setIdClimaticZone(idClimaticZone);
        query.setIdCentraleByMe(idCentraleByMe);
        query.setZoneIndex(zoneIndex);
        query.setGroupIndex(groupIndex);
        return query;
    }

    @Override
    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return getQuery(null, idCentrale, null, null);
    }

    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        if (record != null) {
            ClimaticZoneRecord recZone = (ClimaticZoneRecord) record;
            // A group index of zero or below is rejected first, so any record that reaches the
            // thermostat check has a positive group.
            if (recZone.getGroupIndex().intValue() <= 0) {
                throw new Exception(lang.getTranslation("MsgInsGruppoZona"));
            }
            // A thermostat address of 0 or 255 is rejected for a grouped zone.
            if (recZone.getGroupIndex().intValue() != 0 && (recZone.getThermostatPhAdd().intValue() == 0 || recZone.getThermostatPhAdd().intValue() == 255)) {
                throw new Exception(lang.getTranslation("MsgErrGruppoZonaTermostato"));
            }
            checkValue(recZone.getAntigeloSetPoint(), SETPOINT_ANTIGELO_MIN, SETPOINT_ANTIGELO_MAX, "MsgErrAntigeloSetpoint", lang);
            // The allowed limits for reduced and manual set points depend on flagsCond. When it is
            // 1 they are 10.0..35.0 degrees; otherwise they are 5.0..30.0. The override set point
            // is never range-checked here.
            if (recZone.getFlagsCond().intValue() == 1) {
                checkValue(recZone.getReducedSetPoint(), SETPOINT_REDUCED_MIN_E, SETPOINT_REDUCED_MAX_E, "MsgErrRiduzioneSetpoint", lang);
                checkValue(recZone.getManualSetPoint(), SETPOINT_MANUAL_MIN_E, SETPOINT_MANUAL_MAX_E, "MsgErrSetpointManuale", lang);
            } else {
                checkValue(recZone.getReducedSetPoint(), SETPOINT_REDUCED_MIN_I, SETPOINT_REDUCED_MAX_I, "MsgErrRiduzioneSetpoint", lang);
                checkValue(recZone.getManualSetPoint(), SETPOINT_MANUAL_MIN_I, SETPOINT_MANUAL_MAX_I, "MsgErrSetpointManuale", lang);
            }
            checkValue(recZone.getT1SetPointHeating(), SETPOINT_HEATING_MIN, SETPOINT_HEATING_MAX, "MsgErrSetpointRisc", lang);
            checkValue(recZone.getT2SetPointHeating(), SETPOINT_HEATING_MIN, SETPOINT_HEATING_MAX, "MsgErrSetpointRisc", lang);
            checkValue(recZone.getT3SetPointHeating(), SETPOINT_HEATING_MIN, SETPOINT_HEATING_MAX, "MsgErrSetpointRisc", lang);
            checkValue(recZone.getT1SetPointCooling(), SETPOINT_COOLING_MIN, SETPOINT_COOLING_MAX, "MsgErrSetpointCond", lang);
            checkValue(recZone.getT2SetPointCooling(), SETPOINT_COOLING_MIN, SETPOINT_COOLING_MAX, "MsgErrSetpointCond", lang);
            checkValue(recZone.getT3SetPointCooling(), SETPOINT_COOLING_MIN, SETPOINT_COOLING_MAX, "MsgErrSetpointCond", lang);
            checkValue(recZone.getDifferenzialeTermico(), DIFF_TERMICO_MIN, DIFF_TERMICO_MAX, "MsgErrDiffTermico", lang);
            checkValueSetPointRange(recZone.getSetPointRange(), lang);
        }
    }

    /**
     * Bounds are inclusive. Values stay in tenths for the comparison and are divided by 10 only to
     * build the message. For example, 320 against 50..300 reports 32.0 with the range 5.0 to 30.0.
     */
    private void checkValue(int value, int minValue, int maxValue, String msgErr, LangInterface lang) throws Exception {
        double minValued;
        double maxValued;
        double valued;
        if (value >= minValue && value <= maxValue) {
            return;
        }

        minValued = minValue / 10d;
        maxValued = maxValue / 10d;
        valued = value / 10d;
        throw new Exception(lang.getTranslation(msgErr, new Object[] {String.valueOf(valued)}) + lang.getTranslation("MsgRangeValori", new Object[] {String.valueOf(minValued), String.valueOf(maxValued)}));
    }

    /**
     * The setpoint range is stored as 0..3. The message shows each value converted by
     * ClimaticZoneRecord.getSetPointRangeForUser, both the rejected value and the limits.
     */
    private void checkValueSetPointRange(int value, LangInterface lang) throws Exception {
        if (value >= SETPOINT_RANGE_MIN && value <= SETPOINT_RANGE_MAX) {
            return;
        }

        throw new Exception(lang.getTranslation("MsgErrIntervalloSetpoint", new Object[] {String.valueOf(ClimaticZoneRecord.getSetPointRangeForUser(value))})
                + lang.getTranslation("MsgRangeValori", new Object[] {String.valueOf(ClimaticZoneRecord.getSetPointRangeForUser(SETPOINT_RANGE_MIN)),
                String.valueOf(ClimaticZoneRecord.getSetPointRangeForUser(SETPOINT_RANGE_MAX))}));
    }

    /**
     * select for the main user interface
     */
    @Override
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
        // A null query selects with idCentrale -1 instead of failing.
        int idCentrale = (query != null) ? ((ClimaticZoneQuery) query).getIdCentraleByMe() : -1;
        return dbSelectByCentrale(idCentrale);
    }

    @Override
    public IGenericQuery getQueryForUI(Integer idCentrale) {
        return getQuery(null, idCentrale, null, null);
    }

    /**
     * special part of dbSelectByCentrale: duplicates the resulting list
     */
    @Override
    public List<ClimaticZoneRecord> dbSelectByCentrale(int idCentrale) throws Exception {
        // The DAO result is passed through duplicate, so callers receive the copies made there
        // rather than the DAO's list. The log reports 0 when the DAO returns null.
        List<ClimaticZone> list = ((ImplClimaticZoneDao) Utils.findDBFactory().getDao(getClassRecord())).selectByCentrale(idCentrale);
        LOG.finest(String.format("ClimaticZoneTable.dbSelectByCentrale(%s)--->%s", idCentrale, list != null ? list.size() : 0));
        return (List<ClimaticZoneRecord>) duplicate((List) list);
    }

    public List<ClimaticZoneRecord> dbSelectByGroupIndex(int idCentrale, int groupIndex) throws Exception {
        // This filters on both central and group index. The zone index and id criteria are cleared
        // by getQuery.
        return (List<ClimaticZoneRecord>) dbSelectByQuery(getQuery(null, idCentrale, null, groupIndex));
    }

    public int dbSelectFreeIndex(int idCentrale) throws Exception {
        return ((ImplClimaticZoneDao) Utils.findDBFactory().getDao(getClassRecord())).selectFreeIndex(idCentrale);
    }

    @Override
    public void dbDelete(IGenericRecord record) throws Exception {
        if (record != null) {
            ClimaticZoneRecord recZone = (ClimaticZoneRecord) record;
            (new HeatingProgramTable()).dbDeleteByZone(recZone.getIdCentraleByMe(), recZone.getZoneIndex());
            (new CoolingProgramTable()).dbDeleteByZone(recZone.getIdCentraleByMe(), recZone.getZoneIndex());
            super.dbDelete(recZone);
        }
    }

    /**
     * pack method transform the record in an array of 8 bit to distribuite
     * in the physical database
     */
    @Override
    public byte[] packRecord(IGenericRecord record) throws Exception {
        // Both pack entry points, with or without a version, always use the single 31-byte layout
        // written by packRecordDb1.
        return packRecordDb1(record);
    }

    /**
     * unpack method transform the array of 8 bit field in an Object Record to
     * distribuite in the physical database
     */
    @Override
    public IGenericRecord unpackRecord(byte[] packedRecord) throws Exception {
        // Both unpack entry points, with or without a version, always read the single 31-byte
        // layout.
        return unpackRecordDb1(packedRecord);
    }

    /**
     * transform the record in an array of 8 bit to distribuite in the physical
     * database
     */
    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
        // allocate the physical memory
        byte packedRecord[] = new byte[RECORD_SIZE];
// using the LITTLE ENDIAN representation
// fill the packed record with the object entry
// unpacked_atom
//    partial position 0 lenght 1  zoneIndex
//    partial position 1 lenght 2  groupIndex
//    partial position 3 lenght 2  thermostatPhAdd
//    partial position 5 lenght 1  tipoFunzionamento
//    partial position 6 lenght 1  tipoFunzionamentoPrecedente
//    partial position 7 lenght 2  antigeloSetPoint
//    partial position 9 lenght 2  ReducedSetPoint
//    partial position 11 lenght 2 manualSetPoint
//    partial position 13 lenght 2 overrideSetPoint
//    partial position 15 lenght 2 T1SetPointHeating
//    partial position 17 lenght 2 T2SetPointHeating
//    partial position 19 lenght 2 T3SetPointHeating
//    partial position 21 lenght 2 T1SetPointCooling
//    partial position 23 lenght 2 T2SetPointCooling
//    partial position 25 lenght 2 T3SetPointCooling
//    partial position 27 lenght 1 differenzialeTermico
//    partial position 28 lenght 1 setPointRange
//    position 29 flags, counted from the most significant bit:
//    flag_fahrenheit 0 lenght 1
//    flag_protect    1 lenght 1
//    flag_cond       2 lenght 1
//    flag_active     3 lenght 1
//    flag_ntubi      5 lenght 1
//    flag_fancoil    4 lenght 1
//    nothing                 6,7
//    overrideTime 30 lenght 1
        // code to pack the first 8 bit cell
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getZoneIndex(), 0);
        // code to pack the second 16 bit cell
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getGroupIndex(), 1);
        // code to pack the third 16 bit cell
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getThermostatPhAdd(), 3);
        // code to pack the 8 bit cell in the position 5
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getTipoFunzionamento(), 5);
        // code to pack the 8 bit cell in the position 6
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getTipoFunzionamentoPrecedente(), 6);
        // The 16-bit set points hold tenths of a degree. For example, 215 is stored as two
        // little-endian bytes and means 21.5 degrees.
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getAntigeloSetPoint(), 7);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getReducedSetPoint(), 9);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getManualSetPoint(), 11);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getOverrideSetPoint(), 13);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT1SetPointHeating(), 15);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT2SetPointHeating(), 17);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT3SetPointHeating(), 19);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT1SetPointCooling(), 21);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT2SetPointCooling(), 23);
        packedRecord = ARMBinary.setCardinal16(packedRecord, ((ClimaticZoneRecord) record).getT3SetPointCooling(), 25);
        // differenzialeTermico and setPointRange are written as single bytes. Their validated
        // ranges (1..10 and 0..3) fit in 8 bits.
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getDifferenzialeTermico(), 27);
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getSetPointRange(), 28);
        // fill the cell 29 filed with 6 flag
        packedRecord = ARMBinary.setCardinal8(packedRecord,
                // flag_fahrenheit 0 lenght 1
                ((((ClimaticZoneRecord) record).getFlagsFahrenheit().intValue() & 0x01) << 7) +
                // flag_protect 1     lenght 1
                ((((ClimaticZoneRecord) record).getFlagsProtect().intValue() & 0x01) << 6) +
                // flag_cond 2     lenght 1
                ((((ClimaticZoneRecord) record).getFlagsCond().intValue() & 0x01) << 5) +
                // flag_active 3      lenght 1
                ((((ClimaticZoneRecord) record).getFlagsActive().intValue() & 0x01) << 4) +
                // flag_ntubi 5       lenght 1
                ((((ClimaticZoneRecord) record).getFlagsNtubi().intValue() & 0x01) << 2) +
                // flag_fancoil 4     lenght 1
                ((((ClimaticZoneRecord) record).getFlagsFancoil().intValue() & 0x01) << 3), 29);
        // code to pack the 8 bit cell in the position 30
        packedRecord = ARMBinary.setCardinal8(packedRecord, ((ClimaticZoneRecord) record).getOverrideTime(), 30);
        // The offsets cover bytes 0 through 30 with no gap, which matches RECORD_SIZE = 31. Adding
        // or widening a field means changing RECORD_SIZE and both pack and unpack.
        return packedRecord;
    }

    /**
     * transform the record in an array of 8 bit to distribuite in the physical
     * database
     */
    @Override
    public byte[] packRecord(IGenericRecord record, int version) throws Exception {
        return packRecordDb1(record);
    }

    /**
     * transform the array of 8 bit field in an Object Record to distribuite in
     * the physical database
     */
    public IGenericRecord unpackRecordDb1(byte[] packedRecord) throws Exception {
        ClimaticZoneRecord record = new ClimaticZoneRecord();
        // The length is checked before any field is read, so only an array of exactly RECORD_SIZE
        // (31) bytes is ever decoded. Any other length throws MSG_INVALID_PACKED_RECORD.
        if (packedRecord.length != RECORD_SIZE) {
            throw new Exception(MSG_INVALID_PACKED_RECORD);
        }
        // using the LITTLE ENDIAN representation
        // fill the ROW ununpack_atom in order to be converted in obcject record
        //    partial position 0, lenght 1 zoneIndex
        //    partial position 1, lenght 2 groupIndex
        //    partial position 3, lenght 2 thermostatPhAdd
        //    partial position 5, lenght 1 tipoFunzionamento
        //    partial position 6, lenght 1 tipoFunzionamentoPrecedente
        //    partial position 7, lenght 2 antigeloSetPoint
        //    partial position 9, lenght 2 ReducedSetPoint
        //    partial position 11, lenght 2 manualSetPoint
        //    partial position 13, lenght 2 overrideSetPoint
        //    partial position 15, lenght 2 T1SetPointHeating
        //    partial position 17, lenght 2 T2SetPointHeating
        //    partial position 19, lenght 2 T3SetPointHeating
        //    partial position 21, lenght 2 T1SetPointCooling
        //    partial position 23, lenght 2 T2SetPointCooling
        //    partial position 25, lenght 2 T3SetPointCooling
        //    partial position 27, lenght 1 differenzialeTermico
        //    partial position 28, lenght 1 setPointRange
        //    position 29 flags, counted from the most significant bit:
        //    flag_fahrenheit 0 lenght 1
        //    flag_protect    1 lenght 1
        //    flag_cond       2 lenght 1
        //    flag_active     3 lenght 1
        //    flag_ntubi      5 lenght 1
        //    flag_fancoil    4 lenght 1
        //    nothing                 6,7
        //    overrideTime 30 lenght 1
        // fill the cell 0 filed with a 8 bit long
        record.setZoneIndex(ARMBinary.getCardinal8(packedRecord, 0));
        // fill the cell 1 filed with a 16 bit long
        record.setGroupIndex(ARMBinary.getCardinal16(packedRecord, 1));
        // fill the cell 3 filed with a 16 bit long
        record.setThermostatPhAdd(ARMBinary.getCardinal16(packedRecord, 3));
        // fill the cell 5 filed with a 8 bit long
        record.setTipoFunzionamento(ARMBinary.getCardinal8(packedRecord, 5));
        // fill the cell 6 filed with a 8 bit long
        record.setTipoFunzionamentoPrecedente(ARMBinary.getCardinal8(packedRecord, 6));
        record.setAntigeloSetPoint(ARMBinary.getCardinal16(packedRecord, 7));
        record.setReducedSetPoint(ARMBinary.getCardinal16(packedRecord, 9));
        record.setManualSetPoint(ARMBinary.getCardinal16(packedRecord, 11));
        record.setOverrideSetPoint(ARMBinary.getCardinal16(packedRecord, 13));
        record.setT1SetPointHeating(ARMBinary.getCardinal16(packedRecord, 15));
        record.setT2SetPointHeating(ARMBinary.getCardinal16(packedRecord, 17));
        record.setT3SetPointHeating(ARMBinary.getCardinal16(packedRecord, 19));
        record.setT1SetPointCooling(ARMBinary.getCardinal16(packedRecord, 21));
        record.setT2SetPointCooling(ARMBinary.getCardinal16(packedRecord, 23));
        record.setT3SetPointCooling(ARMBinary.getCardinal16(packedRecord, 25));
        record.setDifferenzialeTermico(ARMBinary.getCardinal8(packedRecord, 27));
        record.setSetPointRange(ARMBinary.getCardinal8(packedRecord, 28));
        // unpack the cell in the postion 29
        record.setFlagsFahrenheit((ARMBinary.getCardinal8(packedRecord, 29) >> 7) & 0x01);
        // flag_protect    1 lenght 1
        record.setFlagsProtect((ARMBinary.getCardinal8(packedRecord, 29) >> 6) & 0x01);
        // flag_cond       2 lenght 1
        record.setFlagsCond((ARMBinary.getCardinal8(packedRecord, 29) >> 5) & 0x01);
        // flag_active     3 lenght 1
        record.setFlagsActive((ARMBinary.getCardinal8(packedRecord, 29) >> 4) & 0x01);
        // flag_ntubi      5 lenght 1
        record.setFlagsNtubi((ARMBinary.getCardinal8(packedRecord, 29) >> 2) & 0x01);
        // flag_fancoil    4 lenght 1
        record.setFlagsFancoil((ARMBinary.getCardinal8(packedRecord, 29) >> 3) & 0x01);
        // fill the cell 30 filed with a 8 bit long
        record.setOverrideTime(ARMBinary.getCardinal8(packedRecord, 30));
        return record;
    }

    /**
     * transform the array of 8 bit field in an Object Record to distribuite in
     * the physical database
     */
    @Override
    public IGenericRecord unpackRecord(byte[] packedRecord, int version) throws Exception {
        return unpackRecordDb1(packedRecord);
    }

    /** return the record size of the physical table */
    @Override
    public int getPhysicalTableRecordSize() {
        return RECORD_SIZE;
    }

    @Override
    public int getPhysicalTableIndex() {
        return INDEX;
    }

    @Override
    public int getPhysicalTableKeyOffset() {
        return KEY_OFFSET;
    }

    @Override
    public int getPhysicalTableKeyLength() {
        return KEY_LENGTH;
    }

    @Override
    public int getPhysicalTableMaxRecords() {
        return MAX_RECORDS;
    }

    @Override
    public int getPhysicalTableAge() {
        return AGE;
    }

    @Override
    public int getPhysicalTableIsValid() {
        return IS_VALID;
    }

    /**
     * The version is stored in databaseVersion, but the size returned is always RECORD_SIZE, since
     * only one layout exists.
     */
    @Override
    public int getPhysicalTableRecordSize(int version) {
        databaseVersion = version;
        return getPhysicalTableRecordSize();
    }

    @Override
    public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
        return packed1;
    }

    @Override
    public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
        return packed2;
    }

    @Override
    public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
        DBMSCentrale dbmsC=new DBMSCentrale();
        
        return dbmsC.chooseCentraleFromXml(idCentraleByMe);
    }
}
