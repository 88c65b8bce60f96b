/*
 * Registers a JDBC driver for URLs that begin with jdbc:sqlitewrapper:. It rewrites each such URL
 * to a jdbc:sqlite: URL, opens it through DriverManager and returns that connection wrapped in a
 * WrappedConnection. The static block runs when the class is loaded: it first loads the SQLite
 * driver class so the rewritten URL can be resolved, then registers this driver. Property queries
 * go to the SQLite driver in the same way.
 */
package crs.etpro.db.sqliteserialdriver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WrapperDriver implements Driver {

    /**
     * URL prefix claimed by this driver; connect and getPropertyInfo replace it with jdbc:sqlite:.
     */
    private static final String PREFIX = "jdbc:sqlitewrapper:";

    static {
        try {
            // Loading the SQLite driver class here lets DriverManager resolve the jdbc:sqlite:
            // URLs that connect builds.
            Class.forName("org.sqlite.JDBC");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(WrapperDriver.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            WrapperDriver driverInst = new WrapperDriver();
            DriverManager.registerDriver(driverInst);
        } catch (SQLException se) {
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {

        // Under the Driver contract a null result tells DriverManager to try the next registered
        // driver.
        if (!url.startsWith(PREFIX)) {
            return null;
        }

        // The text after the prefix is kept, so jdbc:sqlitewrapper:data.db becomes
        // jdbc:sqlite:data.db.
        String newURL = "jdbc:sqlite:" + url.split(PREFIX)[1];

        Connection c = DriverManager.getConnection(newURL, info);

        return new WrappedConnection(c);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.toLowerCase(Locale.ENGLISH).startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // Asks DriverManager for the driver of the matching "jdbc:sqlite:" URL.
        String target = acceptsURL(url) ? "jdbc:sqlite:" + url.substring(PREFIX.length()) : url;
        return DriverManager.getDriver(target).getPropertyInfo(target, info);
    }

    @Override
    public int getMajorVersion() {

        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new UnsupportedOperationException("Not supported yet.");
        
    }
}
