package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: Systemm</p>
 * <p>Description: Il sistema nel suo complesso</p>
 * <p>IDSAIMainSubSystem
 *          Indica se e quale sottosistema svolge la funzione di SAI-server nel sistema.
 *          xs:integer può avere valore 0.
 *          xs:integer obbligatorio</p>
 * 
 * <p>Descrizione dell'elemento:
 * <code>
 * 
* 	 &lt;!-- first level element --&gt;
 * 	 &lt;xs:element name="System"&gt;
 *		  &lt;xs:complexType&gt;
 * 	  	   &lt;xs:sequence&gt;
 * 			   &lt;xs:element ref="SubSystems"/&gt;
 * 		   &lt;/xs:sequence&gt;
 *         &lt;xs:attribute name="IDSAIMainSubSystem" type="xs:integer" use="required"/&gt;
 *		  &lt;/xs:complexType&gt;
 * 	 &lt;/xs:element&gt;
 *
 * 
 * </code>
 * </p>
 * 
 * <p>In xml in un file si trova:
 * <code>
 * &lt;System IDSAIMainSubSystem="1"&gt;...&lt;/System&gt;
 * 
 * </code>
 * 
 * </p>
 */
public class Systemm implements ISystemManagerToXml {
	/**
	 * <p>Title: SYSTEM_ELEMENT_NAME_STR</p>
	 * <p>Description: nome dell'elemento xml per indicare la classe</p>
	 * 
	 */
	static final public String SYSTEM_ELEMENT_NAME_STR = "System";
		
	/**
	 * <p>nome dell'attributo per l'indicazione del subsystem
	 * che funge da SAIMainServer oppure che semplicemente svolge 
	 * la funzione di SAI_MANAGER con qualche attributo del 
	 * ruolo di server</p>
	 * 
	 */
	static final private String IDSAIMAINSUBSYSTEM_ATTRIBUTE = "IDSAIMainSubSystem";
	
	/**
	 * <p>nome in xml del subsystem head device</p> 
	 */
	static final private String IDMCPCMAINSUBSYSTEM_ATTRIBUTE = "IDMCPCMainSubSystem";
	
	/**
	 * <p>valore per indicare che non esiste un SAIHeadDevice
	 * nel caso sono 0 i subsystems</p> 
	 */
	static final private int IDSAIHEADDEVICE_NOTPRESENT = 0;

	/**
	 * <p>valore per indicare che non esiste un IDSubSystemManager
	 * nel caso sono 0 i subsystems</p> 
	 */
	static final private int IDMCPCDEFAULTHEADDEVICE_NOTPRESENT = 0;

	/**
	 * <p>campo dati da XML col nome omonimo da System</p> 
	 */
	private int IDSAIMainSubSystem;
	
	/**
	 * <p>Campo dati non letto da XML</p>
	 * <p>Indica il sottosistema che funge da manager 
	 * nel ruolo del PC in quanto rappresenta l'header device</p> 
	 */
	private int IDMCPCMAinSubSystem;

	/**
	 * campo dati da XML
	 * <p>utilizzato solo come contenitore dei sottosistemi</p> 
	 */
	private SubSystems subSystems = new SubSystems();

	/**
	 * <p>Title: Systemm</p>
	 * <p>Description: costruttore dell'oggetto Systemm senza
	 * nodo alla base con creazione di SubSystems vuoto</p> 
	 */
	public Systemm() {
	}

