/*
 * Declares the data-access operations on ByMeCentrale records: attaching and removing
 * SaiMasterKey, SaiSlaveKey and SaiPin keys, and reading the related slave keys, master keys,
 * centrali and RFDevices. Every operation can fail with SQLException.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.table.SaiSlaveKey;

import java.sql.SQLException;
import java.util.List;

public interface IByMeCentraleDao {

  /**
   * The three addKey overloads differ only by key type, and each returns a ByMeCentrale rather
   * than void.
   */
  ByMeCentrale addKey(ByMeCentrale toBeUpdated, SaiMasterKey key) throws SQLException;

  ByMeCentrale addKey(ByMeCentrale toBeUpdated, SaiSlaveKey key) throws SQLException;

  ByMeCentrale addKey(ByMeCentrale toBeUpdated, SaiPin key) throws SQLException;

  ByMeCentrale deleteNormalKey(ByMeCentrale toBeUpdated) throws SQLException;

  ByMeCentrale deleteSpecialKey(ByMeCentrale toBeUpdated) throws SQLException;

  ByMeCentrale deletePINKey(ByMeCentrale toBeUpdated) throws SQLException;

  List<SaiSlaveKey> clusteredSlaveKeys(ByMeCentrale centrale) throws SQLException;

  List<SaiMasterKey> clusteredMasterKeys(ByMeCentrale centrale) throws SQLException;

  List<ByMeCentrale> selectByImpiantoSortDesc(int idImp) throws SQLException;

  List<RFDevices> enrolledRFDevices(int idImp) throws SQLException;

  List<RFDevices> enrolledRFDevices(ByMeCentrale centrale) throws SQLException;
  
}
