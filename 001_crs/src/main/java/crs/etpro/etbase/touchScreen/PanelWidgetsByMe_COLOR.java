/*
 * Extends PanelWidgetsByMe: gestTabCarichi matches page type 35 and gestTabInterfacce matches page
 * type 25, gestGruppiByMe is always true and gestSvegliaZoneAudio is always false.
 */
package crs.etpro.etbase.touchScreen;

public class PanelWidgetsByMe_COLOR extends PanelWidgetsByMe 
{

  public PanelWidgetsByMe_COLOR() 
  {
    super();
  }

  @Override
  public boolean gestTabCarichi(int tipoPagina)
  {
    return (tipoPagina == 35);
  }

  @Override
  public boolean gestSvegliaZoneAudio() 
  {
    return false;
  }
  
  @Override
  public boolean gestGruppiByMe()
  {
    return true;
  }
  
  @Override
  public boolean gestTabInterfacce(int tipoPagina)
  {
    return (tipoPagina == 25);
  }

}
