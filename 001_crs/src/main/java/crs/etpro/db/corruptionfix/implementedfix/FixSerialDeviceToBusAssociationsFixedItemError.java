/*
 * Builds the message shown to the user for one serial device whose bus link could not be restored.
 * It fills a localized pattern from the NetBeans bundle with the description's hex address and the
 * serial device's description.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.corruptionfix.IFixedItem;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.DeviceDescription;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class FixSerialDeviceToBusAssociationsFixedItemError implements IFixedItem {

  /**
   * Loaded again for every instance; userMessage takes its pattern from here.
   */
  private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/modules/db/Bundle");
  private final SerialDevice serialDevice;
  private final DeviceDescription deviceDescription;

  public FixSerialDeviceToBusAssociationsFixedItemError(SerialDevice serialDevice, DeviceDescription deviceDescription) {
    this.serialDevice = serialDevice;
    this.deviceDescription = deviceDescription;
  }

  /**
   * Puts the identifying fields of both records on one line; unlike getAssociationDescription it
   * dereferences the device description, so both arguments must be non-null.
   */
  public String getAssociationDetail(SerialDevice serialDevice, DeviceDescription deviceDescription) {
    return String.format("SerialDevice: id=%d codiceVersione=%s description=%s deviceType=%d idCatalogItem=%d idImpianto=%d"
            + " idTopologic=%d type=%s version=%s "
            + " ### DeviceDescription: id=%d description=%s deviceInterfaceType=%s deviceType=%d idCatalogItem=%d"
            + " idCentraleByMe=%d idDeviceDescription=%d idImpianto=%d"
            + " idTopologic=%d physicalAddress=%d recordKey=%d version=%d ",
            serialDevice.getId(), serialDevice.getCodiceVersione(), serialDevice.getDescrizione(),
            serialDevice.getDeviceType(), serialDevice.getIdCatalogItem(), serialDevice.getIdImpianto(),
            serialDevice.getIdTopologic(), serialDevice.getType(), serialDevice.getVersion(),
            deviceDescription.getId(), deviceDescription.getDescription(), deviceDescription.getDeviceInterfaceType(),
            deviceDescription.getDeviceType(), deviceDescription.getIdCatalogItem(),
            deviceDescription.getIdCentraleByMe(), deviceDescription.getIdDeviceDescription(),
            deviceDescription.getIdImpianto(), deviceDescription.getIdTopologic(),
            deviceDescription.getPhysicalAddress(), deviceDescription.getRecordKey(),
            deviceDescription.getVersion());
  }

  /**
   * Address is shown in hex, for example 26 becomes "1a". The device description passed in may be
   * null when no unique address match existed, in which case only the serial device description is shown.
   */
  public String getAssociationDescription(DeviceDescription deviceDescription, SerialDevice serialDevice) {
    if (deviceDescription == null) {
      return serialDevice.getDescrizione();
    }
    return Integer.toHexString(deviceDescription.getPhysicalAddress()) + ""
            + " --- " + serialDevice.getDescrizione();
  }

  @Override
  public String userMessage() {
    // The bundle entry is used as a format pattern with one argument, the text from
    // getAssociationDescription; a missing key makes ResourceBundle throw
    // MissingResourceException.
    return String.format(RESOURCE_BUNDLE.getString("DLG_Fix_Plant_Dialog_Message_Unable_To_Restore_SerialDeviceToBusAssociation"),
            getAssociationDescription(deviceDescription, serialDevice));
  }
}
