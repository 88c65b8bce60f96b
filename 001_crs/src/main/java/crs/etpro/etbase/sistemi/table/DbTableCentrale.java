/*
 * Extends DbTable with the contract for tables that also exist as binary records in a centrale:
 * subclasses pack and unpack records to bytes, describe the physical table layout (index, key
 * offset and length, record size, maximum count, age, validity), and convert bytes between layout
 * versions 1 and 2. The overloads taking dbCentraleByMe choose a layout version, with the field
 * defaulting to 1. Shared helpers delete or select by centrale id through the subclass query and
 * build a Topologic lookup map.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DbTableCentrale extends DbTable {
    //
    int dbCentraleByMe = 1;
    //
    public abstract IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale);
    //
    public abstract byte[] packRecord(IGenericRecord record) throws Exception;
    public abstract byte[] packRecord(IGenericRecord record, int dbCentraleByMe) throws Exception;
    //
    public abstract IGenericRecord unpackRecord(byte[] bdati) throws Exception;
    public abstract IGenericRecord unpackRecord(byte[] bdati, int dbCentraleByMe) throws Exception;
    //
    public abstract int getPhysicalTableRecordSize();
    public abstract int getPhysicalTableRecordSize(int dbCentraleByMe);
    //
    public abstract int getPhysicalTableIndex();
    public abstract int getPhysicalTableKeyOffset();
    public abstract int getPhysicalTableKeyLength();
    public abstract int getPhysicalTableMaxRecords();
    public abstract int getPhysicalTableAge();
    public abstract int getPhysicalTableIsValid();
    //
    /**
     * Metodi utilizzati per convertire i record tra le versioni
     * del database (file xml) utilizzato dalla centrale.
     */
    public abstract byte[] unpackAndPackRecordFrom1To2(byte[] bServerRec)  throws Exception;
    //
    public abstract byte[] unpackAndPackRecordFrom2To1(byte[] bClientRec)  throws Exception;
    //
    public abstract int findVersionDbCentraleByMeFromXml(int idCentrale)  throws Exception;
    //
    public void dbDeleteByCentrale(int idCentrale) throws Exception {
        // Both helpers depend on the subclass query filtering by centrale id; selected records are
        // copies, as with any dbSelectByQuery.
        dbDeleteByQuery(getQueryByIdCentraleByMe(Integer.valueOf(idCentrale)));
    }
    //
    public List dbSelectByCentrale(int idCentrale) throws Exception {
        return dbSelectByQuery(getQueryByIdCentraleByMe(Integer.valueOf(idCentrale)));
    }
  //
    public void dbUpdateAfterInsertData(Impianto plant, int idCentrale) throws Exception {
         // NOTA: IMPLEMENTARE NEI FIGLI SE NECESSARIO
    }
    
    /**
     * Ritorna una copia in memoria della tabella Topologic,
     * indicizzata per idTopologic.
     */
	Map<Integer, Topologic> getTopologicCache() throws SQLException {
        // Reads the Topologic table through a fresh TopologicQuery on every call; nothing is kept
        // between calls.
        IGenericDao dao = new DatabaseFactory().getDao(Topologic.class);
        List<Topologic> toplogicList = dao.select(new TopologicQuery());
        // Sized to the row count; if two rows share an idTopologic, the later one replaces the
        // earlier one in the map.
        Map<Integer, Topologic> result = new HashMap<Integer, Topologic>(toplogicList.size());
        
        for (Topologic topologic : toplogicList) {
        	result.put(topologic.getIdTopologic(), topologic);
        }
        return result;
	}

    /**
     * Plain per-instance flag, only stored by the setter and read back by isCentrale3M.
     */
    private boolean centrale3M = false;
    
    public boolean isCentrale3M() {
		return centrale3M;
	}

	public void setCentrale3M(boolean centrale3m) {
		centrale3M = centrale3m;
	}

	/**
	 * Value ranges of unsigned 8-bit fields (0 to 255) and 16-bit fields (0 to 65535).
	 */
	public static final int CARDINAL8_MIN_VALUE  =  0;
    public static final int CARDINAL8_MAX_VALUE  =  255;
    public static final int CARDINAL16_MIN_VALUE =  0;
    public static final int CARDINAL16_MAX_VALUE =  65535;
}
