/*
 * Refuses manual insertion on this colour load board. Any insert attempt only shows an
 * informational message and yields no widgets, and the insertion is counted as a single cell.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.util.List;

public class TouchInsLavagnaCarichiGE_COLOR extends TouchInsLavagna
{


  public TouchInsLavagnaCarichiGE_COLOR()
  {
  }


  /*...........................................................................
   * getNCellInsert
   ............................................................................*/
  @Override
  public int getNCellInsert(int nCell, int idTemplate)throws Exception
  {
    // One cell whatever nCell or the template, because nothing is really placed.
    return 1;
  }


  /*****************************************************************************
   * createWidgets
   ****************************************************************************/
  @Override
  public List<TouchPagine_widgetsRecord> createWidgets(TouchPagineRecord recPagina, int nCell, int idTemplate
                                     ,int lastWidgetIndex,String descr,String tipoIcon,String reference
                                     ,List<TouchDispositivo> vDispositivi, String title
                                     ,TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
  {
    // Inserimento non consentito: mostra solo un messaggio.
    HostMsg.showInfo(TouchLang.getInstance()
                              .getTranslation("MsgNoInsDispPagina", new Object[] { "", "" }));
    // Callers receive null rather than an empty list, so they must check for it before iterating.
    return null;
  }

}
