/*
 * Keeps one text per language for a single multilingual string and converts it to and from an XML
 * MLStaticText element. The public constructors fill the text list through addTesto, which holds
 * at most one entry per language ID. toXml writes the ID attribute, then one child per stored text
 * in list order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * L'elemento mi permette di avere delle stringhe in multilingua
 */

public class MLStaticText implements ISystemManagerToXml {
    public static final String MLSTATICTEXT_ELEMENT_NAME_STR="MLStaticText";


    private static final String ID_ATTRIBUTE_STR="ID";




    private int ID=0;
    private ArrayList<Text> testi=null;




    private MLStaticText()
    {
        this.testi=new ArrayList<Text>();
    }

    /**
     * Costruttore con testo associato a un linguaggio
     * @param IDLanguage l'ID del linguaggio associato
     * @param descrizione il testo associato
     */
    public MLStaticText(int IDLanguage, String descrizione)
    {
        this();
        // A text built from one language always gets ID 1.
        this.setID(1);
        // The list was just created, so the first Text argument is 1.
        this.addTesto(new Text(testi.size()+1,IDLanguage,descrizione));
    }


    public MLStaticText(Node nodo)
    {
        this();
        NamedNodeMap attributi=nodo.getAttributes();
        if(attributi==null) return;
        try
        {
            // A non-numeric ID is swallowed and leaves ID at 0; the child texts are still read.
            this.setID(Integer.parseInt(attributi.getNamedItem(MLStaticText.ID_ATTRIBUTE_STR).getNodeValue()));
        }catch (NumberFormatException nfe){}

        NodeList listaNodi=nodo.getChildNodes();
        for(int i=0;i<listaNodi.getLength();i++)
        {
            if(listaNodi.item(i).getNodeName().equals("Text"))
                this.addTesto(new Text(listaNodi.item(i)));
        }

    }

    public void addTesto(Text testo)
    {
        Iterator curTesto=testi.iterator();
        while(curTesto.hasNext())
        {
            Text elementoText=(Text)curTesto.next();
            // On a language match, the stored Text only takes the new value and the passed object
            // is dropped. For example, adding language 2 with "B" over language 2 with "A" leaves
            // one entry, now "B".
            if(elementoText.getIDLanguage()==testo.getIDLanguage())
            {
                elementoText.setValue(testo.getValue());
                return;
            }
        }
        this.testi.add(testo);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(MLStaticText.MLSTATICTEXT_ELEMENT_NAME_STR);

        elemento.setAttribute(MLStaticText.ID_ATTRIBUTE_STR, Integer.toString(this.getID()));

        Iterator curText=testi.iterator();
        while(curText.hasNext())
        {
            Text testo=(Text)curText.next();
            elemento.appendChild(testo.toXml(documento));
        }
        return elemento;
    }


}
