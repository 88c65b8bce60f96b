/*
 * Wizard page that configures a USB interface through the plant library's cEMI handler in four
 * checked steps and shows their progress. readSettings first asks the maintenance handler to read
 * the devices at the target address. ReadObserver then starts the SwingWorker directly when
 * nothing answers; when devices do answer, it starts the worker only if all of them are setups,
 * and otherwise reports an error. The worker writes each setting and reads it back, firing
 * progress 1 to 4 or an "error" property that carries the exception and the step. propertyChange
 * turns these events into bar updates, error dialogs, and Finish as the only closing option.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DeviceMacroType;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.ICemiHandler;
import crs.etpro.model.knx.IKnxMaintenanceHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;

/**
 * Configurazione cEMI:
 * <ol>
 *     <li>scrittura indirizzo fisico dispositivo</li>
 *     <li>apertura routing table</li>
 *     <li>impostazione modalità di comunicazione logica</li>
 *     <li>reset del dispositivo</li>
 * </ol>
 */
public class ProgressConfigureUsbCemiPage extends AbstractProgressUsbPage implements PropertyChangeListener {

    /**
     * Assigned in doInBackground before the first step. openRoutingTable,
     * setLogicalCommunicationMode and resetUsbDevice use it, so they must only run after that
     * assignment.
     */
    private ICemiHandler m_plCemiHandler;
    private IKnxMaintenanceHandler m_maintenanceHandler;

    /**
     * Collects each device that answers at the target address; in notifyOpEnd, an empty list is
     * what lets the configuration start.
     */
    private List<DeviceBean> readedDevices = new ArrayList<DeviceBean>();
    ReadObserver m_read_observer = new ReadObserver();
    
    //Instantiate
    private SwingWorker<Void,Void> m_activity = getNewActivity();
    
    //Costruttori
    public ProgressConfigureUsbCemiPage() {
        super();
    }

