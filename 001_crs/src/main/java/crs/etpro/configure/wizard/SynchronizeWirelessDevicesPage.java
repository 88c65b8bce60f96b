/*
 * Runs an asynchronous synchronization of wireless devices through a gateway, lists each device it
 * finds in a table, and lets the user delete the selected device. readSettings takes the
 * configurator, gateway, index, EnOcean type and application from the wizard's index bean, fills
 * the table and starts the operation, with this page registered as its observer. The plant library
 * then calls notifyNewResult, notifyInfoNeeded, notifyOpEnd, notifyFatalError and
 * notifyNewWarning. FinishedAsyncOpManager's flag is shared state: starting sets it to false, and
 * ending or failing sets it to true. storeSettings stops the operation and marks the wizard
 * anomalous if a fatal error or warning came in.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.configure.wizard.scene.SceneWizardBean;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import org.openide.WizardDescriptor;

public class SynchronizeWirelessDevicesPage extends AbstractWizardPage implements IWizardPageState, IAsyncSupervisedOpIncrementalObserver<DeviceBean>{

    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    
    private GenericPanel component = null;

    private SynchronizeWirelessDevicesPanel panel = null;
    
    private String name = RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_Name");

    private String title = RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_Title");

    private String descrText = RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_DescrText");
    
    private Set<AbstractWirelessDevice> olds = null;

    private GatewayController controller;
    
    private EnOceanDeviceType type;
    
    /**
     * Set from the same bean value as configurator; it is the plant-unit id used for database
     * lookups and stores.
     */
    private Integer idCentraleByMe;
    
    private Integer configurator;
    
    private Integer gateway;
    
    /**
     * After readSettings, holds the bean's index plus the configurator's offset for the
     * application, so it is an absolute index.
     */
    private Integer index;
    
    private DeviceBean bean = null;
    
    private ConfiguratorBean.ApplicationType application = null;
    
    /**
     * Cleared in readSettings, set by notifyFatalError or notifyNewWarning, and read by
     * storeSettings.
     */
    private boolean m_hasAsyncOpProblem;
    
    /**
     * The answer given automatically when the running operation asks for a choice in
     * notifyInfoNeeded.
     */
    private String m_functionalBlockPart;
    
    /**
     * Scene and automation applications use the EnOcean variant with the device type. Every other
     * application, including a null one, takes the default branch. A null application is sent
     * there before the switch is reached.
     */
    private void startSynchronization() {
        
        if (application == null) {
            startSynchronization(configurator, gateway, index);
            return;
        }
        switch (application) {
            case GLOBAL_SCENE:
            case LOCAL_SCENE:
            case AUTOMATION:
                // type is the EnOcean device type read from the index bean in readSettings.
                startSynchronization(configurator, gateway, index, type);
                break;
            default:
                startSynchronization(configurator, gateway, index);
                break;
        }
        
    }
    
    private void startSynchronization(Integer configurator,Integer gateway,Integer index) {
        try{

            // Once the start call returns, the flag is set to not finished, so the wait loop in
            // deleteWirelessDevices holds until notifyOpEnd or notifyFatalError sets it to true.
            // If the start fails, the flag is set to true at once, so nothing waits on an
            // operation that never began.
            CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getWirelessDevicesHandler().startSyncGateway(configurator, gateway, index, this);
            FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);
            
        } catch (ModelException ex) {
            FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(true);
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    private void startSynchronization(Integer configurator,Integer gateway,Integer index,EnOceanDeviceType type){
        try{
            
            // Same flag handling as the plain variant, but the EnOcean device type is also passed.
            CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getWirelessDevicesHandler().startSyncGatewayEnOcean(configurator, gateway, index, type, this);
            FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);
            
        } catch (ModelException ex) {
            FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(true);
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    /**
     * Having no running operation is not an error here. The assertion only checks that the library
     * reports itself finished in that case. Any other ModelException is reported.
     */
    private void stopSynchronization() {
        
        try {
            
            try {
                CoreUtils.getPlantLibrary().stopAsyncOp();
            } catch (NoExecutingAsyncOpException excNoExec) {
                assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
            }
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
    }

    @Override
    public Component getComponent() {
        // The panel is built here lazily, only once. readSettings and deleteWirelessDevices use
        // panel, so getComponent must run before them.
        if (component == null) {
            panel = new SynchronizeWirelessDevicesPanel();
            panel.getCancel().addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    deleteWirelessDevices(evt);
                }
            });
            component = new GenericPanel(name, title, descrText, panel);
        }
        return component;
    }
    
    /**
     * Runs when Cancel is pressed. It stops the operation, removes the selected row, and waits for
     * the finished flag. Then it deletes the device or its whole group through the controller,
     * writes the returned datapoint values to the devices, drops them from storage, and restarts
     * synchronization.
     */
    protected void deleteWirelessDevices(java.awt.event.ActionEvent evt) {
        Map<DeviceBean,DatapointTypeBean> result = new HashMap<DeviceBean,DatapointTypeBean>();
        List<AbstractWirelessDevice> list = new ArrayList<AbstractWirelessDevice>();
        boolean error = false;
        
        // The operation is stopped first so that no new results reach the table or storage while
        // devices are being deleted.
        stopSynchronization();
        
        JTable table = panel.getTable();

        // put into the list the items deleted from the panel
        AbstractWirelessDevice device = panel.removeRow(table.getSelectedRow());
        if(device != null){
            // search for the group
            List<AbstractWirelessDevice> devs = controller.getSameGroupDevices(device);
            if(devs.isEmpty()){
                list.add(device);
            }else{
                list.addAll(devs);
            }
        }
        
        // Polls up to 10 times at 100 ms each, so it waits at most about one second. After that it
        // goes on even if the operation has not reported finished. An interrupt is reported and
        // the loop keeps counting down.
        for(int countdown = 10;
                !FinishedAsyncOpManager.getInstance().isFinishedAsyncOp() && countdown > 0;
                countdown--) {
            
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        
        // delete items deleted from the panel
        if(!list.isEmpty()){
            try{
                // If this call fails, result stays the empty map. No writes happen, the storage
                // deletion is skipped, and the row is put back.
                result = controller.deleteWirelessDevices(list);
            }catch(ModelException ex){
                ErrorManager.getDefault().notify(ex);
                error = true;
            }

            // Each returned device is paired with the datapoint value to write to it, looked up
            // through the database under idCentraleByMe.
            for (Map.Entry<DeviceBean, DatapointTypeBean> pair : result.entrySet()) {

                DeviceBean key = pair.getKey();
                DatapointTypeBean value = pair.getValue();

                try {
                    DeviceInterface di = PersistentDB.getDevice(key, idCentraleByMe);

                    KnxDeviceKey devKey;
                    try {
                        devKey = CoreUtils.getPlantLibrary().getDeviceKey(key);
                    } catch (DeviceNotFoundException ex) {
                        // If the plant library does not know the device, a key is built from its
                        // database id and registered before the write.
                        devKey = new KnxDeviceKey(di.getId());
                        CoreUtils.getPlantLibrary().setNewConfiguredDevice(devKey, key);
                    }
                    CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(devKey, value);

                } catch (SQLException ex) {
                    ErrorManager.getDefault().notify(ex);
                    error = true;
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                    error = true;
                }

            }

            // Storage rows are removed only if the controller call and every write succeeded. The
            // first PersistenceException stops removal of the remaining devices in list.
            if(!error){
                try{
                    for(AbstractWirelessDevice removable : list){
                        controller.getStorage().deleteWirelessDevices(removable);
                    }
                }catch(PersistenceException ex){
                    ErrorManager.getDefault().notify(ex);
                    error = true;
                }
            }

            // The selected device goes back into the table. addRow skips it if an equal device is
            // already shown.
            if(error){
                // put back into the panel the device just deleted on error
                panel.addRow(device);
            }
        }
        // Synchronization is restarted whatever the outcome, including when no row was removed.
        startSynchronization();
    }

    /**
     * The order matters: the application must be known before the index offset is added, and the
     * index must be offset before devices are loaded. If conversion of the application fails,
     * application keeps its earlier value (null on the first call).
     */
    public void readSettings(Object settings) {
        List<AbstractWirelessDevice> devices = new ArrayList<AbstractWirelessDevice>();
        AbstractConfigureWizard wiz = (AbstractConfigureWizard) settings;
        
        IndexWizardBean iwb = wiz.getIndexWizardBean();
        
        type = iwb.getEnOceanDeviceType();
        m_functionalBlockPart = iwb.getFBPartButton();
        m_hasAsyncOpProblem = false;
        
        idCentraleByMe = iwb.getIdCentrale();
        configurator = iwb.getIdCentrale();
        gateway = iwb.getInterfaceAddress();
        index = iwb.getIndex();
        
        if(iwb instanceof SceneWizardBean){
            application = CoreUtils.getSceneApplicationType(((SceneWizardBean) iwb).getSceneDescription().getSceneFlagsGlobal());
        }else{
            try {
                application = Utils.convert(iwb.getIdAppType());
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        
        try {
            // Example: an offset of 16 and a bean index of 3 give index 19. If the lookup fails,
            // index stays the bean's raw value.
            index = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configurator, application) + index;
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
        // The controller is taken, and the table filled, only on the first call. Later calls keep
        // the rows already shown.
        if(controller == null){
            controller = iwb.getGatewayController();
            
            try{
                devices = controller.getWirelessDevices(index.intValue());
            }catch(ModelException ex){
                ErrorManager.getDefault().notify(ex);
            }
            
            for(AbstractWirelessDevice device : devices){
                panel.addRow(device);
            }
        }
        
        try{
            olds = controller.getWirelessDevices();
        }catch(ModelException ex){
            ErrorManager.getDefault().notify(ex);
        }
        
        startSynchronization();
    }

    /**
     * Stopping here ends the operation before the wizard moves on. The anomaly mark reflects
     * errors or warnings since the last readSettings.
     */
    public void storeSettings(Object settings) {
        AbstractConfigureWizard wiz = (AbstractConfigureWizard) settings;
        
        stopSynchronization();

        if (m_hasAsyncOpProblem) {
            wiz.setAnomalusConfigure();
        }
    }

    /**
     * The page is skipped when the wizard's current value is PREVIOUS_OPTION, and shown in every
     * other case.
     */
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        
        AbstractConfigureWizard wd = (AbstractConfigureWizard) wizardDescriptor;
        if(wd.getValue() == WizardDescriptor.PREVIOUS_OPTION){
            return false;
        }
        return true;
    }
    
    @Override
    public void notifyNewResult(final DeviceBean result) {

        // get the wireless devices of the result
        final List<AbstractWirelessDevice> devices = GatewayController.getWirelessDevices(result);

        if (!EventQueue.isDispatchThread()) {
            // filter the devices by index and put them into the panel
            for(AbstractWirelessDevice device : devices){
                if(device.getIndex() == index || device.getIndex() == 0){
                    panel.addRow(device);
                }
            }
            
            // store the wireless devices into the database
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {

                    Impianto plant = CoreUtils.getCurrentPlant();
                    try {
                        List<InfoBean> infos = new ArrayList<InfoBean>();
                        // infos is a fresh list made for this call and dropped once it returns.
                        controller.getStorage().storeWirelessDevices(
                                infos, result, plant.getId(), idCentraleByMe, devices);
                    } catch (ModelException ex) {
                        ErrorManager.getDefault().notify(ex);
                    } catch (SQLException ex) {
                        ErrorManager.getDefault().notify(ex);
                    }
                }
            });

        }
    }

    /**
     * Answers the operation's question with the functional-block part from readSettings and hands
     * the choice back through the scene index handler. The assertion checks that this answer is
     * among the offered choices.
     */
    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {

        availableChoices.getType();
        List<String> option = availableChoices.getAvailableChoices();
        assert option.contains(m_functionalBlockPart);
        availableChoices.setUserChoice(m_functionalBlockPart);
        try {
            CoreUtils.getPlantLibrary().getSceneIndexHandler().setSupervisedInfo(availableChoices);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }

    }

    @Override
    public void notifyOpEnd() {
        // Setting the flag to finished ends the wait loop in deleteWirelessDevices.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(true);
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        // A fatal error flags the wizard as anomalous and also sets the flag to finished, so
        // nothing keeps waiting.
        m_hasAsyncOpProblem = true;
        ErrorManager.getDefault().notify(error.getException());
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(true);
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {
        // A warning only flags the problem and logs it at INFO level. It does not set the finished
        // flag.
        m_hasAsyncOpProblem = true;
        Logger.getLogger(getClass().getName()).log(Level.INFO, "Warning: {0}", warning.getMessage());
    }
}
