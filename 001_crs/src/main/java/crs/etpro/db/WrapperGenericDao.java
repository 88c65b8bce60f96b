/*
 * Adapts an untyped IGenericDao to the typed IGenericDao<T,Q> by passing each call straight to the
 * wrapped DAO, with no checks or extra logic.
 */
package crs.etpro.db;

import java.sql.SQLException;
import java.util.List;

public class WrapperGenericDao<T extends IGenericRecord, Q extends IGenericQuery> implements IGenericDao<T,Q> {
    /**
     * Raw type, so the compiler does not check that the wrapped DAO's records and queries match T
     * and Q; select returns whatever list the wrapped DAO gives.
     */
    private IGenericDao genericDao;
    public WrapperGenericDao(IGenericDao dao) {
        genericDao=dao;
    }
    public List<T> select(Q query) throws SQLException {
        return genericDao.select(query);
    }

    public void insert(T toInsert) throws SQLException {
        genericDao.insert(toInsert);
    }

    public int insertWithAutoKey(T toInsert) throws SQLException {
        return genericDao.insertWithAutoKey(toInsert);
    }

    public void update(T toUpdate) throws SQLException {
        genericDao.update(toUpdate);
    }

    public void delete(Q query) throws SQLException {
        genericDao.delete(query);
    }

    public int selectKey(Class<T> type) throws SQLException {
        return genericDao.selectKey(type);
    }

    /**
     * All transaction calls go to the wrapped DAO, so wrappers around the same DAO share whatever
     * transaction it keeps.
     */
    public void startTransaction() throws SQLException {
        genericDao.startTransaction();
    }

    public boolean isInTransaction() throws SQLException {
        return genericDao.isInTransaction();
    }

    public void postAtTransactionEnd(Runnable job) throws SQLException {
        genericDao.postAtTransactionEnd(job);
    }

    public void commit() throws SQLException {
        genericDao.commit();
    }

    public void rollback() throws SQLException {
        genericDao.rollback();
    }

    public void endTransaction() throws SQLException {
        genericDao.endTransaction();
    }

}
