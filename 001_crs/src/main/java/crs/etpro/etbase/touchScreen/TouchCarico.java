/*
 * Describes one device of a ByMe central unit, identified by central id and physical address and
 * optionally tied to an application number. The constructor copies identity and reference strings
 * from the central and device records and then builds a translated description. getCaricoReference
 * joins those references into a lookup key whose order depends on the page type and the
 * application. Groups added with addGruppo are the only route to the devices, which getDispositivi
 * gathers.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TipoDevice;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TouchCarico implements Serializable
{
  // parametri principali di identificazione
  private int idCentraleByMe = -1;
  private int physicalAddress = 0;
  private int deviceType = 0;
  // parametri aggiuntivi
  private String descrizione = null;
  private String referenceCentrale = null;
  private String referenceDevice = null;
  private String referenceApplication = null;
  /**
   * -1 means no application; the values 121 and 122 switch both the description and the reference
   * key order.
   */
  private int application = -1;
  private List<GroupDescriptionRecord> vGruppi = null;
  private int index = 0;

  public TouchCarico(ByMeCentraleRecord recCentrale, DeviceDescriptionRecord recDevice, int index) throws Exception
  {
    this(recCentrale, recDevice, index, -1);
  }
  
  /**
   * If either record is null every field keeps its default, so idCentraleByMe stays -1 and the
   * references stay null.
   */
  public TouchCarico(ByMeCentraleRecord recCentrale, DeviceDescriptionRecord recDevice, int index, int application) throws Exception
  {
    if (recCentrale != null && recDevice != null)
    {
      idCentraleByMe = recCentrale.getIdCentraleByMe();
      physicalAddress = recDevice.getPhysicalAddress();
      deviceType = recDevice.getDeviceType();
      referenceCentrale = RecordUtility.getReference(recCentrale);
      referenceDevice = RecordUtility.getReference(recDevice);
      
      // Only a positive application contributes a reference; otherwise an empty string is appended
      // to the device-first key.
      referenceApplication = (application > 0 ? RecordUtility.getReference(new ByMeApplicazioneRecord(application)) : "");
      this.application = application; 
      this.index = index;
      setDescrizione();
    }
  }

  public String getCaricoReference()
  {
    return getCaricoReference(-1);
  }
  public String getCaricoReference(int tipoPagina)
  {
    // Pages and menus accepted by isConsumiPage or isConsumiMenu, and applications 121 and 122,
    // get device+central+application; every other case gets central+device. The no-argument form
    // passes -1 as tipoPagina.
    if (TouchCompatibilitaRecord.isConsumiPage(tipoPagina) ||
        TouchCompatibilitaRecord.isConsumiMenu(tipoPagina) ||
        application == 121 ||
        application == 122)
      return referenceDevice + referenceCentrale + referenceApplication;
    else
      return referenceCentrale + referenceDevice;
  }
  
  public int getIdCentraleByMe()
  {
    return idCentraleByMe;
  }

  public int getPhysicalAddress()
  {
    return physicalAddress;
  }

  public int getDeviceType()
  {
    return deviceType;
  }

  public boolean isCaricoGE()
  {
    return DeviceDescriptionRecord.isCaricoGE(getDeviceType());
  }

  public int getIdTemplate()
  {
    // Returns 1090 for device types that DeviceDescriptionRecord.isCaricoGE accepts, and 90
    // otherwise.
    return (isCaricoGE() ? 1090 : 90);
  }
  
  public int getIndex()
  {
    return index;
  }

  private void setDescrizione()
  {
    try
    {
      // Applications 121 and 122 take a fixed translated label. Otherwise the device type is
      // looked up by its uppercase hex code, and the index is appended to the translated
      // description, e.g. type 0x1A2 with index 3 queries "1A2" and yields "<label> 3", or " 3" if
      // no TipoDevice is found. Any exception is only logged.
      if (application == 121)
        this.descrizione = TouchLang.getInstance().getTranslation("DescConsumiGEPage");
      else if (application == 122)
        this.descrizione = TouchLang.getInstance().getTranslation("DescProduzioneGEPage");
      else if (idCentraleByMe >= 0 && deviceType != 0 && descrizione == null)
      {
        String tipoDevice = Integer.toHexString(deviceType).toUpperCase(Locale.ENGLISH);
        TipoDevice recTipoDevice = TouchScreen.getTipoDeviceRecord(tipoDevice);
        this.descrizione = (recTipoDevice != null ? 
                               TouchLang.getInstance().getTranslation(recTipoDevice.getDescrizione()) :
                               "");
        this.descrizione += " " + index; 
      }
    }
    catch (Exception ex)
    {
      Utility.logWarning("ERROR in TouchCarico.setDescrizione(): " + ex.toString());
    }
  }
  
  public boolean isEqual(ChannelDescriptionRecord recChannel)
  {
    // Matches on central id and physical address only.
    boolean equal = false;
    if (recChannel != null)
      equal = (getIdCentraleByMe() == recChannel.getIdCentraleByMe().intValue() &&
    		       getPhysicalAddress() == recChannel.getPhysicalAddress().intValue());
    return equal;
  }  
  
  public boolean isEqual(DeviceDescriptionRecord recDevice)
  {
    boolean equal = false;
    if (recDevice != null)
      equal = (getIdCentraleByMe() == recDevice.getIdCentraleByMe().intValue() &&
    		       getPhysicalAddress() == recDevice.getPhysicalAddress().intValue());
    return equal;
  }      
  
  public String getDescrizione()
  {
    return descrizione;
  }

  /**
   * Null groups are ignored; duplicates are kept.
   */
  public void addGruppo(GroupDescriptionRecord recGruppo)
  {
    if (recGruppo != null)
    {
      if (vGruppi == null)
        vGruppi = new ArrayList<GroupDescriptionRecord>();
      vGruppi.add(recGruppo);
    }
  }

  /**
   * Sfrutta il fatto che i dispositivi sono associati ai gruppi per restituire il totale di dispositivi associati a tutti i gruppi
   */
  public List<TouchDispositivo> getDispositivi()
  {
    // Concatenates each group's device list in insertion order; returns null when no group has a
    // non-null list, and a device shared by two groups appears twice.
    List<TouchDispositivo> dispositivi = null;
    // il carico deve gestire solo i dispositivi, ma è collegato anche ai gruppi (devo cercare i dispositivi
    // associati ai gruppi
    if (vGruppi != null)
    {
      for (GroupDescriptionRecord recGruppo : vGruppi)
      {
        if (recGruppo.getDispositivi() != null)
        {
          if (dispositivi == null)
            dispositivi = new ArrayList<TouchDispositivo>();
          dispositivi.addAll(recGruppo.getDispositivi());
        }
      }
    }
    return dispositivi;
  }
  
  @Override
  public String toString()
  {
    return (descrizione != null ? descrizione : "") + " " + physicalAddress + " " + deviceType;
  }
}
