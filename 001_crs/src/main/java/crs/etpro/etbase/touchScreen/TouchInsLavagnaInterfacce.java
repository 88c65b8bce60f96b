/*
 * Icon-based insertion variant using the "paraminslucitapp" help topic.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaInterfacce extends TouchInsLavagnaIcon
{
  @Override
  public String getHelp()
  {
    return "paraminslucitapp";
  }
}
