/*
 * Names the log file through the system property before the handler is built, publishes one record
 * and reads the file back after close. The property is cleared in finally so later tests do not
 * see it.
 */
package crs.etpro.log;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemConfigurableFileHandlerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logsToTheFileNamedBySystemPropertyWithoutCountConfigured() throws Exception {
        File file = new File(tmp.getRoot(), "etpro.log");
        System.setProperty(SystemConfigurableFileHandler.LOGFILE_SYSTEM_PROPERTY, file.getPath());
        try {
            // No count is configured here, and the handler must still write to the file named by
            // the property.
            SystemConfigurableFileHandler handler = new SystemConfigurableFileHandler();
            handler.setFormatter(new SimpleFormatter());
            handler.publish(new LogRecord(Level.INFO, "Restore Installer"));
            // The file is read only after close, which is when the record is expected to be on
            // disk.
            handler.close();
            assertTrue(new String(Files.readAllBytes(file.toPath())).contains("Restore Installer"));
        } finally {
            System.clearProperty(SystemConfigurableFileHandler.LOGFILE_SYSTEM_PROPERTY);
        }
    }
}
