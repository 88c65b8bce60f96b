/*
 * Gives every Topologic row a fresh random UUID at database version 1774. apply first reads all
 * idTopologic values, then issues one UPDATE per id, and commits once at the end. An SQLException
 * is wrapped in a MigrationException naming this version.
 */
package crs.etpro.db.migrations.java;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;
import crs.etpro.db.topologic.UUIDCreator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Migration_1774_UuidTopologic implements Migration {

	public static final Version migrationVersion = new VersionFactory().createFrom(1774);

	@Override
	public Version getDbVersion() {
		return migrationVersion;
	}

	@Override
	public void apply(Connection c) throws MigrationException {
		try {
			for(int idTopologic : getTopologicId(c)){
				// A new Statement is created for each row, and updateUUIDtoTopologic closes it
				// after its update.
				updateUUIDtoTopologic(idTopologic, c.createStatement());
			}
			
			c.commit();
		} catch (SQLException ex) {
			throw new MigrationException("Error during the java migration (" + getDbVersion() + ")", ex);
		}
	}

	private List<Integer> getTopologicId(Connection c) throws SQLException {
		Statement statement = c.createStatement();
		ResultSet topologics = statement.executeQuery("SELECT * FROM Topologic");
		List<Integer> topologicIds = new ArrayList<Integer>();
		while (topologics.next()) {
			int id = topologics.getInt("idTopologic");
			
			topologicIds.add(id);
		}
		
	    return topologicIds;
	}

	private void updateUUIDtoTopologic(int idTopologic, Statement statement) throws SQLException {
			// Both values are concatenated into the SQL text, and the id is quoted as a string
			// literal; for example, id 7 gives WHERE idTopologic = '7'.
			String updateSql = "UPDATE Topologic SET UUIDTopologic='"+ createUuid() +"' WHERE idTopologic = '" + idTopologic + "' ";
		    statement.executeUpdate(updateSql);
		    
			statement.close();
	}
	
	private String createUuid(){
		return UUIDCreator.createRandomUUID();
	}

	@Override
	public String toString() {
		return "Migration_" + migrationVersion + "_UuidTopologic";
	}

}
