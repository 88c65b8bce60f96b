/*
 * Reads TouchStandardIcons rows by id, by tipoTouch, or by tipoIcon, tipoTouch and filter sorted
 * by file name, and returns them as TouchStandardIconsRecord lists. Every lookup goes through one
 * static query object whose four filters are all set together.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.db.tableQuery.TouchStandardIconsQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchStandardIconsDao;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class TouchStandardIconsTable extends DbTable {
    private static final boolean DEBUG_CODE = true;
    private static TouchStandardIconsQuery query = new TouchStandardIconsQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchStandardIconsRecord();
    }

    @Override
    protected Class getClassRecord() {
        return TouchStandardIcons.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer idIconStandard) {
        return getQuery(idIconStandard, null, null, null);
    }

    /**
     * Setting all four filters on every call, nulls included, keeps one lookup's filters from
     * carrying into the next.
     */
    private TouchStandardIconsQuery getQuery(Integer idIconStandard, String tipoIcon, Integer tipoTouch, Integer filter) {
        query.setIdIcon(idIconStandard);
        query.setTipoIcon(tipoIcon);
        query.setTipoTouch(tipoTouch);
        query.setFilter(filter);
        return query;
    }

    public List<TouchStandardIconsRecord> dbSelectByTipoIconTipoTouchFilterSortFilename(String tipoIcon, int tipoTouch, int filter) throws Exception {
        // Calls the DAO's sorted select directly instead of the base query method, then converts
        // the rows with duplicate. The logged size is 0 when the list is null.
        List<TouchStandardIcons> list = ((ImplTouchStandardIconsDao)Utils.findDBFactory().getDao(getClassRecord())).selectByTipoIconTipoTouchFilterSortFilename(getQuery(null, tipoIcon, tipoTouch, filter));
        LOG.finest("TouchStandardIconsTable.dbSelectByTipoIconTipoTouchFilterSortFilename(," + tipoIcon + "," + tipoTouch + "," + filter + ")--->" + ((list != null) ? list.size() : 0));
        return (List<TouchStandardIconsRecord>)duplicate(list);
    }

    public List<TouchStandardIconsRecord> dbSelectByTipoTouch(int tipoTouch) throws Exception {
        // Uses the base query with only tipoTouch set, and the count is logged at finest level.
        List<TouchStandardIconsRecord> list = (List<TouchStandardIconsRecord>) super.dbSelectByQuery(getQuery(null, null, tipoTouch, null));
        LOG.finest("TouchStandardIconsTable.dbSelectByTipoTouch(" + tipoTouch + ")--->" + ((list != null) ? list.size() : 0));

        return list;
    }

    @Override
    public List<TouchStandardIconsRecord> dbSelectAll() throws Exception {
        // Only narrows the element type of the inherited result with a cast.
        return (List<TouchStandardIconsRecord>) super.dbSelectAll();
    }
}
