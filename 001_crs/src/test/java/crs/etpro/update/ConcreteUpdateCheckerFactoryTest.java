package crs.etpro.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import crs.etpro.update.verifychanges.UpdateCheckerFactory;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.Lookup;

/**
 * The update check of the program (Lookup factory, installed manifest, XML server and IQ site)
 * against an update server on the loopback address.
 */
public class ConcreteUpdateCheckerFactoryTest {

    private static HttpServer server;
    private static File configDir;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it.
     */
    private static volatile String updates;

    @BeforeClass
    public static void startUpdateServer() throws Exception {
        // The config directory is not created here. The first test still expects the check to have
        // written autocheck.ini into it.
        File workspace = Files.createTempDirectory("ws").toFile();
        configDir = new File(workspace, "Config");
        System.setProperty("WorkspaceDir", workspace.getPath());
        System.setProperty("ConfigDir", configDir.getPath());
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        // A backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // Only the path expected from joining UPDATE_URL and UPDATE_RESOURCE gets the list;
            // any other path gets 404 and the text "not found".
            boolean found = exchange.getRequestURI().getPath().equals("/webservice/etpro");
            byte[] body = (found ? updates : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("UPDATE_URL", base + "/webservice");
        System.setProperty("UPDATE_RESOURCE", "etpro");
        System.setProperty("update.iq.url", base + "/iq");
    }

    @AfterClass
    public static void stopUpdateServer() {
        server.stop(0);
    }

    /**
     * Builds one update element with fixed manifest and file entries. The metadata argument, JSON
     * or empty, becomes the text of the file's type element.
     */
    private static String update(String type, String name, String version, String metadata) {
        return "<update><type>" + type + "</type><name>" + name + "</name><version>" + version + "</version>"
                + "<manifest><filename>m.xml</filename><url>http://localhost/m.xml</url><crc>0</crc></manifest>"
                + "<file><filename>f.zip</filename><url>http://localhost/f.zip</url><crc>0</crc><type>" + metadata + "</type></file>"
                + "<releaseNotes/><dependencies/></update>";
    }

    private List<Change> checkUpdates(String... served) {
        // The served parts are wrapped in one updates element; with no parts the list is empty.
        updates = "<updates>" + String.join("", served) + "</updates>";
        return Lookup.getDefault().lookup(UpdateCheckerFactory.class).buildUpdateChecker().checkUpdates();
    }

    @Test
    public void newerAndNotInstalledProductsAreFound() {
        // Core is served in a newer version than the one installed, and panel firmware is not
        // installed at all.
        List<Change> changes = checkUpdates(
                update("software", "etpro/core", "10100000000", "{\"installationSubDir\":\"core\"}"),
                update("firmware", "fw/panel", "10000000000", ""));

        assertEquals(2, changes.size());
        Change core = changes.get(0);
        assertEquals(ChangeType.UPDATE, core.getChangeType());
        assertEquals(new Version(1, 1, 0, 0), core.getNewVersion());
        assertEquals(new Version(1, 0, 0, 0), core.getOldVersion());
        assertEquals("core", core.getInstallationSubdir());
        // Nothing installed under that name gives a NEW change whose old version is
        // OLDER_THEN_EVERYTHING_VERSION.
        assertEquals(ChangeType.NEW, changes.get(1).getChangeType());
        assertEquals(Version.OLDER_THEN_EVERYTHING_VERSION, changes.get(1).getOldVersion());
        assertTrue("last check saved", new File(configDir, "autocheck.ini").isFile());
    }

    @Test
    public void noChangeWhenTheInstalledVersionIsNewerOrTheUpdateIsForOtherReleases() {
        String notForThisRelease = "{\"maxEtproVersion\":{\"major\":0,\"minor\":9,\"maintenance\":0,\"build\":0}}";
        assertTrue(checkUpdates(
                update("software", "etpro/core", "9000000000", ""),
                update("firmware", "fw/panel", "10000000000", notForThisRelease)).isEmpty());
    }

    @Test
    public void emptyListMeansNoChange() {
        // An empty updates element yields an empty list, not an error.
        assertTrue(checkUpdates().isEmpty());
    }
}
