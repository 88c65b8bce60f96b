/*
 * Models one application entry of the system manager XML: an integer ID plus one nested
 * GroupIndexTypes. It can be built from an ID or read from a DOM node; the node form parses the ID
 * attribute and takes the first GroupIndexTypes child. findGroupIndex passes the lookup to that
 * GroupIndexTypes and stamps any match with this application's ID, while toXml writes the ID
 * attribute and the nested element back out.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Application implements ISystemManagerToXml {
	public final static String APPLICATION_ELEMENT_NAME_STR = "Application";
	private final static String ID_ATTRIBUTE = "ID";
	
	// Application ID
	public final static int APP_LUCIETAPPARELLE = 0x0001;
	public final static int APP_CONTROLLOCARICHI = 0x0002;
	public final static int APP_CLIMA = 0x0003;
	public final static int APP_SAI = 0x0004;
	public final static int APP_VIDEOINTERPHONE = 0x0065;
	public final static int APP_CENTRALEBYME = 0x0066;

	private int ID;
	private GroupIndexTypes tipiIndiciDiGruppo;
	
	/**
	 * Parses decimal text with Integer.parseInt, so a non-numeric string throws
	 * NumberFormatException to the caller.
	 */
	public Application(String ID) {
		this(Integer.parseInt(ID));
	}
	public Application(int ID) {
		setID(ID);
	}
	/**
	 * A node without attributes leaves ID at 0 and no GroupIndexTypes. An unparseable ID also
	 * leaves ID at 0, but child reading still runs.
	 */
	public Application(Node nodo) {
		// Ricavo gli attributi
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null)
			return;
		try {
			// Imposto i parametri
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE).getNodeValue()));
		} catch (NumberFormatException nfe) {
			
		}
		// Esamino i nodi figli
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++)
			if (listaNodi.item(i).getNodeName().equals("GroupIndexTypes")) {
				tipiIndiciDiGruppo = new GroupIndexTypes(listaNodi.item(i));
				// Only the first GroupIndexTypes child is kept; any later ones are ignored.
				break;
			}
	}
	
	public int getID() {
		return ID;
	}
	public GroupIndexTypes getTipiIndiciDiGruppo() {
		return tipiIndiciDiGruppo;
	}
	
	public void setID(int ID) {
		this.ID = ID;
	}
	public void setTipiIndiciDiGruppo(GroupIndexTypes tipiIndiciDiGruppo) {
		this.tipiIndiciDiGruppo = tipiIndiciDiGruppo;
	}
	
	/**
	 * Needs a GroupIndexTypes to be set, by the node constructor or the setter. The match is
	 * tagged with this application's ID so the caller knows which application it came from.
	 */
	public SceneGroupIndex findGroupIndex(short index) {
		SceneGroupIndex sceneGroupIndex = null;
		sceneGroupIndex = tipiIndiciDiGruppo.findGroupIndex(index);
		if (sceneGroupIndex != null)
			sceneGroupIndex.setIDApplication(getID());
		return sceneGroupIndex;
	}
	
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(APPLICATION_ELEMENT_NAME_STR);
		// Attributi
		elemento.setAttribute(ID_ATTRIBUTE, Integer.toString(getID()));
		// Nodi figli
		elemento.appendChild(tipiIndiciDiGruppo.toXml(documento));
		return elemento;
	}
}
