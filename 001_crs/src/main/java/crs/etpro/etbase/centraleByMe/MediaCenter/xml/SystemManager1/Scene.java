/*
 * Models one scene with its numeric ID, index, B16 address, icon code, an optional multilingual
 * name and an optional set of scene group indexes, and converts it to and from an XML Scene
 * element. The node constructor parses the attributes first and then builds the two nested parts
 * from child elements, handing them to MLStaticText and SceneGroupIndexes. toXml writes the
 * attributes back, then appends the name and the group indexes when they are present.
 * addSceneGroupIndex adds group indexes while skipping duplicates.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rappresenta la scena del MC.
 */

public class Scene implements ISystemManagerToXml{
    public static final String SCENE_ELEMENT_NAME_STR="Scene";


    private static final String ID_ATTRIBUTE_STR="ID";
    private static final String INDEX_ATTRIBUTE_STR="Index";
    private static final String B16ADDRESS_ATTRIBUTE_STR="B16Address";
    private static final String ICONCODE_ATTRIBUTE_STR="IconCode";
    private static final String ICONCODE_ATTRIBUTE_DEFAULT_VALUE="0000";



    
    private int ID;
    private int index;
    /**
     * Raw address bytes, read from and written as a hexadecimal string.
     */
    private byte[] B16Address;
    private byte[] iconCode;

    private MLStaticText testoMultilingua;

    private SceneGroupIndexes indiciDiScenario;

    public Scene(int ID, int index, byte[] B16Address, byte[] iconCode, MLStaticText testoMultilingua,SceneGroupIndexes indiciDiScenario) {
        this.setID(ID);
        this.setIndex(index);
        this.setB16Address(B16Address);
        this.setIconCode(iconCode);
        this.setTestoMultilingua(testoMultilingua);
        this.setIndiciDiScenario(indiciDiScenario);
    }


    public Scene(Node nodo)
    {
        NamedNodeMap attributi=nodo.getAttributes();
        // Without attributes every field keeps its default.
        if(attributi==null) return;
        try
        {
            this.setID(Integer.parseInt(attributi.getNamedItem(Scene.ID_ATTRIBUTE_STR).getNodeValue()));
            // Index is parsed as a short, so text outside -32768..32767 throws
            // NumberFormatException. Because the four parses share one try, a failure here also
            // leaves iconCode and B16Address null.
            this.setIndex(Short.parseShort(attributi.getNamedItem(Scene.INDEX_ATTRIBUTE_STR).getNodeValue()));
            this.setIconCode(Hexadecimal.convertStringToHex((attributi.getNamedItem(Scene.ICONCODE_ATTRIBUTE_STR).getNodeValue())));
            this.setB16Address(Hexadecimal.convertStringToHex((attributi.getNamedItem(Scene.B16ADDRESS_ATTRIBUTE_STR).getNodeValue())));
        }catch (NumberFormatException nfe){}

        NodeList listaNodi=nodo.getChildNodes();
        for(int i=0;i<listaNodi.getLength();i++)
        {
            // If a child kind appears more than once, the last one read replaces the earlier ones.
            if(listaNodi.item(i).getNodeName().equals(SceneGroupIndexes.SCENEGROUPINDEXES_ELEMENT_NAME_STR))
                this.indiciDiScenario=new SceneGroupIndexes(listaNodi.item(i));
            else if(listaNodi.item(i).getNodeName().equals(MLStaticText.MLSTATICTEXT_ELEMENT_NAME_STR))
                this.testoMultilingua=new MLStaticText(listaNodi.item(i));              
        }
    }

    public int getID() {
        return ID;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getB16Address() {
        return B16Address;
    }

    public byte[] getIconCode() {
        return iconCode;
    }

    public MLStaticText getTestoMultilingua() {
        return testoMultilingua;
    }

    public SceneGroupIndexes getIndiciDiScenario() {
        return indiciDiScenario;
    }



    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setB16Address(byte[] B16Address) {
        this.B16Address = B16Address;
    }

    public void setIconCode(byte[] iconCode) {
        this.iconCode = iconCode;
    }



    public void setTestoMultilingua(MLStaticText testoMultilingua) {
        this.testoMultilingua = testoMultilingua;
    }


    public void setIndiciDiScenario(SceneGroupIndexes indiciDiScenario) {
        this.indiciDiScenario = indiciDiScenario;
    }


    /**
     * metodo per aggiungere un indice di scenario, ma solo se non ancora inserito.
     * @param sceneGroupIndex lo SceneGroupIndex da aggiungere
     */
    public void addSceneGroupIndex(SceneGroupIndex sceneGroupIndex)
    {
        // The container is created on first use, because the node constructor leaves it null when
        // no SceneGroupIndexes child exists.
        if(this.indiciDiScenario==null)
            this.indiciDiScenario=new SceneGroupIndexes();
        // Duplicates are judged by application, group index type and group index only, so a record
        // that differs just in ID is still refused.
        if(!this.indiciDiScenario.containsSceneGroupIndex(sceneGroupIndex))
        {
            indiciDiScenario.addSceneGroupIndex(sceneGroupIndex);
        }
    }

    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(Scene.SCENE_ELEMENT_NAME_STR);

        elemento.setAttribute(Scene.ID_ATTRIBUTE_STR, Integer.toString(this.getID()));
        elemento.setAttribute(Scene.INDEX_ATTRIBUTE_STR, Integer.toString(this.getIndex()));
        // Locale.ENGLISH keeps the upper-casing independent of the default locale.
        elemento.setAttribute(Scene.B16ADDRESS_ATTRIBUTE_STR, Hexadecimal.byteToHex(this.getB16Address()).toUpperCase(Locale.ENGLISH));
        // IconCode is written as the fixed default value, not from the iconCode field.
        elemento.setAttribute(Scene.ICONCODE_ATTRIBUTE_STR, Scene.ICONCODE_ATTRIBUTE_DEFAULT_VALUE);
        // The name element is appended before the group indexes, which fixes the order of the
        // children.
        if(testoMultilingua!=null)
            elemento.appendChild(this.testoMultilingua.toXml(documento));

        if(indiciDiScenario!=null)
            elemento.appendChild(this.indiciDiScenario.toXml(documento));
        return elemento;
    }


}
