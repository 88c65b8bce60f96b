/*
 * Holds the list of Application entries under an "Applications" element, in document or insertion
 * order. The node constructor adds one Application per child named "Application" and skips every
 * other child, such as whitespace text nodes. Lookups scan the list in order and return the first
 * match. arrangeGroupIndexTypes picks a rework step on each application's GroupIndexTypes by
 * application ID, and toXml writes the entries back in list order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Applications implements ISystemManagerToXml {
	public final static String APPLICATIONS_ELEMENT_NAME_STR = "Applications";
	
	/**
	 * Created by the no-argument constructor. The node constructor calls this() first, so the list
	 * exists before any entry is added.
	 */
	private ArrayList<Application> applicazioni = null;
	
	public Applications() {
		applicazioni = new ArrayList<Application>();
	}
	public Applications(Node nodo) {
		this();
		// Esamino i nodi figli
		NodeList listaNodi = nodo.getChildNodes();
		for (int indiceApplicazioni = 0; indiceApplicazioni < listaNodi.getLength(); indiceApplicazioni++)
			if (listaNodi.item(indiceApplicazioni).getNodeName().equals(Application.APPLICATION_ELEMENT_NAME_STR))
				addApplicazioni(new Application(listaNodi.item(indiceApplicazioni)));
	}
	
	/**
	 * No duplicate check: two entries with the same ID are both kept, and getApplicationByID
	 * returns the one added earlier.
	 */
	public void addApplicazioni(Application record) {
		applicazioni.add(record);		
	}
	public Application getApplicationByID(int ID) {
		Iterator iter = applicazioni.iterator();
		while(iter.hasNext()) {
			Application applicazione = (Application)iter.next();
			if (applicazione.getID() == ID)
				return applicazione;
		}
		return null;
	}
	/**
	 * Each of the four handled IDs calls a different method on that application's GroupIndexTypes,
	 * which must be set. APP_CLIMA only moves GIT_CLIMA from provisional to definitive ID. Any
	 * other ID, such as APP_VIDEOINTERPHONE or APP_CENTRALEBYME, is left unchanged.
	 */
	public void arrangeGroupIndexTypes(int IDSysDeviceCentrale, int IDSysDeviceControlloCarichi) {
		Iterator iter = applicazioni.iterator();
		while(iter.hasNext()) {
			Application applicazione = (Application)iter.next();
			if (applicazione.getID() == Application.APP_LUCIETAPPARELLE)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesLuci();
			else if (applicazione.getID() == Application.APP_CONTROLLOCARICHI)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesCarichi(IDSysDeviceCentrale,IDSysDeviceControlloCarichi);
			else if (applicazione.getID() == Application.APP_CLIMA)
				applicazione.getTipiIndiciDiGruppo().moveFromProvisionalToDefinitiveID(GroupIndexType.GIT_CLIMA);
			else if (applicazione.getID() == Application.APP_SAI)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesSAI(IDSysDeviceCentrale);
		}
	}
	/**
	 * Only APP_LUCIETAPPARELLE, APP_CLIMA and APP_CONTROLLOCARICHI are searched. The first
	 * application in list order with a match wins, so if index 5 exists in both a luci and a clima
	 * entry, the one added earlier is returned. Returns null when nothing matches or the list is
	 * empty.
	 */
	public SceneGroupIndex findGroupIndex(short index) {
		SceneGroupIndex sceneGroupIndex = null;

		// Cerco l'indice di gruppo fra tutte le applicazioni che posso associare alle scene
		Iterator iterApplications = applicazioni.iterator();
		while(iterApplications.hasNext()) {
			Application applicazione = (Application)iterApplications.next();
			if ( (applicazione.getID() != Application.APP_LUCIETAPPARELLE) && (applicazione.getID() != Application.APP_CLIMA) && (applicazione.getID() != Application.APP_CONTROLLOCARICHI) )
				continue;
			else {
				sceneGroupIndex = applicazione.findGroupIndex(index);
				if (sceneGroupIndex != null)
					break;
			}
		}

		return sceneGroupIndex;
	}
	
	/**
	 * Returns the ArrayList's own iterator, so calling remove() on it removes entries from this
	 * collection.
	 */
	public Iterator iterator() {
		return applicazioni.iterator();
	}
	
	@Override
	public Element toXml(Document documento) {
		Element elemento = documento.createElement(APPLICATIONS_ELEMENT_NAME_STR);
		// Nodi figli
		Iterator iterApplications = applicazioni.iterator();
		while(iterApplications.hasNext()) {
			Application curApplication = (Application)iterApplications.next();
			elemento.appendChild(curApplication.toXml(documento));
		}
		return elemento;
	}
}
