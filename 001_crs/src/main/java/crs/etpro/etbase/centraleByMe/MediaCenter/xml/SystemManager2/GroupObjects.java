/*
 * Keeps a list of group objects and merges incoming data into it: an object is identified by
 * address, case-insensitive type code and instance code, created with the next free ID when
 * missing, then given the device and functional block or an empty GOFBs. Lookups, removals and
 * checks are linear scans over the list. Objects read from a node are appended as they are, with
 * their own IDs and no duplicate check.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Group objects kept in insertion order; new IDs come from the highest ID in the list plus one.
 */
public class GroupObjects implements ISystemManagerToXml // Oggetti di Gruppo
{
	public static final String GROUPOBJECTS_ELEMENT_NAME_STR = "GroupObjects";
	
	private ArrayList<GroupObject> groupObjects = null;
	
	public GroupObjects()
	{
		groupObjects = new ArrayList<GroupObject>();
	}
	
	public GroupObjects(Node nodo)
	{
		this(); // invocazione del costruttore di default
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals(GroupObject.GROUPOBJECT_ELEMENT_NAME_STR)) {
				GroupObject oggettoDiGruppo = new GroupObject(listaNodi.item(i));
				groupObjects.add(oggettoDiGruppo);
			}
		}
	}
	
	public Iterator iterator()
	{
		return groupObjects.iterator();
	}
	
	private GroupObject getGroupObject(byte[] B16Address, String DataPointTypeCode, int instanceCode)
	{
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject groupObject = (GroupObject)curGroupObject.next();
			
			// Address equality goes through ByteVet, the type code ignores case and the instance
			// code must be equal; the first match wins.
			if(		(new ByteVet(groupObject.getB16Address()).equals(new ByteVet(B16Address)))
					&&
					(groupObject.getDataPointTypeCode().equalsIgnoreCase(DataPointTypeCode))
					&&
					(groupObject.getInstanceCode() == instanceCode)
			)
			{
				return groupObject;
			}			
		}
		return null;		
	}
	
	private int getNextID()
	{
		int maxID = 0;
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject groupObject = (GroupObject)curGroupObject.next();
			
			if(groupObject.getID() > maxID)
			{
				maxID = groupObject.getID();
			}
		}
		// An empty list gives 1; with IDs 2, 7 and 3 it gives 8, and after removing the object
		// with 7 the next one is 4.
		return maxID + 1;
	}
	
	public boolean removeGroupObject(String DataPointTypeCode)
	{
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject groupObject = (GroupObject)curGroupObject.next();
			
			if(groupObject.getDataPointTypeCode().equalsIgnoreCase(DataPointTypeCode))
			{
				// Returning straight after the removal means the loop's iterator is never advanced
				// over the changed list; only the first case-insensitive match is removed.
				return groupObjects.remove(groupObject);
			}
		}
		return false;
	}
	
	public boolean removeGroupObject(String DataPointTypeCode, int instanceCode)
	{
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject groupObject = (GroupObject)curGroupObject.next();
			
			if(		(groupObject.getDataPointTypeCode().equalsIgnoreCase(DataPointTypeCode))
					&&
					(groupObject.getInstanceCode() == instanceCode)
			)
			{
				// Same single-removal rule as above, with the instance code also required to
				// match.
				return groupObjects.remove(groupObject);
			}
		}		
		return false;
	}
	
	public void addGroupObject(String dataPointTypeCode, int instanceCode, int IDSysDevice, byte functionalBlockIndex, byte[] groupAddress)
	{
		GroupObject oggettoDiGruppo = getGroupObject(groupAddress, dataPointTypeCode, instanceCode);
		
		if (oggettoDiGruppo == null)
		{
			oggettoDiGruppo = new GroupObject(getNextID(), groupAddress, dataPointTypeCode, instanceCode);
			
			groupObjects.add(oggettoDiGruppo);
		}
		
		// The new GOFB gets 0 as its first argument; addGofb skips it when the same device and
		// block are already listed, so two calls with equal arguments leave one object with one
		// GOFB.
		oggettoDiGruppo.addGofb(new GOFB(0, IDSysDevice, functionalBlockIndex));
	}
	
	public void addGroupObject(String dataPointTypeCode, int instanceCode, byte[] groupAddress)
	{
		
		GroupObject oggettoDiGruppo = getGroupObject(groupAddress, dataPointTypeCode, instanceCode);
		
		if (oggettoDiGruppo == null)
		{
			oggettoDiGruppo = new GroupObject(getNextID(), groupAddress, dataPointTypeCode, instanceCode);
			
			groupObjects.add(oggettoDiGruppo);
		}
		
		// Whether found or new, the object's GOFBs are replaced by an empty set, so any device
		// links it already had are dropped.
		oggettoDiGruppo.setGofbs(new GOFBs());
	}
	
	public boolean isDataPointTypeCode(String dataPointTyeCode)
	{
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject gruppo = (GroupObject)curGroupObject.next();
			
			// True if any object has this type code, whatever its instance code; matching ignores
			// case.
			if(gruppo.getDataPointTypeCode().equalsIgnoreCase(dataPointTyeCode))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isDataPointTypeCodeAndIstanceCode(String dataPointTyeCode, int instanceCode)
	{
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject gruppo = (GroupObject)curGroupObject.next();
			
			if(		(gruppo.getDataPointTypeCode().equalsIgnoreCase(dataPointTyeCode))
					&&
					(gruppo.getInstanceCode() == instanceCode)
			)
			{
				return true;
			}
		}
		return false;
	}	
	
	public Element toXml(Document documento)
	{
		Element elemento = documento.createElement(GROUPOBJECTS_ELEMENT_NAME_STR);
		
		for(Iterator curGroupObject = groupObjects.iterator(); curGroupObject.hasNext();)
		{
			GroupObject groupObject = (GroupObject)curGroupObject.next();
			
			elemento.appendChild(groupObject.toXml(documento));
		}
		
		return elemento;
	}
}
