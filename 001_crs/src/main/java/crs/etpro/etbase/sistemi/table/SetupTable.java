/*
 * Stores, imports and binary-encodes the single setup record of one control unit, and can put that
 * unit back at its earlier topological position. Packing and unpacking pick a fixed-size byte
 * layout from a database version. Each larger layout keeps the smaller one's bytes at the same
 * offsets and adds new fields after them, so versions 1–2, 3–4, 5–6 and 7+ are built by chaining
 * the same writer and reader helpers. Importing from XML checks the plant for clashes before
 * inserting through the device-interface DAO. Restoring position is stateful: saveDevice takes a
 * snapshot, and countDevice and restoreDeviceTopologicPosition read it until clear drops it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.db.util.DBUtils;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.impxml.TablesImp;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.modules.db.Utils;

import host.sistemi.tracciati.RecByMeCentrale;
import host.sistemi.tracciati.RecSetup;

import java.sql.SQLException;

import javax.swing.JProgressBar;

public class SetupTable extends DbTableCentrale implements IRestoreTable {
    private static final boolean DEBUG_CODE = true;

    /*
     * Message
     */
    public static final String MSG_SET_CHIAVE_PRIMARIA = "The value of 'chiavePrimaria' must be a cardinal.";
    public static final String MSG_SET_CONTRASTO = "The value of 'contrasto' must be a cardinal.";
    public static final String MSG_SET_LUMINOSITA = "The value of 'luminosita' must be a cardinal.";
    public static final String MSG_SET_LINGUA = "The value of 'lingua' must be a cardinal.";
    public static final String MSG_SET_APPLICAZIONE_PREFERITA = "The value of 'applicazionePreferita' must be a cardinal.";
    public static final String MSG_SET_ANTITAMPER_CENTRALE = "The value of 'antitamperCentrale' must be a cardinal.";
    public static final String MSG_SET_GROUP_ADDRESS_OFFSET = "The value of 'groupAddressOffset' must be a cardinal.";
    public static final String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
    public static final String MSG_SET_MAX_GROUP_ID = "The value of 'MAXgroupID' must be a cardinal.";
    public static final String MSG_SET_SCENE1 = "The value of 'Scene1' must be a cardinal.";
    public static final String MSG_SET_SCENE2 = "The value of 'Scene2' must be a cardinal.";
    public static final String MSG_SET_SCENE3 = "The value of 'Scene3' must be a cardinal.";
    public static final String MSG_SET_SCENE4 = "The value of 'Scene4' must be a cardinal.";
    public static final String MSG_SET_RETROLUMINOSITA = "The value of 'retroluminosita' must be a cardinal.";
    public static final String MSG_SET_ANTITAMPER_ESTERNO_CENTRALE = "The value of 'antitamperEsternoCentrale' must be a cardinal.";
    public static final String MSG_SET_GROUP_ADDRESS_VIDEOCITOFONO = "The value of 'groupAddressVideocitofono' must be a cardinal.";
    public static final String MSG_SET_SCREENSAVER = "The value of 'screensaver' must be a cardinal.";
    public static final String MSG_SET_INTERFACE_PHYSICAL_ADDRESS = "The value of 'interfacePhysicalAddress' must be a cardinal.";
    public static final String MSG_SET_ZONA_MONITOR = "The value of 'zonaMonitor' must be a cardinal.";
    public static final String MSG_SET_DISPLAY_COLOR = "The value of 'displayColor' must be a cardinal.";
    public static final String MSG_SET_POWER_CONTROL_GROUP_INDEX = "The value of 'powerControlGroupIndex' must be a cardinal.";
    public static final String MSG_SET_DIAGNOSTICA_REMOTA = "The value of 'diagnosticaRemota' must be a cardinal.";
    /**
     * Thrown by checkRecordSize whenever a byte array's length differs from the exact size the
     * chosen layout expects.
     */
    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
    public static final String MSG_SET_VIDEO_TYPE = "The value of 'videoType' must be a cardinal.";
    public static final String MSG_SET_VIMAR_STATO_SAI_ADDRESS = "The value of 'VimarStatoSaiAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_DEVICE_STATUS_ADDRESS = "The value of 'VimarDeviceStatusAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_DEMAND_ADDRESS = "The value of 'VimarDemandAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_INS_DISINS_ADDRESS = "The value of 'VimarInsDisinsAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ALLARME_PANICO_ADDRESS = "The value of 'VimarAllarmePanicoAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ALLARME_INTRUSIONE_ADDRESS = "The value of 'VimarAllarmeIntrusioneAdress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ALLARME_TAMPER_ADDRESS = "The value of 'VimarAllarmeTamperAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ALLARME_DEVICE_FAULT_ADDRESS = "The value of 'VimarAllarmeDeviceFaultAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ALLARME_TECNICO_ADDRESS = "The value of 'VimarAllarmeTecnicoAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_LISTA_EVENT_COUNT_ADDRESS = "The value of 'VimarListaEventiCountAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_LISTA_EVENTI_REPORT_ADDRESS = "The value of 'VimarListaEventiReportAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_ATTIVAZIONE_DISATTIVAZIONE_ADDRESS = "The value of 'VimarAttivazioneDisattivazioneAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_CARICHI_EVENT_COUNT_ADDRESS = "The value of 'VimarCarichiEventCountAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_CARICHI_EVENT_REPORT_ADDRESS = "The value of 'VimarCarichiEventReportAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_VIDEOCITOFONO_COMMAND_ADDRESS = "The value of 'VimarVideocitofonoCommandAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_SYSTEM_STATUS_ADDRESS = "The value of 'VimarSystemStatusLedAddress' must be a cardinal.";
    public static final String MSG_SET_VIMAR_SYSTEM_SOUND_ADDRESS = "The value of 'VimarSystemSoundAddress' must be a cardinal.";

    /*
     * Size
     */
    public static final int USERCODE_SIZE = 10;
    /**
     * Version 1 layout covers offsets 0 to 27; diagnosticaRemota, the last field, is the single
     * byte at 27.
     */
    private static final int RECORD_SIZE_DB1 = 28;
    /**
     * Versions 1 and 2 share one layout, which is why the 1↔2 conversion methods return their
     * input unchanged.
     */
    private static final int RECORD_SIZE_DB2 = RECORD_SIZE_DB1;
    /**
     * 28 bytes of the version-1 layout plus seventeen 16-bit address fields (17 × 2 = 34) at
     * offsets 28–61 gives 62.
     */
    private static final int RECORD_SIZE_DB3 = 62;
    /**
     * Adds two 8-bit temperature fields at offsets 62 and 63 to the 62-byte layout.
     */
    private static final int RECORD_SIZE_DB5 = 64;
    /**
     * 64 + four 16-bit fields (8) + one byte (1) + one 16-bit field (2) + two bytes (2) = 77,
     * ending at offset 76.
     */
    private static final int RECORD_SIZE_DB7 = 77;

    /*
     * Index
     */
    private static final int INDEX_DB1 = 19;
    private static final int INDEX_DB2 = 18;
    private static final int INDEX_DB3 = 18;
    /*
     * Keys property
     */
    private static final int KEY_OFFSET = 0;
    private static final int KEY_LENGTH = 1;
    /*
     * Read-Only property
     */
    private static final int MAX_RECORDS = 1;
    private static final int AGE = 0;
    private static final int IS_VALID = 1;

    /**
     * Static, so every instance shares it; each getQuery call overwrites its id, and callers must
     * use the returned query before the next call changes it.
     */
    private static SetupQuery query = new SetupQuery();
    /**
     * Picks the record size and index reported by the metadata getters; set by the constructor or
     * by getPhysicalTableRecordSize(int), and 1 when neither ran.
     */
    protected int databaseVersion = 1;

    /**
     * Snapshot taken by saveDevice and read by countDevice and restoreDeviceTopologicPosition;
     * clear resets it.
     */
    private SetupRecord recSaved = null;

    /**
     * Stores the given number as the database version used by the metadata getters.
     */
    public SetupTable(int _dbCentraleByMe) {
        if (!String.valueOf(_dbCentraleByMe).equals(null))
            databaseVersion = _dbCentraleByMe;
    }

    public SetupTable() {
    }

    @Override
    protected IGenericRecord getNewRecord() {
        return new SetupRecord();
    }

    @Override
    protected Class getClassRecord() {
        return crs.etpro.db.table.Setup.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id);
    }

    /**
     * Reuses the shared static query, changing only its control-unit id, so the same object is
     * returned for every id.
     */
    private SetupQuery getQuery(Integer idCentrale) {
        query.setIdCentraleByMe(idCentrale);
        return query;
    }

    @Override
    public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
        return getQuery(idCentrale);
    }

    @Override
    public SetupRecord dbSelectById(int idCentrale) throws Exception {
        return (SetupRecord) super.dbSelectById(idCentrale);
    }

    /**
     * Only ever raises the stored value: with 12 stored, groupIndex 5 keeps 12 and groupIndex 20
     * writes 20. Nothing is written when the control unit has no setup record.
     */
    public void dbUpdateMAXGroupID(int idCentrale, int groupIndex) throws Exception {
        SetupRecord recSetup = dbSelectById(idCentrale);
        if (recSetup != null) {
            recSetup.setMAXgroupID(Math.max(groupIndex, recSetup.getMAXgroupID()));
            dbUpdate(recSetup);
        }
    }

    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
    }

    /**
     * Starts from the record's defaults and copies only the control-unit id from recProgram; a
     * non-null recProgram that is not a SetupRecord raises ClassCastException.
     */
    public SetupRecord createRecord(IGenericRecord recProgram) throws Exception {
        SetupRecord recordNew = (SetupRecord) newRecord();
        recordNew.setDefault();
        if (recProgram != null)
            recordNew.setIdCentraleByMe(((SetupRecord) recProgram).getIdCentraleByMe());
        return recordNew;
    }

    @Override
    public void dbInsert(IGenericRecord record) throws SQLException {
        // Routes to the inherited one-argument overload instead of the plant-aware overload below.
        dbInsertWithAutoKey(record);
    }

    @Override
    public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {
        // Records that are not Setup instances are skipped without an error and are not added to
        // the in-memory list.
        if (record != null && record instanceof Setup) {
            IDeviceInterfaceDao dao = (IDeviceInterfaceDao) Utils.findDBFactory().getDao(DeviceInterface.class);
            dao.insertIntoPlant(plant, (Setup) record);

            LOG.finest("SetupTable.dbInsertWithAutoKey()--->" + record);
            // Adds the record to the in-memory list only after the DAO insert returns, so a failed
            // insert leaves the list unchanged.
            addListRecord(record);
        }
    }

    /**
     * Returns null when any argument is null or the XML does not yield exactly one setup record;
     * otherwise inserts and returns the new record. Every failure, including the clash checks, is
     * rethrown as a plain Exception carrying only getErrorMsg's text.
     */
    public SetupRecord dbCreateFromXml(RecByMeCentrale recXmlCentrale, Impianto recImpianto, TablesImp tablesImp)
            throws Exception {
        SetupRecord recSetup = null;
        try {
            if ((recXmlCentrale != null) && (recImpianto != null) && (tablesImp != null)) {
                HostTable tblXmlSetup = tablesImp.getSetup().getTable();
                // Fills the XML setup table with this control unit's rows and returns how many
                // were loaded; only a count of exactly 1 is imported.
                int nSetup = ByMeCentraleTable.loadXml(tblXmlSetup, recXmlCentrale);
                if (nSetup == 1) {
                    RecSetup recXmlSetup = (RecSetup) tblXmlSetup.firstRecord(1);
                    if (recXmlSetup != null) {
                        recSetup = (SetupRecord) newRecord();
                        RecordUtility.copyXml(recXmlSetup, recSetup);
                    }
                }

                if (recSetup != null) {
                    // Verifica se si puo' permettere di incollare una centrale con quell'area e linea
                    if (CoreUtils.plantHasSetup(recImpianto, recSetup.getArea(), recSetup.getLinea()))
                        throw new Exception(HostLang.getInstance().getTranslation("MsgEsisteCentraleAreaLinea") + " (" +
                                recSetup.getArea() + ", " + recSetup.getLinea() + ")");

                    // Verifica se si puo' permettere di incollare una centrale con quell'offset
                    if (CoreUtils.plantHasOffset(recImpianto, recSetup.getGroupAddressOffset()))
                        throw new Exception(HostLang.getInstance().getTranslation("MsgEsisteCentraleOffset") + " (" +
                                Utility.intToHexPref((recSetup.getGroupAddressOffset())) + ")");

                    // Type and version are set after the clash checks and before linking to the
                    // catalog, so the catalog lookup sees an imported unit at version 0.
                    recSetup.setDeviceType(Setup.CENTRALE_BYME_DEVICE_TYPE);
                    recSetup.setVersion(0);
                    DBUtils.linkDeviceWithCatalog(recSetup);
                    dbInsertWithAutoKey(recSetup, recImpianto);
                }
            }
            return recSetup;
        } catch (Exception ex) {
            throw new Exception(this.getErrorMsg(ex));
        }
    }

    /*
     * ************************************************************************
     * Pack Record of Setup table
     * ************************************************************************
     */
    @Override
    public byte[] packRecord(IGenericRecord record, int dbVersion) throws Exception {
        byte[] packed;

        // Versions are mapped in pairs onto four layouts; the same mapping is used by
        // unpackRecord(byte[], int), so bytes packed for version v unpack at v.
        switch (dbVersion) {
            case 1:
            case 2: {
                packed = packRecordDb1(record);
                break;
            }

            case 3:
            case 4: {
                packed = packRecordDb3(record);
                break;
            }

            case 5:
            case 6: {
                packed = packRecordDb5(record);
                break;
            }

            // Se è maggiore di 6 si considera la struttura del DB 7
            default: {
                // Any unmatched value, including 0 or a negative number, also lands here and
                // produces the 77-byte layout.
                packed = packRecordDb7(record);
                break;
            }
        }

        return packed;
    }

    @Override
    public byte[] packRecord(IGenericRecord record) throws Exception {
        return packRecordDb1(record);
    }

    /*
     * ************************************************************************
     * UnPack Record of Setup table
     * ************************************************************************
     */
    @Override
    public IGenericRecord unpackRecord(byte[] packed) throws Exception {
        // Always decodes as version 1, so any array that is not exactly 28 bytes is rejected.
        return unpackRecordDb1(packed);
    }

    /*
     * *****************************************************************************
     * Database version 1
     * *****************************************************************************
     */

    public byte[] packRecordDb1(IGenericRecord record) throws Exception {
        // A new zeroed array is filled field by field, so no byte is left from earlier data.
        byte[] packed = new byte[RECORD_SIZE_DB1];
        writeDb1RecordDataToPacket(record, packed);
        return packed;
    }

    /*
     * *****************************************************************************
     * Database version 3
     * *****************************************************************************
     */
    public byte[] packRecordDb3(IGenericRecord record) throws Exception {
        // Writes the version-1 fields first, then the version-3 fields from offset 28; the order
        // does not matter because the two ranges do not overlap.
        byte[] packed = new byte[RECORD_SIZE_DB3];
        writeDb1RecordDataToPacket(record, packed);
        writeDb3RecordDataToPacket(record, packed);
        return packed;
    }

    /*
     * *****************************************************************************
     * Database version 5
     * *****************************************************************************
     */
    public byte[] packRecordDb5(IGenericRecord record) throws Exception {
        byte[] packed = new byte[RECORD_SIZE_DB5];
        writeDb1RecordDataToPacket(record, packed);
        writeDb3RecordDataToPacket(record, packed);
        writeDb5RecordDataToPacket(record, packed);
        return packed;
    }

    /*
     * *****************************************************************************
     * Database version 7
     * *****************************************************************************
     */
    public byte[] packRecordDb7(IGenericRecord record) throws Exception {
        byte[] packed = new byte[RECORD_SIZE_DB7];
        writeDb1RecordDataToPacket(record, packed);
        writeDb3RecordDataToPacket(record, packed);
        writeDb5RecordDataToPacket(record, packed);
        writeDb7RecordDataToPacket(record, packed);
        return packed;
    }

    /*
     * Pack Record --------------------------
     */
    private void writeDb1RecordDataToPacket(IGenericRecord record, byte[] packed) {
        // Each field sits at a fixed offset; 16-bit fields take two bytes and are not aligned,
        // e.g. interfacePhysicalAddress fills 21–22 and powerControlGroupIndex fills 25–26.
        // Changing any offset here needs the same change in readDb1RecordData. A record that is
        // not a SetupRecord raises ClassCastException.
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getChiavePrimaria(), 0);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getContrasto(), 1);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getLuminosita(), 2);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getLingua(), 3);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getApplicazionePreferita(), 4);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getAntitamperCentrale(), 5);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getGroupAddressOffset(), 6);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getPhysicalAddress(), 8);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getMAXgroupID(), 10);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getScene1(), 12);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getScene2(), 13);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getScene3(), 14);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getScene4(), 15);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getRetroluminosita(), 16);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getAntitamperEsternoCentrale(), 17);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getGroupAddressVideocitofono(), 18);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getScreensaver(), 20);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getInterfacePhysicalAddress(), 21);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getZonaMonitor(), 23);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getDisplayColor(), 24);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getPowerControlGroupIndex(), 25);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getDiagnosticaRemota(), 27);
    }

    private void writeDb3RecordDataToPacket(IGenericRecord record, byte[] packed) {
        // Seventeen 16-bit addresses laid out back to back from offset 28 to 61; the array must be
        // at least 62 bytes, so only the version 3+ packers call this.
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarStatoSaiAddress(), 28);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarDeviceStatusAddress(), 30);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarDemandAddress(), 32);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarInsDisinsAddress(), 34);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAllarmePanicoAddress(), 36);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAllarmeIntrusioneAdress(), 38);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAllarmeTamperAddress(), 40);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAllarmeDeviceFaultAddress(), 42);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAllarmeTecnicoAddress(), 44);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarListaEventiCountAddress(), 46);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarListaEventiReportAddress(), 48);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarAttivazioneDisattivazioneAddress(), 50);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarCarichiEventCountAddress(), 52);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarCarichiEventReportAddress(), 54);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarVideocitofonoCommandAddress(), 56);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarSystemStatusLedAddress(), 58);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getVimarSystemSoundAddress(), 60);
    }


    private void writeDb5RecordDataToPacket(IGenericRecord record, byte[] packed) {
        // Needs an array of at least 64 bytes, so only the version 5 and 7 packers call it.
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getFmtVisTemperatura(), 62);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getStatoSondaTemperatura(), 63);
    }


    private void writeDb7RecordDataToPacket(IGenericRecord record, byte[] packed) {
        // Fills offsets 64 to 76; systemClockSyncTime is unaligned at 73–74 between two 8-bit
        // fields.
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getSystemClockAddress(), 64);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getTimeAddress(), 66);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getDateAddress(), 68);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getSystemClockTriggerAddress(), 70);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getSystemClockMaster(), 72);
        ARMBinary.setCardinal16(packed, ((SetupRecord) record).getSystemClockSyncTime(), 73);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getSystemClockSummerTimeMode(), 75);
        ARMBinary.setCardinal8(packed, ((SetupRecord) record).getSystemClockSummerTime(), 76);
    }


    /*
     * UnPack Record -----------------------------
     */
    public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
        // Size is checked against the exact length, so a longer record from a later version is
        // refused rather than partly read.
        checkRecordSize(packed, RECORD_SIZE_DB1);
        SetupRecord record = new SetupRecord();
        readDb1RecordData(record, packed);
        return record;
    }

    /**
     * The length check runs before any field is read, so a wrongly sized array never fills a
     * partial record.
     */
    public IGenericRecord unpackRecordDb3(byte[] packed) throws Exception {
        SetupRecord record = new SetupRecord();
        checkRecordSize(packed, RECORD_SIZE_DB3);
        readDb1RecordData(record, packed);
        readDb3RecordData(record, packed);
        return record;
    }

    public IGenericRecord unpackRecordDb5(byte[] packed) throws Exception {
        SetupRecord record = new SetupRecord();
        checkRecordSize(packed, RECORD_SIZE_DB5);
        readDb1RecordData(record, packed);
        readDb3RecordData(record, packed);
        readDb5RecordData(record, packed);
        return record;
    }

    public IGenericRecord unpackRecordDb7(byte[] packed) throws Exception {
        SetupRecord record = new SetupRecord();
        checkRecordSize(packed, RECORD_SIZE_DB7);
        readDb1RecordData(record, packed);
        readDb3RecordData(record, packed);
        readDb5RecordData(record, packed);
        readDb7RecordData(record, packed);
        return record;
    }

    @Override
    public IGenericRecord unpackRecord(byte[] packed, int dbVersion) throws Exception {
        IGenericRecord record;

        switch (dbVersion) {
            case 1:
            case 2: {
                record = unpackRecordDb1(packed);
                break;
            }

            case 3:
            case 4: {
                record = unpackRecordDb3(packed);
                break;
            }

            case 5:
            case 6: {
                record = unpackRecordDb5(packed);
                break;
            }

            // Se è maggiore di 6 si considera la struttura del DB 7
            default: {
                record = unpackRecordDb7(packed);
                break;
            }
        }

        return record;
    }

    private void readDb1RecordData(SetupRecord record, byte[] packed) {
        // Offsets and widths mirror writeDb1RecordDataToPacket exactly; a pack followed by an
        // unpack returns the same field values only while the two stay in step.
        record.setChiavePrimaria(ARMBinary.getCardinal8(packed, 0));
        record.setContrasto(ARMBinary.getCardinal8(packed, 1));
        record.setLuminosita(ARMBinary.getCardinal8(packed, 2));
        record.setLingua(ARMBinary.getCardinal8(packed, 3));
        record.setApplicazionePreferita(ARMBinary.getCardinal8(packed, 4));
        record.setAntitamperCentrale(ARMBinary.getCardinal8(packed, 5));
        record.setGroupAddressOffset(ARMBinary.getCardinal16(packed, 6));
        record.setPhysicalAddress(ARMBinary.getCardinal16(packed, 8));
        record.setMAXgroupID(ARMBinary.getCardinal16(packed, 10));
        record.setScene1(ARMBinary.getCardinal8(packed, 12));
        record.setScene2(ARMBinary.getCardinal8(packed, 13));
        record.setScene3(ARMBinary.getCardinal8(packed, 14));
        record.setScene4(ARMBinary.getCardinal8(packed, 15));
        record.setRetroluminosita(ARMBinary.getCardinal8(packed, 16));
        record.setAntitamperEsternoCentrale(ARMBinary.getCardinal8(packed, 17));
        record.setGroupAddressVideocitofono(ARMBinary.getCardinal16(packed, 18));
        record.setScreensaver(ARMBinary.getCardinal8(packed, 20));
        record.setInterfacePhysicalAddress(ARMBinary.getCardinal16(packed, 21));
        record.setZonaMonitor(ARMBinary.getCardinal8(packed, 23));
        record.setDisplayColor(ARMBinary.getCardinal8(packed, 24));
        record.setPowerControlGroupIndex(ARMBinary.getCardinal16(packed, 25));
        record.setDiagnosticaRemota(ARMBinary.getCardinal8(packed, 27));
    }

    private void readDb3RecordData(SetupRecord record, byte[] packed) {
        // Mirrors writeDb3RecordDataToPacket, offsets 28 to 61.
        record.setVimarStatoSaiAddress(ARMBinary.getCardinal16(packed, 28));
        record.setVimarDeviceStatusAddress(ARMBinary.getCardinal16(packed, 30));
        record.setVimarDemandAddress(ARMBinary.getCardinal16(packed, 32));
        record.setVimarInsDisinsAddress(ARMBinary.getCardinal16(packed, 34));
        record.setVimarAllarmePanicoAddress(ARMBinary.getCardinal16(packed, 36));
        record.setVimarAllarmeIntrusioneAdress(ARMBinary.getCardinal16(packed, 38));
        record.setVimarAllarmeTamperAddress(ARMBinary.getCardinal16(packed, 40));
        record.setVimarAllarmeDeviceFaultAddress(ARMBinary.getCardinal16(packed, 42));
        record.setVimarAllarmeTecnicoAddress(ARMBinary.getCardinal16(packed, 44));
        record.setVimarListaEventiCountAddress(ARMBinary.getCardinal16(packed, 46));
        record.setVimarListaEventiReportAddress(ARMBinary.getCardinal16(packed, 48));
        record.setVimarAttivazioneDisattivazioneAddress(ARMBinary.getCardinal16(packed, 50));
        record.setVimarCarichiEventCountAddress(ARMBinary.getCardinal16(packed, 52));
        record.setVimarCarichiEventReportAddress(ARMBinary.getCardinal16(packed, 54));
        record.setVimarVideocitofonoCommandAddress(ARMBinary.getCardinal16(packed, 56));
        record.setVimarSystemStatusLedAddress(ARMBinary.getCardinal16(packed, 58));
        record.setVimarSystemSoundAddress(ARMBinary.getCardinal16(packed, 60));
    }


    private void readDb5RecordData(SetupRecord record, byte[] packed) {
        // Mirrors writeDb5RecordDataToPacket, offsets 62 and 63.
        record.setFmtVisTemperatura(ARMBinary.getCardinal8(packed, 62));
        record.setStatoSondaTemperatura(ARMBinary.getCardinal8(packed, 63));
    }


    private void readDb7RecordData(SetupRecord record, byte[] packed) {
        // Mirrors writeDb7RecordDataToPacket, offsets 64 to 76.
        record.setSystemClockAddress(ARMBinary.getCardinal16(packed, 64));
        record.setTimeAddress(ARMBinary.getCardinal16(packed, 66));
        record.setDateAddress(ARMBinary.getCardinal16(packed, 68));
        record.setSystemClockTriggerAddress(ARMBinary.getCardinal16(packed, 70));
        record.setSystemClockMaster(ARMBinary.getCardinal8(packed, 72));
        record.setSystemClockSyncTime(ARMBinary.getCardinal16(packed, 73));
        record.setSystemClockSummerTimeMode(ARMBinary.getCardinal8(packed, 75));
        record.setSystemClockSummerTime(ARMBinary.getCardinal8(packed, 76));
    }


    /*
     * Utility
     */
    private void checkRecordSize(byte[] packed, int recordSize) throws Exception {
        // Requires an exact match: a 62-byte array checked against 28 fails just as a short one
        // does.
        if (packed.length != recordSize)
            throw new Exception(MSG_INVALID_PACKED_RECORD);
    }

    /*
     * ************************************************************************
     * Metadata for Setup table
     * ************************************************************************
     */
    @Override
    public int getPhysicalTableRecordSize() {
        int result;

        // Only versions 1 to 7 are mapped; any other value, including 0 or 8, reports the 28-byte
        // size.
        switch (databaseVersion) {
            case 1:
                result = RECORD_SIZE_DB1;
                break;
            case 2:
                result = RECORD_SIZE_DB2;
                break;
            case 3:
            case 4:
                result = RECORD_SIZE_DB3;
                break;
            case 5:
            case 6:
                result = RECORD_SIZE_DB5;
                break;
            case 7:
                result = RECORD_SIZE_DB7;
                break;
            default:
                result = RECORD_SIZE_DB1;
        }
        return result;
    }

    @Override
    public int getPhysicalTableIndex() {
        int result;
        // Versions 3 to 7 share index 18 with version 2; any value outside 1 to 7 reports 19.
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
            case 6:
            case 7:
                result = INDEX_DB3;
                break;
            default:
                result = INDEX_DB1;
        }
        return result;
    }

    @Override
    public int getPhysicalTableKeyOffset() {
        // The key starts at byte 0 of each packed record.
        return KEY_OFFSET;
    }

    @Override
    public int getPhysicalTableKeyLength() {
        // One byte long, covering just chiavePrimaria.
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

    @Override
    public int getPhysicalTableRecordSize(int dbVersion) {
        // Changes the stored version for good, so later calls to the no-argument size and index
        // getters use dbVersion too.
        databaseVersion = dbVersion;
        return getPhysicalTableRecordSize();

    }

    /*
     * ************************************************************************
     * Conversion Record of Setup table
     * ************************************************************************
     */
    @Override
    public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
        // The version 1 and 2 layouts are identical, so the same array is returned with no copy.
        return packed1;
    }

    @Override
    public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
        // Same as the opposite direction: the input array itself is returned.
        return packed2;
    }

    @Override
    public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
        // Builds a fresh DBMSCentrale on each call and returns its choice for this control unit.
        DBMSCentrale dbmsC = new DBMSCentrale();
        return dbmsC.chooseCentraleFromXml(idCentraleByMe);
    }

    @Override
    public void saveDevice(int idCentrale) throws Exception {
        // Must run before countDevice or restoreDeviceTopologicPosition, which act only on this
        // snapshot.
        recSaved = dbSelectById(idCentrale);
    }

    @Override
    public int countDevice(boolean topologic) {
        // Counts at most one device: nothing saved gives 0; with topologic false a saved record
        // gives 1; with topologic true it gives 1 only if the saved idTopologic is non-zero.
        return (recSaved != null) ? (!topologic || recSaved.getIdTopologic() != 0) ? 1 : 0 : 0;
    }

    @Override
    public void restoreDeviceTopologicPosition(int idCentrale, JProgressBar pb) throws Exception {
        if (recSaved != null) {
            // Acts only when the snapshot had a topological position and belongs to the same
            // control unit; idTopologic 0 is treated as no position.
            if ((recSaved.getIdTopologic() != 0) && (idCentrale == recSaved.getIdCentraleByMe())) {

                // Estrae la centrale da spostare
                IGenericDao dao = Utils.findDBFactory().getDao(Setup.class);
                SetupQuery sQuery = new SetupQuery();
                sQuery.setIdCentraleByMe(idCentrale);
                // Re-reads the current record to compare positions; an empty result raises
                // IndexOutOfBoundsException from get(0).
                Setup setupToMove = (Setup) dao.select(sQuery).get(0);

                if (setupToMove != null)
                    if (!Utility.isEqual(setupToMove.getIdTopologic(), recSaved.getIdTopologic())) {

                        // Estrae l'id del topologico di destinazione
                        TopologicQuery tQuery = new TopologicQuery();
                        tQuery.setIdTopologic(recSaved.getIdTopologic());
                        // Looks up the saved destination topologic; as above, an empty result
                        // throws rather than returning null.
                        Topologic topologicDestination = (Topologic) Utils.findDBFactory().getDao(Topologic.class).select(tQuery).get(0);

                        // Sposta la centrale
                        IDeviceInterfaceDao deviceInterface = Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
                        deviceInterface.move(setupToMove, topologicDestination);
                    }
            }

            // The bar advances by 10 whenever a snapshot exists, whether or not a move happened.
            if (pb != null)
                pb.setValue(pb.getValue() + 10);
        }
    }

    @Override
    public void clear() {
        // Also drops the snapshot, so countDevice returns 0 until saveDevice runs again.
        super.clear();

        recSaved = null;
    }
}
