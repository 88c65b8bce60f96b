/*
 * Keeps group indexes in insertion order in a list, plus a map keyed by index value for lookup.
 * Every add and clean updates both together. IDs are positional: each add assigns size()+1, so a
 * collection of n indexes numbers them 1 to n.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndexes implements ISystemManagerToXml
{
	public static final String GROUPINDEXES_ELEMENT_NAME_STR="GroupIndexes";

	private ArrayList<GroupIndex> groupIndexes=null;
	/**
	 * Keyed by GroupIndex.getIndex(), not by ID.
	 */
	private HashMap<Short, GroupIndex> groupIndexDaIndex=null;
	
	
	public GroupIndexes()
	{
		groupIndexes=new ArrayList<GroupIndex>();

		groupIndexDaIndex=new HashMap<Short, GroupIndex>();
	}
	
	public GroupIndexes(Node nodo)
	{
		this();
		
		NodeList listaNodi=nodo.getChildNodes();
		
		for(int i=0;i<listaNodi.getLength();i++)
		{
			if (listaNodi.item(i).getNodeName().equals("GroupIndex"))
			{
				addGroupIndex(new GroupIndex(listaNodi.item(i)));
			}
		}
	}
	
	/**
	 * Overwrites any ID the index had, such as one read from XML, with its position. A second
	 * index with an already used value is still appended, but it replaces the first one in the
	 * map.
	 */
	public void addGroupIndex(GroupIndex groupIndex)
	{		
		groupIndex.setID(groupIndexes.size()+1);
		groupIndexes.add(groupIndex);
		
		groupIndexDaIndex.put(new Short(groupIndex.getIndex()), groupIndex);		
	}
	
	
	/**
	 * Finds or creates the index by its value, then adds the group object. Two calls with index 5
	 * and different codes give one GroupIndex holding two group objects. Description and language
	 * from later calls are ignored.
	 */
	public void addGroupIndex(short groupIndex,String description,int IDLanguage,byte functionalBlockIndex,int IDSysDevice,String DataPointTypeCode,byte[] B16GroupAddress)
	{
		GroupIndex grIndex=getGroupIndex(groupIndex);

		if (grIndex==null)
		{
			grIndex=new GroupIndex(groupIndexes.size()+1, groupIndex, description, IDLanguage);
			
			groupIndexes.add(grIndex);
			
			groupIndexDaIndex.put(new Short(groupIndex), grIndex);
		}
		
		grIndex.addGroupObject(DataPointTypeCode, IDSysDevice, functionalBlockIndex, B16GroupAddress);		
	}
	
	
	/**
	 * Reads the other instance's list directly. Indexes whose value is already present are
	 * skipped; the rest are added as the same objects and renumbered, so their ID changes in the
	 * source too.
	 */
	public void addGroupIndexes(GroupIndexes indiciDiGruppo)
	{
		Iterator iter = indiciDiGruppo.groupIndexes.iterator();
		
		while (iter.hasNext())
		{
			GroupIndex indiceDiGruppo=(GroupIndex)iter.next();

			if (!containsGroupIndex(indiceDiGruppo.getIndex()))
			{
				addGroupIndex(indiceDiGruppo);
			}
		}
	}	
	
	
	public GroupIndex getGroupIndex(short groupIndex)
	{
		return groupIndexDaIndex.get(new Short(groupIndex));
	}
	
	public boolean containsGroupIndex(short groupIndex)
	{
		return groupIndexDaIndex.containsKey(new Short(groupIndex));
	}
	
	/**
	 * Empties both the list and the map so lookups stay consistent with iteration.
	 */
	public void clean()
	{
		groupIndexes.clear();
		groupIndexDaIndex.clear();		
	}
	
	
	public Iterator iterator()
	{
		return groupIndexes.iterator();
	}

	
	
	

	public Element toXml(Document documento)
	{
		Element elemento;
		
		elemento=documento.createElement(GROUPINDEXES_ELEMENT_NAME_STR);
		
		GroupIndex groupIndex;
		
		Iterator curGroupIndex=groupIndexes.iterator();
		while (curGroupIndex.hasNext())
		{						
			groupIndex=(GroupIndex) curGroupIndex.next();
			
			elemento.appendChild(groupIndex.toXml(documento));
		}
			
		return elemento;
	}
}