	/**
	 * <p>Title: Systemm</p>
	 * <p>Description: costruttore dell'oggetto Systemm partendo da un nodo</p> 
	 *
	 * @param nodo
	 */
	public Systemm(Node nodo) {
		// Calls the empty constructor so that subSystems stays an empty SubSystems when the node
		// has no SubSystems child.
		this();
		// con getAttributes si recuperano gli attributi come un dominio apposito
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null) {
			return;
		}
		// estrapola il valore dell'IDSAIMainSubSystem
		try {
			// A non-numeric value leaves IDSAIMainSubSystem at 0, the same as the "not present"
			// value. A missing attribute throws NullPointerException instead.
			setIDSAIMainSubSystem(Integer.parseInt(attributi.getNamedItem(IDSAIMAINSUBSYSTEM_ATTRIBUTE).getNodeValue()));
		} catch(NumberFormatException nfe) {
			// valore non numerico: resta il default
		}
		// usando getChildNodes si recuperano i figli come vettore
		NodeList listaNodi = nodo.getChildNodes();
		// scansione della lista di nodi
		for (int i=0;i < listaNodi.getLength();i++) {
			// Only element children are considered; a later SubSystems child replaces an earlier
			// one.
			if (listaNodi.item(i).getNodeType() == Node.ELEMENT_NODE) {
				// trasferimento a questo oggetto della lista Subsystems XML
				if (listaNodi.item(i).getNodeName().equals("SubSystems")) {
					subSystems = new SubSystems(listaNodi.item(i));
				}
			}
		}
	}

	/**
	 * <p>Title: addSubSystem</p>
	 * <p>Description: aggiunge un sottosistema</p>
	 *
	 * @param newSubSystem
	 * 
	 * @see #subSystems
	 * 
	 * @return IDSubSystem
	 */
	public int addSubSystem(SubSystem newSubSystem) {
		// trasferisce l'aggiunta in un subsystem
		return subSystems.addSubSystem(newSubSystem);
	}
	
	/**
	 * <p>Title: Version 2.0</p>
	 * <p>Description: Ritorna l'headDevice del sottosistema di SAI</p>
	 *
	 * @return
	 */
	public int getIDSAIHeadDevice() {
		return this.IDSAIMainSubSystem;
	}
	
	/**
	 * <p>Dato che posso avere un unico SAIHeadDevice organizzo l'IDSAIMainSubSystem,
	 * associandolo o mettendo ad un opportuno valore se non trovato</p> 
	 * <p>Title: arrangeSAIMainSubSystemInfo</p>
	 * <p>Description: ricerca il subsystem manager per una struttura di
	 * tipo SAIManager</p>
	 * 
	 * @throws SystemManagerException 
	 * 
	 * @see {@link SubSystems#getSAIManager()}
	 * @see {@link #IDSAIHEADDEVICE_NOTPRESENT}
	 */
	public void arrangeSAIMainSubSystemInfo() throws SystemManagerException {
		SubSystem SAISubSystemManager = this.subSystems.getSAIManager();
		// associa il subsystem trovato oppure non associa un subsystem
		if (SAISubSystemManager != null) {
			// With no SAI manager the ID becomes 0, so 0 must never be used as a real subsystem
			// ID.
			this.setIDSAIMainSubSystem(SAISubSystemManager.getID());
		} else {
			this.setIDSAIMainSubSystem(IDSAIHEADDEVICE_NOTPRESENT);
		}
	}

	/**
	 * <p>Dato che posso avere un unico MCPCHeadDevice organizzo l'IDMCPCMainSubSystem,
	 * associandolo o mettendo ad un opportuno valore se non trovato</p> 
	 * <p>Title: arrangeMCPCMainSubSystem</p>
	 * <p>Description: ricerca il subsystem manager per una struttura di
	 * tipo MCPCManager</p>
	 * 
	 * @see {@link SubSystems#getMCPCManager()}
	 * @see {@link #IDMCPCDEFAULTHEADDEVICE_NOTPRESENT}
	 */
	public void arrangeMCPCMainSubSystem() {
		SubSystem MCPCDefaultHeadDevice = this.subSystems.getMCPCManager();
		// associa il subsystem trovato oppure non associa un subsystem
		if (MCPCDefaultHeadDevice != null) {
			// Like the SAI case, 0 stands for no MCPC head device.
			this.setIDMCPCMAinSubSystem(MCPCDefaultHeadDevice.getID());
		} else {
			this.setIDMCPCMAinSubSystem(IDMCPCDEFAULTHEADDEVICE_NOTPRESENT);
		}
	}

	/**
	 * <p>Title: getSubSystem</p>
	 * <p>Description: ritorna il subsystem identificato da IDSubSystem</p>
	 * 
	 * @see {@link SubSystems#getSubSystem(int)}
	 * 
	 * @param IDSubSystem
	 * @return
	 */
	public SubSystem getSubSystem(int IDSubSystem) {
		return subSystems.getSubSystem(IDSubSystem);
	}

	/**
	 * <p>Title: getSysDevices</p>
	 * <p>Description: ritorna l'oggetto sysdevice identificato fa un particoalre IDSubSystem</p>
	 * 
	 * @see {@link SubSystems#getSysDevices(int)}
	 * 
	 * @param IDSubSystem
	 * @return
	 */
	public SysDevices getSysDevices(int IDSubSystem) {
		return subSystems.getSysDevices(IDSubSystem);
	}

	/**
	 * <p>Title: getApplications</p>
	 * <p>Description: ritorna l'oggetto Applications identificato da particoalre IDSubSystem</p>
	 * 
	 * @see {@link SubSystems#getApplications(int)}
	 * 
	 * @param IDSubSystem
	 * @return
	 */
	public Applications getApplications(int IDSubSystem) {
		return subSystems.getApplications(IDSubSystem);
	}

	/**
	 * <p>Title: getScenes</p>
	 * <p>Description: ritorna l'oggetto Scenes identificato da particoalre IDSubSystem</p>
	 * 
	 * @see {@link SubSystems#getScenes(int)}
	 * 
	 * @param IDSubSystem
	 * @return
	 */
	public Scenes getScenes(int IDSubSystem) {
		return subSystems.getScenes(IDSubSystem);
	}

	/**
	 * <p>Title: getApplicationByID</p>
	 * <p>Description: ritorna il valore dell'applicazione identificata</p>
	 * @see {@link SubSystems#getApplicationByID(int, int)}
	 *
	 * @param IDSubSystem identificativo del subsystem
	 * @param IDApplication identificativo dell'applicazione
	 * @return ritorna Application
	 */
	public Application getApplicationByID(int IDSubSystem, int IDApplication) {
		return subSystems.getApplicationByID(IDSubSystem,IDApplication);
	}

	/**
	 * <p>Title: getApplicationByIndex</p>
	 * <p>Description: ritorna il valore dell'applicazione identificata</p>
	 * @see {@link SubSystems#getApplicationByIndex(int, int)}
	 *
	 * @param IDSubSystem identificativo del subsystem
	 * @param IndexApplication indice dell'applicazione
	 * @return ritorna Application
	 */
	public Application getApplicationByIndex(int IDSubSystem, int IndexApplication) {
		return subSystems.getApplicationByIndex(IDSubSystem,IndexApplication);
	}

	/**
	 * <p>Title: setIDSAIMainSubSystem</p>
	 * <p>Description: definisce il valore del IDSAIServer</p>
	 *
	 * @param IDSAIMainSubSystem
	 */
	public void setIDSAIMainSubSystem(int IDSAIMainSubSystem) {
		this.IDSAIMainSubSystem = IDSAIMainSubSystem;
	}

	/**
	 * <p>Title: setIDMCPCMAinSubSystem</p>
	 * <p>Description: definisce il valore del MAinSubSystem</p>
	 *
	 * @param ainSubSystem
	 */
	public void setIDMCPCMAinSubSystem(int ainSubSystem) {
		IDMCPCMAinSubSystem = ainSubSystem;
	}

	/**
	 * <p>Title: setSysDevices</p>
	 * <p>Description: aggiunge al sottosistema un oggetto SysDevices</p>
	 * <p>Utile per utilizzare la factory method</p>
	 *
	 * @see {@link SubSystems#setSysDevices(int, SysDevices)}
	 * 
	 * @param IDSubSystem
	 * @param dispositivi
	 */
	public void setSysDevices(int IDSubSystem, SysDevices dispositivi) {
		subSystems.setSysDevices(IDSubSystem,dispositivi);
	}
	
	/**
	 * <p>Title: setApplications</p>
	 * <p>Description: aggiunge al sottosistema un oggetto Applications</p>
	 * <p>Utile per utilizzare la factory method</p>
	 *
	 * @param IDSubSystem
	 * @param applicazioni
	 */
	public void setApplications(int IDSubSystem, Applications applicazioni) {
		subSystems.setApplications(IDSubSystem,applicazioni);
	}
	
	/**
	 * <p>Title: setScenes</p>
	 * <p>Description: aggiunge al sottosistema un oggetto Scenes</p>
	 * <p>Utile per utilizzare la factory method</p>
	 *
	 * @see {@link SubSystems#setScenes(int, Scenes)}
	 * 
	 * @param IDSubSystem
	 * @param scenari
	 */
	public void setScenes(int IDSubSystem, Scenes scenari) {
		subSystems.setScenes(IDSubSystem,scenari);
	}

	/**
	 * <p>Title: addSysDevice</p>
	 * <p>Description: aggiunge dispositivo {@link SysDevice} a sottosistema indicato</p>
	 *
	 * @see {@link SubSystems#addSysDevice(int, int, byte[], byte[])}
	 * 
	 * @param versioneMC
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * 
	 * @see {@link SysDevice}
	 * 
	 * @return IDSysDevice
	 */
	public int addSysDevice(int versioneMC, int IDSubSystem, byte[] physicalAddres, byte[] deviceType) {
		return subSystems.addSysDevice(versioneMC,IDSubSystem,physicalAddres,deviceType);
	}
	
	/**
	 * <p>Title: addSysDevice</p>
	 * <p>Description: aggiunge dispositivo {@link SysDevice} a sottosistema indicato</p>
	 *
	 * @see {@link SubSystems#addSysDevice(int, int, byte[], byte[], String)}
	 * 
	 * @param versioneMC
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * @param versionStr indicazione della versione
	 * 
	 * @see {@link SysDevice}
	 * 
	 * @return IDSysDevice
	 */
	public int addSysDevice(int versioneMC, int IDSubSystem, byte[] physicalAddres, byte[] deviceType, String versionStr) throws SystemManagerException {
		return subSystems.addSysDevice(versioneMC,IDSubSystem,physicalAddres,deviceType,versionStr);
	}
	
	/**
	 * <p>Title: addScene</p>
	 * <p>Description: aggiunta di uno scenario</p>
	 *
	 * @see {@link SubSystems#addScene(int, int, byte[], byte[], int, String)}
	 * 
	 * @param IDSubSystem
	 * @param sceneIndex
	 * @param sceneGroupAddress
	 * @param sceneIcon
	 * @param IDLanguage
	 * @param sceneName
	 * @return
	 */
	public Scene addScene(int IDSubSystem, int sceneIndex, byte[] sceneGroupAddress, byte[] sceneIcon, int IDLanguage, String sceneName) {
		return subSystems.addScene(IDSubSystem,sceneIndex,sceneGroupAddress,sceneIcon,IDLanguage,sceneName);
	}
	
	/**
	 * <p>Title: removeScene</p>
	 * <p>Description: rimuove uno scenario dal sottosistema identificato</p>
	 *
	 * @see {@link SubSystems#removeScene(int, Scene)}
	 * 
	 * @param IDSubSystem
	 * @param scenario
	 */
	public void removeScene(int IDSubSystem, Scene scenario) {
		subSystems.removeScene(IDSubSystem,scenario);
	}
	
	/**
	 * <p>Title: findGroupIndex</p>
	 * <p>Description: cerca l'indice nel sottosistema identificato</p>
	 *
	 * @see {@link SubSystems#findGroupIndex(int, short)}
	 *
	 * @param IDSubSystem
	 * 
	 * @param groupIndex
	 * 
	 * @return SceneGroupIndex
	 * @return null se non esiste
	 */
	public SceneGroupIndex findGroupIndex(int IDSubSystem, short groupIndex) {
		return subSystems.findGroupIndex(IDSubSystem,groupIndex);
	}

	/* (non-Javadoc)
	 * @see crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.ISystemManagerToXml#toXml(org.w3c.dom.Document)
	 */
	@Override
	public Element toXml(Document documento) {
		// crea il nodo per questo oggetto
		Element elemento = documento.createElement(Systemm.SYSTEM_ELEMENT_NAME_STR);
		// inserisce gli attributi
		elemento.setAttribute(IDSAIMAINSUBSYSTEM_ATTRIBUTE, Integer.toString(this.IDSAIMainSubSystem));
		// This attribute is written but never read back by the node constructor, so after a reload
		// it is 0 until arrangeMCPCMainSubSystem runs.
		elemento.setAttribute(IDMCPCMAINSUBSYSTEM_ATTRIBUTE, Integer.toString(this.IDMCPCMAinSubSystem));
		// aggiunge il figlio SubSystems
		elemento.appendChild(subSystems.toXml(documento));
		// ritorna l'elemento
		return elemento;
	}

}
