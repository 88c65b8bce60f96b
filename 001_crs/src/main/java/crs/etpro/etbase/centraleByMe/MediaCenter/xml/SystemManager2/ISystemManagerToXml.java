/*
 * Lets each model class build its own DOM element in a given document.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface ISystemManagerToXml 
{	
	public Element toXml(Document documento);				
}
