package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;

import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: SystemManager</p>
 * <p>Description: Letter XML di edizione della versione 2.0</p>
 * 
 * <p>Dove queste informazioni dalla struttura xml:
 * <code>
 	 &lt;!-- first level element --&gt;
 	 &lt;xs:element name="SystemManager"&gt;
		 &lt;xs:complexType&gt;
		   &lt;xs:sequence&gt;
			 &lt;xs:element ref="Version"/&gt;
 			 &lt;xs:element ref="System"/&gt;
		  &lt;/xs:sequence&gt;
		 &lt;/xs:complexType&gt;
	 &lt;/xs:element&gt;
 * 
 * </code>
 * 
 * </p>
 */
public class SystemManager {
	/**
	 * <p>sistema con sottoelemento di listasottosistemi</p>
	 * <p>visto all'interno del file XML come stringa indicata con
	 * {@link #addSubSystem(SubSystem)}</p> 
	 */
	private Systemm sistema = null;
	
	/**
	 * <p>Versione dell'edizione, numero maggiore, minore, build-id</p>
	 * <p>visto all'interno del file XML con {@link crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Version}</p> 
	 */
	private Version versione = null;
	
	/**
	 * <p>nome in xml di questa classe</p>
	 */
	public static final String SYSTEM_MANAGER_ELEMENT_NAME_STR = "SystemManager";
	
	/**
	 * <p>Title: SystemManager</p>
	 * <p>Description: costruttore di default</p>
	 */
	public SystemManager() {
		// New documents start with an empty system; a System child read from a node replaces it.
		sistema = new Systemm();
   		// New documents default to version 2.0.0; a Version child read from a node replaces it.
   		versione = new Version(2,0,0); 
	}

	/**
	 * <p>Title: SystemManager</p>
	 * <p>Description: costruttore da classi di livello superiore</p>
	 *
	 * @param nodoSup Node di livello superiore
	 * 
	 */
	public SystemManager(Node nodoSup) {
		this();
		NodeList listaNodiSup = nodoSup.getChildNodes();
		for (int iterChildNodes=0;iterChildNodes < listaNodiSup.getLength();iterChildNodes++) {
			// trasferimento a questo oggetto del sistema XML
			if (listaNodiSup.item(iterChildNodes).getNodeName().equals(Systemm.SYSTEM_ELEMENT_NAME_STR)) {
				// If several System children appear, the last one wins.
				sistema = new Systemm(listaNodiSup.item(iterChildNodes));
			}
			// trasferimento a questo oggetto della versione XML
			else if (listaNodiSup.item(iterChildNodes).getNodeName().equals("Version")) {
				versione = new Version(listaNodiSup.item(iterChildNodes));
			}
		}
    }

	/**
	 * <p>Title: addSubSystem</p>
	 * <p>Description: aggiunge un nuovo sottosistema</p>
	 *
	 * @param newSubSystem
	 * 
	 * @return IDSubSystem
	 */
	public int addSubSystem(SubSystem newSubSystem) {
		return sistema.addSubSystem(newSubSystem);
	}

	/**
	 * <p>Title: addSysDevice</p>
	 * <p>Description: aggiunge un sysdevice ad un sottosistema</p>
	 * @param versioneMC
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * 
	 * @return IDSysDevice
	 */
	public int addSysDevice(int versioneMC,int IDSubSystem,byte[] physicalAddres,byte[] deviceType) {
		return sistema.addSysDevice(versioneMC,IDSubSystem,physicalAddres,deviceType);
	}
	
	/**
	 * <p>Title: addSysDevice</p>
	 * <p>Description: aggiunge un sysdevice ad un sottosistema con indicazione di versione</p>
	 * @param versioneMC
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * @param versionStr 
	 * 
	 * @see crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.Version 
	 * 
	 * @return IDSysDevice
	 */
	public int addSysDevice(int versioneMC,int IDSubSystem,byte[] physicalAddres,byte[] deviceType,String versionStr) throws SystemManagerException {
		return sistema.addSysDevice(versioneMC,IDSubSystem,physicalAddres,deviceType,versionStr);
	}
	
	/**
	 * <p>Title: getSubSystem</p>
	 * <p>Description: </p>
	 *
	 * @param IDSubSystem
	 * @return
	 */
	public SubSystem getSubSystem(int IDSubSystem) {
		return this.sistema.getSubSystem(IDSubSystem);
	}
	
