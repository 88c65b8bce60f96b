/*
 * Holds six text fields of a customer and converts them to and from a "Customer" element. The
 * attributes are Nome, Cognome, Indirizzo, CAP, Citta and Nazione. toXml writes them under the
 * same names the node constructor reads, so reading and writing a node keeps its values.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Customer {
	private String nome;
	private String cognome;
	private String indirizzo;
	private String cap;
	private String citta;
	private String nazione;
	
	public Customer(String nome, String cognome, String indirizzo, String cap, String citta, String nazione) {
		setNome(nome);
		setCognome(cognome);
		setIndirizzo(indirizzo);
		setCap(cap);
		setCitta(citta);
		setNazione(nazione);
	}
	/**
	 * A node without attributes leaves every field null. Each attribute is looked up by name, and
	 * DOM getNamedItem returns null for a missing name, so a missing attribute throws
	 * NullPointerException from getNodeValue out of this constructor.
	 */
	public Customer(Node nodo) {
		// Ricavo gli attributi
		NamedNodeMap attributi = nodo.getAttributes();
		if (attributi == null)
			return;
		try {
			// Imposto i parametri
			setNome(attributi.getNamedItem("Nome").getNodeValue());
			setCitta(attributi.getNamedItem("Citta").getNodeValue());
			setNazione(attributi.getNamedItem("Nazione").getNodeValue());
			setCognome(attributi.getNamedItem("Cognome").getNodeValue());
			setCap(attributi.getNamedItem("CAP").getNodeValue());
			setIndirizzo(attributi.getNamedItem("Indirizzo").getNodeValue());
		} catch (NumberFormatException nfe) {
			
		}
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public void setCognome(String cognome) {
		this.cognome = cognome;
	}
	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}
	public void setCap(String cap) {
		this.cap = cap;
	}
	public void setCitta(String citta) {
		this.citta = citta;
	}
	public void setNazione(String nazione) {
		this.nazione = nazione;
	}
	/**
	 * Writes all six fields as attributes on a new element. The element is not appended here; the
	 * caller attaches it to its parent.
	 */
	public Element toXml(Document documento) {
		Element elemento = documento.createElement("Customer");
		// Attributi
		elemento.setAttribute("Nome", nome);
		elemento.setAttribute("Cognome", cognome);
		elemento.setAttribute("Indirizzo", indirizzo);
		elemento.setAttribute("CAP", cap);
		elemento.setAttribute("Citta", citta);
		elemento.setAttribute("Nazione", nazione);
		return elemento;
	}
}
