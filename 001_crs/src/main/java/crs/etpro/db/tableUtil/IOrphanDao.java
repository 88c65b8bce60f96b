/*
 * Extends the generic Orphan DAO with lookups, a move between ids and an address update that takes
 * a begin and an end value.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DaoException;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.OrphanQuery;

import java.sql.SQLException;
import java.util.List;

public interface IOrphanDao extends IGenericDao<Orphan, OrphanQuery> {

  /**
   * Declares no checked exception, unlike the other methods here.
   */
  List<Orphan> findByTopologic(int idCentrale);

  Orphan findByAddress(int id) throws DaoException;

  void move(int orphanId, int daemonId) throws DaoException;
  
  void updateAddress(int begin, int end) throws SQLException;

}
