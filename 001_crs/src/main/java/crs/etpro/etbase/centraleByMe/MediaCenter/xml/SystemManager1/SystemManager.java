/*
 * Holds the list of Systemm entries read from, or written back to, a SystemManager/Systems XML
 * tree. It routes device, scene, application and group-index requests to the system whose ID
 * equals DEFAULT_SYSTEM_ID. Each routed method walks the list in insertion order and delegates to
 * the first match, returning 0 or null when there is no such system; removeScene instead visits
 * every match. The list starts empty or is filled once by the parsing constructor, and toXml
 * writes it out in the same order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SystemManager {

	/**
	 * Systems are kept in document order and their IDs are not checked for uniqueness, so every
	 * lookup by ID takes the first entry that matches.
	 */
	private ArrayList<Systemm> sistemi;

	/**
	 * Every delegating method targets the system with this ID, which is also the ID a freshly
	 * built Systemm receives.
	 */
	private static final int DEFAULT_SYSTEM_ID = 1;

	public static final String SYSTEM_MANAGER_ELEMENT_NAME_STR = "SystemManager";
	private static final String SYSTEMS_ELEMENT_NAME_STR = "Systems";

	/**
	 * ! default c-tor
	 */
	public SystemManager() {
		sistemi = new ArrayList<Systemm>();
	}

	/**
	 * ! c-tor con parsing xml
	 * 
	 * @param nodoSup
	 */
	public SystemManager(Node nodoSup) {
		this();
		// Only direct children named Systems are examined, and within each one only children named
		// System. Text and whitespace nodes fail the name test and are skipped, and several
		// Systems elements are merged into the one list.
		NodeList listaNodiSup = nodoSup.getChildNodes();
		for (int i = 0; i < listaNodiSup.getLength(); ++i) {
			if (listaNodiSup.item(i).getNodeName().equals(
					SYSTEMS_ELEMENT_NAME_STR)) {
				Node nodo = listaNodiSup.item(i);
				NodeList listaNodi = nodo.getChildNodes();
				for (int j = 0; j < listaNodi.getLength(); ++j) {
					if (listaNodi.item(j).getNodeName().equals(
							Systemm.SYSTEM_ELEMENT_NAME_STR))
						sistemi.add(new Systemm(listaNodi.item(j)));
				}
			}
		}
	}

	// METHODS

	/**
	 * ! return result of adding the device to the default system; 0 if there
	 * is no default system
	 * 
	 * @param versioneMC
	 * @param physicalAddres
	 * @param deviceType
	 * @return
	 */
	public int addSysDevice(int versioneMC, byte[] physicalAddres,
			byte[] deviceType) {
		// Returns whatever the default system's addSysDevice returns; the 0 fallback means no
		// system with ID 1 was found.
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID)
				return sistema.addSysDevice(versioneMC, physicalAddres,
						deviceType);
		}
		return 0;
	}

	/**
	 * ! return sysDevice that matches parameters; null otherwise
	 * 
	 * @param deviceType
	 * @return
	 */
	public SysDevice getSysDevice(byte[] deviceType) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID) {
				SysDevices sysDevices = sistema.getSysDevices();
				// The loop stops at the first default system even if its SysDevices finds no
				// match, so later systems with the same ID are never searched.
				return sysDevices.getSysDevice(deviceType);
			}
		}
		return null;
	}

	/**
	 * ! return sysDevices that match parameters; null otherwise
	 * 
	 * @param deviceType
	 * @return
	 */
	public TreeMap getSysDevices(byte[] deviceType) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID) {
				SysDevices sysDevices = sistema.getSysDevices();
				return sysDevices.getSysDevices(deviceType);
			}
		}
		return null;
	}

	/**
	 * ! return application of the default system with given ID
	 * 
	 * @param ID
	 * @return
	 */
	public Application getApplicationByID(int ID) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID)
				return sistema.getApplicationByID(ID);
		}
		return null;
	}

	/**
	 * Unlike the other lookups this matches any requested ID; getSystem(1) returns the same object
	 * as getDefaultSystem.
	 */
	public Systemm getSystem(int ID) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == ID)
				return sistema;
		}
		return null;
	}

	/**
	 * ! return default system
	 * 
	 * @return
	 */
	public Systemm getDefaultSystem() {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID)
				return sistema;
		}
		return null;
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
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID)
				return sistema.addScene(sceneIndex, sceneGroupAddress,
						sceneIcon, IDLanguage, sceneName);
		}
		return null;
	}

	/**
	 * ! if the scenario is found it is removed
	 * 
	 * @param scenario
	 */
	public void removeScene(Scene scenario) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			// There is no early return here, so removeScene is applied to every system carrying
			// the default ID, not just the first.
			if (sistema.getID() != DEFAULT_SYSTEM_ID)
				continue;
			sistema.removeScene(scenario);
		}
	}

	public SceneGroupIndex findGroupIndex(short index) {
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			if (sistema.getID() == DEFAULT_SYSTEM_ID)
				return sistema.findGroupIndex(index);
		}
		return null;
	}

	public void toXml(Document documento) {
		// The document must not already have a root element, because DOM allows a Document only
		// one element child. The output nests System elements under Systems under SystemManager.
		Element root = documento.createElement(SYSTEM_MANAGER_ELEMENT_NAME_STR);

		Element elemento = documento.createElement(SYSTEMS_ELEMENT_NAME_STR);
		Iterator iter = sistemi.iterator();
		while (iter.hasNext()) {
			Systemm sistema = (Systemm) iter.next();
			elemento.appendChild(sistema.toXml(documento));
		}

		root.appendChild(elemento);
		documento.appendChild(root);
	}

}
