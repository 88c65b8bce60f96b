/*
 * Stores a group object's GOFB links in order, loads them from the GOFB children of a GOFBs
 * element and writes them back out in that order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The GOFBs of a group object; IDs are given by position, from 1.
 */
public class GOFBs implements ISystemManagerToXml {
    public static final String GOFBS_ELEMENT_NAME_STR = "GOFBs";

    private ArrayList<GOFB> gofbs = null;

    public GOFBs() {
        gofbs = new ArrayList<GOFB>();
    }

    public GOFBs(Node nodo) {
        this();
        NodeList listaNodi = nodo.getChildNodes();
        for (int i = 0; i < listaNodi.getLength(); i++) {
            // Child nodes not named GOFB, including whitespace text, are ignored.
            if (listaNodi.item(i).getNodeName().equals(GOFB.GOFB_ELEMENT_NAME_STR))
                addGOFB(new GOFB(listaNodi.item(i)));
        }
    }

    public void addGOFB(GOFB gofb) {
        // Setting the ID to size + 1 before the add numbers links 1, 2, 3 in insertion order,
        // replacing any IDs read from XML.
        gofb.setID(gofbs.size() + 1);
        gofbs.add(gofb);
    }

    /**
     * Scans every link for the device ID and block index pair; the link ID is not compared.
     */
    public boolean containsGOFB(int IDSysDevice, int functionalBlockIndex) {
        for (GOFB gofb : gofbs)
            if (gofb.getIDSysDevice() == IDSysDevice && gofb.getFunctionalBlockIndex() == functionalBlockIndex)
                return true;
        return false;
    }

    public Iterator iterator() {
        return gofbs.iterator();
    }

    public Element toXml(Document documento) {
        Element elemento = documento.createElement(GOFBS_ELEMENT_NAME_STR);
        for (GOFB gofb : gofbs)
            elemento.appendChild(gofb.toXml(documento));
        return elemento;
    }
}
