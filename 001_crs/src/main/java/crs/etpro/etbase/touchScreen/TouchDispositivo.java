/*
 * Represents one channel of a ByMe device, identified by central id, group index, channel info,
 * physical address and functional block index, together with display data such as description,
 * group label, icon and priority. The constructor fills the identity from a
 * ChannelDescriptionRecord but leaves device type and description empty. readDescrizione fills
 * both later from the device table, and both isEqual methods compare all five identity fields.
 * toString prefers the group label over the device description.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TipoDevice;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;

import java.io.Serializable;
import java.util.Locale;

public class TouchDispositivo implements Serializable
{
  // parametri principali di identificazione
  private int idCentraleByMe = -1;
  private int groupIndex = 0;
  private int channelInfo = 0;
  private int physicalAddress = 0;
  private int functionalBlockIndex = 0;
  /**
   * Stays 0 until setDeviceType or readDescrizione sets it.
   */
  private int deviceType = 0;
  // parametri aggiuntivi
  private String descrizione = null;
  private String descrGruppo = null;
  private String channelReference = null;
  private boolean isReference = false;
  private int tipoGruppo = 0;
  /**
   * -1 means no icon; setIcon stores -1 for a null record.
   */
  private int idIcon = -1;
  private int priority = 0;
  /**
   * Both flags default to true and are only stored here for callers.
   */
  private boolean toInclude = true;
  private boolean forzaturaOn = true;

  public TouchDispositivo(int idCentrale, ChannelDescriptionRecord recChannel) throws Exception
  {
    this(idCentrale, recChannel, 0);
  }
  
  /**
   * The central id comes from the argument, not from the channel record; a null record leaves the
   * identity at its defaults but still stores tipoGruppo.
   */
  public TouchDispositivo(int idCentrale, ChannelDescriptionRecord recChannel, int tipoGruppo) throws Exception
  {
    if (recChannel != null)
    {
      idCentraleByMe = idCentrale;
      groupIndex = recChannel.getGroupIndex();
      channelInfo = recChannel.getChannelInfo();
      physicalAddress = recChannel.getPhysicalAddress();
      functionalBlockIndex = recChannel.getFunctionalBlockIndex();
      channelReference = RecordUtility.getReference(recChannel);
    }
    this.tipoGruppo = tipoGruppo;
  }
  
  public boolean isReference()
  {
    return isReference;
  }

  public void setIsReference(boolean isReference)
  {
    this.isReference = isReference;
  }

  public String getChannelReference()
  {
    return channelReference;
  }

  public int getIdCentraleByMe()
  {
    return idCentraleByMe;
  }

  public int getGroupIndex()
  {
    return groupIndex;
  }

  public int getChannelInfo()
  {
    return channelInfo;
  }

  public int getPhysicalAddress()
  {
    return physicalAddress;
  }

  public int getFunctionalBlockIndex()
  {
    return functionalBlockIndex;
  }

  public int getDeviceType()
  {
    return deviceType;
  }

  public void setDeviceType(int deviceType)
  {
    this.deviceType = deviceType;
  }

  public int getTipoGruppo()
  {
    return tipoGruppo;
  }

  public void setDescrGruppo(String descr)
  {
    this.descrGruppo = descr;
  }

  public String getDescrGruppo()
  {
    return this.descrGruppo;
  }

  public void setIcon(TouchStandardIconsRecord recIcon)
  {
    setIdIcon(recIcon != null ? recIcon.getIdIcon().intValue(): -1);
  }
  
  public void setIdIcon(int id)
  {
    this.idIcon = id;
  }
  
  public int getIdIcon()
  {
    return idIcon;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }
  
  public int getPriority()
  {
    return this.priority;
  }

  public boolean isForzaturaOn()
  {
    return forzaturaOn;
  }

  public void setForzaturaOn(boolean forzaturaOn)
  {
    this.forzaturaOn = forzaturaOn;
  }

  public boolean isToInclude()
  {
    return toInclude;
  }

  public void setToInclude(boolean toInclude)
  {
    this.toInclude = toInclude;
  }

  // legge tipo e descrizione del dispositivo dalla tabella dei dispositivi, se non ancora impostati
  public void readDescrizione()
  {
    DeviceDescriptionTable tblDeviceDescription = new DeviceDescriptionTable();
    try
    {
      // Does nothing unless the central id is set, deviceType is still 0 and no description exists
      // yet.
      if (idCentraleByMe >= 0 && deviceType == 0 && descrizione == null)
      {
        DeviceDescriptionRecord recDevice = tblDeviceDescription.dbSelectDevice(idCentraleByMe, physicalAddress);
        if (recDevice != null)
        {
          String tipoDevice = Integer.toHexString(recDevice.getDeviceType()).toUpperCase(Locale.ENGLISH);
          TipoDevice recTipoDevice = TouchScreen.getTipoDeviceRecord(tipoDevice);
          // deviceType is stored even when no TipoDevice matches, which leaves descrizione null;
          // type 0x1A2 is looked up as "1A2".
          deviceType = recDevice.getDeviceType();
          descrizione = (recTipoDevice != null ? 
              TouchLang.getInstance().getTranslation(recTipoDevice.getDescrizione()) : null);
        }
      }     
    }
    catch (Exception ex)
    {
      // Lookup failures are only logged, leaving the fields as they were.
      Utility.logWarning("ERROR in TouchDispositivo.readDescrizione(): " + ex.toString());
    }
  }

  /**
   * Compares the five identity fields, taking the central id from the argument.
   */
  public boolean isEqual(int idCentrale, ChannelDescriptionRecord recChannel)
  {
    boolean equal = false;
    if (recChannel != null)
      equal = (getIdCentraleByMe() == idCentrale &&
          	   getGroupIndex() == recChannel.getGroupIndex().intValue() &&
    		     getChannelInfo() == recChannel.getChannelInfo().intValue() &&
    		     getPhysicalAddress() == recChannel.getPhysicalAddress().intValue() &&
    		     getFunctionalBlockIndex() == recChannel.getFunctionalBlockIndex().intValue());
    return equal;
  }  

  /**
   * Uses the same five-field identity; description, icon and flags are ignored.
   */
  public boolean isEqual(TouchDispositivo dispositivo)
  {
    boolean equal = false;
    if (dispositivo != null)
      equal = (getIdCentraleByMe() == dispositivo.getIdCentraleByMe() &&
          	   getGroupIndex() == dispositivo.getGroupIndex() &&
    		     getChannelInfo() == dispositivo.getChannelInfo() &&
    		     getPhysicalAddress() == dispositivo.getPhysicalAddress() &&
    		     getFunctionalBlockIndex() == dispositivo.getFunctionalBlockIndex());
    return equal;
  }  

  @Override
  public String toString()
  {
    String str;
    // A group label replaces everything else. Otherwise the output is the description (or empty)
    // plus a space, then the hex address and the block index unless both are zero, so address 0
    // with block 2 still shows both.
    if (descrGruppo != null)
      str = descrGruppo;
    else
    {
      str = (descrizione != null ? descrizione : "") + " ";
      if (physicalAddress != 0 || functionalBlockIndex != 0)
        str += (Utility.intToHexPref(physicalAddress) + " " + functionalBlockIndex);
    }
    return str;
  }
}
