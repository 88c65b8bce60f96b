/*
 * Stores and retrieves ByMeCentrale unit records for a plant. It looks units up by id or by plant,
 * deletes a unit together with its child rows, creates a new unit with default setup and child
 * rows, and imports units from XML. Creation and import both insert a setup row first, and its
 * generated id becomes the unit id before the unit record and its dependent rows are written.
 * Queries go through one static query object whose filters are overwritten on every call. The XML
 * import resets the inherited record list that findRecordFromXml later searches.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.tableUtil.specificImpl.ImplByMeCentraleDao;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.impxml.TableXml;
import crs.etpro.etbase.sistemi.impxml.TablesImp;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.CoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.HeatingProgramRecord;
import crs.etpro.etbase.sistemi.record.IRecordCentrale;
import crs.etpro.etbase.sistemi.record.LinesRecord;
import crs.etpro.etbase.sistemi.record.LoadManagerPriorityRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.modules.db.Utils;

import host.sistemi.tracciati.RecByMeCentrale;
import host.tracciati.RecImpianto;
import host.xml.HostRecord;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;

import org.openide.ErrorManager;

public class ByMeCentraleTable extends DbTable implements IDbTableUI {
    /**
     * Device type codes passed to DBMSCentrale.updateDeviceDescriptionVersion after each unit is
     * imported from XML.
     */
    public final static int ROUTER_DEVICE_TYPE  = 0x70;
    
    public final static int SAI_ATTUATORE_TYPE = 0x05;
    public final static int SAI_RILEVATORE_TYPE = 0x02;
    /**
     * Upper version bound passed with the detector type in the longer
     * updateDeviceDescriptionVersion overload.
     */
    public final static int SAI_RILEVATORE_MAX_VERSION  = 0x21;
    
    public final static int SAI_INTERFACCIA_CONTATTI_TYPE = 4;
    /**
     * Upper version bound passed with the contact-interface type in the same longer overload.
     */
    public final static int SAI_INTERFACCIA_CONTATTI_MAX_VERSION  = 128;
    
    /**
     * Version value written for every device type listed above during XML import.
     */
    public final static int DEVICE_VERSION_FOR_DIAGNOSE = 0;
    
    /**
     * Catalog codes appended to the configurator's default description of a new unit: the 3M code
     * for compatibility type 17, the 4M code for any other type.
     */
    private String defaultCode3M = "21509";
    private String defaultCode4M = "01960";
    
    // Character ranges (single char or from-to) that are not allowed
    private static final char[][] noChars_ALL = {
         { 0x00, 0x1f }
        ,{ 0x7c }
    };

    /**
     * Further excluded codes for ByMe descriptions. getNoChars_BYME pairs this table with
     * noChars_ALL, while getNoChars_3M uses noChars_ALL alone. The last entry runs to the top of
     * the char range.
     */
    private static final char[][] noChars_BYME = {
         { 0x22 }
        ,{ 0x24 }
        ,{ 0x40 }
        ,{ 0x5c }
        ,{ 0x5e }
        ,{ 0x60 }
        ,{ 0x7b, 0xaf }
        ,{ 0xb1, 0xbe }
        ,{ 0xd0 }
        ,{ 0xf0 }
        ,{ 0xfe }
        ,{ 0x100, 0xFFFF }
    };
    
    /**
     * Filled lazily by the static getters at the end of the class, so each list is built once and
     * shared by all instances.
     */
    private static List<char[][]> listNoCharsBYME = new ArrayList<char[][]>();
    private static List<char[][]> listNoChars3M = new ArrayList<char[][]>();
    
    private static final boolean DEBUG_CODE = true;

    /**
     * Shared by all instances: getQuery overwrites both filters and returns this same object, so a
     * returned query only holds the filters of the latest call.
     */
    private static ByMeCentraleQuery query = new ByMeCentraleQuery();

    
    /**
     * Asks the database factory for the DAO registered for ByMeCentrale and casts it to the
     * specific implementation, which offers the descending-sort select.
     */
    private ImplByMeCentraleDao getDao() throws Exception {
    	return (ImplByMeCentraleDao) Utils.findDBFactory().getDao(getClassRecord());
    }

    @Override
    protected IGenericRecord getNewRecord() {
    	return new ByMeCentraleRecord();
    }

    @Override
    protected Class getClassRecord() {
        return ByMeCentrale.class;
    }

    /**
     * Filters by unit id only; the plant filter is set to null.
     */
    protected IGenericQuery getQueryById(Integer idCentrale) {
        return getQuery(idCentrale, null);
    }

    /**
     * A null argument leaves that filter unset, so dbSelectByImpianto passes a null unit id to get
     * every unit of the plant.
     */
    private ByMeCentraleQuery getQuery(Integer idCentrale, Integer idImpianto) {
        query.setIdCentraleByMe(idCentrale);
        query.setIdImpianto(idImpianto);
        return query;
    }

    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        if(record != null) {
            ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
            if(recCentrale.getIdCentraleByMe().intValue() < 0)           throw new Exception(lang.getTranslation("MsgErrIdCentraleByMe", new Object[]{String.valueOf(recCentrale.getIdCentraleByMe())}));
            if(recCentrale.getIdImpianto().intValue() < 0)               throw new Exception(lang.getTranslation("MsgErrIdImpianto", new Object[]{String.valueOf(recCentrale.getIdImpianto())}));
            if(recCentrale.getDescCentrale() == null || recCentrale.getDescCentrale().trim().length() == 0)   throw new Exception(lang.getTranslation("MsgInsDescCentrale"));
        }
    }

    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
        return dbSelectByQuery(query);
    }

    /**
     * The argument is used as the unit id.
     */
    public IGenericQuery getQueryForUI(Integer idDispositivo) {
        return getQuery(idDispositivo, null);
    }

    public List<ByMeCentraleRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<ByMeCentraleRecord>) super.dbSelectByQuery(query);
    }

    public List<ByMeCentraleRecord> dbSelectByImpianto(int idImpianto) throws Exception {
        return dbSelectByQuery(getQuery(null, idImpianto));
    }

    public List<ByMeCentraleRecord> dbSelectByImpiantoSortDesc(int idImpianto) throws Exception {
        // Reads through the DAO rather than the shared query, then turns the entities into records
        // with duplicate. The log line reports 0 for a null list.
        List<ByMeCentrale> list = getDao().selectByImpiantoSortDesc(idImpianto);
        LOG.finest("ByMeCentraleTable.dbSelectByImpiantoSortDesc(" + idImpianto + ")--->" + (list != null ? list.size() : 0));
        return (List<ByMeCentraleRecord>) duplicate(list);
    }

    public ByMeCentraleRecord dbSelectById(int idCentrale) throws Exception {
        return (ByMeCentraleRecord) super.dbSelectById(idCentrale);
    }

    /**
     * Goes through dbDeleteById for each unit so that every unit's child rows are removed as well.
     */
    public void dbDeleteByImpianto(int idImpianto) throws Exception {
        List<ByMeCentraleRecord> list = dbSelectByImpianto(idImpianto);
        for(ByMeCentraleRecord recCentrale : list)
            dbDeleteById(recCentrale.getIdCentraleByMe());
    }

    public void dbDeleteById(int idCentrale) throws Exception {
        // Each child table removes the rows of this unit first, and the unit row is deleted last,
        // only after its children.
        DbTableCentrale[] tables = { 
             new AudioZoneTable()
            ,new SetupTable()
            ,new GroupDescriptionTable()
            ,new ChannelDescriptionTable()
            ,new SceneDescriptionTable()
            ,new SceneGroupTable()
            ,new ClimaticZoneTable()
            ,new HeatingProgramTable()
            ,new CoolingProgramTable()
            ,new LogicProgramTable()
            ,new LogicProgramInputTable()
            ,new LogicProgramOutputTable()
            ,new LogicProgramTimeTable()
            ,new ChannelPropertyTable()
            ,new DeviceDescriptionTable()
            ,new GestioneMessaggiTable()
            ,new InterfacciaComunicatoreTable()
            ,new LinesTable()
            ,new LoadManagerEventTable()
            ,new LoadManagerPriorityTable()
            ,new PasswordTable()
            ,new RFDevicesTable()
            ,new SaiArmingUnitTable()
            ,new SaiEventTable()
            ,new SaiMasterKeyTable()
            ,new SaiSlaveKeyTable()
            ,new SceneButtonTable()
            ,new StatoSistemaTable()
            ,new VideocitofonoSetupTable()
            ,new ZoneTemporaneeTable()
            ,new ParzializzazioneTable()
            ,new SaiPinTable()
            ,new ExternalCommandTable()
            ,new VideoPanelTable() 
            ,new SaiRfRemoteControlTable() 
        };
        
        for(DbTableCentrale table : tables)
            table.dbDeleteByCentrale(idCentrale);
        super.dbDeleteById(idCentrale);
    }

    /**
     * Delegates to the full overload with a null version string.
     */
    public Setup dbCreate(
            int idImpianto
           ,int area
           ,int linea
           ,int groupBaseOffset
           ,String descCentrale
           ,int typeRecCompatibilita
           ,Integer localeId
       ) throws SQLException
    {
        return  dbCreate(
                idImpianto
               ,area
               ,linea
               ,groupBaseOffset
               ,descCentrale
               ,null
               ,typeRecCompatibilita
               ,localeId
           );
    }
    
    /**
     * Builds a new unit inside one transaction. The steps are: a setup row with defaults, then the
     * unit record, then cooling and heating programs for every climatic zone and weekday. After
     * that come one group description, one load-manager priority, three passwords and, when area
     * or line is nonzero, a lines row. SQL errors are rethrown; any other exception is reported
     * through ErrorManager and the method returns null. endTransaction runs in every case, after
     * commit on success.
     */
    public Setup dbCreate(
                    int idImpianto
                   ,int area
                   ,int linea
                   ,int groupBaseOffset
                   ,String descCentrale
                   ,String versione
                   ,int    typeRecCompatibilita
                   ,Integer localeId 
               ) throws SQLException
        {
            SetupRecord recSetup = null;
            try {
                Utils.findDBFactory().getDefaultDao().startTransaction();
                IImpiantoDao plantDAO = (IImpiantoDao)Utils.findDBFactory().getDao(Impianto.class);
                // The plant is read inside the transaction because the setup insert below needs
                // it.
                Impianto plant = plantDAO.select(idImpianto);
                
                
                SetupTable tblSetup = new SetupTable();
                recSetup = (SetupRecord)tblSetup.newRecord();
                
                recSetup.setDefault(); 
                
                recSetup.setChiavePrimaria(1);
                recSetup.setLuminosita(6);
                recSetup.setApplicazionePreferita(0);
                recSetup.setGroupAddressOffset(groupBaseOffset);
                recSetup.setPhysicalAddress(area * 0x1000 + linea * 0x0100 + 0xaa);
                recSetup.setRetroluminosita(9);
                recSetup.setScreensaver(0x60);
                recSetup.setInterfacePhysicalAddress(0xFFFF);
                recSetup.setDisplayColor(0x81);
                
                // Taken from the setup as configured so far, before the type-specific fields below
                // change it. A catalog code is appended to it per type.
                String defaultDesc = ConfiguratorUtils.getConfiguratorDescription(recSetup);

                
                // Compatibility type 17 gives a 3M setup with its own interface type, device type,
                // catalog item, contrast and backlight. Any other value gives the standard setup.
                switch (typeRecCompatibilita) {
                    case 17 :
                    {
                        recSetup.setDeviceInterfaceType("Setup3M");
                        recSetup.setDeviceType(Setup3M.SETUP_3M_DEVICE_TYPE);
                        recSetup.setVersion(0);
                        recSetup.setIdCatalogItem(190);
                        recSetup.setContrasto(5);
                        recSetup.setRetroluminosita(8);
                        defaultDesc += " "+ defaultCode3M;
                        break;
                    }
                    default :
                    {
                        recSetup.setDeviceInterfaceType("Setup");
                        recSetup.setDeviceType(Setup.CENTRALE_BYME_DEVICE_TYPE);
                        recSetup.setVersion(0);
                        recSetup.setIdCatalogItem(128);
                        recSetup.setContrasto(9);
                        defaultDesc += " "+ defaultCode4M;
                    }
                }

                
                recSetup.setLingua(localeId);

                recSetup.setLingua(localeId);
                
                // This insert generates the unit id read on the next line, so it has to happen
                // before the unit record is built.
                tblSetup.dbInsertWithAutoKey(recSetup, plant);
                
                int idCentrale = recSetup.getIdCentraleByMe();
                // Type 11 maps to database version 6 and anything else to 7. The result is stored
                // on the unit and handed to the password table.
                int dbVersion = getDbVersion(typeRecCompatibilita);
                
                ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)newRecord();
                recCentrale.setIdImpianto(idImpianto);
                recCentrale.setIdCentraleByMe(idCentrale);
                // A null description falls back to the configurator default plus its catalog code.
                recCentrale.setDescCentrale(descCentrale != null ? descCentrale : defaultDesc);
                recCentrale.setCodiceVersione("");
                recCentrale.setVersCentrale(versione);
                recCentrale.setDatabase(dbVersion);
                
                dbInsert(recCentrale);
    
                // One record object per program type is reused, with zone and weekday changed
                // before each insert. This gives getMaxRecords() times 7 rows per type; for
                // example, 4 zones give 28 cooling and 28 heating rows.
                CoolingProgramTable tblCoolingProgram = new CoolingProgramTable();
                CoolingProgramRecord recCoolingProgram = (CoolingProgramRecord)tblCoolingProgram.newRecord();
                recCoolingProgram.setIdCentraleByMe(idCentrale);
                recCoolingProgram.setDefault();
                
                HeatingProgramTable tblHeatingProgram = new HeatingProgramTable();
                HeatingProgramRecord recHeatingProgram = (HeatingProgramRecord)tblHeatingProgram.newRecord();
                recHeatingProgram.setIdCentraleByMe(idCentrale);
                recHeatingProgram.setDefault();
                
                ClimaticZoneTable tblClimaticZone = new ClimaticZoneTable();
                for(int zoneIndex=1; zoneIndex<=tblClimaticZone.getMaxRecords(); zoneIndex++) {
                    recCoolingProgram.setZoneIndex(zoneIndex);
                    recHeatingProgram.setZoneIndex(zoneIndex);
                    for(int day=1; day<=7; day++) {
                        recCoolingProgram.setWeekday(day);
                        recHeatingProgram.setWeekday(day);
                        tblCoolingProgram.dbInsertWithAutoKey(recCoolingProgram);
                        tblHeatingProgram.dbInsertWithAutoKey(recHeatingProgram);
                    }
                }
                
                // A single group description row with fixed index, application and name fields.
                GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();
                GroupDescriptionRecord recGroupDescription = (GroupDescriptionRecord)tblGroupDescription.newRecord();
                recGroupDescription.setIdCentraleByMe(idCentrale);
                recGroupDescription.setGroupIndex(0x1F);
                recGroupDescription.setApplication(0x04);
                recGroupDescription.setGroupNameType(0x14);
                recGroupDescription.setGroupNameNumber(0x1F);
                recGroupDescription.setGroupNameRoom(0);
                recGroupDescription.setGroupNameZone(0);
                recGroupDescription.setRemoteFlag(0);
                tblGroupDescription.dbInsertWithAutoKey(recGroupDescription);
                
                
                LoadManagerPriorityTable tblLoadManagerPriority = new LoadManagerPriorityTable();
                LoadManagerPriorityRecord recLoadManagerPriority = (LoadManagerPriorityRecord)tblLoadManagerPriority.newRecord();
                recLoadManagerPriority.setIdCentraleByMe(idCentrale);
                recLoadManagerPriority.setKey(1);
                recLoadManagerPriority.setGroup( recLoadManagerPriority.getGroup() );
                tblLoadManagerPriority.dbInsert(recLoadManagerPriority);
                
                // Password rows with indexes 1 to 3 are filled with defaults that depend on the
                // database version chosen above.
                PasswordTable tblPassword = new PasswordTable(dbVersion);
                for(int indice=1; indice<=3; indice++) 
                    tblPassword.dbInsertWithDefault(idCentrale, indice, HostLang.getInstance());
                
                if(area != 0 || linea != 0) {
                   LinesTable linesTable = new LinesTable();
                   LinesRecord linesRecord = (LinesRecord)linesTable.newRecord();
                   linesRecord.setIdCentraleByMe(idCentrale);
                   linesRecord.setArea(area);
                   linesRecord.setLine(linea);
                   linesRecord.setReal(0);
                   linesTable.dbInsertWithAutoKey(linesRecord);
                }
                Utils.findDBFactory().getDefaultDao().commit();
            } catch(SQLException exsql) {
                recSetup = null;
                throw exsql;
            } catch(Exception ex) {
                recSetup = null;
                ErrorManager.getDefault().notify(ex);
            } finally {
                Utils.findDBFactory().getDefaultDao().endTransaction();
            }
            return recSetup;
    }

    
    private int getDbVersion(int typeRecCompatibilita)
    {
        int    dbVersion = 6;
        switch (typeRecCompatibilita){
            case 11 :
                dbVersion = 6;
                break;
            default :{
                dbVersion = 7;
                break;
            }
        }
        return  dbVersion;
    }
    
    	/**
    	 * Imports every unit of a plant from XML. It restricts the XML unit table to the plant,
    	 * then for each unit creates the setup through SetupTable, inserts the unit record,
    	 * imports its child tables and updates device-description versions. The progress bar gets
    	 * an integer share of npb per unit, half after the unit insert and half after the child
    	 * import; a skipped unit gets its full share. Every exception is rethrown with the message
    	 * built by getErrorMsg.
    	 */
    	public void dbCreateFromXml(
    			RecImpianto recXmlImpianto,
    			Impianto recImpianto, 
    			TablesImp tablesImp,
    			JProgressBar pb, 
                int npb
          ) throws Exception 
        {
            try {
            	int ipb;
            	int incrPb = 0;
                // Resets the inherited list that findRecordFromXml searches.
                initList();
                if(recXmlImpianto != null && recImpianto != null && tablesImp != null) {
                	HostTable tblXmlCentrale = tablesImp.getCentraleByMe().getTable();
                    int nRecords; 
                    if( (nRecords = ImpiantoTable.loadXml(tblXmlCentrale, recXmlImpianto)) > 0 ) {
                        // Integer division, e.g. npb 100 over 3 units gives 33 per unit, spent as
                        // 16 and 16. The call after the loop makes up the difference.
                        ipb = npb / nRecords;
                        SetupTable tblSetup = new SetupTable();
                        for(
                        		RecByMeCentrale recXmlCentrale = (RecByMeCentrale)tblXmlCentrale.firstRecord(1);
                        		recXmlCentrale != null;
                        		recXmlCentrale = (RecByMeCentrale)tblXmlCentrale.nextRecord(1)
                           )
                        {
                        	// A null setup means the unit was not created; it is skipped and still
                        	// gets its full progress share.
                        	SetupRecord recSetup = tblSetup.dbCreateFromXml(recXmlCentrale, recImpianto, tablesImp);
                            if(recSetup != null) {
	                        	ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)newRecord();
	                            // The unit id comes from the generated setup id, and the XML id is
	                            // kept in idXml so that XML ids can later be mapped to the new
	                            // ids.
	                            recCentrale.setIdCentraleByMe(recSetup.getIdCentraleByMe());
	                            recCentrale.setIdImpianto(recImpianto.getId());
	                            recCentrale.setDescCentrale(recXmlCentrale.descCentrale);
	                            recCentrale.setCodiceVersione(recXmlCentrale.codiceVersione);
	                            if(Utility.isEmpty(recXmlCentrale.getDatabase()))
	                            	recCentrale.setDatabase(6);
	                            else
	                            	try {
	                                    recCentrale.setDatabase(6);
	                            	} catch(Exception ex) {
	                            		throw new Exception(HostLang.getInstance().getTranslation("MsgErrVersByMe", new Object[] {recXmlCentrale.getDatabase()} ));
	                            	}
	                            recCentrale.setIdXml(recXmlCentrale.idCentraleByMe);
	                            dbInsert(recCentrale);
	                            incrPb += Utility.incrPb(pb, ipb/2);
	                            
	                            // Child rows are imported only after the unit row exists, because
	                            // each of them carries the new unit id.
	                            dbCreateDataFromXml(recXmlCentrale, recCentrale, recImpianto, tablesImp.getCentraleByMe().getTables());
	                            
	                            DBMSCentrale dbmsCentrale = new DBMSCentrale();
	                            // Units whose setup version is not 6 are converted to the latest
	                            // database layout before the device versions are set.
	                            if(recSetup.getVersion().intValue() != 6)
	                            	dbmsCentrale.convertToLastDb(recCentrale.getIdCentraleByMe());
                                dbmsCentrale.updateDeviceDescriptionVersion(
                                		recImpianto.getId().intValue(), 
                                		recCentrale.getIdCentraleByMe().intValue(), 
                                		ROUTER_DEVICE_TYPE, 
                                		DEVICE_VERSION_FOR_DIAGNOSE);
                                dbmsCentrale.updateDeviceDescriptionVersion(
                                		recImpianto.getId().intValue(), 
                                		recCentrale.getIdCentraleByMe().intValue(), 
                                		SAI_ATTUATORE_TYPE, 
                                		DEVICE_VERSION_FOR_DIAGNOSE);
                                // The longer overload also receives a maximum version and a second
                                // version value for the detector and contact-interface types.
                                dbmsCentrale.updateDeviceDescriptionVersion(
                                		recImpianto.getId().intValue(), 
                                		recCentrale.getIdCentraleByMe().intValue(), 
                                		SAI_RILEVATORE_TYPE, 
                                		DEVICE_VERSION_FOR_DIAGNOSE,
                                		SAI_RILEVATORE_MAX_VERSION,
                                        DEVICE_VERSION_FOR_DIAGNOSE);
                                dbmsCentrale.updateDeviceDescriptionVersion(
                                		recImpianto.getId().intValue(), 
                                		recCentrale.getIdCentraleByMe().intValue(), 
                                		SAI_INTERFACCIA_CONTATTI_TYPE, 
                                		DEVICE_VERSION_FOR_DIAGNOSE,
                                		SAI_INTERFACCIA_CONTATTI_MAX_VERSION,
                                        DEVICE_VERSION_FOR_DIAGNOSE);
                                
	                            incrPb += Utility.incrPb(pb, ipb/2);
                            } else
                        		incrPb += Utility.incrPb(pb, ipb);
                        }
                    }
                }
                // Adds npb minus the steps counted so far, so the bar gets its full share even
                // when no unit was imported.
                Utility.incrPb(pb, npb - incrPb);
            } catch(Exception ex) {
                throw new Exception(getErrorMsg(ex));
            }
        }

			/**
			 * For each XML child table, loads the rows of this unit and copies each into a new
			 * record of the matching DB table. Each record is stamped with the new unit id and
			 * inserted, after which dbUpdateAfterInsertData runs for that table. Tables with no
			 * rows or no DB table are skipped. Errors are rethrown with the message of the table
			 * being processed, or with the exception's text if no table was reached.
			 */
			private void dbCreateDataFromXml(
					RecByMeCentrale recXmlCentrale, 
					ByMeCentraleRecord recCentrale, 
					Impianto recImpianto, 
					List<TableXml> tables
		   ) throws Exception 
				{
			if(recXmlCentrale != null && recCentrale != null && tables != null) {
				DbTableCentrale tableDb = null;
				try {
					for(TableXml xml : tables) {
						HostTable tableXml = xml.getTable();
					    tableDb = xml.getDbTableCentrale();
						if(loadXml(tableXml, recXmlCentrale) > 0 && tableDb != null) {
							for(
									HostRecord recordXml = (HostRecord)tableXml.firstRecord(1);
									recordXml != null;
									recordXml = (HostRecord)tableXml.nextRecord(1)
							   ) {
								IGenericRecord recordDb = tableDb.newRecord();
								// Copying needs every child record to accept a unit id; the assert
								// checks this only when assertions are enabled.
								assert recordDb instanceof IRecordCentrale : "Not IRecordCentrale class: " + recordDb.getClass().getName();
								RecordUtility.copyXml(recordXml, recordDb);
								((IRecordCentrale)recordDb).setIdCentraleByMe(recCentrale.getIdCentraleByMe());
								tableDb.dbInsertWithAutoKey(recordDb, recImpianto);
							}
							tableDb.dbUpdateAfterInsertData(recImpianto, recCentrale.getIdCentraleByMe());
						}
					}
				} catch(Exception ex) {
					throw new Exception(tableDb != null ? tableDb.getErrorMsg(ex) : ex.toString());
				}
			}
		}
		
		/**
		 * Restricts the XML table to rows whose idCentraleByMe equals the XML unit's id and
		 * returns how many remain. Returns 0 when either argument is null.
		 */
		protected static int loadXml(HostTable table, RecByMeCentrale recXmlCentrale) throws Exception {
			int nRecords = 0;
			if(table != null && recXmlCentrale != null) {
				table.loadSubTable(new String[] { "idCentraleByMe" }, new Object[] {new Integer(recXmlCentrale.idCentraleByMe) }); 
				nRecords = table.count(1);
			}
			return nRecords;
		}

		/**
		 * Linear search of the inherited list by XML id. Returns null when the list is empty or no
		 * record matches.
		 */
		public ByMeCentraleRecord findRecordFromXml(int  idXml) {
            ByMeCentraleRecord recCentrale = null;
            List<ByMeCentraleRecord> list = getList();
            if(!Utility.isEmpty(list))
            	for(ByMeCentraleRecord record : list)
            		if(idXml == record.getIdXml()) {
            			recCentrale = record;
            			break;
            		}
            return recCentrale;
		}
		
        private void initList() throws Exception {
            super.setList(new ArrayList<>());
        }
		
        public List<ByMeCentraleRecord> getList() {
            return (List<ByMeCentraleRecord>)super.getList();
        }

        /**
         * On the first call, the list is filled with the general exclusions followed by the
         * ByMe-specific ones. Later calls return the same list.
         */
        public static List<char[][]> getNoChars_BYME() {
            if (Utility.isEmpty(listNoCharsBYME)){
                listNoCharsBYME.add(noChars_ALL);
                listNoCharsBYME.add(noChars_BYME);
            }
            return listNoCharsBYME;
        
        }
        
        /**
         * 3M descriptions use only the general exclusions.
         */
        public static List<char[][]> getNoChars_3M() {
            if (Utility.isEmpty(listNoChars3M)){
                listNoChars3M.add(noChars_ALL);
            }
            return listNoChars3M;
        }
        
}
