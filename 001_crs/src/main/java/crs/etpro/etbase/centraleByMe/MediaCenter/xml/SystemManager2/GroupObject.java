/*
 * Models one group object: a two-byte address, a data point type code, an instance code and an
 * optional GOFBs child, read from or written back to a GroupObject element. Node parsing sets
 * attributes one by one, so a bad number leaves later fields at their initial values, and addGofb
 * builds the GOFBs child on demand while refusing a second entry for the same device and
 * functional block.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupObject implements ISystemManagerToXml // Oggetto di gruppo
{
	public static final String GROUPOBJECT_ELEMENT_NAME_STR = "GroupObject";
	
	private static final String ID_ATTRIBUTE_STR = "ID"; 
	private static final String B16ADDRESS_ATTRIBUTE_STR = "B16Address";
	private static final String DATAPOINTTYPECODE_ATTRIBUTE_STR = "DataPointTypeCode";
	private static final String INSTANCECODE_ATTRIBUTE_STR = "InstanceCode";
	
	private int ID = 0;                                 // atttributo; Esempio: 26 
	private byte[] B16Address = {0, 0};                // attributo; Esempio: 0904 
	private String dataPointTypeCode = "";              // attributo; Esempio: 208 
	private int instanceCode = 0;                       // attributo; Esempio: 0  
	private GOFBs gofbs = null;                         // elemento
	
	public GroupObject(int ID, byte[] B16Address, String dataPointTypeCode, int instanceCode, GOFBs gofbs)
	{
		setID(ID);
		setB16Address(B16Address);
		setDataPointTypeCode(dataPointTypeCode);
		setInstanceCode(instanceCode);
		setGofbs(gofbs);		
	}
	
	public GroupObject(int ID, byte[] B16Address, String dataPointTypeCode, int instanceCode)
	{
		this(ID, B16Address, dataPointTypeCode, instanceCode, null);		
	}
	
	public GroupObject(Node nodo)
	{
		NamedNodeMap attributi = nodo.getAttributes();
		if(attributi == null)
		{
			// A node with no attribute map, such as a non-element node, returns here before the
			// children are read, so gofbs stays null.
			return;
		}
		try 
		{
			// Fields are set in the order ID, type code, address, instance; a parse failure stops
			// at that attribute, e.g. a bad InstanceCode keeps the first three and leaves
			// instanceCode at 0, while a bad ID keeps all four initial values.
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setDataPointTypeCode(attributi.getNamedItem(DATAPOINTTYPECODE_ATTRIBUTE_STR).getNodeValue());
			setB16Address(Hexadecimal.convertStringToHex(attributi.getNamedItem(B16ADDRESS_ATTRIBUTE_STR).getNodeValue()));
			setInstanceCode(Integer.parseInt(attributi.getNamedItem(INSTANCECODE_ATTRIBUTE_STR).getNodeValue()));
		}
		catch (NumberFormatException nfe) 
		{
			// valori numerici non validi: si mantengono quelli gia' impostati
		}
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) 
		{
			// If several GOFBs children exist, each replaces the last, so only the final one is
			// kept.
			if (listaNodi.item(i).getNodeName().equals("GOFBs")) 
			{
				gofbs = new GOFBs(listaNodi.item(i));
			}
		}
	}
	
	public int getID() 
	{
		return ID;
	}

	public byte[] getB16Address() 
	{
		// Returns the stored array itself, so changing it changes this object's address.
		return B16Address;
	}

	public String getDataPointTypeCode() 
	{
		return dataPointTypeCode;
	}

	public int getInstanceCode() 
	{
		return instanceCode;
	}

	public GOFBs getGofbs() 
	{
		return gofbs;
	}
	
	public void setID(int ID) 
	{
		this.ID = ID;
	}

	public void setB16Address(byte[] B16Address) 
	{
		this.B16Address = B16Address;
	}

	public void setDataPointTypeCode(String dataPointTypeCode) 
	{
		this.dataPointTypeCode = dataPointTypeCode;
	}

	public void setInstanceCode(int instanceCode) 
	{
		this.instanceCode = instanceCode;
	}

	public void setGofbs(GOFBs gofbs) 
	{
		this.gofbs = gofbs;
	}
	
	public void addGofb(GOFB gofb)
	{
		if (gofbs == null)
		{
			gofbs = new GOFBs();
		}
		// A GOFB whose device ID and functional block index are already present is dropped, so
		// repeated calls for the same pair add nothing.
		if (!gofbs.containsGOFB(gofb.getIDSysDevice(), gofb.getFunctionalBlockIndex()))
		{
			gofbs.addGOFB(gofb);
		}
	}
	
	public Element toXml(Document documento) 
	{
		Element elemento = documento.createElement(GROUPOBJECT_ELEMENT_NAME_STR);
		
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		// Locale.ENGLISH keeps the upper-casing of the address text independent of the default
		// locale.
		elemento.setAttribute(B16ADDRESS_ATTRIBUTE_STR, new ByteVet(getB16Address()).toString().toUpperCase(Locale.ENGLISH));
		elemento.setAttribute(DATAPOINTTYPECODE_ATTRIBUTE_STR, getDataPointTypeCode());
		elemento.setAttribute(INSTANCECODE_ATTRIBUTE_STR, Integer.toString(getInstanceCode()));
		
		if(gofbs != null){
			elemento.appendChild(gofbs.toXml(documento));
		}
		
		return elemento;
	}
}
