/*
 * Inserts and edits climate widgets on the lavagna panel. getNCellInsert checks which templates
 * fit and stores the result in two flags. createWidgets reads those flags to enable the dialog's
 * temperature choices, so it relies on getNCellInsert having been called first on the same
 * instance. On confirm, createWidgets builds widgets from either the caller's template or the
 * set-point template, each moved to the next template id when the device has a fancoil, and the
 * set-point case also adds the button template. The two updateWidgets overloads rebuild the device
 * from the widgets' reference and reopen the same dialog to change the description.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.ArrayList;
import java.util.List;

public class TouchInsLavagnaClima extends TouchInsLavagna {

	/**
	 * Set by getNCellInsert and read by createWidgets; true when the caller's template gave a
	 * positive cell count.
	 */
	protected boolean temperaturaSintetica = false;
	/**
	 * True when the set-point template gave a positive cell count at the panel's first free cell.
	 */
	protected boolean temperaturaImposta = false;
	
	/**
	 * Set-point template id; createWidgets adds 1 for a fancoil device, so 82 becomes 83.
	 */
	private static final int TEMPLATE_IMPOSTA_DATI = 82;
	/**
	 * Set-point button template, used only when the touch record defines it.
	 */
	private static final int TEMPLATE_IMPOSTA_BUTTON = 84;
	
	public TouchInsLavagnaClima() {
		super();
	}

	/**
	 * Returns only the count for the caller's template at nCell; the set-point check always starts
	 * at the first free cell and only sets temperaturaImposta. A result of 0 leaves
	 * temperaturaSintetica false.
	 */
	public int getNCellInsert(int nCell, int idTemplate) throws Exception {

		int nCell1 = getNCellInsWidget(nCell, idTemplate);
		temperaturaSintetica = nCell1 > 0;

		int nCell2 = getNCellInsWidget(panelLavagna.getFirstCellFree(), TEMPLATE_IMPOSTA_DATI);
		temperaturaImposta = nCell2 > 0;
		
		return nCell1;
	}
	
	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference, List<TouchDispositivo> vDispositivi,
	                                                     String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {

		List<TouchPagine_widgetsRecord> widgets = null;

		// true puts the dialog in insert mode; both update methods pass false.
		DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna, true, title, descr, vDispositivi, getLabelWidth(idTemplate), getHelp());
		// Both flags stay false if getNCellInsert was not called on this instance.
		dlg.enableTemperatura(temperaturaSintetica, temperaturaImposta);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);

		if (dlg.isDlgOk())
		{
			boolean impostaTemp = dlg.isImpostaSelected();
			TouchInfoCompiler info = new TouchInfoCompiler();
			info.setValue(dlg.getDispositivoSelected());
			
			// A fancoil device selects the next template id, e.g. set-point with fancoil uses 82 +
			// 1 = 83, and a caller template 80 would become 81.
			int fancoil = info.withFancoil() ? 1 : 0;
		
			int nPage = 1;
			int posizPagina = -1;
			int totElements = 0;
			TouchPagineRecord recPaginaWidgets = null;
			// Only a page with a widget start list gets a child page node for the device;
			// otherwise page 1, position -1 and zero elements go to the template call. A node that
			// cannot be added stops the insert with a translated message.
			if (recPagina != null && recPagina.getWidgetStartList() != null)
			{
				recPaginaWidgets = panelLavagna.aggiungiNodoSel(dlg.getDescWidget());
				if (recPaginaWidgets == null)
					throw new Exception(getFrmModulo().getLang().getTranslation("MsgNoInsDispPagina", new Object[] {dlg.getDescWidget(), recPagina.getDescrizione()}));
				// Position is one past the child page's index, and the total counts the element
				// being added.
				posizPagina = panelLavagna.getPosizPagina(recPaginaWidgets.getIdPagina())+1;
				totElements = recPagina.countElementsList()+1;			
			}
		
			// Set-point widgets start at the first free cell and others at nCell; the reference
			// combines the caller's reference, the selected device and the child page.
			widgets = TouchScreen.createWidgetListFromTemplate(recPagina, (impostaTemp ? TEMPLATE_IMPOSTA_DATI : idTemplate) + fancoil, panelLavagna.getTouchRecord(),tblTouchPagineWidgets,
                                                          nPage, impostaTemp ? panelLavagna.getFirstCellFree() : nCell, panelLavagna.getCells(), posizPagina, totElements, null, dlg.getDescWidget(), 
                                                          getAllReference(reference, dlg.getDispositivoSelected(), recPaginaWidgets), getFrmModulo().getLang());
										
			if (impostaTemp && widgets != null)
			{
                // Buttons are added only when template 84 exists; the panel's existing button
                // widgets are deleted before the new ones are appended, using page id -1 when
                // recPagina is null.
                if (TouchScreen.getTouchTemplateRecord(TEMPLATE_IMPOSTA_BUTTON, panelLavagna.getTouchRecord()) != null)
                {
		            panelLavagna.deleteWidgetsButton();
                    widgets.addAll(TouchScreen.createWidgetFromTemplate(recPagina != null ? recPagina.getIdPagina() : -1, TEMPLATE_IMPOSTA_BUTTON, 
			                              panelLavagna.getTouchRecord(), tblTouchPagineWidgets, panelLavagna.getCells(), getFrmModulo().getLang()));
                }
                
				panelLavagna.updateDescrPagina(dlg.getDescWidget());
			}
		}

		// Null when the dialog was cancelled.
		return widgets;
	}

	public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {

		if (widgets != null)
		{
			String descr = null;
			int labelWidth = -1;
			String reference =  null;

			TouchWidgetLavagna widgetDescr = null;
			// Only the first caption input widget and the first non-null reference are kept; later
			// ones are ignored.
			for (TouchWidgetLavagna widget : widgets)
			{
				// ipotesi: unico nodo coinvolto nel collegamento
				if (widget.getRecWidgetType().isCaptionInput() && widgetDescr == null)
				{
					// proprieta' dell'etichetta
					descr = widget.getRecWidget().getCaption();
					labelWidth = widget.getRecWidget().getWidth();
					widgetDescr = widget;
				}
				// ipotesi: unico nodo coinvolto nel collegamento
				if (reference == null && widget.getRecWidget().getReference() != null)
					reference = widget.getRecWidget().getReference();
			}
			
			// The child page is found from the page part of the reference; without one,
			// recPaginaWidget is null and its description is not updated.
			TouchPagineRecord recPaginaWidget = new TouchPagineRecord();
			if (RecordUtility.setReferenceValue(recPaginaWidget, reference))
				recPaginaWidget = panelLavagna.getPaginaFiglia(recPaginaWidget.getIdPagina());
			else
				recPaginaWidget = null;

			List<TouchDispositivo> dispositivi = null;
			// A device is rebuilt only when the reference holds both a central and a channel;
			// otherwise the dialog shows no device.
			ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
			if (RecordUtility.setReferenceValue(recCentrale, reference))
			{
				ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
				if (RecordUtility.setReferenceValue(recChannel, reference))
				{
					dispositivi = new ArrayList<TouchDispositivo>();
					dispositivi.add(new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel));
				}
			}

			// false opens the dialog in edit mode; the current caption serves as both title and
			// starting description.
			DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna, false, descr, descr, dispositivi, labelWidth, getHelp());
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);
    
			// On OK the caption widget and the child page's stored description are updated, each
			// skipped when it was not found.
			if (dlg.isDlgOk())
			{
				// aggiornamento del grafico
				if (widgetDescr != null)
					widgetDescr.modifyCaption(dlg.getDescWidget());
			
				// aggiornamento del record grafico
				if (recPaginaWidget != null)
					panelLavagna.updateDescrPaginaFiglia(recPaginaWidget.getIdPagina(), dlg.getDescWidget());
			}
		}
	}

	/**
	 * Same lookup for saved widget records, but nothing is changed here: returns the new
	 * description, or null when either argument is null or the dialog is cancelled, and the caller
	 * applies it.
	 */
	public String updateWidgets(TouchPagineRecord recPaginaWidget, List<TouchPagine_widgetsRecord> widgets) throws Exception {

		String newDesc = null;
		
		if (widgets != null && recPaginaWidget != null)
		{
			int labelWidth = -1;
			String reference =  null;

			TouchPagine_widgetsRecord widgetDescr = null;
			for (TouchPagine_widgetsRecord widget : widgets)
			{
				// ipotesi: unico nodo coinvolto nel collegamento
				if (widget.getWidgetTypeRecord().isCaptionInput() && widgetDescr == null)
				{
					// proprieta' dell'etichetta
					labelWidth = widget.getWidth();
					widgetDescr = widget;
				}
				// ipotesi: unico nodo coinvolto nel collegamento
				if (reference == null && widget.getReference() != null)
					reference = widget.getReference();
			}
			
			List<TouchDispositivo> dispositivi = null;
			ByMeCentraleRecord recCentrale = new ByMeCentraleRecord();
			if (RecordUtility.setReferenceValue(recCentrale, reference))
			{
				ChannelDescriptionRecord recChannel = new ChannelDescriptionRecord();
				if (RecordUtility.setReferenceValue(recChannel, reference))
				{
					dispositivi = new ArrayList<TouchDispositivo>();
					dispositivi.add(new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel));
				}
			}

			// The page's description is used as both title and starting text.
			DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna, false, recPaginaWidget.getDescrizione(), recPaginaWidget.getDescrizione(), dispositivi, labelWidth, getHelp());
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);
    
			if (dlg.isDlgOk())
			{
				newDesc = dlg.getDescWidget();
			}
		}
		
		return newDesc;
	}

	/**
	 * Help key shown by the dialog.
	 */
	public String getHelp() {
		return "paraminsclima";
	}

}
