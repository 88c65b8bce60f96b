/*
 * Models one named parameter with an ID, a value and a type name, read from or written as a
 * Parameter element's four attributes. The fields have no initializers, so an object whose parsing
 * stops early keeps ID 0 and null strings.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Parameter implements ISystemManagerToXml // Parametro
{
	public static final String PARAMETER_ELEMENT_NAME_STR = "Parameter";
	
	private static final String ID_ATTRIBUTE_STR = "ID";
	private static final String NAME_ATTRIBUTE_STR = "Name";
	private static final String VALUE_ATTRIBUTE_STR = "Value";
	private static final String TYPENAME_ATTRIBUTE_STR = "TypeName";
	
	/**
	 * Compared by Parameters when adding, which moves a taken ID upward until it is free.
	 */
	private int ID;         // attributo; Esempio: -1
	private String name;    // attributo; Esempio: General.Project.Name
	private String value;   // attributo
	private String typeName;// attributo; Esempio: System.String
	
	public Parameter(int ID, String name, String value, String typeName)
	{
		setID(ID);
		setName(name);
		setValue(value);
		setTypeName(typeName);
	}
	
	public Parameter(Node nodo)
	{
		NamedNodeMap attributi = nodo.getAttributes();
		if(attributi == null)
		{
			return;
		}
		try 
		{
			// Integer.parseInt accepts a leading minus, so an ID of -1 is read as -1 rather than
			// rejected.
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setName(attributi.getNamedItem(NAME_ATTRIBUTE_STR).getNodeValue());
			setValue(attributi.getNamedItem(VALUE_ATTRIBUTE_STR).getNodeValue());
			setTypeName(attributi.getNamedItem(TYPENAME_ATTRIBUTE_STR).getNodeValue());
		}
		catch (NumberFormatException nfe) 
		{
			// ID non valido: gli altri attributi restano non impostati
		}
	}
	
	public int getID() 
	{
		return ID;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	public String getTypeName() 
	{
		return typeName;
	}
	
	public void setID(int ID) 
	{
		this.ID = ID;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public void setValue(String value) 
	{
		this.value = value;
	}
	
	public void setTypeName(String typeName) 
	{
		this.typeName = typeName;
	}
	
	public Element toXml(Document documento) 
	{
		Element elemento = documento.createElement(PARAMETER_ELEMENT_NAME_STR);
		
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		elemento.setAttribute(NAME_ATTRIBUTE_STR, getName());
		elemento.setAttribute(VALUE_ATTRIBUTE_STR, getValue());
		elemento.setAttribute(TYPENAME_ATTRIBUTE_STR, getTypeName());
		
		return elemento;
	}
}
