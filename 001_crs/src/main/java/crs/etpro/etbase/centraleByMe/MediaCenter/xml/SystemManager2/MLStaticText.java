/*
 * Holds a multilingual text: an ID plus at most one Text per language ID, written as an
 * MLStaticText element with the texts as children in the order first added. Texts for a language
 * already held only overwrite that entry's value.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MLStaticText implements ISystemManagerToXml // Testo Statico Multilingua
{
	public static final String MLSTATICTEXT_ELEMENT_NAME_STR = "MLStaticText";
	
	private static final String ID_ATTRIBUTE_STR = "ID";
	
	private int ID = 0; // Attributo; Esempio: 2
	
	private ArrayList<Text> testi = null; // Elementi Text, uno per lingua
	
	private MLStaticText()
	{
		testi = new ArrayList<Text>();
	}
	
	public MLStaticText(int IDLanguage, String descrizione)
	{
		this();
		
		// A text built this way always has ID 1 and one Text with ID 1, since the list is empty
		// when its size is read.
		setID(1);
		
		addTesto(new Text(testi.size() + 1, IDLanguage, descrizione));
	}
	
	public MLStaticText(Node nodo)
	{
		this();
		
		NamedNodeMap attributi = nodo.getAttributes();
		if(attributi == null)
		{
			return;
		}
		try 
		{
			// If ID does not parse, the children are still read and ID stays 0.
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
		}
		catch (NumberFormatException nfe) 
		{
			// ID non valido: si mantiene quello gia' impostato
		}
	
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) 
		{
			if (listaNodi.item(i).getNodeName().equals("Text")) 
			{
				addTesto(new Text(listaNodi.item(i)));
			}
		}
	}
	
	public void addTesto(Text testo)
	{
		// se esiste gia' un testo per la stessa lingua ne aggiorna il valore
		for(Iterator curTesto = testi.iterator(); curTesto.hasNext();)
		{
			Text elementoText = (Text)curTesto.next();
			
			if(elementoText.getIDLanguage() == testo.getIDLanguage())
			{
				// Only the value is copied, so the held entry keeps its own ID and the passed Text
				// is not stored; e.g. two Text children for language 1 leave one entry with the
				// second value.
				elementoText.setValue(testo.getValue());
				return;
			}
		}
		testi.add(testo);
	}
	
	public int getID()
	{
		return ID;
	}
	
	public void setID(int ID)
	{
		this.ID = ID;
	}
	
	public Element toXml(Document documento) 
	{
		Element elemento = documento.createElement(MLSTATICTEXT_ELEMENT_NAME_STR);
		
		elemento.setAttribute(ID_ATTRIBUTE_STR, Integer.toString(getID()));
		
		Text testo;
		for(Iterator curText = testi.iterator(); curText.hasNext();)
		{
			testo = (Text)curText.next();
			elemento.appendChild(testo.toXml(documento));
		}	
			
		return elemento;
	}
}
