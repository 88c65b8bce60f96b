/*
 * Static helpers for the maintenance and diagnosis screens. Some set a status JLabel to a waiting
 * or working state. Others clear SAI keys and pins, delete devices that cannot be cloned, write
 * the USB address and report it, map a ModelException to a fatal-error category, build an
 * unexpected-device message, and refresh a device bean. User-visible texts come from the package
 * Bundle, and their [a], [b] and [l] placeholders are replaced by string substitution.
 */
package crs.etpro.maintenance;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.applicationlibraries.exceptions.base.PythonException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTValidationException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.GroupObjectFullException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.device.cookieactions.DeleteDeviceCookie;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.INotExactlyBindedChannelsHandler;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class MaintenanceUtils {

    /**
     * Source of every localized message in this class; the keys are looked up at call time.
     */
    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    
    public enum DiagnosisParticularCase {NORMAL, ALREADY_MANUAL_DIAGNOSE, REREAD_DEVICE, OPEN_MAINTENANCE}
    
    protected static final Logger LOG = Logger.getLogger(MaintenanceUtils.class.getName());
    
    public enum ExceptionFatalError {APPLICATION_LIBRARIES_EXCEPTION, DEVICES_WITH_THE_SAME_ADDRESS_EXCEPTION, UNEXPECTED_DEVICE_EXCEPTION, GROUP_OBJECT_FULL_EXCEPTION, PYTHON_EXCEPTION, MODEL_EXCEPTION, DPT_VALIDATION_EXCEPTION}
    
    /**
     * @param configuretorKey
     * @param groupAddress
     * @return l'indirizzo di gruppo ricevuto
     */
    public static Integer getIndexPart(int configuretorKey, Integer groupAddress) {
        // Returns groupAddress unchanged; configuretorKey is not read.
        return groupAddress;
    }

    public static void setLabelWaiting(JLabel messageLabel) {
        // The waiting state shows the bundle text with the press-button icon. setLabelWorking uses
        // the caller's text and the progress icon instead. Both place the text left of the icon
        // and make the label visible.
        messageLabel.setText(RESOURCE_BUNDLE.getString("LBL_Locate_Manual"));
        messageLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageLabel.setIcon(CoreUtils.getPressButtonIcon());
        messageLabel.setVisible(true);
    }

    public static void setLabelWorking(JLabel messageLabel, String msg) {
        messageLabel.setText(msg);
        messageLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageLabel.setIcon(CoreUtils.getProgressBarIcon());
        messageLabel.setVisible(true);
    }

    public static List<InfoBean> cleanSAIKeysAndPins() throws SQLException, ModelException {

        // Keys and pins are removed from the persistent database first, then from the plant
        // library's SAI keys handler. The handler fills infos with InfoBean entries, which the
        // caller receives.
        PersistentDB.removeSaiKeysAndPins(CoreUtils.getCurrentPlant());

        List<InfoBean> infos = new ArrayList<InfoBean>();
        CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getSaiKeysHandler().removeAllKeysAndPins(infos);

        return infos;

    }

    /**
     * Rimuove i devices con fbs polimorfici oppure l'interfaccia comunicatore.
     *
     * @throws IOException
     * @throws ModelException
     */
    public static void removeDevicesNoClonable() throws IOException, ModelException {

        List<DeviceDescription> devices = CoreUtils.getCurrentPlant().getDevices();
        for (DeviceDescription device : devices) {
            DeviceBean deviceBean = CoreUtils.getDeviceBean(device);
            // A device is deleted through a DeleteDeviceCookie when it has polymorphic functional
            // blocks or its name identifies it as the communicator interface.
            if (CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().hasPolymorphicFbs(deviceBean) || Utils.isInterfacciaComunicatoreDevice(deviceBean.getName())) {
                DeleteDeviceCookie deviceCookie = new DeleteDeviceCookie(device);
                deviceCookie.delete();
            }
        }
    }

    public static void handleUsbAddress() {
        Setup setup = CoreUtils.getRootSetup();
        String msg = "";
        if (setup != null) {
            try {
                // A failed write is reported through ErrorManager, but the area/line message is
                // still built and shown.
                CoreUtils.writeUsbAddress(setup.getPhysicalAddress());
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(setup.getPhysicalAddress());
            String area = Integer.toHexString(Pair.get1(areaLine));
            String line = Integer.toHexString(Pair.get2(areaLine));

            msg = RESOURCE_BUNDLE.getString("LBL_Diagnostic_Preamble_Ok");
            msg = msg.replace("[a]", area);
            msg = msg.replace("[l]", line);
        } else {
            // Without a root setup, no address is written and the not-ok message is shown instead.
            msg = RESOURCE_BUNDLE.getString("LBL_Diagnostic_Preamble_Not_Ok");
        }

        NotifyDescriptor.Message messageDialog = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(messageDialog);
    }

    public static ExceptionFatalError getFatalErrorException(ModelException modelEx){
        // Starts from the generic MODEL_EXCEPTION category. The tests below have no else, so if an
        // exception matched more than one type, the last matching test would decide.
        ExceptionFatalError error = ExceptionFatalError.MODEL_EXCEPTION;
        
        if(modelEx instanceof ApplicationLibrariesException) error = ExceptionFatalError.APPLICATION_LIBRARIES_EXCEPTION;
        if(modelEx instanceof DevicesWithTheSameAddressException) error = ExceptionFatalError.DEVICES_WITH_THE_SAME_ADDRESS_EXCEPTION;
        if(modelEx instanceof UnexpectedDeviceException) error = ExceptionFatalError.UNEXPECTED_DEVICE_EXCEPTION;
        if(modelEx instanceof GroupObjectFullException) error = ExceptionFatalError.GROUP_OBJECT_FULL_EXCEPTION;
        if(modelEx instanceof PythonException) error = ExceptionFatalError.PYTHON_EXCEPTION;
        if(modelEx instanceof DPTValidationException) error = ExceptionFatalError.DPT_VALIDATION_EXCEPTION;
        
        return error;
    }

    public static String getMessageUnexpectedError(UnexpectedDeviceException error) {
        String errMsg = "";

        // Three cases are checked in order: differing device type, then differing version,
        // otherwise a generic message carrying the address.
        if (error.getBusDescriptor().getDeviceType() != error.getMemoryDescriptor().getDeviceType()) {
                errMsg = RESOURCE_BUNDLE.getString("ReadProcedure_differentDeviceType");
                
                String busname = "";
                String memoryName = "";
                try {
                    // The memory-side name comes from the database description stored at the
                    // address of the error.
                    DeviceDescription memoryDeviceDescription = DbUtils.getDeviceDescription(error.getAddress().intValue());
                    memoryName = CoreUtils.localizedShortDescription(memoryDeviceDescription);

                    // Takes the first catalog item for the bus device type; the bus name stays
                    // empty if the catalog list is empty.
                    List<?> catalogList = DbUtils.getCatalogList(error.getBusDescriptor().getDeviceType());
                    if (!catalogList.isEmpty()) {
                        CatalogItem catalogItem = (CatalogItem) catalogList.get(0);
                        busname = CoreUtils.localizedShortDescription(catalogItem);
                    }
                    
                    // Each placeholder becomes the name in parentheses padded with spaces, or is
                    // removed when no name was found.
                    if (!busname.isEmpty()) {
                        errMsg = errMsg.replace("[a]", " (" + busname + ") ");
                    } else {
                        errMsg = errMsg.replace("[a]", "");
                    }

                    if (!memoryName.isEmpty()) {
                        errMsg = errMsg.replace("[b]", " (" + memoryName + ") ");
                    } else {
                        errMsg = errMsg.replace("[b]", "");
                    }

                } catch (SQLException ex) {
                    // On a database error the failure is logged at INFO level, and the message is
                    // returned as far as it was built, possibly with its placeholders still in
                    // place.
                    LOG.log(Level.INFO, "MaintenanceUtils.getMessageUnexpectedError: " + ex);
                }
            } else if (error.getBusDescriptor().getVersion() != error.getMemoryDescriptor().getVersion()) {
                errMsg = RESOURCE_BUNDLE.getString("ReadProcedure_differentVersion");
                errMsg = errMsg.replace("[a]", error.getBusDescriptor().getVersion() + "");
                errMsg = errMsg.replace("[b]", error.getMemoryDescriptor().getVersion() + "");
            } else {
                errMsg = RESOURCE_BUNDLE.getString("Error_UnexpectedDeviceException");
                // The address is shown in hexadecimal with a 0x prefix. Example: 4353 becomes
                // "0x1101".
                errMsg = errMsg.replace("[a]", "0x" + Integer.toHexString(error.getAddress().intValue()));

            }
        return errMsg;
    }

    public static DeviceBean RestoreDeviceBean(DeviceBean originalDevice) {
        try {
            for (String notExactlyBindedChannelDevName : INotExactlyBindedChannelsHandler.NOT_BINDED_CHANNEL_DEVICES) {
                // Devices whose name is in the not-exactly-bound-channel list are refreshed
                // through updateForcingFbChannel; all others go through updateDeviceImage.
                if (originalDevice.getName().equals(notExactlyBindedChannelDevName)) {
                    return CoreUtils.getPlantLibrary().updateForcingFbChannel(originalDevice);
                }
            }
            
            return CoreUtils.getPlantLibrary().updateDeviceImage(originalDevice);
        } catch (ModelException ex) {
            // The error is shown only while a plant is open; in every failure case the original
            // bean is returned unchanged.
            if(CoreUtils.getCurrentPlant() != null)
                ErrorManager.getDefault().notify(ex);
            
            return originalDevice;
        }
    }

}
