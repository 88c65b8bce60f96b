/*
 * Wizard page that removes an energy control device from its configurator and shows the progress
 * in a bar panel. When the wizard opens the page, readSettings first reads the device
 * asynchronously to confirm it is found. Only if a result arrives does it start a background
 * thread that unconfigures the device's configured groups and then the device itself. Progress,
 * completion, error, cancel and warning events from the groups configuration come back through the
 * inner listener, and completion starts deletion of the plant's energy control group indexes
 * through the superclass doDelete. The no-device, fatal-read and unconfiguration-error paths all
 * end in setErrorUi, which fills the bar with a warning, makes the page finishable but not valid,
 * and cancels the wizard operation.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroup;
import crs.etpro.businesslogic.configure.energycontrol.IConfigurationListener;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlConfiguration;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.configure.wizard.group.AbstractDeleteGroupPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.index.application.EnergyControlApplication;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * Page that displays a wizard panel for user to perform a delete of energy control
 */
public class DeleteEnergyControlPage extends AbstractDeleteGroupPage implements WizardDescriptor.FinishablePanel {

    /**
     * Performs the device unconfiguration in unconfigure; when the shorter constructors are used
     * it is resolved from the global Lookup.
     */
    private IEnergyControlConfiguration ecConfiguration;
    /**
     * Unconfigures the groups and dispatches their events to registered listeners. It also carries
     * the error-deleting flag, which the fatal-read callback sets and unconfigure reads after the
     * groups are done.
     */
    private IEnergyControlGroupsConfiguration ecGroupsConfiguration;
    private ErrorManager errorManager;
    private WarningManager warningManager;
    /**
     * Built lazily by getComponent, which also creates centralPanel; readSettings, the listener
     * callbacks and the progress methods all use centralPanel, so getComponent must have run
     * before them.
     */
    private GenericPanel component = null;
    private ProgressBarPanel centralPanel;
    /**
     * Assigned once the device read succeeds. Nothing in this class clears it, so any later
     * readSettings call skips the device read and the unconfiguration.
     */
    private Thread unconfiguringThread;
    /**
     * Accumulated by addSteps, one more than each requested size.
     */
    private int steps = 0;
    /**
     * Last value written to the bar by the listener; incrementProgressBar then advances it by one
     * per call.
     */
    private int progress = 0;
    EnergyControlWizard ecWizard ;
    EnergyControlWizardBean energyControlBean;
    /**
     * Within this class only setErrorUi sets it to true, which lets the wizard finish after a
     * failure.
     */
    protected boolean finishable = false;
    protected boolean isValid = false;
    /**
     * Context label for the group deletion; unconfigureAllGroups picks it according to whether all
     * groups or only empty ones are deleted.
     */
    protected String delGroupsMessage="";
    /**
     * Listener registered for the groups unconfiguration; it is kept as a field so the notify
     * methods can unregister it from any callback.
     */
    private EcGroupsConfiguration confList;

    public DeleteEnergyControlPage( ResourceBundle resourceBundle) {
        this(resourceBundle, null);
    }

    /**
     * Resolves both configurations from the global Lookup, then delegates with the default error
     * and warning managers.
     */
    public DeleteEnergyControlPage( ResourceBundle resourceBundle,  String idHelp) {
        this(getConfiguration(), getGroupsConfiguration(), resourceBundle, idHelp);
    }

    public DeleteEnergyControlPage(IEnergyControlConfiguration ecConfiguration, 
                                   IEnergyControlGroupsConfiguration ecGroupsConfiguration,
                                   ResourceBundle resourceBundle, String idHelp) {
        this(ecConfiguration, ecGroupsConfiguration, ErrorManager.getDefault(), 
            WarningManager.getDefault(), resourceBundle, idHelp);
    }

    public DeleteEnergyControlPage(IEnergyControlConfiguration ecConfiguration, 
                                   IEnergyControlGroupsConfiguration ecGroupsConfiguration, 
                                   ErrorManager errorManager, 
                                   WarningManager warningManager, ResourceBundle resourceBundle, String idHelp) {
        super(resourceBundle);
        this.idHelp=idHelp;
        this.ecConfiguration = ecConfiguration;
        this.ecGroupsConfiguration = ecGroupsConfiguration;
        this.errorManager = errorManager;
        this.warningManager = warningManager;
    }

