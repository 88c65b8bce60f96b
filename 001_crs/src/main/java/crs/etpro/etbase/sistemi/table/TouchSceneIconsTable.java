/*
 * Caches every TouchSceneIcons row in a lazily created singleton and looks icons up by scene icon.
 * getInstance loads all rows with dbSelectAll and stores them through setList before publishing
 * the instance, so a failed load leaves myTable null and a later call tries again. One static
 * query is reused, and its scene icon filter is overwritten on each lookup.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchSceneIcons;
import crs.etpro.db.tableQuery.TouchSceneIconsQuery;

import java.util.List;

public class TouchSceneIconsTable extends DbTable {
    private static TouchSceneIconsTable myTable = null;
    private static TouchSceneIconsQuery query = new TouchSceneIconsQuery();

    private TouchSceneIconsTable() { }

    public static TouchSceneIconsTable getInstance() throws Exception {
        if (myTable == null) {
            TouchSceneIconsTable table = new TouchSceneIconsTable();
            table.selectAll();
            myTable = table;
        }
        return myTable;
    }

    @Override
    protected IGenericRecord getNewRecord() {
        return null;
    }

    @Override
    protected Class getClassRecord() {
        return TouchSceneIcons.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return query;
    }

    protected TouchSceneIconsQuery getQuery(String sceneIcon) {
        query.setSceneIcon(sceneIcon);
        return query;
    }

    private void selectAll() throws Exception {
        List list = super.dbSelectAll();
        setList(list);
    }

    public TouchSceneIcons dbSelectBySceneIcon(String sceneIcon) throws Exception {
        List<TouchSceneIcons> list = (List<TouchSceneIcons>) dbSelectByQuery(getQuery(sceneIcon));

        // Returns the row only when exactly one matches. Zero or several matches give null.
        return (list.size() == 1 ? list.get(0) : null);
    }
}
