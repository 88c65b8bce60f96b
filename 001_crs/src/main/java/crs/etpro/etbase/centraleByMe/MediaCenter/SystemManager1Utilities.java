/*
 * Keeps one shared instance that loads a SystemManager XML file, wraps its SystemManager element
 * in an object model, and then edits that model. Callers use it to register system devices, add
 * group indexes, video-interphone entries and scenes, and fix the main device and functional block
 * of group indexes. Afterwards getDocumento serializes the model to a new DOM Document.
 * caricaXmlSorgente has to run first, because it sets the documento and systemManager fields. Only
 * addSysDevice and getSysDevice check for a missing model; the other methods dereference
 * systemManager directly.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.LanguageManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Libreria;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ManageXml;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVCentraleByMe_1_12;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.Application;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.Applications;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GOFB;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupIndex;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupIndexType;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupIndexTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupIndexes;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupObject;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.GroupObjects;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.MLStaticText;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.Scene;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.SceneGroupIndex;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.SysDevice;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.SystemManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1.Systemm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Metodi di supporto legati alla classe Document e ai file xml per la
 * SystemsManager1
 */
public class SystemManager1Utilities {

	/**
	 * Parsed source document. caricaXmlSorgente is the only method that reads it; the output of
	 * getDocumento is built from systemManager instead.
	 */
	private Document documento = null;
	/**
	 * Maps an Application ID to its DOM node. Only IDs 1, 2 and 3 are stored, and a repeated ID
	 * replaces the node stored before it.
	 */
	private HashMap<Byte, Node> applicazioneDaID = null;
	private SystemManager systemManager = null;
	/**
	 * Created on the first getInstance call and returned on every call after that.
	 */
	private static SystemManager1Utilities ref = null;

	private SystemManager1Utilities() {
		applicazioneDaID = new HashMap<Byte, Node>();
	}

	public static SystemManager1Utilities getInstance() {
		if (ref == null) {
			ref = new SystemManager1Utilities();
		}
		return ref;
	}

	/**
	 * Always throws, so the single instance cannot be copied through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Parses the file, wraps the first SystemManager element, then indexes the Application
	 * elements. Every Application element needs an ID attribute: a missing one fails at
	 * getNodeValue, and a value that is not a number in -128..127 makes the Byte constructor throw
	 * NumberFormatException.
	 */
	public void caricaXmlSorgente(String nomeFile) {
		this.documento = ManageXml.fileToDocument(nomeFile);
		this.systemManager = new SystemManager(this.documento.getElementsByTagName("SystemManager").item(0));
		NodeList applicazioni = this.documento.getElementsByTagName("Application");

		for (int indiceApplicazioni = 0; indiceApplicazioni < applicazioni.getLength(); indiceApplicazioni++) {
			Node applicazione = applicazioni.item(indiceApplicazioni);
			NamedNodeMap applicazioneAttributes = applicazione.getAttributes();
			Node applicazioneIDAttribute = applicazioneAttributes.getNamedItem("ID");
			String applicazioneValueStr = applicazioneIDAttribute.getNodeValue();
			Byte applicazioneValueByte = new Byte(applicazioneValueStr);
			/*
			 * gestiamo solo le applicazioni con ID 1, 2 e 3
			 */
			if ((applicazioneValueByte.byteValue() == 1) || (applicazioneValueByte.byteValue() == 2) || (applicazioneValueByte.byteValue() == 3)) {
				this.applicazioneDaID.put(applicazioneValueByte, applicazione);
			}
		}
	}

	public Application getApplication(int ID) {
		return this.systemManager.getApplicationByID(ID);
	}

	/**
	 * Returns 0 when no file has been loaded; otherwise it returns the ID that systemManager gives
	 * the new device. The physical address and device type are each turned into a two-byte array
	 * before they are passed on.
	 */
	public int addSysDevice(int versioneMC, int phAddress, int devType) {
		int IDSysDevice = 0;
		if (this.systemManager == null) {
			return IDSysDevice;
		}
		IDSysDevice = this.systemManager.addSysDevice(versioneMC, Libreria.intTo2HexByte(phAddress), Libreria.intTo2HexByte(devType));
		return IDSysDevice;
	}

