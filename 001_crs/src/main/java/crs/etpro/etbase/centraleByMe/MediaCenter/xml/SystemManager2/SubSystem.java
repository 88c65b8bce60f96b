/*
 * Models one subsystem: six scalar attributes plus three owned collections, which are its system
 * devices, its applications and its scenes. It is read from and written to a SubSystem XML
 * element, and it forwards device, scene and group-index operations to those collections. The role
 * checks isSAIManager and isMCPCManager look inside the collections, and SubSystems relies on them
 * to locate the SAI and MCPC subsystems.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SubSystem implements ISystemManagerToXml
{
	public static final String SUBSYSTEM_ELEMENT_NAME_STR = "SubSystem";
	private static final String ID_ATTRIBUTE = "ID";
	private static final String IDHEADSYSDEVICE_ATTRIBUTE = "IDHeadSysDevice";
	private static final String IDMCPCSYSDEVICE_ATTRIBUTE = "IDMCPCSysDevice";
	private static final String INDEX_ATTRIBUTE = "Index";
	private static final String NAME_ATTRIBUTE = "Name";
	private static final String GROUPADDRESSOFFSET_ATTRIBUTE = "GroupAddressOffset";
	
	// LE VARIABILI
	private int ID = 1;
	private int IDHeadSysDevice;
	private int IDMCPCSysDevice;
	private int index;
	private String name;
	
	/**
	 * Raw bytes. In XML they are held as text, read through Hexadecimal.convertStringToHex and
	 * written through ByteVet.toString.
	 */
	private byte[] groupAddressOffset;
	
	/**
	 * The three collections start out empty, so a subsystem built without a node, or from a node
	 * lacking child elements, still serializes empty SysDevices, Applications and Scenes children.
	 */
	private SysDevices dispositivi = new SysDevices();
	private Applications applicazioni = new Applications();
	private Scenes scenari = new Scenes();
	// ******************** COSTANTI *****************************
	private final static byte[] GROUPADDRESSOFFSET_DEFAULT = {0,0};

	public SubSystem(){
		super();
	}
	
	/**
	 * Attributes are read first and child elements after them. The child elements are processed
	 * even when the attributes fell back to defaults.
	 */
	public SubSystem(Node nodo){
		this();
		
		NamedNodeMap attributi = nodo.getAttributes();
		
		// Without an attribute map the constructor returns before reading children, so the three
		// collections stay empty.
		if(attributi == null)return;
		
		// Any exception resets all six attributes to their defaults, including any that were
		// already parsed. This covers a missing attribute, a non-numeric value or a failed hex
		// conversion. The defaults are ID 0, both device IDs 0, index 0, an empty name and the
		// two-byte zero offset.
		try{
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE).getNodeValue()));
			setIDHeadSysDevice(Integer.parseInt(attributi.getNamedItem(IDHEADSYSDEVICE_ATTRIBUTE).getNodeValue()));
			setIDMCPCSysDevice(Integer.parseInt(attributi.getNamedItem(IDMCPCSYSDEVICE_ATTRIBUTE).getNodeValue()));
			setIndex(Integer.parseInt(attributi.getNamedItem(INDEX_ATTRIBUTE).getNodeValue()));
			setName(attributi.getNamedItem(NAME_ATTRIBUTE).getNodeValue());
			setGroupAddressOffset(Hexadecimal.convertStringToHex(attributi.getNamedItem(GROUPADDRESSOFFSET_ATTRIBUTE).getNodeValue()));
		}
		catch(Exception nfe){
			setID(0);
			setIDHeadSysDevice(0);
			setIDMCPCSysDevice(0);
			setIndex(0);
			setName("");
			setGroupAddressOffset(GROUPADDRESSOFFSET_DEFAULT);
		}
		
		// Sottoelementi = {SysDevices, Applications, Scenes}
		NodeList listaNodi = nodo.getChildNodes();
		// Only element nodes are considered. A repeated child name replaces the collection built
		// from the earlier one, so the last one wins, and unknown names are ignored.
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if(listaNodi.item(i).getNodeType() == Node.ELEMENT_NODE){
				if(listaNodi.item(i).getNodeName().equals("SysDevices"))
					dispositivi = new SysDevices(listaNodi.item(i));
				
				else if(listaNodi.item(i).getNodeName().equals("Applications"))
					applicazioni = new Applications(listaNodi.item(i));
				
				else if(listaNodi.item(i).getNodeName().equals(Scenes.SCENES_ELEMENT_NAME_STR))
					scenari = new Scenes(listaNodi.item(i));
			}
		}
	}
	
	// METODI DI ESTRAZIONE
	public int getID(){return ID;}
	public SysDevices getSysDevices(){return dispositivi;}
	public Applications getApplications(){return applicazioni;}
	public Scenes getScenes(){return scenari;}
	public Application getApplicationByID(int ID){return applicazioni.getApplicationByID(ID);}
	public Application getApplicationByIndex(int Index){return applicazioni.getApplicationByIndex(Index);}
	
	// SETTER
	public void setID(int ID){this.ID = ID;}
	public void setIDHeadSysDevice(int IDHeadSysDevice){this.IDHeadSysDevice = IDHeadSysDevice;}
	public void setIDMCPCSysDevice(int IDMCPCSysDevice){this.IDMCPCSysDevice = IDMCPCSysDevice;}
	public void setIndex(int index){this.index = index;}
	public void setName(String name){this.name = name;}
	public void setGroupAddressOffset(byte[] groupAddressOffsetByteVet){this.groupAddressOffset = groupAddressOffsetByteVet;}
	public void setSysDevices(SysDevices dispositivi){this.dispositivi = dispositivi;}
	public void setApplications(Applications applicazioni){this.applicazioni = applicazioni;}
	public void setScenes(Scenes scenari){this.scenari = scenari;}
	
	// ********************* METODI *****************************
	/** Indica se il subsystem contiene il SAI Manager. 
	 * 
	 * @return True -> Si, False contrario
	 */
	public boolean isSAIManager(){
		// 4 = indice dell'applicazione SAI
		Application applicazioneSAI = applicazioni.getApplicationByIndex(Application.APP_SAI);
		
		// The subsystem counts as the SAI manager when the application found at index
		// Application.APP_SAI is not empty.
		return !applicazioneSAI.isApplicationEmpty();
	}
	
	/** Indica se il subsystem contiene il Manager del pacchetto MCPC. 
	 * 
	 * @return True -> Si, False contrario
	 */
	public boolean isMCPCManager(){
		// The subsystem counts as the MCPC manager when its device list holds a device of type
		// DeviceTypes.DEV_Code_InterfacciaUSB.
		SysDevice dispositivoMCPC = dispositivi.getSysDevice(DeviceTypes.DEV_Code_InterfacciaUSB);

		return dispositivoMCPC != null;
	}
	
	/** Aggiunge un nuovo SysDevice al Subsystem. 
	 * 
	 * @return IDSysDevice int
	 */
	public int addSysDevice(int versioneMC, byte[] physicalAddres, byte[] deviceType){
		// The returned ID is whatever SysDevices.addSysDevice assigns. This variant takes no
		// version string and throws no checked exception.
		SysDevice sysDevice = new SysDevice(versioneMC, 0, physicalAddres, deviceType);
		return dispositivi.addSysDevice(sysDevice);
	}
	
	/** Nel caso in cui la versione del sysdevice sia nota viene richiamato questo metodo al posto di quello precedente.
	 * Aggiunge un nuovo SysDevice al Subsystem, passando anche il numero di versione del device.
	 * 
	 * @return IDSysDevice int
	 */
	public int addSysDevice(int versioneMC, byte[] physicalAddres, byte[] deviceType, String version) throws SystemManagerException{
		// The SysDevice constructor that takes a version can throw SystemManagerException. This
		// method lets it propagate unchanged, and it then reaches callers through
		// SubSystems.addSysDevice.
		SysDevice sysDevice = new SysDevice(versioneMC, 0, physicalAddres, deviceType, version);
		return dispositivi.addSysDevice(sysDevice);
	}
	
	/** Aggiunge una scena al subsystem. 
	 *
	 */
	public Scene addScene(int sceneIndex, byte[] sceneGroupAddress, byte[] sceneIcon, int IDLanguage, String sceneName){
		// Scenes assigns the new scene an ID one above the highest existing scene ID.
		return scenari.addScenario(sceneIndex, sceneGroupAddress, sceneIcon, IDLanguage, sceneName);
	}
	
	/**
	 * Rimuove una scena dal Subsystem.
	 * @param scenario
	 */
	public void removeScene(Scene scenario){
		// Removes the scene through the list's remove, that is by equals. Other scenes keep their
		// IDs.
		scenari.removeScene(scenario);
	}
	
	/**
	 * Trova un gruppo che ha un dato indice andando alla ricerca all'interno di ciascuna applicazione.
	 * @param groupIndex
	 */
	public SceneGroupIndex findGroupIndex(short groupIndex){
		// The search runs across all applications of this subsystem, inside Applications.
		return applicazioni.findGroupIndex(groupIndex);
	}

    // Metodo resa XML di tutto il sottosistema
					
	@Override
	public Element toXml(Document documento) {
		// Attributes are written in a fixed order, followed by the children SysDevices,
		// Applications and Scenes. This matches the names the node constructor recognizes.
		Element elemento = documento.createElement(SUBSYSTEM_ELEMENT_NAME_STR);

		// Creo gli attributi dei nodi
		elemento.setAttribute(ID_ATTRIBUTE, Integer.toString(ID));
		elemento.setAttribute(IDHEADSYSDEVICE_ATTRIBUTE, Integer.toString(IDHeadSysDevice));
		elemento.setAttribute(IDMCPCSYSDEVICE_ATTRIBUTE, Integer.toString(IDMCPCSysDevice));
		elemento.setAttribute(INDEX_ATTRIBUTE, Integer.toString(index));
		elemento.setAttribute(NAME_ATTRIBUTE, name);
		// Locale.ENGLISH keeps the hex letters in upper case no matter which default locale the
		// JVM runs under.
		elemento.setAttribute(GROUPADDRESSOFFSET_ATTRIBUTE, (new ByteVet(groupAddressOffset)).toString().toUpperCase(Locale.ENGLISH));

		elemento.appendChild(dispositivi.toXml(documento));
		elemento.appendChild(applicazioni.toXml(documento));
		elemento.appendChild(scenari.toXml(documento));

		return elemento;
	}
}
