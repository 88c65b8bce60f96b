/*
 * Builds a version-2 system-manager XML document from the database records of every head unit
 * (centrale) in one plant, then writes it to a file. The constructor loads the main template into
 * the shared outputXml builder. createSystemManagerXML opens the tables, checks the database
 * version of the first head unit, and calls addSubSystem once per head unit. addSubSystem runs a
 * fixed sequence of helpers that add devices, group indexes, partializations, alarms and scenes to
 * that sub-system, all keyed by the sub-system ID the template load returns. Progress is reported
 * through one shared step/value pair that several helpers overwrite in turn.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.etbase.centraleByMe.DlgSceltaTelecamere2FiliMC;
import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ApplicationDomain;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ExternalCommand;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ManageXml;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Messaggi;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.VersionManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBSystem2Fili;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBVideoInterphone_2_0;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Application;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndex;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndexType;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Parameter;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.SysDevice;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Version;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ChannelPropertyRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
import crs.etpro.etbase.sistemi.table.ChannelPropertyTable;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.VideoPanelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JProgressBar;

import org.openide.util.NbBundle;

/**
 * Sets versioneMC and dbMajorCompatibile to 2 and fills outputXml. The same versioneMC value
 * selects the DeviceTypes catalogue and is passed to every addSysDevice call, so both must change
 * together.
 */
public class SystemManager2Factory extends SystemManagerAbstractFactory {

    /**
     * Loaded once, in the constructor, as the skeleton of the whole document.
     */
    private static final String TemplateSystemManager = "TemplateSystemManager2.xml";
    /**
     * Loaded again for each head unit in addSubSystem; each load yields the IDSubSystem that every
     * later call for that unit uses.
     */
    private static final String TemplateSubSystem = "TemplateSubSystem.xml";
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle");
    /**
     * Accumulates every sub-system added during one run; createSystemManagerXML writes its
     * document to disk only after all head units and both arrangement steps are done.
     */
    private SystemManager2Utilities outputXml;			//CONTENITORE TEMPLATE DI SYSTEMMANAGER
    /**
     * Set to 100 divided by the length of the list being processed, so valueProgressBar climbs
     * towards 100 over that list; addGruppiEDispositivi and addScenari each overwrite it.
     */
    private double stepProgressBar = 0;
    /**
     * Reset to 0 only in addScenari, so during addGruppiEDispositivi it continues from whatever
     * value the previous head unit left.
     */
    private double valueProgressBar = 0;
    /**
     * Received from createSystemManagerXML; its name is changed to the description of each head
     * unit as that unit is processed.
     */
    private JProgressBar progressBar;
    //TABLES DATABASE
    private ChannelPropertyTable tblChannelProperty = null;
    /**
     * These four tables stay null until openDBTables_extend creates them, and helpers dereference
     * them without a null check.
     */
    private ParzializzazioneTable tblParzializzazione = null;
    private ExternalCommandTable tblExternalCommand = null;
    private VideoPanelTable tblVideoPanel = null;

    /**
     * The template is loaded here, before any sub-system exists, so createSystemManagerXML only
     * has to append sub-systems to an already loaded document.
     */
    public SystemManager2Factory() {
        outputXml = SystemManager2Utilities.getInstance();
        outputXml.caricaSystemManagerDaTemplate(TemplateSystemManager); // CARICA IL TEMPLATE
        versioneMC = 2;
        dbMajorCompatibile = 2;
    }