	/**
	 * Returns null when no file has been loaded.
	 */
	public SysDevice getSysDevice(byte[] deviceType) {
		if (this.systemManager == null) {
			return null;
		}
		return this.systemManager.getSysDevice(deviceType);
	}

	/**
	 * The round trip through a string makes Short.parseShort throw NumberFormatException outside
	 * -32768..32767 (for example 40000), while the byte cast silently truncates the block index
	 * (300 becomes 44). The group index is added to the group index types of the given
	 * application, with the language ID looked up from lingua.
	 */
	public void addGroupIndex(int groupIndexI, String groupNameStr, int functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, Application applicazione, int groupAddress, String lingua) {
		short groupIndexSh = Short.parseShort(Integer.toString(groupIndexI));
		byte functionalBlockIndexB = (byte) functionalBlockIndexI;
		int IDLanguage = LanguageManager.getIDLanguage(lingua);
		String description = groupNameStr;
		byte[] groupAddressByteVet = Libreria.intTo2HexByte(groupAddress);
		GroupIndexTypes tipiIndiceDiGruppo = applicazione.getTipiIndiciDiGruppo();
		tipiIndiceDiGruppo.addGroupIndex(groupIndexSh, description, IDLanguage, functionalBlockIndexB, IDSysDev, dataPointTypeCode, groupAddressByteVet);
	}
	
	/**
	 * Same index and language handling as addGroupIndex, but only the index, its description and
	 * its language are passed, with no device, data point or group address.
	 */
	public void addZonaSAI(int groupIndexI, String groupNameStr, Application applicazione, String lingua) {
		short groupIndexSh = Short.parseShort(Integer.toString(groupIndexI));
		int IDLanguage = LanguageManager.getIDLanguage(lingua);
		String description = groupNameStr;
		GroupIndexTypes tipiIndiceDiGruppo = applicazione.getTipiIndiciDiGruppo();
		tipiIndiceDiGruppo.addGroupIndex(groupIndexSh, description, IDLanguage);
	}

	/**
	 * The stored group index always comes from GroupIndex.GI_VIDEOINTERPHONE, whatever groupIndexI
	 * holds. One group object is built for each data point of the functional block found at
	 * functionalBlockIndex.
	 */
	public void addGroupIndexVideoInterphone(int groupIndexI, int groupNameTypeI, String description,int groupAddress, int IDSysDevice, byte functionalBlockIndex, String lingua) {

		short groupIndexSh = Short.parseShort(Integer.toString(GroupIndex.GI_VIDEOINTERPHONE));
		byte[] groupAddress0000 = { 0, 0 };
		byte[] groupAddressB = groupAddress0000;
		int IDLanguage = LanguageManager.getIDLanguage(lingua);
		MLStaticText testoMultilingua = new MLStaticText(IDLanguage, description);
		CDEVCentraleByMe_1_12 centraleByMe=CDEVCentraleByMe_1_12.getInstance();
		FB functionalBlock=centraleByMe.getFunctionalBlockDaIndex(functionalBlockIndex);
		GroupObjects groupObjects = new GroupObjects();
		// The raw Set is iterated with casts, so every element must be a DPT or the cast throws
		// ClassCastException.
		Set dataPoints = functionalBlock.getdataPoints();
		Iterator iter = dataPoints.iterator();
		while (iter.hasNext()) {
			DPT dataPoint = (DPT) iter.next();
			// solo gli switch ricevono l'indirizzo di gruppo, gli altri restano a zero
			if (dataPoint instanceof DPTSwitch) {
				groupAddressB = Libreria.intTo2HexByte(groupAddress);
			} else
				groupAddressB = groupAddress0000;
			// Aggiungo il group object
			groupObjects.addGroupObject(dataPoint.getCodKNX(), IDSysDevice, (byte) (functionalBlockIndex+1), groupAddressB);
		}
		// The finished group objects go under the videocitofono group index type of the
		// video-interphone application.
		Application applicazione = this.systemManager.getApplicationByID(Application.APP_VIDEOINTERPHONE);
		GroupIndexTypes tipiIndiceDiGruppo = applicazione.getTipiIndiciDiGruppo();
		GroupIndexType GroupIndexTypeVideocitofono = tipiIndiceDiGruppo.getGroupIndexType(GroupIndexType.GIT_VIDEOCITOFONO);
		GroupIndexTypeVideocitofono.addGroupIndex(new GroupIndex(1, groupIndexSh, testoMultilingua, groupObjects));
	}

