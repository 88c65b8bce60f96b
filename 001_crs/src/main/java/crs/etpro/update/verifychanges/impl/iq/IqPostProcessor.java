/*
 * Collects changes for iq apps during the run and installs them when the JVM exits. postProcess
 * records each change name once, in a static list shared by all instances, and marks the change as
 * scheduled in IqScheduledForInstallation; the first call also registers a shutdown hook. That
 * hook writes a temporary config file listing the queued patches, the updater executable and the
 * patches directory, then launches the batch applier on it. Executable paths come from system
 * properties when set, otherwise from the registry.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.Change;
import crs.etpro.update.install.PostProcessor;
import crs.etpro.update.verifychanges.impl.iq.registry.UnexistingProperty;
import crs.etpro.update.verifychanges.impl.iq.registry.jna.JnaRegistry;
import crs.etpro.update.verifychanges.impl.iq.runner.ConfigFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IqPostProcessor implements PostProcessor{

    /**
     * Built once when the class loads, over a JnaRegistry.
     */
    private static final IqSettings iqSettings = new IqSettings(new JnaRegistry());
    private static final Logger log = Logger.getLogger(IqPostProcessor.class.getName());
        
    private static final String UPDATE_IQ_PATH_PROPERTY    = "update.iq.installpath";
    private static final String UPDATE_IQ_BATCH_APPLIER_PROPERTY = "update.iq.batchapplier";
    private static final String UPDATE_IQ_VIMARUPDATER_PROPERTY  = "update.iq.vimarupdater";
    
    public static final String DEFAULT_BATCHAPPLIEREXE      = "VimarUpgrade.exe";
    public static final String DEFAULT_UPDATEREXE           = "VimarUpdater.exe";
    
    /**
     * Static, so changes from every instance end up in the single config file the hook writes.
     */
    private static final List<Change> patchesToInstall = new LinkedList<Change>();
    private static Thread updateThread = null;

    @Override
    public synchronized void postProcess(Change change) {
        // Duplicates are matched by name only. Once a change for an app is queued, later changes
        // with that name are ignored, even when they carry another version.
        if(! alreadyScheduled(change)) scheduleUpdateFor(change);
    }

    private boolean alreadyScheduled(Change change) {
        for (Change changeScheduled : patchesToInstall) {
            if(changeScheduled.getName().equals(change.getName())) return true;
        }
        return false;
    }

    private void scheduleUpdateFor(Change change) {      
        // Each accepted change is also reported as scheduled, so IqScheduledForInstallation lists
        // it at its new version.
        patchesToInstall.add(change);
        IqScheduledForInstallation.scheduledForIqInstallation(change);
        // the batch applier is started once, when the JVM shuts down
        if(updateThread == null){
            updateThread = new UpdateThread();
            Runtime.getRuntime().addShutdownHook(updateThread); 
        }
    }
    
    private class UpdateThread extends Thread{

        @Override
        public void run() {
           try {
                File configFile = File.createTempFile("iq_config_",".tmp");
                
                // The list is read when the hook runs, so it holds every change queued before
                // shutdown.
                String config = new ConfigFile(patchesToInstall, vimarUpdater(), FileUtils.getPatchesDir().getAbsolutePath()).content();
                writeToFile(config, configFile);          
                String commandline = "\""+batchApplier()+"\" -a -c \""+ configFile.getAbsolutePath() + "\"";
                System.out.println(commandline);
                // as separate arguments, so that paths with spaces stay whole
                Runtime.getRuntime().exec(new String[]{batchApplier(), "-a", "-c", configFile.getAbsolutePath()});
            } catch (Exception ex) {
                log.log(Level.SEVERE, "can't start iq update",ex);
            }
        }

        private String iqPath() throws UnexistingProperty {
            // A path given by the property is used exactly as set and must end with a separator,
            // because the file name is appended directly. Only the registry path gets a backslash
            // added.
            String pathProperty = System.getProperty(UPDATE_IQ_PATH_PROPERTY);
            if (pathProperty != null )
                return pathProperty;
            return withSeparator(iqSettings.updaterPath());
        }

        private String updaterFileName() {
            String updater = System.getProperty(UPDATE_IQ_VIMARUPDATER_PROPERTY);
            return (updater != null) ? updater : DEFAULT_UPDATEREXE;
        }

        private String vimarUpdater() throws UnexistingProperty {
            return iqPath()+updaterFileName();
        }

        private String batchApplierFileName() {
            String bApp = System.getProperty(UPDATE_IQ_BATCH_APPLIER_PROPERTY);
            return (bApp != null) ? bApp : DEFAULT_BATCHAPPLIEREXE;
        }

        private String batchApplier() throws UnexistingProperty {
            return iqPath() + batchApplierFileName();
        }

        /**
         * For example, "C:\IQ" becomes "C:\IQ\", so an appended executable name lands inside that
         * folder.
         */
        private String withSeparator(String path) {
            if (path.endsWith("\\"))
                return path;
            return  path + "\\";
        }

        private void writeToFile(String config, File configFile) throws FileNotFoundException, IOException {
            FileOutputStream outputStream = new FileOutputStream(configFile);
            // getBytes uses the platform default charset, so the config file is written in that
            // encoding.
            outputStream.write(config.getBytes());
            outputStream.close();
        }
    
    }

}
