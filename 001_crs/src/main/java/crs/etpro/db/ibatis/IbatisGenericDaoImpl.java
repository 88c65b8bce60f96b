/*
 * A generic DAO that turns record and query classes into iBATIS statement ids, such as
 * "AudioZone.selectByQuery", and runs them through one shared ISqlMapClient. Only one instance
 * exists; getInstance creates it and also replaces its mapper on every call. Transactions nest per
 * thread, and only the outermost start, commit and end reach the mapper. Jobs queued with
 * postAtTransactionEnd run after the outermost end if that transaction was committed; otherwise
 * they are dropped. Setting the system property etpro.persistence.disabled to true skips the
 * mapper's transaction calls, while the nesting is still counted.
 */
package crs.etpro.db.ibatis;

import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.util.BeanUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class IbatisGenericDaoImpl<T extends IGenericRecord, Q extends IGenericQuery> implements IGenericDao<T, Q> {
	
  /**
   * Timing thresholds: selects taking 100 ms or more are logged at WARNING, and so are
   * after-transaction jobs taking 300 ms or more; faster ones are logged at FINEST.
   */
  private static final Logger SQL_LOG_TIME = Logger.getLogger("crs.etpro.db.ibatis.Select.TimeReport");
  private static final Logger EVENT_TIME_LOG = Logger.getLogger("crs.etpro.db.ibatis.EventJob.TimeReport");
  	
  private static final Logger LOG = Logger.getLogger("crs.etpro.db.transactions");	
	
  private ISqlMapClient m_sqlmap;

  /**
   * Per-thread commit state of the outermost transaction, kept alongside the nesting count.
   */
  private static final ThreadLocal<Boolean> m_committed = new ThreadLocal<Boolean>() {
		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};

  /**
   * Read once at class load. Boolean.valueOf is true only for "true" in any letter case, so every
   * other value, or an absent property, leaves transactions enabled.
   */
  private static boolean DISABLE_TRANSACTIONS;
  static {
    String transDisabled = System.getProperty("etpro.persistence.disabled");
    if (transDisabled == null) DISABLE_TRANSACTIONS = false;
    else DISABLE_TRANSACTIONS = Boolean.valueOf(transDisabled);
    }

  /**
   * Per-thread nesting depth, starting at 0; startTransaction raises it and endTransaction lowers
   * it.
   */
  private static final ThreadLocal<Integer> m_transactions = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};

  /**
   * Unlike the nesting count, this job list belongs to the instance and not to a thread. Because
   * the instance is shared, the list is run or emptied by whichever thread's outermost transaction
   * ends next.
   */
  private List<Runnable> m_jobs = new ArrayList<Runnable>();
  private static IbatisGenericDaoImpl s_instance = null;

  /**  Factory Method */
  public static synchronized IbatisGenericDaoImpl getInstance(ISqlMapClient sqlmap) {
    // The instance is created lazily, and every call, including later ones, swaps in the given
    // mapper.
    if (s_instance == null) {
      s_instance = new IbatisGenericDaoImpl();
    }
    s_instance.setSqlMap(sqlmap);
    return s_instance;
  }
	
  private IbatisGenericDaoImpl() {
  }
	
  public void setSqlMap(ISqlMapClient sqlmap) {
		m_sqlmap = sqlmap;
	}
	
	@SuppressWarnings("unchecked")
	public List<T> select(Q query) throws SQLException {
          long startTime = System.currentTimeMillis();
	  // The query class name minus "Query" gives the statement id, for example AudioZoneQuery
	  // becomes "AudioZone.selectByQuery".
	  String name = IBatisUtils.getIGenericQueryClassName(query.getClass());
	  String id = name + ".selectByQuery";
	  List<T> list = select(query, id);
          long totalTime = System.currentTimeMillis() - startTime;
          SQL_LOG_TIME.log(totalTime<100 ? Level.FINEST : Level.WARNING, ";\t" + id + ";\t" + totalTime);
	  return list;
	}

	public void insert(T toInsert) throws SQLException {
          insert(toInsert.getClass(), toInsert);
        }

        public int insertWithAutoKey(T toInsert) throws SQLException {
          String name = IBatisUtils.getIGenericRecordClassName(toInsert.getClass());
          return insertWithAutoKey(toInsert, name + ".insert");
        }


        public void update(T toUpdate) throws SQLException {
          String name = IBatisUtils.getIGenericRecordClassName(toUpdate.getClass());
          update(toUpdate, name + ".update");
        }


	public void delete(Q query) throws SQLException {
	  String name = IBatisUtils.getIGenericQueryClassName(query.getClass());
	  delete(query, name + ".deleteByQuery");
	}


        @SuppressWarnings("unchecked")
	public int selectKey(Class<T> c) throws SQLException {
	  String name = IBatisUtils.getIGenericRecordClassName(c);
	  return selectKey(c, name + ".selectKey");
	}

        /** Start new Transaction */
        public synchronized void startTransaction() throws SQLException {
            // Only level 0 opens a real transaction and clears the committed flag; deeper calls
            // just raise the count. For example, two nested starts give levels 1 and 2 with a
            // single call to the mapper.
            int num = m_transactions.get();
            if (num == 0 && ! DISABLE_TRANSACTIONS ) {
                m_sqlmap.startTransaction();
                m_committed.set(Boolean.FALSE);
                LOG.fine("Opened by thread "+Thread.currentThread());
            }
            m_transactions.set(num + 1);
            LOG.finer(" + startTransaction by thread "+Thread.currentThread()+" Nesting level : "+(num + 1));
        }
        
        
        public synchronized void commit() throws SQLException {
            int num = m_transactions.get();
            
            // Committing with no active level throws. Commits at inner levels (count above 1) do
            // nothing, so only the outermost commit reaches the database and marks the thread as
            // committed.
            if (num <= 0) {
                throw new RuntimeException("A transaction MUST be active to commit");
            }
            if (num == 1 && !DISABLE_TRANSACTIONS) {
                m_sqlmap.commitTransaction();
                m_committed.set(Boolean.TRUE);
                LOG.fine("Commited by thread "+Thread.currentThread());
            }
        }

        /** Rollback */
        public void rollback() throws SQLException {
        }
        
        /** End Transaction */
        public synchronized void endTransaction() throws SQLException {
	int num = m_transactions.get();
            
            // The count drops first, and the real transaction ends only when it reaches 0. At that
            // point the queued jobs run if the transaction was committed, or are discarded if not,
            // and the flag is reset.
            num--;
            m_transactions.set(num);
            
            if (num == 0 && ! DISABLE_TRANSACTIONS ) {
                m_sqlmap.endTransaction();
                LOG.fine("Ended by thread "+Thread.currentThread());
                // DB changes are now persistent
                if (m_committed.get()) {
                    executeAfterTransaction();
                }
                else {
                    clearTransactionJobs();
                }
                m_committed.set(Boolean.FALSE);
            }
            LOG.finer(" - endTransaction by thread "+Thread.currentThread()+" Nesting level : "+num);
        }

        public boolean isInTransaction() {
            return m_transactions.get() > 0;
        }

        private void executeAfterTransaction() {
            // The list is copied and cleared before the jobs run. Jobs that queue new jobs
            // therefore do not change the list being iterated, and those new jobs wait for the
            // next outermost end.
            List<Runnable> jobsCopy = new ArrayList<Runnable>(m_jobs);
            clearTransactionJobs();
            execute(jobsCopy);
        }

        private void execute(List<Runnable> jobs) {
            LOG.log(Level.FINER, "executeAfter will run {0} jobs", jobs.size());
            for (Runnable r : jobs) {
                    long startTime = System.currentTimeMillis();
                LOG.log(Level.FINEST, "executeAfter executing job {0}", r);
		// Jobs run in queue order on the thread that ended the transaction.
		r.run();
                long totalTime = (System.currentTimeMillis() - startTime);
                EVENT_TIME_LOG.log(totalTime<300? 
                        Level.FINEST : Level.WARNING, ";\t{0};\t{1}", 
                        new Object[] {r.toString(), System.currentTimeMillis() - startTime});
            }
        }

        private void clearTransactionJobs() {
            m_jobs.clear();
        }

        public void postAtTransactionEnd(Runnable job) {
            LOG.finer("Queued job to execute on transaction end "+job);
            m_jobs.add(job);
        }

	public List<T> select(Class c, Q query) throws SQLException {
	  String name = IBatisUtils.getIGenericRecordClassName(c);
	  return select(query, name + ".selectByQuery");
	}
	
	public void insert(Class c, T toInsert) throws SQLException {
	  String name = IBatisUtils.getIGenericRecordClassName(c);
	  insert(toInsert, name + ".insert");
	}

        public int insertWithAutoKey(Class c, T toInsert) throws SQLException {
	  String name = IBatisUtils.getIGenericRecordClassName(c);
	  return insertWithAutoKey(toInsert, name + ".insert");
	}

        public void update(Class c, T toUpdate) throws SQLException {
          String name = IBatisUtils.getIGenericRecordClassName(c);
          update(toUpdate, name + ".update");
        }

	
	public <Q extends IGenericQuery> void delete(Class c, Q query) throws SQLException {
	  String name = IBatisUtils.getIGenericRecordClassName(c);
	  delete(query, name + ".deleteByQuery");
	}



	@SuppressWarnings("unchecked")
	public List<T> select(Q query, String xmlOpName) throws SQLException {
	  return m_sqlmap.queryForList(xmlOpName, query);
        }

	public synchronized <C extends IGenericRecord,T extends IGenericRecord> void insert(T toInsert, String xmlOpName) throws SQLException{
	  m_sqlmap.insert(xmlOpName, toInsert);
        }


        public synchronized int insertWithAutoKey(T toInsert, String xmlOpName) throws SQLException {
	  // Wraps the insert in its own nesting level. Inside an outer transaction this only adds a
	  // level, so the real commit happens with the outer transaction. Calling endTransaction in
	  // finally keeps the count balanced when the insert throws.
	  int newKey = -1;
          try {
            startTransaction();
            newKey = insertWithAutoKeyNoTransaction(toInsert, xmlOpName);
	    commit();
          } finally {
            endTransaction();
	  }
          return newKey;
        }

	private int getLastInsertId() throws SQLException {
	  Object o = m_sqlmap.queryForObject("Last.Insert.Index");
	  return DatabaseUtils.selectKey(o);
        }
	
        @SuppressWarnings("unchecked")
	private int insertWithAutoKeyNoTransaction(T toInsert, String xmlOpName) throws SQLException {
          try {
	    // Clears the key so the database assigns one, then reads it back with the
	    // Last.Insert.Index statement and stores it on the record.
	    BeanUtils.setKey(toInsert, null);
            insert(toInsert.getClass(), toInsert);
            int newKey = getLastInsertId();
 	    BeanUtils.setKey(toInsert, newKey);
	    return newKey;
          } catch (SQLException e) {
            // Any SQLException on this path falls back to fetching a key with the class's
            // selectKey statement and inserting with that key already set. An exception thrown by
            // the fallback propagates to the caller.
            return insertWithAutoKeyNoTransaction_slow(toInsert, xmlOpName);
          } 
        }

        @SuppressWarnings("unchecked")
	private int insertWithAutoKeyNoTransaction_slow(T toInsert, String xmlOpName) throws SQLException {
	  Class c = toInsert.getClass();
	  int newKey = selectKey(c);
	  BeanUtils.setKey(toInsert, newKey);
          insert(toInsert);
          return newKey; 
        }

        public void update(T toUpdate, String xmlOpName) throws SQLException {
          m_sqlmap.update(xmlOpName, toUpdate);
        }

	public <Q extends IGenericQuery> void delete(Q query, String xmlOpName) throws SQLException {
	  m_sqlmap.delete(xmlOpName, query);
	}

	@SuppressWarnings("unchecked")
	public int selectKey(Class<T> c, String xmlOpName) throws SQLException {
	  // The single result of the key statement is passed to DatabaseUtils.selectKey to obtain the
	  // int key.
	  Object o = m_sqlmap.queryForObject(xmlOpName);
	  return DatabaseUtils.selectKey(o);
	}

}
