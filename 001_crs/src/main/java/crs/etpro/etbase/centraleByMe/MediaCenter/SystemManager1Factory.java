package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ManageXml;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVInterfacciaUSB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.Application;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.SysDevice;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JProgressBar;

/**
 * The Class SystemManager1Factory.
 */
public class SystemManager1Factory extends SystemManagerAbstractFactory
{

  //Variabile finale contenente il nome del file "Template" al quale verranno
  //aggiunti i dispositivi e i gruppi per creare il SystemManager.xml
  private static final String TemplateSystemManager = "TemplateSystemManager1.xml";
  //istanza all'oggetto SystemManager1Utilities che gestisce il SystemManager in
  //formato xml
  private SystemManager1Utilities outputXml;
  
  // stato della ProgressBar passata a createSystemManagerXML.
  private double stepProgressBar = 0.0;
  private double valueProgressBar = 0.0;
  private JProgressBar pb;


  /**
   * Crea una nuova istanza SystemManager1Factory.
   */
  public SystemManager1Factory()
  {
    // The shared utilities instance is reloaded from the template here, so every new factory
    // starts from a fresh template document.
    outputXml = SystemManager1Utilities.getInstance();
    outputXml.caricaXmlSorgente(TemplateSystemManager);
    
    //Versione MediaCenter e versione DB compatibile.
    versioneMC = 1;
    dbMajorCompatibile = 1;
  }

  /**
   * Generazione file SystemManagerXML.xml della MC versione 1.
   * @param idCentraleByMe
   * @param systemManagerXml
   * @param pb
   * @param frmModulo
   */
  @Override
  public boolean createSystemManagerXML(int idCentraleByMe, String systemManagerXml, JProgressBar pb, FrmModulo frmModulo) throws SystemManagerException
  {
    this.frmModulo = frmModulo;
    // Kept in fields because the helper methods update the same progress bar.
    this.pb = pb;

    //Apro i collegamenti alle tabelle relativi alla centrale.
    openDBTables();

    //Controllo i dati su DB
    databaseChecking(idCentraleByMe);

    DeviceTypes deviceTypes = DeviceTypes.getInstance(versioneMC);
    SetupRecord recordSetup = null;

    try
    {
      recordSetup = tblSet.dbSelectById(idCentraleByMe);
    }
    catch (Exception e)
    {
      // A query failure and a missing setup record give the same translated message.
      throw new SystemManagerException(this.frmModulo.getLang().getTranslation("MC_ErrorProblemsQueryDatabase"));
    }

    if (recordSetup == null)
    {
      throw new SystemManagerException(this.frmModulo.getLang().getTranslation("MC_ErrorProblemsQueryDatabase"));
    }

    // This offset is the base for every group address worked out in addGruppiEDispositivi.
    int groupAddressOffset = recordSetup.getGroupAddressOffset();

    // inserisco i gruppi associati ai dispositivi
    addGruppiEDispositivi(idCentraleByMe, deviceTypes, groupAddressOffset);

    //Inserimento record SysDevice del MediaCentre.
    addMediaCenterRecord(idCentraleByMe);

    // SysDevice della centrale
    int IDSysDeviceCentrale = outputXml.addSysDevice(versioneMC, recordSetup.getPhysicalAddress(), Integer.parseInt("00A0", 16));

    // Recupero l'ID del SysDevice per il dispositivo fisico associato al Controllo Carichi
    SysDevice SysDeviceControlloCarichi = outputXml.getSysDevice(DeviceTypes.DEV_Code_ControlloCarichi);
    // 0 is passed on when no load-control device was added.
    int IDSysDeviceControlloCarichi = 0;

    if (SysDeviceControlloCarichi != null)
    {
      // Singolo dispositivo di controllo carichi (limitazioneCarichi)
      IDSysDeviceControlloCarichi = SysDeviceControlloCarichi.getID();
    }
    // A zero videophone group address means there is no videophone, so no group index is added for
    // it.
    if (recordSetup.getGroupAddressVideocitofono().intValue() != 0)
    {
      // group index del videocitofono
      outputXml.addGroupIndexVideoInterphone(1, 1, frmModulo.getLang().getTranslation("MC_GroupIndexTextVideocitofono"), recordSetup.getGroupAddressVideocitofono(), IDSysDeviceCentrale, (byte) 1, HostLang.getLingua());
    }
    // Inserisco il campo di I/O per ogni group index .xml
    outputXml.arrangeGroupIndexTypes(IDSysDeviceCentrale, IDSysDeviceControlloCarichi);

    // Inserisco l'indirizzo del gruppo per i dispositivi di tipo dimmer.xml
    outputXml.arrangeAddressOfGroupIndexTypeDimmer();

    // VOCE APPLICATION
    // Inserisco nell'attributo IDSysDevice il riferimento al SysDevice
    outputXml.arrangeIDMainSysDeviceAttributeAndMainFBIndex();

    //Prendo tutti gli scenari memorizzati su database.
    addScenari(idCentraleByMe);

    // scrivo xml sul file SystemManagerXML.xml
    ManageXml.documentToFile(outputXml.getDocumento(), systemManagerXml);

    return true;
  }

