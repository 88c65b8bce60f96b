/*
 * Holds a GroupObject collection in insertion order. Adds merge on equal address plus data point
 * code, ignoring case. New objects get ID size()+1, and isDataPointTypeCode lets callers classify
 * a group index by the codes it holds.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupObjects implements ISystemManagerToXml
{
	public static final String GROUPOBJECTS_ELEMENT_NAME_STR="GroupObjects";
	
	private ArrayList<GroupObject> groupObjects=null;
			
	public GroupObjects()
	{
		groupObjects=new ArrayList<GroupObject>();
	}

	public GroupObjects(Node nodo)
	{
		this();
		
		NodeList listaNodi=nodo.getChildNodes();
		
		for(int i=0;i<listaNodi.getLength();i++)
		{
			if (listaNodi.item(i).getNodeName().equals("GroupObject"))
			{
				GroupObject oggettoDiGruppo=new GroupObject(listaNodi.item(i));
				
				groupObjects.add(oggettoDiGruppo);				
			}
		}
	}
	
	
	public Iterator iterator()
	{
		return groupObjects.iterator();
	}

	
	
	
	
	/**
	 * Addresses are compared through ByteVet.equals and codes ignoring case; the first match is
	 * returned, or null.
	 */
	private GroupObject getGroupObject(byte[] B16Address,String DataPointTypeCode)
	{
		Iterator curGroupObject=groupObjects.iterator();
		
		while (curGroupObject.hasNext())
		{
			GroupObject groupObject=(GroupObject)curGroupObject.next();

			ByteVet v=new ByteVet(groupObject.getB16Address());
			
			ByteVet vv=new ByteVet(B16Address);
			
			if (v.equals(vv))
			{
				if (groupObject.getDataPointTypeCode().equalsIgnoreCase(DataPointTypeCode))
					return groupObject;		
			}
		}
		
		return null;
	}
	
	
	/**
	 * Two calls with the same address and code but different devices give one GroupObject with two
	 * GOFBs, each with ID 0. A repeated device and block pair adds nothing.
	 */
	public void addGroupObject(String DataPointTypeCode,int IDSysDevice,byte functionalBlockIndex,byte[] B16GroupAddress)
	{	
		GroupObject oggettoDiGruppo=getGroupObject(B16GroupAddress, DataPointTypeCode);

		if (oggettoDiGruppo==null)
		{
			oggettoDiGruppo=new GroupObject(groupObjects.size()+1,B16GroupAddress,DataPointTypeCode);
			
			groupObjects.add(oggettoDiGruppo);
		}
		
		oggettoDiGruppo.addGofb(new GOFB(0,IDSysDevice,functionalBlockIndex));
	}

	public void addGroupObject(String dataPointTypeCode,byte[] groupAddress)
	{
		GroupObject oggettoDiGruppo=getGroupObject(groupAddress, dataPointTypeCode);

		if (oggettoDiGruppo==null)
		{
			oggettoDiGruppo=new GroupObject(groupObjects.size()+1,groupAddress,dataPointTypeCode);
			
			groupObjects.add(oggettoDiGruppo);
		}
		
		// Replaces the GOFBs with a new empty holder, so an object that is found here loses the
		// GOFBs it had.
		oggettoDiGruppo.setGofbs(new GOFBs());		
	}

	
	
	
	/**
	 * Case-insensitive; true if any object has the code, false on an empty collection.
	 */
	public boolean isDataPointTypeCode(String dataPointTyeCode)
	{
		Iterator curGroupObject=groupObjects.iterator();
		
		while (curGroupObject.hasNext())
		{
			GroupObject gruppo=(GroupObject)curGroupObject.next();

			if (gruppo.getDataPointTypeCode().equalsIgnoreCase(dataPointTyeCode))
				return true;
		}
	
		return false;	
	}
	
	
	
	
	
	public Element toXml(Document documento)
	{
		Element elemento;
		
		elemento=documento.createElement(GROUPOBJECTS_ELEMENT_NAME_STR);
	
		
		Iterator curGroupObject=groupObjects.iterator();
		
		while (curGroupObject.hasNext())
		{
			GroupObject groupObject=(GroupObject)curGroupObject.next();
			
			elemento.appendChild(groupObject.toXml(documento));
		}
		
		return elemento;
	}
}
