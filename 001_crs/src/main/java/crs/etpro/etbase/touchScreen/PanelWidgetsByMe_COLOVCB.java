package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;

import java.util.List;

/**
 * Colour panel variant without ByMe groups or interface pages; page type 25 is used for events
 * instead.
 */
public class PanelWidgetsByMe_COLOVCB extends PanelWidgetsByMe_COLOR
{

  public PanelWidgetsByMe_COLOVCB() 
  {
    super();
  }
  
  @Override
  public boolean gestSvegliaZoneAudio() 
  {
    return false;
  }
  
  @Override
  public boolean gestGruppiByMe()
  {
    return false;
  }
  
  @Override
  public boolean gestTabInterfacce(int tipoPagina)
  {
    return false;
  }
  
  @Override
  public boolean gestTabEventi(int tipoPagina)
  {
    return (tipoPagina == 25);
  }


  /**
   * Se tutti i dispositivi del gruppo tapparelle sono tapparelle con lamelle
   * si usa la variante del template (idTemplate * 10 + 1).
   */
  @Override
  protected int getTemplateDispositivi(List<TouchDispositivo> vDispositivi, int tipoGruppo, int idTemplate) throws Exception
  {
    // devo controllare se l'insieme di oggetti che costituiscono il mio controllo generale sono tutti tapparelle o meno
    if (vDispositivi != null && tipoGruppo == 6)
    {
      int nTapparelleLamelle = 0;
      for (TouchDispositivo dispositivo : vDispositivi)
      {
        // One device lookup per entry, so the cost grows with the size of the group.
        DeviceDescriptionRecord deviceDescription = tblDeviceDescription.dbSelectDevice(dispositivo.getIdCentraleByMe(), dispositivo.getPhysicalAddress());
        if (deviceDescription != null && deviceDescription.isTapparellaLamelle())
          nTapparelleLamelle++;
      }
      
      // An empty list also matches (0 == 0), so an empty group gets the variant too, e.g. 12
      // becomes 121.
      if (nTapparelleLamelle == vDispositivi.size())
        idTemplate = idTemplate * 10 + 1;
    }
    return idTemplate;
  }
  
}
