/*
 * Switches the application to a new plant database file for a client and plant. create() derives
 * the file from both, closes the plant that is open, then asks PlantFileManager to create the new
 * file; restore() asks the same manager to delete a plant.
 */
package crs.etpro.topologic.cookie;

import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.exception.DBNotWritableFileException;

import java.io.File;

public class CreateDatabaseCookie {
    private Cliente client = null;
    private Impianto plant = null;

    public CreateDatabaseCookie(Cliente client, Impianto plant) {
        this.client = client;
        this.plant = plant;
    }

    public Cliente getClient() {
        return client;
    }

    public Impianto getPlant() {
        return plant;
    }

    public void create() {
        final File dbName = PlantFileManager.getInstance()
                                            .plantFile(plant, client);

        PlantFileUtils.closeCurrentPlant();
        try {
            PlantFileManager.getInstance().createNewPlant(dbName);
        } catch (DBNotWritableFileException e) {
            // The current plant is already closed at this point, so a failed creation falls back
            // to opening the default plant; the exception is not passed on.
            PlantFileManager.getInstance().openDefaultPlant();
        }
    }

    public void restore() {
        PlantFileManager.getInstance().deletePlant();
    }
}
