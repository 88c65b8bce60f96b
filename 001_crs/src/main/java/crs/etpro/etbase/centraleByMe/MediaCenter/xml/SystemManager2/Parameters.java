/*
 * Keeps parameters in insertion order and writes them as children of a Parameters element; adding
 * moves an incoming parameter's ID upward until no held parameter has it, so IDs stay unique
 * within the list.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parameters implements ISystemManagerToXml // Parametri
{
	public static final String PARAMETERS_ELEMENT_NAME_STR = "Parameters";
	
	private ArrayList<Parameter> parametri = null;
	
	public Parameters()
	{
		parametri = new ArrayList<Parameter>();
	}
	
	public Parameters(Node nodo) 
	{
		this(); // invocazione del costruttore di default
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals(Parameter.PARAMETER_ELEMENT_NAME_STR)) {
				// Children are added through addParameter, so duplicate IDs in the XML are
				// renumbered rather than kept.
				addParameter(new Parameter(listaNodi.item(i)));
			}
		}
	}
	
	public void addParameter(Parameter parametro) 
	{
		Parameter parametroTemp = findParameterByID(parametro.getID());
		
		// ID gia' presente: si riprova con l'ID successivo
		if(parametroTemp != null) 
		{
			// Example: with IDs 1 and 2 held, adding ID 1 tries 2, then 3, and stores the
			// parameter as 3; each taken ID in a row adds one recursive call.
			parametro.setID(parametro.getID() + 1);
			addParameter(parametro);
			return;
		}
		
		parametri.add(parametro);
	}
	
	private Parameter findParameterByID(int IDParameter)
	{
		Parameter curParametro;
		for(Iterator iterParameter = parametri.iterator(); iterParameter.hasNext();)
		{
			if((curParametro = (Parameter) iterParameter.next()).getID()==IDParameter)
			{
				return curParametro;
			}
		}
		return null;
	}
	
	public Iterator iterator()
	{
		return parametri.iterator();
	}
	
	public Element toXml(Document documento)
	{
		Element elemento = documento.createElement(PARAMETERS_ELEMENT_NAME_STR);
		
		Parameter parametro;
		for(Iterator iter = parametri.iterator(); iter.hasNext();)
		{
			parametro = (Parameter) iter.next();
			
			elemento.appendChild(parametro.toXml(documento));
		}
		
		return elemento;
	}
	
	public int count() {
		return parametri.size();
	}
}
