/*
 * Declares what a load-board inserter must supply beyond TouchInsLavagna. It covers the total
 * loads and the loads per page, how a device's group index maps to a load number, and the template
 * ids for the board, the page and each load. It also covers how devices are ordered and given
 * priorities, and how load widgets are inserted into a page.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.List;

public abstract class TouchInsLavagnaCarichi extends TouchInsLavagna
{
  public abstract int    getNCarichiTot();
  public abstract int    getNCarichiPage();
  /**
   * Turns a device's group index into a 1-based load number; results outside 1..getNCarichiTot()
   * are possible for groups that are not loads.
   */
  public abstract int    getIGroup(int groupIndex);

  public abstract int    getIdTemplateG10();
  public abstract int    getIdTemplateG11Page();
  /**
   * Picks the per-load template according to whether forcing is on.
   */
  public abstract int    getIdTemplateG11Load(boolean forzaturaON);

  public abstract void   ordinaDispositivi(List<TouchDispositivo> vDispositivi)throws Exception;

  /**
   * Returns true only when priorities were actually written onto the devices.
   */
  public abstract boolean setPriority(List<TouchDispositivo> vDispositivi)throws Exception;
  
  
  /*...........................................................................
   * insertWidgetsCarichi
   ............................................................................*/
  public abstract void   insertWidgetsCarichi(TouchRecord recTouch, TouchPagineRecord recPagina, int nCell
                                             ,List<TouchDispositivo> vDispositivi, String descrGruppo
                                             ,TouchPagine_widgetsTable tblTouchPagineWidgets
                                             ,LangInterface lang)throws Exception;

  public abstract boolean isSingleLoadSet();
  public abstract boolean isToCreateSetup();
}
