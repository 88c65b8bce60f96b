/*
 * Also turns Dispositivi off, hiding tab 4 and panel 0's button 12.
 */
package crs.etpro.etbase.gsm;

public class TabParametriGsm_01942 extends TabParametriGsm_019415
{
  public boolean isVisibleTabDispositivi()
  {
    return false;
  }
}
