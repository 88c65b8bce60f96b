/*
 * Holds one record of twelve fields mixing nullable Integer, Float and String values, each with a
 * getter that returns it and a setter that stores the argument as is. The Integer and Float fields
 * are protected while the String fields are private, so subclasses can set numbers directly but
 * must use the accessors for text. There is no validation and no link between fields; idPadre, for
 * instance, is not checked against id. The class implements IGenericQuery.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: ModuloQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class ModuloQuery implements IGenericQuery
{
	protected Integer id;
	/**
	 * idPadre and idMasterCopia are plain Integers beside id; no setter checks that they differ
	 * from id or refer to an existing record.
	 */
	protected Integer idPadre;
	private String descrizione;
	private String descrBreve;
	/**
	 * versione is a boxed Float, so a value such as 1.1 is held as the nearest binary float, and
	 * comparing two versions with == compares object references; use equals or floatValue.
	 */
	protected Float versione;
	private String accelerator;
	private String tooltip;
	private String icona;
	private String iconaMini;
	/**
	 * priorita accepts any Integer, including null; nothing here orders records by it.
	 */
	protected Integer priorita;
	protected Integer idMasterCopia;
	/**
	 * tabellaXml is kept as a plain String; it is not parsed or checked for well-formed XML.
	 */
	private String tabellaXml;

	public Integer getId () {
	    return this.id;
	} // end getId
	 
	public void setId (Integer id) {
	    this.id = id;
	} // end setId
	  

	public Integer getIdPadre () {
	    return this.idPadre;
	} // end getIdPadre
	 
	public void setIdPadre (Integer idPadre) {
	    this.idPadre = idPadre;
	} // end setIdPadre
	  

	public String getDescrizione () {
	    return this.descrizione;
	} // end getDescrizione
	 
	public void setDescrizione (String descrizione) {
	    this.descrizione = descrizione;
	} // end setDescrizione
	  

	public String getDescrBreve () {
	    return this.descrBreve;
	} // end getDescrBreve
	 
	public void setDescrBreve (String descrBreve) {
	    this.descrBreve = descrBreve;
	} // end setDescrBreve
	  

	public Float getVersione () {
	    return this.versione;
	} // end getVersione
	 
	public void setVersione (Float versione) {
	    this.versione = versione;
	} // end setVersione
	  

	public String getAccelerator () {
	    return this.accelerator;
	} // end getAccelerator
	 
	public void setAccelerator (String accelerator) {
	    this.accelerator = accelerator;
	} // end setAccelerator
	  

	public String getTooltip () {
	    return this.tooltip;
	} // end getTooltip
	 
	public void setTooltip (String tooltip) {
	    this.tooltip = tooltip;
	} // end setTooltip
	  

	public String getIcona () {
	    return this.icona;
	} // end getIcona
	 
	public void setIcona (String icona) {
	    this.icona = icona;
	} // end setIcona
	  

	public String getIconaMini () {
	    return this.iconaMini;
	} // end getIconaMini
	 
	public void setIconaMini (String iconaMini) {
	    this.iconaMini = iconaMini;
	} // end setIconaMini
	  

	public Integer getPriorita () {
	    return this.priorita;
	} // end getPriorita
	 
	public void setPriorita (Integer priorita) {
	    this.priorita = priorita;
	} // end setPriorita
	  

	public Integer getIdMasterCopia () {
	    return this.idMasterCopia;
	} // end getIdMasterCopia
	 
	public void setIdMasterCopia (Integer idMasterCopia) {
	    this.idMasterCopia = idMasterCopia;
	} // end setIdMasterCopia
	  

	public String getTabellaXml () {
	    return this.tabellaXml;
	} // end getTabellaXml
	 
	public void setTabellaXml (String tabellaXml) {
	    this.tabellaXml = tabellaXml;
	} // end setTabellaXml
	  

	
} // end class
