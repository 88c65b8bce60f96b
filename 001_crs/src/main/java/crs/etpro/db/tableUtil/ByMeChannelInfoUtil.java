/*
 * Fetches the data point type rows linked to a ByMeChannelInfo record. It copies the record's
 * channelInfo into a query, runs that query through a DAO for ByMeChannelInfo_listDataPointType
 * and returns the matches as an array.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.db.tableQuery.ByMeChannelInfo_listDataPointTypeQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Table utilities for ByMeChannelInfo
 */
public class ByMeChannelInfoUtil {

  public static ByMeChannelInfo_listDataPointType[] getDataPointTypeList(ByMeChannelInfo _record) {
      ByMeChannelInfo_listDataPointTypeQuery _q = new ByMeChannelInfo_listDataPointTypeQuery();
          // _record must be non-null, otherwise this line throws a NullPointerException before any
          // query runs.
          _q.setChannelInfo(_record.getChannelInfo());

      List<ByMeChannelInfo_listDataPointType> _list = null;
      IGenericDao _dao = new DatabaseFactory().getDao(ByMeChannelInfo_listDataPointType.class);
      try {
                _list = _dao.select(_q);
            }
            catch (SQLException _e) {
                // The checked SQLException becomes unchecked here, so callers need no throws
                // clause and still get the original exception as the chained cause.
                throw new RuntimeException("Error during the select operation", _e);
              }

      // An empty result gives a zero-length array.
      ByMeChannelInfo_listDataPointType[] _result = new ByMeChannelInfo_listDataPointType[_list.size()];
      for (int _i = 0; _i < _result.length; _i++)
        _result[_i] = _list.get(_i);

      return _result;
    }
}
