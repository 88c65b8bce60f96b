/*
 * Turns AllarmiTecnici on, which affects tabs 22 and 29 and panel 28's button.
 */
package crs.etpro.etbase.gsm;

public class TabParametriGsm_019415 extends TabParametriGsm
{
  public boolean isVisibleTabAllarmiTecnici()
  {
    return true;
  }
}
