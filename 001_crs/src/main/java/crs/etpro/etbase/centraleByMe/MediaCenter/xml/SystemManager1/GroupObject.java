/*
 * Represents one group object with an ID, a two-byte group address, a data point type code and an
 * optional GOFBs child. It can be read from or written to a GroupObject element with ID,
 * B16Address and DataPointTypeCode attributes.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupObject implements ISystemManagerToXml
{
	public static final String GROUPOBJECT_ELEMENT_NAME_STR="GroupObject";
	private static final String ID_ATTRIBUTE_STR="ID";
	private static final String B16ADDRESS_ATTRIBUTE_STR="B16Address";
	private static final String DATAPOINTTYPECODE_ATTRIBUTE_STR="DataPointTypeCode";

	private int ID=0;
	/**
	 * Defaults to {0,0}; the setter stores the given array reference as is.
	 */
	private byte[] B16Address={0,0};
	private String dataPointTypeCode="";
	private GOFBs gofbs=null;
		
	public GroupObject(int ID,byte[] B16Address,String dataPointTypeCode,GOFBs gofbs)
	{
		setID(ID);
		setB16Address(B16Address);
		setDataPointTypeCode(dataPointTypeCode);
		setGofbs(gofbs);
	}
	
	public GroupObject(int ID,byte[] B16Address,String dataPointTypeCode)
	{
		this(ID,B16Address,dataPointTypeCode,null);
	}
	
	/**
	 * With no attribute map the object keeps its defaults and no GOFBs child is read. Only
	 * NumberFormatException is caught. Because ID is parsed first, ID="x" leaves ID 0, code "" and
	 * address {0,0}, but the GOFBs child is still read.
	 */
	public GroupObject(Node nodo)
	{
		NamedNodeMap attributi=nodo.getAttributes();
		
		if (attributi==null)
			return;
		
		try
		{
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setDataPointTypeCode(attributi.getNamedItem(DATAPOINTTYPECODE_ATTRIBUTE_STR).getNodeValue());
			setB16Address(Hexadecimal.convertStringToHex(attributi.getNamedItem(B16ADDRESS_ATTRIBUTE_STR).getNodeValue()));					
		} catch (NumberFormatException nfe)
		{
			
		}
		
		
		NodeList listaNodi=nodo.getChildNodes();
		
		for(int i=0;i<listaNodi.getLength();i++)
		{
			if (listaNodi.item(i).getNodeName().equals("GOFBs"))
			{
				// If several GOFBs children exist, the last one is kept.
				gofbs=new GOFBs(listaNodi.item(i));
			}
		}
	}
	
	
	

	public int getID()
	{
		return ID;
	}
	public byte[] getB16Address()
	{
		return B16Address;
	}
	public String getDataPointTypeCode()
	{
		return dataPointTypeCode;
	}
	
	public GOFBs getGofbs()
	{
		return gofbs;
	}
	
	
	
	
	public void setID(int ID)
	{
		this.ID=ID;
	}
	
	public void setB16Address(byte[] B16Address)
	{
		this.B16Address=B16Address;
	}
	
	public void setDataPointTypeCode(String dataPointTypeCode)
	{
		this.dataPointTypeCode=dataPointTypeCode;
	}
	
	public void setGofbs(GOFBs gofbs)
	{
		this.gofbs=gofbs;
	}
	
	
	/**
	 * Creates the GOFBs holder on first use. A GOFB whose device ID and block index pair is
	 * already present is not added again.
	 */
	public void addGofb(GOFB gofb)
	{
		if (gofbs==null)
			gofbs=new GOFBs();
				
		if (!gofbs.containsGOFB(gofb.getIDSysDevice(),gofb.getFunctionalBlockIndex()))
		{
			gofbs.addGOFB(gofb);
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public Element toXml(Document documento)
	{
		Element elemento;
		
		elemento=documento.createElement(GROUPOBJECT_ELEMENT_NAME_STR);
		
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		// Upper-cased with Locale.ENGLISH so the address text does not vary with the default
		// locale.
		elemento.setAttribute(B16ADDRESS_ATTRIBUTE_STR, new ByteVet(getB16Address()).toString().toUpperCase(Locale.ENGLISH));
		
		elemento.setAttribute(DATAPOINTTYPECODE_ATTRIBUTE_STR, getDataPointTypeCode());
		
		// The GOFBs element is written only when a holder exists, even if it is empty.
		if (gofbs!=null)
		{
			elemento.appendChild(gofbs.toXml(documento));
		}
		
		
		
		return elemento;
		
	}
}
