/*
 * Runs the index configuration for a web server on the selected setup and records what that
 * procedure reports. readSettings gets the wizard bean, leaves Cancel as the only closing option
 * and starts configureIndex with this page as observer. Results then arrive through
 * notifyNewResult: the web server device is saved and the operation is stopped, while any other
 * non-router device only has its configuration stored. notifyOpEnd fills the progress bar and, for
 * a SAI setup, adds an interface record. storeSettings stops the operation and switches the
 * closing option to Finish.
 */
package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.tuple.Pair;

import java.awt.EventQueue;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;

import org.openide.WizardDescriptor;

public class ConfigureWebServerPage extends AbstractGsmWebServerProgressPage
        implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean> {

    public ConfigureWebServerPage() {
        // Ten steps size the progress bar that readSettings sets up through setSteps before the
        // procedure starts.
        PROCEDURE_STEPS = 10;
    }

    public ConfigureWebServerPage(String idHelp) {
        this();
        this.idHelp = idHelp;
        m_name = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_Title");
        m_title = RESOURCE_BUNDLE.getString("LBL_NewWebServerConfigure_SDesc");
        m_descrText = RESOURCE_BUNDLE.getString("LBL_NewWebServerConfigure_LDesc");
    }

    @Override
    public void readSettings(Object settings) {
        // Used in the verifyCommand action
        m_wizard = (AbstractWizardDescriptor) settings;
        // The cast requires the settings to be a NewWebServerWizard; any other descriptor type
        // throws ClassCastException here.
        NewWebServerWizard m_wsWizard = ((NewWebServerWizard) m_wizard);
        // gets the new gsm wizard bean
        m_wizardBean = m_wsWizard.getWizardBean();
        // While the procedure runs only Cancel can close the wizard; storeSettings puts Finish
        // back.
        m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.CANCEL_OPTION});
        m_centralPanel.setSteps(PROCEDURE_STEPS);
        // The procedure is started on every readSettings call; a ModelException at launch is only
        // reported, and the press-button label is still shown afterwards.
        try {
            configureWebServer();
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // set the "Run index procedure" with "start button"
        m_centralPanel.showPressButtonLabel("LBL_CGW_ConfigureWBPage_PressButton");
    }

    private void configureWebServer() throws ModelException {
        Setup selectedSetup = m_wizardBean.getSelectedSetup();
        // The setup's own configurator id keys both the offset lookup and configureIndex, and
        // notifyNewResult stores devices under the same id.
        int configuratorKey = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
        Pair<Integer, Integer> setupAreaLine = CoreUtils.getAreaLine(selectedSetup.getPhysicalAddress());
        int area = Pair.get1(setupAreaLine);
        int line = Pair.get2(setupAreaLine);
        ConfiguratorBean.ApplicationType application = ConfiguratorBean.ApplicationType.WEB_SERVER;
        // The offset is looked up for the WEB_SERVER application type, so configureIndex works on
        // the web server application's index of this configurator.
        int indexOffset = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(configuratorKey, application);
        CoreUtils.getPlantLibrary().getIndexHandler().configureIndex(configuratorKey, indexOffset, area, line, this);
    }

    @Override
    public void storeSettings(Object object) {
        // Leaving the page stops any running procedure before Finish is offered.
        CoreUtils.stopAsyncOpAndLogException();
        m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
    }

    @Override
    public void notifyNewResult(DeviceBean result) {
        // Router results are ignored entirely.
        if (CoreUtils.isRouter(result.getAddress())) {
            return;
        }
        // get selected setup id
        int idSelSetup = m_wizardBean.getSelectedSetup().getIdCentraleByMe();

        int returnedDevice = result.getDescriptor().getDeviceType();
        // A result whose descriptor type is the web server type is saved as the new device; every
        // other result only has its configuration properties stored under the selected setup.
        if (returnedDevice == DeviceDescription.WEB_SERVER_DEVICE_TYPE) {
            saveWebServer(result, idSelSetup);
        } else {
            updateRecived(result, idSelSetup);
        }
    }

    @Override
    public void notifyInfoNeeded(SupervisedInfoBean availableInfo) {
    }

    @Override
    public void notifyOpEnd() {
        if (!hasError()) {
            // The progress update and the database insert are posted to the event dispatch thread;
            // when notifyOpEnd is already called on that thread, only the progress bar is filled
            // and no interface record is inserted.
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        m_centralPanel.setProgressBarValue(m_centralPanel.getProgressBarMaximum());
                        // The interface record is written only for a SAI setup, and only once
                        // saveWebServer has put a device into the wizard bean.
                        if (CoreUtils.isSaiSetup(m_wizardBean.getSelectedSetup()) && m_wizardBean.getDeviceBean() != null) {
                            DeviceDescription gsmDesc = DbUtils.getDeviceDescription(m_wizardBean.getDeviceBean());
                            BigInteger webServerCode = generateGsmWebServerCode();
                            try {
                                // The generated code is narrowed with longValue, so only its low
                                // 64 bits are stored; a SQLException is reported and the wizard
                                // goes on.
                                DbUtils.insertInterfacciaComunicatore(gsmDesc, webServerCode.longValue(), 1);
                            } catch (SQLException ex) {
                                ErrorManager.getDefault().notify(ex);
                            }
                        }
                    }
                });
            } else {
                m_centralPanel.setProgressBarValue(m_centralPanel.getProgressBarMaximum());
            }
        }
        // The change event is fired in every case, also after an error.
        fireChangeEvent();
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        // A device bean exists only once the web server was received, so the error is tied to the
        // current progress step; failures before that go to the generic error manager.
        if (m_wizardBean.getDeviceBean() != null) {
            m_centralPanel.removeFeedbackLabel();
            ModelException ex = error.getException();
            // The current progress bar value is kept in the bean as the failed step, and
            // manageError then reads it back.
            m_wizardBean.setStepError(m_centralPanel.getProgressBarValue());
            manageError(m_wizardBean.getStepError(), ex);
        } else {
            ErrorManager.getDefault().notify(error.getException());
        }
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {
    }

    @Override
    public void notifyNewResultProcessingStarted() {
        // Hide the feedback label
        m_centralPanel.removeFeedbackLabel();
    }

    private void saveWebServer(DeviceBean webServe, int idCentrale) {
        int webServeID = 0;
        try {
            // addDevice returns the new device id; 0, whether returned or left over after an
            // exception, means the device was not saved.
            webServeID = PersistentDB.addDevice(CoreUtils.getCurrentPlant(), idCentrale, webServe);

        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
        if (webServeID != 0) {
            KnxDeviceKey deviceKey = new KnxDeviceKey(webServeID);
            // A saved device is registered in the plant library under a key built from its
            // database id.
            CoreUtils.getPlantLibrary().setNewConfiguredDevice(deviceKey, webServe);

        } else {

            ErrorManager.getDefault().showErrorDialog(RESOURCE_BUNDLE.getString("LBL_NewGsm_ErrorDeviceSaved"));
        }

        // The device is kept in the bean even when saving failed; the running procedure is then
        // stopped once the web server has been handled.
        m_wizardBean.setDeviceBean(webServe);
        CoreUtils.stopAsyncOpAndLogException();



    }

    private void updateRecived(DeviceBean device, int idCentraleByMe) {
        // update web server devices
        try {
            // storeConfigProperty returns info messages about what it stored, and these are passed
            // on to the error manager.
            List<InfoBean> msgColl = PersistentDB.storeConfigProperty(CoreUtils.getCurrentPlant(), idCentraleByMe, device);
            ErrorManager.getDefault().notify(msgColl);

        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException mex) {
            ErrorManager.getDefault().notify(mex);
        }
    }
}
