/*
 * Adds and edits load-board widgets through a modal DlgInsLavagnaCarichi dialog. createWidgets
 * opens the dialog as new and, on OK, builds widgets from a template, carrying the channels of the
 * given devices in the reference. updateWidgets rebuilds the caption, width and device from the
 * existing widgets, reopens the dialog for editing and, on OK, changes only the caption.
 * setDlgInsLavagnaField and getIdTemplateFromDlg are hooks that subclasses can override to prefill
 * the dialog and to swap the template.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;
import java.util.Vector;

public class TouchInsLavagnaCarichi_BW extends TouchInsLavagna
{


  public TouchInsLavagnaCarichi_BW()
  {
  }


  /*...........................................................................
   * createWidgets
   ............................................................................*/
  @Override
  public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate
                                     ,int lastWidgetIndex,String descr,String tipoIcon,String reference
                                     ,List<TouchDispositivo> vDispositivi, String title
                                     ,TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
  {
    // Stays null when the dialog is cancelled, so callers get null and not an empty list.
    List<TouchPagine_widgetsRecord> widgets= null;

    // The dialog opens without devices; vDispositivi is used only after OK to build the reference.
    // The label width comes from the starting template.
    DlgInsLavagnaCarichi dlg= new DlgInsLavagnaCarichi(getFrmModulo(), panelLavagna
                                                      ,true // isNew
                                                      ,title
                                                      ,descr, null // vDispositivi
                                                      ,getLabelWidth(idTemplate)
                                                      ,false // , showNewCarichi
                                                      ,getHelp());
    // Runs before the dialog is shown so that a subclass can prefill its fields from the
    // reference.
    setDlgInsLavagnaField(dlg, reference);
    FrmModulo.centerWindow(dlg);
    // Being modal, setVisible blocks until the user closes the dialog, and only then is isDlgOk
    // meaningful.
    dlg.setModal(true);
    dlg.setVisible(true);

    //   --  Ok pressed  --
    if (dlg.isDlgOk())
    {
      // Gathers each device's channel for getAllReference; with a null list no channel is added.
      TouchInfoCompiler info= new TouchInfoCompiler();

      if (vDispositivi != null)
        for( TouchDispositivo dispositivo : vDispositivi )
          info.addChannel(dispositivo);

      // Applied after OK so that a subclass can choose the template from what the user picked in
      // the dialog.
      idTemplate= getIdTemplateFromDlg(dlg, idTemplate); // Allow to modify template
      // Uses page id -1 when there is no page record; the label text comes from the dialog, not
      // from descr.
      widgets= TouchScreen.createWidgetFromTemplate(
                                recPagina != null ? recPagina.getIdPagina() : -1 // -1= insertWidgetLast
                                ,idTemplate
                                ,panelLavagna.getTouchRecord()
                                ,tblTouchPagineWidgets
                                ,nCell // if = -1 insert to next free cell
                                ,panelLavagna.getCells()
                                ,null
                                ,dlg.getDescWidget() // descr (Label)
                                ,getAllReference(reference, null, info) // reference
                                ,getFrmModulo().getLang()
                               );
    }

    return widgets;
  }


  /*...........................................................................
   * updateWidgets
   ............................................................................*/
  @Override
  public void updateWidgets(List<TouchWidgetLavagna> widgets
                           ,TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
  {
    // A null list does nothing and shows no dialog.
    if (widgets!= null)
    {
      String descr= null;
      int   labelWidth= -1;
      String reference= null;

      // Recupera la descrizione generica ed il labelWidth da modificare
      TouchWidgetLavagna widgetDescr= null;
      // The caption and width come only from the first caption-input widget. The reference comes
      // from the first widget that has one, which may be a different widget.
      for( TouchWidgetLavagna widget : widgets )
      {
        if (   widget.getRecWidgetType().isCaptionInput()
            && widgetDescr == null   // first input caption
           )
        {
          descr= widget.getRecWidget().getCaption();
          labelWidth= widget.getRecWidget().getWidth();
          widgetDescr= widget;
        }

        if (reference == null && widget.getRecWidget().getReference() != null)
          reference= widget.getRecWidget().getReference();
      }

      // Cella_n0, lettura dati del dispositivo
      Vector dispositivi= null;
      // A device is rebuilt only when the reference fills both the control-unit record and the
      // channel record; otherwise the dialog gets null devices.
      ByMeCentraleRecord recCentrale= new ByMeCentraleRecord();
      if (RecordUtility.setReferenceValue(recCentrale, reference))
      {
        ChannelDescriptionRecord recChannel= new ChannelDescriptionRecord();
        if (RecordUtility.setReferenceValue(recChannel, reference))
        {
          dispositivi= new Vector();
          dispositivi.addElement(new TouchDispositivo(recCentrale.getIdCentraleByMe()
                                                     ,recChannel));
        }
      }

      // The old caption serves as both dialog title and description, and both are null when no
      // caption-input widget exists.
      DlgInsLavagnaCarichi dlg= new DlgInsLavagnaCarichi(getFrmModulo(), panelLavagna
                                                          ,false // isNEW
                                                          ,descr
                                                          ,descr
                                                          ,dispositivi
                                                          ,labelWidth
                                                          ,false // ,showNewCarichi
                                                          ,getHelp());
      setDlgInsLavagnaField(dlg, reference);
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);

      //   --  Ok pressed  --
      if (dlg.isDlgOk())
        if (widgetDescr != null)
        {
          widgetDescr.modifyCaption(dlg.getDescWidget());
        }
    }
  }


  // ==========================================================================

  /** setDlgInsLavagnaField */
  public void setDlgInsLavagnaField(DlgInsLavagnaCarichi dlg, String reference) throws Exception
  {
  }

  /** getIdTemplateFromDlg */
  public int getIdTemplateFromDlg(DlgInsLavagnaCarichi dlg, int idTemplate)
  {
    // By default the template chosen by the caller is kept.
    return idTemplate;
  }

  /************************************************************************
   *  getHelp
   ************************************************************************/
  @Override
  public String getHelp()
  {
    // Help topic key shown by the dialog.
    return "paraminscarichi";
  }

}  //class TouchInsLavagnaCarichi_BW
