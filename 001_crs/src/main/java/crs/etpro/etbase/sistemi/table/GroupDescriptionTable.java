/*
 * Maps group descriptions of a control unit between database rows, in-memory records and a fixed
 * 8-byte packed form, and derives related group and device addresses. Queries are built on one
 * static GroupDescriptionQuery that every call to getQuery overwrites, then passed to the DAO or
 * to the inherited select. The two static calcola methods walk the channels of a group: one yields
 * the data point addresses the group spans, the other yields one descriptive row per channel for
 * display. Packing and unpacking use a single layout whatever version is passed, and the 1-to-2
 * and 2-to-1 conversions return their input unchanged.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplGroupDescriptionDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeDataPointTypeRecord;
import crs.etpro.etbase.sistemi.record.ByMeDeviceTypeRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class GroupDescriptionTable extends DbTableCentrale implements IDbTableUI {

	private static final boolean DEBUG_CODE = true;

	public static final String MSG_SET_GROUP_INDEX = "The value of 'groupIndex' must be a cardinal.";
	public static final String MSG_SET_APPLICATION = "The value of 'application' must be a cardinal.";
	public static final String MSG_SET_GROUP_NAME_TYPE = "Field 'groupNameType' must be a value.";
	public static final String MSG_SET_GROUP_NAME_NUMBER = "Field 'groupNameNumber' must be a value.";
	public static final String MSG_SET_GROUP_NAME_ROOM = "Field 'groupNameRoom' must be a value.";
	public static final String MSG_SET_GROUP_NAME_ZONE = "Field 'groupNameZone' must be a value.";
	public static final String MSG_SET_REMOTE_FLAG = "The value of 'remoteFlag' must be a cardinal.";
	
	public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";
	
	// fields (packed record)
	private static final int RECORD_SIZE = 8;
	// index for ARM (db1)
	private static final int INDEX = 2;
	private static final int KEY_OFFSET = 0;
	private static final int KEY_LENGTH = 2;
	private static final int MAX_RECORDS = 500;
	//--------------------------------------------------------
	private static final int AGE = 0;
	private static final int IS_VALID = 1;
	//--------------------------------------------------------
	private final static Logger LOG = Logger.getLogger("etbaseLog");
	
	/**
	 * Static and shared by every instance, so the query returned by getQuery is the same object
	 * each time and is overwritten by the next getQuery call from any instance; callers must use
	 * it before building another one.
	 */
	private static GroupDescriptionQuery query = new GroupDescriptionQuery();
	
	protected int databaseVersion = 1;//se non modificato conterrà sempre il database versione 1
	
	/**
	 * The passed value is stored in databaseVersion; the no-argument constructor leaves it at 1.
	 */
	public GroupDescriptionTable(int dbCentraleByMe) {
		if(!String.valueOf(dbCentraleByMe).equals(null))
			databaseVersion = dbCentraleByMe;
	}
	//-------------------------------------------------------------------------------
	public GroupDescriptionTable() {
	}
	
	//----------------------------------------------------------------------------------
	private ImplGroupDescriptionDao getDao() throws Exception{
		// Looked up on every call from the DB factory using the entity class, then cast to the
		// group-specific DAO that offers selectByCentrale, selectFreeIndex and countGsm.
		return (ImplGroupDescriptionDao)Utils.findDBFactory().getDao(getClassRecord());
	}
	
	//-------------------------------------------------------------------------------
	@Override
	protected IGenericRecord getNewRecord() {
		return new GroupDescriptionRecord();
	}

	@Override
	protected Class getClassRecord() {
		return GroupDescription.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}
	
	/**
	 * Sets all four filters on each call, so a filter passed as null clears any value left by an
	 * earlier query rather than keeping it.
	 */
	private GroupDescriptionQuery getQuery(Integer id, Integer idCentrale, Integer groupIndex, Integer application) {
		query.setIdGroupDescription(id);
		query.setIdCentraleByMe(idCentrale);
		query.setGroupIndex(groupIndex);
		query.setApplication(application);
		return query;
	}

	@Override
	public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {
		return getQuery(null, idCentrale, null, null);
	}

	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception {
		
		// With no query the unit id becomes -1, which is handed to dbSelectByCentrale like any
		// other id.
		int idCentrale = (query != null) ? ((GroupDescriptionQuery)query).getIdCentraleByMe().intValue() : -1;
		return dbSelectByCentrale(idCentrale);
		
	}
	
	@Override
	public IGenericQuery getQueryForUI(Integer idCentrale) {
		return getQuery(null, idCentrale, null, null);
	}
	//-------------------------------------------------------------------------------
	@SuppressWarnings("unchecked")
	public List<GroupDescriptionRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		return (List<GroupDescriptionRecord>) super.dbSelectByQuery(query);
	}
	
	@SuppressWarnings("unchecked")
	public List<GroupDescriptionRecord> dbSelectByCentrale(int idCentrale) throws Exception {
		List<GroupDescription> list = getDao().selectByCentrale(idCentrale);
		LOG.finest(String.format("GroupDescriptionTable.dbSelectByCentrale(%s)--->%s",
				idCentrale, (list != null) ? list.size() : 0)); 
		return (List<GroupDescriptionRecord>) duplicate(list);
	}
	
	@SuppressWarnings("unchecked")
	public List<GroupDescriptionRecord> dbSelectByCentraleApplication(int idCentrale, int application) throws Exception {
		// The application is first folded by getApplication, so asking for 121 to 124 selects the
		// records stored under 12.
		return dbSelectByQuery(getQuery(null, idCentrale, null, getApplication(application)));
	}

	@SuppressWarnings("unchecked")
	public List<GroupDescriptionRecord> dbSelectByCentraleApplicationSortGroupIndex(int idCentrale, int application) throws Exception {
		
		// Sorting by group index is done by the DAO query; the application is folded the same way
		// as in the other selects, and the log shows the folded value.
		List<GroupDescription> list = getDao().selectByCentraleApplicationSortGroupIndex(
				idCentrale, getApplication(application));
		LOG.finest(String.format("GroupDescriptionTable.dbSelectByCentraleApplicationSortGroupIndex(%s, %s)--->%s",
				idCentrale, getApplication(application), (list != null) ? list.size() : 0)); 
		return (List<GroupDescriptionRecord>) duplicate(list);
	}
	
	@SuppressWarnings("unchecked")
	public GroupDescriptionRecord dbSelectByCentraleGroupIndexApplication(
			int idCentrale, int groupIndex, int application) throws Exception {
		List<GroupDescriptionRecord> list = dbSelectByQuery(getQuery(
				null, idCentrale, groupIndex, getApplication(application)));
		// When several rows match, only the first one returned is kept; no match or a null list
		// gives null.
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}
	
	@SuppressWarnings("unchecked")
	public GroupDescriptionRecord dbSelectByGroupIndex(int idCentrale, int groupIndex) throws Exception {
		List<GroupDescriptionRecord> list = dbSelectByQuery(getQuery(
				null, idCentrale, groupIndex, null));
		// Filters only by unit and group index, so records of every application are considered and
		// the first one wins.
		return (list.size() > 0)? list.get(0) : null;
	}

	public int dbSelectFreeIndex(int idCentrale, int groupIndex) throws Exception {
		return getDao().selectFreeIndex(idCentrale, groupIndex);
	}
	
	public int dbSelectCountGsm(int idCentraleByMe) throws Exception {
		return getDao().countGsm(idCentraleByMe);
	}

	@SuppressWarnings("unchecked")
	public void sortGruppi() {
		List<GroupDescriptionRecord> list = (List<GroupDescriptionRecord>) getList();
		if (list != null) {
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					int index1 = ((GroupDescriptionRecord)o1).getGroupIndex();
					int index2 = ((GroupDescriptionRecord)o2).getGroupIndex();
					if (index1 < index2) return -1;
					if (index1 > index2) return 1;
					return 0;
				}
			});
		}
	}
	
	// le applicazioni 121, 122, 123 e 124 vengono ricondotte all'applicazione 12
	private int getApplication(int application) {
		// Example: 123 returns 12, while 12 or 125 come back unchanged.
		if (application == 121
				|| application == 122
				|| application == 123
				|| application == 124) {
			application = 12;
		} 
		return application;
	}
	//-------------------------------------------------------------------------------------------
	
	// CALCOLA_INDIRIZZI_GRUPPO
	// Calcolo degli indirizzi di gruppo associati ad un indirizzo di linea
	public static Vector<ByMeDataPointTypeRecord> calcolaIndirizzi(FrmModulo frmModulo, GroupDescriptionRecord recGruppo) {
		ChannelDescriptionTable tblChannelDescription = null;
		ByMeChannelInfo_listDataPointTypeTable tblDPT = null;
		ByMeDataPointTypeTable tblDataPointType = null; 
		Vector<ByMeDataPointTypeRecord> vectorGruppi = new Vector<ByMeDataPointTypeRecord>();
		try {
			// verifica se esiste il gruppo principale
			if (recGruppo != null) {
				// caricamento dell'elenco delle descrizioni dei canali associati al gruppo specificato
				tblChannelDescription = new ChannelDescriptionTable();
				// caricamento della lista dei DPT associati al channel info specificato
				tblDPT = new ByMeChannelInfo_listDataPointTypeTable();
				// caricamento della lista dei datapointtype
				tblDataPointType = new ByMeDataPointTypeTable();
				// selezione di tutti i descrizioni dei canali associati al gruppo specificato
				ChannelDescriptionRecord recChannelDescription;
				ByMeChannelInfo_listDataPointType recDPT;
				ByMeDataPointTypeRecord recDataPointType;
				// Caricamento dei canali KO associati al gruppo specificato
				for (Iterator<ChannelDescriptionRecord> i = tblChannelDescription.dbSelectByGroup(recGruppo.getIdCentraleByMe(), recGruppo.getGroupIndex()).iterator(); i.hasNext(); ) {
					recChannelDescription = i.next();
					for (Iterator<ByMeChannelInfo_listDataPointType> j = tblDPT.dbSelectByChannelInfo(recChannelDescription.getChannelInfo()).iterator(); j.hasNext(); ) {
						// lettura del record DPT
						recDPT = j.next();
						recDataPointType = tblDataPointType.dbSelectByDataPoint(recDPT.getDataPointType());
						if (recDataPointType != null) {
							// al DPT nullo si interrompe la lettura dei DPT del canale
							if (recDataPointType.getDataPointType().compareTo("DPT_null")==0) break;
							if (recDataPointType.getValidGroupAddress()) {
								// imposta l'indirizzo del gruppo
								recDataPointType.setAddr(recGruppo.getAddr() - 1 + recDataPointType.getOffset().intValue());
								// determinazione della presenza dello stesso DPT
								boolean DPTfound = false;
								int size=vectorGruppi.size();
								// Linear scan over the addresses collected so far; duplicates are
								// matched on the computed address alone, not on the type.
								for (int k=0; k<size && !DPTfound;k++){
									ByMeDataPointTypeRecord recCheckDPT=vectorGruppi.elementAt(k);
									if (recCheckDPT.getAddr()==recDataPointType.getAddr())
										DPTfound=true;
								}
								// se non esiste inserire tra i gruppi
								if (!DPTfound){
									vectorGruppi.addElement(recDataPointType);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		} finally {
			// Runs on success and on error, releasing the three helper tables whether or not they
			// were created.
			DbTable.clearTable(tblChannelDescription);
			DbTable.clearTable(tblDPT);
			DbTable.clearTable(tblDataPointType);
		}
		return vectorGruppi;
	}

	// CALCOLA_INDIRIZZI_GRUPPO_DISPOSITIVI
	// Calcolo degli indirizzi di linea associati ad un indirizzo di gruppo
	public static Vector<Vector> calcolaIndirizziDispositivi(FrmModulo frmModulo, GroupDescriptionRecord recGruppo) {
		Vector<Vector> result = new Vector<Vector>();
		ChannelDescriptionTable tblChannelDescription = null;
		try {
			// caricamento dell'elenco delle descrizioni dei canali associati al gruppo specificato
			tblChannelDescription = new ChannelDescriptionTable();
			// caricamento della lista delle schede dispositivo
			DeviceDescriptionTable tblDeviceDescription = new DeviceDescriptionTable();
			// caricamento della tabella delle descrizioni dei tipi dei dispositivi
			ByMeDeviceTypeTable tblDeviceType = new ByMeDeviceTypeTable();
			ICatalogItemDao catalogDao = (ICatalogItemDao)Utils.findDBFactory().getDao(CatalogItem.class);
			
			ChannelDescriptionRecord recChannelDescription;
			DeviceDescriptionRecord recDeviceDescription = null;
			ByMeDeviceTypeRecord recByMeDeviceType = null;
			String description  = "";
			String code = "";
			// Caricamento dell'elenco dei dispositivi
			for (Iterator<ChannelDescriptionRecord> i = tblChannelDescription.dbSelectByGroup(recGruppo.getIdCentraleByMe(), recGruppo.getGroupIndex()).iterator(); i.hasNext(); ) {
				// lettura del record del canale
				recChannelDescription = i.next();
				Vector deviceInfo = new Vector();
								
				boolean deviceChanged = false;
				// The device is read again only when the physical address differs from the
				// previous channel's, or when no device was found before.
				if (recDeviceDescription == null || 
					recDeviceDescription != null && !Utility.isEqual(recDeviceDescription.getPhysicalAddress(), 
						recChannelDescription.getPhysicalAddress())) {
					// lettura del record del dispositivo
					recDeviceDescription = tblDeviceDescription.dbSelectDevice(recChannelDescription.getIdCentraleByMe(), recChannelDescription.getPhysicalAddress());
					deviceChanged = true;
				}
				
				if (recDeviceDescription != null) {
					// Only the first channel of a run on the same device carries the path; the
					// following ones get an empty string so the path shows once per device.
					deviceInfo.add((deviceChanged) ? getTopologicPath(recDeviceDescription.getIdTopologic().intValue()) : "");
					deviceInfo.add(new Integer(recChannelDescription.getPhysicalAddress().intValue()));
					
					if (deviceChanged) {
						description  = "";
						code = "";
						// Scans the catalog items for the device type and version and keeps the
						// one whose id matches the device's catalog item; with no match both texts
						// stay empty.
						for (Iterator<CatalogItem> listItemCat = catalogDao.select(
								recDeviceDescription.getDeviceType(), recDeviceDescription.getVersion()).iterator(); listItemCat.hasNext(); ) {
							CatalogItem item = listItemCat.next();
							if (item.getIdCatalogItem().equals(recDeviceDescription.getIdCatalogItem())) {
								code = "(" + item.getCode() + ")";
								description = CoreUtils.localizedShortDescription(item);
								break;
							}
						}
					}
						
					// On channels of an unchanged device this reuses the description and code
					// computed for the first channel of the run.
					deviceInfo.add(description + code);
					
					deviceInfo.add(String.valueOf(recChannelDescription.getFunctionalBlockIndex()));	//aggiunta del function block index
					// determinazione della descrizione del dispositivo mediante il riferimento con il tipo del dispositivo
					if (recByMeDeviceType == null || 
						recByMeDeviceType != null && !Utility.isEqual(recDeviceDescription.getDeviceType(),
							recByMeDeviceType.getDeviceType())) {
						// Reuses the previous device type record when the type is unchanged; a
						// missing type leaves the last two columns absent from the row.
						recByMeDeviceType = tblDeviceType.dbSelectById(recDeviceDescription.getDeviceType());
					}
					// aggiunta della descrizione del dispositivo
					if (recByMeDeviceType != null) {
						deviceInfo.add(recByMeDeviceType.getDescrizioneDispositivoFB(recChannelDescription.getFunctionalBlockIndex().intValue()));
						// aggiunta della denominazione commerciale dell'articolo
						deviceInfo.add(recByMeDeviceType.getDenominazioneCommercialeArticolo());
					}
				}
				result.addElement(deviceInfo);
			} 
		} catch (Exception ex) {
			// Any failure, including a null group, is shown to the user and the rows built so far
			// are returned.
			HostMsg.showError(ex);
		} finally {
			DbTable.clearTable(tblChannelDescription);
		}
		return result;
	}

	
	/**
	 * Builds the path from the node up to the root by prepending " - " and each name: a node
	 * "Kitchen" whose parent is "Floor1" gives " - Floor1 - Kitchen". The current plant name and
	 * its customer's surname and name, joined without a space and put in parentheses, are then
	 * prefixed. An id of zero or less gives just the plant prefix; an unknown id gives the prefix
	 * followed by a not-found message.
	 */
	private static String getTopologicPath(int idTopologic) throws Exception {

		String path = "";
		Topologic topologic = null;
		
		if( idTopologic > 0 ){
			TopologicQuery topologicQuery = new TopologicQuery();
			topologicQuery.setIdTopologic(idTopologic);
			List<Topologic> result = (List<Topologic>)Utils.findDBFactory().getDao(Topologic.class).select(topologicQuery);
			if(Utility.isEmpty(result)) {
				path = "Not found Topologic by idTopologic == " + idTopologic; 
			} else {
				topologic = result.get(0);
			}
		}
		
		while(topologic!=null) {
			path = " - " + topologic.getName() + path;
			topologic = topologic.parent();
		} 
		
		Impianto plant = CoreUtils.getCurrentPlant();
		path = plant.getName() + " (" + plant.getCustomer().getSurname() + plant.getCustomer().getName() + ")" + path; 
		return path;
		
	}
	
	
	// gestione della versione dei dati
	// ---------------------------------------------------------------------------------------
	
	@Override
	public byte[] packRecord(IGenericRecord record) throws Exception {
		return packRecordDb1(record);
	}

	@Override
	public IGenericRecord unpackRecord(byte[] packed) throws Exception {
		return unpackRecordDb1(packed);
	}

	//---------------------------------------------------------------------------------------
	
	public byte[] packRecordDb1(IGenericRecord record) throws Exception {
		// Layout: bytes 0-1 group index as a 16-bit cardinal (also the record key, see KEY_OFFSET
		// and KEY_LENGTH), byte 2 application, bytes 3-6 the name type, number, room and zone,
		// byte 7 the remote flag.
		byte[] packed = new byte[RECORD_SIZE];
		packed = ARMBinary.setCardinal16(packed, ((GroupDescriptionRecord) record).getGroupIndex(), 0);
		packed = ARMBinary.setCardinal8(packed, ((GroupDescriptionRecord) record).getApplication(), 2);
		packed = ARMBinary.setCardinal8(packed, ((GroupDescriptionRecord) record).getGroupNameType(), 3);
		packed = ARMBinary.setCardinal8(packed, ((GroupDescriptionRecord) record).getGroupNameNumber(), 4);
		packed = ARMBinary.setCardinal8(packed, ((GroupDescriptionRecord) record).getGroupNameRoom(), 5);
		packed = ARMBinary.setCardinal8(packed, ((GroupDescriptionRecord) record).getGroupNameZone(), 6);
		// Only the lowest bit of the remote flag is stored, so any odd value packs as 1 and any
		// even value as 0.
		packed = ARMBinary.setCardinal8(packed, (((GroupDescriptionRecord) record)).getRemoteFlag().intValue() & 1, 7);
		return packed;
	}
	
	@Override
	public byte[] packRecord(IGenericRecord record, int version) throws Exception {
		// The version is ignored; every version uses the same 8-byte layout.
		return packRecordDb1(record);
	}
	
	//---------------------------------------------------------------------------------------

	public IGenericRecord unpackRecordDb1(byte[] packed) throws Exception {
		GroupDescriptionRecord record = new GroupDescriptionRecord();
		// The length is checked before any field is read, so a wrong-size buffer fails with
		// MSG_INVALID_PACKED_RECORD instead of decoding partial data.
		if (packed.length != RECORD_SIZE) {
			throw new Exception(MSG_INVALID_PACKED_RECORD);
		}
		record.setGroupIndex(ARMBinary.getCardinal16(packed, 0));
		record.setApplication(ARMBinary.getCardinal8(packed, 2));
		record.setGroupNameType(ARMBinary.getCardinal8(packed, 3));
		record.setGroupNameNumber(ARMBinary.getCardinal8(packed, 4));
		record.setGroupNameRoom(ARMBinary.getCardinal8(packed, 5));
		record.setGroupNameZone(ARMBinary.getCardinal8(packed, 6));
		record.setRemoteFlag(ARMBinary.getCardinal8(packed, 7));
		return record;
	}
	
	@Override
	public IGenericRecord unpackRecord(byte[] packed, int version) throws Exception {
		// The version is ignored, matching packRecord.
		return unpackRecordDb1(packed);
	}
	
	//---------------------------------------------------------------------------------------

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

	//---------------------------------------PARAMETRI DINAMICI POLIVALENZA DATABASE----------------------------------------------//

	@Override
	public int getPhysicalTableRecordSize(int idCentrale) {
		// Stores the argument in databaseVersion as a side effect; the returned size is the fixed
		// RECORD_SIZE whatever value is passed.
		databaseVersion = idCentrale;
		return getPhysicalTableRecordSize();
	}

	@Override
	public byte[] unpackAndPackRecordFrom1To2(byte[] packed1) throws Exception {
		// Both versions share one layout, so the bytes pass through unchanged; the same holds for
		// the reverse conversion.
		return packed1;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1(byte[] packed2) throws Exception {
		return packed2;
	}
	
	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception {
		// A new DBMSCentrale is created on each call and the choice of version is delegated
		// entirely to it.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);
	}

}
