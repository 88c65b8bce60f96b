/*
 * Decides how to carry on after a configuration step of the index wizard fails. ask builds a
 * message from the exception plus two fixed bundle lines and shows a yes/no dialog through the
 * error manager. selectConfirme then tells whether the returned value is the dialog's yes option,
 * and restartOperation reruns configureIndex for the wizard's configurator, index, area and line
 * with the stored observer. reachedLimitsInGroup looks up the group description for the current
 * index and leaves the limit test to ConfigureWizardsUtils. Each method reads the wizard bean when
 * it is called, so changes made to the bean between calls are picked up.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.SynchronizeDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotConfiguredException;
import crs.etpro.applicationlibraries.exceptions.index.IndexException;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

/**
 * This class is responsible for the decision of what to do if since user request a continue
 * configuration after an exception.
 */
public class ContinueConfigurationManager {

    private ResourceBundle RESOURCE_BUNDLE =
            NbBundle.getBundle("crs/etpro/configure/Bundle");
    private ErrorManager errorManager;
    private IGenericDbFactory dbFactory;
    private IKnxIndexHandler indexHandler;
    private IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer;
    private IndexWizardBean indexWizardBean;

    public ContinueConfigurationManager(IGenericDbFactory dbFactory,
            IKnxIndexHandler indexHandler, IndexWizardBean indexWizardBean,
            ErrorManager errorManager, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) {
        this.errorManager = errorManager;
        this.indexHandler = indexHandler;
        this.observer = observer;
        this.indexWizardBean = indexWizardBean;
        this.dbFactory = dbFactory;
    }

    public Object ask(Exception ex) {
        // The exception-specific text comes first, then the programming mode warning, then the
        // DLG_CONFIGURE_ErrorMessage text, each on its own line.
        String msg = getErrorMsg(ex) + "\n"+ RESOURCE_BUNDLE.getString(
                    "DLG_CONFIGURE_Programming_Mode_Warning") +
                    "\n" + RESOURCE_BUNDLE.getString("DLG_CONFIGURE_ErrorMessage");
        // Returns whatever the dialog yields, so it can be passed to selectConfirme.
        return errorManager.showYesNoConfirmationDialog(ex, msg);
    }

    public void restartOperation() throws ModelException {
        int configuratorKey = indexWizardBean.getIdCentrale();
        int index = indexWizardBean.getIndex();
        int area = indexWizardBean.getArea();
        int line = indexWizardBean.getLine();
        // The observer given to the constructor receives the notifications of the restarted
        // operation.
        indexHandler.configureIndex(
                configuratorKey,
                index, area, line, observer);
    }

    public boolean selectConfirme(Object response) {
        // Calling equals on the constant means a null response gives false instead of throwing.
        return DialogDescriptor.YES_OPTION.equals(response);
    }

    public boolean reachedLimitsInGroup() throws PersistenceException {
        int configuratorKey = indexWizardBean.getIdCentrale();
        int index = indexWizardBean.getIndex();
        GroupDescription groupDescription = getGroupDescription(configuratorKey, index);
        return ConfigureWizardsUtils.reachedLimitsInGroup(groupDescription);
    }

    private GroupDescription getGroupDescription(int configuratorKey, int index)
            throws PersistenceException {
        GroupDescription result;
        try {
            IGroupDescriptionDao dao = dbFactory.getTypedDao(IGroupDescriptionDao.class);
            // Only the first row for the index is used. An empty result becomes a
            // PersistenceException naming the index and configurator, which reachedLimitsInGroup
            // passes on.
            List<GroupDescription> groupDescriptionList = dao.selectByIndex(configuratorKey, new int[]{index});
            if (groupDescriptionList.isEmpty()) {
                throw new PersistenceException("Not persistent groupIndex " + index
                        + " and configurator id " + configuratorKey);
            }
            result = groupDescriptionList.get(0);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
        return result;
    }

    private String getErrorMsg(Exception exc) {
        // The error manager's localized text is the default. Four exception types replace it with
        // their own message, checked in the order shown, so a class matching an earlier test gets
        // that earlier message.
        String locMsg = errorManager.getLocalizedMsg(exc);
        if (exc instanceof IndexException) {
            locMsg = buildIndexErrorMessage();
        } else if (exc instanceof DevicesWithTheSameAddressException) {
            locMsg = buildDeviceWithTheSameAddressErrorMessage(exc);
        } else if (exc instanceof SynchronizeDeviceException) {
            locMsg = buildAudioSyncRxMessage(exc);
        } else if (exc instanceof LoadManagerDeviceFbNotConfiguredException) {
            locMsg = buildLoadManagerDeviceFbNotConfiguredMessage(exc);
        }
        return locMsg;
    }

    /**
     * The index error text is fixed and does not use any content of the exception.
     */
    private String buildIndexErrorMessage() {
        return RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_IndexException");
    }

    private String buildAudioSyncRxMessage(Exception exc) {
        WizardUtil util = new WizardUtil();
        return util.getSynchAudioRxMessage(exc);
    }

    private String buildDeviceWithTheSameAddressErrorMessage(Exception exc)
            throws MissingResourceException {
        ResourceBundle coreBuondle = NbBundle.getBundle(
                "crs/etpro/core/Bundle");
        DevicesWithTheSameAddressException ex = (DevicesWithTheSameAddressException) exc;
        // The core bundle key for this error is the exception's fully qualified class name.
        String locMsg = coreBuondle.getString("crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException");
        String msgDevices = "\n" + RESOURCE_BUNDLE.getString(
                "LBL_CGW_ConfigureFBPage_SameAddress");
        //add address
        msgDevices = msgDevices.replace("[addr]", "" + CoreUtils.getHexAddress(ex.getAddress()));
        for (String deviceName : ex.getDeviceNames()) {
            // Each device name is looked up as a key in the core bundle. When there is no entry,
            // the raw name is listed instead, one per line after an indented dash.
            try {
                deviceName = coreBuondle.getString(deviceName);
            } catch (MissingResourceException mre) {
            }
            msgDevices = msgDevices + "\n    - " + deviceName;
        }
        locMsg = locMsg + msgDevices;
        return locMsg;
    }

    private String buildLoadManagerDeviceFbNotConfiguredMessage(Exception exc) {
        ResourceBundle coreBuondle = NbBundle.getBundle(
                "crs/etpro/core/Bundle");
        // Keyed by canonical class name, so a subclass needs its own bundle entry, or getString
        // throws MissingResourceException.
        String locMsg = coreBuondle.getString(exc.getClass().getCanonicalName());
        String msgDevices = "\n" + RESOURCE_BUNDLE.getString(
                "LBL_CGW_ConfigureFBPage_EnergyControlNotFound");
        locMsg = locMsg + msgDevices;
        return locMsg;
    }
}