	/**
	 * Always works on system 1 and hands both device IDs to its applications.
	 */
	public void arrangeGroupIndexTypes(int IDSysDeviceCentrale, int IDSysDeviceControlloCarichi) {
		Applications applicazioni = this.systemManager.getSystem(1).getApplications();
		applicazioni.arrangeGroupIndexTypes(IDSysDeviceCentrale, IDSysDeviceControlloCarichi);
	}

	/**
	 * In the dimmer group index type of the lights application, sets the B16 address of every
	 * group object with data point type 5.901 to {0, 0}. Nothing happens when the dimmer type has
	 * no group indexes.
	 */
	public void arrangeAddressOfGroupIndexTypeDimmer() {
		byte[] B16AddressAzzerato = { 0, 0 };
		Application applicationLuci;
		GroupIndexTypes groupIndexTypes;
		GroupIndexType groupIndexTypeDimmer;
		GroupIndexes dimmerGropIndexes;
		GroupIndex curGroupIndex;
		GroupObjects groupObjects;
		GroupObject curGroupObject;

		applicationLuci = this.getApplication(Application.APP_LUCIETAPPARELLE);
		groupIndexTypes = applicationLuci.getTipiIndiciDiGruppo();
		groupIndexTypeDimmer = groupIndexTypes.getGroupIndexType(GroupIndexType.GIT_DIMMER);
		dimmerGropIndexes = groupIndexTypeDimmer.getIndiciDiGruppo();
		if (dimmerGropIndexes != null) {
			Iterator curGroupIndexDimmer = dimmerGropIndexes.iterator();
			while (curGroupIndexDimmer.hasNext()) {
				curGroupIndex = (GroupIndex) curGroupIndexDimmer.next();
				groupObjects = curGroupIndex.getGroupObjects();
				Iterator curGroupObjectsIter = groupObjects.iterator();
				while (curGroupObjectsIter.hasNext()) {
					curGroupObject = (GroupObject) curGroupObjectsIter.next();
					if (curGroupObject.getDataPointTypeCode().equalsIgnoreCase("5.901")) {
						curGroupObject.setB16Address(B16AddressAzzerato);
					}
				}
			}
		}
	}

