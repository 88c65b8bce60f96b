/*
 * Inserts and edits group widgets whose reference carries a TouchGruppoByMe entry. createWidgets
 * parses that entry, opens a modal insert dialog and, on OK, builds the widgets from the template.
 * When the page has a widget start list, it also adds a child page to the board and links it in
 * the reference. updateWidgets recovers the description, label width, icon and reference from the
 * existing widgets, reopens the dialog in edit mode and writes the changes back to the widgets and
 * the child page.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.ArrayList;
import java.util.List;

public class TouchInsLavagnaGruppo extends TouchInsLavagna
{
  @Override
  public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina,
                                                       int nCell, int idTemplate,
                                                       int lastWidgetIndex,
                                                       String descr,
                                                       String tipoIcon,
                                                       String reference,
                                                       List<TouchDispositivo> vDispositivi,
                                                       String title,
                                                       TouchPagine_widgetsTable tblTouchPagineWidgets
                                                      ) throws Exception
  {
    // Returned empty, not null, when the reference has no group entry or the dialog is cancelled.
    List<TouchPagine_widgetsRecord> widgets = new ArrayList<TouchPagine_widgetsRecord>();
    TouchGruppoByMe touchGruppo = new TouchGruppoByMe();

    if (RecordUtility.setReferenceValue(touchGruppo, reference))
    {
      touchGruppo.setValueFromReference(reference);

      DlgInsLavagnaGruppo dlg = new DlgInsLavagnaGruppo(getFrmModulo(), panelLavagna,
                                                        true, title, "", touchGruppo,
                                                        null, getLabelWidth(idTemplate),
                                                        getHelp()
                                                       );

      dlg.enableIcon(tipoIcon, -1);
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);

      if (dlg.isDlgOk())
      {
        // The reference is rebuilt from what the dialog returns, joined with the first device; an
        // empty or null device list passes null instead.
        reference = getAllReference(dlg.getReferenceWidget(),
                                    !Utility.isEmpty(vDispositivi) ?
                                    vDispositivi.get(0) : null, null
                                   );
        int nPage = 1;
        TouchPagineRecord recPaginaWidgets;
        int posizPagina = -1, totElements = 0;

        // Only pages with a widget start list get a child page; otherwise the position stays -1
        // and the element count stays 0 for the template call.
        if (recPagina.getWidgetStartList() != null)
        {
          // The child page is added through the board panel and named after the dialog
          // description; a null result aborts the insert with a translated message naming the
          // widget and the page.
          recPaginaWidgets = panelLavagna.aggiungiNodoSel(dlg.getDescWidget());
          if (recPaginaWidgets == null)
          {
            throw new Exception(getFrmModulo().getLang().
              getTranslation("MsgNoInsDispPagina", new Object[]{dlg.getDescWidget(),
                                                                recPagina.getDescrizione()}
                            )
                              );
          }

          // Appends the child page reference to the group reference, so that updateWidgets can
          // find the page again through getPaginaFiglia.
          reference = (reference != null ? reference : "") +
                      RecordUtility.getReference(recPaginaWidgets);
          // Each is one more than the current value: a page at position 2 in a list of 4 elements
          // gives 3 and 5.
          posizPagina = panelLavagna.getPosizPagina(recPaginaWidgets.getIdPagina()) + 1;
          totElements = recPagina.countElementsList() + 1;
        }
        widgets.addAll(TouchScreen.createWidgetListFromTemplate(recPagina, idTemplate,
                                                                panelLavagna.getTouchRecord(),
                                                                tblTouchPagineWidgets,
                                                                nPage, nCell,
                                                                panelLavagna.getCells(),
                                                                posizPagina, totElements,
                                                                dlg.getRecIconSelected(),
                                                                dlg.getDescWidget(),
                                                                reference,
                                                                getFrmModulo().getLang()
                                                               )
                      );
      }
    }
    return widgets;
  }

  @Override
  public void updateWidgets(List<TouchWidgetLavagna> widgets,
                            TouchPagine_widgetsTable tblTouchPagineWidgets
                           ) throws Exception
  {
    if (widgets != null)
    {
      String descr = null;
      int idIcon = -1, labelWidth = -1;
      String reference = null;
      TouchWidgetLavagna widgetDescr = null, widgetIcon = null;
      String tipoIcon = null;

      // Each value is taken from the first widget that supplies it, and later matches are ignored.
      // A hidden caption widget sets labelWidth to -2, and with no caption widget it stays -1.
      for (TouchWidgetLavagna widget : widgets)
      {
        if (widget.getRecWidgetType().isCaptionInput() && widgetDescr == null)
        {
          descr = widget.getRecWidget().getCaption();
          labelWidth = (widget.getRecWidget().isVisible() ?
                        widget.getRecWidget().getWidth().intValue() : -2);
          widgetDescr = widget;
        }

        // Icons whose standard record lacks filter 1 are skipped, so a later widget may supply the
        // icon instead.
        if (widget.getRecWidget().getIdIcon().intValue() != -1 && widgetIcon == null)
        {
          TouchStandardIconsRecord recIcon =
            TouchScreen.getTouchStandardIconsRecord(widget.getRecWidget().getIdIcon());

          if (recIcon != null && recIcon.getFilter().intValue() == 1)
          {
            idIcon = recIcon.getIdIcon();
            tipoIcon = recIcon.getTipoIcon();
            widgetIcon = widget;
          }
        }

        if (reference == null && widget.getRecWidget().getReference() != null)
          reference = widget.getRecWidget().getReference();
      }

      // The child page exists only if the reference also holds a page entry; it is then looked up
      // on the board, and otherwise it stays null.
      TouchPagineRecord recPaginaWidget = new TouchPagineRecord();
      if (RecordUtility.setReferenceValue(recPaginaWidget, reference))
        recPaginaWidget = panelLavagna.getPaginaFiglia(recPaginaWidget.getIdPagina());
      else
        recPaginaWidget = null;

      TouchGruppoByMe touchGruppo = new TouchGruppoByMe();

      // Without a group entry in the first reference found, the method returns without showing any
      // dialog.
      if (RecordUtility.setReferenceValue(touchGruppo, reference))
      {
        touchGruppo.setValueFromReference(reference);

        DlgInsLavagnaGruppo dlg = new DlgInsLavagnaGruppo(getFrmModulo(), panelLavagna,
                                                          false, descr, descr,
                                                          touchGruppo, reference,
                                                          labelWidth, getHelp()
                                                         );
        dlg.enableIcon(tipoIcon, idIcon);
        // The description is editable only when the child page has a compatibility record marked
        // modifiable; with no child page, the dialog keeps its own default.
        if (recPaginaWidget != null)
        {
          TouchCompatibilitaRecord recCompatibilita =
            recPaginaWidget.getCompatibilitaRecord();
          dlg.enableDescr(recCompatibilita != null ? recCompatibilita.isModificabile() : false);
        }
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);

        if (dlg.isDlgOk())
        {
          if (widgetDescr != null)
          {
            widgetDescr.modifyCaption(dlg.getDescWidget());
            // Keeps the child page's description in step with the widget caption.
            if (recPaginaWidget != null)
              panelLavagna.updateDescrPaginaFiglia(recPaginaWidget.getIdPagina(), dlg.getDescWidget());
          }

          if (widgetIcon != null)
            widgetIcon.modifyIcon(dlg.getRecIconSelected(), panelLavagna.getCells());

          String referenceNew = dlg.getReferenceWidget();
          // The new reference goes to every widget of the group, but only when the dialog returns
          // one that differs from the old value.
          if (referenceNew != null && !Utility.isEqual(reference, referenceNew))
          {
            for (TouchWidgetLavagna widget : widgets)
              widget.getRecWidget().setReference(referenceNew);
          }
        }
      }
    }
  }
}