    @Override
    public Component getComponent() {
        // Built once and reused. The value 100 given to the bar panel is also the upper bound
        // given to the groups listener in unconfigure.
        if (component == null) {
            String title = RESOURCE_BUNDLE.getString("LBL_DeleteEC_Delete_Title");
            String name = RESOURCE_BUNDLE.getString("LBL_DeleteEC_Delete_Name");
            String descrText = RESOURCE_BUNDLE.getString("LBL_DeleteEC_Delete_Descr");
            centralPanel = new ProgressBarPanel(100);
            component = new GenericPanel(name, title, descrText, centralPanel);
            component.setEnabled(true);
        }
        return component;
    }

    @Override
    public void readSettings(Object data) {
        try{
        // The settings object must be an EnergyControlWizard; a failed cast lands in the catch
        // below and is reported.
        ecWizard = (EnergyControlWizard) data;
        ecWizard.setCloseAfterFinishOperation(true);
        // Invalidates the page and disables Cancel before any work starts, then fires a change so
        // listeners see the new state.
        super.setValid(false);
        ecWizard.setCancelEnabled(false);
        fireChangeEvent();

        if (!isUnconfigurationThreadRunning()) { // if already running don't start the new thread
            energyControlBean = ecWizard.getEnergyControlBean();
            energyControlBean.getConfAddr();
            // The read covers exactly one device: the physical address of the device being
            // removed.
            List<Integer> devices = new ArrayList<Integer>();
            // Reset before the read so that a result from an earlier read cannot count for this
            // one.
            setDeviceFound(false);
                    devices.add(energyControlBean.getDeviceAddress().getPhysicalAddress());
        centralPanel.setProgressBarValue(1);            
        
        // Asynchronous read. When the operation ends, the observer below chooses between the error
        // UI and the unconfiguration thread.
        deleteGroupUtils.getPlantLibrary().getMaintenanceHandler().readDevices(devices, new IAsyncOpIncrementalObserver<DeviceBean>() {
           // Any returned bean counts as found, whatever its contents.
           public void notifyNewResult(DeviceBean r) {
                setDeviceFound(true);
           }

            public void notifyOpEnd() {
                // No result arrived, so setErrorUi shows the no-device message and the waiting
                // dialog is closed.
                if(!isDeviceFound())
                {
                    setErrorUi();                     
                    ecWizard.blockableWaitingDialog.close();
                }
                else{
                    startUnconfigurationInThread(energyControlBean);
                }
            }

            // A fatal read error sets the groups configuration's error flag, the same flag
            // unconfigure checks after unconfiguring the groups.
            public void notifyFatalError(FatalErrorBean e) {
                Logger.getLogger("EnergyControlGroups_01455").log(Level.SEVERE, "Error deleting EnergyControlGroups_01455: "+e.toString(), e);
                ecGroupsConfiguration.setErrorThrownDeleting(true);
                ecWizard.blockableWaitingDialog.close();
                setErrorUi();
            }

            public void notifyNewWarning(WarningBean w) {
            }
        });
       
        }
         }catch(Exception ex){
            // Covers failures in the synchronous part only; errors raised later inside the
            // observer or the thread are handled there.
            errorManager.notify(ex);
        }
    }
    
    @Override
    public void storeSettings(Object data) {}
    
    @Override
    public boolean isFinishPanel() {
        return finishable;
        
    }
    
    protected void setErrorUi()
    {
            setErrorUi(true);
    }

    /**
     * Shared error path. noDeviceFound is true when called through setErrorUi(), which the
     * device-read paths use, and false from setUnconfigurationErrorUi, where the real error was
     * already reported.
     */
    private void setErrorUi(boolean noDeviceFound)
    {
            completeProgressBarWithError();
            hasFinished(false);
            finishable=true;
            // notifyConfigurationCanceledNoDeviceFound also unregisters confList after showing its
            // dialog.
            if (noDeviceFound) notifyConfigurationCanceledNoDeviceFound();
            ecWizard.setCancelEnabled(true);   
            ecWizard.cancelOperation();
            ecWizard.updateState();
    }

    /**
     * The error path of the unconfiguration itself: the real error was already reported, so the
     * "no device found" message is left out, and the waiting dialog is closed.
     */
    private void setUnconfigurationErrorUi() {
        setErrorUi(false);
        if (ecWizard.blockableWaitingDialog != null) {
            ecWizard.blockableWaitingDialog.close();
        }
    }

    private boolean isUnconfigurationThreadRunning() {
        return unconfiguringThread != null;
    }
    
   private boolean deviceFound=false;

    public boolean isDeviceFound() {
        return deviceFound;
    }

    public void setDeviceFound(boolean found) {
        this.deviceFound = found;
    }
    /**
     * Runs unconfigure on a new thread. Any exception it throws is reported and leads to the error
     * UI without the no-device message.
     */
    private void startUnconfigurationInThread(final EnergyControlWizardBean energyControlBean) {
        unconfiguringThread = new Thread(new Runnable() {
            public void run() {
                try {
                    unconfigure(energyControlBean);
                } catch (Exception ex) {
                    errorManager.notify(ex);
                    setUnconfigurationErrorUi();
                }
            }
        });

        unconfiguringThread.start();
    }


