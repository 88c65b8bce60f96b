/*
 * Gives a CallableStatement that shares its statement, lock and query type with
 * WrappedPreparedStatement and adds the callable-only methods by plain delegation. Each method
 * here calls the same-named method of m_cstmt with its arguments unchanged, returns its result as
 * it is and lets any SQLException pass up; none of them touches rwLock or the query type. The
 * usual JDBC order applies: register out parameters and bind inputs, run one of the inherited
 * execute methods, then read the out parameters, asking wasNull right after the getter it refers
 * to.
 */
package crs.etpro.db.sqliteserialdriver;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Callable statement wrapper: the execute methods run under the lock of WrappedPreparedStatement,
 * every CallableStatement method is forwarded to the wrapped statement without locking.
 */
class WrappedCallableStatement extends WrappedPreparedStatement implements CallableStatement {

    /**
     * The same object passed to the superclass, kept with its CallableStatement type.
     */
    CallableStatement m_cstmt;

    /**
     * Every forwarded call below dereferences m_cstmt, so a null stmt would throw a
     * NullPointerException at the first of them. The same object also goes to the superclass, so
     * inherited and forwarded calls act on one driver statement.
     */
    public WrappedCallableStatement(CallableStatement stmt, ReadWriteLock rwLock, Utils.QueryType type) {
        super(stmt, rwLock, type);
        // Stored with its CallableStatement type so the getters, setters and registerOutParameter
        // calls below reach it without a cast. If m_cstmt were later reassigned, these calls and
        // the inherited ones would address different statements.
        m_cstmt = stmt;
    }

    /**
     * Each getter pair takes either the parameter name (String) or its 1-based position (int), as
     * JDBC defines. This wrapper maps neither, so a name or position the driver does not know
     * fails with the driver's own SQLException.
     */
    @Override
    public Array getArray(String p0) throws SQLException {
        return m_cstmt.getArray(p0);
    }

    @Override
    public Array getArray(int p0) throws SQLException {
        return m_cstmt.getArray(p0);
    }

    @Override
    public BigDecimal getBigDecimal(String p0) throws SQLException {
        return m_cstmt.getBigDecimal(p0);
    }

