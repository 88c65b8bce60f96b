/*
 * Decides which database file the application works on and keeps it open: one shared instance
 * opens plant files, falls back to a template database, and creates, copies or deletes plant files
 * in a workspace directory. Every open goes through openPlant, which swaps directories and names
 * not ending in db or DB for the template, then openPlantIntern. That method records the path in
 * preferences, opens the database, checks device type and migration consent, configures the
 * factory, requires a writable file, applies migrations and runs the fixer. The isSelectedEmptyDb
 * flag tells canMigrateDb to skip the version check while the template is being opened.
 */
package crs.etpro.modules.db;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.corruptionfix.IFixer;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.modules.db.exception.DBNotWritableFileException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class PlantFileManager {

    /**
     * Template path used unless the EmptyDbFileName system property names another one;
     * calcEmptyDbFile makes that choice.
     */
    public static final String EMPTY_DB_FILENAME = crs.etpro.modules.db.utils.FileUtils.getConfigDirName() + "default.db";
    /**
     * Written without a dot. isNotCorrectDBName tests it only as a plain suffix, while
     * plantFileName adds the dot itself.
     */
    public static final String DB_FILE_EXTENTION = "db";
    public static final String WEBSERVER_XML_FILE_EXTENTION = "xml";
    private static final String EMPTY_DB_FILENAME_PROPERTY_KEY = "EmptyDbFileName";
    private boolean isSelectedEmptyDb = false;
    /**
     * Preference key for the absolute path of the last opened file. openPlantIntern writes it on
     * every open, fallbacks included, and openLastPlant reads it.
     */
    public static final String LAST_PLANT_FILENAME_KEY = "LAST_PLANT_FILENAME";
    private static final int UNDEFINED_DB = -1;
    /**
     * Created lazily by getInstance, but the constructor may assign it earlier while it opens a
     * missing template.
     */
    private static PlantFileManager instance = null;

    /**
     * The lock is reentrant, so a nested call made on the same thread during construction passes
     * through and returns the instance the constructor already stored.
     */
    public static synchronized PlantFileManager getInstance() {
        if (instance == null) {
            instance = new PlantFileManager();
        }
        return instance;
    }

    /**
     * Unchecked wrapper for a failed writability check on the template, so openDefaultPlant,
     * closePlant and the constructor need no throws clause.
     */
    public static class DefaultDBReadOnlyFileException extends RuntimeException {

        private DefaultDBReadOnlyFileException() {
            super();
        }

        private DefaultDBReadOnlyFileException(String message) {
            super(message);
        }

        public DefaultDBReadOnlyFileException(String message, Throwable cause) {
            super(message, cause);
        }

        public DefaultDBReadOnlyFileException(Throwable cause) {
            super(cause);
        }

    }
    private File workspace = null;
    private File emptyDbFile = null;
    // Current DataBase File Name
    private volatile File currentDatabaseFileName = null;
    /**
     * Supplies the titles and messages of the migration and warning dialogs.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/modules/db/Bundle");
    /**
     * Device type counted by hasVaresineEnergyControl; the prototype-version constant below is
     * passed for both version arguments of that count.
     */
    private static final int ENERGY_CONGROL_TYPE = 0xB0;
    private static final int ENERGY_CONGROL_PROTOTYPE_VERSION = 0;

    /**
     * Resolves the workspace and the template file; if the template does not exist yet, it is
     * opened through the full open path, and the assertions then expect it to exist.
     */
    protected PlantFileManager() {
        workspace = crs.etpro.modules.db.utils.FileUtils.getPlantsDir();
        emptyDbFile = calcEmptyDbFile();

        if (!emptyDbFile.exists()) {
            // Opening runs the fix step, whose backup snapshot calls getInstance() again: it must
            // get this manager, not build a second one that has no current file.
            instance = this;
            this.openDefaultPlant();
        }

        assert emptyDbFile.exists() : "The Empty Db File " + emptyDbFile.getAbsolutePath() + " don't exist!";
        assert !emptyDbFile.isDirectory() : "The Empty Db File " + workspace + " is a directory!";
    }

    /**
     * Protected so a subclass can supply another template; for example,
     * -DEmptyDbFileName=/tmp/t.db yields File("/tmp/t.db").
     */
    protected File calcEmptyDbFile() {
        String emptyDbFileName = System.getProperty(EMPTY_DB_FILENAME_PROPERTY_KEY, EMPTY_DB_FILENAME);
        return new File(emptyDbFileName);
    }

    /**
     * The flag is only ever set to true here. openPlantIntern clears it before each open and after
     * a successful open, so canMigrateDb sees it only while the template is being opened.
     */
    protected void checkAndSetIsSelectedEmptyDb(File fileToOpen) {
        // Compares path strings exactly, so a different spelling of the template's path, such as a
        // relative one, is not treated as the template.
        if (fileToOpen.getPath().equals(emptyDbFile.getPath())) {
            setIsSelectedEmptyDb(true);
        }
    }

    protected boolean getIsSelectedEmptyDb() {
        return this.isSelectedEmptyDb;
    }

    protected void setIsSelectedEmptyDb(boolean isSelectedEmptyDb) {
        this.isSelectedEmptyDb = isSelectedEmptyDb;
    }

    /**
     * Rethrows the checked read-only exception as DefaultDBReadOnlyFileException, keeping its
     * message and cause.
     */
    public final void openDefaultPlant() {

        try {
            this.openPlant(emptyDbFile);
        } catch (crs.etpro.modules.db.exception.DBNotWritableFileException e) {
            throw new DefaultDBReadOnlyFileException(e.getMessage(), e);
        }
    }

    /**
     * Keeps the order given by DatabaseFactory.getDatabaseVersions; canMigrateDb reads index 0 as
     * the file's changeset and index 1 as the jar's.
     */
    protected List<Integer> getDbVersions() throws SQLException {
        List<Integer> result = new ArrayList<Integer>();
        for (Version v : DatabaseFactory.getDatabaseVersions()) {
            result.add(v.getChangeset());
        }
        return result;
    }

    /**
     * Only an explicit No returns false; any other result, including a closed dialog, counts as
     * consent.
     */
    protected boolean migrationDialogResult() {
        final String message = RESOURCE_BUNDLE.getString("DLG_Migration_Dialog_Message");
        final String title = RESOURCE_BUNDLE.getString("DLG_Migration_Dialog_Title");

        final Object result = DialogDisplayer.getDefault().notify(new NotifyDescriptor(
                message,
                title,
                NotifyDescriptor.YES_NO_OPTION,
                NotifyDescriptor.WARNING_MESSAGE,
                null,
                null));

        if (result.equals(NotifyDescriptor.NO_OPTION)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for the template or when the file's changeset is not older (12 against 12
     * passes). File 10 against jar 12 asks the user. Any exception, such as fewer than two
     * versions, is logged and also yields true.
     */
    protected boolean canMigrateDb() {
        if (this.getIsSelectedEmptyDb()) {
            return true;
        }

        try {
            List<Integer> databaseVersions = this.getDbVersions();
            Integer dbInFile = databaseVersions.get(0);
            Integer dbInJar = databaseVersions.get(1);

            if (dbInFile >= dbInJar) {
                return true;
            }
            return migrationDialogResult();
        } catch (Exception ex) {
            Logger.getLogger("PlantFileManager").throwing(this.getClass().getCanonicalName(), "PlantFileManager: Can't migrate DB", ex);
        }
        return true;
    }

    /**
     * An SQLException is logged and read as false, so the open goes on as for any other file.
     */
    public boolean isVaresineDb() {
        try {
            return hasVaresineEnergyControl();
        } catch (SQLException ex) {
            Logger.getLogger("PlantFileManager").throwing(this.getClass().getCanonicalName(), "PlantFileManager: Can't check if is Varesine", ex);
        }
        return false;
    }

    /**
     * Uses the factory found by Utils.findDBFactory, so it only reflects the plant after openDB
     * has run on it.
     */
    private boolean hasVaresineEnergyControl() throws SQLException {
        IDeviceDescriptionDao dao = crs.etpro.modules.db.Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
        int numVaresineEnergyControls = dao.countDevicesWithType(ENERGY_CONGROL_TYPE, ENERGY_CONGROL_PROTOTYPE_VERSION, ENERGY_CONGROL_PROTOTYPE_VERSION);
        return numVaresineEnergyControls > 0;
    }

    /**
     * Shows a warning with an OK button only; the result is not read.
     */
    public void showCantMigrateVaresineDialog() {
        final String message = RESOURCE_BUNDLE.getString("DLG_Migration_Dialog_Message_LeVaresine");
        final String title = RESOURCE_BUNDLE.getString("DLG_Migration_Dialog_Title");
        DialogDisplayer.getDefault().notify(new NotifyDescriptor(
                message,
                title,
                NotifyDescriptor.OK_CANCEL_OPTION,
                NotifyDescriptor.WARNING_MESSAGE,
                new Object[]{NotifyDescriptor.OK_OPTION},
                null));
    }

    /**
     * A rejected name is replaced by the template without any message to the caller.
     */
    public final void openPlant(File plantFile) throws crs.etpro.modules.db.exception.DBNotWritableFileException {

        if (isNotCorrectDBName(plantFile)) {
            plantFile = emptyDbFile;
        }
        openPlantIntern(plantFile);
    }

    /**
     * True for directories and for paths ending in neither "db" nor "DB"; for example, "plant.Db"
     * is rejected and the template opens instead.
     */
    protected Boolean isNotCorrectDBName(File plantFile) {
        return plantFile.isDirectory()
                || (!plantFile.getAbsolutePath().endsWith(DB_FILE_EXTENTION) && !plantFile.getAbsolutePath().endsWith(DB_FILE_EXTENTION.toUpperCase()));
    }

    private void openPlantIntern(File plantFile) throws crs.etpro.modules.db.exception.DBNotWritableFileException {
        final Preferences prefs = NbPreferences.root();

        // Set before anything can fail, so getCurrentFilename names this file even if a later step
        // throws.
        currentDatabaseFileName = plantFile;
        // Cleared first so a flag left over from an earlier failed template open cannot leak into
        // this one.
        setIsSelectedEmptyDb(false);
        checkAndSetIsSelectedEmptyDb(currentDatabaseFileName);
        // Save this Name So I can reopen the same file in the last open...
        prefs.put(LAST_PLANT_FILENAME_KEY, currentDatabaseFileName.getAbsolutePath());

        ((DatabaseFactory) crs.etpro.modules.db.Utils.findDBFactory()).openDB(currentDatabaseFileName.getAbsolutePath());
        // The device check runs on the freshly opened database before any migration. On a match,
        // the template is opened and its path replaces this file's path in the preference.
        if (isVaresineDb()) {
            showCantMigrateVaresineDialog();
            openPlant(emptyDbFile);
            return;
        }
        // Migration consent is asked before configureFactory; refusing reopens the template, and
        // this file is left unmigrated.
        if (!canMigrateDb()) {
            openPlant(emptyDbFile);
            return;
        }
        DatabaseFactory.configureFactory();

        // A read-only file throws here after the database was opened and its path saved, so
        // migrations and the fixer never run on it.
        checkWritableFile(currentDatabaseFileName);
        // Check and perform migrations...
        DatabaseFactory.applyMigrations();
        // Runs after migrations so the fixer works on the current schema; the IFixer comes from
        // the default Lookup.
        fixPlant();
        // Reached only on success; if a step above throws, the flag keeps whatever value it had.
        setIsSelectedEmptyDb(false);
    }

    private void fixPlant() {
        IFixer fixer = Lookup.getDefault().lookup(IFixer.class);
        fixer.fixPlant();
    }

    protected void checkWritableFile(File plantFile) throws crs.etpro.modules.db.exception.DBNotWritableFileException {
        if (!plantFile.canWrite()) {
            throw new crs.etpro.modules.db.exception.DBNotWritableFileException("Read only file: " + plantFile.getAbsolutePath());
        }
    }

    /**
     * Opens the saved path only if it is non-empty, exists and is not the template's path string;
     * otherwise it opens the template.
     */
    public final void openLastPlant() throws crs.etpro.modules.db.exception.DBNotWritableFileException {

        final Preferences prefs = NbPreferences.root();
        String lastPlantPath = prefs.get(LAST_PLANT_FILENAME_KEY, "");

        File lastPlantFile = new File(lastPlantPath);
        if (!lastPlantPath.isEmpty() && lastPlantFile.exists() && !lastPlantPath.equals(emptyDbFile.getPath())) {
            this.openPlant(lastPlantFile);
        } else {
            this.openDefaultPlant();
        }
    }

    /**
     * The plant is copied from the template. A failed copy is logged and reported as a
     * DBNotWritableFileException, so openPlantIntern does not run on the target path. That call
     * skips the file-name check in openPlant.
     */
    public final void createNewPlant(File plantFile) throws crs.etpro.modules.db.exception.DBNotWritableFileException {
        // A missing template is opened first so that there is a file to copy.
        if (!emptyDbFile.exists()) {
            this.openDefaultPlant();
        }
        try {
            crs.etpro.modules.db.utils.FileUtils.copyFile(emptyDbFile, plantFile);
        } catch (IOException ex) {
            Logger.getLogger("PlantFileManager").throwing(this.getClass().getCanonicalName(), "createNewPlant(File plantFile)", ex);
            throw new crs.etpro.modules.db.exception.DBNotWritableFileException("Cannot create plant file: " + plantFile.getAbsolutePath());
        }
        this.openPlantIntern(plantFile);
    }

    public final void closePlant() {

        openDefaultPlant();
    }

    public final void deletePlant() {
        // Deletes the last opened file, ignores delete's result and opens nothing else;
        // currentDatabaseFileName still points at the removed file.
        if (currentDatabaseFileName != null) {
            currentDatabaseFileName.delete();
        }
    }

    public final void exportPlant(File plantFile) throws FileNotFoundException, IOException {
        // Copies whatever file was opened last, which may be the template.
        crs.etpro.modules.db.utils.FileUtils.copyFile(currentDatabaseFileName, plantFile);
    }

    /**
     * The copy is opened through openPlant, so a destination name that fails isNotCorrectDBName
     * opens the template while the copied file stays on disk.
     */
    public final void importPlant(File plantFile, File destFile) throws IOException, crs.etpro.modules.db.exception.DBNotWritableFileException {
        crs.etpro.modules.db.utils.FileUtils.copyFile(plantFile, destFile);
        this.openPlant(destFile);
    }

    /**
     * Null or blank parts are dropped; surname and name carry a trailing dash. For example, "A",
     * "B", "C" gives "A-B-C.db", "A", "", "C" gives "A-C.db", and all blank gives ".db". Parts are
     * used untrimmed.
     */
    public final String plantFileName(Impianto plant, Cliente client) {
        String surname = client.getSurname() != null && !client.getSurname().trim().isEmpty() ? client.getSurname() + "-" : "";
        String name = client.getName() != null && !client.getName().trim().isEmpty() ? client.getName() + "-" : "";
        String plantName = plant.getName() != null && !plant.getName().trim().isEmpty() ? plant.getName() : "";
        return surname + name + plantName + "." + DB_FILE_EXTENTION;
    }

    /**
     * Always resolved inside the workspace directory.
     */
    public final File plantFile(Impianto plant, Cliente client) {
        String fileName = plantFileName(plant, client);
        return new File(workspace, fileName);
    }

    /**
     * Checks only that the file exists; it does not open or validate it.
     */
    public final boolean isPlantFilePresentJet(Impianto plant, Cliente client) {
        return plantFile(plant, client).exists();
    }

    /**
     * Null until the first open.
     */
    public File getCurrentFilename() {
        return this.currentDatabaseFileName;
    }
}
