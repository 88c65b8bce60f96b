/*
 * Links a serial device to a bus interface, either automatically or through a selection dialog.
 * Both paths start from the free bus interfaces that getFreeBusInterfaceFor finds for the device
 * types the serial device dao reports as linkable. The automatic path links only when exactly one
 * candidate exists. The dialog path adds the current link, sorts the list, puts an empty entry
 * first, then links, relinks or unlinks by the user's choice. The dialog comes from dialogBuilder,
 * which subclasses can override.
 */
package crs.etpro.etbase.sistemi.ui.serial;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.ISerialDeviceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.util.CheckException;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusInterfaceSelect {
    
    /**
     * Orders choices by physical address when both are DeviceDescription objects; any other pair,
     * including a mixed one, falls back to comparing their toString values.
     */
    private class ListComparator implements Comparator {
        
        @Override
        public int compare(Object o1, Object o2) {
            if (o1 instanceof DeviceDescription && o2 instanceof DeviceDescription) {
                Integer address1 = ((DeviceDescription) o1).getPhysicalAddress();
                Integer address2 = ((DeviceDescription) o2).getPhysicalAddress();
                
                return address1.compareTo(address2);
                
            } else {
                // In all the other case I use a dumb compare, it works anyway
                return o1.toString().compareTo(o2.toString());
            }
        }
    }

    /**
     * Returns the newly linked interface, or null when the device is already linked or the
     * candidate count is anything but one (zero, or two and more), so nothing is written to the
     * database in those cases.
     */
    public DeviceInterface createAutomaticRelation(SerialDevice serialDevice) throws SQLException, Exception {
        DeviceInterface busInerface = null;

        // Exit if serial device already has a relation
        if (serialDevice.getLinkedBusInterface() != null) {
            return null;
        }

        // The free list never contains an interface already linked elsewhere, so a single entry is
        // an unambiguous match.
        List<DeviceInterface> busInterfaceList = getFreeBusInterfaceFor(serialDevice);

        // If there is only one we create an attach ment
        if (busInterfaceList.size() == 1) {
            busInerface = busInterfaceList.get(0);
            ISerialDeviceDao dao = Utils.findDBFactory().getTypedDao(ISerialDeviceDao.class);
            dao.linkToBusInterface(serialDevice, busInerface);
        }

        // Null when no relation was created
        return busInerface;
    }

    /**
     * Always returns the link as stored after the dialog closes, so on cancel it is the unchanged
     * current link, possibly null.
     */
    public DeviceInterface openRelationDialog(SerialDevice p_serialDevice) throws SQLException, Exception {
        SerialDevice serialDevice = p_serialDevice;
        List busInterfaceChoices = new ArrayList(2);

        // The free list is read with the device as passed in, before the reload below.
        busInterfaceChoices.addAll(getFreeBusInterfaceFor(serialDevice));
        
        // Reload unique relation to have cross depedency correctly solved
        serialDevice = (SerialDevice) Utils.<SerialDevice>findDBFactory().getDao(SerialDevice.class).select(serialDevice).get(0);

        // BusInterface must appare into list also if I link this SerialDevice
        if (serialDevice.getLinkedBusInterface() != null) {
            busInterfaceChoices.add(serialDevice.getLinkedBusInterface());
        }
        
        // Sorting runs before the empty entry is inserted, so that string never meets the
        // comparator and always stays at index 0.
        Collections.sort(busInterfaceChoices, new ListComparator() );
        
        busInterfaceChoices.add(0, ISelectDialog.EMPTY_ELEMENT);
        
        // Preselects the current link, or the empty entry when there is none, so the dialog opens
        // on the present state.
        Object actualChoice = serialDevice.getLinkedBusInterface();
        if (actualChoice == null) {
            actualChoice = ISelectDialog.EMPTY_ELEMENT;
        }

        // Create a select dialog, calling the open dialog
        // method if the selection is positive return value selected
        ISelectDialog selectDeviceDialog = this.dialogBuilder();

        ISelectDialog.ResultUserSelect userSelect = selectDeviceDialog.openDialog(serialDevice, busInterfaceChoices, actualChoice);
        if (userSelect == ISelectDialog.ResultUserSelect.OK) {
            ISerialDeviceDao dao = Utils.<ISerialDeviceDao>findDBFactory().getTypedDao(ISerialDeviceDao.class);
            
            Object choicesInterface = selectDeviceDialog.getSelectedDevice();

            // Any non-interface choice, in practice EMPTY_ELEMENT, means the user wants no link,
            // so the existing one is removed.
            if (choicesInterface instanceof DeviceInterface) {
                
                try {                    
                    // A CheckException on linking is handled by unlinking and retrying once; a
                    // second failure propagates to the caller.
                    dao.linkToBusInterface(serialDevice, (DeviceInterface) choicesInterface);
                } catch (CheckException e) {
                    // Its necesserary to unlink if serial device is already linked
                    dao.unlinkBusInterface(serialDevice);
                    dao.linkToBusInterface(serialDevice, (DeviceInterface) choicesInterface);
                }
                
                DeviceInterface result = (DeviceInterface) choicesInterface;
            } else {
                dao.unlinkBusInterface(serialDevice);
                Object o = null;
            }
        }

        // Reloading from the database makes the return value reflect what was actually stored, not
        // the in-memory choice.
        SerialDevice serialDeviceReloaded = (SerialDevice) Utils.<SerialDevice>findDBFactory().getDao(SerialDevice.class).select(serialDevice).get(0);
        return serialDeviceReloaded.getLinkedBusInterface();
    }

    /**
     * Protected so a subclass can supply a different ISelectDialog without changing the selection
     * logic.
     */
    protected ISelectDialog dialogBuilder() {
        return new ImplSelectDeviceDialog();
    }

    private List<DeviceInterface> getFreeBusInterfaceFor(SerialDevice serialDevice) throws SQLException {
        ISerialDeviceDao dao = Utils.<ISerialDeviceDao>findDBFactory().getTypedDao(ISerialDeviceDao.class);
        List<Integer> deviceTypeArray = dao.getDeviceTypeCanLinkWithSerial(serialDevice);

        IDeviceInterfaceDao daoDif = Utils.<IDeviceInterfaceDao>findDBFactory().getTypedDao(IDeviceInterfaceDao.class);
        List<DeviceInterface> busInterfaceList = daoDif.getFreeSerialBusInterface(convertToArray(deviceTypeArray));   // Get all free interface

        return busInterfaceList;
    }

    /**
     * Unboxes the list in order, e.g. [3, 7] gives {3, 7}; an empty list gives an empty array.
     */
    private int[] convertToArray(List<Integer> source) {
        int[] result = new int[source.size()];

        int index = 0;
        for (Integer integer : source) {
            result[index++] = integer;
        }

        return result;
    }
}
