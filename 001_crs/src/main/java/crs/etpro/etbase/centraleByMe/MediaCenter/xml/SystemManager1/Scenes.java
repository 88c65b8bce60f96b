package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe usata per rappresentare le scene del MC.
 * come sempre abbiamo dei metodi per il miglior inserimento delle scene
 */

public class Scenes implements ISystemManagerToXml {
    /**
     * Root element name for the list of scenes.
     */
    public static final String SCENES_ELEMENT_NAME_STR="Scenes";


    private ArrayList<Scene> scenari=null;

    public Scenes()
    {
        this.scenari=new ArrayList<Scene>();
    }

    public Scenes(Node nodo)
    {
        this();
        NodeList listaNodi=nodo.getChildNodes();
        for(int i=0;i<listaNodi.getLength();i++)
        {
            if(listaNodi.item(i).getNodeName().equals(Scene.SCENE_ELEMENT_NAME_STR))
                this.addScenario(new Scene(listaNodi.item(i)));
        }
    }

    public void addScenario(Scene record)
    {
        scenari.add(record);
    }
    

    /**
     * The new scene's ID is the highest ID in the list plus one, so it is free also after a
     * removeScene.
     */
    public Scene addScenario(int sceneIndex, byte[] sceneGroupAddress, byte[] sceneIcon, int IDLanguage, String sceneName)
    {
        //creo il record
        MLStaticText testoMultilingua=new MLStaticText(IDLanguage,sceneName);
        // Each scene starts with an empty group list, so addSceneGroupIndex works on it at once.
        Scene scenario=new Scene(this.getNextID(),sceneIndex,sceneGroupAddress,sceneIcon,testoMultilingua,new SceneGroupIndexes());
        this.addScenario(scenario);
        return scenario;
    }

    private int getNextID()
    {
        int maxID=0;
        for(Scene scenario : this.scenari)
        {
            if(scenario.getID()>maxID)
                maxID=scenario.getID();
        }
        return maxID+1;
    }

    public void removeScene(Scene scenario)
    {
        // Removes by reference, since Scene does not override equals; the remaining IDs are not
        // renumbered.
        this.scenari.remove(scenario);
    }

    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(Scenes.SCENES_ELEMENT_NAME_STR);
        Iterator curScene=this.scenari.iterator();
        while(curScene.hasNext())
        {
            Scene scenario=(Scene)curScene.next();
            elemento.appendChild(scenario.toXml(documento));
        }
        return elemento;
    }



}
