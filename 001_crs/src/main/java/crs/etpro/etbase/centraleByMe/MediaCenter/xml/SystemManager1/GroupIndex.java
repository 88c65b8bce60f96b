/*
 * Models one group index: an ID, a short index, the ID of the underlying SysDevice and a function
 * block index, plus optional GroupObjects and an MLStaticText. It can be built from values, from a
 * description and language, or from a DOM node. addGroupObject creates the GroupObjects on first
 * use. toXml writes the four numeric attributes, then the GroupObjects if present, then the
 * MLStaticText.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndex implements ISystemManagerToXml {
	public final static int GI_VIDEOINTERPHONE = 0x01;
	
	public final static String GROUPINDEX_ELEMENT_NAME_STR = "GroupIndex";
	private final static String ID_ATTRIBUTE_STR = "ID";
	private final static String INDEX_ATTRIBUTE_STR = "Index";
	private final static String ID_MAIN_SYSDEVICE_ATTRIBUTE_STR = "IDMainSysDevice";
	private final static String MAIN_FB_INDEX_ATTRIBUTE_STR = "MainFBIndex";
	
	private int ID;
	private short index;
	
	/**
	 * Both stay 0 unless the node constructor or a setter changes them.
	 */
	private int IDMainSysDevice = 0x00;				// ID dell'SysDevice sottostante
	private int MainFBIndex = 0x00;					// Indice della funzione sottostante
	
	private GroupObjects oggettiDiGruppo = null;
	private MLStaticText testoMultilingua = null;
			
	/**
	 * Stores null text or objects as given; the other constructors use this path and fill them in
	 * afterwards.
	 */
	public GroupIndex( int ID, short index, MLStaticText testoMultilingua, GroupObjects oggettiDiGruppo) {
		setID(ID);
		setIndex(index);
		setGroupObjects(oggettiDiGruppo);
		setMLStaticText(testoMultilingua);
	}
	public GroupIndex( int ID, short index) {
		this(ID, index, null, null);
	}

	/**
	 * After the shared constructor stores nulls, both are replaced, so this form always has an
	 * MLStaticText and an empty GroupObjects.
	 */
	public GroupIndex( int ID, short index, String description, int IDLanguage) {
		this(ID, index, null, null);
		testoMultilingua = new MLStaticText(IDLanguage, description);
		oggettiDiGruppo = new GroupObjects();
	}

	/**
	 * Each attribute is optional and checked before parsing; a missing one keeps its default of 0.
	 * Index, IDMainSysDevice and MainFBIndex use Short.parseShort, so values outside -32768..32767
	 * fail. A failure skips the attributes after it: with IDMainSysDevice="40000", MainFBIndex is
	 * not read and stays 0.
	 */
	public GroupIndex( Node nodo) {
		// Ricavo gli attributi
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null)
			return;
		try {
			// Imposto i parametri
			if (attributi.getNamedItem(ID_ATTRIBUTE_STR)!=null)
				setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			if (attributi.getNamedItem(INDEX_ATTRIBUTE_STR)!=null)
				setIndex(Short.parseShort(attributi.getNamedItem(INDEX_ATTRIBUTE_STR).getNodeValue()));
			if (attributi.getNamedItem(ID_MAIN_SYSDEVICE_ATTRIBUTE_STR)!=null)
				setIDMainSysDevice(Short.parseShort(attributi.getNamedItem(ID_MAIN_SYSDEVICE_ATTRIBUTE_STR).getNodeValue()));
			if (attributi.getNamedItem(MAIN_FB_INDEX_ATTRIBUTE_STR)!=null)
				setMainFBIndex(Short.parseShort(attributi.getNamedItem(MAIN_FB_INDEX_ATTRIBUTE_STR).getNodeValue()));
		} catch (NumberFormatException nfe) {
			
		}
		// Esamino i nodi figli
		NodeList listaNodi = nodo.getChildNodes();
		// There is no break, so if a kind of child appears more than once, the last GroupObjects
		// and the last MLStaticText win.
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals("GroupObjects")) {
				oggettiDiGruppo = new GroupObjects(listaNodi.item(i));
			} else if (listaNodi.item(i).getNodeName().equals("MLStaticText"))
				testoMultilingua = new MLStaticText(listaNodi.item(i));
		}
	}
	
	/**
	 * Creates the GroupObjects on first use, so objects can be added to an index built without
	 * one.
	 */
	public void addGroupObject(String dataPointTypeCode, int IDSysDev, byte functionalBlockIndex, byte[] groupAddress) {
		if (oggettiDiGruppo == null)
			oggettiDiGruppo = new GroupObjects();
		oggettiDiGruppo.addGroupObject(dataPointTypeCode,  IDSysDev, functionalBlockIndex, groupAddress);
     }

	
	public int getID() {
		return ID;
	}
	public void setID(int ID) {
		this.ID = ID;
	}
	public short getIndex() {
		return index;
	}
	public void setIndex(short index) {
		this.index = index;
	}
	public int getIDMainSysDevice() {
		return IDMainSysDevice;
	}
	public void setIDMainSysDevice(int IDMainSysDevice) {
		this.IDMainSysDevice = IDMainSysDevice;
	}
	public int getMainFBIndex() {
		return MainFBIndex;
	}
	public void setMainFBIndex(int MainFBIndex) {
		this.MainFBIndex = MainFBIndex;
	}
	public MLStaticText getMLStaticText( ) {
		return testoMultilingua;
	}
	public void setMLStaticText(MLStaticText testoMultilingua) {
		this.testoMultilingua = testoMultilingua;
	}
	public void setGroupObjects(GroupObjects oggettiDiGruppo) {
		this.oggettiDiGruppo = oggettiDiGruppo;
	}
	public GroupObjects getGroupObjects() {
		return oggettiDiGruppo;
	}

	/**
	 * GroupObjects is optional and skipped when null. The MLStaticText is appended without a
	 * check, so it must be set; the node constructor only sets it when an MLStaticText child
	 * exists.
	 */
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(GROUPINDEX_ELEMENT_NAME_STR);
		// Attributi
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento.setAttribute(INDEX_ATTRIBUTE_STR, Short.toString(index));
		elemento.setAttribute(ID_MAIN_SYSDEVICE_ATTRIBUTE_STR, Integer.toString(getIDMainSysDevice()));
		elemento.setAttribute(MAIN_FB_INDEX_ATTRIBUTE_STR, Integer.toString(getMainFBIndex()));

		if (oggettiDiGruppo != null)
			elemento.appendChild(oggettiDiGruppo.toXml(documento));
		// Nodi figli
		elemento.appendChild(testoMultilingua.toXml(documento));
		return elemento;
	}
}
