/*
 * Decides which tabs of frmModulo, and which button 12 on panels 0 and 28, are visible. It
 * combines the overridable isVisibleTab flags with what the current ComunicatoreRecord contains.
 * Subclasses change the result only by overriding flags, since initialize is inherited. Tabs 2, 4,
 * 9, 13, 17, 23, 28 and 100 are only ever hidden here, while 22, 29 and 30 are set to a computed
 * value.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Tab;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;

import javax.swing.JButton;

public class TabParametriGsm extends Tab
{
  public void initialize()
  {
    // Each flag is read once and reused for tabs and buttons below.
    boolean disp = isVisibleTabDispositivi();
    boolean clima = isVisibleTabClima();
    boolean programma = isVisibleTabProgramma();
    boolean allarmiTecnici = isVisibleTabAllarmiTecnici();
    
    if(!isVisibleTabMessaggi())
      frmModulo.setVisibleTab(2, false);
    if(!disp)
      frmModulo.setVisibleTab(4, false);
    // Tab 9 is kept when either Clima or Programma is on.
    if(!clima && !programma)
      frmModulo.setVisibleTab(9, false); // funzioni telecontrollo
    if(!isVisibleTabAggVoci())
      frmModulo.setVisibleTab(100, false);
    
    boolean radioclima = false;
    // Each exists check needs a ComunicatoreRecord; a null or other record counts as absent, so
    // its tabs are hidden.
    if(this.getCurrentRecord() != null && this.getCurrentRecord() instanceof ComunicatoreRecord)
      radioclima = ((ComunicatoreRecord)this.getCurrentRecord()).existsSistemaRadio();
    if(!radioclima)
      frmModulo.setVisibleTab(13, false);

    boolean adomestica = false;
    if(this.getCurrentRecord() != null && this.getCurrentRecord() instanceof ComunicatoreRecord)
      adomestica = ((ComunicatoreRecord)this.getCurrentRecord()).existsADomestica();
    if(!adomestica) {
      frmModulo.setVisibleTab(17, false);
      frmModulo.setVisibleTab(23, false); // dis/sis scenari
    }

    boolean antintrusione = false;
    if(this.getCurrentRecord() != null && this.getCurrentRecord() instanceof ComunicatoreRecord)
      antintrusione = ((ComunicatoreRecord)this.getCurrentRecord()).existsAntintrusione();
    if(!antintrusione)
      frmModulo.setVisibleTab(28, false);
    else {
      frmModulo.setVisibleTab(29, allarmiTecnici);
      frmModulo.setVisibleTab(30, isVisibleTabZoneSai());
    }
    
    if(adomestica) {
      // With both adomestica and antintrusione, tab 22 is hidden even when AllarmiTecnici is on.
      frmModulo.setVisibleTab(22, allarmiTecnici && !antintrusione); // allarmi tecnici
    }
    
    PanelDb panel = frmModulo.getPanelDb(0);
    JButton button = panel != null ? panel.getButton(12) : null;
    if(button != null)
      button.setVisible(disp || clima || programma);
    
    panel = frmModulo.getPanelDb(28);
    button = panel != null ? panel.getButton(12) : null;
    if(button != null)
      button.setVisible(antintrusione && allarmiTecnici);
  }
  
  // tab messaggi
  public boolean isVisibleTabMessaggi()
  {
    return true;
  }

  // tab dispositivi
  public boolean isVisibleTabDispositivi()
  {
    return true;
  }

  // tab termostato, tapparelle
  public boolean isVisibleTabClima()
  {
    return false;
  }

  // tab programma timer
  public boolean isVisibleTabProgramma()
  {
    return false;
  }

  // tab cerca e aggiorna
  public boolean isVisibleTabAggVoci()
  {
    return true;
  }

  /**
   * Off by default, which hides tab 22 and keeps tab 29 and panel 28's button hidden.
   */
  public boolean isVisibleTabAllarmiTecnici()
  {
    return false;
  }

  public boolean isVisibleTabZoneSai()
  {
    return false;
  }
}
