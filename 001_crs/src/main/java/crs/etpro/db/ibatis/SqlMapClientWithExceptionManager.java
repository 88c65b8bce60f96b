/*
 * Wraps an iBATIS SqlMapClient so that each query, update, insert, delete and transaction call
 * goes through executeCommand, which retries a failing call up to five times with a 100 ms pause.
 * Each public method builds an operation name for the log and passes its single client call,
 * wrapped in an IDbComand, to executeCommand. Errors whose message contains a listed marker are
 * thrown on the first attempt instead.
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SqlMapClientWithExceptionManager implements ISqlMapClient {
	
	private static final Logger LOG = Logger.getLogger("DbRetryOperationManager");
	// Attempts per call, the first included.
	private static final int MAX_RETRY_NUMBER = 5;
	// Milliseconds slept after each retryable failure, the last one too, so a call that always
	// fails sleeps 5 × 100 = 500 ms before throwing.
	private static final int DELAY = 100; //ms
	
	private SqlMapClient m_sqlMapper = null;
	
	// Message substrings that make an SQLException permanent: a match is rethrown at once, with no
	// retry and no pause.
	private static final String[] REAL_EXCEPTIONS_MSG_LIST = {
		"[SQLITE_CONSTRAINT]",
	};
	
	// Builds the client from an iBATIS configuration reader and properties; any build failure is
	// rethrown unchecked with the cause kept.
	public SqlMapClientWithExceptionManager(Reader reader, Properties prop)
	{
		try {
			m_sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader, prop);
		} 
		catch (Exception e) {
			throw new RuntimeException( "The SqlMap build fail.\n", e);
		}
		
	}
	
	public SqlMapClientWithExceptionManager(Reader reader)
	{
		try {
			m_sqlMapper = SqlMapClientBuilder.buildSqlMapClient(reader);
		} 
		catch (Exception e) {
			throw new RuntimeException( "The SqlMap build fail.\n", e);
		}
		
	}

	// Wraps a client that was already built, with no configuration parsing.
	SqlMapClientWithExceptionManager(SqlMapClient acopiamientoSqlMapper) {
		this.m_sqlMapper = acopiamientoSqlMapper;
	}

	public SqlMapClient getSqlMapClient(){
		return m_sqlMapper;
	}

	// Requires the wrapped client to be a SqlMapClientImpl, as does setDelegate; any other
	// implementation fails with ClassCastException.
	public SqlMapExecutorDelegate getDelegate() {
		return ((SqlMapClientImpl) this.m_sqlMapper).getDelegate();
	}

	public void setDelegate(SqlMapExecutorDelegate delegate) {
		((SqlMapClientImpl) this.m_sqlMapper).delegate = delegate;
	}

	public DataSource getDataSource() {
		return this.m_sqlMapper.getDataSource();
	}

	public Object queryForObject(final String id, final Object parameterObject)
			throws SQLException 
	{
		// Gives names such as queryForObject(Foo.get, 42) for id Foo.get and parameter 42.
		String opName = makeOperationName("queryForObject", id, parameterObject);
		return executeCommand(opName, new IDbComand<Object>(){

			@Override
			public Object executeComand() throws SQLException {
				return m_sqlMapper.queryForObject(id, parameterObject);
			}
			
		});
	}

	public Object queryForObject(final String id) throws SQLException {
		
		String opName = makeOperationName("queryForObject", id);
		return executeCommand(opName, new IDbComand<Object>() {

			@Override
			public Object executeComand() throws SQLException 
			{
				return m_sqlMapper.queryForObject(id);
			}
		});
		
	}

	public int update(final String id, final Object parameterObject) throws SQLException {

		String opName = makeOperationName("update", id, parameterObject);
		return executeCommand(opName, new IDbComand<Integer>() {

			@Override
			public Integer executeComand() throws SQLException 
			{
				return m_sqlMapper.update(id, parameterObject);
			}
		});
	}

	public int update(final String id) throws SQLException {
		
		String opName = makeOperationName("update", id);
		return executeCommand(opName, new IDbComand<Integer>() {

			@Override
			public Integer executeComand() throws SQLException 
			{
				return m_sqlMapper.update(id);
			}
		});
	}

	public Object insert(final String id, final Object parameterObject) throws SQLException {

		String opName = makeOperationName("insert", id, parameterObject);
		return executeCommand(opName, new IDbComand<Object>() {

			@Override
			public Object executeComand() throws SQLException 
			{
				return m_sqlMapper.insert(id, parameterObject);
			}
		});
	}

	public int delete(final String id, final Object parameterObject) throws SQLException {
		
		String opName = makeOperationName("delete", id, parameterObject);
		return executeCommand(opName, new IDbComand<Integer>() {

			@Override
			public Integer executeComand() throws SQLException 
			{
				return m_sqlMapper.delete(id, parameterObject);
			}
		});
	}

	public int delete(final String id) throws SQLException {
		
		String opName = makeOperationName("delete", id);
		return executeCommand(opName, new IDbComand<Integer>() {

			@Override
			public Integer executeComand() throws SQLException 
			{
				return m_sqlMapper.delete(id);
			}
		});
	}

	public List queryForList(final String id) throws SQLException {
		
		String opName = makeOperationName("queryForList", id);
		return executeCommand(opName, new IDbComand<List>() {

			@Override
			public List executeComand() throws SQLException 
			{
				return m_sqlMapper.queryForList(id);
			}
		});	
	}

	public List queryForList(final String id, final Object parameterObject)	throws SQLException 
	{
		
		String opName = makeOperationName("queryForList", id, parameterObject);
		return executeCommand(opName, new IDbComand<List>() {

			@Override
			public List executeComand() throws SQLException 
			{
				return m_sqlMapper.queryForList(id, parameterObject);
			}
		});
	}

	public void startTransaction() throws SQLException 
	{
		String opName = "startTransaction()";
		// Transaction calls are retried like statements and use a fixed name, as they have no id.
		executeCommand(opName, new IDbComand<Void>() {

			@Override
			public Void executeComand() throws SQLException 
			{
				m_sqlMapper.startTransaction();
				return null;
			}
		});
	}

	public void commitTransaction() throws SQLException 
	{
		String opName = "commitTransaction()";
		executeCommand(opName, new IDbComand<Void>() {

			@Override
			public Void executeComand() throws SQLException 
			{
				m_sqlMapper.commitTransaction();
				return null;
			}
		});
	}

	public void endTransaction() throws SQLException 
	{
		String opName = "endTransaction()";
		executeCommand(opName, new IDbComand<Void>() {

			@Override
			public Void executeComand() throws SQLException 
			{
				m_sqlMapper.endTransaction();
				return null;
			}
		});
	}
	
	
	
	private String makeOperationName(String name, String id, Object param)
	{
		String paramStr = null;
		try {
			// A null parameter throws NullPointerException here and, like any toString failure,
			// appears as UNKNOWN.
			paramStr = param.toString();
		} catch (Exception e) {
			paramStr = "UNKNOWN";
		}
			
		// The name becomes part of the format pattern, so it must not contain a percent sign; id
		// and parameter are arguments and may.
		return String.format(name + "(%s, %s)", id, paramStr);	
	}
	
	private String makeOperationName(String name, String id)
	{
		return String.format(name + "(%s)", id);	
	}
	
	// Returns the first successful result. A plain SQLException, or a RuntimeException whose cause
	// is an SQLException, becomes the current error; any other RuntimeException leaves at once,
	// without retry.
	private <T> T executeCommand(String opName, IDbComand<T> comand) throws SQLException 
	{
		SQLException ex = null;
		for (int i = 1; i <= MAX_RETRY_NUMBER; i++) 
		{			
			try 
			{
				return comand.executeComand();
				
			} catch (SQLException e) {
				ex = e;
			}
			catch(RuntimeException e)
			{
				if(e instanceof RuntimeException && e.getCause() instanceof SQLException)
				{
					//Tengo que desenrollar una ibatis-devore...
					LOG.warning("Retry db op: Skipped RuntimeException to analize his cause (SQLException)");
					ex = (SQLException)e.getCause();
				}
				else
				{
					throw e;
				}
				
			}
			
			//Analizo el tipo de excepcion
			if(isRealError(ex))
			{
				throw ex;
			}
			
			// The warning carries only the message; the FINEST record keeps the stack trace.
			LOG.warning( String.format("Retry db op: %d/%d operation %s Fails; Exception: %s", i, MAX_RETRY_NUMBER, opName, ex.getMessage()));
			LOG.log(Level.FINEST, String.format("Retry db op: %d/%d fails", i, MAX_RETRY_NUMBER), ex);
			
			try 
			{
				// An interrupted sleep is only logged; the next attempt still runs.
				Thread.sleep(DELAY);
			} catch (Exception e) {
				LOG.throwing(getClass().getName(), opName, e);
			}

		}
		
		// Reached only when every attempt failed with a retryable error, so ex holds the last
		// attempt's error and is not null.
		throw ex;
		
	}
	
	private boolean isRealError(SQLException e)
	{
		String msg = e.getMessage();
		
		for (String errorStr : REAL_EXCEPTIONS_MSG_LIST) 
		{
			// A null message matches nothing, so that error counts as retryable.
			if( msg != null && msg.contains(errorStr) )
				return true;
		}
		
		return false;
		
	}
	
	// One client call to retry; each public method supplies it as an anonymous class.
	private interface IDbComand<T> {
		public T executeComand() throws SQLException;

	}
}
