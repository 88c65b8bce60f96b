/*
 * Turns ZoneSai on, so tab 30 shows on antintrusione systems.
 */
package crs.etpro.etbase.gsm;

public class TabParametriGsm_019422 extends TabParametriGsm_01942
{
  public boolean isVisibleTabZoneSai()
  {
    return true;
  }
}
