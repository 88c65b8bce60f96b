/*
 * Extends the generic ChannelDescription DAO with queries keyed by centrale id, sorted by physical
 * address, group index or channel info. It also adds lookups for a thermostat's physical address
 * and for descriptions in an audio receiver group.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

public interface IChannelDescriptionDao extends IGenericDao<ChannelDescription, ChannelDescriptionQuery> {

  List<ChannelDescription> selectByIdCentraleSortPhysicalAddressChannelInfo(int idCentrale) throws SQLException;

  List<ChannelDescription> selectByIdCentraleSortGroupIndex(int idCentrale) throws SQLException;

  /**
   * Unlike its siblings, this variant takes a whole ChannelDescriptionQuery instead of a bare
   * centrale id.
   */
  List<ChannelDescription> selectByIdCentralePhysicalAddressSortGroupIndex(ChannelDescriptionQuery q)
      throws SQLException;

  List<ChannelDescription> selectByIdCentraleSortPhysicalAddress(int idCentrale) throws SQLException;

  /**
   * Returns a primitive int, so the result cannot be null.
   */
  int getThermostatPhysicalAddress(int centraleId, int thermostatIndex) throws SQLException;

  List<ChannelDescription> getDescriptionForDeviceInAudioReceiverGroup(int centraleId, int[] groupIndexes, int[] sources)
      throws SQLException;
}
