/*
 * Gives every concrete table the same database operations on top of the in-memory record list of
 * DbTableList. Subclasses supply a blank record, the record class and an id query; each operation
 * asks DatabaseFactory for a DAO bound to that record class. Inserts add to the loaded list and
 * deletes remove from it, while selects hand back copies made by duplicate, so editing a selected
 * record changes neither the list nor the database until it is written back. The primary key is
 * read and written by reflection, using the field name in the record class's TableKey annotation.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.IRecordIndice;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

public abstract class DbTable extends DbTableList {

    private static final boolean DEBUG_CODE = true;
    
    /**
     * Null-tolerant shortcut for clear(), which drops the loaded list and resets the cursor.
     */
    public static void clearTable(DbTable tbl) {
        if (tbl != null) {
            tbl.clear();
        }
    }
    //
    public int getMaxRecords() {
        // Returns -1 unless a subclass overrides it; CronotermostatiTable returns 8.
        return -1;
    }
    //
    public IGenericRecord newRecord() {
        return getNewRecord();
    }
    protected abstract IGenericRecord getNewRecord();
    //
    protected abstract Class getClassRecord();
    //
    protected abstract IGenericQuery getQueryById(Integer id);
    //
    private IGenericRecord myRecord = null;
    /**
     * A sample record is created once and kept in myRecord; the answer is whether that record
     * implements IRecordIndice.
     */
    public boolean gestRecordIndice() {
        if (myRecord == null) {
            myRecord = newRecord();
        }
        return (myRecord != null) ? myRecord instanceof IRecordIndice : false;
    }
    /**
     * Esegue la validazione  di un recor del db allo scopo 
     * di evitare valori che possano creare problemi nel 
     * corretto funzionamento del sistema e dell'installazione.
     */
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        // IMPLEMENTARE NEI SOTTO TABLE CHE NE HANno BISOGNO
    }
    //
    public int dbSelectKey() throws Exception {
		IGenericDao dao = new DatabaseFactory().getDao(getClassRecord());
		// The key comes from the DAO, not from the loaded list.
		return dao.selectKey(getClassRecord());
    }
    //
    public void setPrimaryKey(IGenericRecord record) throws Exception {
    	if (record != null) {
    		// Each call asks the database for a new key, then writes it through the reflected
    		// setter.
    		int key = dbSelectKey();
    		setPK(record, key);
        	LOG.finest(String.format("DbTable.setPrimaryKey()---> %s   record  %s", key, getClassRecord()));
	    }
    }
    //
    private void setPK(IGenericRecord record, int key) throws Exception {
    	if (record != null) {
    		Class c = getClassRecord();
	        TableKey tableKey = (TableKey)c.getAnnotation(TableKey.class);
	        String keyName = tableKey.name();
	        // The setter name is "set" plus the TableKey name with its first letter upper-cased,
	        // so a name "idCronotermostato" gives "setIdCronotermostato"; Locale.ENGLISH keeps the
	        // case change independent of the default locale.
	        String methodName = new String("set" + keyName.substring(0,1).toUpperCase(Locale.ENGLISH) + keyName.substring(1));
	        Method method = null;
			try {
				// An int setter is tried first, then an Integer one; invoke below boxes key so it
				// fits either.
				method = c.getMethod(methodName, int.class);
	        } catch (NoSuchMethodException ex1) {
	            try {
	            	method = c.getMethod(methodName, Integer.class);
		        } catch (Exception ex2) {
		        	throw new RuntimeException("DbTable.setPK(): The required set id method \"" + methodName + "\" isn't reachable.", ex2);
		        }
	        } catch (Exception ex) {
	        	throw new RuntimeException("DbTable.setPK(): The required set id method \"" + methodName + "\" isn't reachable.", ex);
	        }
			try {
	            method.invoke(record, key);
	        } catch (Exception ex) {
	        	throw new RuntimeException("DbTable.setPK(): Invoke error in set id method \"" + methodName + "\".", ex);
	        }
    	}
    }
    //
    private int getPK(IGenericRecord record) throws Exception {
    	int key = -1;
		if (record != null) {
			Class c = getClassRecord();
		    TableKey tableKey = (TableKey)c.getAnnotation(TableKey.class);
		    String keyName = tableKey.name();
		    // Built like the setter name in setPK, with "get" and no parameters.
		    String methodName = new String("get" + keyName.substring(0,1).toUpperCase(Locale.ENGLISH) + keyName.substring(1));
			try {
		    	Method method = c.getMethod(methodName);
		    	Object obj = method.invoke(record);
		    	// A getter result that is not an Integer, including null, gives -1, as does a null
		    	// record.
		    	key = (obj instanceof Integer) ? ((Integer)obj).intValue() : -1;
			} catch (Exception ex) {
				throw new RuntimeException("The required get id method \"" + methodName + "\" isn't reachable.", ex);
			}
	    }
    	return key;
    }
    //
    public void dbInsert(IGenericRecord record, boolean isGroupOrScenarioBaseInsertion) throws SQLException {
        IGenericDao dao = null;
        if (record == null) {
        	return;
        }
        dao = new DatabaseFactory().getDao(getClassRecord());
        dao.insert(record);
        LOG.finest(String.format("DbTable.dbInsert()---> %s", record));
        // Insertions flagged true reach the database but are kept out of the in-memory list.
        if (isGroupOrScenarioBaseInsertion) {	
    	    return;
        }
        // addListRecord ignores the record when no list has been loaded.
        addListRecord(record);
    }
    //
    public void dbInsert(IGenericRecord record) throws SQLException {
    	dbInsert(record, false);
    }
    // NOTA BENE: ASSEGNA AUTOMATICAMENTE LA CHIAVE GENERATA DAL DB AL RECORD
    public void dbInsertWithAutoKey(IGenericRecord record) throws SQLException {
        dbInsertWithAutoKey(record, null);
    }
    //
    public void dbInsertWithAutoKey(IGenericRecord record, Impianto plant) throws SQLException {
        IGenericDao dao = null;
        if (record == null) {
        	return;
        }
		dao = new DatabaseFactory().getDao(getClassRecord());
        // As the note above says, the DAO sets the generated key on the record before it is added
        // to the list.
        dao.insertWithAutoKey(record);
        LOG.finest(String.format("DbTable.dbInsertWithAutoKey()---> %s", record));    	
        addListRecord(record);
    }
    //
    public void dbUpdate(IGenericRecord record) throws SQLException {
        IGenericDao dao = null;
        if (record != null) {
			dao = new DatabaseFactory().getDao(getClassRecord());
	        // The in-memory list is not touched here.
	        dao.update(record);
        	LOG.finest(String.format("DbTable.dbUpdate()---> %s", record));
        }
    }
    //
    public void dbDelete(IGenericRecord record) throws Exception {
        if (record != null) {
        	// Deletes through the subclass id query using the reflected key, then removes the
        	// record from the list by equals, moving the cursor back if the removed record was at
        	// or before it.
        	dbDeleteById(getPK(record));
	        deleteListRecord(record);
        }
    }
    //
    public IGenericRecord dbSelectById(int id) throws Exception {
        IGenericDao dao = null;
		dao = new DatabaseFactory().getDao(getClassRecord());
        List list = dao.select(getQueryById(Integer.valueOf(id)));
        // Zero or several matches both give null, and duplicate(null) returns null as well.
        IGenericRecord record = (list.size() == 1) ? (IGenericRecord)list.get(0) : null;
    	LOG.finest(String.format("DbTable.dbSelectById(%s)---> %s", id, record));
        return duplicate(record);
    }
    //
    public List dbSelectByQuery(IGenericQuery query) throws Exception {
        IGenericDao dao = null;
		dao = new DatabaseFactory().getDao(getClassRecord());
        List list = dao.select(query);
    	LOG.finest(String.format("DbTable.dbSelectByQuery()---> %s   record  %s", list.size(), getClassRecord()));
        return duplicate(list);
    }
    //
    public List dbSelectAll() throws Exception {
        // Relies on the id query treating a null id as no filter; in CronotermostatiTable it
        // clears all filters.
        return dbSelectByQuery(getQueryById(null));
    }
    //
    public void dbDeleteById(int id) throws Exception {
        dbDeleteByQuery(getQueryById(Integer.valueOf(id)));
    }
    //
    public void dbDeleteByQuery(IGenericQuery query) throws Exception {
        IGenericDao dao = null;
		dao = new DatabaseFactory().getDao(getClassRecord());
        dao.delete(query);
        LOG.finest(String.format("DbTable.dbDeleteByQuery(%s)  record %s", query, getClassRecord()));
    }
    //
    public String getErrorMsg(Exception ex) {
        // Yields for example "[CronotermostatiTable] message", falling back to the exception's
        // toString when it has no message.
        String msg = "[" + this.getClass().getSimpleName() + "] ";
        if (ex != null) {
            msg += (ex.getMessage() != null) ? ex.getMessage() : ex.toString();
        }
        return msg;
    }
}
