/*
 * Builds, validates, numbers and stores the widget rows that belong to a touch page. createRecord
 * assembles one widget from its widget type, an icon or caption, a position and template linking,
 * then validates it and gives it a key. setPrimaryKey draws widgetIndex values from a static
 * counter that is seeded once from the database maximum and then incremented. dbCreateFromXml
 * imports parsed XML widgets, remapping linked indexes, fonts and some color template references
 * before inserting each one. Every query goes through one shared static query object, and getQuery
 * overwrites its widget index and page filters on each call.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchFont;
import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.db.tableQuery.TouchPagine_widgetsQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchPagine_widgetsDao;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.modules.db.Utils;

import host.sistemi.tracciati.RecTouchWidget;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class TouchPagine_widgetsTable extends DbTable {
    private static final boolean DEBUG_CODE = true;
    /**
     * A single query instance is shared by every table instance, so a returned query reflects only
     * the filters of the most recent getQuery call.
     */
    private static TouchPagine_widgetsQuery query = new TouchPagine_widgetsQuery();
    /**
     * The last widgetIndex handed out. It is static, so all instances share it, and -1 means the
     * next setPrimaryKey call must read the maximum from the database.
     */
    private static int lastPrimaryKey = -1;
    
    public TouchPagine_widgetsTable() {
        // Because the counter is static, constructing any instance also restarts numbering for
        // every other instance.
        lastPrimaryKey = -1; // Clear key before a set of inserts
    }
    
    /**
     * Casts the DAO that the factory returns for the widget class to the widget-specific DAO,
     * which provides the maximum-index query.
     */
    private ImplTouchPagine_widgetsDao getDao() throws Exception {
        return (ImplTouchPagine_widgetsDao)Utils.findDBFactory().getDao(getClassRecord());
    }
    
    /**
     * The checks run in order: NCell must be positive, X and Y must be non-negative, and then
     * width and height must each be non-negative, so zero sizes pass. The first failure throws a
     * translated message with the offending values, and the NCell message also appends the widget
     * type id.
     */
    public void validateRecord(TouchPagine_widgetsRecord record, LangInterface lang) throws Exception {
        if (record.getNCell() <=0 ) {
            throw new Exception(lang.getTranslation("MsgErrNCellLavagna", new Object[] {String.valueOf(record.getNCell())}) + " (" + record.getIdWidgetType() + ")");
        }

        if (record.getX() < 0 || record.getY() < 0) {
            throw new Exception(lang.getTranslation("MsgErrXYWidget", new Object[] {String.valueOf(record.getX()), String.valueOf(record.getY())}));
        }

        if (record.getWidth() < 0) {
            throw new Exception(lang.getTranslation("MsgErrWidthWidget", new Object[] {String.valueOf(record.getWidth())}));
        }

        if (record.getHeight() < 0) {
            throw new Exception(lang.getTranslation("MsgErrHeightWidget", new Object[] {String.valueOf(record.getHeight())}));
        }
    }

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchPagine_widgetsRecord();
    }

    @Override
    protected Class getClassRecord() {
        return TouchPagine_widgets.class;
    }

    /**
     * Returns null when recWidgetType is null, or when the type has a valid standard icon id but
     * no usable icon is found. The icon or caption, the data, the position, the key, the page id,
     * the link and the references are set in that order.
     */
    public TouchPagine_widgetsRecord createRecord(int idPagina, TouchWidgetTypeRecord recWidgetType, 
            TouchRecord recTouch, TouchTemplateRecord recTemplate, int nPage, int nCell, List<TouchCellsRecord> cells, int nElement, 
            int totElements, TouchPagine_widgetsRecord recWidgetStartList,
            TouchStandardIconsTable tblTouchStandardIcons, TouchStandardIconsRecord recIcon, String descr, String reference, 
            LangInterface lang, int linked) throws Exception {
        TouchPagine_widgetsRecord recWidget = null;

        if (recWidgetType != null) {
            // If the type has no valid standard icon id, any passed icon is dropped, so the widget
            // gets a caption.
            if (!TouchWidgetTypeRecord.isValid(recWidgetType.getIdIconStandard())) {
                recIcon = null;
            } else {
                TouchStandardIconsRecord recIconWidgetType = null;
                
                // The type's own icon is kept only if it loads and canInsert accepts it for this
                // touch.
                if (TouchStandardIconsRecord.isValid(recWidgetType.getIdIconStandard())) {
                    recIconWidgetType = (TouchStandardIconsRecord)tblTouchStandardIcons.dbSelectById(recWidgetType.getIdIconStandard());
                    
                    if (recIconWidgetType != null && !recIconWidgetType.canInsert(recTouch)) {
                        recIconWidgetType = null;
                    }
                }
                
                // The type's icon replaces the passed one when none was passed or when the type's
                // icon has filter 0. A type icon that was rejected above can still clear a null
                // recIcon to null.
                if (recIcon == null || (recIconWidgetType != null && recIconWidgetType.getFilter() == 0)) {
                    recIcon = recIconWidgetType;
                }
            }

            // A type with a valid icon id but no resulting icon produces no widget.
            if (recIcon != null || !TouchWidgetTypeRecord.isValid(recWidgetType.getIdIconStandard())) {
                recWidget = (TouchPagine_widgetsRecord)newRecord();
                recWidget.setWidgetType(recWidgetType.getIdWidgetType(), recWidgetType);

                if (recWidgetType.isWidgetStartList() || recWidgetType.isWidgetEndList()) {
                    // Start-list and end-list types append the element total as four zero-padded
                    // digits, so data "A" with totElements 7 becomes "A,0007".
                    recWidget.setData(recWidgetType.getData() + "," + String.format("%04d", totElements));
                } else {
                    recWidget.setData(recWidgetType.getData());
                }

                if (recIcon != null) {
                    recWidget.setIconValues(recIcon, cells);
                } else {
                    recWidget.setCaptionValues(descr, lang, cells);
                    recWidget.setIdIcon(-1);
                    recWidget.setIdFeedback(-1);
                }

                // List elements are placed relative to the start-list widget only when one is
                // given. All other widgets are placed by page and cell.
                if (recWidgetStartList != null && recWidget.isWidgetElementList()) {
                    recWidget.setXYListElement(nElement, totElements, recWidgetStartList, recTouch);
                } else {
                    recWidget.setXY(nPage, nCell, cells);
                }
                
                // Validation runs before the key is assigned, so a rejected widget does not
                // consume a widgetIndex.
                validateRecord(recWidget, lang);
                setPrimaryKey(recWidget);
                recWidget.setIdPagina_touchpagine(idPagina);

                // In a linked template with more than one widget, a call with linked -1 links the
                // widget to its own new widgetIndex. The caller must pass that index as linked for
                // the rest of the group, because the updated value stays local to this call.
                if (recTemplate.isLinked()) {
                    if (recTemplate.getWidgetsList().size() > 1 && linked == -1) {
                        linked = recWidget.getWidgetIndex();
                    }
                
                    recWidget.setWidgetLinked(linked);
                } else {
                    recWidget.setWidgetLinked(-1);
                }
                
                recWidget.setReference(reference);
                // The template's reference is added after the caller's reference has been set.
                recWidget.addReference(RecordUtility.getReference(recTemplate));
            }
        }

        return recWidget;
    }

    @Override
    public void setPrimaryKey(IGenericRecord record) throws Exception {
        TouchPagine_widgetsRecord widget = (TouchPagine_widgetsRecord)record;

        // The first call after a reset reads the stored maximum and adds 1, and later calls only
        // increment. For example, a maximum of 40 yields 41, then 42 and 43.
        if (lastPrimaryKey < 0) {
            widget.setWidgetIndex(dbSelectMaxWidgetIndex() + 1);
            lastPrimaryKey = widget.getWidgetIndex();
        } else {
            widget.setWidgetIndex( ++lastPrimaryKey );
        }
    }

    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null);
    }

    protected IGenericQuery getQueryByPage(Integer idPagina_touchpagine) {
        return getQuery(null, idPagina_touchpagine);
    }

    /**
     * Both values are stored on the shared query, nulls included. The id query passes only the
     * widget index, and the page queries pass only the page id.
     */
    private TouchPagine_widgetsQuery getQuery(Integer widgetIndex, Integer idPagina_touchpagine) {
        query.setWidgetIndex(widgetIndex);
        query.setIdPagina_touchpagine(idPagina_touchpagine);
        return query;
    }

    public List<TouchPagine_widgetsRecord> dbSelectByPagina(int idPagina_touchpagine) throws Exception {
        return (List<TouchPagine_widgetsRecord>) super.dbSelectByQuery(getQuery(null, idPagina_touchpagine));
    }

    /**
     * The value is logged at finest level and returned boxed as an Integer.
     */
    public Integer dbSelectMaxWidgetIndex() throws Exception {
        int maxIdPagina = getDao().selectMaxWidgetIndex();
        LOG.finest("TouchTPagine_widgetsTable.dbSelectMaxWidgetIndex()--->" + maxIdPagina);
        return maxIdPagina;
    }

    /**
     * Inserts in list order without assigning keys or page ids, so each record must already carry
     * them.
     */
    public void dbInsertWidgets(List<TouchPagine_widgetsRecord> widgets) throws Exception {
        for (TouchPagine_widgetsRecord widget : widgets) {
            super.dbInsert(widget);
        }
    }

    /**
     * A null page deletes nothing.
     */
    public void dbDeleteByPagina(TouchPagineRecord recPagina) throws Exception {
        if (recPagina != null) {
            super.dbDeleteByQuery(getQuery(null, recPagina.getIdPagina()));
        }
    }
    
    /**
     * Replaces the page's stored widgets by deleting all of them first and then inserting the
     * given list as it is.
     */
    public void dbUpdateWidgets(TouchPagineRecord recPagina, List<TouchPagine_widgetsRecord> widgets) throws Exception {
        dbDeleteByPagina(recPagina);

        for (TouchPagine_widgetsRecord widget : widgets) {
            super.dbInsert(widget);
        }
   }
    
    /**
     * Does nothing unless the page and the touch are non-null and the vector is non-empty. Each
     * XML widget gets a fresh widgetIndex, and any exception is rethrown as a new Exception built
     * from getErrorMsg.
     */
    protected void dbCreateFromXml(TouchPagineRecord recTouchPagine, TouchRecord recTouch, Vector widgetsXml) throws Exception {
        try {
            if (recTouchPagine != null && recTouch != null && !Utility.isEmpty(widgetsXml)) {
                int xmlLinked, newLinked;
                xmlLinked = newLinked = -1;

                Enumeration enumer = widgetsXml.elements();

                while (enumer.hasMoreElements()) {
                    RecTouchWidget recXmlWidget = (RecTouchWidget)enumer.nextElement();
                    TouchPagine_widgetsRecord recWidget = (TouchPagine_widgetsRecord)newRecord();
                    setPrimaryKey(recWidget);
                    
                    recWidget.setWidgetLinked(-1);
                    
                    // A widget whose widgetLinked equals its own XML index starts a group.
                    // xmlLinked then remembers that XML index and newLinked its new index. For
                    // example, XML widgets 10 (linked 10) and 11 (linked 10) with new indexes 41
                    // and 42 both get linked 41. A link to any index other than the latest group
                    // head throws.
                    if (recXmlWidget.widgetLinked != -1) {
                        if (recXmlWidget.widgetLinked == recXmlWidget.widgetIndex) {
                            xmlLinked = recXmlWidget.widgetIndex;
                            newLinked = recWidget.getWidgetIndex();
                        }

                        if (recXmlWidget.widgetLinked == xmlLinked) {
                            recWidget.setWidgetLinked(newLinked);
                        } else {
                            throw new Exception(HostLang.getInstance().getTranslation("MsgErrIdImpTabella", new Object[] {"TouchPagine_widgetsTable.widgetLinked " + recXmlWidget.widgetLinked}));
                        }
                    }
                    
                    recWidget.setIdWidgetType(recXmlWidget.idWidgetType);
                    recWidget.setNPage(recXmlWidget.nPage);
                    recWidget.setNCell(recXmlWidget.nCell);
                    recWidget.setX(recXmlWidget.x);
                    recWidget.setY(recXmlWidget.y);
                    recWidget.setWidth(recXmlWidget.width);
                    recWidget.setHeight(recXmlWidget.height);
                    recWidget.setIdIcon(recXmlWidget.idIcon);
                    recWidget.setIdFeedback(recXmlWidget.idFeedback);
                    recWidget.setCaption(recXmlWidget.caption);

                    String fontDevice;

                    // An empty font is stored as an empty string. Otherwise the lookup key starts
                    // at the first '-', so "Arial-12" looks up "-12", and a name without '-' is
                    // used whole.
                    if (Utility.isEmpty(recXmlWidget.font)) {
                        fontDevice = "";
                    } else {
                        int indexFont = recXmlWidget.font.indexOf("-");

                        TouchFont recFont = TouchFontTable.getInstance().findRecord((indexFont >= 0 ? recXmlWidget.font.substring(indexFont) : recXmlWidget.font), recTouch.getTipoTouch());

                        // A font missing for this tipoTouch is logged as a warning and replaced by
                        // the ordinal of SMALL.
                        if (recFont != null) {
                            fontDevice = String.valueOf(recFont.getFontDevice());
                        } else {
                            Utility.logWarning("TouchPagine_widgetsTable.dbCreateFromXml(): Font " + recXmlWidget.font + " not found in " + 
                                "TouchFont table (tipoTouch = " + recTouch.getTipoTouch() + ")");
                            fontDevice = String.valueOf(FontDevice.SMALL.ordinal());
                        }
                    }

                    recWidget.setFont(fontDevice);

                    recWidget.setInk(recXmlWidget.ink);
                    recWidget.setBackground(recXmlWidget.background);
                    recWidget.setAlignmentX(recXmlWidget.alignmentX);
                    recWidget.setAlignmentY(recXmlWidget.alignmentY);
                    recWidget.setData(recXmlWidget.data);

                    recWidget.setReference(RecordUtility.changeXmlReference(recXmlWidget.reference));

                    // When the page tipo is 50 and the touch is color, the reference is parsed
                    // into a template. A matching SETUP_VALUES row swaps in the color widget type
                    // and template, so template 64001 with type 205 becomes type 1301 with
                    // template 52. After one swap the template id is no longer 64001, so no later
                    // row matches.
                    if (recTouchPagine.getTipo() == 50 && recTouch.isColor()) {
                        TouchTemplateRecord recTemplate = new TouchTemplateRecord();

                        if (RecordUtility.setReferenceValue(recTemplate, recWidget.getReference()) == true) {
                            for (int[] value : SETUP_VALUES) {
                                if (recTemplate.getIdTemplate() == value[0] && recWidget.getIdWidgetType() == value[2]) {
                                    recWidget.setIdWidgetType(value[3]);
                                    recTemplate.setIdTemplate(value[1]);

                                    recWidget.setReference(RecordUtility.changeReference(recTemplate, recWidget.getReference()));
                                }
                            }
                        }
                    }
                                        
                    // The page id is set last, just before the insert.
                    recWidget.setIdPagina_touchpagine(recTouchPagine.getIdPagina());
                    dbInsert(recWidget);
                }
            }
        } catch (Exception ex) {
            throw new Exception(getErrorMsg(ex));
        }
    }
    
    // Each row: template id, color template id, widget type, color widget type
    final static int[][] SETUP_VALUES = { 
        {64001,52,205,1301},
        {64001,52,206,1302},
        {64001,53,207,1303},
        {64001,53,208,1304},
        {64001,54,209,1305},
        {64001,54,210,1306},
        {64001,57,211,1309},
        {64001,57,212,1310}
        };
}
