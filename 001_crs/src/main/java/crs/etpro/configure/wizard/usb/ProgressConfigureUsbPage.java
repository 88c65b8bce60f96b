/*
 * Runs the index configuration for the USB interface chosen earlier in the wizard and shows its
 * progress. readSettings takes the wizard bean, offers only Cancel, sets up the progress panel and
 * starts configureIndex. configureIndex splits the bean's address into area and line and hands the
 * nested observer to the plant library's index handler. The observer checks each USB-interface
 * result against the database, then stops the operation. It records any failure in the bean's
 * stepError. When the operation ends it fires a change event so the wizard re-reads isValid, and
 * storeSettings then marks the bean completed and offers Finish.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.util.DBUtils;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.awt.EventQueue;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.ErrorManager;
import org.openide.WizardDescriptor;

public class ProgressConfigureUsbPage extends AbstractProgressUsbPage {

    /**
     * One observer per page, given to the index handler on each configureIndex call; its callbacks
     * may run off the event dispatch thread, as notifyOpEnd checks.
     */
    private IAsyncSupervisedOpIncrementalObserver<DeviceBean> m_configObserver = new ConfigureObserver();
    private Logger m_logger = Logger.getLogger(ProgressConfigureUsbPage.class.getName());

    public ProgressConfigureUsbPage() {
        super();
        descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressWriteUSBAddressPage_ConfigureDescrText");
        // Passed to centralPanel.setSteps in readSettings.
        PROCEDURE_STEPS = 10;
    }

    public ProgressConfigureUsbPage(String idHelp) {
        // Chained first so the description text and step count are set before the help id.
        this();
        this.idHelp = idHelp;
    }

    @Override
    public boolean isValid() {
        // Before the panel exists the page counts as valid; after that it becomes valid once the
        // bar is full or an error has been recorded, so the user can leave after a failure too.
        if (centralPanel == null) {
            return true;
        }
        return centralPanel.isProgressBarComplete() || hasError();
    }

    @Override
    public void readSettings(Object settings) {
        // The settings object must be a ConfigureUsbWizard, or the cast throws ClassCastException.
        wizard = (ConfigureUsbWizard) settings;
        m_configureUsbWizardBean = wizard.configureUsbWizardBean;
        // Only Cancel is offered while the procedure runs; storeSettings switches to Finish.
        wizard.setListClosingOptions(new Object[]{WizardDescriptor.CANCEL_OPTION});
        centralPanel.setContextLabel(context);
        centralPanel.setSteps(PROCEDURE_STEPS);

        try {
            configureIndex();
        } catch (ModelException ex) {
            // A ModelException from starting the operation is reported but not rethrown, so the
            // press-button label below is still shown.
            ErrorManager.getDefault().notify(ex);
        }
        centralPanel.showPressButtonLabel();
    }

    @Override
    public void storeSettings(Object settings) {
        wizard = (ConfigureUsbWizard) settings;
        // The bean is marked completed only when the bar is full, so an error leaves it not
        // completed.
        if (centralPanel.isProgressBarComplete()) {
            wizard.configureUsbWizardBean.setCompleted(true);
        }
        wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
        fireChangeEvent();
    }

    private void configureIndex() throws ModelException {
        int configurationKey = m_configureUsbWizardBean.getIdCentraleByMe();
        // CoreUtils.getAreaLine returns the pair whose first element is used as area and second as
        // line.
        Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(m_configureUsbWizardBean.getAddress());
        int area = Pair.get1(areaLine);
        int line = Pair.get2(areaLine);
        ConfiguratorBean.ApplicationType application = ConfiguratorBean.ApplicationType.USB;
        // The offset for this central and the USB application is used as the group index.
        int groupIndex = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configurationKey, application);
        // Starts the operation; results, warnings, errors and the end arrive later through
        // m_configObserver.
        CoreUtils.getPlantLibrary().getIndexHandler().configureIndex(configurationKey, groupIndex, area, line, m_configObserver);
    }

    /**
     * Implements both observer interfaces so the handler can report results, info requests, the
     * end, fatal errors, warnings and the start of result processing.
     */
    private class ConfigureObserver implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean> {

        @Override
        public void notifyNewResult(DeviceBean deviceBean) {

            /* only results with device type 124 are handled */
            if (deviceBean.getDescriptor().getDeviceType() == DeviceDescription.INTERFACCIA_USB_DEVICE_TYPE) {

                List result = new ArrayList();
                int idCentrale = m_configureUsbWizardBean.getIdCentraleByMe();

                /* check if the device is already present in DB */
                IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);
                // Filters stored devices by this central's id and the result's physical address.
                DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
                ddq.setIdCentraleByMe(idCentrale);
                ddq.setPhysicalAddress(deviceBean.getAddress());
                try {
                    result = dao.select(ddq);
                    if (result.isEmpty()) {
                        /*
                     * this result is a new DeviceBean, no one with this
                     * address is present
                         */
                        int idDevice = PersistentDB.addDevice(CoreUtils.getCurrentPlant(), idCentrale, deviceBean);
                        CoreUtils.getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(idDevice), deviceBean);
                    } else {
                        /*
                     * there is already a deviceBean with the same address
                         */
                        DeviceDescription dd = (DeviceDescription) result.get(0);
                        // A stored device of the same type at this address is accepted with no
                        // error; only a type mismatch is reported.
                        if (dd.getDeviceType().intValue() != deviceBean.getDescriptor().getDeviceType()) {

                            // Records the progress value at which the failure happened, for
                            // manageError.
                            m_configureUsbWizardBean.stepError = centralPanel.getProgressBarValue();
                            String msg = RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBPage_Error_1")
                                    + "\n \n"
                                    + RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6");
                            msg = msg.replace("[num]", "" + result.size());
                            msg = msg.replace("[address]", CoreUtils.getHexAddress(deviceBean.getAddress()));
                            msg = msg.replace("[deviceName]", getDeviceDesc(deviceBean));
                            manageError(m_configureUsbWizardBean.stepError, msg);
                        }
                    }
                    // The operation is stopped after the first USB-interface result, whether it
                    // was added, matched or conflicting; a SQLException skips this.
                    CoreUtils.stopAsyncOpAndLogException();
                } catch (SQLException ex) {
                    manageError(m_configureUsbWizardBean.stepError, ex);
                }
            }
        }

        @Override
        public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
            // Assumes the handler only sends SupervisedIndexInfoBean instances; any other type
            // throws ClassCastException.
            SupervisedIndexInfoBean infoBean = (SupervisedIndexInfoBean) availableChoices;

            infoBean.getType();
            // This procedure expects no supervised choice, so any request is logged, turned into
            // an error and stops the operation.
            String msg = "Not expected supervised info request on configure USB procedure.";
            Exception ex = new Exception(msg);
            m_logger.log(Level.INFO, "ProgressConfigureUsbPage: error on checking if stopped/stopping procedure", ex);
            
            m_configureUsbWizardBean.stepError = centralPanel.getProgressBarValue();
            manageError(m_configureUsbWizardBean.stepError, ex);
            CoreUtils.stopAsyncOpAndLogException();
        }

        @Override
        public void notifyOpEnd() {
            // After an error the bar keeps its value, and isValid passes through hasError instead.
            if (!hasError()) {
                // The bar is a Swing component, so it is updated on the event dispatch thread.
                if (!EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            centralPanel.setProgressBarValue(centralPanel.getProgressBarMaximum());
                        }
                    });
                } else {
                    centralPanel.setProgressBarValue(centralPanel.getProgressBarMaximum());
                }
            }
            // Fired in both cases so the wizard re-reads isValid and enables navigation.
            fireChangeEvent();
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            centralPanel.removeFeedbackLabel();
            ModelException ex = error.getException();
            // Same handling as a type conflict: the progress value at failure is stored before
            // manageError.
            m_configureUsbWizardBean.stepError = centralPanel.getProgressBarValue();
            manageError(m_configureUsbWizardBean.stepError, ex);
        }

        @Override
        public void notifyNewWarning(WarningBean warning) {
            // Warnings are only shown and do not stop the operation.
            centralPanel.setWarningMessage(warning.getMessage());
        }

        private String getDeviceDesc(DeviceBean deviceBean) throws SQLException {
            // Looks up the catalog entry by device type and version. If none is found, it logs a
            // warning and falls back to the device's own name.
            CatalogItem catalogItem = DBUtils.getDeviceCatalogItem(deviceBean.getDescriptor().getDeviceType(), deviceBean.getDescriptor().getVersion());
            if (CatalogItem.UNDEFINED_CATALOG_ITEM.equals(catalogItem)) {
                Logger.getLogger(ProgressConfigureUsbPage.class.getName()).log(Level.WARNING, "No catalog description found: deviceType '" + deviceBean.getDescriptor().getDeviceType() + "', version '" + deviceBean.getDescriptor().getVersion() + "'.");
                return deviceBean.getName();
            }
            return CoreUtils.localizedShortDescription(catalogItem);
        }

        @Override
        public void notifyNewResultProcessingStarted() {
            // Clears the feedback label once the handler starts processing a result.
            centralPanel.removeFeedbackLabel();
        }

    }
}
