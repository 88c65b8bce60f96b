/*
 * Runs at startup: when the configured check frequency says a check is due since the last one, it
 * builds an update checker from the Lookup and drops updates the user has ignored. It then asks a
 * yes/no question and, on yes, opens the update dialog with the remaining changes. Any failure
 * while checking is logged and treated as no updates.
 */
package crs.etpro.update;

import crs.etpro.update.autocheck.AutoCheckConfigRepository;
import crs.etpro.update.autocheck.AutocheckConfig;
import crs.etpro.update.autocheck.AutocheckConfigRepositoryFactory;
import crs.etpro.update.dialogs.help.Check4UpdatesDialog;
import crs.etpro.update.verifychanges.UpdateChecker;
import crs.etpro.update.verifychanges.UpdateCheckerFactory;

import java.awt.HeadlessException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * At startup scan for updates if an update check is due.
 * Prompt user to install updates.
 */
public class UiStartUpTask implements Runnable{

    private static final Logger log = Logger.getLogger(UiStartUpTask.class.getName());
    private static final String BUNDLE = "crs/etpro/update/Bundle";

    @Override
    public void run() {              
        AutoCheckConfigRepository configRepo = Lookup.getDefault().lookup(AutocheckConfigRepositoryFactory.class).getAutocheckConfigRepository();
        AutocheckConfig config = configRepo.get();
        // Nothing is fetched or shown unless the frequency decides a check is due for the stored
        // last check time.
        if (config.getCheckFrequency().shouldCheck(config.getLastCheck())) {
            List<Change> availableUpdates = tryToGetUpdates();          
            List<Change> notIgnoredUpdates = filterIgnoredUpdatesFrom(availableUpdates, config);
            // The confirm question only appears when at least one non-ignored update exists,
            // because the && stops before userWantsToInstallUpdates otherwise.
            if (!notIgnoredUpdates.isEmpty() && userWantsToInstallUpdates()) {
                showDialogToInstall(notIgnoredUpdates);
            }        
        }       
    }

    private void showDialogToInstall(List<Change> updates) throws MissingResourceException {
        Check4UpdatesDialog updateDialog = new Check4UpdatesDialog(null, bundleMessage("Menu/Help/CTL_check4Updates"), true, updates); 
        updateDialog.setVisible(true);
    }

    private boolean userWantsToInstallUpdates() throws HeadlessException, MissingResourceException {
        // A null parent centres the dialog on screen. Only an explicit Yes counts, so No or
        // closing the window skips installation.
        return JOptionPane.showConfirmDialog(null, bundleMessage("availableUpdates"), bundleMessage("availableUpdatesTitle"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    private List<Change> tryToGetUpdates() {
        try {                
            UpdateChecker updateChecker = Lookup.getDefault().lookup(UpdateCheckerFactory.class).buildUpdateChecker();                   
            return updateChecker.checkUpdates();
        } catch (Exception ex) {             
            log.info("Error retrieving updates caused by: " + ex.getMessage());                                             
            return Collections.emptyList();
        }         
    }        

    private String bundleMessage(String bundleKey) throws MissingResourceException {
        return NbBundle.getBundle(BUNDLE).getString(bundleKey);
    }

    /**
     * Keeps a change unless the config marks its product name and new version as ignored, and
     * preserves the original order.
     */
    private List<Change> filterIgnoredUpdatesFrom(List<Change> availableUpdates, AutocheckConfig config) {
        List<Change> notIgnoredChanges = new ArrayList<Change>();
        for (Change change : availableUpdates){
            if (!config.isIgnored(change.getName(), change.getNewVersion()) )
                notIgnoredChanges.add(change);
        }
        return notIgnoredChanges;
    }
}
