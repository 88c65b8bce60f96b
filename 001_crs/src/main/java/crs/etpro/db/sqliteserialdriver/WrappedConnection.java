/*
 * Wraps a JDBC Connection so that the statements it hands out share one read-write lock per
 * connection. Each prepareStatement and prepareCall overload guesses the query type from the SQL
 * text with Utils.guessType. It then asks Utils.retrieveLock for the lock that suits that type and
 * runs the driver's prepare call through WrappedStatement.execQuery with that lock. The prepared
 * result is wrapped together with the shared lock and the guessed type. Other Connection methods
 * forward straight to the wrapped connection without touching the lock, except five that throw.
 */
package crs.etpro.db.sqliteserialdriver;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;

/**
 * Holds no state besides the delegate and the lock, so two WrappedConnection objects around the
 * same driver connection would each have their own lock and would not exclude each other.
 */
class WrappedConnection implements Connection {
    /**
     * Used by the prepare callables below, which log each SQL string at FINEST level, so the text
     * appears only when that level is enabled for this logger.
     */
    private static final Logger LOG = Logger.getLogger(WrappedConnection.class.getName());

    /**
     * The driver connection every call is forwarded to; it is set once in the constructor and
     * never reassigned in this class.
     */
    Connection m_wrappedConn;
    /**
     * One lock per wrapper, handed to every statement it creates: two statements from connection A
     * share lock A, while a statement from connection B gets lock B and is not excluded by either
     * of them.
     */
    ReadWriteLock m_rwLock;

    /**
     * c is stored as given; if it is null, the first forwarded call fails with a
     * NullPointerException.
     */
    WrappedConnection(Connection c) {
        m_wrappedConn = c;
        // ReentrantReadWriteLock lets a thread that holds the write lock also take the read lock,
        // but a thread holding only the read lock blocks itself if it then asks for the write
        // lock.
        m_rwLock = new ReentrantReadWriteLock();
    }

