/*
 * Description-style insertion whose only change is the "paramtouchscreen" help topic.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaEventi extends TouchInsLavagnaDescr
{
  @Override
  public String getHelp()
  {
    return "paramtouchscreen";
  }
}
