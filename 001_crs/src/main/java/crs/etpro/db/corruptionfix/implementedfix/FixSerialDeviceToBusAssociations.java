/*
 * Rebuilds serial-device-to-bus links inside one transaction. run snapshots each current
 * association as a serial device mapped to its interface, then removes all of them. It then
 * relinks each serial device whose earlier interface was a DeviceDescription to the single
 * description now found at the same physical address, if the relation check accepts it. Links that
 * fail the check are reported to the user and make run return true. The snapshot must come first,
 * because after unlinking nothing records the old interfaces.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceCheckForPossibleRelation;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SerialDeviceAssociation;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.util.CheckException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixSerialDeviceToBusAssociations implements IDbFix {

  private final SerialDeviceDao serialDeviceDao;
  private final IGenericDao<DeviceDescription, DeviceDescriptionQuery> deviceDescriptionDao;
  private final IDeviceInterfaceDao deviceInterfaceDao;

  public FixSerialDeviceToBusAssociations(SerialDeviceDao serialDeviceDao,
          IGenericDao<DeviceDescription, DeviceDescriptionQuery> deviceDescriptionDao,
          IDeviceInterfaceDao deviceInterfaceDao) {
      this.serialDeviceDao = serialDeviceDao;
      this.deviceDescriptionDao = deviceDescriptionDao;
      this.deviceInterfaceDao = deviceInterfaceDao;
  }

  List<SerialDevice> getSerialDevices() throws SQLException {
      return serialDeviceDao.select(new SerialDevice());
  }

  /**
   * Each association is removed on its own; an SQLException for one serial device is logged and
   * the loop goes on, so one failure neither stops the rest nor reaches run's transaction
   * handling.
   */
  void unlinkSerialToBusInterfaceAssociation(List<SerialDeviceAssociation> dataModel, FixLogger logger) {
    for (SerialDeviceAssociation item : dataModel) {
      try {
        serialDeviceDao.unlinkBusInterface(item.getSerialDeviceId());
        logger.log(String.format("unlik bus interface - serialDeviceId: %d", item.getSerialDeviceId()));
      } catch (SQLException ex) {
        logger.log(String.format("unlik bus interface failed - serialDeviceId: %d", item.getSerialDeviceId()));
      }
    }
  }

  /**
   * @return true if a link was not restored
   */
  boolean restoreValidSerialToBusAssociations(Map<SerialDevice, DeviceInterface> previousLinks,
      UserNotifier userNotifier, FixLogger logger) throws SQLException {
    boolean result = false;
    // Walks the serial devices as they are after unlinking, not the snapshot, and finds each one's
    // earlier interface by id through previousLinkOf; interfaces of other kinds stay unlinked.
    List<crs.etpro.db.device.SerialDevice> serialDeviceList = serialDeviceDao.select(new SerialDevice());

    for (SerialDevice serialDevice : serialDeviceList) {
      DeviceInterface previouslyLinkedDevice = previousLinkOf(serialDevice, previousLinks);
      if (previouslyLinkedDevice != null && previouslyLinkedDevice instanceof DeviceDescription) {
        // The candidate is null when no description, or more than one, has that address; the item
        // error's message then shows only the serial device.
        DeviceDescription candidateForLinkedDevice = deviceWithAddress(((DeviceDescription) previouslyLinkedDevice).getPhysicalAddress().intValue());

        try {
          // The check runs before linking, so a CheckException leaves this device unlinked; result
          // becomes true but the loop continues with the remaining devices.
          SerialDeviceCheckForPossibleRelation.getInstance().checkRelation(serialDevice, candidateForLinkedDevice);
          serialDeviceDao.linkToBusInterface(serialDevice, candidateForLinkedDevice);
          logger.log(String.format("linked serial device with id = %d", serialDevice.getId()));
        } catch (CheckException e) {
          result = true;
          userNotifier.notifyUnfixed(new FixSerialDeviceToBusAssociationsFixedItemError(serialDevice, candidateForLinkedDevice));
          logger.log(String.format("linked serial device with id = %d was not restored", serialDevice.getId()));
        }
      }
    }
    return result;
  }

    /**
     * Matches on getId with equals instead of a map lookup, so the result does not depend on how
     * SerialDevice defines equals and hashCode; returns null when the device had no earlier link.
     */
    DeviceInterface previousLinkOf(SerialDevice serialDevice, Map<SerialDevice, DeviceInterface> previousLinks) {
    for (Map.Entry<SerialDevice, DeviceInterface> entry : previousLinks.entrySet()) {
      SerialDevice prevSerialDevice = entry.getKey();
      if (serialDevice.getId().equals(prevSerialDevice.getId())) {
        return entry.getValue();
      }
    }
    return null;
  }

  DeviceDescription deviceWithAddress(int address) throws SQLException {
    DeviceDescriptionQuery query = new DeviceDescriptionQuery();
    query.setPhysicalAddress(address);
    List<DeviceDescription> found = deviceDescriptionDao.select(query);

    // Only a unique match counts: one description at address 26 is returned, while zero matches or
    // two descriptions both at 26 give null.
    if (found.size() == 1) {
      return found.get(0);
    }
    return null;
  }

  /* (non-Javadoc)
   * @see crs.etpro.db.corruptionfix.IDbFix#run(crs.etpro.db.corruptionfix.notify.UserNotifier, crs.etpro.db.corruptionfix.notify.FixLogger)
   */
  @Override
  public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
    boolean result = false;
    try {
      // Reads, unlinks and relinks all share this transaction, which commits only if no
      // SQLException escapes; endTransaction in finally closes it either way, and a failure there
      // is only logged.
      serialDeviceDao.startTransaction();
      List<SerialDeviceAssociation> serialDeviceAssociation = serialDeviceDao.getLinkedDeviceInterfaces();
      Map<SerialDevice, DeviceInterface> originalAssociation = new HashMap<>();

      for (SerialDeviceAssociation item : serialDeviceAssociation) {
        try {
          // A failed lookup is logged and skipped, so that serial device is still unlinked below
          // but has no snapshot entry and is never relinked.
          DeviceInterface deviceInterface = deviceInterfaceDao.selectById(item.getDeviceInterfaceId());
          crs.etpro.db.device.SerialDevice serialDevice = serialDeviceDao.select(new SerialDevice().setId(item.getSerialDeviceId())).get(0);
          originalAssociation.put(serialDevice, deviceInterface);
        } catch (SQLException ex) {
          logger.log(ex.getLocalizedMessage());
        }
      }

      unlinkSerialToBusInterfaceAssociation(serialDeviceAssociation, logger);
      result = restoreValidSerialToBusAssociations(originalAssociation, userNotifier, logger);

      serialDeviceDao.commit();
    } catch (SQLException e) {
      result = true;
      throw new CorruptionFixException(e);
    } finally {
      try {
        serialDeviceDao.endTransaction();
      } catch (SQLException ex) {
        logger.log("Exception during transaction End." + ex.getMessage());
      }
    }
    return result;
  }

  List<DeviceInterface> getDeviceInterfaces() throws SQLException {
    return deviceInterfaceDao.select(new DeviceInterfaceQuery());
  }

  boolean haveSameDeviceType(DeviceInterface newlyLinkedDevice, DeviceInterface previouslyLinkedDevice) {
    return newlyLinkedDevice.getDeviceType().equals(previouslyLinkedDevice.getDeviceType());
  }

  /**
   * True only when both interfaces are the same kind and match on that kind's key:
   * DeviceDescription and Setup compare physical address, RFDevices compares serial and type. Two
   * DeviceDescriptions at 26 match; a DeviceDescription and a Setup at 26 do not.
   */
  boolean haveSameAddressAndKind(DeviceInterface newlyLinkedDevice, DeviceInterface previouslyLinkedDevice) {
    return ((newlyLinkedDevice instanceof DeviceDescription && previouslyLinkedDevice instanceof DeviceDescription)
            && ((DeviceDescription) newlyLinkedDevice).getPhysicalAddress().equals(((DeviceDescription) previouslyLinkedDevice).getPhysicalAddress()))
            || ((newlyLinkedDevice instanceof Setup && previouslyLinkedDevice instanceof Setup)
            && ((Setup) newlyLinkedDevice).getPhysicalAddress().equals(((Setup) previouslyLinkedDevice).getPhysicalAddress()))
            || ((newlyLinkedDevice instanceof RFDevices && previouslyLinkedDevice instanceof RFDevices)
            && ((RFDevices) newlyLinkedDevice).getSerial().equals(((RFDevices) previouslyLinkedDevice).getSerial())
            && ((RFDevices) newlyLinkedDevice).getType().equals(((RFDevices) previouslyLinkedDevice).getType()));
  }
}
