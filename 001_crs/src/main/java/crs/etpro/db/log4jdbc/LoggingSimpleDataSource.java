/*
 * An iBATIS SimpleDataSource created from the same property map, whose loading first sets six
 * java.util.logging loggers with log4jdbc names to level SEVERE, so lower records from them are
 * dropped. Any failure while doing so is printed to standard error and does not stop class
 * loading.
 */
package crs.etpro.db.log4jdbc;

import com.ibatis.common.jdbc.SimpleDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

public class LoggingSimpleDataSource extends SimpleDataSource {

	 /**
	  * Runs once per class load, before any instance or connection exists.
	  */
	 static
	 {
	 	initLogging();
	 }	 

	public LoggingSimpleDataSource(Map map)
	{
		super(map);
	}

	protected static void initLogging() {
		try {
			java.util.logging.Logger lg;

			// Fetching the logger first makes sure it exists, since the MXBean can only set the
			// level of a logger registered under that name.
			lg = java.util.logging.Logger.getLogger("jdbc.sqlonly");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("jdbc.sqlonly","SEVERE");
			
			lg = java.util.logging.Logger.getLogger("jdbc.connection");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("jdbc.connection","SEVERE");

			lg = java.util.logging.Logger.getLogger("jdbc.audit");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("jdbc.audit","SEVERE");

			lg = java.util.logging.Logger.getLogger("jdbc.sqltiming");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("jdbc.sqltiming","SEVERE");

			lg = java.util.logging.Logger.getLogger("jdbc.resultset");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("jdbc.resultset","SEVERE");

			lg = java.util.logging.Logger.getLogger("log4jdbc.debug");
			java.util.logging.LogManager.getLoggingMXBean().setLoggerLevel("log4jdbc.debug","SEVERE");
			
			
		} catch (Exception pEx) {
			System.err.println("Error configuring log4jdbc logging: " + pEx.toString());
		}		
	}

	public Connection getConnection() throws SQLException {
		Connection c = super.getConnection();
			return new LoggingSimplePooledConnection( c, this ).getConnection();
	}
}
