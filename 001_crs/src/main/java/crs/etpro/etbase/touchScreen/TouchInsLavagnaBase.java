package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.ArrayList;
import java.util.List;

/**
 * TouchInsLavagnaBase è l'interfaccia da estendere per widget standard e ne ritorna una lista di {@link TouchPagine_widgetsRecord}. </br>
 * inizia la pagina creando i widget che vengono aggiunti alla {@link TouchPagineRecord pagina} stessa.</br>
 * Esistono dei widget standard gestiti in questo modo, ad esempio quelli che possiedo un solo tipo di icona e un solo tipo di descrizione.</br>
 * @see {@link TouchInsLavagna}
 */ 
public abstract class TouchInsLavagnaBase extends TouchInsLavagna
{

	/** Indica, se viene chiesto anche l'inserimento dell'icona */
	public abstract boolean existsIcon();

    /**
     * Crea i widget e prepara per l'inserimento sulla lavagna
     * @see {@link PanelLavagna#aggiungiNodoSel(String) aggiungiNodoSel}
     */
    @Override
    public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, 
    		String reference, List<TouchDispositivo> vDispositivi, String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
    {
		List<TouchPagine_widgetsRecord> widgets = null;

    	// Apri la dialog di inserimento del widget
	    DlgInsLavagna dlg = new DlgInsLavagna(this.getFrmModulo(), this.panelLavagna, true, title, descr, vDispositivi, this.getLabelWidth(idTemplate), getHelp());
	    // The icon picker is shown only for widgets that use an icon, with no icon selected yet
	    // (-1).
	    if(existsIcon())
	    	dlg.enableIcon(tipoIcon, -1);
	    setDlgInsLavagnaField(dlg, reference);
	    FrmModulo.centerWindow(dlg);
	    dlg.setModal(true);
	    dlg.setVisible(true); // Dialog OK APPROVA
	    if (dlg.isDlgOk())
	    {
	        // Order matters: the device channel is added first, then the subclass can add its own
	        // part.
	        reference = getAllReference(reference, dlg.getDispositivoSelected(), null);
	        reference = getDlgInsLavagnaReference(dlg, reference);
	    	idTemplate = getIdTemplateFromDlg(dlg, idTemplate);
	        
	    	int nPage = 1;
	    	int posizPagina = -1;
	    	int totElements = 0;
	    	// On an accordion page a child page is added under the selected node. Its reference
	    	// goes into the widgets, and they are placed right after that page.
	    	if(recPagina.getWidgetStartList()!=null) // pagina di tipo fisarmonica creo una pagina sul padre e metto il figlio sotto, stessa cosa si fa per il legend
			{
				TouchPagineRecord recPaginaWidgets = this.panelLavagna.aggiungiNodoSel(dlg.getDescWidget());
				if (recPaginaWidgets == null)
		            throw new Exception(getFrmModulo().getLang().getTranslation("MsgNoInsDispPagina", new Object[]{dlg.getDescWidget(), recPagina.getDescrizione()}));
				// A null reference is treated as empty before the child page is appended.
				reference = (reference!=null ? reference : "")+RecordUtility.getReference(recPaginaWidgets);
				posizPagina = this.panelLavagna.getPosizPagina(recPaginaWidgets.getIdPagina()) + 1;
	    	    totElements = recPagina.countElementsList() + 1;
			}
	        
	        boolean firstSincro = true;
	        for (int tipoPagina : recPagina.getTipiSincro())
	        {
	            // The sync marker is appended only once, and only when the page has sync types, so
	            // every synced copy shares the same reference.
	            if(firstSincro)
	            {
	            	TouchSincro touchSincro = new TouchSincro(true);
	            	reference += RecordUtility.getReference(touchSincro);
	            	firstSincro = false;
	            }
	            TouchPagineRecord recPaginaSincro = this.panelLavagna.getPaginaTouch(tipoPagina);
	            if(recPaginaSincro != null)
	            {
	                // Each synced page gets its own copy of the widgets; this list is overwritten
	                // by the main page's list below, and only that one is returned.
	                widgets = TouchScreen.createWidgetListFromTemplate(recPaginaSincro, idTemplate, this.panelLavagna.getTouchRecord(), tblTouchPagineWidgets, nPage, 
	                		nCell, this.panelLavagna.getCells(), posizPagina, totElements, dlg.getRecIconSelected(), dlg.getDescWidget(), reference, 
	                		getFrmModulo().getLang());
	                if(widgets!=null)
	                	recPaginaSincro.addWidgets(widgets, this.panelLavagna.getTouchRecord());
	            }
	        }
		    widgets = TouchScreen.createWidgetListFromTemplate(recPagina, idTemplate, this.panelLavagna.getTouchRecord(), tblTouchPagineWidgets, nPage, nCell, 
		    		this.panelLavagna.getCells(), posizPagina, totElements, dlg.getRecIconSelected(), dlg.getDescWidget(), reference, 
		    		getFrmModulo().getLang());
	    }
	    // Null when the dialog is cancelled.
	    return widgets;
    }

