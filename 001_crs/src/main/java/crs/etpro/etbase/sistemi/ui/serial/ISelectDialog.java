package crs.etpro.etbase.sistemi.ui.serial;

import crs.etpro.db.device.SerialDevice;

import java.util.List;

/**
 * Dialog abstraction used by BusInterfaceSelect, so the selection logic does not depend on a
 * concrete Swing dialog.
 */
public interface ISelectDialog {

    /**
     * Sentinel for "no interface"; renderers compare it by reference.
     */
    public final static String EMPTY_ELEMENT = "EMPTY_ELEMENT";

    public enum ResultUserSelect {

        OK, CANCEL
    };

    // Open the dialog to select a DeviceInterface for the serial device
    ISelectDialog.ResultUserSelect openDialog(SerialDevice p_serialDevice, List possibleChoices, Object selectedChoice);

    /**
     * Valid after openDialog; gives the chosen element, which may be EMPTY_ELEMENT.
     */
    Object getSelectedDevice();

   
}
