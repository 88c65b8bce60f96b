/*
 * Contract for building an object's DOM Element inside the given Document.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface ISystemManagerToXml
{
	public Element toXml(Document documento);
}
