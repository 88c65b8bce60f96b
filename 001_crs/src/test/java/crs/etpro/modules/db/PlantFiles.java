package crs.etpro.modules.db;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Points the workspace folders at one temporary folder (once per JVM, before the plant classes
 * load) and gives raw SQL access to closed plant files.
 */
public final class PlantFiles {

    /**
     * Created on the first call only; every later call and test in the JVM shares this folder and
     * the same property values.
     */
    private static File root;

    /**
     * Synchronized so two first calls cannot create two folders and set the properties twice.
     */
    public static synchronized File workspace() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory("plants").toFile();
            System.setProperty("WorkspaceDir", root.getPath());
            System.setProperty("ConfigDir", new File(root, "Config").getPath());
            System.setProperty("PlantsWorkspaceDir", new File(root, "Plants").getPath());
            System.setProperty("EmptyDbFileName", new File(root, "default.db").getPath());
        }
        return root;
    }

    public static File newPlantFile(String name) throws IOException {
        File f = new File(workspace(), name + ".db");
        // Drops a file left from an earlier run with the same name; the result is ignored when
        // there is none.
        f.delete();
        return f;
    }

    /** A new plant file holding one plant of one customer, left closed. */
    public static File withPlant(String fileName, String customerName, String plantName) throws Exception {
        File file = newPlantFile(fileName);
        PlantFileManager pfm = PlantFileManager.getInstance();
        pfm.createNewPlant(file);
        Cliente customer = new Cliente();
        customer.setName(customerName);
        Impianto plant = new Impianto();
        plant.setName(plantName);
        // The key returned for the stored customer links the plant to it.
        plant.setIdCliente(DbUtils.create(customer));
        Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        // Left closed so sql() can open the file directly.
        pfm.closePlant();
        return file;
    }

    /** Runs statements on a plant file that is not open. */
    public static void sql(File plant, String... statements) throws SQLException {
        // Opens its own SQLite connection, apart from the plant manager, so the file must not be
        // open there.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + plant.getPath());
                Statement s = c.createStatement()) {
            for (String st : statements) {
                s.executeUpdate(st);
            }
        }
    }

    private PlantFiles() {
    }
}
