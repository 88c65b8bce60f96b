/*
 * Wraps an iBATIS SqlMapClient built from an XML configuration reader, with or without
 * substitution properties, and forwards each ISqlMapClient call to it unchanged. Any build failure
 * becomes a RuntimeException. The delegate accessors cast the client to SqlMapClientImpl and read
 * or overwrite its public delegate field directly. This is how a rebuilt configuration is swapped
 * in while this object stays the same.
 */
package crs.etpro.db.ibatis;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;
import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.impl.SqlMapExecutorDelegate;

import java.io.Reader;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

public class NoopStubSqlMapClient implements ISqlMapClient {
	/**
	 * Package-visible, and set only in the constructors.
	 */
	SqlMapClient m_sqlMapper = null;

	public NoopStubSqlMapClient(Reader reader, Properties prop) {
		try {
			m_sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader, prop);
		} 
		catch (Exception e) {
			throw new RuntimeException("Failed the build of SqlMap.\n", e);
		}
	}
	
	public NoopStubSqlMapClient(Reader reader) {
		try {
			m_sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader);
		} 
		catch (Exception e) {
			throw new RuntimeException("Failed the build of SqlMap.\n", e);
		}
	}

	public DataSource getDataSource() {
		return m_sqlMapper.getDataSource();
	}

        public SqlMapExecutorDelegate getDelegate() {
            // The cast assumes the builder returned a SqlMapClientImpl; any other implementation
            // would fail here with a ClassCastException.
            return ((SqlMapClientImpl) m_sqlMapper).getDelegate();
        }

        /**
         * Overwriting the field makes later statements on this client go through the new delegate.
         */
        public void setDelegate(SqlMapExecutorDelegate delegate) {
            ((SqlMapClientImpl) m_sqlMapper).delegate = delegate;
        }
        
	public Object queryForObject(String id) throws SQLException {
		return m_sqlMapper.queryForObject(id);
	}
	
	public Object queryForObject(String id, Object parameterObject) throws SQLException {
		return m_sqlMapper.queryForObject(id, parameterObject);
	}

	public int update(String id, Object parameterObject) throws SQLException {
		return m_sqlMapper.update(id, parameterObject);
	}
	
	public int update (String id) throws SQLException {
		return m_sqlMapper.update(id);
	}

	public Object insert(String id, Object parameterObject) throws SQLException {
		return m_sqlMapper.insert(id, parameterObject);
	}

	public int delete(String id, Object parameterObject) throws SQLException {
		return m_sqlMapper.delete(id, parameterObject);
	}

	public int delete(String id) throws SQLException {
		return m_sqlMapper.delete(id);
	}

	public List queryForList(String id) throws SQLException {
		return m_sqlMapper.queryForList(id);
	}

	public List queryForList(String id, Object parameterObject) throws SQLException {
		return m_sqlMapper.queryForList(id, parameterObject);
	}

	/**
	 * Transaction calls pass straight to the wrapped client; nesting is counted in
	 * IbatisGenericDaoImpl, not here.
	 */
	public void startTransaction() throws SQLException {
		m_sqlMapper.startTransaction();
	}
	
	public void commitTransaction() throws SQLException {
		m_sqlMapper.commitTransaction();
	}
	
	public void endTransaction () throws SQLException {
		m_sqlMapper.endTransaction();
	}

}
