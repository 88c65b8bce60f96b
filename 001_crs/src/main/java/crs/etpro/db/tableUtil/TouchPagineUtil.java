/*
 * Loads the widget rows linked to one page: it filters a widget query by the page's id, runs it
 * through the DAO from DatabaseFactory, and returns the rows as an array.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchPagine;
import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.db.tableQuery.TouchPagine_widgetsQuery;

import java.sql.SQLException;
import java.util.List;

public class TouchPagineUtil {
  
  public static TouchPagine_widgets[] getWidgets(TouchPagine _record) {
    TouchPagine_widgetsQuery _query = new TouchPagine_widgetsQuery();
    _query.setIdPagina_touchpagine(_record.getIdPagina());
    List<TouchPagine_widgets> _list  = null;
    
    IGenericDao _dao = new DatabaseFactory().getDao(TouchPagine_widgets.class);
    try {
      _list  = _dao.select(_query);
    } catch (SQLException _e){
      // Wrapping the SQLException in an unchecked exception lets callers skip a throws clause.
      throw new RuntimeException("Error during the select operation" , _e);
    }
    
    // An empty list gives a zero-length array.
    return _list.toArray(new TouchPagine_widgets[0]);
    }
}
