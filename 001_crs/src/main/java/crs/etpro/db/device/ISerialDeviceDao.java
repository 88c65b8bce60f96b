/*
 * Serial device DAO contract: linking a serial device to a bus DeviceInterface and unlinking it,
 * reading which device types can link and the linked physical address, moving under a Topologic or
 * Impianto, and listing all links.
 */
package crs.etpro.db.device;

import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SerialDeviceAssociation;
import crs.etpro.db.topologic.Topologic;

import java.sql.SQLException;
import java.util.List;

public interface ISerialDeviceDao {

   public void linkToBusInterface(SerialDevice serialDevice, DeviceInterface busInterface) throws Exception;

   void unlinkBusInterface(SerialDevice element) throws SQLException;

   public List<Integer> getDeviceTypeCanLinkWithSerial(SerialDevice serialDevice);

   public Integer getPhysicalAddressLinked(SerialDevice serialDevice);

   public void move(SerialDevice elem, Topologic newTopologicParent) throws SQLException;

   public void move(SerialDevice elem, Impianto newImpiantoParent) throws SQLException;

   public List <SerialDeviceAssociation> getLinkedDeviceInterfaces() throws SQLException;
}
