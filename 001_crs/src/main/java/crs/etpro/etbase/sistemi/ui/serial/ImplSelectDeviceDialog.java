/*
 * Shows the bus interface choice dialog through the NetBeans DialogDisplayer and remembers what
 * the user picked. openDialog builds the translated title and description, putting the serial
 * device description in place of the %1% tag. It passes the choices and preselected entry to
 * SelectDeviceDialog with a renderer that turns each entry into a readable label. It then stores
 * the pick in m_selectedDevice, so getSelectedDevice is meaningful only after openDialog has run.
 */
package crs.etpro.etbase.sistemi.ui.serial;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.HostLang;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class ImplSelectDeviceDialog implements ISelectDialog {

    private static final String SELECT_DEVICE_TITLE_BUNDLE_KEY = "LblSelectDevice_Title";   // NOI18N
    private static final String SELECT_DEVICE_DESCRIPTION_BUNDLE_KEY = "LblSelectDevice_Description";   // NOI18N
    private static final String EMPTY_ELEMENT_BUNDLE_KEY = "LblEmptyElement_Name";   // NOI18N
    /**
     * Used as a regular expression by replaceAll; '%' and the digit have no special meaning, so it
     * matches literally.
     */
    public static final String tagToChange = "%1%";

    /**
     * Maps each list value to a display label and lets DefaultListCellRenderer draw it, keeping
     * the standard selection and focus look.
     */
    private class BusInterfaceListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Object newValue = null;

            // Identity comparison works because the caller inserts this same constant object into
            // the choice list.
            if (value == ISelectDialog.EMPTY_ELEMENT) {
                newValue = HostLang.getInstance().getTranslation(ImplSelectDeviceDialog.EMPTY_ELEMENT_BUNDLE_KEY);
            } else if (value instanceof DeviceDescription) {
                // Checked before DeviceInterface, so a value that is both gets the
                // address-prefixed label.
                DeviceDescription device = (DeviceDescription) value;

                // Build informaton string for the device
                String address = CoreUtils.getHexAddress(device.getPhysicalAddress());
                CatalogItem catalogItem = CoreUtils.getCatalogItem(device);
                String shortDescription = CoreUtils.localizedShortDescription(catalogItem);
                // The label is the hex address in square brackets, a space, then the localized
                // catalog short description.
                newValue = "[" + address + "] " + shortDescription;
            } else if (value instanceof DeviceInterface) {
                DeviceInterface deviceInterface = (DeviceInterface) value;

                // Build informaton string for the device interface
                CatalogItem catalogItem = CoreUtils.getCatalogItem(deviceInterface);
                newValue = CoreUtils.localizedShortDescription(catalogItem);
            } else {
                // Any other value is passed through and shown with its default toString text.
                newValue = value;
            }

            return super.getListCellRendererComponent(list, newValue, index, isSelected, cellHasFocus);
        }
    }
    private Object m_selectedDevice = null;  // User selected device (null when the dialog is cancelled)

    @Override
    public ISelectDialog.ResultUserSelect openDialog(SerialDevice p_serialDevice, List possibleChoices, Object selectedChoice) {
        String title = HostLang.getInstance().getTranslation(SELECT_DEVICE_TITLE_BUNDLE_KEY);
        String htmlDescription = HostLang.getInstance().getTranslation(SELECT_DEVICE_DESCRIPTION_BUNDLE_KEY);
        // The translated description is expected to contain the %1% tag; without it the text is
        // shown unchanged.
        htmlDescription = htmlDescription.replaceAll(tagToChange, p_serialDevice.getDescrizione());

        SelectDeviceDialog dialog = new SelectDeviceDialog(htmlDescription, possibleChoices);
        dialog.setRenderer(new BusInterfaceListCellRenderer());
        dialog.setChoice(selectedChoice);

        // Only OK_OPTION counts as a selection; cancelling or closing the dialog clears any
        // earlier pick and reports CANCEL.
        if (DialogDisplayer.getDefault().notify(dialog.createDialog(title)) == NotifyDescriptor.OK_OPTION) {
            this.m_selectedDevice = dialog.getSelectedElement();   // DeviceInterface or string
            return ISelectDialog.ResultUserSelect.OK;
        } else {
            this.m_selectedDevice = null;
            return ISelectDialog.ResultUserSelect.CANCEL;
        }
    }

    @Override
    public Object getSelectedDevice() {
        return this.m_selectedDevice;
    }
}
