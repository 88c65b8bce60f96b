package crs.etpro.db.migrations.version;

import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.migrations.MigrationException;

import java.sql.SQLException;
import java.util.Properties;

/**
 * Creation of an immutable object representing a version.
 * 
 */
public class VersionFactory {

    Properties prop = null;
    private ISqlMapClient sqlMapper;
    
    public VersionFactory() {
        // Uses the shared IBatisDb properties and mapper; the second constructor allows injecting
        // both.
        this(IBatisDb.getProperties(), IBatisDb.sqlMapper);
    }

    public VersionFactory(Properties props, ISqlMapClient sqlMapper) {
        prop = props;
        this.sqlMapper = sqlMapper;
    }

    /**
     * It is the version that is current the azienda installation. This is the target of upgrad.
     * @return Current Version of the installation from the properties of the Azienda.
     * @throws crs.etpro.db.migrations.MigrationException In case that the "currentRevision" property is not defined.
     */
    public Version currentVersion() throws MigrationException {
        try {
            // Any failure, including a missing property whose null fails parsing, is reported as
            // one MigrationException.
            return createFrom(prop.getProperty("currentRevision"));
        } catch (Exception e) {
            throw new MigrationException(
                    "The Current Version cant be calculated. "
                    + "Probably the property \"currentRevision\" is undefined or is not a number.", e);
        }
    }

    /**
     * The database version parse from the docmE DB, after the applying of maybe more then one migration. 
     * @return db Version of docmE
     * @throws SQLException
     */
    public Version dbVersion() throws SQLException {
        // The query result is read as an Integer; a null result means no migration has been
        // recorded.
        Integer maxVer = (Integer) sqlMapper.queryForObject("MigrationManager.currentVersion");

        // Builds a new default VersionFactory rather than using this one, though createFrom(int)
        // reads no fields.
        return (maxVer == null) ? Version.ORIGIN_VERSION : (new VersionFactory().createFrom(maxVer));
    }

    /**
     *  
     * @param changeset
     * @return The version identified from the changeset passed as parameter. 
     */
    public Version createFrom(int changeset) {
        return new Version(changeset);
    }

    /**
     *
     * @param changeset
     * @return The version identified from the changeset passed as parameter. 
     */
    public Version createFrom(String changeset) throws MigrationException {
        try {
            // Leading zeros are accepted, "0042" gives 42; null, empty or non-numeric text throws
            // and is wrapped below.
            int intChangeset = Integer.parseInt(changeset);
            return new Version(intChangeset);
        } catch (Exception e) {
            throw new MigrationException("Exception during the create of a version from the changeset ["
                    + changeset + "]", e);
        }
    }

}
