/*
 * Holds one Text element with an integer ID, an integer language ID and a string value. It is
 * built either from arguments or from a DOM node's attributes, and is written back as a Text
 * element carrying the same three attributes.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Text implements ISystemManagerToXml {

	// ELEMENT_NAME_STR
	public static final String TEXT_ELEMENT_NAME_STR = "Text";

	// ATTRIBUTES STR
	private static final String ID_ATTRIBUTE_STR = "ID";
	private static final String IDLANGUAGE_ATTRIBUTE_STR = "IDLanguage";
	private static final String VALUE_ATTRIBUTE_STR = "Value";

	private int ID;
	private int IDLanguage;
	private String value;

	public Text(int ID, int IDLanguage, String value) {
		this.ID = 0;
		this.IDLanguage = 0;
		this.value = "";

		setID(ID);
		setIDLanguage(IDLanguage);
		setValue(value);
	}

	/**
	 * ! c-tor con parsing
	 * 
	 * @param nodo
	 */
	public Text(Node nodo) {
		this(0, 0, "");

		NamedNodeMap attributi = nodo.getAttributes();
		// Nodes without attributes keep the defaults set by the delegated constructor.
		if (attributi == null)
			return;

		// Attributes are parsed in the order ID, IDLanguage, Value, so a NumberFormatException on
		// ID leaves IDLanguage and value at their defaults. For example, ID="x" yields ID 0 and
		// language 0 whatever IDLanguage says.
		try {
			setID(Integer.parseInt(attributi.getNamedItem(
					ID_ATTRIBUTE_STR).getNodeValue()));
			setIDLanguage(Integer.parseInt(attributi.getNamedItem(
					IDLANGUAGE_ATTRIBUTE_STR).getNodeValue()));
			setValue(attributi.getNamedItem(VALUE_ATTRIBUTE_STR)
					.getNodeValue());
		} catch (NumberFormatException nfe) {
		}
	}

	public int getID() {
		return ID;
	}

	public int getIDLanguage() {
		return IDLanguage;
	}

	public String getValue() {
		return value;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public void setIDLanguage(int IDLanguage) {
		this.IDLanguage = IDLanguage;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(TEXT_ELEMENT_NAME_STR);
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento.setAttribute(IDLANGUAGE_ATTRIBUTE_STR, Integer
				.toString(getIDLanguage()));
		elemento.setAttribute(VALUE_ATTRIBUTE_STR, value);
		return elemento;
	}

}
