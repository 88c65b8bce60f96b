/*
 * Declares data access for RFDevices and SaiRfRemoteControl records. It covers inserting devices
 * and remote controls, exporting a device as a list of column maps, managing group membership and
 * channel descriptions, and deleting or reading records per centrale.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiRfRemoteControl;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface IRFDevicesDao {

  void insertRFRemoteControl(int address2, int address3, String serial, String description) throws SQLException;

  /**
   * The serial is a long here but a String for remote controls above, and the three address parts
   * are passed separately.
   */
  void insertRFDevice(int idCentrale, long serial, int nAddress1, int nAddress2, int nAddress3, int type)
      throws SQLException;

  /**
   * Each Map in the returned list pairs String keys with Object values.
   */
  List<Map<String, Object>> exportRFDevice(RFDevices dev) throws SQLException;

  void addDeviceToGroup(RFDevices dev, GroupDescription gd) throws SQLException;

  void removeDeviceFromGroup(RFDevices dev, GroupDescription gd) throws SQLException;

  List<RFDevices> getAllRFDevicesInGroup(int idGroupDescription) throws SQLException;

  void addChannelDescription(RFDevices dev, ChannelDescription rfch) throws SQLException;

  void removeChannelDescription(ChannelDescription rfch) throws SQLException;

  List<ChannelDescription> getChannelDescriptionForGroup(RFDevices dev, int nGroup) throws SQLException;

  void deleteFromCentrale(int idCentrale) throws SQLException;

  void deleteRemoteControlFromCentrale(int idCentrale) throws SQLException;

  List<SaiRfRemoteControl> enrolledByCentrale(int idCentrale) throws SQLException;
}
