/*
 * Converts a centrale's binary non-volatile database image into the per-centrale rows of the
 * configuration database, and rebuilds such an image from those rows. setDatabase picks one of
 * seven table lists together with the page size, page count and header offsets, and every later
 * offset computation depends on that choice. Import finds the newest of four CRC-checked copies in
 * the image, reads each table descriptor, follows the table's linked data blocks, unpacks and
 * stores the records, then upgrades the stored data version by version. Export writes a single
 * copy: it chains blocks through a link table and writes the header CRC last.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Lines;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.PasswordQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.util.DBUtils;
import crs.etpro.etbase.sistemi.preexport.PreExportManager;
import crs.etpro.etbase.sistemi.record.AudioTxRecord;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.IRecordCentrale;
import crs.etpro.etbase.sistemi.record.InterfacciaComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramOutputRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.RFDevicesRecord;
import crs.etpro.etbase.sistemi.record.SaiArmingUnitRecord;
import crs.etpro.etbase.sistemi.record.SaiRfRemoteControlRecord;
import crs.etpro.etbase.sistemi.record.SaiSlaveKeyRecord;
import crs.etpro.etbase.sistemi.record.SceneButtonRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.AudioTxTable;
import crs.etpro.etbase.sistemi.table.AudioZoneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.ChannelPropertyTable;
import crs.etpro.etbase.sistemi.table.ClimaticZoneTable;
import crs.etpro.etbase.sistemi.table.CoolingProgramTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.DbTableCentrale;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.GestioneMessaggiTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.HeatingProgramTable;
import crs.etpro.etbase.sistemi.table.InterfacciaComunicatoreTable;
import crs.etpro.etbase.sistemi.table.LinesTable;
import crs.etpro.etbase.sistemi.table.LoadManagerEventTable;
import crs.etpro.etbase.sistemi.table.LoadManagerPriorityTable;
import crs.etpro.etbase.sistemi.table.LogicProgramInputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramOutputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTimeTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.PasswordTable;
import crs.etpro.etbase.sistemi.table.RFDevicesTable;
import crs.etpro.etbase.sistemi.table.SaiArmingUnitTable;
import crs.etpro.etbase.sistemi.table.SaiEventTable;
import crs.etpro.etbase.sistemi.table.SaiMasterKeyTable;
import crs.etpro.etbase.sistemi.table.SaiPinTable;
import crs.etpro.etbase.sistemi.table.SaiRfRemoteControlTable;
import crs.etpro.etbase.sistemi.table.SaiSlaveKeyTable;
import crs.etpro.etbase.sistemi.table.SceneButtonTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.table.StatoSistemaTable;
import crs.etpro.etbase.sistemi.table.VideoPanelTable;
import crs.etpro.etbase.sistemi.table.VideocitofonoSetupTable;
import crs.etpro.etbase.sistemi.table.ZoneTemporaneeTable;
import crs.etpro.modules.db.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * Keeps mutable state across calls: the image buffer, the chosen layout and table list, the offset
 * of the copy in use, the next free block, the user code, a cached Setup record and the router
 * devices waiting to be inserted. The layout fields only describe the image correctly after
 * setDatabase has run for its version.
 */
public class DBMSCentrale
{
	// constants

	private static final Logger LOG = Logger.getLogger("etbaseLog");

	private static final boolean DEBUG_CODE = true;

	public static final int ERROR_NONE = 0;
	public static final int ERROR_FILE_NOT_FOUND = -1;
	public static final int ERROR_NO_DATABASE = -2;
	public static final int ERROR_BAD_FILE = -3;
	public static final int ERROR_BAD_VERSION = -4;

	/**
	 * Address at which the packed image is placed in the SparseBinaryArray and Intel HEX output.
	 */
	public static final long DATABASE_ADDRESS = 0x811C0000L;
	/**
	 * Equals 262144 bytes, which is also the image length every layout in setDatabase expects: 4
	 * copies × 128 pages × 512 bytes, or 4 × 64 × 1024.
	 */
	public static final long DATABASE_SIZE = 0x00040000;

	/**
	 * Version numbers stored in the image header and in the ByMeCentrale record. Value 0 means the
	 * version is not yet known, and importDatabase then detects it from the file.
	 */
	public static final int DB_CENTRALE_VERSION_UNKNOWN = 0;
	public static final int DB_CENTRALE_VERSION_1 = 1;
	public static final int DB_CENTRALE_VERSION_2 = 2;
	public static final int DB_CENTRALE_VERSION_3 = 3;
	public static final int DB_CENTRALE_VERSION_4 = 4;
	public static final int DB_CENTRALE_VERSION_5 = 5;
	public static final int DB_CENTRALE_VERSION_6 = 6;
	public static final int DB_CENTRALE_VERSION_7 = 7;

	/**
	 * Header of each copy: a 16-bit CRC at byte 0 covering bytes 2..1023, and a 16-bit version at
	 * byte 2.
	 */
	private static final int CRC_OFFSET = 0;
	private static final int VERSION_OFFSET = 2;
	/**
	 * Page (block) size in bytes. setDatabase replaces the initial value with 1024 for versions 1
	 * and 2 and with 512 otherwise.
	 */
	private int nvmemoryPageSize = 512;
	/**
	 * The first 1024 bytes of each copy hold the header and are covered by the CRC. With 512-byte
	 * pages the header fills blocks 0 and 1, so export starts handing out data blocks at 2, or at
	 * 1 with 1024-byte pages.
	 */
	private static final int ZERO_PAGE_SIZE = 1024;
	private static final int DATA_BLOCK_HEADER_SIZE = 5;
	/**
	 * Usable bytes per data block, set by setDatabase to page size minus 5: 507 or 1019. Records
	 * per block is this value divided by the record size.
	 */
	private int dataBlockAvailableSize; //nvmemoryPageSize-DATA_BLOCK_HEADER_SIZE;
	/**
	 * Version written into the header by packDatabase, which copies it from versioneDatabase
	 * first.
	 */
	private int databaseVersion = 1;
	private static final int MAX_RECORD_SIZE = 254;
	private static final int USERCODE_SIZE = 10;
	/**
	 * Block number 0 ends a chain. It can never be a data block because block 0 is part of the
	 * header.
	 */
	private static final int NULL_BLOCK = 0;
	private static final int INVALID_BLOCK = 0xFFFF;
	private static final int INVALID_RECORD_NUMBER = -1;
	/**
	 * Pages per database copy, 128 or 64. It is also the number of entries in the block link table
	 * and the limit that newBlock enforces.
	 */
	private int nvram_pages = 128;
	/**
	 * Number of table descriptor slots. It fixes where the link table starts, so 32 slots
	 * (versions 1 to 3) and 34 slots (later versions) put the later header fields at different
	 * offsets.
	 */
	private int maxTables = 34;
	/**
	 * Number of copies of the database held in one image; import uses the CRC-valid copy with the
	 * highest age.
	 */
	private static final int DATABASE_HISTORY_DEPTH = 4;
	/**
	 * Pages in the whole image, set by setDatabase to nvram_pages*4.
	 */
	private int databasePages;

	/**
	 * A table descriptor is 19 bytes: key length at 0, key offset at 1, record size at 2, 32-bit
	 * max records at 3, life at 7, 16-bit first data block at 8, 32-bit record count at 10, 32-bit
	 * age at 14 and the valid flag at 18.
	 */
	private static final int TABLE_KEY_OFFSET = 0;
	private static final int TABLE_KEY_LENGTH_OFFSET = 0;
	private static final int TABLE_KEY_OFFSET_OFFSET = 1;
	private static final int TABLE_RECORD_SIZE_OFFSET = 2;
	private static final int TABLE_MAX_RECORDS_OFFSET = 3;
	private static final int TABLE_LIFE_OFFSET = 7;
	private static final int TABLE_FIRST_DATA_BLOCK_OFFSET = 8;
	private static final int TABLE_RECORD_COUNT_OFFSET = 10;
	private static final int TABLE_AGE_OFFSET = 14;
	private static final int TABLE_IS_VALID_OFFSET = 18;
	private static final int TABLE_RECORD_SIZE = 19;
	/**
	 * Header byte 4 holds the user code length; V1_OFFSET and USER_CODE_LENGTH_OFFSET name the
	 * same byte, and the characters of the code start at byte 5.
	 */
	private static final int V1_OFFSET = 4;
	private static final int USER_CODE_LENGTH_OFFSET = 4;
	private static final int USER_CODE_OFFSET = 5;
	/**
	 * Descriptors start at byte 15, so descriptor i sits at the copy offset + 15 + 19*i; for
	 * example, index 2 is at 53.
	 */
	private static final int TABLES_OFFSET = TABLE_LIFE_OFFSET + 8;
	/**
	 * Start of the link table, which holds one 16-bit next-block number per page right after the
	 * descriptors: 15 + 34*19 = 661 with 34 tables, 623 with 32. setDatabase recomputes it.
	 */
	private int blocksLinkOffset = TABLES_OFFSET + maxTables*TABLE_RECORD_SIZE;
	/**
	 * Set by setDatabase. The first-free-block field follows the link table (661 + 2*128 = 917 for
	 * versions 4 to 7, 879 for version 3, 751 for versions 1 and 2), and the 16-bit copy age
	 * follows at +2 (919, 881, 753).
	 */
	private int firstFreeBlockOffset;
	private int databaseAgeOffset;
	/**
	 * Used when neither the image header nor a Setup record supplies a user code.
	 */
	private static final String USER_CODE_DEFAULT = "0123456789";

	// variables

	private byte[] nvmemory;
	/**
	 * Byte offset of the copy in use: on import one of 0, 65536, 131072 or 196608, and 0 when
	 * packDatabase builds an image.
	 */
	private int databaseOffset;
	/**
	 * During export, the next block that has never been handed out; newBlock returns it and
	 * advances it.
	 */
	private int nextFreeBlock;
	private String userCode = USER_CODE_DEFAULT;
	/**
	 * Version that selects the record format used by the tables. It is public and is changed by
	 * setDatabase, chooseCentraleFromFileHex, chooseCentraleFromXml and importDatabase.
	 */
	public int versioneDatabase = 0;
	/**
	 * Default inclusive version range for updateDeviceDescriptionVersion: every 8-bit version.
	 */
	private static final int MIN_DEVICE_VERSION = 0;
	private static final int MAX_DEVICE_VERSION = 0xFF;
	/**
	 * Cached Setup of the centrale last looked up by readSetupTypeRecord. It is null when that
	 * lookup found no Setup or more than one.
	 */
	private Setup setupTypeRecord = null;

