/*
 * Models one System element: an integer ID plus SysDevices, Applications and Scenes collections
 * that each start empty and are replaced by parsed children when present. Add, remove and lookup
 * calls forward to the matching collection. toXml writes the ID attribute followed by the three
 * collections in a fixed order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ! Represents root element Systems -> System
 * 
 * 
 */
public class Systemm implements ISystemManagerToXml {

	// ELEMENT_NAME_STR
	public static final String SYSTEM_ELEMENT_NAME_STR = "System";

	// ATTRIBUTES STR
	private static final String ID_ATTRIBUTE = "ID";

	private int ID;
	private SysDevices dispositivi;
	private Applications applicazioni;
	private Scenes scenari;

	public Systemm() {
		// ID 1 is the value SystemManager treats as the default system.
		this.ID = 1; // base system
		dispositivi = new SysDevices();
		applicazioni = new Applications();
		scenari = new Scenes();
	}

	public Systemm(Node nodo) {
		this();

		NamedNodeMap attributi = nodo.getAttributes();
		// Nodes without an attribute map yield a system with ID 1 and empty collections.
		if (attributi == null)
			return;

		try {
			// A non-numeric ID is swallowed and leaves ID at 1; for example ID="abc" produces a
			// default system.
			setID(Integer.parseInt(attributi
					.getNamedItem(ID_ATTRIBUTE).getNodeValue()));
		} catch (NumberFormatException nfe) {
		}

		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); ++i) {
			// Only element children are considered, and the else-if chain binds to the inner name
			// test. A repeated SysDevices, Applications or Scenes element replaces the one parsed
			// before it.
			if(listaNodi.item(i).getNodeType()==Node.ELEMENT_NODE)
				if (listaNodi.item(i).getNodeName().equals("SysDevices"))
					dispositivi = new SysDevices(listaNodi.item(i));
				else if (listaNodi.item(i).getNodeName().equals("Applications"))
					applicazioni = new Applications(listaNodi.item(i));
				else if (listaNodi.item(i).getNodeName().equals("Scenes"))
					scenari = new Scenes(listaNodi.item(i));
		}

	}

	public int getID() {
		return ID;
	}

	public SysDevices getSysDevices() {
		return dispositivi;
	}

	public Applications getApplications() {
		return applicazioni;
	}

	public Scenes getScenes() {
		return scenari;
	}

	public Application getApplicationByID(int ID) {
		return applicazioni.getApplicationByID(ID);
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	public void setSysDevices(SysDevices dispositivi){
		this.dispositivi=dispositivi;
	}

	public void setApplications(Applications applicazioni){
		this.applicazioni = applicazioni;
	}
	
	public void setScenes(Scenes scenari){
		this.scenari = scenari;
	}

	/**
	 * ! return ID of the SysDevice added
	 * 
	 * @param versioneMC
	 * @param physicalAddres
	 * @param deviceType
	 * @return
	 */
	public int addSysDevice(int versioneMC, byte[] physicalAddres,
			byte[] deviceType) {
		// The returned value is what SysDevices.addSysDevice reports for the newly built device.
		SysDevice sysDevice = new SysDevice(versioneMC, 0,
				physicalAddres, deviceType);
		return dispositivi.addSysDevice(sysDevice);
	}

	/**
	 * ! return scenario added
	 * 
	 * @param sceneIndex
	 * @param sceneGroupAddress
	 * @param sceneIcon
	 * @param IDLanguage
	 * @param sceneName
	 * @return
	 */
	public Scene addScene(int sceneIndex, byte[] sceneGroupAddress,
			byte[] sceneIcon, int IDLanguage, String sceneName) {
		return scenari.addScenario(sceneIndex, sceneGroupAddress, sceneIcon,
				IDLanguage, sceneName);
	}

	/**
	 * ! if the scenario is found it is removed
	 * 
	 * @param scenario
	 */
	public void removeScene(Scene scenario) {
		scenari.removeScene(scenario);
	}

	public SceneGroupIndex findGroupIndex(short index) {
		return applicazioni.findGroupIndex(index);
	}

	@Override
	public Element toXml(Document documento) {
		// Children are always appended as SysDevices, Applications, Scenes, whatever their order
		// was in the source XML.
		Element elemento = documento.createElement(SYSTEM_ELEMENT_NAME_STR);
		elemento.setAttribute(ID_ATTRIBUTE, Integer.toString(ID));
		elemento.appendChild(dispositivi.toXml(documento));
		elemento.appendChild(applicazioni.toXml(documento));
		elemento.appendChild(scenari.toXml(documento));
		return elemento;
	}
}
