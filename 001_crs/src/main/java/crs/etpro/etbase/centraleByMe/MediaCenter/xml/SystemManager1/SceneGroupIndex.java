/*
 * Holds one link between a scene and a group index as four integers (ID, IDApplication,
 * IDGroupIndexType, IDGroupIndex) and converts it to and from an XML SceneGroupIndex element.
 * Values come either from the four-argument constructor or from a node's attributes; toXml writes
 * them back as decimal strings.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SceneGroupIndex implements ISystemManagerToXml{
    public static final String SCENEGROUPINDEX_ELEMENT_NAME_STR="SceneGroupIndex";


    private static final String ID_ATTRIBUTE_STR="ID";
    private static final String IDAPPLICATION_ATTRIBUTE_STR="IDApplication";
    private static final String IDGROUPINDEXTYPE_ATTRIBUTE_STR="IDGroupIndexType";
    private static final String IDGROUPINDEX_ATTRIBUTE_STR="IDGroupIndex";


    
    /**
     * Overwritten with a position-based value when the record is added to a SceneGroupIndexes, and
     * ignored when that container checks for duplicates.
     */
    private int ID;
    private int IDApplication;
    private int IDGroupIndexType;
    private int IDGroupIndex;

    public SceneGroupIndex(int ID, int IDApplication, int IDGroupIndexType, int IDGroupIndex) {
        this.setID(ID);
        this.setIDApplication(IDApplication);
        this.setIDGroupIndexType(IDGroupIndexType);
        this.setIDGroupIndex(IDGroupIndex);
    }
    
    public SceneGroupIndex(Node nodo)
    {
        NamedNodeMap attributi=nodo.getAttributes();
        // A node without attributes leaves all four fields at 0.
        if(attributi==null) return;
        try
        {
            // Attributes are parsed in this order and share one try, so a non-numeric value leaves
            // its own field and every later one at 0. For example, a bad IDGroupIndexType leaves
            // IDGroupIndexType and IDApplication at 0, while ID and IDGroupIndex keep their parsed
            // values.
            this.setID(Integer.parseInt(attributi.getNamedItem(SceneGroupIndex.ID_ATTRIBUTE_STR).getNodeValue()));
            this.setIDGroupIndex(Integer.parseInt(attributi.getNamedItem(SceneGroupIndex.IDGROUPINDEX_ATTRIBUTE_STR).getNodeValue()));
            this.setIDGroupIndexType(Integer.parseInt(attributi.getNamedItem(SceneGroupIndex.IDGROUPINDEXTYPE_ATTRIBUTE_STR).getNodeValue()));
            this.setIDApplication(Integer.parseInt(attributi.getNamedItem(SceneGroupIndex.IDAPPLICATION_ATTRIBUTE_STR).getNodeValue()));
        }catch (NumberFormatException nfe){}
    }

    public int getID() {
        return ID;
    }

    public int getIDApplication() {
        return IDApplication;
    }

    public int getIDGroupIndex() {
        return IDGroupIndex;
    }

    public int getIDGroupIndexType() {
        return IDGroupIndexType;
    }


    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIDApplication(int IDApplication) {
        this.IDApplication = IDApplication;
    }

    public void setIDGroupIndex(int IDGroupIndex) {
        this.IDGroupIndex = IDGroupIndex;
    }

    public void setIDGroupIndexType(int IDGroupIndexType)
    {
        this.IDGroupIndexType=IDGroupIndexType;
    }


    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(SceneGroupIndex.SCENEGROUPINDEX_ELEMENT_NAME_STR);

        // Attributes are written in a different order than they are read. XML attribute order
        // carries no meaning, so parsing is unaffected.
        elemento.setAttribute(SceneGroupIndex.ID_ATTRIBUTE_STR, Integer.toString(this.getID()));

        elemento.setAttribute(SceneGroupIndex.IDAPPLICATION_ATTRIBUTE_STR, Integer.toString(this.getIDApplication()));

        elemento.setAttribute(SceneGroupIndex.IDGROUPINDEXTYPE_ATTRIBUTE_STR, Integer.toString(this.getIDGroupIndexType()));
        elemento.setAttribute(SceneGroupIndex.IDGROUPINDEX_ATTRIBUTE_STR, Integer.toString(this.getIDGroupIndex()));

        return elemento;
    }
}