    public ProgressConfigureUsbCemiPage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }
    
    @Override
    public void readSettings(Object settings){  
        // The settings object is the ConfigureUsbWizard itself. The shared bean is taken from it
        // here, and the base-class helpers depend on this assignment.
        wizard = (ConfigureUsbWizard) settings;
        m_configureUsbWizardBean = wizard.configureUsbWizardBean;
        
        //Disabiliterebbe il comando indietro ed il cancel
        wizard.setClosingOptions(new Object[0]);

         //Imposto il nome del contesto
        centralPanel.setContextLabel(context);

        //Messaggio iniziale
        String hexAddress = String.format("%04X", m_configureUsbWizardBean.getAddress());
        String msg = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressWriteUSBAddressPage_PhysicalAddress") + ": 0x" + hexAddress;
        centralPanel.setLabelName(msg);
        // Four steps, matching the four setProgress calls in the worker.
        centralPanel.setSteps(PROCEDURE_STEPS);
        
        //Creo l'operazione asincrona
        m_activity = getNewActivity();
        m_activity.addPropertyChangeListener(this);
        
        try {//Se la centrale da configurare non ha lo stesso indirizzo di una centrale nei dispositivi nell'assoggettamento il metodo execute viene chiamato dall'observer del metodo readDevices
            checkConfiguratorNotPresent();
        } catch (ModelException ex) {
            Exceptions.printStackTrace(ex);
            // A failed device read counts as a failure before step 1 (stepError 0), and Finish
            // becomes the only way out.
            manageError(0, ex);
            wizard.setListClosingOptions(new Object[] {WizardDescriptor.FINISH_OPTION});
            fireChangeEvent();
        }
        
    }

    @Override
    public void storeSettings(Object settings){
        wizard = (ConfigureUsbWizard) settings;
        //Modifico la lista dei pulsanti a cui è posibile uscire:
        if (centralPanel.isProgressBarComplete()){
            wizard.configureUsbWizardBean.setCompleted(true);
        }
        wizard.setListClosingOptions(new Object[] {
            WizardDescriptor.FINISH_OPTION});
        
        fireChangeEvent();
    }
    
    @Override
    public boolean isValid(){
        // The page counts as valid until getComponent has built the panel.
        if(centralPanel==null)
            return true;
/*
        Se m_activity è null significa che il pannello non è stato inizializzato
        Se m_activity non è null controllo che sia terminata o che non ci siano errori
    */
        if(m_activity == null)
            return false;
        
        // The page is valid once the worker has finished or a failure has been recorded. It stays
        // invalid while the worker runs or waits on the device read.
        return m_activity.isDone() || hasError();
    }
    
    //Listener Methods
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // SwingWorker fires "progress" from setProgress; the new value is the step count, 1 to 4.
        if ("progress".equals(evt.getPropertyName())) {
            //progressBar intera che viene aggiornata
            Integer progress = (Integer) evt.getNewValue();
            centralPanel.setProgressBarValue(progress);
            centralPanel.repaint();
        } else if ("error".equals(evt.getPropertyName())) {
            // The worker fires "error" with the exception as the old value and the failed step as
            // the new value, so they are read back in that order.
            int progress = (Integer) evt.getNewValue();
            Exception ex = (Exception) evt.getOldValue();
            // A read-back mismatch gets a fixed message; other exceptions use the error manager's
            // localized text.
            if(ex instanceof VerifyException){
                String msg = RESOURCE_BUNDLE.getString("LBL_CUW_VerifyException");
                manageError(progress, msg);
            }else{
                manageError(progress, ex);    
            }
        }
        
        //Se l'attività è terminata permetto all'utente di uscire con il comando fine
        if (m_activity != null && m_activity.isDone()){
            wizard.setListClosingOptions(new Object[] {WizardDescriptor.FINISH_OPTION});
        }
        // Lets the wizard re-check isValid after every event.
        fireChangeEvent();
    }
    
    protected SwingWorker<Void,Void>getNewActivity(){
        SwingWorker<Void,Void> activity = new SwingWorker<Void,Void>() { 
        
            @Override
            protected Void doInBackground() throws Exception {
                
                // Incremented before each step, so a failure reports the step being attempted. For
                // example, a routing-table failure reports 2 while the bar still shows 1.
                int progress = 0;
                
                 // Get object from the PL
                IKnxPlantLibrary pl = CoreUtils.getPlantLibrary();
                m_maintenanceHandler = pl.getMaintenanceHandler();
                // Both handlers are fetched here, on the worker thread, before any step uses them.
                m_plCemiHandler = pl.getCemiHandler();
                
                try{
                    //Write USB Address
                    ++progress;
                    writeUsbAddress();
                    setProgress(progress);
                    
                    //Open Routing Table
                    ++progress;
                    openRoutingTable();
                    setProgress(progress);
                    
                    //Set Logical Communication Mode
                    ++progress;
                    setLogicalCommunicationMode();
                    setProgress(progress);
                    
                    //Reset
                    ++progress;
                    resetUsbDevice();
                    setProgress(progress);
                } catch (ModelException ex) {
                    // Errors are caught instead of thrown, so the worker completes normally and
                    // the page learns of them through the "error" property.
                    firePropertyChange("error", ex, progress);
                } catch (VerifyException ex) {
                    firePropertyChange("error", ex, progress);
                }
                return null;
            }           
        };
        return activity;
    }
    
    //PRIVATE
    private void writeUsbAddress() throws ModelException, VerifyException {
        // Unlike the later steps, this step fetches the cEMI handler from the plant library again
        // instead of using m_plCemiHandler.
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        
        //write
        plantLibrary.getCemiHandler().setAddress(m_configureUsbWizardBean.getAddress());
        
        //read
        Integer address = plantLibrary.getCemiHandler().getAddress();
        
        //verify
        if(address.intValue() != m_configureUsbWizardBean.getAddress().intValue()){
            // The values are compared with intValue because != on two Integer objects would
            // compare references. Any mismatch stops the sequence with a VerifyException before
            // the routing table is touched.
            throw new VerifyException("Verify error on writing Usb address. Address writed '" + m_configureUsbWizardBean.getAddress() + "'. Address readed '" + address + "'.");
        }
    }
    
    private void openRoutingTable() throws ModelException, VerifyException {
        //open
        m_plCemiHandler.openRoutingTable();
        
        //read
        Boolean isOpen = m_plCemiHandler.isOpenRoutingTable();
        
        //verify
        if(!isOpen){
            // If the table is still closed after the open call, the sequence stops before the
            // communication mode is set.
            throw new VerifyException( "Verify error on opening routing table: routing table not open.");
        }
    }
    
    private void setLogicalCommunicationMode() throws ModelException, VerifyException {
        //write
        m_plCemiHandler.setCommunicationMode(UsbDeviceCommunicationMode.LOGICAL);
        
        //read
        UsbDeviceCommunicationMode readedCommMode = m_plCemiHandler.getCommunicationMode();
        
        //verify
        if(!UsbDeviceCommunicationMode.LOGICAL.equals(readedCommMode)){
            // Calls equals on the expected constant, so a null read-back also fails verification.
            throw new VerifyException("Verify error on set Logical Communication Mode: readed Communication mode is '" + readedCommMode +"'.");
        }
    }
    
    /**
     * The reset has no read-back check.
     */
    private void resetUsbDevice() throws ModelException {
        //reset
        m_plCemiHandler.reset();
    }
     
    private void checkConfiguratorNotPresent() throws ModelException {
        // Only the one target address is read; results arrive asynchronously through
        // m_read_observer.
        List<Integer> addresses = new ArrayList<Integer>();
        addresses.add(m_configureUsbWizardBean.getAddress());
        IKnxPlantLibrary pl = CoreUtils.getPlantLibrary();
        m_maintenanceHandler = pl.getMaintenanceHandler();
        m_maintenanceHandler.readDevices(addresses, m_read_observer);
    }
    
    private boolean areSetups(List<String> devNames){
        // Returns true only when every name is a setup; an empty list also yields true.
        for (String deviceName : devNames){
            if (!DeviceMacroType.isSetup(deviceName)){
                return false;
            }
        }
        return true;
    }
    
    private void manageFatalError(int address, List<String> deviceNames){
        String msg = getSameAddressErrorMsg(deviceNames, address);
        if(areSetups(deviceNames)){
            // When all the devices at the address are setups, the user only gets a warning and
            // configuration starts anyway.
            manageWarning(msg);
            m_activity.execute();
        }else{
            // Any other device at the address is an error before step 1, and the worker is not
            // started.
            manageError(0, msg);
        }
    }
    
    //INNER CLASS
    private class ReadObserver implements IAsyncOpIncrementalObserver<DeviceBean> {

        @Override
        public void notifyNewResult(DeviceBean newResult) {
            readedDevices.add(newResult);
        }

        @Override
        public void notifyOpEnd() {
            // Skips the start when an error has already been recorded, for example by
            // notifyFatalError.
            if(hasError()){
                    return;
                }
                
                if (readedDevices.isEmpty()) {
                    //Nessun dispositivo con lo stesso indirizzo: avvio la configurazione
                    m_activity.execute();  
                }else{
                    
                    String msg = RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_1");
                    msg = msg.replace("[addr]", CoreUtils.getHexAddress(m_configureUsbWizardBean.getAddress()));
                    msg = msg.replace("[num]", ""+readedDevices.size());
                    // The names of the answering devices decide, through manageFatalError, whether
                    // configuration goes on.
                    List<String> deviceNames = new ArrayList<String>();
                    for (DeviceBean deviceBean : readedDevices) {
                        deviceNames.add(deviceBean.getName());
                    }
                    
                    manageFatalError(m_configureUsbWizardBean.getAddress(), deviceNames);
                }
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            // A same-address failure carries the device names and the address, and goes through
            // the same setup check as a normal read result.
            if((Object) error.getException() instanceof DevicesWithTheSameAddressException){
                DevicesWithTheSameAddressException ex = (DevicesWithTheSameAddressException) (Object) error.getException();
                List<String> deviceNames = ex.getDeviceNames();
                Integer address = ex.getAddress();
                manageFatalError(address, deviceNames);
            }else{
                // Any other fatal error is recorded as a failure before step 1.
                manageError(0, error.getException());
            }
        }

        @Override
        public void notifyNewWarning(WarningBean warning) {
            //Mostro il warning nel pannello
            centralPanel.setWarningMessage(warning.getMessage());
        }
    }
    
    private String getSameAddressErrorMsg(List<String> deviceNames, int address){
        
        // The header has [addr] and [num] filled in. It is followed by a setup section and an
        // other-devices section, each added only when it has names.
        String msg = RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_1") + "\n \n";
        msg = msg.replace("[addr]", "" + CoreUtils.getHexAddress(address));
        msg = msg.replace("[num]", ""+ deviceNames.size());
        
        List<String> setupNames = new ArrayList<String>();
        List<String> otherDeviceNames = new ArrayList<String>();
        String msgSetups = "";
        String msgDevices = "";
        for (String deviceName : deviceNames) {
            if(DeviceMacroType.isSetup(deviceName)){
                setupNames.add(deviceName);
                // Each setup name is followed by a newline, while other device names are not. For
                // example, one setup S and one device D give the header, the setup intro, "\n    -
                // S\n", the setup closing text, the devices intro, "\n    - D" and then the device
                // closing texts.
                msgSetups += "\n    - " + deviceName +"\n";
            }else{
                otherDeviceNames.add(deviceName);
                msgDevices += "\n    - " + deviceName;
            }
        }
        String msg1 = "";
        if(!setupNames.isEmpty()){
            msg1 = RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_2");
            msgSetups += RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_4") + "\n \n";
        }
        String msg2 = "";
        if(!otherDeviceNames.isEmpty()){
            msg2 = RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_3");
            msgDevices += "\n" + RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_5") + "\n \n" + RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6");
        }
        msg = msg + msg1 + msgSetups + msg2 + msgDevices; 
        return msg;
    }

}
