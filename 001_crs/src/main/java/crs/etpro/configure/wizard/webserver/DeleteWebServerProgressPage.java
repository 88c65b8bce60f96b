/*
 * Removes a web server from the selected setup in two phases and tracks both on a three-step
 * progress bar. readSettings starts the asynchronous index removal with this page as observer.
 * During that removal, notifyNewResult stores the configuration of each returned device that is
 * not the web server. When the operation ends without error, notifyOpEnd starts a SwingWorker that
 * deletes the web server's database rows through a storage resolved by device type and then drops
 * the device from the plant library. propertyChange maps the worker's progress and errors onto the
 * bar and offers Finish once the worker is done.
 */
package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Resolver;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

public class DeleteWebServerProgressPage extends AbstractGsmWebServerProgressPage
        implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, PropertyChangeListener {

    /**
     * This is the worker started by removeDevice; propertyChange checks it to decide when Finish
     * is offered.
     */
    private SwingWorker<Void, Void> m_activity;
    private static Logger m_logger = Logger.getLogger(DeleteWebServerProgressPage.class.getName());

    /**
     * Maps a device type to the persistence handler that deletes rows of that type.
     */
    private Resolver<Integer, IPersistenceDevice> deviceStorageResolver;

    public DeleteWebServerProgressPage(Resolver<Integer, IPersistenceDevice> deviceStorageResolver) {
        this.deviceStorageResolver = deviceStorageResolver;
        m_name = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_Progress_Title");
        m_title = RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_Progress_SDesc");
        m_descrText = RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_Progress_LDesc");
        // The three steps are: index removal launched, index removal ended, and device deleted
        // from the database.
        PROCEDURE_STEPS = 3;
    }

    public DeleteWebServerProgressPage(Resolver<Integer, IPersistenceDevice> deviceStorageResolver, String idHelp) {
        this(deviceStorageResolver);
        this.idHelp = idHelp;
    }

    @Override
    public void readSettings(Object settings) {
        // Used in the verifyCommand action
        m_wizard = (AbstractWizardDescriptor) settings;
        DeleteWebServerWizard deleteWz = ((DeleteWebServerWizard) settings);
        // gets the new gsm wizard bean
        m_wizardBean = deleteWz.getWizardBean();
        // Only Cancel may close the wizard until the removal has finished.
        m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.CANCEL_OPTION});
        m_centralPanel.setSteps(PROCEDURE_STEPS);
        // A launch failure is logged and reported as an error at step 0, yet the progress bar is
        // still advanced below.
        try {
            removeIndex();
        } catch (ModelException ex) {
            m_logger.log(Level.INFO, "DeleteWebServerProgressPage: Error on launching remove gsm index procedure on delete gsm wizard.", ex);
            manageError(0, ex);
        }
        m_centralPanel.incrementProgressBarValue();
    }

    private void removeDevice() {
        m_activity = getAuthenticateActivity();
        // The listener is registered before execute so that the worker's progress, error and state
        // events all reach propertyChange.
        m_activity.addPropertyChangeListener(this);
        m_activity.execute();

    }

    protected SwingWorker<Void, Void> getAuthenticateActivity() {
        SwingWorker<Void, Void> activity = new SwingWorker<Void, Void>() {

            // This counter is 1 after a successful deletion and stays 0 if removeFromDb throws;
            // the error event carries it in both cases.
            int progress = 0;

            @Override
            protected Void doInBackground() throws Exception {
                try {

                    removeFromDb(m_wizardBean.getDeviceBean());
                    progress += 1;
                    // setProgress reports through the bound progress property, which
                    // propertyChange offsets by 2.
                    setProgress(progress);
                } catch (Exception e) {
                    m_logger.log(Level.INFO, "Error on Delete GSM procedure", e);
                    // A failure is sent as an error property, with the exception as old value and
                    // the progress reached (0 here) as new value, rather than thrown out of the
                    // worker.
                    firePropertyChange("error", e, progress);
                }
                return null;
            }
        };
        return activity;
    }

    public void removeIndex() throws ModelException {
        // remove the web server index
        Setup selectedSetup = m_wizardBean.getSelectedSetup();
        // The setup's configurator id keys both the offset lookup and removeIndex; the offset
        // selects the WEB_SERVER application's index.
        int configuratorKey = selectedSetup.getIdCentraleByMe();
        ConfiguratorBean.ApplicationType application = ConfiguratorBean.ApplicationType.WEB_SERVER;
        int indexOffset = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configuratorKey, application);
        CoreUtils.getPlantLibrary().getIndexHandler().removeIndex(configuratorKey, indexOffset, this);
    }

    @Override
    public void storeSettings(Object settings) {
        DeleteWebServerWizard wizard = (DeleteWebServerWizard) settings;
        // Finish replaces Cancel when the page is left, and listeners are notified of the change.
        wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
        fireChangeEvent();
    }

    @Override
    public void notifyNewResult(DeviceBean result) {
        // get the selected setup
        int idCentrale = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        int returnedDevice = result.getDescriptor().getDeviceType();
        // if is not the web server store info in the respective table
        if (returnedDevice != DeviceDescription.WEB_SERVER_DEVICE_TYPE) {
            m_logger.log(Level.INFO, "DeleteWebServerProgressPage: update recived");
            try {
                PersistentDB.storeConfigProperty(CoreUtils.getCurrentPlant(), idCentrale, result);
            } catch (SQLException ex) {
                manageError(1, ex);
            } catch (ModelException mex) {
                manageError(1, mex);
            }
        }

    }

    @Override
    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
        m_logger.log(Level.INFO, "DeleteWebServerProgressPage: Unexpected SupervisedInfoBean notified on remove index procedure");
    }

    @Override
    public void notifyOpEnd() {
        if (!hasError()) {
            // The database deletion starts only after an index removal without error; otherwise
            // neither the worker starts nor the bar advances.
            removeDevice();
            m_centralPanel.incrementProgressBarValue();
        }

    }

    private void removeFromDb(DeviceBean device) throws SQLException, ModelException {
        int idConfigurator = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        // The description looked up from the bean supplies the type, physical address and database
        // id used in the steps below.
        DeviceDescription dd = DbUtils.getDeviceDescription(device);
        // get proper persistent device based on device type
        IPersistenceDevice stroage = getDeviceStorage(dd.getDeviceType());
        // delete the specified device from the proper tables
        stroage.deleteDeviceWithReference(dd.getPhysicalAddress(), idConfigurator);
        // The plant library entry is removed only after the database delete, so a failing delete
        // leaves the library entry in place.
        CoreUtils.getPlantLibrary().removeDevice(new KnxDeviceKey(dd.getId()));
    }

    private IPersistenceDevice getDeviceStorage(Integer deviceType) throws ModelException {
        // A ModelException from the resolver propagates through removeFromDb to the worker's
        // catch.
        return deviceStorageResolver.resolve(deviceType);
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        m_logger.log(Level.INFO, "DeleteWebServerProgressPage: error on Delete GSM procedure", error.getException());
        // Fatal errors from the index removal are reported at step 1.
        manageError(1, error.getException());
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {
        m_logger.log(Level.INFO, "DeleteWebServerProgressPage: warning on Delete GSM procedure", warning.getMessage());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            // Worker progress is shifted by 2 for the two earlier increments, so progress 1 sets
            // the bar to 3, the PROCEDURE_STEPS value.
            Integer progress = (Integer) evt.getNewValue();
            progress += 2;
            m_centralPanel.setProgressBarValue(progress);
            m_centralPanel.repaint();
        } else if ("error".equals(evt.getPropertyName())) {
            // A worker failure at progress 0 is reported at step 2.
            int progress = (Integer) evt.getNewValue();
            progress += 2;
            manageError(progress, (Exception) evt.getOldValue());
        }

        // The worker's own state events also reach this method, so once it is done, after success
        // or failure, Finish replaces Cancel.
        if (m_activity != null && m_activity.isDone()) {
            m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
        }
        fireChangeEvent();
    }
}
