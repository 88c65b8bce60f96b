package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * List of Scene objects, written to XML in insertion order.
 */
public class Scenes implements ISystemManagerToXml{
	public static final String SCENES_ELEMENT_NAME_STR = "Scenes";
	
	private ArrayList<Scene> scenari = null;
	
	// COSTRUTTORI
	public Scenes(){
		scenari = new ArrayList<Scene>();
	}
	
	public Scenes(Node nodo){
		this();
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			// The element name is matched as a literal here, not through a constant on Scene.
			if(listaNodi.item(i).getNodeName().equals("Scene"))
				addScenario(new Scene(listaNodi.item(i)));
		}
	}
	
	// METODI
	public void addScenario(Scene record){scenari.add(record);}
	
	/**
	 * Builds a scene whose ID is the highest ID in the list plus one, with a single-language name
	 * and an empty group index list, then appends it. Scenes with IDs 1 and 2 give the new one ID 3.
	 */
	public Scene addScenario(int sceneIndex, byte[] sceneGroupAddress, byte[] sceneIcon, int IDLanguage, String sceneName){
		MLStaticText testoMultilingua = new MLStaticText(IDLanguage, sceneName);
		
		Scene scenario = new Scene(getNextID(), sceneIndex, sceneGroupAddress, sceneIcon, testoMultilingua, new SceneGroupIndexes());
		addScenario(scenario);
		
		return scenario;
	}
	
	private int getNextID(){
		int maxID = 0;
		for(Scene scenario : scenari){
			if(scenario.getID() > maxID)
				maxID = scenario.getID();
		}
		return maxID + 1;
	}
	
	/**
	 * Removes by equals; a scene that is not in the list leaves it unchanged.
	 */
	public void removeScene(Scene scenario){scenari.remove(scenario);}
	
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(SCENES_ELEMENT_NAME_STR);
		
		Scene scenario;
		Iterator<Scene> curScene = scenari.iterator();
		
		while(curScene.hasNext()){
			scenario = curScene.next(); 
			elemento.appendChild(scenario.toXml(documento));
		}
		
		return elemento;
	}
}