  /**
   * Aggiunge i dati relativi agli scenari. Prendo i dati della tabella SceneDescription e della tabella SceneGroup.
   * @param idCentraleByMe id della centrale.
   */
  private void addScenari(int idCentraleByMe)
  {
    List<SceneDescriptionRecord> listScenari = null;

    try
    {
      listScenari = tblSceneDesc.dbSelectByCentrale(idCentraleByMe);
    }
    catch (Exception e)
    {
      //Nessuno scenario, non faccio nulla.
    }

    // The step is worked out over the scenarios: 4 scenarios give 25 per scenario. An empty or
    // null list uses 1 as the divisor so there is no division by zero.
    stepProgressBar = 100.0 / (!Utility.isEmpty(listScenari) ? listScenari.size() : 1);
    valueProgressBar = 0.0;

    if (listScenari != null)
    {
      for (SceneDescriptionRecord scenario : listScenari)
      {
        // The bar is set before the work, so it shows the part already done and never reaches 100
        // inside this loop.
        pb.setValue((int) valueProgressBar);

        SceneGroupRecord gruppiScenario = null;

        try
        {
          gruppiScenario = tblSceneGr.dbSelectSceneGroup(idCentraleByMe, scenario.getSceneIndex());
        }
        catch(Exception e)
        {

        }

        if (gruppiScenario == null)
        {
          // Scenarios with no group data are skipped and do not move the bar forward.
          continue;
        }

        try
        {
          // A failure while adding one scenario is ignored, and the bar still moves forward for
          // it.
          outputXml.addScene(scenario.getSceneIndex(), scenario.getSceneGroupAddress(), scenario.getSceneIconArray(), scenario.getSceneName(), gruppiScenario.getDataArray());
        }
        catch(Exception e)
        {

        }

        valueProgressBar += stepProgressBar;
      }
    }
  }

  /**
   * Inserisce il record del SysDevice relativo al MediaCenter.
   * @param idCentraleByMe 
   */
  private void addMediaCenterRecord(int idCentraleByMe) throws SystemManagerException
  {
    DeviceDescriptionRecord mediaCenter = null;

    try
    {
      // The device type is the USB interface's type byte turned into hex text and read back as an
      // integer.
      mediaCenter = tblDevice.dbSelectByDeviceType(idCentraleByMe, Integer.parseInt(Hexadecimal.byteToHex(CDEVInterfacciaUSB.getInstance().getTipoDispositivo()), 16));
    }
    catch (Exception e)
    {
      throw new SystemManagerException(frmModulo.getLang().getTranslation("MC_ErrorProblemsQueryDatabase") + e.getStackTrace());
    }

    // When there is no MediaCenter device on the database, its SysDevice is simply left out.
    if (mediaCenter != null)
    {
      outputXml.addSysDevice(versioneMC, mediaCenter.getPhysicalAddress(), mediaCenter.getDeviceType());
    }
  }

