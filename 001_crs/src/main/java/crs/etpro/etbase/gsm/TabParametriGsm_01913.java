/*
 * Turns Messaggi and AggVoci off and Clima and Programma on, so tabs 2 and 100 hide while tab 9
 * stays.
 */
package crs.etpro.etbase.gsm;

public class TabParametriGsm_01913 extends TabParametriGsm
{
  public boolean isVisibleTabMessaggi()
  {
    return false;
  }

  public boolean isVisibleTabClima()
  {
    return true;
  }

  public boolean isVisibleTabProgramma()
  {
    return true;
  }

  public boolean isVisibleTabAggVoci()
  {
    return false;
  }
}