	/**
	 * <p>Title: getSysDevice</p>
	 * <p>Description: </p>
	 *
	 * @param IDSubSystem
	 * @param deviceType
	 * @return
	 */
	public SysDevice getSysDevice(int IDSubSystem, byte[] deviceType) {
		// No check on the subsystem lookup: an unknown IDSubSystem that yields null throws
		// NullPointerException here.
		SysDevices sysDevices = this.sistema.getSysDevices(IDSubSystem);
		return sysDevices.getSysDevice(deviceType);
	}
	
	public TreeMap getSysDevices(int IDSubSystem, byte[] deviceType) {
		SysDevices sysDevices = this.sistema.getSysDevices(IDSubSystem);
		return sysDevices.getSysDevices(deviceType);
	}

	/**
	 * <p>Title: getSysDeviceByID</p>
	 * <p>Description: </p>
	 *
	 * @param IDSubSystem
	 * @param idSysDevice
	 * @return
	 */
	public SysDevice getSysDeviceByID(int IDSubSystem, int idSysDevice) {
		SysDevices sysDevices = this.sistema.getSysDevices(IDSubSystem);
		return sysDevices.getSysDeviceByID(idSysDevice);
	}
	/**
	 * <p>Title: getApplicationByIndex()</p>
	 * <p>Description: utilizzato per ottenere l'applicazione dato l'indice dell'applicazione</p>
	 *
	 * @param IDSubSystem in
	 * @param Index in
	 * 
	 * @return Application
	 */
	public Application getApplicationByIndex(int IDSubSystem,int Index) {
		return this.sistema.getApplicationByIndex(IDSubSystem, Index);
	}

	/**
	 * <p>Title: getSystem</p>
	 * <p>Description: </p>
	 *
	 * @return Systemm
	 */
	public Systemm getSystem() {
		return sistema;
	}

	/**
	 * <p>Title: getVersion</p>
	 * <p>Description: ritorna la versione gestita da questa classe</p>
	 *
	 * @return Version
	 */
	public Version getVersion() {
		return versione;
	}

	/**
	 * <p>Title: addScene 2.0</p>
	 * <p>Description: Aggiunge uno scenario alla lista indicando il sottosistema d'appartenenza, l'indice dello scenario, il suo indirizzo di gruppo cioè e la stringa multilingua in testa ad un albero</p>
	 * @param IDSubSystem
	 * 
	 * @param sceneIndex
	 * @param sceneGroupAddress
	 * @param sceneIcon
	 * @param IDLanguage
	 * @param sceneName
	 * 
	 * @return scenario creato
	 */
	public Scene addScene(int IDSubSystem,int sceneIndex,byte[] sceneGroupAddress,byte[] sceneIcon,int IDLanguage, String sceneName) {
		return sistema.addScene(IDSubSystem,sceneIndex,sceneGroupAddress,sceneIcon,IDLanguage,sceneName);
	}
	
	/**
	 * <p>Title: removeScene</p>
	 * <p>Description: rimuove uno scenario</p>
	 *
	 * @param IDSubSystem
	 * 
	 * @param scenario
	 */
	public void removeScene(int IDSubSystem,Scene scenario) {
		sistema.removeScene(IDSubSystem,scenario);
	}
	
	/**
	 * <p>Title: findGroupIndex</p>
	 * <p>Description: Cerca all'interno della classe, su tutti gli scenari se presente l'indice nella tabella degli indici d'un dato indice.</p>
	 *
	 * @param IDSubSystem
	 * 
	 * @param index per cui cercare
	 * 
	 * @return scenegroupinfo se esiste altrimenti null
	 */
	public SceneGroupIndex findGroupIndex(int IDSubSystem,short index) {
		return sistema.findGroupIndex(IDSubSystem,index);
	}

	/**
	 * <p>Title: toXml</p>
	 * <p>Description: </p>
	 *
	 * @param documento
	 */
	public void toXml(Document documento) {
		Element root = documento.createElement(SystemManager.SYSTEM_MANAGER_ELEMENT_NAME_STR);
		root.appendChild(versione.toXml(documento));
		root.appendChild(sistema.toXml(documento));
		// The root element is appended to the given document, so the document must not already
		// have a root element.
		documento.appendChild(root);
	}

}
