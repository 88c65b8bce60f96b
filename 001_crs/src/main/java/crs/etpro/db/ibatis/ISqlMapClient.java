/*
 * A narrow view of an iBATIS SQL map client. Statement ids name the mapped statements, and the
 * three transaction methods bracket the work done between them.
 */
package crs.etpro.db.ibatis;

import com.ibatis.sqlmap.engine.impl.SqlMapExecutorDelegate;

import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

public interface ISqlMapClient{

    public DataSource getDataSource();

    /**
     * The delegate pair lets IBatisDb move a freshly built configuration into a client that has
     * already been handed out, without replacing the client object.
     */
    public SqlMapExecutorDelegate getDelegate();

    public void setDelegate(SqlMapExecutorDelegate delegate);

    public Object queryForObject(String id) throws SQLException;

    public Object queryForObject(String id, Object parameterObject) throws SQLException;

    public int update(String id, Object parameterObject) throws SQLException;

    public int update(String id) throws SQLException;

    public Object insert(String id, Object parameterObject) throws SQLException;

    public int delete(String id, Object parameterObject) throws SQLException;

    public int delete(String id) throws SQLException;

    public List queryForList(String id) throws SQLException;

    public List queryForList(String id, Object parameterObject) throws SQLException;

    public void startTransaction() throws SQLException;

    public void commitTransaction() throws SQLException;

    public void endTransaction() throws SQLException;

}
