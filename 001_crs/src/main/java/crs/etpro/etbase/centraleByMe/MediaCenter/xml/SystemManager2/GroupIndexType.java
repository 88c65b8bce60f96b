/*
 * Holds one typed group of group indexes: an ID, an Index that picks the category, and an optional
 * GroupIndexes collection. Instances are built either from plain values or from a DOM node; with a
 * node, the Index attribute and the GroupIndexes child are read, while the caller supplies the ID.
 * The add, find and get methods all delegate to that collection. Lookups treat a missing
 * collection as empty and return null, while each add creates the collection on first use. toXml
 * writes ID and Index as attributes and nests the collection only when one exists.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GroupIndexType
    implements ISystemManagerToXml {
  
  public static final String GROUPINDEXTYPE_ELEMENT_NAME_STR = "GroupIndexType";
  private static final String ID_ATTRIBUTE_STR = "ID";
  private static final String INDEX_ATTRIBUTE_STR = "Index";
  
  /**
   * The constant families below reuse the values 1, 2 and 3, so an Index only has meaning together
   * with the family the calling code expects. GIT_UNDEFINED (0) is the value GroupIndexTypes.toXml
   * skips.
   */
  public static final int GIT_UNDEFINED = 0;
  public static final int GIT_RELE = 1;
  public static final int GIT_DIMMER = 2;
  public static final int GIT_TAPPARELLE = 3;
  
  public static final int GIT_CONTROLLO_CARICHI = 1;
  public static final int GIT_CARICHI = 2;
  
  public static final int GIT_CLIMA = 1;
  public static final int GIT_CLIMA_FANCOIL = 2;
  
  public static final int GIT_SAI = 1;
  public static final int GIT_PARZIALIZZAZIONI_SAI = 2;
  public static final int GIT_ZONE_SAI = 3;
  
  public static final int GIT_VIDEOCITOFONO_NORMAL = 1;
  public static final int GIT_VIDEOCITOFONO_2FILI = 2;
  
  public static final int GIT_INTERFACCIA_CONTATTI_SWITCH = 1;
  public static final int GIT_INTERFACCIA_CONTATTI_CLIMAFORCEDOFF = 2;
  
  public static final int GIT_TELECAMERA_TVCC = 1;
  public static final int GIT_TELECAMERA_2FILI = 2;
  
  public static final int GIT_SISTEMA_TVCC = 1;
  public static final int GIT_SISTEMA_2FILI = 2;
  
  private int ID;
  private int Index;
  
  /**
   * Stays null until it is set or until the first addGroupIndex call creates it.
   */
  private GroupIndexes indiciDiGruppo = null;

  public GroupIndexType(int ID, int Index, GroupIndexes indiciDiGruppo) {
    setID(ID);
    setIndex(Index);
    setIndiciDiGruppo(indiciDiGruppo);
  }
  
  public GroupIndexType(int ID, int Index) {
    this(ID, Index, null);
  }
  
  /**
   * If the node has no attribute map, the constructor returns at once, leaving ID and Index at 0
   * and no collection. ID is set before Index is parsed, so a non-numeric Index keeps
   * IDGroupIndexType as the ID and leaves Index at 0.
   */
  public GroupIndexType(org.w3c.dom.Node nodo, int IDGroupIndexType) {
    org.w3c.dom.NamedNodeMap attributi = nodo.getAttributes();
    if (attributi == null) {
      return;
    }
    
    try {
      setID(IDGroupIndexType);
      setIndex(Integer.parseInt(attributi.getNamedItem(INDEX_ATTRIBUTE_STR).getNodeValue()));
    }
    catch (NumberFormatException nfe) {
      // Index non numerico: resta il valore di default
    }
    
    org.w3c.dom.NodeList listaNodi = nodo.getChildNodes();
    // Each GroupIndexes child replaces the previous one, so only the last such child is kept.
    for (int i = 0; i < listaNodi.getLength(); i++) {
      if (listaNodi.item(i).getNodeName().equals("GroupIndexes")) {
        indiciDiGruppo = new GroupIndexes(listaNodi.item(i));
      }
    }
  }
  
  public int getID() {
    return ID;
  }
  
  public int getIndex() {
    return Index;
  }
  
  public GroupIndexes getIndiciDiGruppo() {
    return indiciDiGruppo;
  }

  public void setID(int ID) {
    this.ID = ID;
  }
  
  public void setIndex(int index) {
    Index = index;
  }
  
  public void setIndiciDiGruppo(GroupIndexes indiciDiGruppo) {
    this.indiciDiGruppo = indiciDiGruppo;
  }
  
  public void addGroupIndex(short groupIndex, String description, int IDLanguage, byte functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, int instanceCode, byte[] groupAddress) {
    if (indiciDiGruppo == null) {
      indiciDiGruppo = new GroupIndexes();
    }
    indiciDiGruppo.addGroupIndex(groupIndex, description, IDLanguage, functionalBlockIndexI, IDSysDev, dataPointTypeCode, instanceCode, groupAddress);
  }

  /**
   * The wrapped GroupIndex receives 0 as its first constructor argument.
   */
  public void addGroupIndex(short groupIndex, String description, int IDLanguage) {
    if (indiciDiGruppo == null) {
      indiciDiGruppo = new GroupIndexes();
    }
    indiciDiGruppo.addGroupIndex(new GroupIndex(0, groupIndex, description, IDLanguage));
  }
  
  public void addGroupIndex(GroupIndex groupIndex) {
    if (indiciDiGruppo == null) {
      indiciDiGruppo = new GroupIndexes();
    }
    indiciDiGruppo.addGroupIndex(groupIndex);
  }

  /**
   * Returns null when there is no collection or no entry with this index. Otherwise it builds a
   * SceneGroupIndex from two zeros, this type's ID and the found entry's ID.
   */
  public SceneGroupIndex findGroupIndex(short groupIndexIndex) {
    SceneGroupIndex sceneGroupIndex = null;
    
    if (indiciDiGruppo == null) {
      return null;
    }

    GroupIndex groupIndex = indiciDiGruppo.getGroupIndex(groupIndexIndex);
    if (groupIndex != null) {
      sceneGroupIndex = new SceneGroupIndex(0, 0, getID(), groupIndex.getID());
    }

    return sceneGroupIndex;
  }
  
  public GroupObject findGroupObject(short groupIndexIndex, String dataPointTypeCode, int instanceCode) {
    GroupObject foundGroupObject = null;

    if (indiciDiGruppo == null) {
      return null;
    }

    GroupIndex foundGroupIndex = indiciDiGruppo.getGroupIndex(groupIndexIndex);
    // A missing index gives null, as in findGroupIndex.
    if (foundGroupIndex != null) {
      foundGroupObject = foundGroupIndex.findGroupObject(dataPointTypeCode, instanceCode);
    }
    
    return foundGroupObject;
  }
  
  public GroupIndex getGroupIndex(short groupIndexIndex) {
    if (indiciDiGruppo == null) {
      return null;
    }
    
    return indiciDiGruppo.getGroupIndex(groupIndexIndex);
  }

  @Override
  public Element toXml(Document documento) {
    org.w3c.dom.Element elemento = documento.createElement(GROUPINDEXTYPE_ELEMENT_NAME_STR);
    
    elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
    elemento.setAttribute(INDEX_ATTRIBUTE_STR, Integer.toString(getIndex()));
    
    if (indiciDiGruppo != null) {
      elemento.appendChild(indiciDiGruppo.toXml(documento));
    }
    
    return elemento;
  }
}
