/*
 * Supplies migrations for moving a database from its stored version to the code's version.
 */
package crs.etpro.db.migrations;

import crs.etpro.db.migrations.composite.DuplicatedMigrationVersionException;
import crs.etpro.db.migrations.version.Version;

import java.util.List;

public interface MigrationRepository 
{
	List<Migration> migrations( Version dbVersion, Version codeVersion ) throws DuplicatedMigrationVersionException;
}
