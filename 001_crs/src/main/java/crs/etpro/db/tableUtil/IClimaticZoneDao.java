/*
 * Extends the generic ClimaticZone DAO with lookups by centrale or by zone id, and a query for a
 * free index within one centrale.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;

import java.sql.SQLException;
import java.util.List;

public interface IClimaticZoneDao extends IGenericDao<ClimaticZone, ClimaticZoneQuery> {
  List<ClimaticZone> selectByCentrale(int idCentrale) throws SQLException;

  int selectFreeIndex(int idCentrale) throws SQLException;

  ClimaticZone selectById(int idClimaticZone) throws SQLException;
}
