/*
 * Reuses TouchInsLavagnaCarichiGE unchanged: 16 loads, priority ordering, same templates.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaCarichiGE_COLOEG extends TouchInsLavagnaCarichiGE
{

  public TouchInsLavagnaCarichiGE_COLOEG()
  {
  }

}