	/**
	 * Table list for version 1. Each row pairs the name that importTable and exportTable test for
	 * special handling with the table object that packs, unpacks and stores the records. Row order
	 * is the order tables are imported and exported. The slot in the image comes from
	 * getPhysicalTableIndex, not from the row position. The constructor argument selects the
	 * record format the table uses for that version.
	 */
	private Object[][] tablesDB1 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable() },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable() },
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_1 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_1 ) },
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_1 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_1 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_1 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_1 ) },
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_1 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_1 ) },
		// variable size records

		{ "SaiEvent", new SaiEventTable() },
		{ "LoadManagerEvent", new LoadManagerEventTable() },
		{ "StatoSistema", new StatoSistemaTable() },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable() },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable() },
		{ "SaiSlaveKey", new SaiSlaveKeyTable() },
		
		{ "SceneButton", new SceneButtonTable() },
		{ "RFDevices", new RFDevicesTable( DB_CENTRALE_VERSION_1 ) },
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_1 )} 
	};
	
	/**
	 * Version 2 list: adds Parzializzazione, SaiPin, ExternalCommand and VideoPanel, and no longer
	 * lists SaiEvent, LoadManagerEvent or StatoSistema, so those three are neither imported nor
	 * exported from this version on.
	 */
	private Object[][] tablesDB2 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable() },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable() },
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_2 ) },
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_2 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
		{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },

		{ "Parzializzazione", new ParzializzazioneTable() },
		{ "SaiPin", new SaiPinTable() },
		{ "ExternalCommand", new ExternalCommandTable() },
		{ "VideoPanel", new VideoPanelTable() },
		{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_2 )
		},
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) } 
	};

	/**
	 * Version 3 list: as version 2 plus SAIRFRemoteControl, with the version-3 formats of
	 * LogicProgramOutput, Setup and RFDevices.
	 */
	private Object[][] tablesDB3 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable( DB_CENTRALE_VERSION_3 ) },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable() },
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_2 ) },
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_3 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
		{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },

		{ "Parzializzazione", new ParzializzazioneTable() },
		{ "SaiPin", new SaiPinTable() },
		{ "ExternalCommand", new ExternalCommandTable() },
		{ "VideoPanel", new VideoPanelTable() },
		{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_3 )
		},
		
		{ "SAIRFRemoteControl", new crs.etpro.etbase.sistemi.table.SaiRfRemoteControlTable() },
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) } 
	};
	
	/**
	 * Version 4 list: as version 3 plus AudioTx and AudioZone. Both come after DeviceDescription,
	 * so importTable can find the device row of each transmitter.
	 */
	private Object[][] tablesDB4 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable( DB_CENTRALE_VERSION_3 ) },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable() },
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_2 ) },
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_3 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
		{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },

		{ "Parzializzazione", new ParzializzazioneTable() },
		{ "SaiPin", new SaiPinTable() },
		{ "ExternalCommand", new ExternalCommandTable() },
		{ "VideoPanel", new VideoPanelTable() },
		{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_3 )
		},
		
		{ "SAIRFRemoteControl", new SaiRfRemoteControlTable() },
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) },
		{ "AudioTx", new AudioTxTable() },
		{ "AudioZone", new AudioZoneTable() } 
	};
	
	/**
	 * Version 5 list: the same tables as version 4; only Setup uses the version-5 format.
	 */
	private Object[][] tablesDB5 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable( DB_CENTRALE_VERSION_3 ) },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable() },
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_2 ) },
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_5 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
		{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },

		{ "Parzializzazione", new ParzializzazioneTable() },
		{ "SaiPin", new SaiPinTable() },
		{ "ExternalCommand", new ExternalCommandTable() },
		{ "VideoPanel", new VideoPanelTable() },
		{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_3 )
		},
		
		{ "SAIRFRemoteControl", new SaiRfRemoteControlTable() },
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) },
		{ "AudioTx", new AudioTxTable() },
		{ "AudioZone", new AudioZoneTable() }
	};
	
	/**
	 * Version 6 list: the same tables, with version-6 formats for SceneDescription, Password,
	 * LogicProgram and Parzializzazione.
	 */
	private Object[][] tablesDB6 =
	{
		// fixed size tables

			{ "LogicProgramInput", new LogicProgramInputTable() },
			{ "LogicProgramOutput", new LogicProgramOutputTable( DB_CENTRALE_VERSION_3 ) },
			{ "LogicProgramTime", new LogicProgramTimeTable() },
			{ "SaiMasterKey", new SaiMasterKeyTable() },
			{ "SceneDescription", new SceneDescriptionTable( DB_CENTRALE_VERSION_6 ) }, //NEW
			{ "SceneGroup", new SceneGroupTable() },
			{ "ChannelDescription", new ChannelDescriptionTable() },
			{ "ChannelProperty", new ChannelPropertyTable() },
			{ "ClimaticZone", new ClimaticZoneTable() },
			{ "CoolingProgram", new CoolingProgramTable() },
			{ "GroupDescription", new GroupDescriptionTable() },
			{ "HeatingProgram", new HeatingProgramTable() },
	
			// variable size records
	
			{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
			{ "Password", new PasswordTable( DB_CENTRALE_VERSION_6 ) }, //NEW
			{ "Setup", new SetupTable( DB_CENTRALE_VERSION_5 ) },
			// Video centrale
			{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
			{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
			{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_6 ) }, //NEW
			
			{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
			
			// Sai normal mode
			{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },
	
			// variable size tables
			{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
			
			{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
			{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
			
			{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },
	
			{ "Parzializzazione", new ParzializzazioneTable( DB_CENTRALE_VERSION_6 ) }, //NEW
			{ "SaiPin", new SaiPinTable() },
			{ "ExternalCommand", new ExternalCommandTable() },
			{ "VideoPanel", new VideoPanelTable() },
			{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_3 ) },
			
			{ "SAIRFRemoteControl", new SaiRfRemoteControlTable() },
			// Sai porta periferiche
			{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) },
			{ "AudioTx", new AudioTxTable() },
			{ "AudioZone", new AudioZoneTable() }
	};
	
	/**
	 * Version 7 list: as version 6, except that Setup uses the version-7 format.
	 */
	private Object[][] tablesDB7 =
	{
		// fixed size tables

		{ "LogicProgramInput", new LogicProgramInputTable() },
		{ "LogicProgramOutput", new LogicProgramOutputTable( DB_CENTRALE_VERSION_3 ) },
		{ "LogicProgramTime", new LogicProgramTimeTable() },
		{ "SaiMasterKey", new SaiMasterKeyTable() },
		{ "SceneDescription", new SceneDescriptionTable( DB_CENTRALE_VERSION_6 ) }, //NEW
		{ "SceneGroup", new SceneGroupTable() },
		{ "ChannelDescription", new ChannelDescriptionTable() },
		{ "ChannelProperty", new ChannelPropertyTable() },
		{ "ClimaticZone", new ClimaticZoneTable() },
		{ "CoolingProgram", new CoolingProgramTable() },
		{ "GroupDescription", new GroupDescriptionTable() },
		{ "HeatingProgram", new HeatingProgramTable() },

		// variable size records

		{ "GestioneMessaggi", new GestioneMessaggiTable( DB_CENTRALE_VERSION_2 ) },
		{ "Password", new PasswordTable( DB_CENTRALE_VERSION_6 ) }, //NEW
		{ "Setup", new SetupTable( DB_CENTRALE_VERSION_7 ) },
		// Video centrale
		{ "VideocitofonoSetup", new VideocitofonoSetupTable( DB_CENTRALE_VERSION_2 )},
		{ "LoadManagerPriority", new LoadManagerPriorityTable( DB_CENTRALE_VERSION_2 ) },
		{ "LogicProgram", new LogicProgramTable( DB_CENTRALE_VERSION_6 ) }, //NEW
		
		{ "Lines", new LinesTable( DB_CENTRALE_VERSION_2 ) },
		
		// Sai normal mode
		{ "ZoneTemporanee", new ZoneTemporaneeTable( DB_CENTRALE_VERSION_2 ) },

		// variable size tables
		{ "DeviceDescription", new DeviceDescriptionTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SaiArmingUnit", new SaiArmingUnitTable( DB_CENTRALE_VERSION_2 ) },
		{ "SaiSlaveKey", new SaiSlaveKeyTable( DB_CENTRALE_VERSION_2 ) },
		
		{ "SceneButton", new SceneButtonTable( DB_CENTRALE_VERSION_2 ) },

		{ "Parzializzazione", new ParzializzazioneTable( DB_CENTRALE_VERSION_6 ) }, //NEW
		{ "SaiPin", new SaiPinTable() },
		{ "ExternalCommand", new ExternalCommandTable() },
		{ "VideoPanel", new VideoPanelTable() },
		{ "RFDevices", new RFDevicesTable(DB_CENTRALE_VERSION_3 )
		},
		
		{ "SAIRFRemoteControl", new SaiRfRemoteControlTable() },
		// Sai porta periferiche
		{ "InterfacciaComunicatore", new InterfacciaComunicatoreTable( DB_CENTRALE_VERSION_2 ) },
		{ "AudioTx", new AudioTxTable() },
		{ "AudioZone", new AudioZoneTable() }
	};
	
	// Database used
	private Object[][] tables = tablesDB1;
	
	/**
	 * Router devices created while Lines is imported; unpackTables inserts them into the plant
	 * only after every table has been imported.
	 */
	private List<DeviceDescription> deviceArrayList = new ArrayList<DeviceDescription>();

	// nuovi metodi multi database
	public int chooseCentraleFromFileHex(final byte[] fileHex, final int verDbSupp) throws IOException, Exception,
			DBMSCentraleException {

		// Applies the layout for verDbSupp, then finds the newest valid copy. For each of the four
		// 65536-byte copies, the stored CRC at byte 0 must match computeCRC over bytes 2..1023,
		// and among the copies that pass, the highest 16-bit age at databaseAgeOffset wins. The
		// version read from that copy's header is applied with setDatabase and returned. Throws
		// BadFileException when the length is wrong and NoDatabaseException when no copy passes
		// the CRC.
		int dbVersion;
		dbVersion = versioneDatabase;
		setDatabase(verDbSupp);
		int maxAge;

		nvmemory = fileHex;

		// The layout has to be set first because databasePages and nvmemoryPageSize feed this
		// length check; every layout expects 262144 bytes.
		if (nvmemory.length != databasePages*nvmemoryPageSize)
			throw new BadFileException();

		int dbOffset = 0;
		// -1 means no copy has passed the CRC yet. Ages are read as unsigned 16-bit values, so any
		// valid copy replaces it.
		maxAge = -1;
		int maxAgeOffset = 0;

		do
		{

			// The CRC region, bytes 2..1023 of the copy, uses only constants and is the same in
			// every layout.
			if (
					ARMBinary.getCardinal16(nvmemory, dbOffset+CRC_OFFSET) ==
					computeCRC(dbOffset+CRC_OFFSET+2,ZERO_PAGE_SIZE-2)
					)
			{
				// The comparison is strict, so when two copies have the same age the earlier one
				// is kept.
				if (ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset) > maxAge)
				{
					maxAge = ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset);
					maxAgeOffset = dbOffset;
				}
			}

			// Copies are nvmemoryPageSize*nvram_pages apart, 65536 bytes in every layout, which
			// gives offsets 0, 65536, 131072 and 196608.
			dbOffset += nvmemoryPageSize*nvram_pages;

		} while (dbOffset < nvmemory.length);

		if (maxAge >= 0)
		{
			databaseOffset = maxAgeOffset;
			LOG.fine("Using database at "+databaseOffset);

			// The version field sits at byte 2 whatever the layout, so it can be read before the
			// right layout is known. setDatabase then switches to it, which moves
			// databaseAgeOffset and changes the table list.
			dbVersion = ARMBinary.getCardinal16(nvmemory, databaseOffset + VERSION_OFFSET);
			LOG.fine("Using database version "+dbVersion);
			
			setDatabase(dbVersion);

			return dbVersion;
		}
		else
			throw new NoDatabaseException();
	}
		

	public int chooseCentraleFromFileHex(final byte[] fileHex) throws IOException, Exception, DBMSCentraleException {

		// Tries layouts from version 7 down and stops at the first call whose returned header
		// version equals the version it asked for. Each call rescans the file using that layout's
		// age offset, so different tries can pick different copies. An exception from any call
		// propagates and ends the search. A file whose copies all carry version 3 fails the tries
		// for 7, 6, 5 and 4 and is accepted on the try for 3.
		if (chooseCentraleFromFileHex(fileHex, 7) == 7) {
			versioneDatabase = DB_CENTRALE_VERSION_7;
		}else
		if (chooseCentraleFromFileHex(fileHex, 6) == 6) {
			versioneDatabase = DB_CENTRALE_VERSION_6;
		}
		else if (chooseCentraleFromFileHex(fileHex, 5) == 5) {
			versioneDatabase = DB_CENTRALE_VERSION_5;
		} else if (chooseCentraleFromFileHex(fileHex, 4) == 4) {
			versioneDatabase = DB_CENTRALE_VERSION_4;
		}
		else if (chooseCentraleFromFileHex(fileHex, 3) == 3) {
			versioneDatabase = DB_CENTRALE_VERSION_3;
		}
		else if (chooseCentraleFromFileHex(fileHex, 2) == 2) {
			versioneDatabase = DB_CENTRALE_VERSION_2;
		}
		else if (chooseCentraleFromFileHex(fileHex, 1) == 1) {
			versioneDatabase = DB_CENTRALE_VERSION_1;
		}
		else {
			// Reached only when no try returned the version it asked for.
			versioneDatabase = DB_CENTRALE_VERSION_UNKNOWN;
		}


		return versioneDatabase;

	}

	public int chooseCentraleFromXml(final int idCentrale) {
		// Reads the version saved in the centrale's ByMeCentrale record; any exception while
		// reading yields DB_CENTRALE_VERSION_UNKNOWN. Unlike setDatabase, it changes only
		// versioneDatabase and leaves the layout and table list as they are.
		try {

			DbTable tblCentrale = new ByMeCentraleTable();
			ByMeCentraleRecord recCentrByMe = (ByMeCentraleRecord) tblCentrale.dbSelectById(idCentrale);

			versioneDatabase = recCentrByMe.getDatabase();

		} catch (Exception ex) {
			versioneDatabase = DB_CENTRALE_VERSION_UNKNOWN;
		}

		return versioneDatabase;
	}

	public void setVersionDatabaseCentraleInXml(final int idCentrale, final int database) {

		// Loads the ByMeCentrale record, sets its version and updates it. Errors are only printed,
		// and the method returns normally either way.
		try {
			DbTable tblCentrale = new ByMeCentraleTable();
			ByMeCentraleRecord recCentraleByMe = (ByMeCentraleRecord)tblCentrale.dbSelectById(idCentrale);


			recCentraleByMe.setDatabase(database);

			tblCentrale.dbUpdate(recCentraleByMe);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}


	private byte[] computeDefinedGroupMask(Integer idCentraleByMe) {
		// Builds one byte per group, set to 1 where the centrale has a GroupDescription with that
		// index. Group n sets byte n-1, and index 31 is skipped, so groups 1, 4 and 31 set bytes 0
		// and 3. exportTable stores this mask as the data of scene 0. After an SQL error, the mask
		// built so far is returned.
		final byte[] result = new byte[SceneGroupRecord.getFieldDataSize()];
		Arrays.fill(result, (byte) 0);
		final GroupDescriptionQuery groupsQuery = new GroupDescriptionQuery();
		final IGroupDescriptionDao groupsDAO = (IGroupDescriptionDao) Utils.findDBFactory().getDao(GroupDescription.class);
		groupsQuery.setIdCentraleByMe(idCentraleByMe);
		try {
			final List<GroupDescription> groups = groupsDAO.select(groupsQuery);

			for (final GroupDescription group : groups) {
				final int groupIndex = group.getGroupIndex();
				if (groupIndex == 31)
					continue;
				result[groupIndex - 1] = 1;
			}
		} catch (SQLException ex) {
			LOG.warning("computeDefinedGroupMask: SQL errror: " + ex);
			ex.printStackTrace();
		}

		return result;
	}

	public int getDatabase(){
		return versioneDatabase;
	}
	public void setDatabase(int dataV){
		// Selects the table list and physical layout for a version. Versions 1 and 2 use 64 pages
		// of 1024 bytes and 32 descriptors, and version 3 uses 128 pages of 512 bytes and 32
		// descriptors. Versions 4 to 6 and every other value, including 0, use 128 pages of 512
		// bytes and 34 descriptors; the default case treats the value as 7. The derived offsets
		// are recomputed at the end, so this has to run before any image access.
		switch (dataV) {
			case 1:
				tables = tablesDB1;
				versioneDatabase = DB_CENTRALE_VERSION_1;
				databaseVersion = DB_CENTRALE_VERSION_1;
				nvmemoryPageSize = 1024;
				nvram_pages = 64;
				maxTables = 32;
				LOG.fine("Setting database version to 1");
				break;
			case 2:
				tables = tablesDB2;
				versioneDatabase = DB_CENTRALE_VERSION_2;
				databaseVersion = DB_CENTRALE_VERSION_2;
				nvmemoryPageSize = 1024;
				nvram_pages = 64;
				maxTables = 32;
				LOG.fine("Setting database version to 2");
				break;
			case 3:
				tables = tablesDB3;
				versioneDatabase = DB_CENTRALE_VERSION_3;
				databaseVersion = DB_CENTRALE_VERSION_3;
				nvmemoryPageSize = 512;
				nvram_pages = 128;
				maxTables = 32;
				LOG.fine("Setting database version to 3");
				break;
			case 4:
				tables = tablesDB4;
				versioneDatabase = DB_CENTRALE_VERSION_4;
				databaseVersion = DB_CENTRALE_VERSION_4;
				nvmemoryPageSize = 512;
				nvram_pages = 128;
				maxTables = 34;
				LOG.fine("Setting database version to 4");
				break;
			case 5:
				tables = tablesDB5;
				versioneDatabase = DB_CENTRALE_VERSION_5;
				databaseVersion = DB_CENTRALE_VERSION_5;
				nvmemoryPageSize = 512;
				nvram_pages = 128;
				maxTables = 34;
				LOG.fine("Setting database version to 5");
				break;
			case 6:
				tables = tablesDB6;
				versioneDatabase = DB_CENTRALE_VERSION_6;
				databaseVersion = DB_CENTRALE_VERSION_6;
				nvmemoryPageSize = 512;
				nvram_pages = 128;
				maxTables = 34;
				LOG.fine("Setting database version to 6");
				break;
			default:
				tables = tablesDB7;
				versioneDatabase = DB_CENTRALE_VERSION_7;
				databaseVersion = DB_CENTRALE_VERSION_7;
				nvmemoryPageSize = 512;
				nvram_pages = 128;
				maxTables = 34;
				LOG.fine("Setting database version to 7");
				break;
		}
		// For version 7: link table at 15 + 34*19 = 661, 512 pages in the image, first-free-block
		// field at 661 + 256 = 917 and copy age at 919.
		blocksLinkOffset = TABLES_OFFSET + maxTables*TABLE_RECORD_SIZE;		
		databasePages = nvram_pages*DATABASE_HISTORY_DEPTH;
		firstFreeBlockOffset = blocksLinkOffset+2*nvram_pages;
		databaseAgeOffset = firstFreeBlockOffset + 2;
		
		// 507 usable bytes per 512-byte page, 1019 per 1024-byte page.
		dataBlockAvailableSize = nvmemoryPageSize-DATA_BLOCK_HEADER_SIZE;

	}
	

	// private methods

	private int computeCRC( int offset, int size )
	{
		// Bitwise CRC over size bytes starting at offset, kept in a 24-bit register. Each byte is
		// ORed into the low 8 bits, then eight left shifts follow, each XORing 0x102100 whenever
		// bit 24 is set, and bits 8..23 form the 16-bit result. Every caller passes bytes 2..1023
		// of a copy, so the CRC word at bytes 0..1 is left out of its own computation.
		int crc = 0;

		for (; size > 0; size--)
		{
			// After the eight shifts of the previous byte the low 8 bits are zero, and the XOR
			// constant has a zero low byte, so the OR simply loads the next byte.
			crc |= nvmemory[offset++]&0xFF;

			for (int i = 0; i < 8; i++)
				if (((crc <<= 1)&0x1000000) != 0)
					crc ^= 0x102100;
		}

		// The low 8 bits are zero at this point, so the CRC is bits 8..23.
		return (crc >> 8)&0xFFFF;
	}

	private PreExportManager getPreExportManager(final int idCentrale) {
		return new PreExportManager(idCentrale);
	}

	private String hexDump( final String title, final int offset, final int size )
	{
		// Renders size bytes starting at offset as two-digit lowercase hex values, each followed
		// by a space, after the title and offset; used for log output.
		String result = title+" "+offset+": ";

		for (int i = 0; i < size; i++)
			if ((nvmemory[offset+i]&0xFF) < 16)
				result = result+("0"+Integer.toHexString(nvmemory[offset+i]&0xFF)+" ");
			else
				result = result+(Integer.toHexString(nvmemory[offset+i]&0xFF)+" ");

		return result;
	}

	private int offset( final int block )
	{
		// Byte position of the 16-bit link for block: the link table of the current copy plus 2
		// bytes per block. For example, block 5 of the copy at 0 with 34 tables gives 661 + 10 =
		// 671.
		return offsetOfBlock(0)+blocksLinkOffset+block*2;
	}

	private int offsetOfBlock( final int block )
	{
		// Block n of the current copy starts n pages after databaseOffset.
		return databaseOffset+block*nvmemoryPageSize;
	}

	private int blocksListNext( final int block )
	{
		// Returns the link stored for block; 0 ends the chain.
		return ARMBinary.getCardinal16(nvmemory, offset(block));
	}

	private int blocksListLink( final int block, final int nextBlock )
	{
		// The old link is read before it is overwritten, so newBlock can check that block was the
		// tail of its chain.
		final int previousLink = blocksListNext(block);
		ARMBinary.setCardinal16(nvmemory, nextBlock, offset(block));
		return previousLink;
	}

	private void dumpBlocksTable( final String title )
	{
		// Logs the link of every page at FINEST, each value padded with ARMBinary.pad.
		final StringBuffer msg = new StringBuffer(title+":");

		for (int i = 0; i < nvram_pages; i++) msg.append(ARMBinary.pad(" "+blocksListNext(i), 3, ' '));

		LOG.finest(msg.toString());
	}

	private int newBlock( final int block ) throws DBMSCentraleException
	{
		// Hands out the next block that has never been used. With block 0, the new block starts a
		// chain and the caller records it as the table's first block. Otherwise the new block is
		// linked after block, which must currently link to 0, or InternalErrorCreatingBlocksList
		// is thrown. Throws BinaryDatabaseTooLarge once all nvram_pages blocks have been handed
		// out.
		dumpBlocksTable("Before newBlock");

		if (nextFreeBlock < nvram_pages)
		{
			final int result = nextFreeBlock;

			if (block != NULL_BLOCK)
			{
				if (blocksListLink(block, nextFreeBlock++) != NULL_BLOCK) throw new InternalErrorCreatingBlocksList();

				blocksListLink(nextFreeBlock, 0);
			}
			else
				nextFreeBlock++;

			dumpBlocksTable("After newBlock");

			return result;
		}
		else
			throw new BinaryDatabaseTooLarge();
	}

	private int getNextBlock( final int block ) throws DBMSCentraleException
	{
		return blocksListNext(block);
	}

	private byte[] getBinaryRecord( final int firstBlock, final int recordSize, final int recordNumber ) throws DBMSCentraleException
	{
		// Finds record recordNumber of a table whose chain starts at firstBlock. Each block holds
		// dataBlockAvailableSize/recordSize records, so the loop follows one link per full block.
		// With 20-byte records (25 per 507-byte block), record 60 skips two blocks and is read at
		// byte 10*20 = 200 of the third block. Throws StructureCorrupted when the table has no
		// first block.
		byte[] bytes = null;
		int firstBlockRecordNumber = 0;

		int block;
		final int recordsPerBlock = dataBlockAvailableSize/recordSize;
		Integer integerBlock = new Integer(firstBlock);
		// only the first block of the chain is checked
		final boolean isNotNullBlock = integerBlock.intValue() != NULL_BLOCK;

		// find block of the record
		for (; isNotNullBlock && (firstBlockRecordNumber+recordsPerBlock <= recordNumber); firstBlockRecordNumber += recordsPerBlock)
			integerBlock = new Integer(getNextBlock(integerBlock.intValue()));

		// check if block is valid
		if (isNotNullBlock)
		{
			// insert the record in block
			block = integerBlock.intValue();
			// The record's position in its block is its index minus the number of the block's
			// first record, times the record size.
			final int recordOffset = offsetOfBlock(block)+(recordNumber-firstBlockRecordNumber)*recordSize;
			bytes = new byte[recordSize];
			System.arraycopy(nvmemory, recordOffset, bytes, 0, recordSize);
			LOG.finest(hexDump("  Record["+recordNumber+"] @"+recordOffset+": ", recordOffset, recordSize));
		}
		else throw new StructureCorrupted();

		return bytes;
	}

	private void appendBinaryRecord( final int tableDescriptorOffset, final byte[] binaryRecord ) throws DBMSCentraleException
	{
		// Appends one packed record at position recordCount of the table described at
		// tableDescriptorOffset, then increments the count. It walks the chain like
		// getBinaryRecord while remembering the last block. If the target block does not exist
		// yet, newBlock links one after that last block, or starts the chain and records it in the
		// descriptor when the table is still empty. Throws TooMuchRecordsInTable when the count
		// already equals the descriptor's maximum.
		final long recordNumber = ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET);

		// check if number of records is consistent with max records
		if (recordNumber < ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_MAX_RECORDS_OFFSET))
		{
			final int firstDataBlock = ARMBinary.getCardinal16(nvmemory, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET);
			final int recordSize = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_RECORD_SIZE_OFFSET);
			// Example with 25 records per block and 50 records already in blocks A then B: the
			// loop ends with previousBlock B and block 0, so a new block C is linked after B and
			// record 50 goes at its start.
			final int recordsPerBlock = dataBlockAvailableSize/recordSize;

			int block;
			int previousBlock;

			int firstBlockRecordNumber = 0;

			// find block to put the record
			for (block = firstDataBlock, previousBlock = NULL_BLOCK; (block != NULL_BLOCK) && (firstBlockRecordNumber+recordsPerBlock <= recordNumber); firstBlockRecordNumber += recordsPerBlock, previousBlock = block, block = getNextBlock(
					previousBlock
					));

			// check if block is valid otherwise create a new one
			if (block == NULL_BLOCK)
			{
				block = newBlock(previousBlock);

				if (previousBlock == NULL_BLOCK) ARMBinary.setCardinal16(nvmemory, block, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET);
			}

			// insert the record in block
			final long recordOffset = offsetOfBlock(block)+(recordNumber-firstBlockRecordNumber)*recordSize;
			// Copies exactly the record size stored in the descriptor, so the packed record must
			// be at least that long.
			System.arraycopy(binaryRecord, 0, nvmemory, (int) recordOffset, recordSize);
			LOG.finest(hexDump("  Record["+recordNumber+"] @"+recordOffset+": ", (int)recordOffset, recordSize));

			// increment record count
			ARMBinary.setCardinal32(nvmemory, recordNumber+1, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET);
		}
		else throw new TooMuchRecordsInTable();
	}

	private void logTableData( Level level, final int tableIndex, final String tableName, final int isValid, final int tableDescriptorOffset )
	{
		// Logs the raw 19 descriptor bytes at the given level, together with the slot index and
		// the valid flag.
		LOG.log(
				level, hexDump("Table descriptor ("+tableName+"): index="+tableIndex+", valid="+isValid+" is:", tableDescriptorOffset
								, TABLE_RECORD_SIZE
				)
		);
	}

	private void logDataBlock( Level level, final int firstDataBlock, final long recordCount, final long maxRecords, final long age, final int recordSize, final int keyOffset, final int keyLength )
	{
		LOG.finest(
				"  FirstDataBlock="+firstDataBlock+" RecordCount="+recordCount+" MaxRecords="+maxRecords+" Age="+age+" RecordSize="+recordSize+" KeyOffset="+keyOffset+" KeyLength="+keyLength
		);
	}

	private void logExpectedValue( Level level, final crs.etpro.etbase.sistemi.table.DbTableCentrale tableCentrale )
	{
		LOG.finest(
				"  Expecetd values are: MaxRecords="+tableCentrale.getPhysicalTableMaxRecords()+" RecordSize="+tableCentrale.getPhysicalTableRecordSize(versioneDatabase)+" KeyOffset="+tableCentrale.getPhysicalTableKeyOffset()+" KeyLength="+tableCentrale.getPhysicalTableKeyLength()
		);
	}

	@SuppressWarnings("unchecked")
	private List<IGenericRecord> preExportConvert(final int idCentrale, final String tableName, final List<IGenericRecord> recordList) {
		// Lets PreExportManager rewrite the records of a table for the given centrale before they
		// are packed; a new manager is created for each table.
		final PreExportManager preExportManager = getPreExportManager(idCentrale);
		return preExportManager.convert(tableName, recordList);
	}

	public void setDbVersionFromCentrale(final int idCentrale) throws Exception {
		// Chooses the layout from the centrale's setup: version 7 for a Setup3M centrale, version
		// 6 otherwise.
		setDatabase(alignDbVersionToLastVersionForConfigurator(idCentrale));
	}

	// esclude dalla DeviceDescription le device di linea (tipo 112)
	@SuppressWarnings("unchecked")
	private List<IGenericRecord> recordsToPersist(final List<? extends IGenericRecord> convertedRecordList, final String tableName) {
		// For DeviceDescription, rows of ROUTER_DEVICE_TYPE are left out, because importTable
		// recreates such devices from real Lines rows. Other tables pass through unchanged, in
		// order.
		final List<IGenericRecord> recordsToPersist = new LinkedList<IGenericRecord>();
		for (IGenericRecord record: convertedRecordList) {
			if (tableName.equals("DeviceDescription")) {
				DeviceDescriptionRecord device = (DeviceDescriptionRecord)record;
				if (!device.getDeviceType().equals(DeviceDescription.ROUTER_DEVICE_TYPE)) {
					recordsToPersist.add(record);		
				}
			}
			else {
				recordsToPersist.add(record);				
			}
		}
		return recordsToPersist;
	}
	

	private void setTableCentraleType( final int idCentrale, DbTableCentrale tableCentrale ) throws Exception {
		// Tells the table whether the centrale is a Setup3M centrale before its physical sizes and
		// formats are read. A null table is ignored.
		if (tableCentrale != null) {
			tableCentrale.setCentrale3M(isCentrale3M(idCentrale));
		}
	}
	
	private boolean isCentrale3M( final int idCentrale ) throws Exception {
		// True only when exactly one Setup was found for the centrale and its device interface
		// type is "Setup3M".
		readSetupTypeRecord(idCentrale);
		return setupTypeRecord != null && "Setup3M".equals(setupTypeRecord.getDeviceInterfaceType());
	}

	public void readSetupTypeRecord( final int idCentrale ) throws Exception {
		// Reloads only when nothing is cached or the cached Setup belongs to another centrale, so
		// calling this once per table costs a single lookup. When the lookup finds zero or several
		// setups the cache stays null, and the next call looks again.
		if (setupTypeRecord == null || (setupTypeRecord != null && idCentrale != setupTypeRecord.getIdCentraleByMe())) {
			List<Setup> listSetup = CoreUtils.getSetups(idCentrale);
			setupTypeRecord = (listSetup != null && listSetup.size() == 1)? listSetup.get(0): null;
			Utility.logInfo("DBMSCentrale.readSetupTypeRecord("+idCentrale+")...setupTypeRecord="+((setupTypeRecord != null)? setupTypeRecord.getDeviceInterfaceType(): null));
		}
	}

	private void importTable( final int idCentrale, final String tableName, final crs.etpro.etbase.sistemi.table.DbTableCentrale tableCentrale ) throws Exception, DBMSCentraleException 
	{
		// Imports one table from the current copy. The table is replaced only when the
		// descriptor's valid flag is set and its max records, record size, key offset and key
		// length all equal what the table object expects for versioneDatabase. In that case the
		// centrale's existing rows are deleted and one row is inserted per stored record. An
		// invalid descriptor, or a mismatch (which is logged), leaves the existing rows untouched.
		IGenericRecord newRecord;
		int tableIndex;
		int tableDescriptorOffset;
		int firstDataBlock;
		long recordCount;
		long maxRecords;
		long age;
		int recordSize;
		int keyOffset;
		int keyLength;
		int isValid;

		// The Setup3M flag is set before the expected sizes are read below.
		setTableCentraleType(idCentrale, tableCentrale);

		tableIndex = tableCentrale.getPhysicalTableIndex();
		// The descriptor for physical slot i is at databaseOffset + 15 + 19*i.
		tableDescriptorOffset = databaseOffset+TABLES_OFFSET+tableIndex*TABLE_RECORD_SIZE;

		// first check if table is valid
		isValid = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_IS_VALID_OFFSET);
		// The descriptor is logged at FINEST before any check, so mismatches can be traced.
		logTableData(Level.FINEST, tableIndex, tableName, isValid, tableDescriptorOffset);

		// now check consistency between database structure and table structure
		if (isValid != 0)
		{
			// read table data to compare against expected values
			firstDataBlock = ARMBinary.getCardinal16(nvmemory, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET);
			recordCount = ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET);
			maxRecords = ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_MAX_RECORDS_OFFSET);
			age = ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_AGE_OFFSET);
			recordSize = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_RECORD_SIZE_OFFSET);
			keyOffset = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_KEY_OFFSET_OFFSET);
			keyLength = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_KEY_LENGTH_OFFSET);
			logDataBlock(Level.FINEST, firstDataBlock, recordCount, maxRecords, age, recordSize, keyOffset, keyLength);
			logExpectedValue(Level.FINEST, tableCentrale);

			// check if table is consistent with database
			if ((maxRecords == tableCentrale.getPhysicalTableMaxRecords()) && (recordSize == tableCentrale.getPhysicalTableRecordSize(versioneDatabase)) && (keyOffset == tableCentrale.getPhysicalTableKeyOffset()) && (keyLength == tableCentrale.getPhysicalTableKeyLength()))
			{
				//isolo l impianto corrente per l import
				Impianto plant =  CoreUtils.getCurrentPlant();
				
				// now unpack every single record
				tableCentrale.dbDeleteByCentrale(idCentrale);
				int record;
				// The centrale's rows in this table were deleted just above, so the import
				// replaces rather than merges. The loop count comes from the descriptor's record
				// count.
				for (record = 0; record < recordCount; record++)
				{
					try
					{
						// StructureCorrupted is logged at WARNING with the descriptor and
						// rethrown; unpackTables does not catch it, so later tables are not
						// imported.
						newRecord = tableCentrale.unpackRecord(getBinaryRecord(firstDataBlock, recordSize, record), versioneDatabase);
					}
					catch(StructureCorrupted e)
					{
						logTableData(Level.WARNING, tableIndex, tableName, isValid, tableDescriptorOffset);
						logDataBlock(Level.WARNING, firstDataBlock, recordCount, maxRecords, age, recordSize, keyOffset, keyLength);
						throw e;
					}

					/**
					 * Records implementing IRecordCentrale are tied to the importing centrale,
					 * whatever centrale they came from.
					 */
					if ( newRecord instanceof IRecordCentrale)
					{
						((IRecordCentrale) newRecord).setIdCentraleByMe(idCentrale);
					}

					// setup table copies user code
					if (tableName.equals("Setup"))
					{
						// userCode was read from the copy header by unpackDatabase, and it
						// replaces whatever code the unpacked Setup carries.
						if (userCode == null)
						{
							userCode = USER_CODE_DEFAULT;
						}

						((SetupRecord) newRecord).setUserCode(userCode);
						((SetupRecord) newRecord).setDeviceType(((SetupRecord) newRecord).getDeviceType());
						((SetupRecord) newRecord).setVersion(((SetupRecord) newRecord).getVersion());
						DBUtils.linkDeviceWithCatalog((Setup)newRecord);

						// Rejects a second centrale in the same plant with the same area and line,
						// or with the same group address offset; both messages come from HostLang
						// translations.
						if (CoreUtils.plantHasSetup(plant,((SetupRecord) newRecord).getArea(),((SetupRecord) newRecord).getLinea()))
						{
							// ERRORE esiste già una centrale con quell'area/linea
							throw new Exception(HostLang.getInstance().getTranslation("MsgEsisteCentraleAreaLinea")+" ("+ ((SetupRecord) newRecord).getArea()+", "+ ((SetupRecord) newRecord).getLinea()+")");
						}
						if ( CoreUtils.plantHasOffset(plant, ((SetupRecord)newRecord).getGroupAddressOffset()) )
						{
							throw new SetupOffsetAlreadyUsedException(HostLang.getInstance().getTranslation("MsgEsisteCentraleOffset")+" ("+ Utility.intToHexPref(((SetupRecord) newRecord).getGroupAddressOffset())+")");
						}
									
						// Setup rows get the plant id and are inserted directly through the DAO,
						// instead of through dbInsertWithAutoKey like the other tables.
						IGenericDao dao = Utils.findDBFactory().getDao(Setup.class);
						Setup setup = (Setup) newRecord;
						setup.setIdImpianto(plant.getId());
						dao.insert(setup);
					}
					else if(tableName.equals("Lines")){
						//se la linea è reale, introduco il device (tipo 112) sul DB
						Lines lines = (Lines)newRecord;
						if (lines.getReal().intValue()==1){
							DeviceDescription deviceDescription = new DeviceDescription();
							deviceDescription.setIdCentraleByMe(idCentrale);
							deviceDescription.setDeviceType(new Integer(DeviceDescription.ROUTER_DEVICE_TYPE));
							deviceDescription.setVersion(new Integer(0));
							Integer area = lines.getArea();
							Integer linea = lines.getLine();
							//creo l'indirizzo fisico
							String s = new
								 String(Integer.toHexString(area.intValue()).toUpperCase(Locale.ENGLISH) + Integer.toHexString( linea.intValue()).toUpperCase(Locale.ENGLISH) + "00"); 
							deviceDescription.setPhysicalAddress(Utility.hexToInt(s));
							deviceArrayList.add(deviceDescription);
						}
						// The Lines row itself is stored whether or not it is real.
						tableCentrale.dbInsertWithAutoKey(newRecord, plant);
						
					}else if(tableName.equals("SaiSlaveKey")){
						SaiSlaveKey specialKey = (SaiSlaveKey)newRecord;
						String code = specialKey.getKeyCode();
						// Drops the last two characters of the key code and upper-cases the rest,
						// so "0a1b2c3d" becomes "0A1B2C". A code shorter than two characters makes
						// substring throw.
						String strippedCode =  code.substring(0, code.length()-2).toUpperCase(Locale.ENGLISH);
						specialKey.setKeyCode(strippedCode);
						tableCentrale.dbInsertWithAutoKey(newRecord, plant);
					}else if(tableName.equals("SaiMasterKey")){
						SaiMasterKey normalKey = (SaiMasterKey)newRecord;
						String code = normalKey.getKeyCode();
						// The same trimming and upper-casing as for SaiSlaveKey.
						String strippedCode =  code.substring(0, code.length()-2).toUpperCase(Locale.ENGLISH);
						normalKey.setKeyCode(strippedCode);
						tableCentrale.dbInsertWithAutoKey(newRecord, plant);
					}else 
					// per AudioTx e AudioZone specializzo solo insert e linking
					if(tableCentrale instanceof AudioTxTable){
						// An AudioTx row needs the DeviceDescription with the same physical
						// address in this centrale, which is already imported because
						// DeviceDescription comes earlier in the table list. That device row is
						// deleted, and its catalog item, type, version, description and centrale
						// are copied into the AudioTx, which is then inserted and linked to its
						// group. Without a matching device, the record is not stored.
						AudioTxTable audioTxTable = (AudioTxTable)tableCentrale;
						AudioTxRecord audioTxRecord = (AudioTxRecord)newRecord;
						AudioTx audioTx = audioTxRecord.getAudioTx();
						audioTx.setIdImpianto(plant.getId());
						// recupero info da DeviceDescription (record già inserito)
						IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);		
						DeviceDescriptionQuery query = new DeviceDescriptionQuery();
						query.setPhysicalAddress(audioTx.getPhysicalAddress());
						query.setIdCentraleByMe(idCentrale);
						List<DeviceDescription> deviceDescriptionList = dao.select(query);
						//#	Se il genericRecord e' un audiotx devo eliminare il record della tabella device genericRecord 
						//# e aggiungere il record corrispondente nella tabella audiotx 
						if(deviceDescriptionList.size()>0){
							DeviceDescription audioDeviceDescription = deviceDescriptionList.get(0);
							dao.delete(query);
							audioTx.setIdCatalogItem(audioDeviceDescription.getIdCatalogItem());
							audioTx.setDeviceType(audioDeviceDescription.getDeviceType());
							audioTx.setVersion(audioDeviceDescription.getVersion());
							audioTx.setDescription(audioDeviceDescription.getDescription());
							audioTx.setIdCentraleByMe(audioDeviceDescription.getIdCentraleByMe());
							tableCentrale.dbInsertWithAutoKey(audioTx, plant);
							audioTxTable.dbLinkToGroupDescription(audioTx, idCentrale, audioTxRecord.getGroupIndexToLink());
						}
					}else 
					if(tableCentrale instanceof AudioZoneTable){
						// AudioZone rows are inserted, then bound to the receiver group and the
						// physical address carried by the record.
						AudioZoneTable audioZoneTable = (AudioZoneTable)tableCentrale;
						AudioZoneRecord audioZoneRecord = (AudioZoneRecord)newRecord;
						AudioZone audioZone = audioZoneRecord.getAudioZone();
						// inserisco nella tabella AudioZone e attivo i binding
						tableCentrale.dbInsertWithAutoKey(audioZone, plant);
						audioZoneTable.dbBindReceiversGroup(audioZone, idCentrale, audioZoneRecord.getGroupIndexToLink(), audioZoneRecord.getPhysicalAddressToLink());						
					}else
					if(tableCentrale instanceof DeviceDescriptionTable){
						// Versions are cleared to 0 for SAI detectors below 0x22, for contact
						// interfaces below 0x81, and for every SAI actuator.
						DeviceDescriptionRecord deviceDescriptionRecord = (DeviceDescriptionRecord)newRecord;
						if (deviceDescriptionRecord.getDeviceType()==DeviceDescription.SAI_RILEVATORE_TYPE && deviceDescriptionRecord.getVersion()<0x22){
							deviceDescriptionRecord.setVersion(0);
						}
						if (deviceDescriptionRecord.getDeviceType()==DeviceDescription.SAI_INTERFACCIA_CONTATTI_TYPE && deviceDescriptionRecord.getVersion()<0x81){							
							deviceDescriptionRecord.setVersion(0);
						}
						// per il tipo 5 la versione viene sempre azzerata
						if (deviceDescriptionRecord.getDeviceType()==DeviceDescription.SAI_ATTUATORE_TYPE){							
							deviceDescriptionRecord.setVersion(0);
						}
						tableCentrale.dbInsertWithAutoKey(newRecord, plant);
					}
					else{
						// Every other table stores the unpacked record as it is.
						tableCentrale.dbInsertWithAutoKey(newRecord, plant);	
					}
				}
			}
			else Utility.logError("Table: "+tableName+" ************************ MISMATCH!!!!!");
		}
	}

	public void setNVMemory(final byte[] binary)
	{
		// Replaces the image without checking its length or choosing a layout;
		// checkForDeviceDescriptionBounds reads whatever buffer is set here.
		this.nvmemory = binary;
	}

	
	/**
	 * Verifica che la device description letta non superi il limite di 256 record
	 * e di 128 device per area/linea.
	 * @param idCentrale
	 * @throws Exception
	 * @throws DBMSCentraleException
	 */
	public void checkForDeviceDescriptionBounds(int idCentrale) throws Exception, DBMSCentraleException, AreaLineTooManyRecordsException {
		
		// Picks the newest CRC-valid copy with the current layout, like the scan in
		// chooseCentraleFromFileHex, but without the length check and without switching version.
		// It then checks the DeviceDescription table of the current table list. Throws
		// NoDatabaseException when no copy passes the CRC.
		int maxAge;

		int maxAgeOffset = 0;

		int dbOffset = 0;
		maxAge = -1;

		do
		{
			if
			(
			ARMBinary.getCardinal16(nvmemory, dbOffset+CRC_OFFSET) ==
				computeCRC(dbOffset+CRC_OFFSET+2,ZERO_PAGE_SIZE-2)
			)
			{
				if (ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset) > maxAge)
				{
					maxAge = ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset);
					maxAgeOffset = dbOffset;
				}
			}
			
			dbOffset += nvmemoryPageSize*nvram_pages;
		
		} while (dbOffset < nvmemory.length);
		
		if (maxAge >= 0)
		{
			databaseOffset = maxAgeOffset;
			
			// Each table list has exactly one DeviceDescription row, and the loop stops once it is
			// found.
			for (int table = 0; table<tables.length; table++) {
				if (((String)tables[table][0]).equals("DeviceDescription")) {
					checkForDeviceDescriptionBounds(idCentrale, (crs.etpro.etbase.sistemi.table.DbTableCentrale)tables[table][1]);
					break;
				}
			}
		}else
			throw new NoDatabaseException();
	
	}
	
	private void checkForDeviceDescriptionBounds( int idCentrale, crs.etpro.etbase.sistemi.table.DbTableCentrale tableCentrale ) throws Exception, DBMSCentraleException, AreaLineTooManyRecordsException
	{
		// Counts the stored device records per area and line pair. Throws TooMuchRecordsInTable
		// when there are more than 256 records, and AreaLineTooManyRecordsException when any
		// pair's value exceeds 128. An invalid descriptor skips all checks.
		int tableIndex;
		int tableDescriptorOffset;
		int firstDataBlock;
		long recordCount;
		int recordSize;
		int isValid;

		setTableCentraleType(idCentrale, tableCentrale);

		// get the table data (record counter and offsets) ..
		tableIndex = tableCentrale.getPhysicalTableIndex();
		tableDescriptorOffset = databaseOffset+TABLES_OFFSET+tableIndex*TABLE_RECORD_SIZE;
		firstDataBlock = ARMBinary.getCardinal16(nvmemory, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET);
		recordSize = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_RECORD_SIZE_OFFSET);

		isValid = ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_IS_VALID_OFFSET);

		// now check consistency between record counter and table records recorded in file, area and linea
		if (isValid != 0)
		{
			recordCount = ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET);
			
			// Parso il numero di record dentro la tabella per linea/area
			
			DeviceDescriptionTable ddt = new DeviceDescriptionTable();
						
			// Se il numero dei record è maggiore di 256 la tabella eccede il limite
			if (recordCount > 256) {
				throw new TooMuchRecordsInTable();				
			}
				
			// Imposto una struttura dati per memorizzare il numero di device del file per area/linea
			Map<AreaLine,Integer> map = new HashMap<AreaLine,Integer>();
									
			for (int record = 0; record<recordCount; record++)
			{
				/**
				 * A record that throws while it is read or parsed is left out of the counts.
				 */
				try
				{
					// prendo le informazioni di area/linea dalla device description
					int area = ddt.getArea(getBinaryRecord(firstDataBlock, recordSize, record));
					int line = ddt.getLine(getBinaryRecord(firstDataBlock, recordSize, record));
					
					AreaLine arealine = new AreaLine(area, line); // creo l'indice 
					
					if (!map.containsKey(arealine)) {
						// Se la coppia area line non è già presente la memorizzo
						map.put(arealine,0);
					}
					else {
						// incremento
						map.put(arealine, map.get(arealine)+1);						
					}
					
				}
				catch(Exception e)
				{
				}
			}
			
			// Se per una coppia area/linea ci sono più di 128 device, segnalo l'eccesso
			Iterator<AreaLine> keySetIterator = map.keySet().iterator(); 
			boolean extraRecords = false;
			while(keySetIterator.hasNext()) {
				AreaLine key = keySetIterator.next();
				// Each pair and its value is printed to standard output.
				System.out.println("area: "+key.getArea()+" - line: "+key.getLine() + " value: "+ map.get(key));
				if(map.get(key)>128) {
					extraRecords=true;
				}
			}
			
			if (extraRecords) {
				// The exception carries the full map of pairs and their values.
				throw new AreaLineTooManyRecordsException(map);
			}			
		}
	}

	private void unpackTables( final int idCentrale, final JProgressBar progressBar ) throws Exception, DBMSCentraleException
	{

		// Imports the tables in list order, then inserts into the current plant the router devices
		// gathered while Lines was imported.
		for (int table = 0; table<tables.length; table++) {
			LOG.finest("tabella n. "+table+tables[table][1].toString());
			// Progress is the share of tables started: with a 0..100 bar and 34 tables, table 17
			// sets the value to 50.
			if (progressBar != null) progressBar.setValue(progressBar.getMinimum()+(progressBar.getMaximum()-progressBar.getMinimum())*table/tables.length);
			importTable(idCentrale, (String)tables[table][0], (crs.etpro.etbase.sistemi.table.DbTableCentrale)tables[table][1]);
		
		}
		// salvataggio device (solo nelle tabelle la device viene usata da più di una pagina e va inserita in coda
		IDeviceInterfaceDao dao = (IDeviceInterfaceDao) Utils.findDBFactory().getDao(DeviceDescription.class);		
		Impianto plant = CoreUtils.getCurrentPlant();
		for (DeviceDescription dd : deviceArrayList) {
			dao.insertIntoPlant(plant, dd);
		}
	}

	private void unpackDatabase( final int idCentrale, final JProgressBar progressBar ) throws IOException, Exception, DBMSCentraleException
	{

		// Checks the image length, picks the newest CRC-valid copy, reads its user code, imports
		// every table and then upgrades the stored data with convertToLastDb. The layout must
		// already match the image, since both the length check and the copy scan use it.
		if (progressBar != null)
		{
			progressBar.setString("Exploding...");
			progressBar.setValue(progressBar.getMinimum());
		}
		if (nvmemory.length != databasePages*nvmemoryPageSize) throw new BadFileException();

		int dbOffset = 0;
		

		int maxAge;

		int maxAgeOffset = 0;

		maxAge = -1;

		do
		{
			// The same newest-copy scan as in chooseCentraleFromFileHex.
			if (
			ARMBinary.getCardinal16(nvmemory, dbOffset+CRC_OFFSET) ==
				computeCRC(dbOffset+CRC_OFFSET+2,ZERO_PAGE_SIZE-2)
			)
			{
				if (ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset) > maxAge)
				{
					maxAge = ARMBinary.getCardinal16(nvmemory, dbOffset+databaseAgeOffset);
					maxAgeOffset = dbOffset;
				}
			}

			dbOffset += nvmemoryPageSize*nvram_pages;

		} while (dbOffset < nvmemory.length);

		if (maxAge >= 0)
		{
			databaseOffset = maxAgeOffset;

			LOG.finest("Using database at "+databaseOffset);

			// read the user code
			final int userCodeLen = ARMBinary.getCardinal8(nvmemory, USER_CODE_LENGTH_OFFSET+databaseOffset);
			// The user code (length at header byte 4, characters from byte 5) is read before the
			// tables, because importing Setup copies it into the Setup row.
			userCode = ARMBinary.getString(nvmemory, USER_CODE_OFFSET+databaseOffset, userCodeLen);

			unpackTables(idCentrale, progressBar);

			// convert database
			convertToLastDb(idCentrale);

			if (progressBar != null)
			{
				progressBar.setString(null);
				progressBar.setValue(progressBar.getMaximum());
			}
		}
		else
			throw new NoDatabaseException();
	}

	public void importDatabase(
							   final int idCentrale, final byte[] binary, final JProgressBar progressBar
	) throws IOException, Exception, DBMSCentraleException
	{
		// scelgo il db
		if (versioneDatabase == DB_CENTRALE_VERSION_UNKNOWN) {
			versioneDatabase = chooseCentraleFromFileHex(binary);
			LOG.finest("ib: DBMSCentrale.importDatabase "+versioneDatabase );
		}

		// Set again here so the buffer is this binary even when no detection ran.
		this.nvmemory = binary;

		unpackDatabase(idCentrale, progressBar);
	}

	private void exportTable( final int idCentrale, final String tableName, final crs.etpro.etbase.sistemi.table.DbTableCentrale tableCentrale ) throws Exception, DBMSCentraleException
	{
		// Writes one table into the copy at databaseOffset. It fills the descriptor (empty chain
		// and zero count, plus the valid flag, limits, age, record size and key values from the
		// table object), gathers the rows, converts and filters them, then appends each packed
		// record. Afterwards the descriptor's count must equal the number of records written, or
		// InternalErrorRecordCountMismatch is thrown.
		int tableIndex;
		int tableDescriptorOffset;

		LOG.finest("Creating table "+tableName);

		// get the table ready ..
		setTableCentraleType(idCentrale, tableCentrale);
		tableIndex = tableCentrale.getPhysicalTableIndex();
		tableDescriptorOffset = databaseOffset+TABLES_OFFSET+tableIndex*TABLE_RECORD_SIZE;

		// An empty chain and a zero count make appendBinaryRecord start a new chain for the first
		// record.
		ARMBinary.setCardinal16(nvmemory, NULL_BLOCK, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET);
		ARMBinary.setCardinal32(nvmemory, 0, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET);
		ARMBinary.setCardinal8(nvmemory, tableCentrale.getPhysicalTableIsValid(), tableDescriptorOffset+TABLE_IS_VALID_OFFSET);
		ARMBinary.setCardinal32(nvmemory, tableCentrale.getPhysicalTableMaxRecords(), tableDescriptorOffset+TABLE_MAX_RECORDS_OFFSET);
		ARMBinary.setCardinal32(nvmemory, tableCentrale.getPhysicalTableAge(), tableDescriptorOffset+TABLE_AGE_OFFSET);
		ARMBinary.setCardinal8(nvmemory, tableCentrale.getPhysicalTableRecordSize(versioneDatabase), tableDescriptorOffset+TABLE_RECORD_SIZE_OFFSET);
		ARMBinary.setCardinal8(nvmemory, tableCentrale.getPhysicalTableKeyOffset(), tableDescriptorOffset+TABLE_KEY_OFFSET_OFFSET);
		ARMBinary.setCardinal8(nvmemory, tableCentrale.getPhysicalTableKeyLength(), tableDescriptorOffset+TABLE_KEY_LENGTH_OFFSET);

		// ... and store every record in the database
		final List<IGenericRecord> recordList;
		
		// RFDevices rows are rebuilt from the devices enrolled with the centrale. Each device
		// exports one or more maps, and each map becomes one record.
		if (tableName.equals("RFDevices")) {
			IRFDevicesDao devDAO = (IRFDevicesDao) Utils.findDBFactory().getDao(RFDevices.class);
			IByMeCentraleDao centrale = (IByMeCentraleDao) Utils.findDBFactory().getDao(ByMeCentrale.class);
			List<RFDevices> rfDevices = centrale.enrolledRFDevices(idCentrale);
			
			recordList = new ArrayList<IGenericRecord>();
			for (RFDevices rfDevice: rfDevices) {
				List<Map<String,Object>> exportedMaps = devDAO.exportRFDevice(rfDevice);
				for (Map<String, Object> rfMap : exportedMaps) {
					RFDevicesRecord newRecord = new RFDevicesRecord();
					newRecord.setDefault();
					newRecord.setIdCentraleByMe(idCentrale);
					newRecord.setSerial((Long)rfMap.get("serial"));
					newRecord.setFlags((Integer)rfMap.get("flags"));
					newRecord.setGroupIndex((Integer) rfMap.get("groupIndex"));
					newRecord.setInterfacePhysicalAddress((Integer) rfMap.get("interfacePhysicalAddress"));
					newRecord.setType((Integer)rfMap.get("type"));
					recordList.add(newRecord);
				}
			}
		} else {
			// Every other table takes the centrale's stored rows from its table object.
			recordList = tableCentrale.dbSelectByCentrale(idCentrale);
		}

		
		// Makes sure a scene with index 0 exists, adding one at the front of the list when it is
		// missing; its data is later replaced by the defined-group mask.
		if (tableName.equals("SceneGroup"))
		{
			boolean hasSceneZero = false;
			for (IGenericRecord record: recordList)
				hasSceneZero = hasSceneZero || ((SceneGroupRecord)record).getSceneIndex() == 0;
			if (!hasSceneZero) {
					final SceneGroupRecord fakeScene = new SceneGroupRecord();
					fakeScene.setIdCentraleByMe(idCentrale);
					fakeScene.setSceneIndex(0);
					recordList.add(0, fakeScene);
			}
		}

		int writtenRecords = 0;
		
		// Conversion and filtering run on the whole list before any record is packed, so the
		// counts in TableFullException refer to the filtered list.
		final List<IGenericRecord> convertedRecordList = preExportConvert(idCentrale, tableName, recordList);
		final List<IGenericRecord> recordsToPersist = recordsToPersist(convertedRecordList,tableName);
		
		for (IGenericRecord record: recordsToPersist)
		{
			boolean skip = false; 
			if (tableName.equals("SceneGroup"))
			{
				final SceneGroupRecord scene = (SceneGroupRecord)record;
				if (scene.getSceneIndex() == 0)
				{
					// Scene 0 carries the mask of groups defined for its centrale, built by
					// computeDefinedGroupMask.
					scene.setDataArray(computeDefinedGroupMask(scene.getIdCentraleByMe()));
					record = scene;
				}
			} else if(tableName.equals("Setup")) {
				final SetupRecord setup = (SetupRecord) record;
				
				// The Setup record gets the maximum group id supported by the centrale, looked up
				// at export time.
				int maxGroupIdSupported = CoreUtils.getMAXGroupID(idCentrale);
				setup.setMAXgroupID(maxGroupIdSupported);
			} 
			
			if (!skip) {
				// Packed for versioneDatabase, the same version used for the record size written
				// into the descriptor.
				final byte[] packedData = tableCentrale.packRecord(record, versioneDatabase);
				
				try
				{
					appendBinaryRecord(tableDescriptorOffset, packedData);
				}
				catch(TooMuchRecordsInTable e) {
					// When ChannelProperty overflows, the DeviceDescription rows are also counted.
					// If they exceed 256, the error names DeviceDescription; otherwise, or if
					// reading them fails, it names ChannelProperty.
					if (tableName.equals("ChannelProperty")) {
						List<IGenericRecord> devicesToPersist;
						try {
							devicesToPersist = recordsToPersist(new DeviceDescriptionTable().dbSelectByCentrale(idCentrale),"DeviceDescription");
						} catch (Exception ex) {
							throw new TableFullException(tableName, recordsToPersist.size(), e);
						}
						if (devicesToPersist.size()>256) {
							throw new TableFullException("DeviceDescription", devicesToPersist.size(), e);
						}
						
						throw new TableFullException(tableName, recordsToPersist.size(), e);
					} else 				
					throw new TableFullException(tableName, recordsToPersist.size(), e);
				}
			
				// The user code of the last Setup written is kept for the header that packDatabase
				// writes.
				if (tableName.equals("Setup"))
					userCode = ((SetupRecord)record).getUserCode();
	
				writtenRecords++;
			}
		}

		// check if everything is ok ..
		if (writtenRecords != ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET)) throw new InternalErrorRecordCountMismatch();

		LOG.finest(
			"  Descriptor: IsValid="+ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_IS_VALID_OFFSET)+" FirstDataBlock="+ARMBinary.getCardinal16(nvmemory, tableDescriptorOffset+TABLE_FIRST_DATA_BLOCK_OFFSET)+" RecordCount="+ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_RECORD_COUNT_OFFSET)+" MaxRecords="+ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_MAX_RECORDS_OFFSET)+" Age="+ARMBinary.getCardinal32(nvmemory, tableDescriptorOffset+TABLE_AGE_OFFSET)+" RecordSize="+ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_RECORD_SIZE_OFFSET)+" KeyOffset="+ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_KEY_OFFSET_OFFSET)+" KeyLength="+ARMBinary.getCardinal8(nvmemory, tableDescriptorOffset+TABLE_KEY_LENGTH_OFFSET)
		);
	}
	private void printPackedData(final byte[] packedData, String table) {
		StringBuilder sb = new StringBuilder(packedData.length);
		sb.append("["+table+"]->");
		for (int i=0; i<packedData.length; i++) {
			String data = Integer.toHexString(packedData[i]);
			sb.append(data);
		}
		System.out.println(sb.toString());		
	}

	private void packTables( final int idCentrale, final JProgressBar progressBar ) throws Exception, DBMSCentraleException
	{
		// Exports every table in list order inside one DAO transaction. commit runs only when all
		// tables succeed, and endTransaction runs in every case.
		try {
		
		Utils.findDBFactory().getDefaultDao().startTransaction();
		
			for (int table = 0; table<tables.length; table++)
			{
				if (progressBar != null) progressBar.setValue(progressBar.getMinimum()+(progressBar.getMaximum()-progressBar.getMinimum())*table/tables.length);
				exportTable(idCentrale, (String)tables[table][0], (DbTableCentrale)tables[table][1]);
				
			}
			Utils.findDBFactory().getDefaultDao().commit();
		}finally {
			Utils.findDBFactory().getDefaultDao().endTransaction();
		}
	}

	private void packDatabase(final int idCentrale, final JProgressBar progressBar ) throws IOException, Exception, DBMSCentraleException
	{
		
		// Builds a fresh zero-filled image holding a single copy at offset 0, using the current
		// layout and version.
		databaseVersion = versioneDatabase;
		
		if (progressBar != null)
		{
			progressBar.setString("Creating binary database");
			progressBar.setValue(progressBar.getMinimum());
		}
		
		nvmemory = new byte[databasePages*nvmemoryPageSize];
		Arrays.fill(nvmemory, (byte)0);

		databaseOffset = 0;
		// The blocks covering the 1024-byte header are reserved, so allocation starts at block 2
		// with 512-byte pages and at block 1 with 1024-byte pages.
		nextFreeBlock = ZERO_PAGE_SIZE/nvmemoryPageSize;
		// Stays empty until a Setup record is written, and is replaced by the default below if
		// still empty.
		userCode = "";

		packTables(idCentrale, progressBar);

		// Unused blocks are chained into a free list. The first call starts the list without a
		// link, and each later call links the previous block to the next; with 40 blocks used, 40
		// links to 41, 41 to 42, and so on up to 127.
		int firstFreeBlock = nextFreeBlock;
		int freeList = NULL_BLOCK;

		while (nextFreeBlock < nvram_pages) freeList = newBlock(freeList);

		// Written after the free-list loop, because the loop's final newBlock call writes a zero
		// link at offset(nvram_pages), which is this same field.
		ARMBinary.setCardinal16(nvmemory, firstFreeBlock, databaseOffset+firstFreeBlockOffset);
		ARMBinary.setCardinal16(nvmemory, databaseVersion, databaseOffset+VERSION_OFFSET);
		// A freshly built image always has age 1.
		ARMBinary.setCardinal16(nvmemory, 1, databaseOffset+databaseAgeOffset);
		if (userCode == null)
			userCode = USER_CODE_DEFAULT;
		else if (userCode.equals(""))
			userCode = USER_CODE_DEFAULT;
		ARMBinary.setCardinal8(nvmemory, userCode.length(), databaseOffset+V1_OFFSET);
		// USERCODE_SIZE (10) bytes from ARMBinary.setString go to byte 5; databaseOffset is 0
		// here.
		System.arraycopy(ARMBinary.setString(userCode, USERCODE_SIZE), 0, nvmemory, 5, USERCODE_SIZE);
		// The CRC over bytes 2..1023 is computed last, so it covers the version, age, user code,
		// descriptors and links written above.
		ARMBinary.setCardinal16(nvmemory, computeCRC(databaseOffset+CRC_OFFSET+2, ZERO_PAGE_SIZE-2), databaseOffset+CRC_OFFSET);

		if (progressBar != null)
		{
			progressBar.setString(null);
			progressBar.setValue(progressBar.getMaximum());
		}
	}
	
	/**
	 * Allinea la versione del DB in funzione del tipo di centrale letta.
	 * @param idCentrale
	 * @return versione DB
	 * @throws Exception
	 */
	private int alignDbVersionToLastVersionForConfigurator(int idCentrale) throws Exception {
		// Setup3M centrales use layout 7, all others layout 6.
		if (isCentrale3M(idCentrale)) {
			return DB_CENTRALE_VERSION_7;
		} 
		else {
			return DB_CENTRALE_VERSION_6;
		}
	}
	
	public SparseBinaryArray exportDatabase(int idCentrale,
			final JProgressBar progressBar) throws IOException, Exception,
			DBMSCentraleException {
		
		// Packs with the layout and version currently set, for example by
		// setDbVersionFromCentrale, and places the image at DATABASE_ADDRESS.
		final SparseBinaryArray result = new SparseBinaryArray();
		
		packDatabase(idCentrale, progressBar);

		result.setBytes(DATABASE_ADDRESS, nvmemory);
		
		return result;
	}

	public void exportDatabase( final int idCentrale, final String fileName, final JProgressBar progressBar ) throws IOException, Exception, DBMSCentraleException
	{
		final IntelHex hexDB;

		// Same packing as the other export, saved as an Intel HEX file with the image at
		// DATABASE_ADDRESS.
		hexDB = new IntelHex();

		if (versioneDatabase == DB_CENTRALE_VERSION_UNKNOWN) {
			LOG.finest("ib: DBMSCentrale.importDatabase 2");
		}
		
			packDatabase(idCentrale, progressBar);

		hexDB.setBinary(DATABASE_ADDRESS, nvmemory);
		
		
		hexDB.saveFile(fileName, progressBar);
		
	}

	public void deleteAllCentraleTablesInXml(int idCentrale, int verDB)
	{

		// Deletes the centrale's rows from every table in the list for verDB, starting from the
		// last row; unknown versions use the version 7 list. The first exception stops the loop
		// and is logged with the name of the failing table, and the tables listed before it keep
		// their rows.
		int table = 0;
		Object[][] tablesToCancel;

		switch (verDB) {
			
		case DB_CENTRALE_VERSION_1:
			tablesToCancel = tablesDB1;
			break;
		case DB_CENTRALE_VERSION_2:
			tablesToCancel = tablesDB2;
			break;
		case DB_CENTRALE_VERSION_3:
			tablesToCancel = tablesDB3;
			break;
		case DB_CENTRALE_VERSION_4:
			tablesToCancel = tablesDB4;
			break;
		case DB_CENTRALE_VERSION_5:
			tablesToCancel = tablesDB5;
			break;
		case DB_CENTRALE_VERSION_6:
			tablesToCancel = tablesDB6;
			break;
		case DB_CENTRALE_VERSION_7:
			tablesToCancel = tablesDB7;
			break;
		default:
			tablesToCancel = tablesDB7;
		}

		try
		{
			DbTableCentrale tbl;
			
			for (table = tablesToCancel.length-1; table >= 0; table--)
			{
				tbl = (DbTableCentrale) tablesToCancel[table][1];
				tbl.dbDeleteByCentrale(idCentrale);
			}

		}
		catch(Exception e)
		{
			LOG.warning("errore di cancellazione record in tabella "+tablesToCancel[table][0].toString()+" Exc: "+e);
		}
	}
	
	public void convertToLastDb( final int idCentrale ) throws Exception {

		// Upgrades the stored rows from the version saved in ByMeCentrale. The switch falls
		// through: version 1 runs 1→2, 2→3, 5→6 and 6→7; version 2 runs from 2→3 on; versions 3 to
		// 6 run 5→6 and 6→7; version 7 runs only 6→7; unknown versions run nothing. Errors are
		// reported to ErrorManager and rethrown.
		int version;

		try
		{
			version = chooseCentraleFromXml(idCentrale);

			switch (version) {
				
			case DB_CENTRALE_VERSION_1:
				convertDatabaseFrom1To2(idCentrale);
			case DB_CENTRALE_VERSION_2:
				convertDatabaseFrom2To3(idCentrale);
			case DB_CENTRALE_VERSION_3:
			case DB_CENTRALE_VERSION_4:
			case DB_CENTRALE_VERSION_5:
			case DB_CENTRALE_VERSION_6:
				convertDatabaseFrom5To6(idCentrale);
			case DB_CENTRALE_VERSION_7:
				convertDatabaseFrom6To7(idCentrale);
				break;
			default:
				break;
			
			}

			setVersionDatabaseCentraleInXml(idCentrale, version);

		}catch(Exception e){
			ErrorManager.getDefault().notify(e);	
			throw e;
		}
	}

	public void convertDatabaseFrom1To2(final int idCentrale) throws Exception{
		// Upgrades version 1 rows. When no Password row is named UT_PROG_EVEN_USER, the
		// user-indexed rows of Password, SaiArmingUnit, InterfacciaComunicatore and
		// SaiRfRemoteControl are renumbered: indices 20 and above are deleted, indices 3..19 move
		// up by one, and a default password row is added. The later steps always run: negative
		// versions become 0 and empty pinParzial values are filled.
		try {
			PasswordTable passwordTable = new PasswordTable();
			PasswordQuery extractUtProgEvenlUser = new PasswordQuery();
			SaiArmingUnitTable saiArmingUnitTable = new SaiArmingUnitTable();
			InterfacciaComunicatoreTable interfacciaComunicatoreTable = new InterfacciaComunicatoreTable();
			SaiRfRemoteControlTable saiRfRemoteControlTable = new SaiRfRemoteControlTable();
			List<PasswordRecord> newPasswordRecordList;
			List<SaiRfRemoteControlRecord> newSaiRfRemoteControlList;
			List<InterfacciaComunicatoreRecord> newInterfacciaComunicatoreList;
			List<SaiArmingUnitRecord> newSaiArmingUnitList;
		
			extractUtProgEvenlUser.setIdCentraleByMe(idCentrale);
			extractUtProgEvenlUser.setNomeUtente(PasswordRecord.UT_PROG_EVEN_USER);
			if(passwordTable.dbSelectByQuery(extractUtProgEvenlUser).size()<1)
			{			
				newPasswordRecordList = passwordTable.dbSelectByQuery(passwordTable.getQueryByIdCentraleByMe(idCentrale));
				for(PasswordRecord record : newPasswordRecordList)
				{
					// Deleting indices 20 and above first leaves index 20 free for the row moving
					// up from 19; 3 becomes 4 and 19 becomes 20.
					if((record.getIndice())>=20 )
					{
						passwordTable.dbDelete(record);
					}
				}
				for(PasswordRecord record : newPasswordRecordList)
				{
					if((record.getIndice())>2 && (record.getIndice())<20)
					{
						record.setIndice((record.getIndice()+1));
						passwordTable.dbUpdate(record);
					}
				}
				newSaiArmingUnitList = saiArmingUnitTable.dbSelectByQuery(saiArmingUnitTable.getQueryByIdCentraleByMe(idCentrale));
				for(SaiArmingUnitRecord record : newSaiArmingUnitList)
				{
					if((record.getIndiceUtente())>=20 )
					{
						saiArmingUnitTable.dbDelete(record);
					}
				}
				for(SaiArmingUnitRecord record :newSaiArmingUnitList){
					boolean needUpdate = false;
					// An arming unit also gets the default pinParzial when it has none, and is
					// updated once even when both changes apply.
					if(record.getPinParzial()==null){
						record.setDefaultPinParzial();
						needUpdate = true;
					}
					
					if((record.getIndiceUtente())>2 && (record.getIndiceUtente())<20)
					{
						record.setIndiceUtente((record.getIndiceUtente()+1));
						needUpdate = true;
					}
					if(needUpdate){
						saiArmingUnitTable.dbUpdate(record);
					}
				}
				newInterfacciaComunicatoreList = interfacciaComunicatoreTable.dbSelectByQuery(interfacciaComunicatoreTable.getQueryByIdCentraleByMe(idCentrale));
				for(InterfacciaComunicatoreRecord record : newInterfacciaComunicatoreList)
				{
					if((record.getIndiceUtente())>=20 )
					{
						interfacciaComunicatoreTable.dbDelete(record);
					}
				}
				for(InterfacciaComunicatoreRecord record : newInterfacciaComunicatoreList)
				{
					if((record.getIndiceUtente())>2 && (record.getIndiceUtente())<20)
					{
						record.setIndiceUtente((record.getIndiceUtente()+1));
						interfacciaComunicatoreTable.dbUpdate(record);
					}
				}
				newSaiRfRemoteControlList = saiRfRemoteControlTable.dbSelectByCentrale(idCentrale);
				for(SaiRfRemoteControlRecord record : newSaiRfRemoteControlList)
				{
					if((record.getIndiceUtente())>=20 )
					{
						saiRfRemoteControlTable.dbDelete(record);
					}
				}
				for(SaiRfRemoteControlRecord record : newSaiRfRemoteControlList)
				{
					if((record.getIndiceUtente())>2 && (record.getIndiceUtente())<20)
					{
						record.setIndiceUtente((record.getIndiceUtente()+1));
						saiRfRemoteControlTable.dbUpdate(record);
					}
				}
				
				PasswordRecord newRecordPSW = (PasswordRecord) passwordTable.newRecord();
				newRecordPSW.setIdCentraleByMe(idCentrale);
				newRecordPSW.setDefaultFromIndice(2,3, HostLang.getInstance());
				passwordTable.dbInsertWithAutoKey(newRecordPSW);
			}
			
			// Negative device versions are raised to 0.
			DeviceDescriptionTable tableDD = new DeviceDescriptionTable();
			List<DeviceDescriptionRecord> recordListDD = tableDD.dbSelectByQuery(tableDD.getQueryByIdCentraleByMe(idCentrale));
			for(DeviceDescriptionRecord record : recordListDD)
			{
				if(record.getVersion()<0){
					record.setVersion(0);
					tableDD.dbUpdate(record);
				}
			}
			
			SaiArmingUnitTable tableSAU = new SaiArmingUnitTable();
			List<SaiArmingUnitRecord> recordListSAU = tableSAU.dbSelectByQuery(tableSAU.getQueryByIdCentraleByMe(idCentrale));
			for(SaiArmingUnitRecord record : recordListSAU)
			{
				if(record.getPinParzial()==null||record.getPinParzial().equals("")){
					// Empty or missing pinParzial values are filled from the unit's linked zones
					// through convertFromLinkedZonesToPinParzial.
					record.setPinParzial(convertFromLinkedZonesToPinParzial(record.getLinkedZones()));
					tableSAU.dbUpdate(record);
				}
			}
			
			SaiSlaveKeyTable tableSSK = new SaiSlaveKeyTable();
			List<SaiSlaveKeyRecord> recordListSSK = tableSSK.dbSelectByQuery(tableSSK.getQueryByIdCentraleByMe(idCentrale));
			for(SaiSlaveKeyRecord record : recordListSSK)
			{
				if(record.getPinParzial()==null||record.getPinParzial().equals("")){
					record.setPinParzial(convertFromLinkedZonesToPinParzial(record.getLinkedZones()));
					tableSSK.dbUpdate(record);
				}
			}
			
			SceneButtonTable tableSB = new SceneButtonTable();
			List<SceneButtonRecord> recordListSB = tableSB.dbSelectByQuery(tableSB.getQueryByIdCentraleByMe(idCentrale));
			for(SceneButtonRecord record : recordListSB)
			{
				if(record.getVersion()<0){
					record.setVersion(0);
					tableSB.dbUpdate(record);
				}
			}
			
			databaseVersion = DB_CENTRALE_VERSION_2;
		} catch (Exception e) {
			LOG.warning("Errore in convertDatabaseXmlFrom1To2: "+e);
			throw e;
		}
	}
	
	public void convertDatabaseFrom2To3(final int idCentrale) throws Exception{
		// Clears negative shutter flags in every LogicProgramOutput row and updates each row.
		// Then, for each Setup row whose SAI status address is below 1, it fills that address and
		// every other address below 1 with a fixed default. Each half logs and rethrows its own
		// errors.
		try {
			LogicProgramOutputTable tableLPO = new LogicProgramOutputTable();//modifica Flags per tapparelle
			List<LogicProgramOutputRecord> recordListLPO = tableLPO.dbSelectByQuery(tableLPO.getQueryByIdCentraleByMe(idCentrale));
			for(LogicProgramOutputRecord record : recordListLPO)
			{
				if(record.getFlagsOut1Tapparelle()<0){
					record.setFlagsOut1Tapparelle(0);
				}
				if(record.getFlagsOut2Tapparelle()<0){
					record.setFlagsOut2Tapparelle(0);
				}
				tableLPO.dbUpdate(record);
			}
		}catch(Exception ex){
			LOG.warning("Errore in convertDatabaseXmlFrom2To3 -> conversione LogicProgramOutput: "+ex);
			throw ex;
		}
		try {
			SetupTable tableS = new SetupTable();//modifica campi Setup
			List<SetupRecord> recordListS = tableS.dbSelectByQuery(tableS.getQueryByIdCentraleByMe(idCentrale));
			for(SetupRecord record : recordListS)
			{
				if(record.getVimarStatoSaiAddress()<1){
					record.setVimarStatoSaiAddress(2561);	
					if(record.getVimarDeviceStatusAddress()<1){
						record.setVimarDeviceStatusAddress(2562);}
					if(record.getVimarDemandAddress()<1){
						record.setVimarDemandAddress(2563);}	
					if(record.getVimarInsDisinsAddress()<1){
						record.setVimarInsDisinsAddress(2564);}
					if(record.getVimarAllarmePanicoAddress()<1){
						record.setVimarAllarmePanicoAddress(2566);}
					if(record.getVimarAllarmeIntrusioneAdress()<1){
						record.setVimarAllarmeIntrusioneAdress(2567);}
					if(record.getVimarAllarmeTamperAddress()<1){
						record.setVimarAllarmeTamperAddress(2568);	}
					if(record.getVimarAllarmeDeviceFaultAddress()<1){
						record.setVimarAllarmeDeviceFaultAddress(2569);	}
					if(record.getVimarAllarmeTecnicoAddress()<1){
						record.setVimarAllarmeTecnicoAddress(2570);}
					if(record.getVimarListaEventiCountAddress()<1){
						record.setVimarListaEventiCountAddress(2571);}
					if(record.getVimarListaEventiReportAddress()<1){
						record.setVimarListaEventiReportAddress(2572);	}
					if(record.getVimarCarichiEventCountAddress()<1){
						record.setVimarCarichiEventCountAddress(2574);	}
					if(record.getVimarAttivazioneDisattivazioneAddress()<1){
						record.setVimarAttivazioneDisattivazioneAddress(2573);}
					if(record.getVimarCarichiEventReportAddress()<1){
						record.setVimarCarichiEventReportAddress(2575);	}
					if(record.getVimarVideocitofonoCommandAddress()<1){
						record.setVimarVideocitofonoCommandAddress(2576);	}
					if(record.getVimarSystemStatusLedAddress()<1){
						record.setVimarSystemStatusLedAddress(2577);}
					if(record.getVimarSystemSoundAddress()<1){
						record.setVimarSystemSoundAddress(2578);}
					tableS.dbUpdate(record);
				}
			}
		}catch(Exception ex){
			LOG.warning("Errore in convertDatabaseXmlFrom2To3 -> conversione TblSetup: "+ex);
			throw ex;
		}
		
	}
	
	public void convertDatabaseFrom5To6(final int idCentrale) throws Exception {
		// The conversion is done by PasswordTable.convertDb5ToDb6; a failure is logged and
		// rethrown.
		try {
			new PasswordTable().convertDb5ToDb6(idCentrale);
		} catch (Exception e) {
			LOG.warning("Errore in convertDatabaseXmlFrom5To6: "+e);
			throw e;
		}
	}
	public void convertDatabaseFrom6To7(final int idCentrale) throws Exception {
		// The conversion is done by PasswordTable.convertDb6ToDb7; a failure is logged and
		// rethrown.
		try {
			new PasswordTable().convertDb6ToDb7(idCentrale);
		} catch (Exception e) {
			LOG.warning("Errore in convertDatabaseXmlFrom6To7: "+e);
			throw e;
		}
	}
	
	/**
	 * Converte un byte in un array di 8 boolean.
	 * 
	 * @param b un byte
	 * @return un array di 8 boolean 
	 */
	public static boolean[] byteToBits(byte b) {
		// Bit i goes to index i, least significant first: 5 gives true, false, true, then five
		// false.
		boolean[] bits = new boolean[8];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (b & (1 << i)) != 0;
        }
		return bits;
	}
	
	public byte[] compareBytesWithBitwiseOr(byte[] destination,byte[] comparetor) throws Exception {
		// ORs comparetor into destination byte by byte in place and returns destination; arrays of
		// different lengths throw. The OR of two sign-extended bytes stays within byte range, so
		// the trip through a decimal string parses back; 0x0F with 0x30 gives 0x3F.
		if(destination.length!=comparetor.length) {
			throw new Exception();			
		}
		for (int i = 0; i < destination.length; i++) {
			destination[i] = Byte.parseByte(String.valueOf(destination[i] | comparetor[i]));
		}
		return destination;
		
	}
	
	public String convertFromLinkedZonesToPinParzial(String zones) throws Exception, DBMSCentraleException {

		return "00000000000000000000000000000000";
	}

	public String convertFromPinParzialToLinkedZones(int idCentrale, String pinParzial) throws Exception, DBMSCentraleException {
		byte[] linkedZonesArray = new byte[32];
		byte[] pinParzialArray = new byte[16];
		short pinParzialBits = 16;
		Arrays.fill(linkedZonesArray,(byte) 0x00);
		//TODO scomporre pinParzial in bit e comparare i bit con le zone abilitate
		
		
		pinParzialArray = HexAsciiArrays.asByteArray(pinParzial);
		
		
		try {
			ParzializzazioneTable tableP = new ParzializzazioneTable();
			List<ParzializzazioneRecord> recordListP = tableP.dbSelectByQuery(tableP.getQueryByIdCentraleByMe(idCentrale));
			for(ParzializzazioneRecord record : recordListP)
			{
				for (int j = 0; j<pinParzialBits; j++) {
					if(pinParzialArray[j]==1){
						
					}
				}
				tableP.dbUpdate(record);
			}
		}catch(Exception ex) {
			LOG.warning("Errore in convertFromPinParzialToLinkedZones: "+ex);
			ex.printStackTrace();
		}
		return HexAsciiArrays.asString(pinParzialArray);
	}

	public void updateDeviceDescriptionVersion(int idImpianto,
			int idCentrale, int deviceType, int version) throws SQLException {
		// Covers every version from 0 to 0xFF.
		updateDeviceDescriptionVersion(idImpianto,idCentrale, deviceType, MIN_DEVICE_VERSION, MAX_DEVICE_VERSION, version);
	}


	public void updateDeviceDescriptionVersion(int idImpianto,
			int idCentrale, int deviceType, int minVersion, int maxVersion, int version) throws SQLException {
		// Sets the version on each DeviceDescription of the given plant, centrale and type whose
		// current version lies in minVersion..maxVersion inclusive, updating the rows one at a
		// time.
		IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);
		List<DeviceDescription> deviceDescriptions = getDeviceDescriptionQuery(idImpianto, idCentrale, deviceType, dao);
		for (DeviceDescription dev : deviceDescriptions) {
			if(dev.getVersion()>=minVersion && dev.getVersion()<=maxVersion){
				dev.setVersion(version);
				dao.update(dev);
			}
		}
	}


	private List<DeviceDescription> getDeviceDescriptionQuery(int idImpianto, int idCentrale, int deviceType, IGenericDao dao) throws SQLException {
		// Selects the devices by plant, centrale and device type together.
		DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
		ddq.setIdImpianto(idImpianto);
		ddq.setIdCentraleByMe(idCentrale);
		ddq.setDeviceType(deviceType);
		return dao.select(ddq);
	}
}
