package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordConfig;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

/**
 * In-memory list of records with a cursor; index -1 means no current record.
 */
public abstract class DbTableList {

    protected static Logger LOG = Logger.getLogger("etbaseLog");

    //
    // this method calls the overriding getNewRecord()...
    public abstract IGenericRecord newRecord();
    
    /**
     * trasferisce  i dati e ritorna una copia del record passato.
     */
    protected IGenericRecord duplicate(IGenericRecord record) throws Exception {
        return duplicate(record, newRecord());
    }
    //
    protected static IGenericRecord duplicate(IGenericRecord record, IGenericRecord newRecord) throws Exception {
        if (record != null) {
        	RecordUtility.copyRecord(record, newRecord);
            // With a null target, the source record itself is returned, not a copy.
            return (newRecord != null) ? newRecord : record;
        }
        return null;
    }
    //
    protected List<? extends IGenericRecord> duplicate(List<? extends IGenericRecord> list) throws Exception {
        List<IGenericRecord> newlist = new ArrayList<IGenericRecord>();
        if (list != null) {
            for (IGenericRecord record : list) {
                IGenericRecord newrecord = duplicate(record);
                newlist.add(newrecord);
            }
        }
        return newlist;
    }
    //
    private int index = -1;
    //
    private List<IGenericRecord> list = null;
    /**
     * assegna la lista passata senza effettuare copie dei dati.
     */
    public void setList(List<? extends IGenericRecord> newlist) throws Exception {
        // The list already held is let go before clear(), so setting it again keeps its records.
        if (newlist == list) {
            list = null;
        }
        clear();
        // The passed list is kept as is, so later changes through this table also change the
        // caller's list.
        list = (List<IGenericRecord>)newlist;
        setSelect(true);
        LOG.finest("DbTable.setList(List?)=" + list);
    }
    /**
     * aggiunge un record alla lista.
     */
    public void addListRecord(IGenericRecord record) {
        // Records are only added after setList; while the list is null they are ignored.
        if (record != null && list != null) {
            list.add(record);
        	LOG.finest("DbTable.addListRecord()..." + record);
        }
    }
    public void deleteListRecord(IGenericRecord record) {
        if (record != null && list != null) {
            int removed = list.indexOf(record);
            if (list.remove(record)) {
            	// The cursor moves back one when the removed record was at or before the cursor.
            	if (count() == 0) {
            		index = -1;
            	} else if (count() > 0 && index >= 0 && removed <= index) {
            		--index;
            	}
            }
        }
    }
    /**
     * ritorna la lista interna senza fare copie.
     */
    public List getList() {
        // With no list, a new empty list is returned, and adding to it has no effect here.
        return (list != null) ? list : new ArrayList<IGenericRecord>();
    }
    /**
     * ritorna una copia della lista interna.
     */
    public List getListDuplicate() throws Exception {
        return (List)duplicate(list);
    }
    //
    public void clear() {
        if (list != null) {
        	LOG.finest(this.getClass().getName() + ".CLEAR()");
            list.clear();
            list = null;
        }
        index = -1;
        setSelect(false);
    }
    //
    private boolean select = false;
    private void setSelect(boolean select) {
        this.select = select;
    }
    //
    public boolean isSelect() {
        return select;
    }
    // 
    /**
     * ritorna il primo record della lista.
     */
    public IGenericRecord first() {
        IGenericRecord record = null;
        // The cursor is set to 0 even on an empty list, so existsNext then checks index 1.
        index = 0;
        if (count() > 0) {
            record = list.get(index);
        }
        LOG.finest("DbTable.first() -> " + record);
        return record;
    }
    //
    /**
     * ritorna il prossimo(index+1) record della lista.
     */
    public IGenericRecord next() {
        IGenericRecord record = null;
        if (existsNext()) {
            record = list.get(++index);
        }
        LOG.finest("DbTable.next() -> " + record);
        return record;
    }
    //
    /**
     * ritorna il precedente(index-1) record della lista.
     */
    public IGenericRecord previous() {
        IGenericRecord record = null;
        if (existsPrevious()) {
            record = list.get(--index);
        }
        LOG.finest("DbTable.previous() -> " + record);
        return record;
    }
    //
    /**
     * ritorna l'ultimo record della lista.
     */
    public IGenericRecord last() {
        IGenericRecord record = null;
        // On an empty list the cursor is left at 0, not -1.
        index = count();
        if (index > 0) {
            record = list.get(--index);
        }
        LOG.finest("DbTable.last() -> " + record);
        return record;
    }
    //
    /**
     * ritorna il record corrente.
     */
    public IGenericRecord current() {
        return getRecord(index);
    }
    /**
     * ritorna il record richiesto se esistente, altrimenti ritorna null.
     */
    public IGenericRecord getRecord(int idx) {
        IGenericRecord record = null;
        if (exists(idx)) {
            record = list.get(idx);
        }
        LOG.finest("DbTable.getRecord(" + idx + ") -> " + record);
        return record;
    }
    /**
     * imposta il record passato come corrente.
     */
    public void setCurrentRecord(IGenericRecord record) {
        if (count() > 0) {
            int idx = list.indexOf(record);
            // A record not in the list leaves the cursor where it was.
            if (idx >= 0)
                index = idx;
        }
    }
    //
    /**
     * ritorna l'index corrente
     */
    public int getIndex() {
        return index;
    }
    
