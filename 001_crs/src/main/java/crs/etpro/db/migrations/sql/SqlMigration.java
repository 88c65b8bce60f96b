/*
 * Runs one SQL script, loaded from the classpath by its resource path, against a JDBC connection
 * and carries the version tagged on that script. Identity, meaning equals, hashCode and toString,
 * rests only on the path, so two instances with the same path and different versions are equal.
 * Failures while reading or running the script surface as MigrationException.
 */
package crs.etpro.db.migrations.sql;

import com.ibatis.common.jdbc.ScriptRunner;
import com.ibatis.common.resources.Resources;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.version.Version;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SqlMigration implements Migration{

    private static final Logger LOG = Logger.getLogger(SqlMigration.class.getName());

    String mig;
    Version dbVersion;

    public SqlMigration(String mig, Version dbVersion) {
        this.mig = mig;
        this.dbVersion = dbVersion;
    }

    @Override
    public Version getDbVersion() {
        return dbVersion;
    }

    @Override
    public void apply(Connection connection) throws MigrationException {
        // The iBATIS ScriptRunner flags turn auto-commit off and make the run stop at the first
        // failing statement.
        ScriptRunner runner = new ScriptRunner(connection, false, true);
        try {
        	// Resources keeps this charset statically, so it is set before opening the reader and
        	// also affects later Resources calls elsewhere.
        	Resources.setCharset(Charset.forName("UTF-8"));
            Reader reader = Resources.getResourceAsReader(mig);
            runner.runScript(reader);
        } catch (SQLException ex){
            throw new MigrationException("Error during SqlMigration (" + mig + ")", ex);
        } catch (IOException ioe) {
        	// An unreadable resource is logged and reported to the caller as a failed migration.
        	LOG.log(Level.SEVERE, "", ioe);
        	throw new MigrationException("Error during SqlMigration (" + mig + ")", ioe);
        }
    	
        
    }

    @Override
    public String toString() {
        return mig;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance is never equal to a SqlMigration.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SqlMigration other = (SqlMigration) obj;
        if (!Objects.equals(this.mig, other.mig)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 79 * hash + Objects.hashCode(this.mig);
        return hash;
    }
    
}
