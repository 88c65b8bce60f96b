/*
 * Wizard page that deletes a group's index and shows the progress of that deletion. readSettings
 * resolves the group's application, loads the functional blocks bound to the index into
 * fbsToBeRemoved, sizes the progress bar and checks that the group may be removed. It then starts
 * the index removal with this page as the observer that receives results. notifyNewResult persists
 * the removal of each matching block and takes it off the list. notifyOpEnd removes any blocks
 * still left, deletes and resynchronizes the group's wireless devices, and deletes the stored
 * group description. Any error or warning sets m_hasOpProblem, which storeSettings passes to the
 * wizard as an anomalous configuration. The page becomes valid and finishable only once the
 * progress bar is complete.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.controller.IGatewayController;
import crs.etpro.configure.listeners.FilterException;
import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.NotAvailableBusException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.awt.Component;
import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

public class ProgressDeletePage
        extends AbstractWizardPage
        implements IWizardPageState, WizardDescriptor.FinishablePanel,
                   IAsyncOpIncrementalObserver<DeviceBean>
{

    private static final ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    protected static final Logger s_logger = Logger.getLogger(ProgressDeletePage.class.getName());
    private GenericPanel component = null;
    private ProgressBarPanel centralPanel = null;
    /**
     * The wizard's shared group bean, taken in readSettings. It supplies idCentrale, group index
     * and application type to every later step.
     */
    private GroupWizardBean m_groupBean;
    private ConfigureGroupWizard wizard;
    /**
     * Blocks still to be removed from the index. The list is filled in readSettings and shrinks as
     * blocks are handled, so empty means every block has been processed.
     */
    private List<FbInIndexParams> fbsToBeRemoved;
    /**
     * Cleared only at the start of readSettings and set by any failure or warning. Once set,
     * notifyOpEnd skips all cleanup and storeSettings marks the configuration anomalous.
     */
    private boolean m_hasOpProblem;
    private String name;
    private String title;
    private String descrText;
    private boolean bAudioTxGroup = false;
    /**
     * First device of an audio transmitter group. When it is set, the bar gets one extra step and
     * isAudioTx can report the completion message.
     */
    private DeviceBean audioTxDevice = null;
    private IApplication application;
    private DeleteGroupUtils deleteGroupUtils;

    public ProgressDeletePage() {
        name = ConfigureGroupWizard.RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_Name");
        title = ConfigureGroupWizard.RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_Title");
        descrText = ConfigureGroupWizard.RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_DescrText");
        bAudioTxGroup = false;
        audioTxDevice = null;
        deleteGroupUtils = new DeleteGroupUtils();
    }

    public ProgressDeletePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    /**
     * Needs the component already built by getComponent.
     */
    public void setLongDescription(String msg) {
        component.setLongDescr(msg);
    }
    /**
     *
     * Listen for changes in the progress panel and notify the wizard.
     *
     */
    private ChangeListener changeListener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
            fireChangeEvent();
        }
    };

    @Override
    public Component getComponent() {
        if (component == null) {
            centralPanel = new ProgressBarPanel();
            centralPanel.addListener(changeListener);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // Valid before the panel exists; afterwards only when the bar is complete, so Next stays
        // disabled while the deletion runs.
        if (centralPanel == null) {
            return true;
        }
        return centralPanel.isProgressBarComplete();
    }

    /**
     * True only after every block has been handled and readSettings found a transmitter device.
     */
    private boolean isAudioTx() {
        // devo aggiornare gli altri audio rx solo se ho rimosso 1 tx audio
        return fbsToBeRemoved.isEmpty() && audioTxDevice != null;
    }

    /**
     * deve essere chiamato dopo il caricamento dei fbsToBeRemoved
     *
     * @param groupIndex - group index to be removed
     * @param appType - the application type
     * @return true or false
     * @throws SQLException
     * @throws DeviceNotFoundException
     * @throws ThermostatNotRemovableException
     */
    private boolean isRemovableGroup(int groupIndex, ConfiguratorBean.ApplicationType appType)
            throws SQLException, DeviceNotFoundException, ThermostatNotRemovableException {

        // A group the audio check rejects gets an error dialog saying it is tied to a zone. The
        // bar is then completed with the problem flag set, and the deletion does not start.
        if (!deleteGroupUtils.isRemovableAudioGroup(m_groupBean.getIdCentrale(), appType.ordinal(), groupIndex)) {
            ErrorManager.getDefault().showErrorDialog(RESOURCE_BUNDLE.getString("ERR_MSG_GroupAssociatedWithZone"));
            this.completeProgressBarWithError();
            return false;
        }

        // Each block goes through the clima check. A ThermostatNotRemovableException thrown there
        // reaches the catch-all handler in readSettings.
        for (FbInIndexParams fbInGroupParams : fbsToBeRemoved) {
            deleteGroupUtils.isRemovableClimaGroup(fbInGroupParams);
        }
        return true;
    }

    public void readSettings(Object settings) {

        wizard = (ConfigureGroupWizard) settings;
        // Cancel stays disabled for the rest of the run. centralPanel must already exist, so
        // getComponent has to run first.
        wizard.setCancelEnabled(false);

        m_groupBean = wizard.groupWizardBean;
        // Reset so that a failure from an earlier run does not carry over.
        m_hasOpProblem = false;

        centralPanel.setContextLabel(wizard.getContext());
        centralPanel.setLabels(m_groupBean.getGroupName(), m_groupBean.getGroupIndex());

        try {
            //capisco di che groupo è
            ConfiguratorBean.ApplicationType appType = Utils.convert(m_groupBean.getIdAppType());

            // setto l'applicazione
            application = new ApplicationResolver().resolve(appType);
            Integer idCentrale = m_groupBean.getIdCentrale();
            Integer groupIndex = m_groupBean.getGroupIndex();
            fbsToBeRemoved = application.selectFbsInIndex(idCentrale, groupIndex);

            // Example: three blocks give a three-step bar and the message with its first '#'
            // replaced by 3. The load manager priorities are then updated for the index, and
            // failures there are only reported.
            if (!this.fbsToBeRemoved.isEmpty()) {
                this.centralPanel.setSteps(fbsToBeRemoved.size());
                String message = RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_Msg");
                message = message.replaceFirst("#", "" + fbsToBeRemoved.size());
                this.centralPanel.setMessage(message);

                // Update del parametro che serve alla gestione del load manager
                LoadManagerConfiguration lmc = new LoadManagerConfiguration();
                try {
                    lmc.updatePriorityOnRemovingIndex(idCentrale, groupIndex);
                } catch (SQLException ex) {
                    ErrorManager.getDefault().notify(ex);
                } catch (ModelException mex) {
                    ErrorManager.getDefault().notify(mex);
                }
            } else {
                // An empty group still gets one step, completed at once, so the page can become
                // valid and finishable.
                this.centralPanel.setSteps(1);
                this.centralPanel.completeProgressBar();
            }

            // A group that cannot be removed ends readSettings before any scene listener or index
            // is touched.
            if (!isRemovableGroup(m_groupBean.getGroupIndex(), appType)) {
                return;
            }

            if (ConfiguratorBean.ApplicationType.AUDIO.equals(appType)) {
                // controllo se è il group è tx
                bAudioTxGroup = deleteGroupUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler().isTransmitterGroup(
                        m_groupBean.getIdCentrale(),
                        m_groupBean.getGroupIndex());

                // se il gruppo ha un device tx allora verifico se il device è in tx
                if (bAudioTxGroup) {
                    List<DeviceBean> devices = deleteGroupUtils.getPlantLibrary().getIndexHandler().getIndexDeviceFBs(
                            m_groupBean.getIdCentrale(),
                            m_groupBean.getGroupIndex());
                    if (!devices.isEmpty()) {
                        audioTxDevice = devices.get(0);

                        // One extra step for the transmitter device on top of one step per block.
                        this.centralPanel.setSteps(fbsToBeRemoved.size() + 1);
                    }
                }
            }

            // pulisco eventuali listener esistenti nella scena su ogni FB
            deleteGroupUtils.removeListenerFromScene(fbsToBeRemoved);

            // remove device FBs from index
            deleteGroupUtils.getPlantLibrary().getIndexHandler().removeIndex(
                    m_groupBean.getIdCentrale(),
                    m_groupBean.getGroupIndex(),
                    this);

        } catch (NotAvailableBusException ex) {
            // Every failure completes the bar and sets the problem flag, so the page becomes valid
            // and storeSettings marks the configuration anomalous. An unavailable bus is only
            // logged at INFO, and for a FilterException only its cause is reported.
            this.completeProgressBarWithError();
            Logger.getLogger(ProgressDeletePage.class.getName()).log(Level.INFO, null, ex);
        } catch (ModelException ex) {
            this.completeProgressBarWithError();
            ErrorManager.getDefault().notify(ex);
        } catch (FilterException ex) {
            this.completeProgressBarWithError();
            ErrorManager.getDefault().notify(ex.getCause());
        } catch (Exception ex) {
            this.completeProgressBarWithError();
            ErrorManager.getDefault().notify(ex);
        }
    }

    public void storeSettings(Object settings) {
        wizard = (ConfigureGroupWizard) settings;
        // Only the flag is passed on; nothing else is written back to the wizard.
        if (m_hasOpProblem) {
            wizard.setAnomalusConfigure();
        }
    }

    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        return true;
    }

    /**
     * Completing the bar is what lets the user leave the page after a failure, while the flag
     * records that the result is incomplete.
     */
    private void completeProgressBarWithError() {
        m_hasOpProblem = true;
        this.centralPanel.completeProgressBar();
    }

    @Override
    public void notifyNewResult(DeviceBean deviceBean) {
        for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {

            FbInIndexParams fbToBeRemoved = getFbToBeRemoved(deviceBean.getAddress(), fb.getFbid());
            if (fbToBeRemoved != null) {

                removeFbFromIndex(fbToBeRemoved);
                // The list entry is dropped at once, even when the persisting itself is deferred
                // to the event thread.
                fbsToBeRemoved.remove(fbToBeRemoved);
            } else {
                // API per la persistenza, chiamo da qui direttamente il controller
                deleteGroupUtils.persistProperties(deviceBean);
            }
        }
    }

    /**
     * Cleanup runs only if no problem has been flagged. Blocks that no result covered are removed
     * one by one. Then the wireless devices are deleted and resynchronized and the group
     * description is deleted; a SQLException there sets the flag and is reported later.
     */
    public void notifyOpEnd() {
        if (!m_hasOpProblem) {
            if (!isCompleated()) {
                for (FbInIndexParams fbToBeRemoved : fbsToBeRemoved) {
                    // rimuovo l'indice e scrivo in db
                    removeFbFromIndex(fbToBeRemoved);
                }
                fbsToBeRemoved.clear();
            }
            deleteGroupWirelessDevices();
            synchronizeGroupWirelessDevices();
            try {
                deleteGroupUtils.removeGroupDescription(m_groupBean.getIdCentrale(), m_groupBean.getGroupIndex());
            } catch (SQLException ex) {
                m_hasOpProblem = true;
                ErrorManager.getDefault().notifyLater(ex);
            }

        }
        // For a transmitter group whose blocks are all handled, the bar is forced to complete to
        // cover the extra transmitter step.
        if (isAudioTx()) {
            this.centralPanel.completeProgressBar();
            this.centralPanel.setMessage(RESOURCE_BUNDLE.getString("MSG_UpdatingAudioRxCompleted"));
        }
    }

    /**
     * When called off the event dispatch thread, the method re-posts itself there, so persisting
     * and the bar update always run on that thread. Each success adds one step, and any exception
     * sets the problem flag and is reported.
     */
    private void removeFbFromIndex(final FbInIndexParams fbToBeRemoved) {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    removeFbFromIndex(fbToBeRemoved);
                }
            });
            return;
        }
        try {
            application.persistRemoveFbFromIndex(fbToBeRemoved);
            this.centralPanel.incrementProgressBarValue();
        } catch (Exception ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * A fatal error ends the operation for this page: the bar is completed with the problem flag,
     * and the exception is logged and reported.
     */
    public void notifyFatalError(FatalErrorBean error) {
        completeProgressBarWithError();
        s_logger.severe(error.getException().getMessage());
        ErrorManager.getDefault().notify(error.getException());
    }

    /**
     * A warning also counts as a problem, so cleanup in notifyOpEnd is skipped and the wizard is
     * marked anomalous. The message is always shown on the event thread.
     */
    public void notifyNewWarning(final WarningBean warning) {
        m_hasOpProblem = true;
        s_logger.warning(warning.getMessage());
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    centralPanel.setWarningMessage(warning.getMessage());
                }
            });
        } else {
            centralPanel.setWarningMessage(warning.getMessage());
        }
    }

    /**
     * Depends on the component built by getComponent.
     */
    public boolean isFinishPanel() {
        return centralPanel.isProgressBarComplete();
    }

    /**
     * Fetches the wireless devices of the group index. Deleting them through the gateway
     * controller yields a device-to-datapoint map, and each datapoint value is written to its
     * device. A device the plant library does not know yet is first registered under a new key
     * made from its database id. Each wireless device is then removed from the controller's
     * storage. SQL and model errors set the problem flag and are reported later.
     */
    private void deleteGroupWirelessDevices() {
        int idCentrale = m_groupBean.getIdCentrale();
        IKnxPlantLibrary plantLibrary = deleteGroupUtils.getPlantLibrary();
        IGatewayController controller = new GatewayController();
        try {
            List<AbstractWirelessDevice> list = controller.getWirelessDevices(m_groupBean.getGroupIndex());
            if (!list.isEmpty()) {
                Map<DeviceBean, DatapointTypeBean> result = controller.deleteWirelessDevices(list);
                for (Map.Entry<DeviceBean, DatapointTypeBean> pair : result.entrySet()) {
                    DeviceBean deviceBean = pair.getKey();
                    DatapointTypeBean value = pair.getValue();
                    DeviceInterface di = PersistentDB.getDevice(deviceBean, idCentrale);

                    KnxDeviceKey deviceKey;
                    try {
                        deviceKey = plantLibrary.getDeviceKey(deviceBean);
                    } catch (DeviceNotFoundException ex) {
                        deviceKey = new KnxDeviceKey(di.getId());
                        plantLibrary.setNewConfiguredDevice(deviceKey, deviceBean);
                    }

                    plantLibrary.getWriteHandler().writeOnDevice(deviceKey, value);
                }

                for (AbstractWirelessDevice removable : list) {
                    controller.getStorage().deleteWirelessDevices(removable);
                }
            }
        } catch (SQLException ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notifyLater(ex);
        } catch (ModelException ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notifyLater(ex);
        }
    }

    /**
     * Refreshes the wireless device list for the current plant and the group's idCentrale. It is
     * called after the group's wireless devices were deleted.
     */
    private void synchronizeGroupWirelessDevices() {
        // setto la lista di periferiche associate
        int plantId = CoreUtils.getCurrentPlant().getId();
        int idCentrale = m_groupBean.getIdCentrale();
        GatewayController gs = new GatewayController();
        gs.updateWirelessDevices(plantId, idCentrale);

    }

    /**
     * Linear search by device address and fbid that returns the first match, or null when the
     * block is not listed.
     */
    private FbInIndexParams getFbToBeRemoved(int address, int fbid) {
        for (FbInIndexParams fbInIndexParams : fbsToBeRemoved) {
            if (fbInIndexParams.getDeviceAddress() == address
                    && fbInIndexParams.getFbid() == fbid) {
                return fbInIndexParams;
            }
        }
        return null;
    }

    /**
     * True once every listed block has been handled.
     */
    private boolean isCompleated() {
        return this.fbsToBeRemoved.isEmpty();
    }
}
