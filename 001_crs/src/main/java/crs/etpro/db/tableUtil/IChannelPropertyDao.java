/*
 * Extends the generic ChannelProperty DAO with audio-group property queries filtered by centrale,
 * group, output device and int arrays. It also adds two checks on whether a property already
 * exists.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;

import java.sql.SQLException;
import java.util.List;

public interface IChannelPropertyDao extends IGenericDao<ChannelProperty, ChannelPropertyQuery> {
  List<ChannelProperty> getAudioPropertyForDeviceInGroupWithOtherDevice(int centraleId,int group,int outputDevice, int[] selector, int[] info) throws SQLException;
  
  List<ChannelProperty> getPropertyForDeviceInAudioGroup(int centraleId, int group,int outputDevice, int[] selector) throws SQLException;

  boolean isNewChannelProperty(ChannelProperty cpNew) throws SQLException;

  /**
   * Returns a boxed Integer, so unlike the boolean check above a null result is possible.
   */
  Integer idOfExistingChannelProperty(ChannelProperty prop) throws SQLException;
}
