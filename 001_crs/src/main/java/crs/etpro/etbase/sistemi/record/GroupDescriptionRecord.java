/*
 * Extends a stored group description with values worked out from it: a bus address computed from
 * the group index and a setup offset, type, room and zone records looked up in language-specific
 * tables, a list of attached devices, and channel descriptions. prepareGroupName has to run before
 * getDescription, because the label is built only from the records it resolves. The static helpers
 * pair with each other: getTipoFromChannelInfo maps an application code and channel info to a tipo
 * code. isValidDataPointType then checks which data point type names that tipo and application
 * accept. getValidDataPointType supplies the single default name.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.table.ByMeStanzaTable;
import crs.etpro.etbase.sistemi.table.ByMeTipoTable;
import crs.etpro.etbase.sistemi.table.ByMeZonaTable;
import crs.etpro.etbase.sistemi.table.ChannelPropertyTable;

import java.util.ArrayList;
import java.util.List;

public class GroupDescriptionRecord extends GroupDescription
    implements IRecordReference, IRecordCentrale {
  /**
   * Application codes, compared against getApplication() and against the application argument of
   * the static helpers; 121 to 125 are separate codes, so a check for APP_GESTIONE_ENERGIA does
   * not match them.
   */
  public static final int APP_LUCI = 1;
  public static final int APP_CONTROLLO_CARICHI = 2;
  public static final int APP_CLIMA = 3;
  public static final int APP_SAI = 4;
  public static final int APP_RF_SAI = 5;
  public static final int APP_ROUTER = 6;
  public static final int APP_INTERFACCE = 7;
  public static final int APP_RICHIAMO_SCENARIO = 8;
  public static final int APP_AUDIO = 10;
  public static final int APP_GESTIONE_ENERGIA = 12;
  public static final int APP_GESTIONE_ENERGIA_C = 121;
  public static final int APP_GESTIONE_ENERGIA_P = 122;
  public static final int APP_GESTIONE_ENERGIA_M = 123;
  public static final int APP_GESTIONE_ENERGIA_I = 124;
  public static final int APP_GESTIONE_ENERGIA_F = 125;

  /**
   * Tipo codes returned by getTipoFromChannelInfo and checked by isValidDataPointType, which also
   * treat 0 as a valid tipo and -1 as no match.
   */
  public static final int TYPE_LUCE = 3;
  public static final int TYPE_DIMMER = 5;
  public static final int TYPE_TAPPARELLA = 6;
  public static final int TYPE_DIMMER_RGB = 45;
  public static final int TYPE_DIMMER_WHITE = 46;

  public static final int GROUP_INDEX_CC_FIRST = 32;
  public static final int GROUP_INDEX_FB77_FIRST = 394;
  public static final int GROUP_INDEX_FB78_FIRST = 375;
  public static final int GROUP_INDEX_FB79_FIRST = 378;

  public static final int MAX_REMOTE_FLAG = 8;

  /**
   * Stays 0 until one of the setAddr overloads is called; nothing here recomputes it when the
   * group index changes.
   */
  private int addr = 0;

  private String descApplication = null;

  private ByMeTipoRecord recType = null;

  private ByMeStanzaRecord recRoom = null;

  private ByMeZonaRecord recZone = null;

  /**
   * Raw list of attached devices, created on the first non-null addDispositivo call and null until
   * then.
   */
  private List vDispositivi = null;

  private List<ChannelDescription> channelDescriptions = null;

  public int getAddr() {
    return addr;
  }

  public void setAddr(final int addr) {
    this.addr = addr;
  }

  /**
   * Needs a non-null group index, because intValue() on a null Integer throws.
   */
  public void setAddr(final SetupRecord recSetup) {
    setAddr(getAddr(getGroupIndex().intValue(), recSetup));
  }

  /**
   * Each group takes a block of 8 addresses after a base of 64 plus the setup offset, and a null
   * setup counts as offset 0. Example: offset 0 and group 1 give 64 + 0 + 1 = 65, and group 2
   * gives 73.
   */
  public static int getAddr(final int groupIndex,
                            final SetupRecord recSetup) {
    int addrFixOffset = (recSetup != null ? recSetup.getGroupAddressOffset().intValue() : 0);
    return ((addrFixOffset + 64) + 8 * (groupIndex - 1) + 1);
  }

  public String getDescApplication() {
    return descApplication;
  }

  public void setDescApplication(final String strApplication) {
    this.descApplication = strApplication;
  }

  public ByMeTipoRecord getType() {
    return recType;
  }

  public void setType(final ByMeTipoRecord recType) {
    this.recType = recType;
  }

  public ByMeStanzaRecord getRoom() {
    return recRoom;
  }

  public void setRoom(final ByMeStanzaRecord recRoom) {
    this.recRoom = recRoom;
  }

  public ByMeZonaRecord getZone() {
    return recZone;
  }

  public void setZone(final ByMeZonaRecord recZone) {
    this.recZone = recZone;
  }

  /**
   * Checks only the argument, not this record: 1 through 63 pass, while 0 and 64 fail.
   */
  public boolean checkGroupNameNumber(final int number) {
    return ((number >= 1) && (number <= 63));
  }

  /**
   * Returns false only when a setup is given, it is not SAI, the application is APP_SAI and the
   * group index is 31, so that index minus 1 equals 30. A null setup always yields true.
   */
  public boolean isValidGroup(final SetupRecord recSetup) {
    boolean checkSAI = true;
    if ((recSetup != null) && (!recSetup.isSAI())) {
      if (getApplication().intValue() == APP_SAI) {
        if (getGroupIndex().intValue() - 1 == 30) {
          checkSAI = false;
        }
      }
    }
    return checkSAI;
  }

  /**
   * True for group index 80 or more unless the application is exactly APP_AUDIO or
   * APP_GESTIONE_ENERGIA; the energy sub-codes 121 to 125 still pass.
   */
  public boolean canCheckGsm() {
    return ((getGroupIndex().intValue() >= 80) && (getApplication().intValue() != APP_AUDIO)
            && (getApplication().intValue() != APP_GESTIONE_ENERGIA));
  }

  /**
   * Resolves the type, room and zone codes through the table instances for the given language and
   * stores whatever findRecord returns, replacing earlier results.
   */
  public void prepareGroupName(final LangInterface lang) throws Exception {
    final ByMeTipoTable tblTipo = ByMeTipoTable.getInstance(lang);
    final ByMeStanzaTable tblStanza = ByMeStanzaTable.getInstance(lang);
    final ByMeZonaTable tblZona = ByMeZonaTable.getInstance(lang);

    setType(tblTipo.findRecord(getGroupNameType().intValue()));
    setRoom(tblStanza.findRecord(getGroupNameRoom().intValue()));
    setZone(tblZona.findRecord(getGroupNameZone().intValue()));
  }

  /**
   * Each part is added only when present, and a group name number of 0 is left out. Example: type
   * "Luce", number 3, room "Cucina" and no zone give "Luce 3 Cucina " with a trailing space; with
   * nothing resolved the result is "".
   */
  public String getDescription() {
    String descr = "";

    if ((recType != null) && (recType.getDescrizione() != null))
      descr += recType.getDescrizione().trim() + " ";

    final int groupNN = getGroupNameNumber();
    if (groupNN != 0)
      descr += String.valueOf(groupNN) + " ";

    if ((recRoom != null) && (recRoom.getDescrizione() != null))
      descr += recRoom.getDescrizione().trim() + " ";

    if ((recZone != null) && (recZone.getDescrizione() != null))
      descr += recZone.getDescrizione().trim();

    return descr;
  }

  public String toString() {
    String record;
    record = "groupIndex = " + getGroupIndex();
    record += "  application = " + getApplication();
    record += "  groupNameType = " + getGroupNameType();
    record += "  groupNameNumber = " + getGroupNameNumber();
    record += "  groupNameRoom = " + getGroupNameRoom();
    record += "  groupNameZone = " + getGroupNameZone();
    record += "  remoteFlag = " + getRemoteFlag();

    return record;
  }

  public String[] getReferenceFields() {
    return new String[] {"groupIndex"};
  }

  /**
   * Marks the reference as cleared with -1, the same field named by getReferenceFields.
   */
  public void clearReferenceFields() {
    setGroupIndex(-1);
  }

  /**
   * Passes no property table, so channel info 71 always resolves to TYPE_DIMMER_WHITE on this
   * path.
   */
  public static int getTipoFromChannelInfo(final int application,
                                           final ChannelDescriptionRecord recChannel) throws Exception {
    return getTipoFromChannelInfo(application, recChannel, null);
  }

  /**
   * A null channel returns -1 without touching the table; otherwise its fields are unboxed and
   * passed on.
   */
  public static int getTipoFromChannelInfo(final int application,
                                           final ChannelDescriptionRecord recChannel,
                                           final ChannelPropertyTable tblChannelProperty) throws Exception {
    return (recChannel == null ? -1 :
        getTipoFromChannelInfo(application,
                               recChannel.getChannelInfo().intValue(),
                               recChannel.getIdCentraleByMe().intValue(),
                               recChannel.getPhysicalAddress().intValue(),
                               recChannel.getGroupIndex().intValue(),
                               tblChannelProperty)
           );
  }

  /**
   * Returns -1 when nothing matches. Under APP_LUCI, several channel info values map to distinct
   * lighting tipos. For the other listed applications, a recognised channel info yields tipo 0.
   * APP_INTERFACCE yields 0 for any channel info. Example: APP_LUCI with channel info 15 gives
   * TYPE_DIMMER.
   */
  public static int getTipoFromChannelInfo(final int application,
                                           final int channelInfo,
                                           final int idCentrale,
                                           final int physicalAddress,
                                           final int groupIndex,
                                           final ChannelPropertyTable tblChannelProperty) throws Exception {
    int tipo = -1;

    if (application == GroupDescriptionRecord.APP_LUCI) {
      if ((channelInfo == 1) || (channelInfo == 44) || (channelInfo == 83) || (channelInfo == 84))
        tipo = GroupDescriptionRecord.TYPE_LUCE;
      else if ((channelInfo == 8) || (channelInfo == 15) || (channelInfo == 66) || (channelInfo == 67))
        tipo = GroupDescriptionRecord.TYPE_DIMMER;
      else if (channelInfo == 69)
        tipo = GroupDescriptionRecord.TYPE_DIMMER_WHITE;
      else if (channelInfo == 70)
        tipo = GroupDescriptionRecord.TYPE_DIMMER_RGB;
      else if (channelInfo == 71) {
        // White is the fallback. It becomes RGB only when the first record for property id 103 at
        // this central and physical address has 1 in its first data byte; an empty result keeps
        // white.
        tipo = GroupDescriptionRecord.TYPE_DIMMER_WHITE;

        if (tblChannelProperty != null) {
          final List<ChannelPropertyRecord> listProperty = tblChannelProperty.dbSelectByPropertyId(idCentrale,
                                                                                                   physicalAddress,
                                                                                                   103, 0, 1);
          final ChannelPropertyRecord recProperty = (!Utility.isEmpty(listProperty) ? listProperty.get(0) : null);
          if ((recProperty != null) && (recProperty.getDataArray(0) == 1))
            tipo = GroupDescriptionRecord.TYPE_DIMMER_RGB;
        }
      }
      else if (channelInfo == 9)
        tipo = GroupDescriptionRecord.TYPE_TAPPARELLA;
    }
    else if (application == GroupDescriptionRecord.APP_CLIMA) {
      if ((channelInfo == 10) || (channelInfo == 41) || (channelInfo == 72))
        tipo = 0;
    }
    else if (application == GroupDescriptionRecord.APP_CONTROLLO_CARICHI) {
      if (channelInfo == 14)
        tipo = 0;
    }
    else if (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA) {
      if (channelInfo == 79)
        tipo = 0;
    }
    else if ((application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_C) ||
             (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_P)) {
      if (channelInfo == 76)
        tipo = 0;
    }
    else if (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_M) {
      if (channelInfo == 81) {
        // Channel 81 counts only for group indexes at or beyond the end of the range that
        // GEFb.FbCC.FB78 reports, that is its first index plus its total group count.
        if (groupIndex >= GEFb.FbCC.FB78.getFirstGroupIndex() + GEFb.FbCC.FB78.getnTotGroups())
          tipo = 0;
      }
      else if (channelInfo == 77) {
        // Sets GEFb's CC group count from this physical address before FB77's count is read, so
        // the threshold on the next line depends on this call coming first.
        GEFb.setnGroupsCCForFbCC(physicalAddress);
        if (groupIndex >= GEFb.FbCC.FB77.getFirstGroupIndex() + GEFb.FbCC.FB77.getnGroupsCC())
          tipo = 0;
      }
    }
    else if (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_I) {
      if (channelInfo == 85)
        tipo = 0;
    }
    else if (application == GroupDescriptionRecord.APP_INTERFACCE) {
      tipo = 0;
    }

    return tipo;
  }

  /**
   * Empties the list in place and keeps it non-null, so getSizeDispositivi reports 0 afterwards.
   */
  public void deleteDispositivi() {
    if (vDispositivi != null)
      vDispositivi.clear();
  }

  /**
   * Returns the live list, or null if no device was ever added.
   */
  public List getDispositivi() {
    return vDispositivi;
  }

  /**
   * Null devices are ignored, so the list holds only non-null entries.
   */
  public void addDispositivo(final Object dispositivo) {
    if (dispositivo != null) {
      if (vDispositivi == null)
        vDispositivi = new ArrayList();

      vDispositivi.add(dispositivo);
    }
  }

  public int getSizeDispositivi() {
    return (vDispositivi != null ? vDispositivi.size() : 0);
  }

  /**
   * Only APP_LUCI has a default tipo; every other application gets -1.
   */
  public static int getTipoDefault(final int application) {
    int tipo = -1;

    if (application == GroupDescriptionRecord.APP_LUCI)
      tipo = GroupDescriptionRecord.TYPE_LUCE;

    return tipo;
  }

  /**
   * Ignores the application; only TYPE_LUCE gets a name, and every other tipo gets null.
   */
  public static String getValidDataPointType(final int tipo, final int application) {
    String dataPointType = null;

    if (tipo == GroupDescriptionRecord.TYPE_LUCE)
      dataPointType = "DPT_Switch";

    return dataPointType;
  }

  /**
   * A null name, or a tipo with no case, gives false. Example: TYPE_DIMMER with
   * "DPT_ControlDimming" gives true, while TYPE_LUCE with the same name gives false.
   */
  public static boolean isValidDataPointType(final int tipo,
                                             final int application,
                                             final String dataPointType) {
    boolean isValid = false;

    if (dataPointType != null) {
      switch (tipo) {
        // Tipo 0 is shared by several applications, so the accepted names depend on the
        // application. APP_INTERFACCE has no branch here, so its tipo 0 accepts nothing.
        case 0: {
          if (application == GroupDescriptionRecord.APP_CLIMA) {
            isValid = ((dataPointType.compareTo("VIMAR_DPT_ClimaReport") == 0) ||
                       (dataPointType.compareTo("VIMAR_DPT_ClimaReportFanCoil") == 0));
          }
          else if (application == GroupDescriptionRecord.APP_CONTROLLO_CARICHI) {
            isValid = (dataPointType.compareTo("VIMAR_DPT_LoadManagerOnOff") == 0);
          }
          else if ((application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA) ||
                   (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_C) ||
                   (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_P) ||
                   (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_M) ||
                   (application == GroupDescriptionRecord.APP_GESTIONE_ENERGIA_I)) {
            isValid = ((dataPointType.compareTo("DP_PotenzaA") == 0) ||
                       (dataPointType.compareTo("DP_Energia_Assoluta") == 0));
          }
        }
        break;
        case GroupDescriptionRecord.TYPE_LUCE: {
          isValid = (dataPointType.compareTo("DPT_Switch") == 0);
        }
        break;
        case GroupDescriptionRecord.TYPE_DIMMER:
        case GroupDescriptionRecord.TYPE_DIMMER_RGB:
        case GroupDescriptionRecord.TYPE_DIMMER_WHITE: {
          isValid = ((dataPointType.compareTo("DPT_Switch") == 0) ||
                     (dataPointType.compareTo("DPT_ControlDimming") == 0));
        }
        break;
        case GroupDescriptionRecord.TYPE_TAPPARELLA: {
          isValid = ((dataPointType.compareTo("DPT_Step") == 0) ||
                     (dataPointType.compareTo("DPT_UpDown") == 0));
        }
        break;
      }
    }

    return isValid;
  }

  public List<ChannelDescription> getChannelDescriptions() {
    return channelDescriptions;
  }

  public void setChannelDescriptions(final List<ChannelDescription> channelDescriptions) {
    // Stores the list reference as passed.
    this.channelDescriptions = channelDescriptions;
  }
}
