/*
 * Inserts the energy consumption widgets onto an existing page and links them to the given
 * devices. createWidgets refuses when a page 165 or 167 exists, the page types
 * TouchInsLavagnaConsumiGEC and TouchInsLavagnaConsumiGEP create. Otherwise it builds one
 * reference from every device's channel, places the widgets, rewrites matching references on pages
 * 60 and 10, and creates the setup.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

public class TouchInsLavagnaConsumi extends TouchInsLavagna {

	public TouchInsLavagnaConsumi() {
		super();
	}

	public int getNCellInsert(int nCell, int idTemplate) throws Exception {
		// Always counts from cell 1, whatever nCell is.
		return getNCellInsWidget(1, idTemplate, true);
	}

	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference, List<TouchDispositivo> vDispositivi,
	                                                     String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {

		List<TouchPagine_widgetsRecord> widgets = null;
		// Message arguments are empty because no device or page name applies here.
		if (panelLavagna.getPaginaTouch(165) != null || panelLavagna.getPaginaTouch(167) != null)
			throw new Exception(TouchLang.getInstance().getTranslation("MsgNoInsDispPagina", new Object[] {"",""}) + "\n" + 
			                    TouchLang.getInstance().getTranslation("MsgEsisteConsumo"));
		DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna, true, title, recPagina != null ? recPagina.getDescrizione() : descr, null, panelLavagna.getLabelWidth(), getHelp());
		
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);

		// A cancelled dialog or a null target page returns null and changes nothing.
		if (dlg.isDlgOk() && recPagina != null)
		{
			TouchInfoCompiler info = new TouchInfoCompiler();
			// Every passed device's channel joins the reference; a null list adds no channels.
			if (vDispositivi != null)
			{
				for (TouchDispositivo dispositivo : vDispositivi)
				{
					info.addChannel(dispositivo);
				}
			}
		
			String referenceConsumi = getAllReference(reference, null, info);
		
			widgets = TouchScreen.createWidgetFromTemplate(recPagina.getIdPagina(), idTemplate, panelLavagna.getTouchRecord(),tblTouchPagineWidgets,
		                                                     nCell, panelLavagna.getCells(), null, dlg.getDescWidget(), referenceConsumi, getFrmModulo().getLang());
		
			panelLavagna.updateDescrPagina(dlg.getDescWidget());

			// aggiornamento dei riferimenti alle centrali del consumo energetico inserite pagina P60
			TouchPagineRecord recPaginaP00 = panelLavagna.getPaginaTouch(60);
			if (recPaginaP00 != null)
			{
				TouchPagineRecord recRifPagina = new TouchPagineRecord();
				TouchTemplateRecord recRifTemplate = new TouchTemplateRecord();
			
				// Only page 60 widgets whose reference points at this page are changed: each keeps
				// its page and template parts, gets referenceConsumi in front, and loses any other
				// part of its old reference.
				for (TouchPagine_widgetsRecord widgetP00 : recPaginaP00.getWidgets(RecordUtility.getReference(recPagina)))
				{
					if (RecordUtility.setReferenceValue(recRifPagina, widgetP00.getReference()) && 
					    RecordUtility.setReferenceValue(recRifTemplate, widgetP00.getReference()))
					{
						widgetP00.setReference(referenceConsumi + RecordUtility.getReference(recRifPagina) + RecordUtility.getReference(recRifTemplate));
					}
				}
				
				// The same rewrite on root page 10 for widgets pointing at page 60.
				TouchPagineRecord recPaginaRoot = panelLavagna.getPaginaTouch(10);
				for (TouchPagine_widgetsRecord widgetRoot : recPaginaRoot.getWidgets(RecordUtility.getReference(recPaginaP00)))
				{
					if (RecordUtility.setReferenceValue(recRifPagina, widgetRoot.getReference()) && 
					    RecordUtility.setReferenceValue(recRifTemplate, widgetRoot.getReference()))
					{
						widgetRoot.setReference(referenceConsumi + RecordUtility.getReference(recRifPagina) + RecordUtility.getReference(recRifTemplate));
					}
				}
			}

			// creazione del setup
			createSetup(TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo()),
				              (referenceConsumi != null ? referenceConsumi : "") + RecordUtility.getReference(recPagina), null, null);
		}

		return widgets;
	}

	public String getHelp() {
		return "paraminsconsumoenergetico";
	}
}
