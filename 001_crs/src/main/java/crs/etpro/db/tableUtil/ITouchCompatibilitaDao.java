/*
 * Declares one read of TouchCompatibilita records selected by an int idPadre.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.TouchCompatibilita;

import java.sql.SQLException;
import java.util.List;

public interface ITouchCompatibilitaDao {
  List<TouchCompatibilita> selectByIdPadreSortPosizione(int idPadre) throws SQLException;
}
