/*
 * Pooled-connection subclass of iBATIS SimpleDataSource that keeps the raw connection it was
 * given, so close goes straight to that connection rather than through the parent class.
 */
package crs.etpro.db.log4jdbc;

import com.ibatis.common.jdbc.SimpleDataSource;

import java.sql.Connection;
import java.sql.SQLException;

public class LoggingSimplePooledConnection extends SimpleDataSource.SimplePooledConnection
{
	protected Connection parent = null;
	
	public LoggingSimplePooledConnection(Connection connection, SimpleDataSource dataSource) {
		super(connection, dataSource);
		this.parent = connection;
	}
	
	public void close() throws SQLException {
		this.parent.close();
	}


	public Connection getConnection()
		throws SQLException
	{
		return null;
	}
}
