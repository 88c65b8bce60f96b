/*
 * Reuses TouchInsLavagnaCarichi_BW dialog behaviour for this board with no overrides.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichiGE_BW extends TouchInsLavagnaCarichi_BW
{

  public TouchInsLavagnaCarichiGE_BW()
  {
  }

}
