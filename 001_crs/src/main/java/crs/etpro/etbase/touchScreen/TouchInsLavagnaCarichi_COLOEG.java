/*
 * Reuses TouchInsLavagnaCarichi_COLOR with no overrides of its own.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichi_COLOEG extends TouchInsLavagnaCarichi_COLOR
{

  public TouchInsLavagnaCarichi_COLOEG()
  {
  }
}