    @Override
    public Statement createStatement() throws SQLException {
        // No SQL exists yet, so no query type is guessed; the driver statement is created without
        // going through execQuery, and WrappedStatement receives only the shared lock.
        return new WrappedStatement(m_wrappedConn.createStatement(), m_rwLock);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        // Same flow as the no-argument form; resultSetType and resultSetConcurrency reach the
        // driver unchanged.
        return new WrappedStatement(
            m_wrappedConn.createStatement(resultSetType, resultSetConcurrency), m_rwLock);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return new WrappedStatement(
            m_wrappedConn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability),
            m_rwLock);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql) throws SQLException {
        // The type is guessed once, from the SQL text at prepare time, and is reused for every
        // later execution of the returned statement, so changing how guessType classifies a string
        // changes the locking of both the prepare and all executions.
        Utils.QueryType type = Utils.guessType(sql);
        // The driver's prepare call is handed to execQuery together with the lock retrieveLock
        // picks, rather than called directly as createStatement does.
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        // The SQL string is logged before the driver sees it, so a failing prepare
                        // still leaves its text in the FINEST log.
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        return m_wrappedConn.prepareStatement(sql);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        // The wrapper receives the shared lock and the guessed type rather than the lock
        // retrieveLock returned, so the lock choice is made again from the type at each execution.
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        // Same guess, lock and wrap steps as prepareStatement(String); only the driver call
        // differs.
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        return m_wrappedConn.prepareStatement(sql, resultSetType, resultSetConcurrency);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        return m_wrappedConn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql, final int autoGeneratedKeys) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        return m_wrappedConn.prepareStatement(sql, autoGeneratedKeys);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql, final int[] columnIndexes) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        // The columnIndexes array is handed to the driver as given, without a copy
                        // in this layer.
                        return m_wrappedConn.prepareStatement(sql, columnIndexes);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public PreparedStatement prepareStatement(final String sql, final String[] columnNames) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        PreparedStatement stmt = WrappedStatement.execQuery(
                new Callable<PreparedStatement>() {
                    @Override
                    public PreparedStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareStatement Query: " + sql);
                        return m_wrappedConn.prepareStatement(sql, columnNames);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedPreparedStatement(stmt, m_rwLock, type);
    }

    @Override
    public CallableStatement prepareCall(final String sql) throws SQLException {
        // Callable statements follow the same guess, lock and wrap steps as prepared ones, ending
        // in a WrappedCallableStatement that also gets the guessed type.
        Utils.QueryType type = Utils.guessType(sql);
        CallableStatement stmt = WrappedStatement.execQuery(
                new Callable<CallableStatement>() {
                    @Override
                    public CallableStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareCall Query: " + sql);
                        return m_wrappedConn.prepareCall(sql);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedCallableStatement(stmt, m_rwLock, type);
    }

    @Override
    public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        CallableStatement stmt = WrappedStatement.execQuery(
                new Callable<CallableStatement>() {
                    @Override
                    public CallableStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareCall Query: " + sql);
                        return m_wrappedConn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedCallableStatement(stmt, m_rwLock, type);
    }

    @Override
    public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
        Utils.QueryType type = Utils.guessType(sql);
        CallableStatement stmt = WrappedStatement.execQuery(
                new Callable<CallableStatement>() {
                    @Override
                    public CallableStatement call() throws Exception {
                        WrappedConnection.LOG.finest("prepareCall Query: " + sql);
                        return m_wrappedConn.prepareCall(sql, resultSetType, resultSetConcurrency);
                    }
                },
                Utils.retrieveLock(type, m_rwLock));
        return new WrappedCallableStatement(stmt, m_rwLock, type);
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        // nativeSQL only translates the text and executes nothing, so it is forwarded without
        // guessing a type or taking the lock.
        return m_wrappedConn.nativeSQL(sql);
    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // Transaction control, including commit and rollback below, is forwarded outside m_rwLock,
        // so it does not itself wait on statements that hold that lock.
        m_wrappedConn.setAutoCommit(autoCommit);
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        return m_wrappedConn.getAutoCommit();
    }

    @Override
    public void commit() throws SQLException {
        m_wrappedConn.commit();
    }

    @Override
    public void rollback() throws SQLException {
        m_wrappedConn.rollback();
    }

    @Override
    public void close() throws SQLException {
        // Closes only the driver connection; statements already handed out still hold their
        // reference to m_rwLock, and the lock object has nothing to release.
        m_wrappedConn.close();
    }

    @Override
    public boolean isClosed() throws SQLException {
        return m_wrappedConn.isClosed();
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        // Returned unwrapped, so queries made through the metadata object go to the driver
        // directly and do not pass through m_rwLock.
        return m_wrappedConn.getMetaData();
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        m_wrappedConn.setReadOnly(readOnly);
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        return m_wrappedConn.isReadOnly();
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        m_wrappedConn.setCatalog(catalog);
    }

    @Override
    public String getCatalog() throws SQLException {
        return m_wrappedConn.getCatalog();
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        m_wrappedConn.setTransactionIsolation(level);
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        return m_wrappedConn.getTransactionIsolation();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        return m_wrappedConn.getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException {
        m_wrappedConn.clearWarnings();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return m_wrappedConn.getTypeMap();
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        m_wrappedConn.setTypeMap(map);
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        m_wrappedConn.setHoldability(holdability);
    }

    @Override
    public int getHoldability() throws SQLException {
        return m_wrappedConn.getHoldability();
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        // Savepoints are the driver's own objects, so they can be passed back to rollback and
        // releaseSavepoint below without translation.
        return m_wrappedConn.setSavepoint();
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        return m_wrappedConn.setSavepoint(name);
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        m_wrappedConn.rollback(savepoint);
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        m_wrappedConn.releaseSavepoint(savepoint);
    }

    @Override
    public Clob createClob() throws SQLException {
        return m_wrappedConn.createClob();
    }

    @Override
    public Blob createBlob() throws SQLException {
        return m_wrappedConn.createBlob();
    }

    @Override
    public NClob createNClob() throws SQLException {
        return m_wrappedConn.createNClob();
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        return m_wrappedConn.createSQLXML();
    }

    @Override
    public boolean isValid(int timeout) throws SQLException {
        return m_wrappedConn.isValid(timeout);
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // Declared to throw SQLClientInfoException to match the interface; the driver's exception
        // passes through as is.
        m_wrappedConn.setClientInfo(name, value);
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        m_wrappedConn.setClientInfo(properties);
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        return m_wrappedConn.getClientInfo(name);
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        return m_wrappedConn.getClientInfo();
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        return m_wrappedConn.createArrayOf(typeName, elements);
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return m_wrappedConn.createStruct(typeName, attributes);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Delegated to the driver, so any object it returns is the driver's own, and statements
        // created from it do not use m_rwLock; isWrapperFor below likewise answers only for the
        // driver.
        return m_wrappedConn.unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return m_wrappedConn.isWrapperFor(iface);
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        // Throws the unchecked UnsupportedOperationException rather than SQLException, so callers
        // that catch only SQLException see it propagate; the four methods below behave the same
        // way.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getSchema() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