	/**
	 * Aggiorna la descrizione del widget salvando il relativo campo su {@link PanelLavagna#updateDescrPaginaFiglia(int, String) updateDescrPaginaFiglia}</br>
	 * per generare la reference è utilizzato il metodo {@link TouchInsLavagnaBase#getDlgInsLavagnaReference(DlgInsLavagna, String) getDlgInsLavagnaReference}
	 * </br><b>N.b.</b>la descrizione viene salvata sulla pagina figlia solo se la reference del widget la identifica
	 */
	@Override
	public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
	{
		if(widgets!=null)
		{
	        // Ricerca tra i widgets della pagina, la descrizione principale
	        String descr = null;
	        int idIcon = -1;
	        int labelWidth = -1; // nessuna descrizione
	        String reference = null;
	    	TouchWidgetLavagna widgetDescr = null;
	    	TouchWidgetLavagna widgetIcon = null;
	        String tipoIcon = null;
	        
	        // METTE DA PARTE IL WIDGET DI CUI CHIEDE DESCRIZIONE/ICONA e REFERENCE
	        for (TouchWidgetLavagna widget : widgets)
	        {
				// Only the first caption-input widget and the first filter-1 icon widget are
				// edited; a hidden caption gives a label width of -2.
				if (widget.getRecWidgetType().isCaptionInput() && widgetDescr==null) // caption input
				{
					descr = widget.getRecWidget().getCaption();
					labelWidth = widget.getRecWidget().isVisible()?widget.getRecWidget().getWidth():-2;
					widgetDescr = widget;
				}

	        	if(existsIcon() && widget.getRecWidget().getIdIcon()!=-1 && widgetIcon==null)
				{
					TouchStandardIconsRecord recIcon = TouchScreen.getTouchStandardIconsRecord(widget.getRecWidget().getIdIcon());
					if(recIcon!=null && recIcon.getFilter()==1)
					{
						idIcon = recIcon.getIdIcon();
						tipoIcon = recIcon.getTipoIcon();
						widgetIcon = widget;
					}
				}
				
				// controlla se esiste una reference
        		if (reference==null && widget.getRecWidget().getReference() != null)
        			reference = widget.getRecWidget().getReference();
	        }
	        
			TouchPagineRecord recPaginaWidget = new TouchPagineRecord();
			// A child page is linked only when the reference identifies one; otherwise the
			// description is not saved to any page.
			if(RecordUtility.setReferenceValue(recPaginaWidget, reference))
				recPaginaWidget = this.panelLavagna.getPaginaFiglia(recPaginaWidget.getIdPagina());
			else
				recPaginaWidget = null;

			List<TouchDispositivo> dispositivi = null;
			ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
			// A device is pre-selected only when the reference holds both a control unit and a
			// channel.
			if(RecordUtility.setReferenceValue(recCentrale, reference))
			{
				ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
				if(RecordUtility.setReferenceValue(recChannel, reference))
				{
					dispositivi = new ArrayList<TouchDispositivo>();
					dispositivi.add(new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel));
				}
			}
			// Apri la dialog di modifica del widget
			DlgInsLavagna dlg = new DlgInsLavagna(this.getFrmModulo(), this.panelLavagna, false, descr, descr, dispositivi, labelWidth, getHelp());
	        if(existsIcon())
	        	dlg.enableIcon(tipoIcon, idIcon);
	        if(recPaginaWidget!=null)
	        {
	        	TouchCompatibilitaRecord recCompatibilita = recPaginaWidget.getCompatibilitaRecord();
	        	// The description can be edited only when the compatibility record allows it; if
	        	// that record is missing it is locked.
	        	dlg.enableDescr(recCompatibilita!=null ? recCompatibilita.isModificabile() : false);
	        }
	        setDlgInsLavagnaField(dlg, reference);
		    FrmModulo.centerWindow(dlg);
		    dlg.setModal(true);
		    dlg.setVisible(true);
	        if (dlg.isDlgOk())
	        {
		        if(widgetDescr!=null)
		        {
		        	widgetDescr.modifyCaption(dlg.getDescWidget());
		        	if(recPaginaWidget!=null)
		        		this.panelLavagna.updateDescrPaginaFiglia(recPaginaWidget.getIdPagina(), dlg.getDescWidget());
		        }
		        if(widgetIcon!=null)
		        	widgetIcon.modifyIcon(dlg.getRecIconSelected(), this.panelLavagna.getCells());

		        String referenceNew = getDlgInsLavagnaReference(dlg, reference);
		        // With no original reference the widgets are never given a new one, even if the
		        // dialog produced one.
		        if(reference!=null && !Utility.isEqual(reference, referenceNew))
		        {
		        	for (TouchWidgetLavagna widget : widgets)
		        		widget.getRecWidget().setReference(referenceNew);
		        }
		        
	    		// Sensori con stessa reference su altre pagine ( identificate da una struttura)
	    		TouchSincro touchSincro = new TouchSincro();
	            // Matching widgets on the sync pages are found through the old reference's sync
	            // part, and only the first caption and the first icon there are updated.
	            if(RecordUtility.setReferenceValue(touchSincro, reference) && this.panelLavagna.getRecPagina()!=null)
	            {
            		for(int tipoPagina : this.panelLavagna.getRecPagina().getTipiSincro())
            		{
            			TouchPagineRecord recPaginaSincro = this.panelLavagna.getPaginaTouch(tipoPagina);
            			if(recPaginaSincro!=null)
            			{
                        	List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReference(touchSincro));
    			        	boolean modifyDescr = false;
    			        	boolean modifyIcon = false;
    			        	for(TouchPagine_widgetsRecord widgetSincro : widgetsSincro)
    			    		{
    			        		if(!modifyDescr && widgetSincro.getWidgetTypeRecord().isCaptionInput() && widgetDescr!=null)
    				        	{
    			        			widgetSincro.setCaption(dlg.getDescWidget());
    			        			modifyDescr = true;
    				        	}
    							if(!modifyIcon && widgetSincro.getIdIcon()!=-1 && widgetIcon!=null)
    							{
    								widgetSincro.setIconValues(dlg.getRecIconSelected(), this.panelLavagna.getCells());
    								modifyIcon = true;
    					        }
    			        	}
            			}
            		}
	            }
	        }
		}
	}

	/**
	 * Aggiorna icona e reference dei widget e ritorna la nuova descrizione inserita, null se annullato</br>
	 * per generare la reference è utilizzato il metodo {@link TouchInsLavagnaBase#getDlgInsLavagnaReference(DlgInsLavagna, String) getDlgInsLavagnaReference}
	 * @see {@link TouchPagineRecord#getDescrizione() descrizione }
	 * @see {@link ByMeCentraleRecord#getIdCentraleByMe() centrale }
	 */
	@Override
	public String updateWidgets(TouchPagineRecord recPaginaWidget, List<TouchPagine_widgetsRecord> widgets) throws Exception
	{
		String newDesc = null;
		// Returns null when either argument is null or the dialog is cancelled; otherwise it
		// returns the description entered, and the caller must save it.
		if(widgets!=null && recPaginaWidget!=null)
		{
	        // Ricerca tra i widgets della pagina, la descrizione principale
	        int idIcon = -1;
	        int labelWidth = -1; // nessuna descrizione
	        String reference = null;
	    	TouchPagine_widgetsRecord widgetDescr = null;
	    	TouchPagine_widgetsRecord widgetIcon = null;
	        String tipoIcon = null;
	        
	        // METTE DA PARTE IL WIDGET DI CUI CHIEDE DESCRIZIONE/ICONA e REFERENCE
	        for (TouchPagine_widgetsRecord widget : widgets)
	        {
				if (widget.getWidgetTypeRecord().isCaptionInput() && widgetDescr==null) // caption input
				{
					labelWidth = widget.getWidth();
					widgetDescr = widget;
				}

	        	if(existsIcon() && widget.getIdIcon()!=-1 && widgetIcon==null)
				{
					TouchStandardIconsRecord recIcon = TouchScreen.getTouchStandardIconsRecord(widget.getIdIcon());
					if(recIcon!=null && recIcon.getFilter()==1)
					{
						idIcon = widget.getIdIcon();
						tipoIcon = recIcon.getTipoIcon();
						widgetIcon = widget;
					}
				}
				
				// controlla se esiste una reference
        		if (reference==null && widget.getReference() != null)
        			reference = widget.getReference();
	        }
	        

			List<TouchDispositivo> dispositivi = null;
			ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
			if(RecordUtility.setReferenceValue(recCentrale, reference))
			{
				ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
				if(RecordUtility.setReferenceValue(recChannel, reference))
				{
					dispositivi = new ArrayList<TouchDispositivo>();
					dispositivi.add(new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel));
				}
			}
			// Apri la dialog di modifica del widget
			DlgInsLavagna dlg = new DlgInsLavagna(this.getFrmModulo(), this.panelLavagna, false, recPaginaWidget.getDescrizione(), recPaginaWidget.getDescrizione(), dispositivi, labelWidth, getHelp());
	        if(existsIcon())
	        	dlg.enableIcon(tipoIcon, idIcon);
	        TouchCompatibilitaRecord recCompatibilita = recPaginaWidget.getCompatibilitaRecord();
	        dlg.enableDescr(recCompatibilita!=null ? recCompatibilita.isModificabile() : false);
	        setDlgInsLavagnaField(dlg, reference);
		    FrmModulo.centerWindow(dlg);
		    dlg.setModal(true);
		    dlg.setVisible(true);
	        if (dlg.isDlgOk())
	        {
	        	newDesc = dlg.getDescWidget();
		        if(widgetIcon!=null)
		        	widgetIcon.setIconValues(dlg.getRecIconSelected(), this.panelLavagna.getCells());

		        String referenceNew = getDlgInsLavagnaReference(dlg, reference);
		        // References are rewritten only when an original existed and it changed.
		        if(reference!=null && !Utility.isEqual(reference, referenceNew))
		        	for (TouchPagine_widgetsRecord widget : widgets)
		        		widget.setReference(referenceNew);
	        }
		}
		return newDesc;
	}

	/**
     * Utilizzato per comodità quindi override nella classe che lo vuole utilizzare
     * @throws Exception
     */
    public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference) throws Exception
    {
    }

    /**
     * Utilizzato per comodità quindi override nella classe che lo vuole utilizzare
     */
    public int getIdTemplateFromDlg(DlgInsLavagna dlg, int idTemplate)
    {
    	return idTemplate;
    }
    
    /**
     * Utilizzato per comodità quindi override nella classe che lo vuole utilizzare
     * @throws Exception
     */
    public String getDlgInsLavagnaReference(DlgInsLavagna dlg, String reference) throws Exception
    {
    	return reference;
    }
}
