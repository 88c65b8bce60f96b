/*
 * Starts ServerManager on a port found free by briefly opening ServerSocket(0) and writing its
 * number into WEBSERVER_PORT_PROPERTY. The server runs a CloneApplication built on an empty
 * CloneBean with the MANUAL filter. The first test creates a plant file holding a plant named
 * Villa, reopens it and reads the REST status and the client page over HTTP. The second test
 * checks that closing the server and stopping the application frees the port.
 */
package crs.etpro.webservices;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.modules.db.Utils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.testsSupport.BusServices;
import crs.etpro.webservices.logic.CloneApplication;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The web clone server on a free port answers the clone status of the open plant.
 */
public class ServerManagerTest {

    @Test
    public void cloneServerAnswersTheStatusOfTheOpenPlant() throws Exception {
        BusServices.running();
        File file = PlantFiles.newPlantFile("webclone");
        // The plant row is inserted into the file just created, and the file is then closed and
        // opened again through PlantFileUtils. The status reply is expected to name this plant.
        PlantFileManager.getInstance().createNewPlant(file);
        Impianto plant = new Impianto();
        plant.setName("Villa");
        Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        PlantFileManager.getInstance().closePlant();
        PlantFileUtils.openSelectedFile(file);

        try (ServerSocket free = new ServerSocket(0)) {
            // The socket is closed before the server starts, so the server can bind the port
            // written into the property.
            System.setProperty(ServerManager.WEBSERVER_PORT_PROPERTY, "" + free.getLocalPort());
        }
        ServerManager server = new ServerManager();
        server.startServer(new CloneApplication(new CloneBean(new LinkedList<CloneBean.CloneBeanItem>(),
                new LinkedList<Integer>(), MaintenanceGlobalUtils.FilterTypes.MANUAL), null));
        try {
            String base = "http://127.0.0.1:" + server.getServerPort();
            // The bean has no items, so total and cloned are both 0. nomeimpianto carries the open
            // plant's name.
            assertEquals("{\"message\":{\"total\":0,\"cloned\":0,\"nomeimpianto\":\"Villa\"},\"error\":null}",
                    get(base + "/rest/clone/status"));
            assertTrue(get(base + "/clone/en/").contains("clone.js"));
        } finally {
            // Runs even when an assertion fails, so the server is closed and the port is released.
            server.closeServer();
        }
    }

    /** What closing the web clone dialog runs (WebClone): the server, then the clone, stop; the port is free again. */
    @Test
    public void closingTheCloneDialogStopsTheServer() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty(ServerManager.WEBSERVER_PORT_PROPERTY, "" + free.getLocalPort());
        }
        ServerManager server = new ServerManager();
        CloneApplication application = new CloneApplication(new CloneBean(new LinkedList<CloneBean.CloneBeanItem>(),
                new LinkedList<Integer>(), MaintenanceGlobalUtils.FilterTypes.MANUAL), null);
        server.startServer(application);
        server.closeServer();
        application.stop();
        // Binding a new socket to the same port throws, and fails the test, if the port is still
        // held. The socket is closed at once.
        new ServerSocket(server.getServerPort()).close();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
