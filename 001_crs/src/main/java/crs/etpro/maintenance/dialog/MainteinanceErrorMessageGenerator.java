/*
 * Turns exceptions from cloning and restore operations into text for the user. A few exception
 * types get messages from the maintenance bundle or templated messages with the address and device
 * name filled in. Any other exception falls back to ErrorLocalizer.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.AddressAlreadyOnPlantMemoryException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DeviceNotResetException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore.DeviceRequiresAnotherOneToBeClonedException;
import crs.etpro.applicationlibraries.exceptions.common.ReplyTimeoutElapsedException;
import crs.etpro.applicationlibraries.exceptions.proxy.ReadDeviceDescriptorException;
import crs.etpro.core.error.ErrorLocalizer;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * Builds the user messages shown for maintenance errors.
 */
public class MainteinanceErrorMessageGenerator {

    /**
     * The maintenance bundle holds the Clone_ messages; the core bundle holds device names and the
     * same/not-same device suffixes.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private ResourceBundle CORE_RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");


    /**
     * I want that message returned contains custom message for specific exceptions
     */
    public String convertedErrorMessage(Throwable exception, DeviceBean deviceBean, boolean isRestoringSai){
        String userMessage;

        // The checks run in order and the first match wins. UnexpectedDeviceException and
        // DeviceNotResetException get the custom text only when isRestoringSai is true; otherwise,
        // like any unmatched exception, they reach the ErrorLocalizer fallback.
        if (exception instanceof AddressAlreadyOnPlantMemoryException) {
            final AddressAlreadyOnPlantMemoryException ex =
                    (AddressAlreadyOnPlantMemoryException) exception;

           userMessage = getAddressAlreadyOnPlantMsg(ex, deviceBean);
        }else if(exception instanceof DeviceRequiresAnotherOneToBeClonedException) {
            final DeviceRequiresAnotherOneToBeClonedException ex =
                    (DeviceRequiresAnotherOneToBeClonedException) exception;

            userMessage = getDeviceRequiresAnotherOneToBeClonedMsg(ex);
        }else if(exception instanceof ReplyTimeoutElapsedException){
            userMessage =  RESOURCE_BUNDLE.getString("Clone_ReplyTimeoutElapsedException");
        }else if(exception instanceof ReadDeviceDescriptorException){
            userMessage = RESOURCE_BUNDLE.getString("Clone_ReadDeviceDescriptorException");
        }else if(((exception instanceof UnexpectedDeviceException) ||
                (exception instanceof DeviceNotResetException))
                && isRestoringSai){

            userMessage = RESOURCE_BUNDLE.getString("Clone_SaiUnexpectedDeviceException");
        }else
            userMessage = new ErrorLocalizer().getLocalizedMsgByCause(exception).getMessage();

        return userMessage;
    }

    private String getDeviceRequiresAnotherOneToBeClonedMsg(DeviceRequiresAnotherOneToBeClonedException ex) {

        String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
        // The address is written as at least four uppercase hex digits, so 4353 becomes 1101.
        msg = msg.replace("[addr]", "" + String.format("%04X", ex.getAddress()));
        msg = msg.replace("[deviceName]", ex.getName());

        return msg;
    }

    private String getAddressAlreadyOnPlantMsg(AddressAlreadyOnPlantMemoryException ex, DeviceBean deviceBean) {
        // A non-empty names list always gives a non-null name here, so the bundle lookup below
        // never receives null.
        final String modelDevName = ex.getDeviceNames().isEmpty() ? null : ex.getDeviceNames().get(0);

        // The trailing space separates the template from the suffix appended at the end.
        String msg = ErrorManager.getDefault().getLocalizedMsg(ex) + " ";
        msg = msg.replace("[addr]", "" + String.format("%04X", ex.getAddress()));

        String devName = "";
        if (!ex.getDeviceNames().isEmpty()) {
            //try to obtain properly localized Device Name
            DeviceDescription dd = null;
            // An SQLException is ignored and leaves dd null, which falls through to the bundle
            // lookup.
            try {
                dd = DbUtils.getDeviceDescription(ex.getAddress());
            } catch (SQLException sex) {
            }

            if (dd != null) {
                devName = CoreUtils.getDeviceNameWithCode(dd);
            } else {
                // The first model device name is used as a core bundle key; if it has no entry,
                // the raw name is shown instead.
                try {
                    devName = CORE_RESOURCE_BUNDLE.getString(modelDevName);
                } catch (MissingResourceException mre) {
                    devName = ex.getDeviceNames().get(0);
                }
            }
        }

        msg = msg.replace("[deviceName]", devName);
        // The same-device suffix is used only when the given bean's name equals the first model
        // device name. A null bean or an empty names list gives the not-same suffix.
        if (deviceBean != null && deviceBean.getName().equals(modelDevName)){
            msg += CORE_RESOURCE_BUNDLE.getString("AddressAlreadyOnPlantMemoryException.SameDevice");
        } else{
            msg += CORE_RESOURCE_BUNDLE.getString("AddressAlreadyOnPlantMemoryException.NotSameDevice");
        }

        return msg;
    }
}