    /**
     * Unconfigures the groups first and the device only if the group error flag is still clear
     * afterwards. confList, spanning 0 to 100, relays progress, and its completion callback starts
     * unconfigureAllGroups.
     */
    private void unconfigure(EnergyControlWizardBean energyControlBean) throws EnergyCommandConfigurationException {
        Address configAddress = energyControlBean.getConfAddr();
        // unconfigure groups before apply unconfigure energy control
         confList = new EcGroupsConfiguration(0, 100);
        ecGroupsConfiguration.addListener(confList);
        // The configured groups list is copied into an array for the call; an empty list gives an
        // empty array.
        ecGroupsConfiguration.unconfigureGroups(configAddress, toArray(energyControlBean.getConfiguredGroups()));
        
        // The flag is read only after unconfigureGroups returns. When it is set, the device itself
        // is left configured and only the UI switches to the error state.
        if(ecGroupsConfiguration.isErrorThrownDeleting())
        {
            setUnconfigurationErrorUi();
            ecGroupsConfiguration.removeListener(confList);
        }
        else 
        {
        // unconfigure energy control
        ecConfiguration.unconfigure(energyControlBean.getDeviceAddress());
        ecGroupsConfiguration.removeListener(confList);
        // On success the waiting dialog stays open for 2.5 seconds before it closes. An interrupt
        // only prints its stack trace, and the dialog still closes.
        if (ecWizard.blockableWaitingDialog != null) {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            ecWizard.blockableWaitingDialog.close();
        }
        }
    }

    /**
     * Relays configuration events to the page's notify methods; min and max are only stored and
     * returned through the getters.
     */
    private class EcGroupsConfiguration implements IConfigurationListener {
        private int min;
        private int max;

