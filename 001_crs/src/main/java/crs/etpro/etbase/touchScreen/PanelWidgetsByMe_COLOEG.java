/*
 * Builds on PanelWidgetsByMe_COLOR: gestTabConsumi matches only page type 65, gestTabConsumiGE
 * matches only 160, and gestSondaTemperatura is always enabled.
 */
package crs.etpro.etbase.touchScreen;

public class PanelWidgetsByMe_COLOEG extends PanelWidgetsByMe_COLOR
{

  public PanelWidgetsByMe_COLOEG() 
  {
    super();
  }
  
  @Override
  public boolean gestTabConsumi(int tipoPagina)
  {
    return (tipoPagina == 65);
  }

  @Override
  public boolean gestTabConsumiGE(int tipoPagina)
  {
    return (tipoPagina == 160);
  }
  
  @Override
  public boolean gestSondaTemperatura() 
  {
    return true;
  }
  
}
