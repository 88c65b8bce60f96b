/*
 * Keeps an ordered list of SceneGroupIndex records and serializes it as a SceneGroupIndexes
 * element with one child per record. When the list is parsed from a node, every matching child
 * goes through addSceneGroupIndex, so IDs come from list position and not from the XML.
 * containsSceneGroupIndex gives callers a duplicate check that ignores IDs.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SceneGroupIndexes implements ISystemManagerToXml{
	public static final String SCENEGROUPINDEXES_ELEMENT_NAME_STR = "SceneGroupIndexes";
	
	private ArrayList<SceneGroupIndex> gruppoScenario = null;
	
	public SceneGroupIndexes(){
		gruppoScenario = new ArrayList<SceneGroupIndex>();
	}
	
	public SceneGroupIndexes(Node nodo){
		this();
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			// Only the node name is tested, so whitespace text nodes and other elements are
			// skipped.
			if(listaNodi.item(i).getNodeName().equals(SceneGroupIndex.SCENEGROUPINDEX_ELEMENT_NAME_STR))
				addSceneGroupIndex(new SceneGroupIndex(listaNodi.item(i)));
		}
	}
	
	public void addSceneGroupIndex(SceneGroupIndex record){
		// The record's ID is overwritten with its 1-based position: with two records already
		// stored, the next one gets ID 3. Any ID read from XML is therefore discarded.
		record.setID(gruppoScenario.size()+1);
		gruppoScenario.add(record);
	}
	
	/**
	 * Two records match when their application, group-index type and group index are equal. The ID
	 * is not compared, because addSceneGroupIndex reassigns it.
	 */
	public boolean containsSceneGroupIndex(SceneGroupIndex record){
		Iterator<SceneGroupIndex> curSceneGroup = gruppoScenario.iterator();
		SceneGroupIndex sceneGroupIndex;
		
		while(curSceneGroup.hasNext()){
			sceneGroupIndex = curSceneGroup.next();
			if(sceneGroupIndex.getIDApplication() == record.getIDApplication()
			&& sceneGroupIndex.getIDGroupIndexType() == record.getIDGroupIndexType()
			&& sceneGroupIndex.getIDGroupIndex() == record.getIDGroupIndex())
				return true;
		}
		
		return false;
	}
	
	public boolean isEmpty(){
		return gruppoScenario.isEmpty();
	}
	
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(SCENEGROUPINDEXES_ELEMENT_NAME_STR);
		
		SceneGroupIndex sceneGroupIndex;
		Iterator<SceneGroupIndex> curSceneGroup = gruppoScenario.iterator();
		
		while(curSceneGroup.hasNext()){
			sceneGroupIndex = curSceneGroup.next(); 
			elemento.appendChild(sceneGroupIndex.toXml(documento));
		}
		
		return elemento;
	}
}
