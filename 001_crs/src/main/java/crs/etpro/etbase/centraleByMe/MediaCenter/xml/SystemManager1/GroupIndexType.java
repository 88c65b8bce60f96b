/*
 * Models one group index type: an integer ID and an optional GroupIndexes collection. It can be
 * read from a DOM node, where the ID attribute is parsed and the last GroupIndexes child is taken.
 * The addGroupIndex overloads create the collection on first use. findGroupIndex turns a match
 * into a SceneGroupIndex, which Application then tags with its application ID. toXml writes the ID
 * and, when present, the collection.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndexType implements ISystemManagerToXml {
	public final static String GROUPINDEXTYPE_ELEMENT_NAME_STR = "GroupIndexType";
	private final static String ID_ATTRIBUTE_STR = "ID";

	// Indices for standard applications
	public final static int GIT_UNDEFINED = 0x00;
	public final static int GIT_RELE = 0x01;
	public final static int GIT_DIMMER = 0x02;
	public final static int GIT_TAPPARELLE = 0x03;
	
	public final static int GIT_CONTROLLO_CARICHI = 0x01;
	public final static int GIT_CARICHI = 0x02;

	public final static int GIT_CLIMA = 0x01;
	
	public final static int GIT_SAI = 0x01;
	public final static int GIT_ZONE_SAI = 0x02;
	
	public final static int GIT_VIDEOCITOFONO = 0x01;

	private int ID;
	private GroupIndexes indiciDiGruppo = null;
	
	public GroupIndexType(int ID, GroupIndexes indiciDiGruppo) {
		setID(ID);
		setIndiciDiGruppo(indiciDiGruppo);
	}
	
	public GroupIndexType(int ID) {
		this(ID, null);
	}
	
	/**
	 * A missing ID attribute throws NullPointerException, which the catch does not handle. A
	 * non-numeric ID leaves ID at 0. The loop has no break, so the last GroupIndexes child is
	 * kept.
	 */
	public GroupIndexType(Node nodo) {
		// Ricavo gli attributi
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null)
			return;
		try {
			// Imposto i parametri
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
		} catch (NumberFormatException nfe) {
			
		}
		// Esamino i nodi figli
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals("GroupIndexes"))
				indiciDiGruppo = new GroupIndexes(listaNodi.item(i));
		}
	}
	
	public int getID() {
		return ID;
	}
	public GroupIndexes getIndiciDiGruppo() {
		return indiciDiGruppo;
	}
	
	public void setID(int ID) {
		this.ID = ID;
	}
	public void setIndiciDiGruppo(GroupIndexes indiciDiGruppo) {
		this.indiciDiGruppo = indiciDiGruppo;
	}
	
	/**
	 * Passes all arguments unchanged to GroupIndexes, which builds the entry.
	 */
	public void addGroupIndex(short groupIndex, String description, int IDLanguage,byte functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, byte[] groupAddress ) {
		if (indiciDiGruppo == null)
			indiciDiGruppo = new GroupIndexes();
		indiciDiGruppo.addGroupIndex(groupIndex,  description,  IDLanguage, functionalBlockIndexI,  IDSysDev,  dataPointTypeCode,  groupAddress);
     }
	/**
	 * The new GroupIndex gets ID 0. It is made by the description constructor, so it has an
	 * MLStaticText and an empty GroupObjects.
	 */
	public void addGroupIndex(short groupIndex, String description, int IDLanguage) {
		if (indiciDiGruppo == null)
			indiciDiGruppo = new GroupIndexes();
		indiciDiGruppo.addGroupIndex(new GroupIndex(0,groupIndex, description, IDLanguage));
	}
	public void addGroupIndex(GroupIndex groupIndex) {
		if (indiciDiGruppo == null)
			indiciDiGruppo = new GroupIndexes();
		indiciDiGruppo.addGroupIndex(groupIndex);
	}

	/**
	 * Returns null when there is no collection or the index is not found. Otherwise the
	 * SceneGroupIndex receives 0 for its first two arguments, then this type's ID and the matched
	 * GroupIndex's ID.
	 */
	public SceneGroupIndex findGroupIndex(short index) {
		SceneGroupIndex sceneGroupIndex = null;
		
		if (indiciDiGruppo == null)
			return null;
		
		GroupIndex groupIndex = indiciDiGruppo.getGroupIndex(index);
		if (groupIndex != null)
			sceneGroupIndex = new SceneGroupIndex(0, 0,getID(), groupIndex.getID());
		return sceneGroupIndex;
	}
	
	/**
	 * With no collection, the element has only the ID attribute and no children.
	 */
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(GROUPINDEXTYPE_ELEMENT_NAME_STR);
		// Attributi
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		// Nodi figli
		if (indiciDiGruppo != null)
			elemento.appendChild(indiciDiGruppo.toXml(documento));
		return elemento;
	}
}
