/*
 * Inserts and edits widgets bound to a KnxValue held in the widget reference. createWidgets opens
 * a modal insert dialog on that value and, on OK, builds the widgets from the template with a
 * reference made from the KnxValue alone. updateWidgets gathers the caption, icon and reference
 * from the existing widgets and reopens the dialog in edit mode. On OK, it writes the caption, the
 * icon and a rewritten reference back.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

public class TouchInsLavagnaKnx extends TouchInsLavagna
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
    // Stays null, not empty, when the reference has no KNX entry or the dialog is cancelled, so
    // callers must allow for null.
    List<TouchPagine_widgetsRecord> widgets = null;
    KnxValue knxValue = new KnxValue();

    if (RecordUtility.setReferenceValue(knxValue, reference))
    {
      DlgInsLavagnaKnx dlg = new DlgInsLavagnaKnx(getFrmModulo(), panelLavagna, true,
                                                  title + " - " + descr, "", knxValue,
                                                  tipoIcon, -1, getLabelWidth(idTemplate),
                                                  getHelp()
                                                 );

      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);

      if (dlg.isDlgOk())
      {
        new TouchInfoCompiler();
        // A null page passes -1 as the page id, and the new widgets carry only the KNX entry, not
        // the rest of the incoming reference.
        widgets = TouchScreen.createWidgetFromTemplate((recPagina != null ?
                                                        recPagina.getIdPagina().intValue() : -1),
                                                       idTemplate,
                                                       panelLavagna.getTouchRecord(),
                                                       tblTouchPagineWidgets, nCell,
                                                       panelLavagna.getCells(),
                                                       dlg.getRecIconSelected(),
                                                       dlg.getDescWidget(),
                                                       RecordUtility.getReference(knxValue),
                                                       getFrmModulo().getLang()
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

      // Each value comes from the first widget that supplies it. A hidden caption widget gives
      // labelWidth -2, and with no caption widget it stays -1.
      for (TouchWidgetLavagna widget : widgets)
      {
        if (widget.getRecWidgetType().isCaptionInput() && widgetDescr == null)
        {
          descr = widget.getRecWidget().getCaption();
          labelWidth = (widget.getRecWidget().isVisible() ?
                        widget.getRecWidget().getWidth().intValue() : -2);
          widgetDescr = widget;
        }

        // Unlike the group variant, any icon id other than -1 is taken, with no filter check on
        // its standard record.
        if (widget.getRecWidget().getIdIcon().intValue() != -1 && widgetIcon == null)
        {
          idIcon = widget.getRecWidget().getIdIcon();
          widgetIcon = widget;
        }

        if (reference == null && widget.getRecWidget().getReference() != null)
          reference = widget.getRecWidget().getReference();
      }

      // With no icon found, idIcon is -1, and a missing standard record leaves tipoIcon null for
      // the dialog.
      TouchStandardIconsRecord recIcon = TouchScreen.getTouchStandardIconsRecord(idIcon);
      String tipoIcon = (recIcon != null ? recIcon.getTipoIcon() : null);
      KnxValue knxValue = new KnxValue();

      // Without a KNX entry in the first reference found, no dialog is shown and nothing changes.
      if (RecordUtility.setReferenceValue(knxValue, reference))
      {
        // The title is the translated "TabKnx" label followed by the current caption.
        DlgInsLavagnaKnx dlg = new DlgInsLavagnaKnx(getFrmModulo(), panelLavagna,
                                                    false,
                                                    getFrmModulo().getLang().
                                                      getTranslation("TabKnx") +
                                                      " - " + descr, descr,
                                                    knxValue, tipoIcon, idIcon,
                                                    labelWidth, getHelp()
                                                   );
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);

        if (dlg.isDlgOk())
        {
          if (widgetDescr != null)
            widgetDescr.modifyCaption(dlg.getDescWidget());

          // The icon is replaced only when the dialog returns a selection, so a null selection
          // keeps the current icon.
          if (widgetIcon != null && dlg.getRecIconSelected() != null)
            widgetIcon.modifyIcon(dlg.getRecIconSelected(), panelLavagna.getCells());

          // Rewrites the KNX entry in the old reference from knxValue as it stands after the
          // dialog, and sets the result on every widget even when it is unchanged.
          String newReference = RecordUtility.changeReference(knxValue,
                                                              reference
                                                             );
          for (TouchWidgetLavagna widget : widgets)
            widget.getRecWidget().setReference(newReference);
        }
      }
    }
  }

  @Override
  public String getHelp()
  {
    return "paramtouchscreen";
  }
}
