/*
 * Creates a temporary SQLite file with a one-column table and runs a two-statement script through
 * DatabaseSqlOperation in which the second insert repeats the first primary key. It then checks
 * that the failure leaves the table empty.
 */
package crs.etpro.db;

import java.io.File;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.Test;
import org.sqlite.SQLiteDataSource;

import static org.junit.Assert.*;

public class DatabaseSqlOperationTest {

    @Test
    public void aFailingScriptLeavesNoRowsBehind() throws Exception {
        // deleteOnExit removes the database file when the JVM ends.
        File file = File.createTempFile("script", ".db");
        file.deleteOnExit();
        SQLiteDataSource ds = new SQLiteDataSource();
        ds.setUrl("jdbc:sqlite:" + file.getPath());
        try (Connection c = ds.getConnection()) {
            c.createStatement().executeUpdate("CREATE TABLE t (id INTEGER PRIMARY KEY)");
        }
        try {
            // The second statement inserts id 1 again and breaks the primary key, so the first
            // insert must be undone as well.
            new DatabaseSqlOperation(ds).executeSqlScript(new StringReader("INSERT INTO t VALUES (1);\nINSERT INTO t VALUES (1);"));
            fail();
        } catch (SQLException expected) {
        }
        try (Connection c = ds.getConnection(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM t")) {
            assertEquals(0, rs.getInt(1));
        }
    }
}
