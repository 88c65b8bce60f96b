/*
 * Module lifecycle hook that, on startup, reads the default locale, applies stored default series
 * and colour, opens a plant, forces application libraries off-line, logs the revision and strips
 * popup listeners from the toolbar once the UI is ready. Plant opening prefers a file named by the
 * etpro.plant.db system property inside the plants directory and otherwise falls back to the last
 * plant. Any failure while opening shows a localized error and empties the plant database. At
 * shutdown, closing asks a DataNotSaveCheck for permission, then close records the current plant
 * id in the root preferences and goes off-line again.
 */
package crs.etpro.core;

import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.checks.ICheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.db.migrations.MigrationManager;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.util.DBUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.modules.db.LanguageFileManager;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.exception.DBNotWritableFileException;
import crs.etpro.modules.db.utils.FileUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import org.openide.awt.ToolbarPool;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class CoreInstaller extends ModuleInstall {

    /**
     * Sentinel for an unset etpro.plant.db property; restored compares the property against it to
     * choose between the given file and the last opened plant.
     */
    public static final String NO_USER_PROVIDED_FILE = "";
    private static final Logger LOG = Logger.getLogger("Core");
    public static final String ID_LAST_OPENED = "last_opened";
    public static final String ID_DEFAULT_CATALOG = "default_catalog";
    public static final String ID_DEFAULT_SERIE = "default_serie";
    public static final String ID_DEFAULT_COLOR = "defult_color";

    public CoreInstaller() {
        Logger.getLogger("Modules").info("Create Installer " + this.getClass().getName());
    }

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer " + this.getClass().getName());
        // Locale failures are only printed, and startup continues with the plant steps below.
        try {
            //read default locale
            LanguageFileManager lfm = new LanguageFileManager();
            lfm.readDefaultLocale();
        } catch (InstantiationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        // Only non-empty stored values replace the DBUtils defaults; otherwise those defaults stay
        // as they are.
        Preferences prefs = NbPreferences.root();
        String defaultSerie = prefs.get(ID_DEFAULT_SERIE, "");
        String defaultColor = prefs.get(ID_DEFAULT_COLOR, "");
        if (!defaultSerie.isEmpty()) {
            DBUtils.setDefaultSerie(defaultSerie);
        }
        if (!defaultColor.isEmpty()) {
            DBUtils.setDefaultColor(defaultColor);
        }
        try {
            String userProvidedDbPlant = System.getProperty("etpro.plant.db", NO_USER_PROVIDED_FILE);
            File plantToOpenFile = new File(FileUtils.getPlantsDirNameWithSeparator() + userProvidedDbPlant);
            // The given file is opened only when the property is set and the file exists in the
            // plants directory; otherwise the last opened plant is opened.
            if (!userProvidedDbPlant.equals(NO_USER_PROVIDED_FILE) && plantToOpenFile.exists()) {//user provided and check presence
                PlantFileManager.getInstance().openPlant(plantToOpenFile);
            } else {// open the last opened plant
                PlantFileManager.getInstance().openLastPlant();
            }

        } catch (MigrationManager.DBVersionTooNewException e) {
            ErrorManager.getDefault().showErrorDialog(NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_InvalidFile_tooNew"));
            PlantFileUtils.closeCurrentPlantAndEmptyDBFile();
        } catch (MigrationManager.DBVersionTooOldException e) {
            ErrorManager.getDefault().showErrorDialog(NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_InvalidFile_tooOld"));
            PlantFileUtils.closeCurrentPlantAndEmptyDBFile();
        } catch (DBNotWritableFileException e) {
            ErrorManager.getDefault().showErrorDialog(NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_InvalidFile"));
            PlantFileUtils.closeCurrentPlantAndEmptyDBFile();
        } catch (Exception e) {//catches all other exceptions
            // Unexpected errors are also logged at SEVERE before the plant is closed.
            LOG.log(Level.SEVERE, "CoreInstaller.restored(): ", e);
            PlantFileUtils.closeCurrentPlantAndEmptyDBFile();
            String errMsg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_InvalidFile");
            ErrorManager.getDefault().showErrorDialog(errMsg);
        }

        // Runs whatever the outcome of the open attempt, and is followed by openFirstPlant even
        // after a failure path.
        goOffline();//Puts application libraries OFF-LINE

        PlantFileUtils.openFirstPlant();

        // write revision on log
        InputStream inStr = getClass().getResourceAsStream("/crs/etpro/core/swversion.properties");
        Properties rev = new Properties();
        try {
            rev.load(inStr);
            // A missing etpro_revision key logs Undefined.
            String revCode = rev.getProperty("etpro_revision", "Undefined");
            LOG.log(Level.INFO, "ETPro runs revision: {0}", revCode);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        removeToolbarPopupMenu();
    }

    private void removeToolbarPopupMenu() {
        // Deferred through invokeWhenUIReady, so the toolbar scan runs after the window system is
        // up rather than during restored.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                removeAllPopupListeners(ToolbarPool.getDefault());
            }
        });
    }

    /**
     * Scans only the direct children of the given container and removes every mouse listener whose
     * class name contains PopupListener; a non-container argument is ignored.
     */
    private static void removeAllPopupListeners(Component c) {
        if (c instanceof Container) {
            for (Component c2 : ((Container) c).getComponents()) {
                for (MouseListener l : c2.getMouseListeners()) {
                    if (l.getClass().getName().contains("PopupListener")) {
                        c2.removeMouseListener(l);
                    }
                }
            }
        }
    }

    @Override
    public void close() {
        // The id is stored only when a plant is open; otherwise the previous ID_LAST_OPENED value
        // is kept.
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant != null) {
            NbPreferences.root().putInt(ID_LAST_OPENED, plant.getId());
        }
        goOffline();//Puts application libraries OFF-LINE
    }

    @Override
    public boolean closing() {
        // Returning false from closing vetoes shutdown, so the check's answer decides whether the
        // application may exit.
        ICheck ck = new DataNotSaveCheck();
        return ck.hasPermitted();
    }
    //
    // Private methods
    //

    private void goOffline() {
        // Switches only when the mode is ON_LINE; a ModelException is logged at INFO and not
        // rethrown, so startup and shutdown carry on.
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        try {
            if (plantLibrary.getAppLibsMode() == AppLibsOperatingBean.AppLibsOperatingMode.ON_LINE) {
                plantLibrary.setAppLibsMode(AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE);
                LOG.log(Level.INFO, "*** Application Libraries now is OFF-LINE ***");
            } else {
                LOG.log(Level.INFO, "*** Application Libraries was already OFF-LINE ***");
            }
        } catch (ModelException ex) {
            LOG.log(Level.INFO, "*** Error putting Application Libraries OFF-LINE ***");
        }
    }
}