    /**
     * Still overridden because CallableStatement declares it. p1 is the number of digits kept to
     * the right of the decimal point, for example 2 for a value read as 12.34; the rounding is
     * left to the driver.
     */
    @Override
    @Deprecated
    public BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
        return m_cstmt.getBigDecimal(p0, p1);
    }

    @Override
    public BigDecimal getBigDecimal(int p0) throws SQLException {
        return m_cstmt.getBigDecimal(p0);
    }

    @Override
    public Blob getBlob(String p0) throws SQLException {
        return m_cstmt.getBlob(p0);
    }

    @Override
    public Blob getBlob(int p0) throws SQLException {
        return m_cstmt.getBlob(p0);
    }

    @Override
    public boolean getBoolean(String p0) throws SQLException {
        return m_cstmt.getBoolean(p0);
    }

    /**
     * For SQL NULL the primitive getters return the JDBC default, false or 0. For example,
     * getInt(2) on a NULL out parameter gives 0, and only a wasNull call made right after it tells
     * that apart from a stored 0.
     */
    @Override
    public boolean getBoolean(int p0) throws SQLException {
        return m_cstmt.getBoolean(p0);
    }

    @Override
    public byte getByte(String p0) throws SQLException {
        return m_cstmt.getByte(p0);
    }

    @Override
    public byte getByte(int p0) throws SQLException {
        return m_cstmt.getByte(p0);
    }

    @Override
    public byte[] getBytes(String p0) throws SQLException {
        return m_cstmt.getBytes(p0);
    }

    @Override
    public byte[] getBytes(int p0) throws SQLException {
        return m_cstmt.getBytes(p0);
    }

    /**
     * The Reader, Blob and Clob objects are handed back from the driver without a wrapper, so
     * reading them later involves no call through this class and none of its locking.
     */
    @Override
    public Reader getCharacterStream(String p0) throws SQLException {
        return m_cstmt.getCharacterStream(p0);
    }

    @Override
    public Reader getCharacterStream(int p0) throws SQLException {
        return m_cstmt.getCharacterStream(p0);
    }

    @Override
    public Clob getClob(String p0) throws SQLException {
        return m_cstmt.getClob(p0);
    }

    @Override
    public Clob getClob(int p0) throws SQLException {
        return m_cstmt.getClob(p0);
    }

    /**
     * The Calendar overloads let the driver build the value in the calendar's time zone instead of
     * the JVM default; the one-argument overloads use the default zone.
     */
    @Override
    public Date getDate(String p0, Calendar p1) throws SQLException {
        return m_cstmt.getDate(p0, p1);
    }

    @Override
    public Date getDate(String p0) throws SQLException {
        return m_cstmt.getDate(p0);
    }

    @Override
    public Date getDate(int p0, Calendar p1) throws SQLException {
        return m_cstmt.getDate(p0, p1);
    }

    @Override
    public Date getDate(int p0) throws SQLException {
        return m_cstmt.getDate(p0);
    }

    @Override
    public double getDouble(String p0) throws SQLException {
        return m_cstmt.getDouble(p0);
    }

    @Override
    public double getDouble(int p0) throws SQLException {
        return m_cstmt.getDouble(p0);
    }

    @Override
    public float getFloat(String p0) throws SQLException {
        return m_cstmt.getFloat(p0);
    }

    @Override
    public float getFloat(int p0) throws SQLException {
        return m_cstmt.getFloat(p0);
    }

    @Override
    public int getInt(String p0) throws SQLException {
        return m_cstmt.getInt(p0);
    }

    @Override
    public int getInt(int p0) throws SQLException {
        return m_cstmt.getInt(p0);
    }

    @Override
    public long getLong(String p0) throws SQLException {
        return m_cstmt.getLong(p0);
    }

    @Override
    public long getLong(int p0) throws SQLException {
        return m_cstmt.getLong(p0);
    }

    /**
     * The N variants read national character data (NCHAR, NVARCHAR, NCLOB). They differ from the
     * plain variants only in the type the driver is asked for.
     */
    @Override
    public Reader getNCharacterStream(String p0) throws SQLException {
        return m_cstmt.getNCharacterStream(p0);
    }

    @Override
    public Reader getNCharacterStream(int p0) throws SQLException {
        return m_cstmt.getNCharacterStream(p0);
    }

    @Override
    public NClob getNClob(String p0) throws SQLException {
        return m_cstmt.getNClob(p0);
    }

    @Override
    public NClob getNClob(int p0) throws SQLException {
        return m_cstmt.getNClob(p0);
    }

    @Override
    public String getNString(String p0) throws SQLException {
        return m_cstmt.getNString(p0);
    }

    @Override
    public String getNString(int p0) throws SQLException {
        return m_cstmt.getNString(p0);
    }

    /**
     * The Class overloads ask the driver to convert the value to T, for example Integer.class for
     * an INTEGER out parameter. The Map overloads map SQL user-defined type names to Java classes
     * for that one read.
     */
    @Override
    public <T> T getObject(String p0, Class<T> p1) throws SQLException {
        return m_cstmt.getObject(p0, p1);
    }

    @Override
    public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException {
        return m_cstmt.getObject(p0, p1);
    }

    @Override
    public Object getObject(String p0) throws SQLException {
        return m_cstmt.getObject(p0);
    }

    @Override
    public <T> T getObject(int p0, Class<T> p1) throws SQLException {
        return m_cstmt.getObject(p0, p1);
    }

    @Override
    public Object getObject(int p0, Map<String, Class<?>> p1) throws SQLException {
        return m_cstmt.getObject(p0, p1);
    }

    @Override
    public Object getObject(int p0) throws SQLException {
        return m_cstmt.getObject(p0);
    }

    @Override
    public Ref getRef(String p0) throws SQLException {
        return m_cstmt.getRef(p0);
    }

    @Override
    public Ref getRef(int p0) throws SQLException {
        return m_cstmt.getRef(p0);
    }

    @Override
    public RowId getRowId(String p0) throws SQLException {
        return m_cstmt.getRowId(p0);
    }

    @Override
    public RowId getRowId(int p0) throws SQLException {
        return m_cstmt.getRowId(p0);
    }

    @Override
    public SQLXML getSQLXML(String p0) throws SQLException {
        return m_cstmt.getSQLXML(p0);
    }

    @Override
    public SQLXML getSQLXML(int p0) throws SQLException {
        return m_cstmt.getSQLXML(p0);
    }

    @Override
    public short getShort(String p0) throws SQLException {
        return m_cstmt.getShort(p0);
    }

    @Override
    public short getShort(int p0) throws SQLException {
        return m_cstmt.getShort(p0);
    }

    /**
     * getString returns null for SQL NULL, unlike the primitive getters, so no wasNull check is
     * needed to detect it.
     */
    @Override
    public String getString(String p0) throws SQLException {
        return m_cstmt.getString(p0);
    }

    @Override
    public String getString(int p0) throws SQLException {
        return m_cstmt.getString(p0);
    }

    @Override
    public Time getTime(String p0, Calendar p1) throws SQLException {
        return m_cstmt.getTime(p0, p1);
    }

    @Override
    public Time getTime(String p0) throws SQLException {
        return m_cstmt.getTime(p0);
    }

    @Override
    public Time getTime(int p0, Calendar p1) throws SQLException {
        return m_cstmt.getTime(p0, p1);
    }

    @Override
    public Time getTime(int p0) throws SQLException {
        return m_cstmt.getTime(p0);
    }

    @Override
    public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException {
        return m_cstmt.getTimestamp(p0, p1);
    }

    @Override
    public Timestamp getTimestamp(String p0) throws SQLException {
        return m_cstmt.getTimestamp(p0);
    }

    @Override
    public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException {
        return m_cstmt.getTimestamp(p0, p1);
    }

    @Override
    public Timestamp getTimestamp(int p0) throws SQLException {
        return m_cstmt.getTimestamp(p0);
    }

    @Override
    public URL getURL(String p0) throws SQLException {
        return m_cstmt.getURL(p0);
    }

    @Override
    public URL getURL(int p0) throws SQLException {
        return m_cstmt.getURL(p0);
    }

    /**
     * Must be called for each out parameter before execution. With an int third argument, that
     * argument is the scale for NUMERIC or DECIMAL; with a String third argument, it is the SQL
     * type name of a user-defined or REF type. For example, registerOutParameter(2, Types.DECIMAL,
     * 2) followed by execution and getBigDecimal(2) yields a value with two decimals.
     */
    @Override
    public void registerOutParameter(String p0, int p1, String p2) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(String p0, int p1, int p2) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(String p0, int p1) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1);
    }

    @Override
    public void registerOutParameter(int p0, int p1, String p2) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(int p0, int p1, int p2) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1, p2);
    }

    @Override
    public void registerOutParameter(int p0, int p1) throws SQLException {
        m_cstmt.registerOutParameter(p0, p1);
    }

    /**
     * The int and long forms pass the stated length as given, while the no-length form leaves the
     * driver to read to the end of the stream. The driver reads the stream as it needs it, so the
     * stream must stay open until the statement has executed.
     */
    @Override
    public void setAsciiStream(String p0, InputStream p1, int p2) throws SQLException {
        m_cstmt.setAsciiStream(p0, p1, p2);
    }

    @Override
    public void setAsciiStream(String p0, InputStream p1, long p2) throws SQLException {
        m_cstmt.setAsciiStream(p0, p1, p2);
    }

    @Override
    public void setAsciiStream(String p0, InputStream p1) throws SQLException {
        m_cstmt.setAsciiStream(p0, p1);
    }

    @Override
    public void setBigDecimal(String p0, BigDecimal p1) throws SQLException {
        m_cstmt.setBigDecimal(p0, p1);
    }

    @Override
    public void setBinaryStream(String p0, InputStream p1, int p2) throws SQLException {
        m_cstmt.setBinaryStream(p0, p1, p2);
    }

    @Override
    public void setBinaryStream(String p0, InputStream p1, long p2) throws SQLException {
        m_cstmt.setBinaryStream(p0, p1, p2);
    }

    @Override
    public void setBinaryStream(String p0, InputStream p1) throws SQLException {
        m_cstmt.setBinaryStream(p0, p1);
    }

    /**
     * In the length form, JDBC requires p2 to equal the number of bytes the stream holds, and the
     * driver reports a mismatch as an SQLException.
     */
    @Override
    public void setBlob(String p0, InputStream p1, long p2) throws SQLException {
        m_cstmt.setBlob(p0, p1, p2);
    }

    @Override
    public void setBlob(String p0, InputStream p1) throws SQLException {
        m_cstmt.setBlob(p0, p1);
    }

    @Override
    public void setBlob(String p0, Blob p1) throws SQLException {
        m_cstmt.setBlob(p0, p1);
    }

    /**
     * The named setters bind inputs by parameter name. Under JDBC a bound value stays in force on
     * the driver statement until it is changed or cleared, so running the statement again resends
     * it.
     */
    @Override
    public void setBoolean(String p0, boolean p1) throws SQLException {
        m_cstmt.setBoolean(p0, p1);
    }

    @Override
    public void setByte(String p0, byte p1) throws SQLException {
        m_cstmt.setByte(p0, p1);
    }

    @Override
    public void setBytes(String p0, byte[] p1) throws SQLException {
        m_cstmt.setBytes(p0, p1);
    }

    @Override
    public void setCharacterStream(String p0, Reader p1, int p2) throws SQLException {
        m_cstmt.setCharacterStream(p0, p1, p2);
    }

    @Override
    public void setCharacterStream(String p0, Reader p1, long p2) throws SQLException {
        m_cstmt.setCharacterStream(p0, p1, p2);
    }

    @Override
    public void setCharacterStream(String p0, Reader p1) throws SQLException {
        m_cstmt.setCharacterStream(p0, p1);
    }

    @Override
    public void setClob(String p0, Reader p1, long p2) throws SQLException {
        m_cstmt.setClob(p0, p1, p2);
    }

    @Override
    public void setClob(String p0, Reader p1) throws SQLException {
        m_cstmt.setClob(p0, p1);
    }

    @Override
    public void setClob(String p0, Clob p1) throws SQLException {
        m_cstmt.setClob(p0, p1);
    }

    /**
     * As with the getters, the Calendar form tells the driver which time zone to use when storing
     * the value; without it the JVM default applies.
     */
    @Override
    public void setDate(String p0, Date p1, Calendar p2) throws SQLException {
        m_cstmt.setDate(p0, p1, p2);
    }

    @Override
    public void setDate(String p0, Date p1) throws SQLException {
        m_cstmt.setDate(p0, p1);
    }

    @Override
    public void setDouble(String p0, double p1) throws SQLException {
        m_cstmt.setDouble(p0, p1);
    }

    @Override
    public void setFloat(String p0, float p1) throws SQLException {
        m_cstmt.setFloat(p0, p1);
    }

    @Override
    public void setInt(String p0, int p1) throws SQLException {
        m_cstmt.setInt(p0, p1);
    }

    @Override
    public void setLong(String p0, long p1) throws SQLException {
        m_cstmt.setLong(p0, p1);
    }

    @Override
    public void setNCharacterStream(String p0, Reader p1, long p2) throws SQLException {
        m_cstmt.setNCharacterStream(p0, p1, p2);
    }

    @Override
    public void setNCharacterStream(String p0, Reader p1) throws SQLException {
        m_cstmt.setNCharacterStream(p0, p1);
    }

    @Override
    public void setNClob(String p0, Reader p1, long p2) throws SQLException {
        m_cstmt.setNClob(p0, p1, p2);
    }

    @Override
    public void setNClob(String p0, Reader p1) throws SQLException {
        m_cstmt.setNClob(p0, p1);
    }

    @Override
    public void setNClob(String p0, NClob p1) throws SQLException {
        m_cstmt.setNClob(p0, p1);
    }

    @Override
    public void setNString(String p0, String p1) throws SQLException {
        m_cstmt.setNString(p0, p1);
    }

    /**
     * p1 is a java.sql.Types code. The three-argument form adds the SQL type name that
     * user-defined and REF parameters need.
     */
    @Override
    public void setNull(String p0, int p1, String p2) throws SQLException {
        m_cstmt.setNull(p0, p1, p2);
    }

    @Override
    public void setNull(String p0, int p1) throws SQLException {
        m_cstmt.setNull(p0, p1);
    }

    /**
     * p2 is the target java.sql.Types code, and p3 is the scale for DECIMAL or NUMERIC or the
     * length for stream and reader values. The two-argument form leaves the driver to infer the
     * type from the Java class of p1.
     */
    @Override
    public void setObject(String p0, Object p1, int p2, int p3) throws SQLException {
        m_cstmt.setObject(p0, p1, p2, p3);
    }

    @Override
    public void setObject(String p0, Object p1, int p2) throws SQLException {
        m_cstmt.setObject(p0, p1, p2);
    }

    @Override
    public void setObject(String p0, Object p1) throws SQLException {
        m_cstmt.setObject(p0, p1);
    }

    @Override
    public void setRowId(String p0, RowId p1) throws SQLException {
        m_cstmt.setRowId(p0, p1);
    }

    @Override
    public void setSQLXML(String p0, SQLXML p1) throws SQLException {
        m_cstmt.setSQLXML(p0, p1);
    }

    @Override
    public void setShort(String p0, short p1) throws SQLException {
        m_cstmt.setShort(p0, p1);
    }

    @Override
    public void setString(String p0, String p1) throws SQLException {
        m_cstmt.setString(p0, p1);
    }

    @Override
    public void setTime(String p0, Time p1, Calendar p2) throws SQLException {
        m_cstmt.setTime(p0, p1, p2);
    }

    @Override
    public void setTime(String p0, Time p1) throws SQLException {
        m_cstmt.setTime(p0, p1);
    }

    @Override
    public void setTimestamp(String p0, Timestamp p1, Calendar p2) throws SQLException {
        m_cstmt.setTimestamp(p0, p1, p2);
    }

    @Override
    public void setTimestamp(String p0, Timestamp p1) throws SQLException {
        m_cstmt.setTimestamp(p0, p1);
    }

    @Override
    public void setURL(String p0, URL p1) throws SQLException {
        m_cstmt.setURL(p0, p1);
    }

    /**
     * Answers for the last getter called on m_cstmt. Because every getter above reads m_cstmt
     * directly, it reports on the last read made through this wrapper, as long as no other getter
     * call comes in between.
     */
    @Override
    public boolean wasNull() throws SQLException {
        return m_cstmt.wasNull();
    }
}
