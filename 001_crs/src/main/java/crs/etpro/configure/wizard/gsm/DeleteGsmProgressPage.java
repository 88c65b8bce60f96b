package crs.etpro.configure.wizard.gsm;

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
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.Utils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

/**
 * Delete gsm progress page of wizard
 *
 */
public class DeleteGsmProgressPage extends AbstractGsmWebServerProgressPage implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>,
        PropertyChangeListener {

    /**
     * Stays null until index removal ends without error. propertyChange checks this before
     * enabling Finish.
     */
    private SwingWorker<Void,Void> m_activity;
    private static Logger m_logger = Logger.getLogger(DeleteGsmProgressPage.class.getName());
    private Resolver<Integer,IPersistenceDevice> deviceStorageResolver;

    /**
     * Constructor
     */
    public DeleteGsmProgressPage(Resolver<Integer,IPersistenceDevice> deviceStorageResolver) {

        this.deviceStorageResolver = deviceStorageResolver;

        //set texts
        m_name = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_Progress_Title");
        m_title = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_Progress_SDesc");
        m_descrText = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_Progress_LDesc");
        //set procedure steps
        PROCEDURE_STEPS = 3;
    }

    /**
     * Constructor
     * @param idHelp
     */
    public DeleteGsmProgressPage(Resolver<Integer,IPersistenceDevice> deviceStorageResolver,String idHelp) {
        this(deviceStorageResolver);
        this.idHelp = idHelp;
    }

    /**
     * Settings must be a DeleteGsmWizard. The bar advances by one even if launching index removal
     * failed, which is reported as step 0.
     */
    public void readSettings(Object settings) {
        //sets wizard
        m_wizard = (AbstractWizardDescriptor) settings;
        DeleteGsmWizard deleteWz = (DeleteGsmWizard) settings;
        //uses bean to share data with following steps
        m_wizardBean = deleteWz.getGsmWizardBean();
        //only cancel is allowed: finish not possible till end of procedure
        m_wizard.setListClosingOptions(new Object[] { WizardDescriptor.CANCEL_OPTION });
        //sets procedure steps
        m_centralPanel.setSteps(PROCEDURE_STEPS);
        //call config procedure
        try {
            removeIndex();
        } catch (ModelException ex) {
            m_logger.log(Level.INFO,"DeleteGsmProgressPage: Error on launching remove gsm index procedure on delete gsm wizard.", ex);
            manageError(0,ex);
        }
        //increments by one
        m_centralPanel.incrementProgressBarValue();
    }

    /**
     * The database deletion runs on a SwingWorker background thread. SwingWorker delivers its
     * property changes, including the final "state" change, to this page on the event thread.
     */
    private void removeDevice(){
          // Instantiate the swing worker
        m_activity = getAuthenticateActivity();
        // Add the panel as a listener of its progress
        m_activity.addPropertyChangeListener(this);
        // Start it
        m_activity.execute();
    }

  /**
   * Gives the implementation of the swing worker for the remove device (from database) activity
   * @return an instance of the swing worker
   */
  protected SwingWorker<Void,Void> getAuthenticateActivity()
  {
      SwingWorker<Void,Void> activity = new SwingWorker<Void,Void>()
      {
            // Only ever reaches 1, after the database removal succeeds.
            int progress = 0;
            @Override
            protected Void doInBackground() throws Exception
            {
                try
                {
                        removeFromDb(m_wizardBean.getDeviceBean());
                        progress++;
                        setProgress(progress);
                }
                catch(Exception e)
                {
                    m_logger.log(Level.INFO, "Error on Delete GSM procedure", e);
                    // The exception travels as the old value and the progress as the new value;
                    // propertyChange unpacks them in that order.
                    firePropertyChange("error", e, progress);
                }
                return null;
            }
       };
      return activity;
   }


    /**
     * remove index procedure
     */
    public void removeIndex() throws ModelException {
        Setup setup = m_wizardBean.getSelectedSetup();
        int configurationKey = setup.getIdCentraleByMe();
        //gets index offset
        ConfiguratorBean.ApplicationType application = ConfiguratorBean.ApplicationType.GSM;
        @SuppressWarnings("static-access")
        int groupIndex = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configurationKey, application);
        //asynch call
        CoreUtils.getPlantLibrary().getIndexHandler().removeIndex(configurationKey, groupIndex, this);
    }

    public void storeSettings(Object settings) {
        //sets last step and enable finish
        DeleteGsmWizard wizard = (DeleteGsmWizard) settings;
        wizard.setListClosingOptions( new Object[]{ WizardDescriptor.FINISH_OPTION });
        fireChangeEvent();
    }

    @Override
    public void notifyNewResult(DeviceBean result) {
        //does nothing

    }

    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
        //not expected in the delete gsm procedure
        m_logger.log(Level.INFO, "DeleteGsmProgressPage: Unexpected SupervisedInfoBean notified on remove index procedure");
    }

    /**
     * Device rows are deleted only after index removal has finished without error.
     */
    @Override
    public void notifyOpEnd() {

        if (!hasError()) {
            // Delete from the database
            removeDevice();
            m_centralPanel.incrementProgressBarValue();
        }
    }

    /**
     * The storage delete and the plant library removal share one transaction. endTransaction runs
     * in the finally block even when an exception skips the commit.
     */
    private void removeFromDb(DeviceBean device) throws SQLException, ModelException {
        int idConfigurator = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        DeviceDescription dd = DbUtils.getDeviceDescription(device);
        // The storage implementation is chosen by device type through the resolver.
        IPersistenceDevice stroage = getDeviceStorage(dd.getDeviceType());

        int devId = dd.getId();

        try {
            Utils.findDBFactory().getDefaultDao().startTransaction();
            stroage.deleteDeviceWithReference(dd.getPhysicalAddress(), idConfigurator);
            CoreUtils.getPlantLibrary().removeDevice( new KnxDeviceKey(devId) );
            Utils.findDBFactory().getDefaultDao().commit();
        } finally {
            Utils.findDBFactory().getDefaultDao().endTransaction();
        }
    }

    private IPersistenceDevice getDeviceStorage(Integer deviceType) throws ModelException {
        return deviceStorageResolver.resolve(deviceType);
    }

    @Override
	public void notifyFatalError(FatalErrorBean error){
        m_logger.log(Level.INFO, "DeleteGsmProgressPage: error on Delete GSM procedure",error.getException());
        // Fatal errors from index removal are reported at step 1.
        manageError(1, error.getException());
    }

    @Override
	public void notifyNewWarning(WarningBean warning) {
        m_logger.log(Level.INFO, "DeleteGsmProgressPage: warning on Delete GSM procedure", warning.getMessage());
    }

    /**
     * The worker's progress is offset by 2 to account for the steps already done. For example, a
     * success reports 1, which sets the bar to 3 (equal to PROCEDURE_STEPS); an error at 0 is
     * reported as step 2.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        //new progress
        if ("progress".equals(evt.getPropertyName())){
            Integer progress = (Integer) evt.getNewValue();
            //+2 beacuse delete page is the second shown in the whole procedure
            //when configuring index has ended a new step is ended: deleting from db.
            //so, a double advance is done.
            progress += 2;
            m_centralPanel.setProgressBarValue(progress);
            //refreshes cnetral panel
            m_centralPanel.repaint();
        }
        //error
        else if ("error".equals(evt.getPropertyName())){
           int progress = (Integer) evt.getNewValue();
            //+2 beacuse delete page is the second shown in the whole procedure
            //when configuring index has ended a new step is ended: deleting from db.
           //so, a double advance is done.
            progress += 2;
           manageError(progress, (Exception) evt.getOldValue());
        }
        //activates finish button when activity done
        if (m_activity != null && m_activity.isDone()){
            //sets last step and enable finish
            m_wizard.setListClosingOptions( new Object[]{ WizardDescriptor.FINISH_OPTION });
        }
        //propagates state changes to wizard
        fireChangeEvent();
    }

}