	/**
	 * Only the lights and climate applications are handled. For each group index, a main data
	 * point code is chosen: relay 1.001, dimmer 5.904, shutter 1.008, climate 12.901. The device
	 * ID and functional block index are then taken from a group object whose code matches that
	 * code, ignoring case. If several objects match, the last one wins. If none matches, both
	 * values are written as 0.
	 */
	public void arrangeIDMainSysDeviceAttributeAndMainFBIndex() {
		Systemm sistema = this.systemManager.getDefaultSystem();
		Applications applicazioni = sistema.getApplications();
		Iterator curApplicazioneIter = applicazioni.iterator();
		String curMainDataPointTypeCode;
		while (curApplicazioneIter.hasNext()) {
			Application curApplicazione = (Application) curApplicazioneIter.next();
			if (!((curApplicazione.getID() == Application.APP_LUCIETAPPARELLE) || (curApplicazione.getID() == Application.APP_CLIMA))) {
				continue;
			}
			GroupIndexTypes groupIndexTypes = curApplicazione.getTipiIndiciDiGruppo();
			Iterator curGroupIndexTypeIter = groupIndexTypes.iterator();
			while (curGroupIndexTypeIter.hasNext()) {
				GroupIndexType curGroupIndexType = (GroupIndexType) curGroupIndexTypeIter.next();
				GroupIndexes groupIndexes = curGroupIndexType.getIndiciDiGruppo();
				// Group index types with no group indexes are skipped instead of throwing.
				if (groupIndexes == null) {
					continue;
				}
				Iterator curGroupIndexIter = groupIndexes.iterator();
				while (curGroupIndexIter.hasNext()) {
					GroupIndex curGroupIndex = (GroupIndex) curGroupIndexIter.next();
					int IDMainSysDevice = 0;
					int MainFBIndex = 0;
					curMainDataPointTypeCode = "";

					if (curApplicazione.getID() == Application.APP_LUCIETAPPARELLE) {
						if (curGroupIndexType.getID() == GroupIndexType.GIT_RELE) {
							curMainDataPointTypeCode = "1.001";
						} else if (curGroupIndexType.getID() == GroupIndexType.GIT_DIMMER) {
							curMainDataPointTypeCode = "5.904";
						} else if (curGroupIndexType.getID() == GroupIndexType.GIT_TAPPARELLE) {
							curMainDataPointTypeCode = "1.008";
						}
					} else if (curApplicazione.getID() == Application.APP_CLIMA) {
						curMainDataPointTypeCode = "12.901";
					}

					GroupObjects groupObjects = curGroupIndex.getGroupObjects();
					Iterator curGroupObjectIter = groupObjects.iterator();
					while (curGroupObjectIter.hasNext()) {
						GroupObject curGroupObject = (GroupObject) curGroupObjectIter.next();
						if (curGroupObject.getDataPointTypeCode().equalsIgnoreCase(curMainDataPointTypeCode)) {
							Iterator curGOFBIter = curGroupObject.getGofbs().iterator();
							// Reads only the first GOFB and assumes there is one; an empty GOFB
							// collection makes next() throw NoSuchElementException.
							GOFB curGOFB = (GOFB) curGOFBIter.next();
							IDMainSysDevice = curGOFB.getIDSysDevice();
							MainFBIndex = curGOFB.getFunctionalBlockIndex();
						}
					}
					curGroupIndex.setIDMainSysDevice(IDMainSysDevice);
					curGroupIndex.setMainFBIndex(MainFBIndex);
				}
			}
		}
	}

	/**
	 * Each nonzero byte of data at position i selects group index i+1. For example, data = {0, 7,
	 * 1} adds group indexes 2 and 3. The language ID is fixed at 1.
	 */
	public void addScene(int sceneIndex, int sceneGroupAddress, byte[] sceneIcon, String sceneName, byte[] data) {
		byte[] sceneGroupAddressBv = Libreria.intTo2HexByte(sceneGroupAddress);
		int IDLanguage=1;
		//Inserisce il nuovo scenario
		SceneGroupIndex sceneGroupIndex;
		Scene scenario = this.systemManager.addScene(sceneIndex, sceneGroupAddressBv, sceneIcon, IDLanguage, sceneName);
		for(int i=0;i<data.length;i++){
			if(data[i]!=0){
				//Devo aggiungere il group index!
				sceneGroupIndex=this.systemManager.findGroupIndex((short)(i+1));
				// Indexes that findGroupIndex does not find are skipped silently.
				if(sceneGroupIndex!=null){
					scenario.addSceneGroupIndex(sceneGroupIndex);
				}
			}
		}
		// A scene that ends up with no group indexes is removed again, so an all-zero data array
		// leaves the model unchanged.
		if(scenario.getIndiciDiScenario().isEmpty())
			this.systemManager.removeScene(scenario);
	}

	/**
	 * Builds a new Document on every call from the current model; the document loaded by
	 * caricaXmlSorgente is not returned.
	 */
	public Document getDocumento() {
		Document documentoSysMng = ManageXml.newDocument();
		this.systemManager.toXml(documentoSysMng);
		return documentoSysMng;
	}

}
