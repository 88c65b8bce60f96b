/*
 * Base insertion variant whose only change is reporting that an icon exists.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaIcon extends TouchInsLavagnaBase
{
  @Override
  public boolean existsIcon()
  {
    return true;
  }
}
