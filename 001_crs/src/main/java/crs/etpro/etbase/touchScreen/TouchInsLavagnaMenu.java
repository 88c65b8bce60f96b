/*
 * Icon-based insertion for menu entries. showDialog takes a default icon from the template, runs a
 * modal dialog whose extra fields come from subclass hooks, and keeps the outcome in three fields
 * read through the getters. Both updateWidgets overloads hand over to the parent only for the
 * listed page types and otherwise do nothing.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.Iterator;
import java.util.List;

public class TouchInsLavagnaMenu extends TouchInsLavagnaIcon
{
  /**
   * Outcome of the last showDialog; these are null before any call and after a cancel, because
   * they are cleared before the result is checked.
   */
  private String descrMenu = null, referenceMenu = null;
  private TouchStandardIconsRecord recIconMenu = null;

  public void showDialog(String tipoIcon, String title, String descr,
                         boolean isDescrModif, int idTemplate
                        ) throws Exception
  {
    int idIconMenu = -1;

    if (TouchTemplateRecord.isValid(idTemplate))
    {
      TouchTemplate_widgetsRecord recIdWidget;
      TouchTemplateRecord recTemplate =
        TouchScreen.getTouchTemplateRecord(idTemplate, panelLavagna.getTouchRecord());

      if (recTemplate != null && recTemplate.getWidgetsList() != null)
      {
        Iterator<TouchTemplate_widgetsRecord> iterator =
          recTemplate.getWidgetsList().iterator();
        TouchWidgetTypeRecord recWidgetType;

        // The first template widget whose type has a valid standard icon wins; with none, or with
        // an invalid template, the dialog gets -1 as the icon id.
        while (iterator.hasNext())
        {
          recIdWidget = iterator.next();
          recWidgetType =
            TouchScreen.getTouchWidgetTypeRecord(recIdWidget.getIdWidgetType());

          if (recWidgetType != null &&
              TouchStandardIconsRecord.isValid(recWidgetType.getIdIconStandard())
             )
          {
            idIconMenu = recWidgetType.getIdIconStandard();
            break;
          }
        }
      }
    }

    DlgInsLavagna dlg = new DlgInsLavagna(getFrmModulo(), panelLavagna,
                                          true, title, descr, null,
                                          getLabelWidth(idTemplate), getHelp()
                                         );

    dlg.enableIcon(tipoIcon, idIconMenu);
    dlg.enableDescr(isDescrModif);
    // Lets subclasses enable and preset their own fields; null means there is no existing
    // reference to read.
    setDlgInsLavagnaField(dlg, null);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);

    descrMenu = null;
    recIconMenu = null;
    referenceMenu = null;
    if (dlg.isDlgOk())
    {
      descrMenu = dlg.getDescWidget();
      recIconMenu = dlg.getRecIconSelected();
      // Because it starts from null, the stored reference holds only what the subclass hook builds
      // from the dialog.
      referenceMenu = getDlgInsLavagnaReference(dlg, null);
    }
  }

  public String getDescrMenu()
  {
    return this.descrMenu;
  }

  public TouchStandardIconsRecord getRecIconMenu()
  {
    return this.recIconMenu;
  }

  public String getReferenceMenu()
  {
    return this.referenceMenu;
  }

  @Override
  public String updateWidgets(TouchPagineRecord recPaginaWidget,
                              List<TouchPagine_widgetsRecord> widgets
                             ) throws Exception
  {
    String newDesc = null;

    // Only the listed page types, or those accepted by isConsumiPage, are updated; anything else,
    // including null input, returns null with no change.
    if (widgets != null && recPaginaWidget != null &&
        (recPaginaWidget.getTipo().intValue() == 25 ||
         recPaginaWidget.getTipo().intValue() == 35 ||
         TouchCompatibilitaRecord.isConsumiPage(recPaginaWidget.getTipo()) ||
         recPaginaWidget.getTipo().intValue() == 167 ||
         recPaginaWidget.getTipo().intValue() == 170 ||
         recPaginaWidget.getTipo().intValue() == 172 ||
         recPaginaWidget.getTipo().intValue() == 175 ||
         recPaginaWidget.getTipo().intValue() == 74 ||
         recPaginaWidget.getTipo().intValue() == 78
        )
       )
    {
      newDesc = super.updateWidgets(recPaginaWidget, widgets);
    }
    return newDesc;
  }

  @Override
  public void updateWidgets(List<TouchWidgetLavagna> widgets,
                            TouchPagine_widgetsTable tblTouchPagineWidgets
                           ) throws Exception
  {
    TouchPagineRecord recPagina = (panelLavagna != null ?
                                   panelLavagna.getRecPagina() : null);

    // The check uses the type of the panel's current page, not the widgets; a missing panel or
    // page skips the update.
    if (widgets != null && recPagina != null &&
        (recPagina.getTipo().intValue() == 20 ||
         recPagina.getTipo().intValue() == 30 ||
         TouchCompatibilitaRecord.isConsumiMenu(recPagina.getTipo()) ||
         recPagina.getTipo().intValue() == 72 ||
         recPagina.getTipo().intValue() == 76
        )
      )
    {
      super.updateWidgets(widgets, tblTouchPagineWidgets);
    }
  }
}
