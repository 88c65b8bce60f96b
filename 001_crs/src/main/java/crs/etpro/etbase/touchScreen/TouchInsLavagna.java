package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

/**
 * da estendere per aggiungere i widget custom. TouchInsLavagnaBase è l'interfaccia da estendere per widget standard
 * @see {@link TouchInsLavagnaBase} TouchInsLavagnaBase
 */
public class TouchInsLavagna 
{
    
    /** del pannello di lavagna */
    protected PanelLavagna panelLavagna  = null;

    
    /** Constructor Default */
    public TouchInsLavagna()
    {
    }

    /**
     * Setta l'oggetto PanelLavagna da inizializzare
     * @throws Exception Errori
     */
    public void setParam(PanelLavagna panel) throws Exception
    {
        this.panelLavagna = panel;
    }

    /** Ritorna il numero di colonne occupate dal widget, 1 se la pagina è di tipo fisarmonica */
    public int getNCellInsert(int nCell, int idTemplate) throws Exception
    {
    	// An accordion page, one whose record has a widget start list, always takes a single
    	// column whatever the template size, so the template is not read at all.
    	if(panelLavagna.getRecPagina() != null && panelLavagna.getRecPagina().getWidgetStartList() !=null)
    		return 1;
    	
        return this.getNCellInsWidget(nCell, idTemplate);
    }

    /** Ritorna il numero di colonne occupate dal widget */
    protected int getNCellInsWidget(int nCell, int idTemplate) throws Exception
    {
    	return this.getNCellInsWidget(nCell, idTemplate, false);
    }

