/*
 * Keeps an ordered list of SceneGroupIndex records for one scene and converts it to and from an
 * XML SceneGroupIndexes element. Every record, whether built from child nodes or added by callers,
 * passes through addSceneGroupIndex, which numbers it. containsSceneGroupIndex lets callers such
 * as Scene skip duplicates before adding.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe contenitore degli indici di scena, ci fornisce un metodo per sapere se abbiamo
 * gia' inserito un valore.
 */

public class SceneGroupIndexes implements ISystemManagerToXml{
    public static final String SCENEGROUPINDEXES_ELEMENT_NAME_STR="SceneGroupIndexes";


    private ArrayList<SceneGroupIndex> gruppoScenario=null;


    public SceneGroupIndexes()
    {
        this.gruppoScenario=new ArrayList<SceneGroupIndex>();
    }

    public SceneGroupIndexes(Node nodo)
    {
        this();
        NodeList listaNodi=nodo.getChildNodes();
        for(int i=0;i<listaNodi.getLength();i++)
        {
            // IDs read from the XML are replaced by position, so the records are numbered 1..n in
            // document order.
            if(listaNodi.item(i).getNodeName().equals(SceneGroupIndex.SCENEGROUPINDEX_ELEMENT_NAME_STR))
                this.addSceneGroupIndex(new SceneGroupIndex(listaNodi.item(i)));
        }
    }

    /**
     * The ID follows the list size, so the third record added gets 3. The passed record itself is
     * changed, and no duplicate check is made here.
     */
    public void addSceneGroupIndex(SceneGroupIndex record)
    {
        //inseriamo l'ID
        record.setID(gruppoScenario.size()+1);
        this.gruppoScenario.add(record);
    }


    /**
     * Metodo che controlla se abbiamo un elemento se gia' inserito o no.
     * @param record lo SceneGroupIndex da cercare
     * @return true se contiene l'elemento, false altrimenti
     */
    public boolean containsSceneGroupIndex(SceneGroupIndex record)
    {
        Iterator curSceneGroup=this.gruppoScenario.iterator();
        //ciclo
        while(curSceneGroup.hasNext())
        {
            SceneGroupIndex sceneGroupIndex=(SceneGroupIndex)curSceneGroup.next();
            // A linear scan that compares the three value fields but not ID, returning on the
            // first match.
            if(sceneGroupIndex.getIDApplication()==record.getIDApplication() &&
                    sceneGroupIndex.getIDGroupIndexType()==record.getIDGroupIndexType() &&
                    sceneGroupIndex.getIDGroupIndex()==record.getIDGroupIndex())
                    return true;
        }
        return false;
    }

    public boolean isEmpty()
    {
        return this.gruppoScenario.isEmpty();
    }
    
    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(SceneGroupIndexes.SCENEGROUPINDEXES_ELEMENT_NAME_STR);
        // An empty list yields an element with no children.
        Iterator curSceneGroup=this.gruppoScenario.iterator();
        while(curSceneGroup.hasNext())
        {
            SceneGroupIndex sceneGroupIndex=(SceneGroupIndex)curSceneGroup.next();
            elemento.appendChild(sceneGroupIndex.toXml(documento));
        }
        return elemento;
    }
}
