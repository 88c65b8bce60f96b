/*
 * Represents one Application element: an ID, a numeric Index that is compared against the APP_
 * constants, a Version and a GroupIndexTypes child. When parsed from XML the ID is not read from
 * the element but supplied by the caller, while Index comes from the attribute. Group-index
 * lookups and the emptiness test both walk the GroupIndexTypes child, so it must have been parsed
 * or set first.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Application implements ISystemManagerToXml {

	// ELEMENT_NAME_STR
	public static final String APPLICATION_ELEMENT_NAME_STR = "Application";

	// ATTRIBUTES NAME_STR
	private static final String ID_ATTRIBUTE = "ID";
	private static final String INDEX_ATTRIBUTE = "Index";

	// APPLICATION TYPES
	public static final int APP_LUCIETAPPARELLE = 1;
	/**
	 * These values are compared against index, not ID, when Applications dispatches per
	 * application type.
	 */
	public static final int APP_CONTROLLOCARICHI = 2;
	public static final int APP_CLIMA = 3;
	public static final int APP_SAI = 4;
	public static final int APP_VIDEOINTERPHONE = 101;
	public static final int APP_CENTRALEBYME = 102;
	public static final int APP_INTERFACCIACONTATTI = 104;
	public static final int APP_TELECAMERE = 105;
	public static final int APP_SISTEMIVIDEO = 106;

	private int ID;
	private int index;

	private Version version;
	private GroupIndexTypes tipiIndiciDiGruppo;

	public Application(String ID) {
		// A non-numeric string throws NumberFormatException from Integer.parseInt before any field
		// is set.
		this(Integer.parseInt(ID));
	}

	public Application(int ID) {
		setID(ID);
	}

	public Application(Node nodo, int IDApplication) {
		NamedNodeMap attributi = nodo.getAttributes();
		// Returns before the ID is set, so a node without attributes gives ID 0 and index 0.
		if (attributi == null)
			return;

		try {
			// ID is set before the parse so it survives an unparseable Index, which then stays 0.
			setID(IDApplication);
			setIndex((Integer.parseInt(attributi.getNamedItem(INDEX_ATTRIBUTE)
					.getNodeValue())));
		} catch (NumberFormatException nfe) {
		}

		NodeList listaNodi = nodo.getChildNodes();
		// Unrecognised children, including whitespace text, are ignored; a second GroupIndexTypes
		// or Version element replaces the first.
		for (int iterChildNodes = 0; iterChildNodes < listaNodi.getLength(); ++iterChildNodes)
			if (listaNodi.item(iterChildNodes).getNodeName().equals(
					"GroupIndexTypes"))
				tipiIndiciDiGruppo = new GroupIndexTypes(listaNodi
						.item(iterChildNodes));
			else if (listaNodi.item(iterChildNodes).getNodeName().equals(
					"Version"))
				version = new Version(listaNodi.item(iterChildNodes));
	}

	public int getID() {
		return ID;
	}

	public int getIndex() {
		return index;
	}

	public Version getVersion() {
		return version;
	}

	public GroupIndexTypes getTipiIndiciDiGruppo() {
		return tipiIndiciDiGruppo;
	}

	public GroupIndexType getGroupIndexTypeByIndex(int index) {
		return tipiIndiciDiGruppo
				.getGroupIndexTypeByIndex(index);
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public void setTipiIndiciDiGruppo(GroupIndexTypes tipiIndiciDiGruppo) {
		this.tipiIndiciDiGruppo = tipiIndiciDiGruppo;
	}

	public SceneGroupIndex findGroupIndex(short index) {
		SceneGroupIndex sceneGroupIndex = null;

		sceneGroupIndex = tipiIndiciDiGruppo.findGroupIndex(index);
		if (sceneGroupIndex != null)
			sceneGroupIndex.setIDApplication(getID());

		return sceneGroupIndex;
	}

	/**
	 * ! return true iff has no group index types containing group indexes
	 * 
	 * @return
	 */
	public boolean isApplicationEmpty() {
		GroupIndexType curGroupIndexType;
		GroupIndexes indiciDiGruppo;
		Iterator iterGroupIndexTypes = tipiIndiciDiGruppo.iterator();

		while (iterGroupIndexTypes.hasNext()) {
			curGroupIndexType = (GroupIndexType) iterGroupIndexTypes.next();

			indiciDiGruppo = curGroupIndexType.getIndiciDiGruppo();
			// Returns false at the first type with a non-empty GroupIndexes. A type whose
			// GroupIndexes is null counts as empty, and having no types at all gives true.
			if (indiciDiGruppo != null && indiciDiGruppo.iterator().hasNext())
				return false;
		}

		return true;
	}

	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(APPLICATION_ELEMENT_NAME_STR);
		elemento.setAttribute(ID_ATTRIBUTE, Integer.toString(getID()));
		elemento.setAttribute(INDEX_ATTRIBUTE, Integer.toString(getIndex()));

		elemento.appendChild(version.toXml(documento));
		elemento.appendChild(tipiIndiciDiGruppo.toXml(documento));
		return elemento;
	}

}
