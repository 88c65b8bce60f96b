/*
 * Reads touch template rows through the inherited DbTable selection, filtered by template id and
 * touch type. Every query goes through getQuery, which rewrites all three filter fields of one
 * static TouchTemplateQuery shared by all instances, so each call starts from a fully reset
 * filter. The highest template id is read directly from the table's DAO. The per-touch listing
 * runs one query per touch type, merges the results into a single list deduplicated by template
 * id, and sorts it by that id.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchTemplate;
import crs.etpro.db.tableQuery.TouchTemplateQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchTemplateDao;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.modules.db.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TouchTemplateTable extends DbTable {

    @SuppressWarnings("unused")
    private static final boolean DEBUG_CODE = false;

    private static TouchTemplateQuery query = new TouchTemplateQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchTemplateRecord();
    }
    @Override
    protected Class getClassRecord() {
        return TouchTemplate.class;
    }
    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id,null,null);
    }
    /**
     * Sets all three fields, null included, so a criterion left by an earlier call is cleared
     * rather than kept.
     */
    private TouchTemplateQuery getQuery(Integer idTouchTemplate, Integer idTemplate, Integer tipoTouch) {
        TouchTemplateTable.query.setIdTouchTemplate(idTouchTemplate);
        TouchTemplateTable.query.setIdTemplate(idTemplate);
        TouchTemplateTable.query.setTipoTouch(tipoTouch);
        return TouchTemplateTable.query;
    }

    /**
     * Restituisce il Id piu` alto dei Template del tipo di Touch.
     * @param tipoTouch
     * @return id template maggiore
     * @throws Exception
     */
    public Integer dbSelectMaxIdTemplate(int tipoTouch) throws Exception {
        // The DAO is looked up by the TouchTemplate record class and cast to ImplTouchTemplateDao
        // to reach selectMaxIdTemplate.
        ImplTouchTemplateDao dao = (ImplTouchTemplateDao) Utils.findDBFactory().getDao(getClassRecord());
        // Held as an int and boxed on return, so the Integer result is never null.
        int maxIdTemplate = dao.selectMaxIdTemplate(tipoTouch);
        LOG.finest("TouchTemplateTable.dbSelectMaxIdTemplate("+tipoTouch+")--->"+maxIdTemplate);
        return maxIdTemplate;
    }

    /**
     * Seleziona un template da idTemplate e tipoTouch.
     * @param tipoTouch
     * @param idTemplate
     * @return il template
     * @throws Exception
     */
    public TouchTemplateRecord dbSelectByTemplateTipoTouch(int idTemplate, int tipoTouch) throws Exception {
        List<TouchTemplateRecord> list = (List<TouchTemplateRecord>) dbSelectByQuery(getQuery(null,idTemplate,tipoTouch));
        // Only an exact single match is returned; no rows, or several rows for the same template
        // and type, both yield null.
        return ( list.size()==1 ) ? list.get(0) : null;
    }


    /**
     * Restituisce una lista di TouchTemplateRecord dei tipi del Touch, ordinata per IdTemplate crescente.
     * Un IdTemplate gia` presente nella lista non viene aggiunto di nuovo.
     */
    public List<TouchTemplateRecord> dbSelectByTipoTouchOrderByIdTemplate(TouchRecord recTouch) throws Exception {
        List<TouchTemplateRecord> templateList = new ArrayList<TouchTemplateRecord>();
        // A null touch yields an empty list, not null.
        if ( recTouch!=null ) {
            for ( int tipoTouch : recTouch.getTypesForTemplate() ) {
                List<TouchTemplateRecord> list = (List<TouchTemplateRecord>) dbSelectByQuery(getQuery(null,null,tipoTouch));
                if ( list!=null ) {
                    // The first non-empty batch is copied whole without the id check; only later
                    // batches go through it.
                    if ( templateList.isEmpty() ) {
                        templateList.addAll(list);
                    } else {
                        for ( TouchTemplateRecord recTemplateNew : list ) {
                            boolean found = false;
                            for ( TouchTemplateRecord recTemplateList : templateList ) {
                                // A record is added only if no record already in the list has the
                                // same template id, so the earliest touch type from
                                // getTypesForTemplate wins: type 1 giving ids 3,1 then type 2
                                // giving ids 1,5 yields 3,1,5, with id 1 kept from type 1.
                                if ( Utility.isEqual(recTemplateList.getIdTemplate(), recTemplateNew.getIdTemplate()) ) {
                                    found = true;
                                    break;
                                }
                            }
                            if ( !found )
                                templateList.add(recTemplateNew);
                        }
                    }
                }
            }
        }
        // Sorting afterwards turns 3,1,5 into 1,3,5.
        return sortByIdTemplate(templateList);
    }
    /**
     * Sorts the given list in place and returns that same list; a null list is returned unchanged.
     */
    private List<TouchTemplateRecord> sortByIdTemplate(List<TouchTemplateRecord> list) {
        if ( list!=null ) {
            Collections.sort(list, new Comparator<TouchTemplateRecord>() {
                public int compare(TouchTemplateRecord template1, TouchTemplateRecord template2) {
                    int id1 = template1.getIdTemplate();
                    int id2 = template2.getIdTemplate();
                    // Explicit comparisons instead of id1-id2 keep the sign correct even when the
                    // difference would overflow int.
                    if ( id1<id2 ) return -1;
                    if ( id1>id2 ) return 1;
                    return 0;
                }
            });
        }
        return list;
    }

}