    /**
     * @param titleFree indica se il titolo viene mostrato all'interno di un campo di testo, dove il posizionamento è diverso dagli altri widget
     */
    protected int getNCellInsWidget(int nCell, int idTemplate, boolean titleFree) throws Exception
    {
        // Stays -1 when the template or its widget list is missing, and that is what callers
        // receive.
        int nCellIns = -1;

        try
        {
            TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate, this.panelLavagna.getTouchRecord());

    		if(recTemplate==null || recTemplate.getWidgetsList()==null)
    			return nCellIns;
    		
    		// ingombro complessivo dei widget visibili del template
		    int x1=-1, x2=-1, y1=-1, y2=-1;
        	for(TouchTemplate_widgetsRecord recIdWidget : recTemplate.getWidgetsList())
        	{
    			TouchWidgetTypeRecord recWidgetType = TouchScreen.getTouchWidgetTypeRecord(recIdWidget.getIdWidgetType());
        		// Widgets not meant for this board's orientation do not count toward the size.
        		if (recWidgetType == null || !recWidgetType.isValidOrientation(panelLavagna.getTouchRecord()))
        			continue;

			    // Verifica se è valido l'inserimento dell'icona nel canale
          		TouchStandardIconsRecord recIcon = TouchScreen.getTouchStandardIconsRecord(recWidgetType.getIdIconStandard());
          		// A widget whose standard icon cannot be placed on this board is skipped; with no
          		// icon record the widget is kept.
          		if (recIcon != null)
	    			if (!recIcon.canInsert(panelLavagna.getTouchRecord()))
	    				continue;
	    			        
        		int x = recWidgetType.getXWidget(this.panelLavagna.getCells());
        		int y = recWidgetType.getYWidget(this.panelLavagna.getCells());
			    if (recWidgetType.isVisible())
			    {
	        		if (x1 < 0 || x < x1)
	        			x1 = x;
	        		if (y1 < 0 || y < y1)
	        			y1 = y;
	        		// The icon's size wins over the widget type's own size when an icon exists.
	        		// Example: x=2 and icon width 3 give a right edge of 5.
	        		x += recIcon != null ? recIcon.getWidth(this.panelLavagna.getCells()) : recWidgetType.getWidth(this.panelLavagna.getCells());
	        		y += recIcon != null ? recIcon.getHeight(this.panelLavagna.getCells()) : recWidgetType.getHeight(this.panelLavagna.getCells());
	        		if (x2 < 0 || x > x2)
	        			x2 = x;
	        		if (y2 < 0 || y > y2)
	        			y2 = y;
			    }
           }

			// If no widget was visible both corners stay -1, so width and height come out as 0.
			int newWidgetWidth = x2-x1;
			int newWidgetHeight = y2-y1;
				
	        nCellIns = this.panelLavagna.getNCellInsWidget(nCell, newWidgetWidth, newWidgetHeight, titleFree);
        }
        catch(Exception ex)
        {
            // Any failure is rethrown as a plain Exception carrying only the message, or the
            // exception text when there is no message; the original cause is not attached.
            throw new Exception("TouchInsLavagna.getNCellInsWidget() ERROR: "+(ex.getMessage()!=null ? ex.getMessage() : ex.toString()));
        }
        return nCellIns;
    }

    /**
     * Ritorna larghezza testo, -1 se tutto lo spazio, -2 non visibile
     */
    public int getLabelWidth(int idTemplate) throws Exception
    {
    	return getLabelWidth(idTemplate, this.panelLavagna.getTouchRecord(), this.panelLavagna.getCells());
    }

    /**
     * Ritorna larghezza testo, -1 se tutto lo spazio, -2 non visibile
     * @param idTemplate widget
     * @param recTouch la lavagna attuale
     * @param cells le celle della lavagna
     */
    public static int getLabelWidth(int idTemplate, TouchRecord recTouch, List<TouchCellsRecord> cells) throws Exception
    {
    	int width = -1;
    	// Only color boards report a label width; an invalid template or a missing board returns
    	// -1.
    	if(TouchTemplateRecord.isValid(idTemplate) && recTouch!=null && recTouch.isColor())
    	{
    		TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate, recTouch);
    		
    		if(recTemplate==null || recTemplate.getWidgetsList()==null)
    			return width;
    		
        	for(TouchTemplate_widgetsRecord recIdWidget : recTemplate.getWidgetsList())
        	{
        		TouchWidgetTypeRecord recWidgetType = TouchScreen.getTouchWidgetTypeRecord(recIdWidget.getIdWidgetType());
        		if(recWidgetType==null || !recWidgetType.isCaptionInput())
        			continue;
    	    	// The first caption-input widget decides the result, and later ones are ignored.
    	    	width = recWidgetType.isVisible() ? recWidgetType.getWidth(cells) : -2;
    	    	break;
        	}
    	}
    	return width;
    }

    /**
     * Ritorna il nome del Dialog da utilizzare, null se non esiste
     * @see {@link TouchInsLavagna#getDialogName(int, int) getDialogName}
     */
    public static String getDialogName(TouchRecord recTouch, int idTemplate) throws Exception
    {
    	// A null board gives null without looking at the template.
    	return recTouch!=null ? getDialogName(idTemplate, recTouch.getTypeForDb()) : null;
    }

    /**
     * Ritorna il nome del Dialog da utilizzare, null se non esiste
     * @see {@link TouchInsLavagna#getDialogName(TouchRecord, int) getDialogName}
     */
    public static String getDialogName(int idTemplate, int tipoTouch) throws Exception
    {
    	String dialog = null;
    	if(TouchTemplateRecord.isValid(idTemplate))
    	{
    		TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate, tipoTouch);
    		
    		if(recTemplate==null || recTemplate.getWidgetsList()==null)
    			return dialog;
    		
        	for(TouchTemplate_widgetsRecord recIdWidget : recTemplate.getWidgetsList())
        	{
        		TouchWidgetTypeRecord recWidgetType = TouchScreen.getTouchWidgetTypeRecord(recIdWidget.getIdWidgetType());
        		// The first widget type with a non-empty dialog name is used.
        		if(recWidgetType==null || Utility.isEmpty(recWidgetType.getDialog()))
        			continue;
        		dialog = recWidgetType.getDialog();
        		break;
        	}
    	}
	    return dialog;
    }

    /**
     * @see {@link TouchInsLavagnaBase#createWidgets() createWidgets}
     */
    public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference, 
    		List<TouchDispositivo> vDispositivi, String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
    {
    	return null;
    }

    /**
     * @see {@link TouchInsLavagnaBase#updateWidgets() updateWidgets}
     */
    public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
    {
    }

    /**
     * @see {@link TouchInsLavagnaBase#updateWidgets() updateWidgets}
     */
    public String updateWidgets(TouchPagineRecord recPaginaWidget, List<TouchPagine_widgetsRecord> widgets) throws Exception
    {
    	return null;
    }

    public boolean getRefreshButtonAlbero()
    {
    	return false;
    }

    /**
     * Costruisce una reference con i params passati
     * @see {@link RecordUtility.getReference(IRecordReference ref) getReference}
     * @param reference reference attuale del widget
     * @param dispositivo {@link TouchDispositivo} oggetto che contiene {@link ByMeCentraleRecord} {@link ChannelDescriptionRecord}
     * @param info {@link TouchAudio} audio reference, {@link TouchInfoCompiler} info reference
     */
    public static String getAllReference(String reference, TouchDispositivo dispositivo, IRecordReference info) throws Exception
    {
    	String allReference = "";
    	// Null parts are skipped, so with all three null the result is the empty string rather
    	// than null. The order is the current reference, then the channel, then the info.
    	if(reference!=null)
    		allReference += reference;
    	if(dispositivo!=null)
    		allReference += dispositivo.getChannelReference();
    	if(info!=null)
    		allReference += RecordUtility.getReference(info);
    	return allReference;
    }

    /**
     * Ritorna true se viene creato un widget di tipo setup
     * @param tipoSetup tipo di setup
     */
    public boolean createSetup(int tipoSetup, String reference, String descr, TouchStandardIconsRecord recIcon) throws Exception
    {
    	boolean createdSetup = false;
		// Zero or negative setup types create nothing.
		if(tipoSetup>0)
		{
    		int tipoSetupPadre = TouchCompatibilitaRecord.getTipoSetupPadre(tipoSetup);
    		if(tipoSetupPadre > 0)
    		{
    			TouchPagineRecord recSetupPadre = this.panelLavagna.getPaginaTouch(tipoSetupPadre);
    			// A missing parent setup page is created first, recursively, so the parent chain
    			// exists before the child is updated. The parent's own result is ignored.
    			if(recSetupPadre==null)
    				createSetup(tipoSetupPadre, null, null, null);
    			this.panelLavagna.updateWidgetSetupPage(tipoSetup, reference, descr, recIcon);
    			createdSetup = true;
    		}
		}
		return createdSetup;
    }
    
    public FrmModulo getFrmModulo()
    {
    	return this.panelLavagna!=null ? this.panelLavagna.getFrmModulo() : null;
    }
    
    public String getHelp()
    {
    	return "paramtouchscreen";
    }
}
