package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * <p>Title: Text</p>
 * <p>Description: restituisce un oggetto tipo Text XML</p>
 * 
 * <p>Dove l'elemento viene descritto come:
 * &lt;!-- first level element --&gt;
 * 	&lt;xs:element name="Text"&gt;
 * 		&lt;xs:complexType&gt;
 * 			&lt;xs:attribute name="ID" type="xs:int" use="required"/&gt;
 * 			&lt;xs:attribute name="IDLanguage" type="xs:int" use="required"/&gt;
 * 			&lt;xs:attribute name="Value" type="xs:string" use="required"/&gt;
 * 		&lt;/xs:complexType&gt;
 * 	&lt;/xs:element&gt;
 * </p>
 * 
 * <p>In xml in un file si trova:
 * <code>
 * &lt;Text ID="99999" IDLanguage="10" Value="TESTO DI ESEMPIO"/&gt;
 * 
 * </code>
 * 
 * </p>
 */
public class Text implements ISystemManagerToXml {
	/**
	 * <p>Title: TEXT_ELEMENT_NAME_STR</p>
	 * <p>Description: nome dell'elemento xml per indicare la classe</p>
	 * 
	 */
	static final public String TEXT_ELEMENT_NAME_STR = "Text";
	
	/**
	 * <p>Title: ID_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a ID</p>
	 * 
	 */
	static private final String ID_ATTRIBUTE_STR = "ID";
	/**
	 * <p>Title: IDLANGUAGE_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a IDLANGUAGE</p>
	 * 
	 */
	static private final String IDLANGUAGE_ATTRIBUTE_STR = "IDLanguage";
	/**
	 * <p>VALUE_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a VALUE</p>
	 * 
	 */
	static private final String VALUE_ATTRIBUTE_STR = "Value";

	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p> 
	 */
	private int ID = 0; 
	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p>
	 * <p>lingua definita come indicato per LMParameters.xml</p>
	 * 
	 * @see Parameter#getIDLanguage()
	 *  
	 */
	private int IDLanguage = 0; 
	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p>
	 * <p>valore della stringa in una a una delle lingue</p>
	 *  
	 */
	private String value = ""; 
	
	/**
	 * <p>Title: Text</p>
	 * <p>Description: costruisce i valori</p>
	 * 
	 * 
	 * @param ID
	 * @param IDLanguage
	 * @param value
	 */
	public Text(int ID,int IDLanguage,String value) {
		setID(ID);
		setIDLanguage(IDLanguage);
		setValue(value);
	} 

	/**
	 * <p>Title: Text</p>
	 * <p>Description: legge il nodo del dom XML</p>
	 *
	 * @param nodo elemento sotto questo livello
	 * @see org.w3c.dom.Node
	 */
	public Text(Node nodo) {

		// con getAttributes si recuperano gli attributi come un dominio apposito
		NamedNodeMap attributi = nodo.getAttributes();
		// Without attributes the text keeps ID 0, language 0 and an empty value.
		if (attributi == null) {
			return;
		}
		// estrapola i valori dell'elemento
		try {
			// Attributes are set in order: a non-numeric ID leaves all three at their defaults,
			// and a non-numeric IDLanguage keeps the parsed ID but default language and value. A
			// missing attribute throws NullPointerException, which is not caught.
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setIDLanguage(Integer.parseInt(attributi.getNamedItem(IDLANGUAGE_ATTRIBUTE_STR).getNodeValue()));
			setValue(attributi.getNamedItem(VALUE_ATTRIBUTE_STR).getNodeValue());
		} catch(NumberFormatException nfe) {
			// attributi non numerici: restano i valori di default
		}
	}

	/**
	 * <p>Title: getID</p>
	 * <p>Description: ritorna l'ID</p>
	 * 
	 * @return ID
	 */
	public int getID() {
		return ID;
	}

	/**
	 * <p>Title: getIDLanguage</p>
	 * <p>Description: ritorna l'indice della lingua</p>
	 * 
	 * @return IDLAnguage
	 */
	public int getIDLanguage() {
		return IDLanguage;
	}

	/**
	 * <p>Title: getValue</p>
	 * <p>Description: ritorna il valore della stringa</p>
	 * 
	 * @return VALUE
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * <p>Title: setID</p>
	 * <p>Description: definisce il valore di ID</p>
	 * 
	 * @param ID
	 */
	public void setID(int ID) {
		this.ID = ID;
	}

	/**
	 * <p>Title: setIDLanguage</p>
	 * <p>Description: definisce il valore di IDLANGUAGE</p>
	 * 
	 * @param IDLanguage
	 */
	public void setIDLanguage(int IDLanguage) {
		this.IDLanguage = IDLanguage;
	}

	/**
	 * <p>Title: setValue</p>
	 * <p>Description: definisce il valore di VALUE</p>
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * <p>Title: toXml</p>
	 * <p>Description: trasforma l'oggetto in istanza di XML</p>
	 *
	 * @param documento
	 * 
	 * @see crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.ISystemManagerToXml#toXml(org.w3c.dom.Document)
	 */
	@Override
	public Element toXml(Document documento) {
		// crea il nodo per questo oggetto
		Element elemento = documento.createElement(Text.TEXT_ELEMENT_NAME_STR);
		// imposta gli attributi
		elemento.setAttribute(Text.ID_ATTRIBUTE_STR,Integer.toString(getID()));
		elemento.setAttribute(Text.IDLANGUAGE_ATTRIBUTE_STR,Integer.toString(getIDLanguage()));
		// setValue accepts null; a null value reaching here is passed to setAttribute as is.
		elemento.setAttribute(Text.VALUE_ATTRIBUTE_STR,value);
		// ritorna l'elemento
		return elemento;
	}

}
