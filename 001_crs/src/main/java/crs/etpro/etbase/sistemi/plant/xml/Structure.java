/*
 * Holds the tags, class name and fields text of one list description.
 */
package crs.etpro.etbase.sistemi.plant.xml;

public class Structure
{

	// Dati classe
	protected String listTag ;
	/**
	 * HostTable.writeXmlRecords selects the entry whose listName equals the requested list name.
	 */
	protected String listName ;
	protected String recordTag ;
	protected String classname ;
	protected String fields ;



	// Prepara stampa
	@Override
   public String toString()
	{
      return listTag+", "+listName+", "+recordTag+", "+classname+", "+fields;
	}

}
