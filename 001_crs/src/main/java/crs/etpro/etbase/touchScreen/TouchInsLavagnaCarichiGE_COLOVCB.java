/*
 * Reuses TouchInsLavagnaCarichiGE unchanged: 16 loads, priority ordering, same templates.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichiGE_COLOVCB extends TouchInsLavagnaCarichiGE
{

  public TouchInsLavagnaCarichiGE_COLOVCB()
  {
  }

}
