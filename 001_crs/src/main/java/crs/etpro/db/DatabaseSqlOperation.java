/*
 * Runs SQL scripts against a DataSource as one JDBC batch in a single transaction. The loadTable
 * overloads narrow their input step by step: paths become input streams, and streams become
 * readers in the chosen charset. executeSqlScript then reads every reader, drops blank and comment
 * lines, splits the text on semicolons and adds each piece to one Statement batch. That batch runs
 * once, after all readers are consumed, and is then committed, or rolled back if anything failed.
 */
package crs.etpro.db;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DatabaseSqlOperation {
    
    public static final String SQL_COMMENT_TAG = "--";
    private static final Logger LOG = Logger.getLogger(DatabaseSqlOperation.class.getName());
    private DataSource m_datasource;
    
    public DatabaseSqlOperation(DataSource datasource) {
        
        m_datasource = datasource;
    }
    
    public void loadTable(String path) throws SQLException, IOException {
        LOG.info("Laoding table: " + path);
        
        // A null charset makes the readers use the platform default encoding.
        loadTable(null, path);
    }
    
    public void loadTable(InputStream is) throws SQLException, IOException {
        LOG.info("Laoding table: " + is);

        loadTable(null, is);
    }
    
    public void loadTable(String charsetName, String... paths) throws SQLException, IOException {
        
        InputStream[] streams = new InputStream[paths.length];
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];

            // Classpath resource first, then file system
            InputStream is = getClass().getResourceAsStream(path);
            // FileInputStream throws FileNotFoundException when the path is neither a classpath
            // resource nor a readable file.
            if (is == null) is = new FileInputStream(path);

            streams[i] = is;
        }
        
        loadTable(charsetName, streams);
    }
    
    public void loadTable(String charsetName, InputStream... streams) throws SQLException, IOException {
        
        BufferedReader[] readers = new BufferedReader[streams.length];
        for (int i = 0; i < streams.length; i++) {
            InputStream is = streams[i];
        
            Reader r;
            if(charsetName != null) {
                r = new InputStreamReader(is, charsetName);
            } else {
                r = new InputStreamReader(is);
            }

            readers[i] = new BufferedReader(r);
        }

        executeSqlScript(readers);
    }

    public void executeSqlScript(Reader... readers) throws IOException, SQLException {
        
        // Auto-commit is off so the whole batch is committed once at the end, or rolled back when
        // reading or running any statement fails.
        Connection con = m_datasource.getConnection();

        con.setAutoCommit(false);

        Statement stmt = con.createStatement();
        boolean executed = false;

        try {

            for (Reader reader : readers) {

                BufferedReader buffReader = new BufferedReader(reader);

                StringBuilder sqlLine = new StringBuilder();
                String line;
                while ((line = buffReader.readLine()) != null) {

                    line = line.trim();

                    if (line.length() == 0) {
                        continue;
                    }
                    // Only lines that start with "--" after trimming are skipped; a comment placed
                    // after SQL on the same line stays in the statement text.
                    if (line.startsWith(SQL_COMMENT_TAG)) {
                        continue;
                    }

                    // Trimmed lines are appended with nothing between them, so all the text of one
                    // file ends up on a single line before it is split.
                    sqlLine.append(line);
                }

                // Example: the lines "INSERT INTO t VALUES (1);" and "INSERT INTO t VALUES (2);"
                // give two statements; String.split drops the empty piece after the last
                // semicolon.
                String[] sqlStatements = sqlLine.toString().split(";");
                
                LOG.fine("Adding statements to batch processing");
                for (String sqlStmt : sqlStatements) {

                    LOG.fine("::" + sqlStmt + "::");

                    stmt.addBatch(sqlStmt);
                }
                
                // Each reader is closed once its text is buffered; a failure to close is only
                // logged, so it cannot stop the batch.
                try { reader.close(); } catch(Exception _e) {
                    LOG.log(Level.WARNING, "problems closeing stream", _e);
                }
            }
            
            // Nothing reaches the database until this single call, which runs after every reader
            // has been read.
            stmt.executeBatch();
            executed = true;
            LOG.fine("Successfully executed batch statements");
        } finally {
            stmt.clearBatch();
            stmt.close();

            // executed is set only after executeBatch returns, so any exception before that point,
            // whether from reading or from the batch, leads to a rollback before the connection is
            // closed.
            if (executed) con.commit(); else con.rollback();
            con.close();
        }
    }
    
}
