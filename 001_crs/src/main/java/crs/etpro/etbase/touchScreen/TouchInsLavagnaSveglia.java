/*
 * Inserts and edits board widgets tied to a TouchSveglia value through a modal
 * DlgInsLavagnaSveglia. createWidgets parses the incoming reference and shows the dialog. On OK it
 * builds widgets from template 501 when the touch record has that template, then from the
 * requested template, and pushes the dialog description to the page. updateWidgets reopens the
 * dialog on an existing widget group and rewrites the reference of every widget in it.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.ArrayList;
import java.util.List;

public class TouchInsLavagnaSveglia extends TouchInsLavagna {

	@Override
	public int getNCellInsert(int nCell, int idTemplate) throws Exception {
		// Always places the widget at the first free cell of the board; the nCell argument is not
		// used here.
		return getNCellInsWidget(panelLavagna.getFirstCellFree(), idTemplate);
	}

	@Override
	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference,
			List<TouchDispositivo> vDispositivi, String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		List<TouchPagine_widgetsRecord> widgets = new ArrayList<TouchPagine_widgetsRecord>();
		DlgInsLavagnaSveglia dlg;
		TouchSveglia touchSveglia;

		touchSveglia = new TouchSveglia();
		// Nothing is created when the reference cannot be parsed into a TouchSveglia, and the
		// empty list is returned.
		if (RecordUtility.setReferenceValue(touchSveglia, reference)) {
			touchSveglia.setValueFromReference(reference);

			dlg = new DlgInsLavagnaSveglia(getFrmModulo(), panelLavagna, true, title, descr, touchSveglia, getHelp());
			// Pages of type 90 get the dialog with its description field disabled.
			if (recPagina != null && recPagina.getTipo() == 90) dlg.enableDescr(false);
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);
			if (dlg.isDlgOk()) {
				// Template 501 widgets are added only if the touch record has that template; board
				// widgets similar to them are then deleted so they are not present twice.
				if (TouchScreen.getTouchTemplateRecord(501, panelLavagna.getTouchRecord()) != null) {
					widgets.addAll(TouchScreen.createWidgetFromTemplate(recPagina != null ? recPagina.getIdPagina() : -1, 501, panelLavagna.getTouchRecord(),
							tblTouchPagineWidgets, panelLavagna.getCells(), getFrmModulo().getLang()));
					panelLavagna.deleteWidgetsSimilar(widgets);
				}
				// A missing page gives page id -1; these widgets take the dialog's description and
				// reference and no icon record.
				widgets.addAll(TouchScreen.createWidgetFromTemplate(recPagina != null ? recPagina.getIdPagina() : -1, idTemplate, panelLavagna.getTouchRecord(), tblTouchPagineWidgets, nCell, panelLavagna.getCells(),
						null, dlg.getDescWidget(), dlg.getReferenceWidget(), getFrmModulo().getLang()));

				panelLavagna.updateDescrPagina(dlg.getDescWidget());
			}
		}

		return (widgets);
	}

	@Override
	public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		if (widgets != null) {
			DlgInsLavagnaSveglia dlg;
			TouchSveglia touchSveglia;
			String reference = null;
			TouchTemplateRecord recTemplate;

			for (TouchWidgetLavagna widget : widgets) {
				// Only the first non-null widget reference is used for the whole group.
				if (reference == null && widget.getRecWidget().getReference() != null) {
					reference = widget.getRecWidget().getReference();
					break;
				}
			}
			touchSveglia = new TouchSveglia();
			if (RecordUtility.setReferenceValue(touchSveglia, reference)) {
				touchSveglia.setValueFromReference(reference);

				// The template fields are read from the old reference so they can be carried into
				// the rebuilt one.
				recTemplate = new TouchTemplateRecord();
				RecordUtility.setReferenceValue(recTemplate, reference);

				dlg = new DlgInsLavagnaSveglia(getFrmModulo(), panelLavagna, false, panelLavagna.getRecPagina() != null ? panelLavagna.getRecPagina().getDescrizione() : "", null, touchSveglia, getHelp());
				FrmModulo.centerWindow(dlg);
				dlg.setModal(true);
				dlg.setVisible(true);
				if (dlg.isDlgOk()) {
					// The new reference is the dialog's part followed by the template fields from
					// the old reference, and it replaces the reference on every widget in the
					// group.
					String newReference = dlg.getReferenceWidget() + RecordUtility.getReference(recTemplate);
					for (TouchWidgetLavagna widget : widgets) {
						widget.getRecWidget().setReference(newReference);
					}
				}
			}
		}
	}

	@Override
	public boolean getRefreshButtonAlbero() {
		// True only when a touch record exists and either isBlackAndWhite or isColor3M holds;
		// false when there is no touch record.
		return (panelLavagna.getTouchRecord() != null && (panelLavagna.getTouchRecord().isBlackAndWhite() || panelLavagna.getTouchRecord().isColor3M()));
	}
}