        public EcGroupsConfiguration(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public void progress(int progress) {
            notifyConfigurationProgressState(progress);
        }

        public void applied(Address serverAddress) {
        }

        /**
         * Completion starts the group index deletion; its checked exception is printed and not
         * shown to the user.
         */
        public void completed() {
            try {
                notifyConfigurationComplete();
            } catch (EnergyCommandConfigurationException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        /**
         * Reports the error later and unregisters confList; it does not switch the page to the
         * error UI.
         */
        public void error(Exception e) {

            notifyConfigurationFailWithError(e);
        }

        public void canceled() {
            notifyConfigurationCanceled();
        }

        public void warning(WarningBean warning) {
            notifyWarningToUser(warning);
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /**
     * Both the field and the bar take the raw value, so the caller's scale is used as given.
     */
    private void notifyConfigurationProgressState(int progress) {
        this.progress = progress;
        centralPanel.setProgressBarValue(progress);
    }

    /**
     * confList is unregistered before unconfigureAllGroups registers its own listener, so the two
     * are never registered together.
     */
    private void notifyConfigurationComplete() throws EnergyCommandConfigurationException {
        ecGroupsConfiguration.removeListener(confList);
        unconfigureAllGroups(energyControlBean);

    }

    private void notifyConfigurationFailWithError(Exception exception) {
        errorManager.notifyLater(exception);
        ecGroupsConfiguration.removeListener(confList);
    }

    /**
     * Shows the cancellation message in a dialog, then unregisters confList.
     */
    private void notifyConfigurationCanceled() {
        String msg = RESOURCE_BUNDLE.getString("ErrorMsg_CanceledEnergyControlConfiguration");
        NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(ddm);
        ecGroupsConfiguration.removeListener(confList);
    }
    
        private void notifyConfigurationCanceledNoDeviceFound() {
        String msg = RESOURCE_BUNDLE.getString("ErrorMsg_CanceledEnergyControlConfiguration_NoDeviceFound");
        NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(ddm);
        ecGroupsConfiguration.removeListener(confList);
    }

    /**
     * Turns the warning into an alert for the warning manager instead of showing a dialog.
     */
    private void notifyWarningToUser(WarningBean warning) {
        warningManager.addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
    }


    /**
     * The array is sized to the list, so toArray fills and returns that same array.
     */
    private EnergyControlGroup[] toArray(List<EnergyControlGroup> toConfigureGroups) {
        return toConfigureGroups.toArray(new EnergyControlGroup[toConfigureGroups.size()]);
    }
    
    private static IEnergyControlGroupsConfiguration getGroupsConfiguration() {
        return Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class);
    }
    
    private static IEnergyControlConfiguration getConfiguration() 
    {
        return Lookup.getDefault().lookup(IEnergyControlConfiguration.class);
    }

    
    /**
     * Adds one step beyond initSize; for example, initSize 4 raises steps by 5.
     */
    @Override
    public void addSteps(int initSize) {
        steps=steps+initSize+1;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    @Override
    public void audioTxDevicesWarning() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Advances the bar one step and refreshes the label. The message names the first entry of
     * groupIndexes and is left unchanged when the list is empty.
     */
    @Override
    protected void incrementProgressBar() {
        progress++;
        centralPanel.setProgressBarValue(progress);
        centralPanel.setContextLabel(delGroupsMessage);
        if (groupIndexes.isEmpty()) return;
        centralPanel.setMessage(delGroupsMessage+": "+this.groupIndexes.get(0));
    }

    /**
     * Fills the bar, then shows a fixed warning text on it.
     */
    @Override
    public void completeProgressBarWithError() {
        completeProgressBar();
        WarningBean warning= new WarningBean ("Completato con errore");
        ShowWarningMsg(warning);
    }
    @Override
    public void completeProgressBar() {
        centralPanel.completeProgressBar();
    }

    @Override
    public void ShowWarningMsg(WarningBean warning) {
        centralPanel.setWarningMessage(warning.getMessage());
    }

    /**
     * Keeps the local flag returned by isValid() in step with the superclass validity.
     */
    @Override
    public void hasFinished(boolean finished) {
        isValid=finished;
        super.setValid(finished);
    }
    
    /**
     * Collects the energy control group indexes to delete, skipping free measure indexes. With
     * deleteAllGroups every such index is taken; otherwise only indexes with no device function
     * blocks are taken. An index whose device lookup throws ModelException is left out after its
     * trace is printed.
     */
    private void unconfigureAllGroups(EnergyControlWizardBean energyControlBean) throws EnergyCommandConfigurationException{
        List<GroupDescription> allGroups = CoreUtils.getAllGroupDescriptions();
        boolean deleteAllGroup = energyControlBean.getDeleteAllGroups();
        // idCentrale, set here in the superclass, is used both for the device lookup below and for
        // doDelete.
        super.setIdCentrale(energyControlBean.getIdConfigurator());
        groupIndexes = new ArrayList<Integer>();
        for(GroupDescription group:allGroups){
            int groupIndex=group.getGroupIndex();
            // Compares the stored application number with the ENERGY_CONTROL ordinal, so the enum
            // order must match the stored values.
            if(group.getApplication().intValue()==ConfiguratorBean.ApplicationType.ENERGY_CONTROL.ordinal() && !EnergyControlApplication.isFreeMeasureIndex(groupIndex)){
                if(deleteAllGroup)
                    groupIndexes.add(groupIndex);
                else{
                    try {
                        List<DeviceBean> devices = deleteGroupUtils.getPlantLibrary().getIndexHandler().getIndexDeviceFBs(idCentrale, groupIndex);
                        if(devices.isEmpty())
                            groupIndexes.add(groupIndex);

                    } catch (ModelException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }

              
        // Clears the superclass problem flag before the delete run.
        m_hasOpProblem = false;
        try{
            centralPanel.setProgressBarValue(0);
            if(deleteAllGroup) delGroupsMessage = RESOURCE_BUNDLE.getString("LBL_DeleteEC_DeleteGroup_Short");
            else delGroupsMessage = RESOURCE_BUNDLE.getString("LBL_DeleteEC_DeleteEmptyGroup_Short");
            centralPanel.setContextLabel(delGroupsMessage);
            // An empty list has no first index to show; doDelete then only finishes the page.
            if (!groupIndexes.isEmpty()) centralPanel.setMessage(delGroupsMessage+": "+this.groupIndexes.get(0));
            // A second listener spans 0 to the number of indexes; with 3 indexes it covers 0 to 3.
            EcGroupsConfiguration confeList = new EcGroupsConfiguration(0, groupIndexes.size());
            ecGroupsConfiguration.addListener(confeList);
           // Sets both progress and the bar to the index count. With 3 indexes they start at 3,
           // and each incrementProgressBar call moves them to 4, 5 and so on.
           confeList.progress(groupIndexes.size());
            doDelete(idCentrale, groupIndexes, ConfiguratorBean.ApplicationType.ENERGY_CONTROL.ordinal());
            ecGroupsConfiguration.removeListener(confeList);
        } catch (Exception ex) {
            // Failures during deletion are only printed; the page is not switched to the error UI
            // here.
            Exceptions.printStackTrace(ex);
        }
    }
}
