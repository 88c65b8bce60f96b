/*
 * Models a scene: ID, index, two-byte address and icon code as attributes, plus an optional
 * multilingual text and optional scene group indexes as child elements. The node constructor
 * parses attributes in a fixed order and stops at the first one that throws NumberFormatException,
 * leaving the rest at Java defaults, while children are still read. addSceneGroupIndex creates the
 * index collection on demand and skips entries it already holds.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Scene implements ISystemManagerToXml // Scenario
{
	public static final String SCENE_ELEMENT_NAME_STR = "Scene";
	
	private static final String ID_ATTRIBUTE_STR = "ID";
	private static final String INDEX_ATTRIBUTE_STR = "Index";
	private static final String B16ADDRESS_ATTRIBUTE_STR = "B16Address";
	private static final String ICONCODE_ATTRIBUTE_STR = "IconCode";
	private static final String ICONCODE_ATTRIBUTE_DEFAULT_VALUE = "0000";
	
	/**
	 * No initializers: until set, ID and index are 0 and the arrays and children null.
	 */
	private int ID;                 // attributo; Esempio: 1 
	private int index;              // attributo; Esempio: 0             
	private byte[] B16Address;      // attributo; Esempio: 0A01 
	private byte[] iconCode;        // attributo; Esempio: 0000
	
	private MLStaticText testoMultilingua;     // elemento
	private SceneGroupIndexes indiciDiScenario; // elemento
	
	public Scene(int ID, int index, byte[] B16Address, byte[] iconCode, MLStaticText testoMultilingua, SceneGroupIndexes indiciDiScenario)
	{
		setID(ID);
		setIndex(index);
		setB16Address(B16Address);
		setIconCode(iconCode);
		setTestoMultilingua(testoMultilingua);
		setIndiciDiScenario(indiciDiScenario);
	}
	
	public Scene(Node nodo)
	{
		NamedNodeMap attributi = nodo.getAttributes();
		if(attributi == null)
		{
			// Returning here skips the children too, so both child fields stay null.
			return;
		}
		try 
		{
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			// Index is parsed as a short, so text outside -32768 to 32767 throws and leaves index,
			// icon code and address unset, even though the field and setter take an int.
			setIndex(Short.parseShort(attributi.getNamedItem(INDEX_ATTRIBUTE_STR).getNodeValue()));
			setIconCode(Hexadecimal.convertStringToHex(attributi.getNamedItem(ICONCODE_ATTRIBUTE_STR).getNodeValue()));
			setB16Address(Hexadecimal.convertStringToHex(attributi.getNamedItem(B16ADDRESS_ATTRIBUTE_STR).getNodeValue()));
		}
		catch (NumberFormatException nfe) 
		{
			// valori numerici non validi: si mantengono quelli gia' impostati
		}
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) 
		{
			// When a child name repeats, each later one replaces the earlier, so the last
			// SceneGroupIndexes and the last MLStaticText are kept.
			if (listaNodi.item(i).getNodeName().equals("SceneGroupIndexes")) 
			{
				indiciDiScenario = new SceneGroupIndexes(listaNodi.item(i));
			}
			else if (listaNodi.item(i).getNodeName().equals(MLStaticText.MLSTATICTEXT_ELEMENT_NAME_STR)) 
			{
				testoMultilingua = new MLStaticText(listaNodi.item(i));
			}
		}
	}
	
	public int getID() 
	{
		return ID;
	}

	public int getIndex() 
	{
		return index;
	}

	public byte[] getB16Address() 
	{
		return B16Address;
	}
	
	public byte[] getIconCode() {
		return iconCode;
	}

	public MLStaticText getTestoMultilingua() 
	{
		return testoMultilingua;
	}

	public SceneGroupIndexes getIndiciDiScenario() 
	{
		return indiciDiScenario;
	}
	
	public void setID(int ID) 
	{
		this.ID = ID;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setB16Address(byte[] B16Address) 
	{
		this.B16Address = B16Address;
	}

	public void setIconCode(byte[] iconCode) {
		this.iconCode = iconCode;
	}

	public void setTestoMultilingua(MLStaticText testoMultilingua) 
	{
		this.testoMultilingua = testoMultilingua;
	}

	public void setIndiciDiScenario(SceneGroupIndexes indiciDiScenario) {
		this.indiciDiScenario = indiciDiScenario;
	}
	
	/**
	 * Creates the scene group indexes first if the scene has none, e.g. one read from a node
	 * without that child.
	 */
	public void addSceneGroupIndex(SceneGroupIndex sceneGroupIndex)
	{
		if(indiciDiScenario == null)
		{
			indiciDiScenario = new SceneGroupIndexes();
		}
		// Whatever containsSceneGroupIndex treats as already present is not added again.
		if(!indiciDiScenario.containsSceneGroupIndex(sceneGroupIndex))
		{
			indiciDiScenario.addSceneGroupIndex(sceneGroupIndex);
		}
	}
	
	public Element toXml(Document documento)
	{
		Element elemento = documento.createElement(SCENE_ELEMENT_NAME_STR);
		
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento.setAttribute(INDEX_ATTRIBUTE_STR, Integer.toString(getIndex()));
		// The address is hex-formatted through Hexadecimal here, not ByteVet as in GroupObject,
		// and upper-cased with a fixed locale.
		elemento.setAttribute(B16ADDRESS_ATTRIBUTE_STR, Hexadecimal.byteToHex(getB16Address()).toUpperCase(Locale.ENGLISH));
		
		// l'icona viene sempre scritta con il valore di default
		elemento.setAttribute(ICONCODE_ATTRIBUTE_STR, ICONCODE_ATTRIBUTE_DEFAULT_VALUE);		
		
		// Child elements go text first, then scene group indexes; either is omitted when null.
		if(testoMultilingua != null){
			elemento.appendChild(testoMultilingua.toXml(documento));
		}

		if(indiciDiScenario != null){
			elemento.appendChild(indiciDiScenario.toXml(documento));
		}
		
		return elemento;
	}
}
