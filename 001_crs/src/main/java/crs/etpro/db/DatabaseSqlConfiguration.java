/*
 * Seeds the database with reference data by turning a fixed list of table classes into SQL script
 * paths and running them through DatabaseSqlOperation. configure() builds one DatabaseSqlOperation
 * on the stored DataSource. Each class becomes a path in the classpath data folder, and all paths
 * go to loadTable together, so every script runs in one batch. A batch failure whose message
 * reports a duplicate key is swallowed, so a repeated run ends quietly.
 */
package crs.etpro.db;

import crs.etpro.db.catalog.Catalog;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.table.ByMeDataPointType;
import crs.etpro.db.table.ByMeDeviceType;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.CompatibilitaDispositivi;
import crs.etpro.db.table.Evento;
import crs.etpro.db.table.Lingua;
import crs.etpro.db.table.Modulo;
import crs.etpro.db.table.TipoDevice;
import crs.etpro.db.table.TouchCells;
import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.db.table.TouchCostante;
import crs.etpro.db.table.TouchFont;
import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.db.table.TouchTemplate;
import crs.etpro.db.table.TouchTemplate_widgets;
import crs.etpro.db.table.TouchWidgetType;
import crs.etpro.db.table.Versioni;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.Locale;

import javax.sql.DataSource;

public class DatabaseSqlConfiguration {

    /**
     * Starts with a slash, so getResourceAsStream in DatabaseSqlOperation resolves it from the
     * classpath root rather than from that class's package.
     */
    private String DIR_PATH = "/crs/etpro/db/tableUtil/sqlData/";
    private String EXT = ".sql";
    private String charsetName = "UTF-8";
    private DataSource m_dataSource;
    
    public DatabaseSqlConfiguration(DataSource ds) {
        
        m_dataSource = ds;
    }

    public void configure() throws SQLException, IOException {

        configureDbData();
    }

    void configureDbData() throws SQLException, IOException {

        DatabaseSqlOperation _sql = new DatabaseSqlOperation(m_dataSource);

        // All classes are passed in one call, so their scripts share one batch and one
        // transaction, and statements are added in the order listed here.
        this.configureDbData(_sql,
                ByMeApplicazione.class, ByMeChannelInfo.class, ByMeDataPointType.class,
                ByMeDeviceType.class, ByMeStanza.class, ByMeTipo.class, ByMeZona.class,
                Lingua.class, CompatibilitaDispositivi.class, Evento.class, Modulo.class,
                TipoDevice.class, TouchCells.class, TouchCompatibilita.class,
                TouchCostante.class, TouchFont.class, TouchStandardIcons.class, TouchTemplate.class,
                TouchTemplate_widgets.class, TouchWidgetType.class, Versioni.class,
                Catalog.class, CatalogItem.class);
    }

    /**
     * Loads the SQL data file named after each class.
     *
     * @param sql
     * @param classes
     * @throws SQLException
     * @throws IOException
     */
    public void configureDbData(DatabaseSqlOperation sql, Class... classes) throws SQLException,
            IOException {

        String[] paths = new String[classes.length];
        
        for (int i = 0; i < classes.length; i++) {
            
            // For example TouchFont.class gives "/crs/etpro/db/tableUtil/sqlData/TouchFont.sql";
            // only the simple name is used, so the package plays no part.
            paths[i] = DIR_PATH + classes[i].getSimpleName() + EXT;
        }

        this.configureDbData(sql, paths);
    }

    /**
     *
     * @param sql
     * @param fileName
     * @throws SQLException
     * @throws IOException
     */
    public void configureDbData(DatabaseSqlOperation sql, String... fileName) throws SQLException,
            IOException {

        // The whole batch is rolled back when executeBatch fails, so returning on a duplicate-key
        // message means no row from any of the files is committed, not just the duplicated ones.
        try {

            sql.loadTable(charsetName, fileName);

        } catch (BatchUpdateException e) {
            
            // Data already present: ignore duplicate key errors
            String _msg = e.getMessage();
            if (_msg.toLowerCase(Locale.ENGLISH).contains("primary key")) {
                return;
            }
            if (_msg.toLowerCase(Locale.ENGLISH).contains("not unique")) {
                return;
            }

            // Any other batch failure reaches the caller, as do all SQLExceptions and
            // IOExceptions, which are not caught here.
            throw e;
        }
    }
}
