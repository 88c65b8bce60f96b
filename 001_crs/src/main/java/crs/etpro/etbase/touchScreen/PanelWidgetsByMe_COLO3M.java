/*
 * Overrides PanelWidgetsByMe so that gestTabCarichi matches only page type 25, while
 * gestCarichiGECP and gestSondaTemperatura always report true.
 */
package crs.etpro.etbase.touchScreen;

public class PanelWidgetsByMe_COLO3M extends PanelWidgetsByMe
{

  public PanelWidgetsByMe_COLO3M() 
  {
    super();
  }
  
  @Override
  public boolean gestTabCarichi(int tipoPagina)
  {
    return (tipoPagina == 25);
  }
  
  @Override
  public boolean gestCarichiGECP()
  {
    return true;
  }
  
  @Override
  public boolean gestSondaTemperatura() 
  {
    return true;
  }
  
}