    @Override
    public boolean createSystemManagerXML(int idCentraleByMe, String systemManagerXml, JProgressBar progressBar, FrmModulo parent) throws SystemManagerException//------------------------------
    // CREATE SYSTEM MANAGER   	CREA  SYSTEM MANAGER
    {
        this.progressBar = progressBar;
        frmModulo = parent;
        // Must run before the first query below, because tblCentrale and the other tables are used
        // directly.
        openDBTables();

        // 1)ACQUISISCI CENTRALE DALL'IDCENTRALEBYME
        ByMeCentraleRecord centrale = null;

        try {
            // A query failure and a missing record both end in the same translated message
            // carrying the requested id.
            centrale = tblCentrale.dbSelectById(idCentraleByMe);
        } catch (Exception e) {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorMsg_ImpossibleGetHeadDeviceData", new String[]{Integer.toString(idCentraleByMe)});
            throw new SystemManagerException(msgError);
        }
        if (centrale == null) {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorMsg_ImpossibleGetHeadDeviceData", new String[]{Integer.toString(idCentraleByMe)});
            throw new SystemManagerException(msgError);
        }

        // 2)ACQUISISCI LISTA DI CENTRALI DELL'IMPIANTO SELEZIONATO
        List<ByMeCentraleRecord> listCentrali = null;
        try {
            // Every head unit sharing the selected unit's plant id is processed, not only the
            // requested one.
            listCentrali = tblCentrale.dbSelectByImpianto(centrale.getIdImpianto());
        } catch (Exception e) {
            throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
        }
        // 3) AGGIUNGE TUTTI I SOTTOSISTEMI FISICI (CENTRALE) in un for
        try {
            if (listCentrali != null) {
                boolean firstCentrale = true;
                for (ByMeCentraleRecord iterRecordCentrale : listCentrali) {
                    // Only the first record's database version is checked; a major version below
                    // dbMajorCompatibile (2) aborts the whole run before any sub-system is added.
                    if (firstCentrale) {
                        //------------------controllo versione database------------------
                        VersionManager versioneDatabase = new VersionManager(String.valueOf(iterRecordCentrale.getDatabase()));
                        if (versioneDatabase.getMajor() < dbMajorCompatibile) {
                            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorWrongDatabaseVersionForSelectedMCVersion", new String[]{iterRecordCentrale.getDatabase().toString(),
                                        RESOURCE_BUNDLE.getString("MC_RadioBtnSelectMCVersion_2")
                                    });
                            throw new SystemManagerException(msgError);
                        }
                        firstCentrale = false;
                    }
                    //-------------------------------------------------------------------
                    this.progressBar.setName(iterRecordCentrale.getDescCentrale());
                    // False is returned only if addSubSystem returns false; in that case nothing
                    // is arranged or written to disk.
                    if (!addSubSystem(iterRecordCentrale)) {
                        return false;
                    }
                }
            }
        } catch (SystemManagerException sme) {
            throw sme;
        } catch (Exception e) {
            throw new SystemManagerException(e.getMessage());
        }
        // 4) RIORDINA IL MAIN_SUB_SYSTEM
        try {
            // Runs once, after every head unit has been added. Only the SAI step sits in the try;
            // the file is written only if both arrangement calls return normally.
            outputXml.arrangeSAIMainSubSystem();
        } catch (SystemManagerException sme) {
            throw sme;
        }
        outputXml.arrangeMCPCMainSubSystem();
        // 5) SALVA L'XML DEL SYSTEMMANAGER DALL'OGGETTO DOCUMENTO
        ManageXml.documentToFile(outputXml.getDocumento(), systemManagerXml);
        return true;
    }

    /**
     * Adds one head unit as a sub-system. The Setup record is mandatory: a query failure or a null
     * record throws. The order matters. Groups and devices come first. Partializations are added
     * only for qualifying database versions. The media-center device follows. The load-control
     * device is then looked up and 2-wire information added. Next come the video-interphone group
     * index and the arrangement passes. Technical alarms and scenes are added last. Problems
     * inside most helpers are only logged, so a sub-system can be written with parts missing.
     */
    private boolean addSubSystem(ByMeCentraleRecord recordByMeCentrale) throws SystemManagerException {
        int idCentraleByMe = recordByMeCentrale.getIdCentraleByMe();
        DeviceTypes deviceTypes = DeviceTypes.getInstance(versioneMC);
        // 1)recordSetup
        SetupRecord recordSetup = null;
        try {
            recordSetup = tblSet.dbSelectById(idCentraleByMe);
        } catch (Exception e) {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorMsg_ImpossibleGetHeadDeviceData", new String[]{Integer.toString(idCentraleByMe)});
            throw new SystemManagerException(msgError);
        }
        if (recordSetup == null) {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorTableEmptyAfterQuery", new String[]{"Setup"});
            throw new SystemManagerException(msgError);
        }

        // 2)AGGIUNGE SUB_SYSTEM CARICANDO LA TEMPLATE
        int IDSubSystem = outputXml.caricaSubSystemDaTemplate(TemplateSubSystem);

        // 3) AGGIUNGE AL SUBSYSTEM DEVICE CENTRALE LEGGENDOLO DA 2 DB(valori dal DB Setup + tipo dal record CDEV)
        CDEV deviceCentrale = deviceTypes.getCDEVAbstractClass(DeviceTypes.DEV_Code_CentraleByMe);
        int IDSysDeviceCentrale = 0;
        // The head device combines the physical address and group address offset from Setup with
        // the version code, database and description from the head unit record, and the type from
        // the CDEV catalogue.
        IDSysDeviceCentrale = outputXml.addSubSystemHeadDevice(versioneMC, IDSubSystem, recordSetup.getPhysicalAddress(), deviceCentrale, recordByMeCentrale.getCodiceVersione(),
                String.valueOf(recordByMeCentrale.getDatabase()), recordByMeCentrale.getDescCentrale(), recordSetup.getGroupAddressOffset());

        // 5)aggiunta al SUB_SYSTEM dei GROUP_TYPE per poter inserire gli altri GROUP_ADDRESS
        // (accorpamento delle tabelle group, deviceDescription, channelDescription + funzione per individuare i dptypes in base alla generazione)
        // NB: per ogni indice del gruppo + 1 per cui ho un altro GROUP_ADDRESS creo il riferimento al group_types 
        int groupAddressOffset = recordSetup.getGroupAddressOffset();
        // Runs before the load-control lookup in step 6 and before the arrangement passes in step
        // 8.
        addGruppiEDispositivi(IDSubSystem, idCentraleByMe, deviceTypes, groupAddressOffset);


        // 5b) se la versione del database è pari a quella richiesta aggiungo anche le parzializzazioni al sistema
        boolean isPartializationSAIVersion = outputXml.isPartializationSAIVersion(String.valueOf(recordByMeCentrale.getDatabase()));
        if (isPartializationSAIVersion) {
            addParzializzazioniSAI(IDSubSystem, idCentraleByMe);
        }

        addMediaCenterRecord(IDSubSystem, idCentraleByMe);

        // 6)RECUPERA IL SYSDEVICE DEL CONTROLLO CARICHI
        SysDevice SysDeviceControlloCarichi = outputXml.getSysDevice(IDSubSystem, DeviceTypes.DEV_Code_ControlloCarichi);
        // Stays 0 when the sub-system has no load-control device; this 0 is passed to
        // arrangeGroupIndexTypes.
        int IDSysDeviceControlloCarichi = 0;
        if (SysDeviceControlloCarichi != null) {
            IDSysDeviceControlloCarichi = SysDeviceControlloCarichi.getID();
        }

        // 6b)se esiste un sistema 2fili inserisco anche i gruppi
        boolean is2filiSystem = is2filiSystem(idCentraleByMe);
        //7) aggiunta GroupIndexType per sistemi 2 fili
        int curIDGroupIndexType = 1;

        if (is2filiSystem) {
            add2FiliSystemInformations(IDSubSystem, idCentraleByMe, deviceCentrale);
            curIDGroupIndexType = 2;
        }

        // 8a)aggiunge GroupsIndex Videocitofonia leggendo i FB del device centrale
        if (recordSetup.getGroupAddressVideocitofono().intValue() != 0) {
            Set functionalblocks = deviceCentrale.getFunctionalBlocks();
            FB videoInterphoneFunctionalBlock = null;
            int FBvideoInterphoneIndex = 0;
            int FB2Filindex = 0;
            // The scan does not stop at a match, so if several blocks of a kind exist the last one
            // found wins. If none is found, the index stays 0 and the block reference stays null.
            Iterator iterFunctionalBlock = functionalblocks.iterator();
            while (iterFunctionalBlock.hasNext()) {
                FB currentFunctionalBlock = (FB) iterFunctionalBlock.next();
                if (currentFunctionalBlock instanceof FBVideoInterphone_2_0) {
                    videoInterphoneFunctionalBlock = currentFunctionalBlock;
                    FBvideoInterphoneIndex = currentFunctionalBlock.getIndex();
                }
                if (currentFunctionalBlock instanceof FBSystem2Fili) {
                    FB2Filindex = currentFunctionalBlock.getIndex();
                }
            }
            // In a 2-wire system the 2-wire block's index is passed instead of the
            // video-interphone block's index.
            outputXml.addGroupIndexVideoInterphone(curIDGroupIndexType, RESOURCE_BUNDLE.getString("MC_GroupIndexTextVideocitofono"),
                    IDSubSystem, recordSetup.getGroupAddressVideocitofono(),
                    IDSysDeviceCentrale, videoInterphoneFunctionalBlock, (is2filiSystem) ? FB2Filindex : FBvideoInterphoneIndex, HostLang.getLingua());
        }

        // 8b)Riordina la sezione Group Index
        outputXml.arrangeGroupIndexTypes(IDSubSystem, IDSysDeviceCentrale, IDSysDeviceControlloCarichi);

        // 8c)Riordina indirizzi di gruppo dei GroupIndexType dimmer
        outputXml.arrangeAddressOfGroupIndexTypeDimmer(IDSubSystem);

        // 9) AGGIUNTA DI ALLARMI TECNICI (SAI_INTERFACCIA_CONTATTI12V, SAI_INTERFACCIA_CONTATTI2IN E SAI_INTERFACCIA_CONTATTI)
        addTecnicalAllarms(IDSubSystem, idCentraleByMe, deviceTypes);


        // 10)AGGIUNTA SCENARI
        // 1)recuperare tutti i scedes nella relativa tabella con controllo di esistenza
        addScenari(IDSubSystem, idCentraleByMe);
        return true;
    }

    /**
     * Returns true when at least one external command exists in the video-interphone domain for
     * this head unit. Unlike add2FiliSystemInformations, a query failure here throws a translated
     * message.
     */
    private boolean is2filiSystem(int idCentraleByMe) throws SystemManagerException {
        boolean is2fliSystem = false;
        List<ExternalCommandRecord> listExternalCommand = null;
        try {
            listExternalCommand = tblExternalCommand.dbSelectByDomain(idCentraleByMe, ApplicationDomain.VIDEOCITOFONIA.getOrdinal());
        } catch (Exception e) {
            throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorProblemsQueryDatabase"));
        }
        if (!Utility.isEmpty(listExternalCommand)) {
            is2fliSystem = true;
        }
        return is2fliSystem;
    }

    /**
     * Adds one scene per scene description that also has a scene-group record. Query and insertion
     * failures are only logged, so a bad scene is left out and the loop goes on. Example: 4 scenes
     * give a step of 25, and the bar is set to 0, 25, 50 and 75 before each scene. An empty list
     * uses a divisor of 1 so there is no division by zero. A skipped scene does not advance the
     * value.
     */
    private void addScenari(int IDSubSystem, int idCentraleByMe) {
        List<SceneDescriptionRecord> listScenari = null;
        try {
            listScenari = tblSceneDesc.dbSelectByCentrale(idCentraleByMe);
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
        }
        if (listScenari != null) {
            stepProgressBar = (100.0 / ((listScenari.size() > 0) ? listScenari.size() : 1));
            valueProgressBar = 0;
            for (SceneDescriptionRecord scenario : listScenari) {
                progressBar.setValue((int) valueProgressBar);
                SceneGroupRecord gruppiScenario = null;
                try {
                    gruppiScenario = tblSceneGr.dbSelectSceneGroup(idCentraleByMe, scenario.getSceneIndex());
                } catch (Exception e) {
                    Messaggi.println(e.getMessage());
                }
                if (gruppiScenario == null) {
                    continue;
                }
                try {
                    // The group data array of the scene-group record is passed along with the
                    // scene's index, group address, icons and name.
                    outputXml.addScene(IDSubSystem, scenario.getSceneIndex(), scenario.getSceneGroupAddress(), scenario.getSceneIconArray(),
                            scenario.getSceneName(), gruppiScenario.getDataArray());
                } catch (Exception e) {
                    Messaggi.println("Errore nell'inserimento dello scenario di Index:" + scenario.getSceneIndex() + " ");
                    Messaggi.println(e.getLocalizedMessage());
                }
                valueProgressBar += stepProgressBar;
            }
        }
    }

    /**
     * Looks for the single device whose type equals the USB interface code. The byte code is
     * turned into a hex string and parsed back as a base-16 int so it can be compared with the
     * integer device-type column. If the query fails or finds nothing, no media-center device is
     * added.
     */
    private void addMediaCenterRecord(int IDSubSystem, int idCentraleByMe) {
        DeviceDescriptionRecord mediaCenter = null;
        try {
            mediaCenter = tblDevice.dbSelectByDeviceType(idCentraleByMe, Integer.parseInt(Hexadecimal.byteToHex(DeviceTypes.DEV_Code_InterfacciaUSB), 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaCenter != null) {
            outputXml.addMCSysDevice(versioneMC, IDSubSystem, mediaCenter.getPhysicalAddress(), mediaCenter.getDeviceType());
        }
    }

    /**
     * Walks every group of the head unit and, for lights/shutters, climate and load-control
     * groups, adds each channel's physical device and one group index entry per data point. Other
     * applications only advance the progress value. Groups whose application is not in the
     * sub-system are skipped without advancing it. Query failures are logged and the affected
     * group or channel is skipped.
     */
    private void addGruppiEDispositivi(int IDSubSystem, int idCentraleByMe, DeviceTypes deviceTypes, int groupAddressOffset) {
        List<GroupDescriptionRecord> listGruppi = null;
        try {
            listGruppi = tblGroup.dbSelectByCentrale(idCentraleByMe);
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
        }
        if (Utility.isEmpty(listGruppi)) {
            return;
        }

        stepProgressBar = (100.0 / listGruppi.size());
        for (GroupDescriptionRecord gruppo : listGruppi) {
            try {
                // Group names are prepared in the module's language before getDescription is read
                // below.
                gruppo.prepareGroupName(frmModulo.getLang());
            } catch (Exception e) {
                Messaggi.println(e.getMessage());
            }
            progressBar.setValue((int) valueProgressBar);
            Application applicazione = outputXml.getApplication(IDSubSystem, gruppo.getApplication());
            if (applicazione == null) {
                continue;
            }
            // Each group owns a block of 8 addresses after the first 64 of the offset. Example:
            // offset 0 and group index 1 give 64; group index 3 gives 64 + 16 = 80; offset 256
            // with index 1 gives 320. Each data point then adds its own offset to this base.
            int baseGroupAddress = (groupAddressOffset + (64 + 8 * (gruppo.getGroupIndex() - 1)));

            //AGGIUNTA DEI DISPOSITIVI FISICI E DEI GROUP_ADDRESS ASSOCIATI AI GI
            //SI CONSIDERANO LE APPLICAZIONI CON INDICE 1, 2 E 3
            if (applicazione.getIndex() == Application.APP_LUCIETAPPARELLE
                    || applicazione.getIndex() == Application.APP_CLIMA
                    || applicazione.getIndex() == Application.APP_CONTROLLOCARICHI) {
                List<ChannelDescriptionRecord> listChannel = null;
                try {
                    listChannel = tblChannel.dbSelectByGroup(idCentraleByMe, gruppo.getGroupIndex());
                } catch (Exception e) {
                    Messaggi.println(e.getMessage());
                }
                if (listChannel != null) {
                    for (ChannelDescriptionRecord canale : listChannel) {
                        DeviceDescriptionRecord dispositivo = null;
                        try {
                            dispositivo = tblDevice.dbSelectDevice(idCentraleByMe, canale.getPhysicalAddress());
                        } catch (Exception e) {
                            Messaggi.println(e.getMessage());
                        }
                        if (dispositivo == null) {
                            continue;
                        }
                        //Ottengo l'oggetto di tipo CDEV corrispondente al dispositivo
                        String tipoDispositivo = "000" + Integer.toHexString(dispositivo.getDeviceType());
                        CDEV device = deviceTypes.getCDEVAbstractClass(Hexadecimal.convertStringToHex(tipoDispositivo.substring(tipoDispositivo.length() - 4)));
                        if (device == null) {
                            continue;
                        }
                        //Ottengo il riferimento al FB di input a quel channel
                        byte funcionalBlockIndex = Byte.parseByte(Integer.toString(canale.getFunctionalBlockIndex() - 1));
                        FB fbAbstractInstance = device.getFunctionalBlockDaIndex(funcionalBlockIndex);
                        if (fbAbstractInstance != null) {
                            //Il dispositivo con i DPT corrispondenti viene gestito all'interno del System Manager
                            //se il FB corrisponde all'applicazione del GI (attuatore, sensore di corrente, termostato)
                            if ((applicazione.getIndex() == Application.APP_LUCIETAPPARELLE && fbAbstractInstance.isAttuatore())
                                    || (applicazione.getIndex() == Application.APP_CONTROLLOCARICHI && fbAbstractInstance.getNome().startsWith("FBConvimarSensoreCorrente"))
                                    || (applicazione.getIndex() == Application.APP_CLIMA && fbAbstractInstance.getNome().startsWith("FBConvimarTermostato"))) {
                                //Aggiungiamo il device al SysDevice
                                int IDSysDevice = outputXml.addSysDevice(versioneMC, IDSubSystem, dispositivo.getPhysicalAddress(),
                                        dispositivo.getDeviceType());
                                //Ottengo tutti i DPT corrispondenti al FB
                                Set DPTSet = fbAbstractInstance.getdataPoints();
                                Iterator iterDPTs = DPTSet.iterator();
                                while (iterDPTs.hasNext()) {
                                    DPT dataPoint = (DPT) iterDPTs.next();
                                    // Device-scene data points and those with KNX code "5.901" get
                                    // no group index entry.
                                    if (!dataPoint.isDeviceScene()
                                            && !dataPoint.getCodKNX().equalsIgnoreCase("5.901")) {
                                        int groupAddress = baseGroupAddress + dataPoint.getOffset();

                                        //Aggiungo i GroupObject e i DataPoint relativi al GroupIndexType corrente
                                        outputXml.addGroupIndex(gruppo.getGroupIndex(), gruppo.getDescription(),
                                                canale.getFunctionalBlockIndex(), IDSysDevice, dataPoint.getCodKNX(),
                                                dataPoint.getInstanceCode(), applicazione, groupAddress, HostLang.getLingua());
                                    }
                                }

                            } else if (fbAbstractInstance.getNome().startsWith("FBConvimarInterfacciaContatti")) {

                                //Aggiungiamo il device al SysDevice
                                int IDSysDevice = outputXml.addSysDevice(versioneMC, IDSubSystem,
                                        dispositivo.getPhysicalAddress(), dispositivo.getDeviceType());
                                //Ottengo tutti i DPT corrispondenti al FB
                                Set DPTSet = fbAbstractInstance.getdataPoints();
                                Iterator iter = DPTSet.iterator();
                                while (iter.hasNext()) {
                                    DPT dataPoint = (DPT) iter.next();
                                    if (dataPoint.isDeviceScene()) {
                                        continue;
                                    }
                                    //Calcolo l'indirizzo di gruppo (base del gruppo + offset del dpt)
                                    int groupAddress = baseGroupAddress + dataPoint.getOffset();
                                    //Aggiungo i GroupObject e i DataPoint relativi al GroupIndexType corrente
                                    //se applicazione attuatore e dpt dello switch
                                    //oppure se l'applicazione clima
                                    if (((applicazione.getIndex() == Application.APP_LUCIETAPPARELLE)
                                            && (dataPoint.getDataPointType().equalsIgnoreCase("DPTSwitch")))
                                            || ((applicazione.getIndex() == Application.APP_CLIMA)
                                            && ((dataPoint.getDataPointType().equalsIgnoreCase("DPTClimaForcedOff"))))) {
                                        outputXml.addGroupIndex(gruppo.getGroupIndex(), gruppo.getDescription(),
                                                canale.getFunctionalBlockIndex(), IDSysDevice,
                                                dataPoint.getCodKNX(), dataPoint.getInstanceCode(),
                                                outputXml.getApplication(IDSubSystem, Application.APP_INTERFACCIACONTATTI), groupAddress, HostLang.getLingua());
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // Advances the bar once per processed group; the bar was set before this group's work,
            // so it shows the value reached by the previous group.
            valueProgressBar += stepProgressBar;
        }
    }

    /**
     * Adds one partialization per record to the SAI application. When at least one record exists,
     * that application's version is set to 2.0.0 first. A query failure is logged and treated as
     * no partializations.
     */
    private void addParzializzazioniSAI(int IDSubSystem, int idCentraleByMe) throws SystemManagerException {
        List<ParzializzazioneRecord> listParzializzazioni = null;
        try {
            listParzializzazioni = tblParzializzazione.dbSelectByIdCentraleByMeSortParzializzazione(idCentraleByMe);
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
        }
        if (Utility.isEmpty(listParzializzazioni)) {
            return;
        }
        Application applicazione = outputXml.getApplication(IDSubSystem, Application.APP_SAI);
        applicazione.setVersion(new Version("2.0.0"));
        for (ParzializzazioneRecord parzializzazione : listParzializzazioni) {
            String nomeParzializzazioneStr = "";
            try {
                // When the string form of the name cannot be produced, the raw name value is used
                // instead.
                nomeParzializzazioneStr = parzializzazione.getParzNameStr();
            } catch (Exception e) {
                nomeParzializzazioneStr = parzializzazione.getParzName();
            }
            outputXml.addParzializzazioneSAI(parzializzazione.getIdParzializzazione(), nomeParzializzazioneStr, applicazione, HostLang.getLingua());
        }
    }

    /**
     * Adds a SAI zone for each group whose application is SAI and that has at least one channel. A
     * failed channel query is ignored silently, which leaves the list null and skips the group.
     */
    @SuppressWarnings("unused")
    //non lo usa più nessuno
    private void addZoneSAI(int IDSubSystem, int idCentraleByMe) {
        List<GroupDescriptionRecord> listGruppi = null;
        try {
            listGruppi = tblGroup.dbSelectByCentrale(idCentraleByMe);
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
        }
        if (Utility.isEmpty(listGruppi)) {
            return;
        }
        for (GroupDescriptionRecord gruppo : listGruppi) {
            try {
                gruppo.prepareGroupName(frmModulo.getLang());
            } catch (Exception e) {
                Messaggi.println(e.getMessage());
            }
            Application applicazione = outputXml.getApplication(IDSubSystem, gruppo.getApplication());
            if (applicazione == null || applicazione.getIndex() != Application.APP_SAI) {
                continue;
            }
            List<ChannelDescriptionRecord> listChannel = null;
            try {
                listChannel = tblChannel.dbSelectByGroup(idCentraleByMe, gruppo.getGroupIndex());
            } catch (Exception e) {
            }
            ChannelDescriptionRecord canale = (!Utility.isEmpty(listChannel)) ? listChannel.get(0) : null;
            if (applicazione.getIndex() == Application.APP_SAI && canale != null) {
                outputXml.addZonaSAI(gruppo.getGroupIndex(), gruppo.getDescription(), applicazione, HostLang.getLingua());
            }
        }
    }

    /**
     * Scans every device of the head unit and adds as a technical alarm those contact interfaces
     * whose input mode, taken from channel property byte 2 of the record with start index 5,
     * equals 1. The 12 V interface has one input read from bits 0-2. The 2-input interface and
     * contact interfaces with version 128 or more have two inputs. A failed device query returns
     * silently, and an unreadable settings byte counts as 0, meaning no alarm.
     */
    private void addTecnicalAllarms(int IDSubSystem, int idCentraleByMe, DeviceTypes deviceTypes) {
        List<DeviceDescriptionRecord> listDevice = null;
        try {
            listDevice = tblDevice.dbSelectByCentrale(idCentraleByMe);
        } catch (Exception e) {
        }
        if (Utility.isEmpty(listDevice)) {
            return;
        }
        for (DeviceDescriptionRecord dispositivo : listDevice) {
            String tipoDispositivo = "000" + Integer.toHexString(dispositivo.getDeviceType());
            CDEV device = deviceTypes.getCDEVAbstractClass(Hexadecimal.convertStringToHex(tipoDispositivo.substring(tipoDispositivo.length() - 4)));
            if (device == null) {
                continue;
            }
            if (Arrays.equals(device.getTipoDispositivo(), DeviceTypes.DEV_Code_SAIInterfacciaContatti12V)) {
                //recuperare ingresso e vedere se è impostato l'allarme tecnico
                List<ChannelPropertyRecord> listChannelProperty = null;
                try {
                    listChannelProperty = tblChannelProperty.dbSelectByPhysicalAddress(idCentraleByMe, dispositivo.getPhysicalAddress());
                } catch (Exception e) {
                    Messaggi.println(e.getMessage());
                }
                if (Utility.isEmpty(listChannelProperty)) {
                    continue;
                }
                for (ChannelPropertyRecord recordChannel : listChannelProperty) {
                    if (recordChannel.getStartIndex() == 5) {
                        byte impostazioniContattiByte = 0;
                        try {
                            impostazioniContattiByte = recordChannel.getDataArray(2);
                        } catch (Exception e) {
                            impostazioniContattiByte = 0;
                        }
                        byte ingresso1 = 0;
                        // Keeps bits 0-2. Example: settings byte 0x09 (binary 001 001) gives input
                        // 1 = 1.
                        ingresso1 = (byte) (impostazioniContattiByte & 0x07);
                        if (ingresso1 == (byte) 1) {
                            //il dispositivo va aggiunto come allarme tecnico
                            outputXml.addSysDevice(versioneMC, IDSubSystem, dispositivo.getPhysicalAddress(), dispositivo.getDeviceType());
                        }
                    }
                }
            } else if (!(Arrays.equals(device.getTipoDispositivo(), DeviceTypes.DEV_Code_SAIInterfacciaContatti) && dispositivo.getVersion() < 128)
                    && ((Arrays.equals(device.getTipoDispositivo(), DeviceTypes.DEV_Code_SAIInterfacciaContatti2In)
                    || (Arrays.equals(device.getTipoDispositivo(), DeviceTypes.DEV_Code_SAIInterfacciaContatti) && (dispositivo.getVersion() >= 128))))) {
                //recuperare ingresso e vedere se è impostato l'allarme tecnico
                List<ChannelPropertyRecord> listChannelProperty = null;
                try {
                    listChannelProperty = tblChannelProperty.dbSelectByPhysicalAddress(idCentraleByMe, dispositivo.getPhysicalAddress());
                } catch (Exception e) {
                    Messaggi.println(e.getMessage());
                }
                if (Utility.isEmpty(listChannelProperty)) {
                    continue;
                }
                // Every device in this branch is registered with the 2-input interface type,
                // including contact interfaces with version 128 or more, so all of them carry the
                // same In1/In2 parameters.
                CDEV realDevice = deviceTypes.getCDEVAbstractClass(DeviceTypes.DEV_Code_SAIInterfacciaContatti2In);
                for (ChannelPropertyRecord recordChannel : listChannelProperty) {
                    if (recordChannel.getStartIndex() == 5) {
                        byte impostazioniContattiByte = 0;
                        try {
                            impostazioniContattiByte = recordChannel.getDataArray(2);
                        } catch (Exception e) {
                            impostazioniContattiByte = 0;
                        }
                        byte ingresso1 = 0;
                        byte ingresso2 = 0;
                        ingresso1 = (byte) (impostazioniContattiByte & 0x07);
                        // The byte is widened to int before the shift, and the 0x07 mask keeps
                        // only bits 3-5. Example: 0x08 gives input 1 = 0 and input 2 = 1, so the
                        // device is added with In1 "0" and In2 "1".
                        ingresso2 = (byte) ((impostazioniContattiByte >>> 3) & 0x07);
                        if (ingresso1 == (byte) 1 || ingresso2 == (byte) 1) {
                            //il dispositivo va aggiunto come allarme tecnico
                            int IdSysDevice = outputXml.addSysDevice(versioneMC, IDSubSystem, dispositivo.getPhysicalAddress(), realDevice.getTipoDispositivo());
                            SysDevice curSysDevice = outputXml.getSysDeviceByID(IDSubSystem, IdSysDevice);
                            //aggiungo i due parametri
                            Parameter parametroIngresso1 = new Parameter(1, "In1", ((ingresso1 == (byte) 1) ? "1" : "0"), "System.Int32");
                            Parameter parametroIngresso2 = new Parameter(1, "In2", ((ingresso2 == (byte) 1) ? "1" : "0"), "System.Int32");
                            // The text parameters take their labels from the module language's
                            // translations, while the value parameters are "1" or "0".
                            Parameter parametroIngresso1Text = new Parameter(1, "In1Text", frmModulo.getLang().getTranslation("LabIngresso1"), "System.String");
                            Parameter parametroIngresso2Text = new Parameter(1, "In2Text", frmModulo.getLang().getTranslation("LabIngresso2"), "System.String");
                            curSysDevice.addParameter(parametroIngresso1);
                            curSysDevice.addParameter(parametroIngresso2);
                            curSysDevice.addParameter(parametroIngresso1Text);
                            curSysDevice.addParameter(parametroIngresso2Text);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the four tables only this subclass queries; they must exist before addSubSystem
     * runs, because its helpers use them without checks.
     */
    @Override
    protected void openDBTables_extend() throws Exception {
        tblChannelProperty = new ChannelPropertyTable();
        tblParzializzazione = new ParzializzazioneTable();
        tblExternalCommand = new ExternalCommandTable();
        tblVideoPanel = new VideoPanelTable();
    }

    /**
     * Nothing is released for the four tables created in openDBTables_extend.
     */
    @Override
    protected void closeDBTables_extend() {
    }

    /**
     * Adds the 2-wire video system to a sub-system in three parts. First it adds a group index
     * under the video-systems application. Then it adds one group object per data point of each
     * external command that the head unit's 2-wire block declares. Finally it adds camera
     * parameters per auxiliary plate, asking the user in a dialog where the database gives no
     * camera. The head unit's sys device must already be in outputXml, because its ID is read back
     * by type.
     */
    private void add2FiliSystemInformations(int IDSubSystem, int idCentraleByMe, CDEV deviceCentrale) throws SystemManagerException {
        List<ExternalCommandRecord> listExternalCommand = null;
        try {
            listExternalCommand = tblExternalCommand.dbSelectByDomain(idCentraleByMe, ApplicationDomain.VIDEOCITOFONIA.getOrdinal());
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
            // The failure is only logged, and the exception thrown carries an empty message.
            throw new SystemManagerException("");
        }
        if (Utility.isEmpty(listExternalCommand)) {
            return;
        }

        Application applicazione_sistemiVideo = outputXml.getApplication(IDSubSystem, Application.APP_SISTEMIVIDEO);
        GroupIndexType groupIndexTypeSistema2Fili = applicazione_sistemiVideo.getGroupIndexTypeByIndex(GroupIndexType.GIT_SISTEMA_2FILI);
        //aggiunge il groupIndex "sistema 2 fili"
        GroupIndex groupIndex2FiliSystem = outputXml.add2FiliSystem(IDSubSystem, "it", frmModulo);

        FBSystem2Fili curFBSystem2Fili = null;
        Set functionalBlocks = deviceCentrale.getFunctionalBlocks();
        Iterator iterfunctionalblocks = functionalBlocks.iterator();
        while (iterfunctionalblocks.hasNext()) {
            FB currentFunctionalBlock = (FB) iterfunctionalblocks.next();
            if (currentFunctionalBlock instanceof FBSystem2Fili) {
                curFBSystem2Fili = (FBSystem2Fili) currentFunctionalBlock;
                break;
            }
        }
        // A head device without a 2-wire block aborts with the generic query-problem message.
        if (curFBSystem2Fili == null) {
            throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorProblemsQueryDatabase"));
        }
        int IDSysDeviceCentrale = outputXml.getSysDevice(IDSubSystem, deviceCentrale.getTipoDispositivo()).getID();

        Set externalCommandsFB = curFBSystem2Fili.LISTA_EXTERNAL_COMMAND.keySet();
        Iterator iterExternalCommandFB = externalCommandsFB.iterator();
        while (iterExternalCommandFB.hasNext()) {
            ExternalCommand curExterenalCommand = (ExternalCommand) iterExternalCommandFB.next();
            listExternalCommand = null;
            try {
                // A failure here aborts the whole run; its message joins the translated text with
                // the exception text.
                listExternalCommand = tblExternalCommand.dbSelectByDomainCommand(idCentraleByMe, ApplicationDomain.VIDEOCITOFONIA.getOrdinal(), curExterenalCommand.getOrdinal());
            } catch (Exception e) {
                throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorProblemsQueryDatabase") + e.getMessage());
            }
            ArrayList curDptList = curFBSystem2Fili.LISTA_EXTERNAL_COMMAND.get(curExterenalCommand);
            if (curDptList != null) {
                // Only the first record for a command is used; with no record, the data points
                // still get group objects, with group address 0.
                ExternalCommandRecord recordExternalCommand = (!Utility.isEmpty(listExternalCommand)) ? listExternalCommand.get(0) : null;
                Iterator iterDpt = curDptList.iterator();
                while (iterDpt.hasNext()) {
                    DPT dataPoint = (DPT) iterDpt.next();
                    outputXml.addGroupObjectInGroupIndex(
                            1, RESOURCE_BUNDLE.getString("MC_GroupIndexTextVideoSystem2Fili"),
                            curFBSystem2Fili.getIndex() + 1, IDSysDeviceCentrale,
                            dataPoint.getCodKNX(), dataPoint.getInstanceCode(), groupIndexTypeSistema2Fili,
                            (recordExternalCommand == null) ? 0 : recordExternalCommand.getGroupAddress(), HostLang.getLingua());
                }
            }
        }
        //aggiunta dei dati del pannello dei comandi video
        List<VideoPanelRecord> listVideoPanel = null;
        try {
            listVideoPanel = tblVideoPanel.dbSelectByCentrale(idCentraleByMe);
        } catch (Exception e) {
            Messaggi.println(e.getMessage());
        }
        if (!Utility.isEmpty(listVideoPanel)) {
            // One flag per plate ID 0-15, set once the user has chosen cameras for that plate, so
            // the dialog is shown at most once per plate.
            boolean[] targheGiaSelezionate = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};
            for (VideoPanelRecord recordVideoPanel : listVideoPanel) {
                if (recordVideoPanel.hasTargaAusiliaria()) {
                    //aggiunta informazioni sulle telecamere
                    int curIDTarga = 255 - recordVideoPanel.getPanelIndex();
                    if (targheGiaSelezionate[curIDTarga]) {
                        continue;
                    }

                    // A camera index stored on the panel is used directly, without asking the
                    // user. This branch does not set the plate's flag, so later records for the
                    // same plate are still processed.
                    if (recordVideoPanel.getTlcIndex() != 0) {
                        outputXml.add2FiliSystemParameter(groupIndex2FiliSystem, curIDTarga, recordVideoPanel.getTlcIndex());
                    } else {
                        boolean[] telecamereSelezionate = qualeTelecamera(curIDTarga);
                        targheGiaSelezionate[curIDTarga] = true;
                        // Slot 0 of the dialog's result is skipped; each selected slot from 1 up
                        // adds one camera parameter with that slot number.
                        for (int i = 1; i < telecamereSelezionate.length; i++) {
                            if (telecamereSelezionate[i]) {
                                outputXml.add2FiliSystemParameter(groupIndex2FiliSystem, 255 - recordVideoPanel.getPanelIndex(), i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the camera-choice dialog for one plate, centred on the module window. Because the
     * dialog is modal, setVisible(true) blocks until the user closes it, so document generation
     * pauses for user input. The dialog's camera selection is then returned.
     */
    private boolean[] qualeTelecamera(int IDTarga) {
        DlgSceltaTelecamere2FiliMC dlg = new DlgSceltaTelecamere2FiliMC(this.frmModulo, IDTarga);

        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);

        return dlg.getTelecamere2FiliMediaCenter();
    }
}
