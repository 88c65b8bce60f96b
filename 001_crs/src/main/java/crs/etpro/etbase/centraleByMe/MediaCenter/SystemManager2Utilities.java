/*
 * Builds an in-memory SystemManager model from XML template files and fills it with sub-systems,
 * devices, group indexes, scenes and parameters, then writes it out as a DOM Document through
 * getDocumento. A single shared instance from getInstance holds the systemManager field, so every
 * caller reads and changes the same model. caricaSystemManagerDaTemplate must run before the other
 * methods. Only the addSysDevice overloads, addMCSysDevice and the two getSysDevice lookups check
 * for a missing model, returning 0 or null. All other methods dereference systemManager, or a
 * parameter, directly.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.LanguageManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Libreria;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ManageXml;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVCentraleByMe_1_13;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Application;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Applications;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndex;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndexType;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndexTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupIndexes;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupObject;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupObjects;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.MLStaticText;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Parameter;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Parameters;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Scene;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.SceneGroupIndex;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.SubSystem;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.SysDevice;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.SystemManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Systemm;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Version;
import crs.etpro.etbase.sistemi.FrmModulo;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.util.NbBundle;
import org.w3c.dom.Document;

public class SystemManager2Utilities
{
    /**
     * The model every method works on; null until caricaSystemManagerDaTemplate runs, and replaced
     * as a whole by each later call of it.
     */
    private SystemManager systemManager = null;
    /**
     * Supplies the localized description and error texts used by add2FiliSystem.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle");
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static SystemManager2Utilities ref = null;

    /** Creates a new instance of SystemManager2Utilities */
    private SystemManager2Utilities()
    {
    }
    
    public static SystemManager2Utilities getInstance()
    {
        if (ref == null)
        {
            ref = new SystemManager2Utilities();
        }
        return ref;
    }
    
    /**
     * Always throws, so the shared instance cannot be duplicated through clone.
     */
    public Object clone()
    throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }
    
    /**
     * Parses the file and builds the model from the first SystemManager element, discarding any
     * model loaded earlier.
     */
    public void caricaSystemManagerDaTemplate(String nomeFile)
    {
        Document documentoSystemManager = ManageXml.fileToDocument(nomeFile);
        systemManager = new SystemManager(documentoSystemManager.getElementsByTagName("SystemManager").item(0));
    }
    
    /**
     * Adds the first SubSystem element of the template to the loaded model and returns what
     * addSubSystem returns; with no model loaded this throws NullPointerException.
     */
    public int caricaSubSystemDaTemplate(String nomeFile)
    {
        Document documentoSubSystem = ManageXml.fileToDocument(nomeFile);
        SubSystem subSystem = new SubSystem(documentoSubSystem.getElementsByTagName("SubSystem").item(0));
        return systemManager.addSubSystem(subSystem);
    }
    
    /**
     * Registers the central unit as a SysDevice, using a version string built from its firmware
     * and database versions. It then records that device as the head of the sub-system, together
     * with its name and group address offset, and returns the head device id.
     */
    public int addSubSystemHeadDevice(int versioneMC, int IDSubSystem, int physicalAddress, CDEV deviceCentrale, String firmwareVersion, String databaseVersion, String nomeCentrale, int groupAddressOffset)
    {
        int IDHeadSysDevice = 0;
        String versione = CDEVCentraleByMe_1_13.getSysDeviceVersion(firmwareVersion, databaseVersion);
        byte[] headDeviceType = deviceCentrale.getTipoDispositivo();
        try
        {
            // A SystemManagerException is swallowed here, so IDHeadSysDevice stays 0. The
            // sub-system still gets its name and offset, with head id 0, and 0 is returned.
            IDHeadSysDevice = systemManager.addSysDevice(versioneMC, IDSubSystem, Libreria.intTo2HexByte(physicalAddress), headDeviceType, versione);
        }
        catch (SystemManagerException sme)
        {
            // Non faccio nulla.
        }
        // The looked-up sub-system is used without a null check, so an unknown IDSubSystem fails
        // with NullPointerException.
        SubSystem sottoSistema = systemManager.getSubSystem(IDSubSystem);
        sottoSistema.setIDHeadSysDevice(IDHeadSysDevice);
        sottoSistema.setName(nomeCentrale);
        // The offset is converted with the same Libreria.intTo2HexByte helper used for physical
        // and group addresses.
        byte[] groupAddressOffsetByteVet = Libreria.intTo2HexByte(groupAddressOffset);
        sottoSistema.setGroupAddressOffset(groupAddressOffsetByteVet);
        return IDHeadSysDevice;
    }
    
    public Application getApplication(int IDSubSystem, int Index)
    {
        return systemManager.getApplicationByIndex(IDSubSystem, Index);
    }
    
    /**
     * Converts both the physical address and the int device type to two-byte arrays; returns 0
     * without touching anything when no model is loaded.
     */
    public int addSysDevice(int versioneMC, int IDSubSystem, int phAddress, int devType)
    {
        if (systemManager == null)
        {
            return (0);
        }
        else
        {
            return (
                    systemManager.addSysDevice(
                        versioneMC,
                        IDSubSystem,
                        Libreria.intTo2HexByte(phAddress),
                        Libreria.intTo2HexByte(devType)
                        )
                    );
        }
    }
    
    /**
     * Same as the int overload, but the device type bytes are passed through unchanged.
     */
    public int addSysDevice(int versioneMC, int IDSubSystem, int phAddress, byte[] devType)
    {
        if (systemManager == null)
        {
            return (0);
        }
        else
        {
            return (
                    systemManager.addSysDevice(
                        versioneMC,
                        IDSubSystem,
                        Libreria.intTo2HexByte(phAddress),
                        devType
                        )
                    );
        }
    }
    
    /**
     * Adds the SysDevice like addSysDevice and also stores the returned id as the sub-system's
     * IDMCPCSysDevice; returns 0 with no change when no model is loaded.
     */
    public int addMCSysDevice(int versioneMC, int IDSubSystem, int phAddress, int devType)
    {
        int IDMCPCSysDevice = 0;
        if (systemManager == null)
        {
            return IDMCPCSysDevice;
        }
        // Inserisco il SysDevice per il MediaCenter.
        IDMCPCSysDevice =
            systemManager.addSysDevice(
                versioneMC,
                IDSubSystem,
                Libreria.intTo2HexByte(phAddress),
                Libreria.intTo2HexByte(devType)
                );
        // Memorizzo l'indice del SysDevice del Media Center
        SubSystem sottosistema = systemManager.getSubSystem(IDSubSystem);
        sottosistema.setIDMCPCSysDevice(IDMCPCSysDevice);
        return IDMCPCSysDevice;
    }
    
    public SysDevice getSysDevice(int IDSubSystem, byte[] deviceType)
    {
        if (systemManager == null) return (null);
        else return (systemManager.getSysDevice(IDSubSystem, deviceType));
    }
    
    public SysDevice getSysDeviceByID(int IDSubSystem, int idSysDevice)
    {
        if (systemManager == null) return (null);
        else return (systemManager.getSysDeviceByID(IDSubSystem, idSysDevice));
    }
    
    /**
     * Appends a group index, with its group object data, to the group index types of the given
     * application. The language name is resolved to an id through LanguageManager.
     */
    public void addGroupIndex(int groupIndexI, String groupNameStr, int functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, int instanceCode, Application applicazione, int groupAddress, String lingua)
    {
        // Going through a string makes out-of-range values fail instead of wrapping. 70000 throws
        // NumberFormatException here, where a plain (short) cast would give 4464.
        short groupIndexSh = Short.parseShort(Integer.toString(groupIndexI));
        // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
        byte functionalBlockIndexB = (byte) functionalBlockIndexI;
        int IDLanguage = LanguageManager.getIDLanguage(lingua);
        String description = groupNameStr;
        byte groupAddressByteVet[] = Libreria.intTo2HexByte(groupAddress);
        GroupIndexTypes tipiIndiceDiGruppo = applicazione.getTipiIndiciDiGruppo();
        tipiIndiceDiGruppo.addGroupIndex
        (
            groupIndexSh,
            description,
            IDLanguage,
            functionalBlockIndexB,
            IDSysDev,
            dataPointTypeCode,
            instanceCode,
            groupAddressByteVet
        );
    }
    
    /**
     * Works on one given GroupIndexType rather than on an application. If no group index with this
     * number exists, one is created through addGroupIndex; otherwise only a new group object is
     * appended to the existing index.
     */
    public void addGroupObjectInGroupIndex(int groupIndexI, String groupNameStr, int functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, int instanceCode, GroupIndexType groupIndexType, int groupAddress, String lingua)
    {
        short groupIndexSh = Short.parseShort(Integer.toString(groupIndexI));
        byte functionalBlockIndexB = (byte) functionalBlockIndexI;
        int IDLanguage = LanguageManager.getIDLanguage(lingua);
        String description = groupNameStr;
        byte[] groupAddressByteVet = Libreria.intTo2HexByte(groupAddress);
        GroupIndex groupIndexPresent = groupIndexType.getGroupIndex(groupIndexSh);
        if (groupIndexPresent == null)
        {
            // Occorre creare l'indice di gruppo.
            // In tal caso, viene anche creato il GroupObject, quindi è sufficiente lasciare che la funzione crei tutto
            // quanto.
            groupIndexType.addGroupIndex
            (
                groupIndexSh,
                description,
                IDLanguage,
                functionalBlockIndexB,
                IDSysDev,
                dataPointTypeCode,
                instanceCode,
                groupAddressByteVet
            );
        }
        else
        {
            // Il GroupIndex esiste già, quindi aggiungo solo il GroupObject.
            // Il risultato della ricerca del GroupObject non viene usato: il GroupObject viene aggiunto in ogni caso.
            groupIndexPresent.findGroupObject(dataPointTypeCode, instanceCode);
            groupIndexPresent.addGroupObject( dataPointTypeCode, instanceCode, IDSysDev, functionalBlockIndexB, groupAddressByteVet);
        }
    }
    
    /**
     * Adds a bare zone entry with only number, description and language to the application's
     * GIT_ZONE_SAI type. The looked-up type is not null-checked.
     */
    public void addZonaSAI(int groupIndexI, String groupNameStr, Application applicazione, String lingua)
    {
        short groupIndexSh = Short.parseShort(Integer.toString(groupIndexI));
        int IDLanguage = LanguageManager.getIDLanguage(lingua);
        String description = groupNameStr;
        GroupIndexType tipoIndiceDiGruppo = applicazione.getGroupIndexTypeByIndex(GroupIndexType.GIT_ZONE_SAI);
        tipoIndiceDiGruppo.addGroupIndex(groupIndexSh, description, IDLanguage);
    }
    
    /**
     * Same as addZonaSAI, but the entry goes into the GIT_PARZIALIZZAZIONI_SAI type and the number
     * is the partialization id.
     */
    public void addParzializzazioneSAI(int idParzializzazione, String partializationNameStr, Application applicazione, String lingua)
    {
        short idParzializzazioneSh = Short.parseShort(Integer.toString(idParzializzazione));
        int IDLanguage = LanguageManager.getIDLanguage(lingua);
        GroupIndexType tipoIndiceDiGruppo = applicazione.getGroupIndexTypeByIndex(GroupIndexType.GIT_PARZIALIZZAZIONI_SAI);
        tipoIndiceDiGruppo.addGroupIndex(idParzializzazioneSh, partializationNameStr, IDLanguage);
    }
    
    /**
     * Builds one group index with the fixed number GI_INDEX_VIDEOINTERPHONE, holding one group
     * object per data point of the functional block. It adds the index to the group index type
     * with the given ID inside the sub-system's APP_VIDEOINTERPHONE application.
     */
    public void addGroupIndexVideoInterphone(int curIDGroupIndexTypeVideocitofono, String description, int IDSubSystem, int groupAddress, int IDSysDevice, FB functionalBlock, int functionalBlockIndex, String lingua)
    {
        short groupIndexSh = Short.parseShort(Integer.toString(GroupIndex.GI_INDEX_VIDEOINTERPHONE));
        // All-zero two-byte address given to every data point that is not a DPTSwitch.
        byte[] groupAddress0000 = {(byte)0x00,(byte)0x00};
        byte[] groupAddressB = groupAddress0000;
        int IDLanguage = LanguageManager.getIDLanguage(lingua);
        MLStaticText testoMultilingua = new MLStaticText(IDLanguage, description);
        // Creo un GroupObject per ogni DataPoint; solo quelli di tipo Switch ricevono l'indirizzo di gruppo.
        GroupObjects groupObjects = new GroupObjects();
        Set dataPoints = functionalBlock.getdataPoints();
        Iterator iter = dataPoints.iterator();
        while (iter.hasNext())
        {
            DPT dataPoint = (DPT) iter.next();
            if (dataPoint instanceof DPTSwitch)
            {
                groupAddressB = Libreria.intTo2HexByte(groupAddress);
            }
            else
            {
                groupAddressB = groupAddress0000;
            }
            // The stored block index is one more than the argument, so 0 becomes 1. Group objects
            // are added in the iteration order of the data point Set.
            groupObjects.addGroupObject(dataPoint.getCodKNX(), dataPoint.getInstanceCode(), IDSysDevice, (byte)(functionalBlockIndex + 1), groupAddressB);
        }
        // Recupero l'Application Base. E' la 101.
        Application applicazione = systemManager.getApplicationByIndex(IDSubSystem, Application.APP_VIDEOINTERPHONE);
        GroupIndexTypes tipiIndiceDiGruppo = applicazione.getTipiIndiciDiGruppo();
        GroupIndexType GroupIndexTypeVideocitofono = tipiIndiceDiGruppo.getGroupIndexTypeByID(curIDGroupIndexTypeVideocitofono);
        GroupIndexTypeVideocitofono.addGroupIndex(new GroupIndex(1,groupIndexSh,testoMultilingua, groupObjects));
    }
    
    public void arrangeGroupIndexTypes(int IDSubSystem, int IDSysDeviceCentrale, int IDSysDeviceControlloCarichi) throws SystemManagerException
    {
        Applications applicazioni = systemManager.getSystem().getApplications(IDSubSystem);
        applicazioni.arrangeGroupIndexTypes(IDSysDeviceCentrale, IDSysDeviceControlloCarichi);
    }
    
    /**
     * Walks every group index of the type with ID 2 in the APP_LUCIETAPPARELLE application, held
     * as groupIndexTypeDimmer. Each group object whose data point type code equals "5.901",
     * ignoring case, gets its B16 address set to two zero bytes. Other objects and types are left
     * alone.
     */
    public void arrangeAddressOfGroupIndexTypeDimmer(int IDSubSystem)
    {
        byte[] B16AddressAzzerato = {(byte)0x00, (byte)0x00};
        
        Application applicationLuci = getApplication(IDSubSystem, Application.APP_LUCIETAPPARELLE);
        GroupIndexTypes groupIndexTypes = applicationLuci.getTipiIndiciDiGruppo();
        GroupIndexType groupIndexTypeDimmer = groupIndexTypes.getGroupIndexTypeByID(2);
        GroupIndexes dimmerGropIndexes = groupIndexTypeDimmer.getIndiciDiGruppo();
        // A type with no index collection is skipped, but a missing application or type is not
        // checked and throws.
        if(dimmerGropIndexes != null) {
            Iterator curGroupIndexDimmer = dimmerGropIndexes.iterator();
            while(curGroupIndexDimmer.hasNext()) {
                GroupIndex curGroupIndex = (GroupIndex) curGroupIndexDimmer.next();
                GroupObjects groupObjects = curGroupIndex.getGroupObjects();
                Iterator curGroupObjectsIter = groupObjects.iterator();
                while(curGroupObjectsIter.hasNext()) {
                    GroupObject curGroupObject = (GroupObject)curGroupObjectsIter.next();
                    if(curGroupObject.getDataPointTypeCode().equalsIgnoreCase("5.901")) {
                        curGroupObject.setB16Address(B16AddressAzzerato);
                    }
                }
            }
        }
    }
    
    /**
     * Adds a scene and then links group indexes from the flags in data: a non-zero byte at
     * position i links group index i + 1. For example, data {0, 5, 0, 1} links indexes 2 and 4, if
     * findGroupIndex finds them. A scene that ends with no linked index is removed again, so an
     * empty or all-zero data array leaves no scene.
     */
    public void addScene(int IDSubSystem, int sceneIndex, int sceneGroupAddress, byte[] sceneIcon, String sceneName, byte[] data)
    {
        byte[] sceneGroupAddressBv = Libreria.intTo2HexByte(sceneGroupAddress);
        // The scene name is always stored under language id 1, not resolved through
        // LanguageManager as in the other methods.
        int IDLanguage = 1;
        int i;
        Scene scenario =
            systemManager.addScene(
                IDSubSystem,
                sceneIndex,
                sceneGroupAddressBv,
                sceneIcon,
                IDLanguage,
                sceneName
            );
        // Mi scorro i dati, controllo se ci sono eventuali indici di gruppo partecipanti e, se presenti,
        // li aggiungo allo scenario.
        for (i = 0; i < data.length; i++)
        {
            if(data[i] != 0)
            {
                // Flags whose index is not found are ignored without error.
                SceneGroupIndex sceneGroupIndex = systemManager.findGroupIndex(IDSubSystem, (short)(i + 1));
                if(sceneGroupIndex != null)
                {
                    scenario.addSceneGroupIndex(sceneGroupIndex);
                }
            }
        }
        // Ora che ho aggiunto tutti gli indici, controllo se ci sono indici per lo scenario,
        // in tal caso lo lascio, altrimenti lo rimuovo.
        if(scenario.getIndiciDiScenario().isEmpty())
        {
            systemManager.removeScene(IDSubSystem, scenario);
        }
    }
    
    /**
     * Creates a new DOM document on each call and has the model write itself into it.
     */
    public Document getDocumento()
    {
        Document documentoSysMng = ManageXml.newDocument();
        systemManager.toXml(documentoSysMng);
        return documentoSysMng;
    }
    
    /**
     * Delegates to the system object; its SystemManagerException reaches the caller.
     */
    public void arrangeSAIMainSubSystem() throws SystemManagerException
    {
        Systemm sistema = systemManager.getSystem();
        sistema.arrangeSAIMainSubSystemInfo();
    }
    
    public void arrangeMCPCMainSubSystem()
    {
        Systemm sistema = systemManager.getSystem();
        sistema.arrangeMCPCMainSubSystem();
    }
    
    // Ritorna true se la versione del database supporta le parzializzazioni, altrimenti false.
    public boolean isPartializationSAIVersion(String versioneDatabase)
    {
        // Returns false when the major version is below 2 and also when Version rejects the
        // string. For example, major 1 gives false and major 2 or higher gives true.
        try
        {
            Version versione = new Version(versioneDatabase);
            if (versione.getMajor() < 2)
            {
                return false;
            }
        }
        catch (SystemManagerException sme)
        {
            return false;
        }
        return true;
    }
    
    /**
     * Adds a "TargaAndCamera" parameter whose value joins the two indexes with a comma, so panel 3
     * and camera 7 give "3,7". Its number is count() + 1.
     */
    public void add2FiliSystemParameter(GroupIndex groupIndex, int panelIndex, int tlcIndex)
    {
        Parameters parametri = groupIndex.getParameters();
        String valueStr = panelIndex + "," + tlcIndex;
        Parameter parametro = new Parameter(parametri.count() + 1, "TargaAndCamera", valueStr, "System.String");
        Iterator iterParametri = parametri.iterator();
        // If any existing parameter, whatever its name, already has the same value ignoring case,
        // nothing is added and the parameter built above is discarded.
        while (iterParametri.hasNext())
        {
            Parameter curParametro = (Parameter) iterParametri.next();
            if (curParametro.getValue().equalsIgnoreCase(valueStr))
            {
                return;
            }
        }
        parametri.addParameter(parametro);
    }
    
    /**
     * Adds a group index numbered 1, with the localized two-wire video description, to the
     * GIT_SISTEMA_2FILI type of the sub-system's APP_SISTEMIVIDEO application. The new index is
     * returned; that is the kind of object add2FiliSystemParameter takes.
     */
    public GroupIndex add2FiliSystem(int IDSubSystem, String IDLanguageStr, FrmModulo frmModulo)
    throws SystemManagerException
    {
        // Preparo i dati per il GroupIndex.
        short index = 1;
        String description = RESOURCE_BUNDLE.getString("MC_GroupIndexTextVideoSystem2Fili");
        int IDLanguage = LanguageManager.getIDLanguage(IDLanguageStr);
        SubSystem sottosistema = systemManager.getSubSystem(IDSubSystem);
        // A missing sub-system, application or group index type each raises
        // SystemManagerException, with a localized message naming the missing id.
        if (sottosistema == null)
        {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorSearcingSubSystem", new String[]{Integer.toString(IDSubSystem)});
            throw new SystemManagerException(msgError);
        }
        Application applicazioneSistema2Fili = sottosistema.getApplicationByIndex(Application.APP_SISTEMIVIDEO);
        if (applicazioneSistema2Fili == null)
        {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorSearcingApplication", new String[]{Integer.toString(Application.APP_SISTEMIVIDEO)});
            throw new SystemManagerException(msgError);
        }
        GroupIndexType groupIndexType = applicazioneSistema2Fili.getGroupIndexTypeByIndex(GroupIndexType.GIT_SISTEMA_2FILI);
        if (groupIndexType == null)
        {
            String msgError = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MC_ErrorSearcingGroupIndexType", new String[]{Integer.toString(GroupIndexType.GIT_SISTEMA_2FILI)});
            throw new SystemManagerException(msgError);
        }
        GroupIndex groupIndex = new GroupIndex(0, index, description, IDLanguage);
        groupIndexType.addGroupIndex(groupIndex);
        return groupIndex;
    }
}