    /**
     * ritorna il numero di elementi di tipo IGenericRecord contenuti nella lista.
     */
    public int count() {
        return (list != null) ? list.size() : 0;
    }
    /**
     * verifica se esiste l'elemento successivo a quello corrente.
     */
    public boolean existsNext() {
        return exists(index + 1);
    }
    /**
     * verifica se esiste l'elemento precedente rispetto a quello corrente.
     */
    public boolean existsPrevious() {
        return exists(index - 1);
    }
    /**
     * verifica se esiste l'elemento richiesto.
     */
    public boolean exists(int idx) {
        if (idx >= 0 && idx < count())
            return true;
        return false;
    }
    //
    /**
     * verifica se esiste il record passato.
     */
    public boolean exists(IGenericRecord record) {
        if (record != null && count() > 0) {
            return list.contains(record);
        }
        return false;
    }

    /**
     * verifica se esiste almeno un record da inviare o da ricevere configurato.
     */
    public boolean isToConfig() {
        boolean toConfig = false;
        if (list != null) {
            for (IGenericRecord record : list) {
                if (record instanceof IRecordConfig) {
                    // Returns true as soon as one record needs configuring.
                    toConfig = ((IRecordConfig)record).getConfig().getToConfig();
                    if (toConfig) {
                        break;
                    }
                }
            }
        }
        return toConfig;
    }
    /**
     * ordina la lista per INDICE
     */
    public List sortByIndice(List<? extends IRecordIndice> list) {
        if (list != null) {
            // Sorts the passed list in place and returns that same list.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    int indice1 = ((IRecordIndice)o1).getIndice();
                    int indice2 = ((IRecordIndice)o2).getIndice();
                    if (indice1 < indice2) {
                        return -1;
                    } else if (indice1 > indice2) {
                        return +1;
                    } else  {
                        return 0;
                    }
                }
            });
        }
        return list;
    }
    //
    /**
     * ritorna il primo INDICE non utilizzato della lista passata (incremento: +1).
     */
    public int getIndiceFree(List<? extends IRecordIndice> list) throws Exception {
        return getIndiceFree(list, 1);
    }
    /**
     * ritorna il primo INDICE non utilizzato della lista passata (incremento: +1).
     */
    public int getIndiceFree(List<? extends IRecordIndice> list, int firstIndex) throws Exception {
        // The list is rescanned after each match until no record uses the candidate. For example,
        // with indexes {1,2,4}, starting from 1 gives 3. Cost grows with the square of the list
        // size.
        int indiceFree = firstIndex;
        try {
            if (list != null) {
                boolean bFound;
                do {
                    bFound = false;
                    for (IRecordIndice record : list) {
                        if (indiceFree == record.getIndice()) {
                            ++indiceFree;
                            bFound = true;
                            break;
                        }
                    }
                } while (bFound);
            }
        } catch (Exception ex) {
            throw new Exception("DbTableList.getIndiceFree() ERROR: " + ex.toString());
        }
        return indiceFree;
    }
    //
}
