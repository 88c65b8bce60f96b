/*
 * Wraps a driver PreparedStatement so that its three execute methods run through
 * WrappedStatement.execQuery, using the lock that Utils.retrieveLock picks for the query type
 * guessed when the statement was prepared. The connection wrapper supplies the driver statement,
 * its connection's shared read-write lock and that type, and this class never reassigns them.
 * Parameter setters, batching and metadata calls go straight to the driver statement without the
 * lock, so only execution is gated here.
 */
package crs.etpro.db.sqliteserialdriver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.logging.Logger;

/**
 * Extends WrappedStatement, passing it the same driver statement and lock, and adds the
 * PreparedStatement methods on top.
 */
class WrappedPreparedStatement extends WrappedStatement implements PreparedStatement {
    /**
     * A separate logger name from WrappedConnection's, so execution logging at FINEST can be
     * enabled independently of the prepare-time SQL logging.
     */
    private static final Logger LOG = Logger.getLogger(WrappedPreparedStatement.class.getName());

    /**
     * The same object passed to super, kept here with its PreparedStatement type so that the
     * parameterless execute methods and the setters can be called without a cast.
     */
    PreparedStatement m_pstmt;
    /**
     * Guessed once from the SQL at prepare time and reused on every execution, so a statement
     * keeps the same lock choice however often it runs; five executeUpdate calls all pass this one
     * type to retrieveLock.
     */
    Utils.QueryType m_type;

    /**
     * Public, but the class is package-private, so the constructor is reachable only from this
     * package; no argument is checked for null.
     */
    public WrappedPreparedStatement(PreparedStatement stmt, ReadWriteLock rwLock, Utils.QueryType type) {
        super(stmt, rwLock);
        m_pstmt = stmt;
        m_type = type;
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        // execQuery is a static method of WrappedStatement, inherited and called unqualified; the
        // lock is looked up from m_type and m_rwLock on each call rather than cached.
        return execQuery(
                new Callable<ResultSet>() {
                    @Override
                    public ResultSet call() throws Exception {
                        // Logs only that a prepared query ran; the SQL text is not kept in this
                        // class, so it appears only in WrappedConnection's prepare-time log line.
                        LOG.finest("Invoking prepared query (executeQuery)");
                        return m_pstmt.executeQuery();
                    }
                },
                Utils.retrieveLock(m_type, m_rwLock));
    }

    @Override
    public int executeUpdate() throws SQLException {
        // The Callable is typed Integer so execQuery can return its result generically; the value
        // is unboxed to int on return.
        return execQuery(
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        LOG.finest("Invoking prepared query (executeUpdate)");
                        return m_pstmt.executeUpdate();
                    }
                },
                Utils.retrieveLock(m_type, m_rwLock));
    }

    @Override
    public boolean execute() throws SQLException {
        // The Boolean is unboxed the same way; per JDBC, true means the driver's execute produced
        // a result set.
        return execQuery(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        LOG.finest("Invoking prepared query (execute)");
                        return m_pstmt.execute();
                    }
                },
                Utils.retrieveLock(m_type, m_rwLock));
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        // Parameter indexes are 1-based per JDBC and are checked by the driver, not in this layer.
        m_pstmt.setNull(parameterIndex, sqlType);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        m_pstmt.setBoolean(parameterIndex, x);
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        m_pstmt.setByte(parameterIndex, x);
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        m_pstmt.setShort(parameterIndex, x);
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        m_pstmt.setInt(parameterIndex, x);
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        m_pstmt.setLong(parameterIndex, x);
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        m_pstmt.setFloat(parameterIndex, x);
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        m_pstmt.setDouble(parameterIndex, x);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        m_pstmt.setBigDecimal(parameterIndex, x);
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        m_pstmt.setString(parameterIndex, x);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        m_pstmt.setBytes(parameterIndex, x);
    }

    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        m_pstmt.setDate(parameterIndex, x);
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        m_pstmt.setTime(parameterIndex, x);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        m_pstmt.setTimestamp(parameterIndex, x);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        m_pstmt.setAsciiStream(parameterIndex, x, length);
    }

    /**
     * setUnicodeStream is deprecated in the interface; the annotation silences the warning for
     * forwarding it, and the driver decides whether it is supported.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        m_pstmt.setUnicodeStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        m_pstmt.setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void clearParameters() throws SQLException {
        // Clears only the bound values; m_type and the lock choice stay as they were, since they
        // come from the SQL text and not from the parameters.
        m_pstmt.clearParameters();
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        m_pstmt.setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        m_pstmt.setObject(parameterIndex, x);
    }

    @Override
    public void addBatch() throws SQLException {
        // Adds the current parameter set to the driver's batch without the lock; running the batch
        // goes through the executeBatch this class inherits, since it declares none of its own.
        m_pstmt.addBatch();
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        m_pstmt.setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        m_pstmt.setRef(parameterIndex, x);
    }

    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        m_pstmt.setBlob(parameterIndex, x);
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        m_pstmt.setClob(parameterIndex, x);
    }

    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        m_pstmt.setArray(parameterIndex, x);
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // Forwarded without the lock; the returned metadata object is the driver's own.
        return m_pstmt.getMetaData();
    }

    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        m_pstmt.setDate(parameterIndex, x, cal);
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        m_pstmt.setTime(parameterIndex, x, cal);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        m_pstmt.setTimestamp(parameterIndex, x, cal);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        m_pstmt.setNull(parameterIndex, sqlType, typeName);
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        m_pstmt.setURL(parameterIndex, x);
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        // Parameter metadata is forwarded the same way, outside the lock.
        return m_pstmt.getParameterMetaData();
    }

    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        m_pstmt.setRowId(parameterIndex, x);
    }

    @Override
    public void setNString(int parameterIndex, String value) throws SQLException {
        m_pstmt.setNString(parameterIndex, value);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        m_pstmt.setNCharacterStream(parameterIndex, value, length);
    }

    @Override
    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        m_pstmt.setNClob(parameterIndex, value);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        m_pstmt.setClob(parameterIndex, reader, length);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        m_pstmt.setBlob(parameterIndex, inputStream, length);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        m_pstmt.setNClob(parameterIndex, reader, length);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        m_pstmt.setSQLXML(parameterIndex, xmlObject);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        // scaleOrLength is passed through unchanged; no type conversion happens in this layer.
        m_pstmt.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        m_pstmt.setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        // This class does not read, buffer or close the stream; the driver receives it exactly as
        // given, and the long length is not narrowed.
        m_pstmt.setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        m_pstmt.setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        m_pstmt.setAsciiStream(parameterIndex, x);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        m_pstmt.setBinaryStream(parameterIndex, x);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        m_pstmt.setCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        m_pstmt.setNCharacterStream(parameterIndex, value);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        m_pstmt.setClob(parameterIndex, reader);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        m_pstmt.setBlob(parameterIndex, inputStream);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        // Like every setter here, a single forward to m_pstmt with no lock, logging or checks.
        m_pstmt.setNClob(parameterIndex, reader);
    }
}
