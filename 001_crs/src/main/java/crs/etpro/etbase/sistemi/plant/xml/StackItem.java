/*
 * Pairs an arbitrary object with an attribute string as one item.
 */
package crs.etpro.etbase.sistemi.plant.xml;

class StackItem
{

	// Dati classe
	public Object object;
	public String attribute;



	// Costruttore
	public StackItem( Object object, String attribute )
	{
		this.object = object;
		this.attribute = attribute;
	}

}
