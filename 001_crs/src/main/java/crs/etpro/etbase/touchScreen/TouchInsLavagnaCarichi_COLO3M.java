/*
 * Reuses TouchInsLavagnaCarichi_BW unchanged, so loads are added and edited through the same
 * dialog.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichi_COLO3M extends TouchInsLavagnaCarichi_BW
{

  public TouchInsLavagnaCarichi_COLO3M()
  {
  }

}
