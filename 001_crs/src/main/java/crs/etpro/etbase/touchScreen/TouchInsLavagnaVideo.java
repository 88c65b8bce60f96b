/*
 * Inserts and edits video widgets and keeps their copies on synchronised pages in step.
 * createWidgets parses the reference into a TouchVideo and shows DlgInsLavagnaVideo. On OK it
 * stamps a fresh TouchSincro id onto the reference, then creates widgets on every existing page
 * listed by getTipiSincro and finally on the current page. updateWidgets collects caption, icon
 * and reference from the group and reopens the dialog. It then applies the edits locally and to
 * the widgets on synchronised pages that carry the same sincro reference.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

public class TouchInsLavagnaVideo extends TouchInsLavagna {

	@Override
	public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex, String descr, String tipoIcon, String reference,
			List<TouchDispositivo> vDispositivi, String title, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		// Stays null when the reference fails to parse, the page is null or the dialog is
		// cancelled, so callers can get null rather than an empty list.
		List<TouchPagine_widgetsRecord> widgets = null;
		DlgInsLavagnaVideo dlg;
		TouchVideo touchVideo;
		TouchSincro touchSincro;
		TouchPagineRecord recPaginaSincro;

		touchVideo = new TouchVideo();
		if (RecordUtility.setReferenceValue(touchVideo, reference) && recPagina != null) {
			dlg = new DlgInsLavagnaVideo(getFrmModulo(), panelLavagna.getTouchRecord(), panelLavagna.getSkin(), true, title, descr, touchVideo, getHelp());
			// -1 passes no current icon id here; the update path passes the group's icon id
			// instead.
			dlg.enableIcon("VCSCN", -1);
			dlg.enableIcon("VCLCI", -1);
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);
			if (dlg.isDlgOk()) {
				// A new random id ties this widget group to its copies; the same reference string
				// goes to every page so the copies can be found together later.
				touchSincro = new TouchSincro(true);
				reference = RecordUtility.getReference(touchVideo) + RecordUtility.getReference(touchSincro);
				// Page types with no loaded page are skipped; each copy is attached to its page
				// record straight away.
				for (int tipoPagina : recPagina.getTipiSincro()) {
					recPaginaSincro = panelLavagna.getPaginaTouch(tipoPagina);
					if (recPaginaSincro != null) {
						widgets = TouchScreen
								.createWidgetFromTemplate(recPaginaSincro.getIdPagina(), idTemplate, panelLavagna.getTouchRecord(), tblTouchPagineWidgets, nCell, panelLavagna.getCells(), dlg.getRecIconSelected(),
										dlg.getDescWidget(), reference, getFrmModulo().getLang());
						if (widgets != null) recPaginaSincro.addWidgets(widgets, panelLavagna.getTouchRecord());
					}
				}
				// The returned list holds only the current page's widgets, because the copies on
				// other pages were already attached above.
				widgets = TouchScreen.createWidgetFromTemplate(recPagina.getIdPagina(), idTemplate, panelLavagna.getTouchRecord(), tblTouchPagineWidgets, nCell, panelLavagna.getCells(), dlg.getRecIconSelected(),
						dlg.getDescWidget(), reference, getFrmModulo().getLang());
			}
		}

		return (widgets);
	}

	@Override
	public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		if (widgets != null) {
			DlgInsLavagnaVideo dlg;
			TouchStandardIconsRecord recIcon;
			TouchVideo touchVideo;
			String tipoIcon;
			String reference = null;
			String newReference;
			String descr = null;
			int idIcon = -1;
			TouchWidgetLavagna widgetDescr = null;
			TouchWidgetLavagna widgetIcon = null;

			// Only the first caption-input widget and the first widget with an icon are kept for
			// editing; the reference is the first non-null one.
			for (TouchWidgetLavagna widget : widgets) {
				if (widget.getRecWidgetType().isCaptionInput() && widgetDescr == null) {
					descr = widget.getRecWidget().getCaption();
					widgetDescr = widget;
				}
				if (widget.getRecWidget().getIdIcon() != -1 && widgetIcon == null) {
					idIcon = widget.getRecWidget().getIdIcon();
					widgetIcon = widget;
				}
				if (reference == null && widget.getRecWidget().getReference() != null) {
					reference = widget.getRecWidget().getReference();
				}
			}

			touchVideo = new TouchVideo();
			if (RecordUtility.setReferenceValue(touchVideo, reference)) {
				recIcon = TouchScreen.getTouchStandardIconsRecord(idIcon);
				tipoIcon = recIcon != null ? recIcon.getTipoIcon() : null;
				// The dialog title joins the caption with the TouchVideo's text in parentheses.
				dlg = new DlgInsLavagnaVideo(getFrmModulo(), panelLavagna.getTouchRecord(), panelLavagna.getSkin(), false, descr + " (" + touchVideo.toString() + ")", descr, touchVideo, getHelp());
				dlg.enableIcon("VCSCN", idIcon);
				dlg.enableIcon("VCLCI", idIcon);
				FrmModulo.centerWindow(dlg);
				dlg.setModal(true);
				dlg.setVisible(true);
				if (dlg.isDlgOk()) {
					if (widgetDescr != null) widgetDescr.modifyCaption(dlg.getDescWidget());
					if (widgetIcon != null) widgetIcon.modifyIcon(dlg.getRecIconSelected(), panelLavagna.getCells());
					// The new reference is built from the edited TouchVideo and the old reference,
					// and it is applied to every widget in the group.
					newReference = RecordUtility.changeReference(touchVideo, reference);
					for (TouchWidgetLavagna widget : widgets) {
						widget.getRecWidget().setReference(newReference);
					}

					// devo cercare anche gli altri widget sincronizzati e modificare la descrizione e l'icona
					TouchSincro touchSincro = new TouchSincro();
					TouchPagineRecord recPaginaSincro;
					List<TouchPagine_widgetsRecord> widgetsSincro;
					boolean modifyDescr, modifyIcon;

					// If the old reference holds no sincro id or there is no current page, the
					// copies on other pages are left unchanged.
					if (RecordUtility.setReferenceValue(touchSincro, reference) && panelLavagna.getRecPagina() != null) {
						for (int tipoPagina : panelLavagna.getRecPagina().getTipiSincro()) {
							recPaginaSincro = panelLavagna.getPaginaTouch(tipoPagina);
							if (recPaginaSincro != null) {
								// Copies are found by the sincro reference alone; on each page
								// only the first caption widget and the first icon widget change,
								// but every copy gets the new reference.
								widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReference(touchSincro));
								modifyDescr = modifyIcon = false;
								for (TouchPagine_widgetsRecord widgetSincro : widgetsSincro) {
									// Caption and icon are copied only when the local group had
									// such a widget.
									if (!modifyDescr && widgetSincro.getWidgetTypeRecord().isCaptionInput() && widgetDescr != null) {
										widgetSincro.setCaption(dlg.getDescWidget());
										modifyDescr = true;
									}
									if (!modifyIcon && widgetSincro.getIdIcon() != -1 && widgetIcon != null) {
										widgetSincro.setIconValues(dlg.getRecIconSelected(), panelLavagna.getCells());
										modifyIcon = true;
									}
									widgetSincro.setReference(newReference);
								}
							}
						}
					}
				}
			}
		}
	}
}
