/*
 * Base for consumption insertions that create a new child page. Subclasses give the page type, the
 * icon type (null disables the icon choice) and whether the dialog offers device selection.
 * createWidgets asks through the dialog, adds a page node with that type, reference and icon,
 * fills it from the template, creates its setup and repaints. Widgets are attached to the new
 * page, and the method always returns null.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.util.List;

public abstract class TouchInsLavagnaConsumiGE extends TouchInsLavagna {

	public abstract int getTipoPaginaGE();
	public abstract String getTipoIconGE();
	public abstract boolean canSelDispositivi();

	public TouchInsLavagnaConsumiGE() {
		super();
	}

	/**
	 * Always one cell, whatever the arguments.
	 */
	public int getNCellInsert(int nCell, int idTemplate) throws Exception {
		return 1;
	}

	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference, List<TouchDispositivo> vDispositivi,
	                                                     String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {

		DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna, true, title, descr, canSelDispositivi() ? vDispositivi : null, panelLavagna.getLabelWidth(), getHelp());
		if (getTipoIconGE() != null)
			dlg.enableIcon(getTipoIconGE(), -1);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);

		if (dlg.isDlgOk())
		{
			String referenceConsumi;
			// With selection only the chosen device forms the reference; without it every passed
			// device's channel does.
			if (canSelDispositivi())
			{
				referenceConsumi = getAllReference(reference, dlg.getDispositivoSelected(), null);
			}
			else
			{
				TouchInfoCompiler info = new TouchInfoCompiler();
				if (vDispositivi != null)
				{
					for (TouchDispositivo dispositivo : vDispositivi)
					{
						info.addChannel(dispositivo);
					}
				}
			
				referenceConsumi = getAllReference(reference, null, info);
			}
			
			TouchPagineRecord recPaginaConsumi = null;
      
			// Reaching the element limit shows MaxElementsException as information and creates
			// nothing; a null node instead throws a translated error to the caller.
			try
			{
				recPaginaConsumi = panelLavagna.aggiungiNodoSel(dlg.getDescWidget(), getTipoPaginaGE(), referenceConsumi, getTipoIconGE() != null ? dlg.getRecIconSelected() : null);
				if (recPaginaConsumi == null)
					throw new Exception(TouchLang.getInstance().getTranslation("MsgNoInsDispPagina", new Object[] {dlg.getDescWidget(), ""}));
			}
			catch (MaxElementsException exMax)
			{
				HostMsg.showInfo(exMax.getMessage());
			}
			
			if (recPaginaConsumi != null)
			{
				// The new page takes the panel's cell layout before its widgets are placed.
				recPaginaConsumi.setCells(panelLavagna.getCells());
			
				List<TouchPagine_widgetsRecord> widgets = TouchScreen.createWidgetFromTemplate(recPaginaConsumi.getIdPagina(), idTemplate, panelLavagna.getTouchRecord(), tblTouchPagineWidgets,
                                                                                               nCell, panelLavagna.getCells(), null, dlg.getDescWidget(), referenceConsumi, getFrmModulo().getLang());
	                                                                                               
				recPaginaConsumi.addWidgets(widgets, panelLavagna.getTouchRecord());
			
				// Label and icon reach the setup only when an icon type is set.
				createSetup(TouchCompatibilitaRecord.getTipoSetupByPage(recPaginaConsumi.getTipo()),
				            (referenceConsumi != null ? referenceConsumi : "") + RecordUtility.getReference(recPaginaConsumi), getTipoIconGE() != null ? dlg.getDescWidget() : null,
				                getTipoIconGE() != null ? dlg.getRecIconSelected() : null);
				
				panelLavagna.repaintLavagna();
				panelLavagna.refreshPanelWidgets(reference);
			}
		}

		return null;
	}

	public String getHelp() {
		return "paraminsconsumoenergetico";
	}
}
