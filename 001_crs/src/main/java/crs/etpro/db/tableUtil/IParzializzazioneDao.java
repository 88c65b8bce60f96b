/*
 * Declares a single read of Parzializzazione records, filtered and sorted by the given
 * ParzializzazioneQuery.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;

import java.sql.SQLException;
import java.util.List;

public interface IParzializzazioneDao {

  List<Parzializzazione> selectByIdCentraleByMeSortParzializzazione(ParzializzazioneQuery q) throws SQLException;
}
