/*
 * Loads the Impianto_idmoduli rows linked to an Impianto and returns them as an array, rethrowing
 * any SQLException as an unchecked RuntimeException.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Impianto_idmoduli;
import crs.etpro.db.tableQuery.Impianto_idmoduliQuery;

import java.sql.SQLException;
import java.util.List;

public class ImpiantoUtil {

  /**
   * Metodo di utility per ricavare la lista dei moduli ritornando anche un array
   * di oggetti
   */
  public static Impianto_idmoduli[] getIdModuli(Impianto _record) {

    Impianto_idmoduliQuery _q = new Impianto_idmoduliQuery();
    // Only the impianto id is set, so the query matches every row that carries that id.
    _q.setId_impianto(_record.getId());

    List<Impianto_idmoduli> _list = null;
    IGenericDao _dao = new DatabaseFactory().getDao(Impianto_idmoduli.class);
    try {
      _list = _dao.select(_q);
    } catch (SQLException _e) {
      throw new RuntimeException("Error during the select operation", _e);
    }

    // The array is sized to the list, so an Impianto with no modules yields an empty array rather
    // than null.
    Impianto_idmoduli[] _result = new Impianto_idmoduli[_list.size()];

    for (int _i = 0; _i < _result.length; _i++) {
      _result[_i] = _list.get(_i);
    }

    return _result;

  }
}