  /**
   * Metodo utilizzato per l'aggiunta dei gruppi e dei dispositivi al SystemManager.xml.
   * @param idCentraleByMe
   * @param deviceTypes
   * @param groupAddressOffset offset per il calcolo degli indirizzi di gruppo.
   * @throws SystemManagerException
   */
  private void addGruppiEDispositivi(int idCentraleByMe, DeviceTypes deviceTypes, int groupAddressOffset) throws SystemManagerException
  {
    List<GroupDescriptionRecord> listGruppi = null;

    try
    {
      listGruppi = tblGroup.dbSelectByCentrale(idCentraleByMe);
    }
    catch (Exception e)
    {
      // non ho trovato gruppi, non mostro nemmeno la progress bar
    }

    // With no groups nothing is added, and valueProgressBar keeps its current value for
    // addScenari, which resets it.
    if (Utility.isEmpty(listGruppi))
    {
      return;
    }

    // For example, 5 groups give a step of 20.
    stepProgressBar = 100.0 / listGruppi.size();

    // scorro i descrittori dei gruppi
    for (GroupDescriptionRecord gruppo : listGruppi)
    {
      try
      {
        gruppo.prepareGroupName(frmModulo.getLang());
      }
      catch (Exception e)
      {
        throw new SystemManagerException(e.getMessage() != null ? e.getMessage() : e.toString());
      }

      pb.setValue((int) valueProgressBar);

      // cerco l'applicazione associata al gruppo
      Application applicazione = outputXml.getApplication(gruppo.getApplication());

      if (applicazione == null)
      {
        // Groups whose application is not in the template are skipped without moving the progress
        // bar forward.
        continue;
      }

      // Each group gets a block of 8 addresses starting 64 above the offset. With an offset of 0,
      // group index 1 starts at 64 and group index 3 starts at 80.
      int baseGroupAddress = groupAddressOffset + 64 + 8 * (gruppo.getGroupIndex() - 1);

      // analizzo i dispositivi del gruppo con applicazione 1, 2, 3 e 4
      if (applicazione.getID() == 1 || applicazione.getID() == 3 || applicazione.getID() == 2 || applicazione.getID() == 4)
      {
        List<ChannelDescriptionRecord> listChannel = null;

        try
        {
          listChannel = tblChannel.dbSelectByGroup(idCentraleByMe, gruppo.getGroupIndex());
        }
        catch(Exception e)
        {

        }

        if (listChannel != null)
        {
          boolean firstChannel = true;

          for (ChannelDescriptionRecord canale : listChannel)
          {
            if (firstChannel)
            { //Vedo se il gruppo deve essere memorizzato nella zona della MediaCenter.
              // Only application 4 gets a zone entry, and it is added once per group, when the
              // first channel is handled.
              if (applicazione.getID() == 4 && canale != null)
              {
                outputXml.addZonaSAI(gruppo.getGroupIndex(), gruppo.getDescription(), applicazione, HostLang.getLingua());
              }
              firstChannel = false;
            }

            // recupero il dispositivo con PhysAddr..
            DeviceDescriptionRecord dispositivo = null;

            try
            {
              // The canale != null test above covers only the first channel; a null element here
              // throws a NullPointerException.
              dispositivo = tblDevice.dbSelectDevice(idCentraleByMe, canale.getPhysicalAddress());
            }
            catch (Exception e)
            {
              throw new SystemManagerException(frmModulo.getLang().getTranslation("MC_ErrorProblemsQueryDatabase") + e.getStackTrace());
            }

            if (dispositivo == null)
            {
              continue;
            }

            // trovo il dispositivo, recupero l'ID del device
            String tipoDispositivo = "000" + Integer.toHexString(dispositivo.getDeviceType());
            CDEV device = deviceTypes.getCDEVAbstractClass(Hexadecimal.convertStringToHex(tipoDispositivo.substring(tipoDispositivo.length() - 4)));

            if (device != null && device.getVersioneMC() == 1)
            {
              // The FB index in the database starts at 1, while the device's index starts at 0, so
              // the value is lowered by 1.
              if ((device.getFunctionalBlockDaIndex(Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1))) != null))
              {
                // Device ok
                if ((applicazione.getID() == 1 && device.getFunctionalBlockDaIndex(Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1))).isAttuatore()) || (applicazione.getID() == 2 && device.getFunctionalBlockDaIndex(Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1))).getNome().startsWith("FBConvimarSensoreCorrente")) || (applicazione.getID() == 3 && device.getFunctionalBlockDaIndex(Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1))).getNome().startsWith("FBConvimarTermostato")))
                {

                  // Inserimento dei dispostivi nella SystemManager.xml.
                  int IDSysDevice = outputXml.addSysDevice(versioneMC, dispositivo.getPhysicalAddress(), dispositivo.getDeviceType());

                  // Inserimento dei Group Index in SystemManager.xml.
                  Set DPT1 = device.getFunctionalBlockDaIndex(Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1))).getdataPoints();
                  Iterator iter = DPT1.iterator();

                  while (iter.hasNext())
                  {
                    DPT dataPoint = (DPT) iter.next();

                    if (dataPoint.isDeviceScene())
                    {
                      //I comandi scenario vengono saltati.
                    }
                    else
                    {
                      // cerco l'indirizzo di gruppo (indice del gruppo + offset del DPT).
                      int groupAddress = baseGroupAddress + dataPoint.getOffset();

                      // memorizzo il group index in xml con dptCod e indirizzo di gruppo.
                      outputXml.addGroupIndex(gruppo.getGroupIndex(), gruppo.getDescription(), canale.getFunctionalBlockIndex(), IDSysDevice, dataPoint.getCodKNX(), applicazione, groupAddress, "it");
                    }
                  }
                }
              }
            }
          }
        }
      }
      valueProgressBar += stepProgressBar;
    }
  }
  
  @Override
  protected void openDBTables_extend() throws Exception
  {
    //Non ho altre tabelle da aprire.
  }

  @Override
  protected void closeDBTables_extend()
  {
    //Non ho altre tabelle da chiudere.
  }
}
