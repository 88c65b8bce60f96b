/*
 * Holds one group-object link (ID, system device ID, function block index) and converts it to and
 * from a GOFB element carrying those three integer attributes.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Link from a group object to a function block of a system device.
 */
public class GOFB implements ISystemManagerToXml {
    public static final String GOFB_ELEMENT_NAME_STR = "GOFB";

    private static final String ID_ATTRIBUTE_STR = "ID";
    private static final String IDSYSDEVICE_ATTRIBUTE_STR = "IDSysDevice";
    private static final String FUNCTIONALBLOCKINDEX_ATTRIBUTE_STR = "FunctionalBlockIndex";

    private int ID;
    private int IDSysDevice;
    private int functionalBlockIndex;

    public GOFB(int ID, int IDSysDevice, int functionalBlockIndex) {
        this.ID = ID;
        this.IDSysDevice = IDSysDevice;
        this.functionalBlockIndex = functionalBlockIndex;
    }

    /**
     * Text or other attribute-less nodes leave ID, IDSysDevice and functionalBlockIndex at 0.
     */
    public GOFB(Node nodo) {
        NamedNodeMap attributi = nodo.getAttributes();
        if (attributi == null) return;
        // The first non-integer value ends parsing, so it and every later field stay 0; for
        // example IDSysDevice="a" keeps the parsed ID and leaves the other two at 0.
        try {
            ID = Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue());
            IDSysDevice = Integer.parseInt(attributi.getNamedItem(IDSYSDEVICE_ATTRIBUTE_STR).getNodeValue());
            functionalBlockIndex = Integer.parseInt(attributi.getNamedItem(FUNCTIONALBLOCKINDEX_ATTRIBUTE_STR).getNodeValue());
        } catch (NumberFormatException nfe) {}
    }

    public int getID() {
        return ID;
    }

    /**
     * GOFBs.addGOFB overwrites this with the link's position in the list, so the ID taken from XML
     * does not survive being added.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIDSysDevice() {
        return IDSysDevice;
    }

    public int getFunctionalBlockIndex() {
        return functionalBlockIndex;
    }

    /**
     * Uses the attribute names the node constructor reads, so the element round-trips to equal
     * values.
     */
    public Element toXml(Document documento) {
        Element elemento = documento.createElement(GOFB_ELEMENT_NAME_STR);
        elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(ID));
        elemento.setAttribute(IDSYSDEVICE_ATTRIBUTE_STR, Integer.toString(IDSysDevice));
        elemento.setAttribute(FUNCTIONALBLOCKINDEX_ATTRIBUTE_STR, Integer.toString(functionalBlockIndex));
        return elemento;
    }
}
