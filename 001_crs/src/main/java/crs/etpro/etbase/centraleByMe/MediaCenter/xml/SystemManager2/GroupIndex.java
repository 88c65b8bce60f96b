package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.Iterator;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndex implements ISystemManagerToXml {

	// numerazione indici dei gruppi
	public static final int GI_INDEX_VIDEOINTERPHONE = 1;

	public static final int GI_INDEX_2FILI_SYSTEM = 1;
	public static final int GI_INDEX_2FILI_VIDEOINTERPHONE = 1;
	public static final int GI_INDEX_2FILI_CAMERA = 1;

	// ELEMENT_NAME_STR
	public static final String GROUPINDEX_ELEMENT_NAME_STR = "GroupIndex";

	// ATTRIBUTES FOR TAG GROUPINDEX
	private static final String ID_ATTRIBUTE_STR = "ID";
	private static final String INDEX_ATTRIBUTE_STR = "Index";

	private int ID;
	private short index;
	private GroupObjects oggettiDiGruppo;
	private MLStaticText testoMultilingua;
	private Parameters parametri;

	/**
	 * ! c-tor: initialize members; description goes to mlstaticText of the
	 * given language
	 * 
	 * @param ID
	 * @param index
	 * @param description
	 * @param IDLanguage
	 */
	public GroupIndex(int ID, short index, String description, int IDLanguage) {
		// Delegating sets the text and objects to null first; they are then replaced here, so this
		// constructor never leaves them null.
		this(ID, index, null, null);
		testoMultilingua = new MLStaticText(IDLanguage, description);

		oggettiDiGruppo = new GroupObjects();

		// set parameters
		parametri = new Parameters();
	}

	/**
	 * ! c-tor: initialize members
	 * 
	 * @param ID
	 * @param index
	 * @param testoMultilingua
	 * @param oggettiDiGruppo
	 */
	public GroupIndex(int ID, short index, MLStaticText testoMultilingua,
			GroupObjects oggettiDiGruppo) {
		// Parameters is always created, so toXml can append it. The text and objects may stay null
		// if null is passed in.
		this.ID = 0;
		this.index = 0;
		this.oggettiDiGruppo = null;
		this.testoMultilingua = null;

		setID(ID);
		setIndex(index);
		setGroupObjects(oggettiDiGruppo);
		setMLStaticText(testoMultilingua);

		// set parameters
		setParameters(new Parameters());
	}

	/**
	 * ! c-tor without (multilanguage) static text and group objects nodes
	 * 
	 * @param ID
	 * @param index
	 */
	public GroupIndex(int ID, short index) {
		this(ID, index, null, null);
	}

	/**
	 * ! c-tor da parsing xml
	 * 
	 * @param nodo
	 */
	public GroupIndex(Node nodo) {
		// The parsing constructor does not delegate. Parameters and MLStaticText stay null unless
		// the matching child elements exist, and the same goes for every field when the node has
		// no attributes.
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null)
			return;

		try {
			// Attributes are checked for presence first, so a missing ID or Index keeps 0 instead
			// of throwing. A failed ID parse skips the Index parse.
			if (attributi.getNamedItem(ID_ATTRIBUTE_STR) != null)
				setID(Integer.parseInt(attributi.getNamedItem(
						ID_ATTRIBUTE_STR).getNodeValue()));
			if (attributi.getNamedItem(INDEX_ATTRIBUTE_STR) != null)
				setIndex(Short.parseShort(attributi.getNamedItem(
						INDEX_ATTRIBUTE_STR).getNodeValue()));
		} catch (NumberFormatException nfe) {
		}

		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); ++i) {
			if (listaNodi.item(i).getNodeName().equals(
					"GroupObjects"))
				oggettiDiGruppo = new GroupObjects(listaNodi.item(i));
			else if (listaNodi.item(i).getNodeName().equals(
					"MLStaticText")) {
				testoMultilingua = new MLStaticText(listaNodi.item(i));
			} else if (listaNodi.item(i).getNodeName().equals(
					"Parameters"))
				parametri = new Parameters(listaNodi.item(i));
		}
	}

	public void addGroupObject(String dataPointTypeCode, int instanceCode,
			int IDSysDev, byte functionalBlockIndex, byte[] groupAddress) {
		// The collection is created on demand so that group indexes built without group objects
		// can still accept them.
		if (oggettiDiGruppo == null) // in case a group index does not have a
										// group objects
			oggettiDiGruppo = new GroupObjects();
		oggettiDiGruppo.addGroupObject(dataPointTypeCode, instanceCode,
				IDSysDev, functionalBlockIndex, groupAddress);
	}

	/**
	 * ! removes group object matching the parameters
	 * 
	 * @param dataPointTypeCode
	 * @param instanceCode
	 */
	public void removeGroupObject(String dataPointTypeCode, int instanceCode) {
		if (oggettiDiGruppo == null) // in case a group index does not have a
										// group objects
			oggettiDiGruppo = new GroupObjects();
		oggettiDiGruppo.removeGroupObject(dataPointTypeCode, instanceCode);
	}

	/**
	 * ! removes group objects matching the parameter
	 * 
	 * @param dataPointTypeCode
	 */
	public void removeGroupObject(String dataPointTypeCode) {
		if (oggettiDiGruppo == null) // in case a group index does not have a
										// group objects
			oggettiDiGruppo = new GroupObjects();
		oggettiDiGruppo.removeGroupObject(dataPointTypeCode);
	}

	/**
	 * ! return ID of this group index
	 * 
	 * @return
	 */
	public int getID() {
		return ID;
	}

	/**
	 * ! set ID of this group index
	 * 
	 * @param ID
	 */
	public void setID(int ID) {
		this.ID = ID;
	}

	/**
	 * ! return index of this group index
	 * 
	 * @return
	 */
	public short getIndex() {
		return index;
	}

	public void setIndex(short index) {
		this.index = index;
	}

	public Parameters getParameters() {
		return parametri;
	}

	public void setParameters(Parameters parametri) {
		this.parametri = parametri;
	}

	public MLStaticText getMLStaticText() {
		return testoMultilingua;
	}

	/**
	 * ! redefine static text
	 * 
	 * @param testoMultilingua
	 */
	public void setMLStaticText(MLStaticText testoMultilingua) {
		this.testoMultilingua = testoMultilingua;
	}

	/**
	 * ! set group object, null allowed
	 * 
	 * @param oggettiDiGruppo
	 */
	public void setGroupObjects(GroupObjects oggettiDiGruppo) {
		this.oggettiDiGruppo = oggettiDiGruppo;
	}

	public GroupObjects getGroupObjects() {
		return oggettiDiGruppo;
	}

	/**
	 * ! returns group object that matches the parameters
	 * 
	 * @param dataPointTypeCode
	 * @param instanceCode
	 * @return
	 */
	public GroupObject findGroupObject(String dataPointTypeCode, int instanceCode) {
		// goes through all group objects
		GroupObject foundGroupObject = null;
		GroupObject currentGroupObject;
		// Unlike add and remove, this does not create the collection on demand, so it throws
		// NullPointerException when oggettiDiGruppo is null.
		Iterator iterGroupObject = oggettiDiGruppo.iterator();
		while (iterGroupObject.hasNext()) {
			currentGroupObject = (GroupObject) iterGroupObject.next();
			// Objects.equals lets a null code match group objects whose code is also null. Only
			// the first match is returned.
			if (Objects.equals(currentGroupObject.getDataPointTypeCode(), dataPointTypeCode)
					&& currentGroupObject.getInstanceCode() == instanceCode) {
				foundGroupObject = currentGroupObject;
				break;
			}
		}
		return foundGroupObject;
	}

	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(GROUPINDEX_ELEMENT_NAME_STR);
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento
				.setAttribute(INDEX_ATTRIBUTE_STR, Short.toString(index));

		// The group objects element is optional in the output. The text and parameters elements
		// below are not, so they throw NullPointerException if they are null, as can happen after
		// XML parsing.
		if (oggettiDiGruppo != null)
			elemento.appendChild(oggettiDiGruppo.toXml(documento));

		elemento.appendChild(testoMultilingua.toXml(documento));

		elemento.appendChild(parametri.toXml(documento));
		return elemento;
	}

}
