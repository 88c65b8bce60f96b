/*
 * Generic DAO contract over record type T and query type Q, covering CRUD, key selection and
 * explicit transaction control.
 */
package crs.etpro.db;

import java.sql.SQLException;
import java.util.List;

/**
 * Implementazione del DAO pattern
 */
public interface IGenericDao<T extends IGenericRecord, Q extends IGenericQuery> {

    List<T> select(Q query) throws SQLException;

    void insert(T record) throws SQLException;

    int insertWithAutoKey(T record) throws SQLException;

    void update(T record) throws SQLException;

    void delete(Q query) throws SQLException;

    int selectKey(Class<T> type) throws SQLException;

    void startTransaction() throws SQLException;
    
    void commit() throws SQLException;

    void rollback() throws SQLException;

    void endTransaction() throws SQLException;
    
    boolean isInTransaction() throws SQLException;
    
    /**
     * TransactionalPropertyChangeSupport calls this while isInTransaction() is true, to defer its
     * notifications.
     */
    void postAtTransactionEnd(Runnable job) throws SQLException;
}
