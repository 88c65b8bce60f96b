/*
 * Holds group index entries twice: a list in insertion order, which gives IDs and XML order, and a
 * map from each entry's short index for lookup. Entries come from GroupIndex child nodes, from
 * another collection, or from flat group-object data grouped under its index, which creates the
 * entry on first sight. Only the add methods and clean touch both structures, so they stay in
 * step.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndexes implements ISystemManagerToXml // Indici di Gruppo
{
	public static final String GROUPINDEXES_ELEMENT_NAME_STR = "GroupIndexes";
	
	private ArrayList<GroupIndex> groupIndexes = null;
	private HashMap<Short, GroupIndex> groupIndexDaIndex = null;
	
	public GroupIndexes()
	{
		groupIndexes = new ArrayList<GroupIndex>();
		
		groupIndexDaIndex = new HashMap<Short, GroupIndex>();
	}
	
	public GroupIndexes(Node nodo)
	{
		this(); // invocazione del costruttore di default
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals("GroupIndex")) {
				addGroupIndex(new GroupIndex(listaNodi.item(i)));
			}
		}
	}
	
	public void addGroupIndex(GroupIndex indiceDiGruppo)
	{
		// IDs follow list position, so an entry parsed from XML is renumbered: the third one added
		// gets 3. An index already in the map has its map entry replaced while the list keeps
		// both.
		indiceDiGruppo.setID(groupIndexes.size() + 1);
		groupIndexes.add(indiceDiGruppo);
		
		groupIndexDaIndex.put(new Short(indiceDiGruppo.getIndex()), indiceDiGruppo);
	}
	
	public void addGroupIndex(short groupIndex, String description, int IDLanguage,
			byte functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, 
			int instanceCode, byte[] groupAddress)
	{
		// Description and IDLanguage only count when no entry has this index yet; later calls only
		// add group objects to the existing one.
		GroupIndex grIndex = getGroupIndex(groupIndex);
		
		if (grIndex == null)
		{
			grIndex = new GroupIndex(groupIndexes.size() + 1, groupIndex, description, IDLanguage);
			
			groupIndexes.add(grIndex);
			groupIndexDaIndex.put(new Short(groupIndex), grIndex);
		}
		grIndex.addGroupObject(dataPointTypeCode, instanceCode, IDSysDev, functionalBlockIndexI, groupAddress);
	}
	
	public void addGroupIndexes(GroupIndexes indiciDiGruppo)
	{
		GroupIndex indiceDiGruppo;
		
		for (Iterator iter = indiciDiGruppo.groupIndexes.iterator(); iter.hasNext();)
		{
			indiceDiGruppo = (GroupIndex) iter.next();
			
			// Indexes already present are skipped, so on a clash the entry held here wins; the
			// ones added get IDs after this list's last.
			if (containsGroupIndex(indiceDiGruppo.getIndex()))
				continue;
			
			addGroupIndex(indiceDiGruppo);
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
		Element elemento = documento.createElement(GROUPINDEXES_ELEMENT_NAME_STR);
		
		for(Iterator curGroupIndex = groupIndexes.iterator(); curGroupIndex.hasNext();)
		{
			GroupIndex groupIndex = (GroupIndex) curGroupIndex.next();
			
			elemento.appendChild(groupIndex.toXml(documento));
		}
		
		return elemento;
	}
}
