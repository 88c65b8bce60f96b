/*
 * Subclass of PanelWidgetsByMe whose gestTabCarichi accepts only page type 25 and whose gestTabKnx
 * rejects every page type.
 */
package crs.etpro.etbase.touchScreen;

public class PanelWidgetsByMe_BW extends PanelWidgetsByMe
{

  public PanelWidgetsByMe_BW() 
  {
    super();
  }

  @Override
  public boolean gestTabCarichi(int tipoPagina) 
  {
    return (tipoPagina == 25);
  }
  
  /**
   * Non si gestiscono le pagine KNX.
   */
  @Override
  public boolean gestTabKnx(int tipoPagina)
  {
    return false;
  }
  
}
