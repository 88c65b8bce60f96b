/*
 * iBATIS data source factory that builds one LoggingSimpleDataSource from the configuration map in
 * initialize; before initialize it returns null.
 */
package crs.etpro.db.log4jdbc;

import com.ibatis.sqlmap.engine.datasource.DataSourceFactory;

import java.util.Map;

import javax.sql.DataSource;

public class LoggingSimpleDataSourceFactory implements DataSourceFactory
{
	private DataSource dataSource;

	public void initialize(Map map) {
		this.dataSource = new LoggingSimpleDataSource(map);
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
