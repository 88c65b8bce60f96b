/*
 * A schema step tagged with its database version, applied through a JDBC connection.
 */
package crs.etpro.db.migrations;

import crs.etpro.db.migrations.version.Version;

import java.sql.Connection;

public interface Migration
{
	Version getDbVersion();
	
	void apply(Connection connection) throws MigrationException;

}
