/*
 * Consumption page of type 165, with no icon and no device choice, referencing every passed
 * device's channel. createWidgets refuses insertion when page 65 already holds widgets referencing
 * a ByMe central.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

public class TouchInsLavagnaConsumiGEC extends TouchInsLavagnaConsumiGE {

	public TouchInsLavagnaConsumiGEC() {
		super();
	}

	public int getTipoPaginaGE() {
		return 165;
	}

	public String getTipoIconGE() {
		return null;
	}

	public boolean canSelDispositivi() {
		return false;
	}

	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference, List<TouchDispositivo> vDispositivi,
	                                                     String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		
		TouchPagineRecord recPaginaConsumi = panelLavagna.getPaginaTouch(65);
		// A missing page 65 or one without central widgets allows the base insertion; otherwise a
		// translated message with empty arguments plus MsgEsisteConsumo is thrown.
		if (recPaginaConsumi == null || Utility.isEmpty(recPaginaConsumi.getWidgets(RecordUtility.getReferenceClassName(new ByMeCentraleRecord()))))
		{
			return super.createWidgets(recPagina, nCell, idTemplate, lastWidgetIndex, descr, tipoIcon, reference, vDispositivi, title, tblTouchPagineWidgets);
		}
		else
		{
			throw new Exception(TouchLang.getInstance().getTranslation("MsgNoInsDispPagina", new Object[] {"",""}) + "\n" + 
			                    TouchLang.getInstance().getTranslation("MsgEsisteConsumo"));
		}
	}
}
