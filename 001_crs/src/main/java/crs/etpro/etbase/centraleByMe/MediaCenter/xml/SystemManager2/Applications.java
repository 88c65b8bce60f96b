/*
 * Keeps the Application entries of one Applications element in document order and answers lookups
 * by ID or by Index. Parsed applications are numbered by their position rather than by any ID
 * attribute. arrangeGroupIndexTypes and findGroupIndex dispatch on each application's Index
 * against the APP_ constants, and toXml writes the entries back in list order.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ! List of applications
 * 
 * 
 */
public class Applications implements ISystemManagerToXml {

	// ELEMENT_NAME_STR
	public static final String APPLICATIONS_ELEMENT_NAME_STR = "Applications";

	private ArrayList<Application> applicazioni;

	/**
	 * ! default c-tor
	 */
	public Applications() {
		applicazioni = new ArrayList<Application>();
	}

	/**
	 * ! c-tor from DOM Node
	 * 
	 * @param nodo
	 */
	public Applications(Node nodo) {
		this();
		NodeList listaNodi = nodo.getChildNodes();
		for (int indiceApplicazioni = 0; indiceApplicazioni < listaNodi
				.getLength(); ++indiceApplicazioni)
			if (listaNodi.item(indiceApplicazioni).getNodeName().equals(
					Application.APPLICATION_ELEMENT_NAME_STR)) {
				// The ID is the running position: the first Application child gets 1, the second
				// 2, and so on, counting only nodes named Application.
				addApplicazioni(new Application(listaNodi
						.item(indiceApplicazioni), applicazioni.size() + 1));
			}
	}

	/**
	 * Appends without checking for a duplicate ID or index, so lookups return the earliest
	 * matching entry.
	 */
	public void addApplicazioni(Application record) {
		applicazioni.add(record);
	}

	/**
	 * ! return application found or null otherwise
	 * 
	 * @param ID
	 * @return
	 */
	public Application getApplicationByID(int ID) {
		Iterator iter = applicazioni.iterator();
		while (iter.hasNext()) {
			Application applicazione = (Application) iter.next();
			if (applicazione.getID() == ID)
				return applicazione;
		}
		return null;
	}
	
	public void arrangeGroupIndexTypes (int IDSysDeviceCentrale, int IDSysDeviceControlloCarichi)throws SystemManagerException{
		// Each application is handled by its Index: 1, 2, 3, 4 and 104 each call their own arrange
		// routine, which receives the system-device IDs only where it takes them. Any other index,
		// such as 101, is left untouched. A SystemManagerException from one routine ends the loop,
		// so later applications are not processed.
		Iterator iter = applicazioni.iterator();
		while (iter.hasNext()) {
			Application applicazione = (Application) iter.next();
			if(applicazione.getIndex()==Application.APP_LUCIETAPPARELLE)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesLuci();
			else if(applicazione.getIndex()==Application.APP_CONTROLLOCARICHI)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesCarichi(IDSysDeviceCentrale, IDSysDeviceControlloCarichi);
			else if(applicazione.getIndex()==Application.APP_CLIMA)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesClima();
			else if(applicazione.getIndex()==Application.APP_SAI)
				applicazione.getTipiIndiciDiGruppo().arrangeGroupIndexTypesSAI(IDSysDeviceCentrale);
			else if(applicazione.getIndex()==Application.APP_INTERFACCIACONTATTI)
				applicazione.getTipiIndiciDiGruppo().aggangeGroupIndexTypesSwitchInterface();
		}
	}
	
	/**
	 * ! get application by index
	 * 
	 * @param index
	 * @return
	 */
	public Application getApplicationByIndex (int index){
		Iterator iter = applicazioni.iterator();
		while (iter.hasNext()) {
			Application applicazione = (Application) iter.next();
			if(applicazione.getIndex()==index)
				return applicazione;
		}
		return null;
	}

	/**
	 * ! get first scene group index found (only one is supposed to have that index)
	 * 
	 * @param index
	 * @return
	 */
	public SceneGroupIndex findGroupIndex(short index) {
		SceneGroupIndex sceneGroupIndex = null;
		Iterator iterApplications = applicazioni.iterator();
		while (iterApplications.hasNext()) {
			Application applicazione = (Application) iterApplications.next();
			// Only APP_LUCIETAPPARELLE, APP_CLIMA and APP_CONTROLLOCARICHI applications are
			// searched, in list order. The first non-null result ends the loop, and if none of
			// them has the index the result is null.
			if ((applicazione.getIndex() == Application.APP_LUCIETAPPARELLE
					|| applicazione.getIndex() == Application.APP_CLIMA || applicazione
					.getIndex() == Application.APP_CONTROLLOCARICHI)) {
				sceneGroupIndex = applicazione.findGroupIndex(index);
				if (sceneGroupIndex != null)
					break;
			}
		}
		return sceneGroupIndex;
	}

	/**
	 * ! iterator for the list of applications
	 * 
	 * @return
	 */
	public Iterator iterator() {
		// Returns the live list iterator, so calling remove() through it changes this collection.
		return applicazioni.iterator();
	}

	@Override
	public Element toXml(Document documento) {
		Element elemento = documento
				.createElement(APPLICATIONS_ELEMENT_NAME_STR);

		Iterator iterApplications = applicazioni.iterator();
		while (iterApplications.hasNext()) {
			Application curApplication = (Application) iterApplications.next();
			elemento.appendChild(curApplication.toXml(documento));
		}

		return elemento;
	}
}
