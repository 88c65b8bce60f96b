/*
 * Holds one scene group-index record of four integers and converts it to and from a DOM element
 * named SceneGroupIndex. A record is built either from explicit values or from the ID,
 * IDGroupIndex, IDGroupIndexType and IDApplication attributes of a node, and toXml writes the same
 * four attributes back as decimal text.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SceneGroupIndex implements ISystemManagerToXml{
	/**
	 * Public so that SceneGroupIndexes can pick out child nodes by this name when it parses.
	 */
	public static final String SCENEGROUPINDEX_ELEMENT_NAME_STR = "SceneGroupIndex";
	private static final String ID_ATTRIBUTE_STR = "ID";
	private static final String IDAPPLICATION_ATTRIBUTE_STR = "IDApplication";
	private static final String IDGROUPINDEXTYPE_ATTRIBUTE_STR = "IDGroupIndexType";
	private static final String IDGROUPINDEX_ATTRIBUTE_STR = "IDGroupIndex";
	// Fields
	private int ID;
	private int IDApplication;
	private int IDGroupIndexType;
	private int IDGroupIndex;
	
	public SceneGroupIndex(int ID, int IDApplication, int IDGroupIndexType, int IDGroupIndex){
		setID(ID);
		setIDApplication(IDApplication);
		setIDGroupIndexType(IDGroupIndexType);
		setIDGroupIndex(IDGroupIndex);
	}
	
	/**
	 * Attributes are parsed in the order ID, IDGroupIndex, IDGroupIndexType, IDApplication. A
	 * non-numeric value ends parsing at that point: fields set before it keep their values and the
	 * rest stay 0. For example ID="3" with IDGroupIndex="x" gives ID 3 and zeros for the other
	 * three.
	 */
	public SceneGroupIndex(Node nodo){
		// Carico gli eventuali attributi del nodo.
		NamedNodeMap attributi = nodo.getAttributes();
		
		// A node without an attribute map leaves every field at its default of 0.
		if(attributi == null)
			return;
		
		// Attributi= ID, IDApplication, IDGroupIndexType, IDGroupIndex
		try{
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setIDGroupIndex(Integer.parseInt(attributi.getNamedItem(IDGROUPINDEX_ATTRIBUTE_STR).getNodeValue()));
			setIDGroupIndexType(Integer.parseInt(attributi.getNamedItem(IDGROUPINDEXTYPE_ATTRIBUTE_STR).getNodeValue()));
			setIDApplication(Integer.parseInt(attributi.getNamedItem(IDAPPLICATION_ATTRIBUTE_STR).getNodeValue()));
		}
		catch(NumberFormatException nfe){
		}
	}
	
	/**
	 * @return the iD
	 */
	public int getID() {return ID;}
	/**
	 * @return the iDApplication
	 */
	public int getIDApplication() {return IDApplication;}
	/**
	 * @return the iDGroupIndex
	 */
	public int getIDGroupIndex() {return IDGroupIndex;}
	/**
	 * @return the iDGroupIndexType
	 */
	public int getIDGroupIndexType() {return IDGroupIndexType;}
	/**
	 * @param iD int - the iD to set
	 */
	public void setID(int ID){this.ID = ID;}
	/**
	 * @param iDApplication int - the iDApplication to set
	 */
	public void setIDApplication(int IDApplication){this.IDApplication = IDApplication;}
	/**
	 * @param iDGroupIndex int - the iDGroupIndex to set
	 */
	public void setIDGroupIndex(int IDGroupIndex){this.IDGroupIndex = IDGroupIndex;}
	/**
	 * @param iDGroupIndexType int - the iDGroupIndexType to set
	 */
	public void setIDGroupIndexType(int IDGroupIndexType){this.IDGroupIndexType = IDGroupIndexType;}	
	
	/**
	 * The attributes are written as plain Integer.toString text, which the node constructor parses
	 * back with Integer.parseInt, so a record survives a round trip through XML.
	 */
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(SCENEGROUPINDEX_ELEMENT_NAME_STR);
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento.setAttribute(IDAPPLICATION_ATTRIBUTE_STR,Integer.toString(getIDApplication()));
		elemento.setAttribute(IDGROUPINDEXTYPE_ATTRIBUTE_STR,Integer.toString(getIDGroupIndexType()));
		elemento.setAttribute(IDGROUPINDEX_ATTRIBUTE_STR,Integer.toString(getIDGroupIndex()));
		
		return elemento;
	}
}
