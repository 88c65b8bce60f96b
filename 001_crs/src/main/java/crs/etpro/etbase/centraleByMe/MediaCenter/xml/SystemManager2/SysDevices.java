package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: SysDevices</p>
 * <p>Description: restituisce un oggetto SysDevices XML</p>
 * 
 * <p>Dove l'elemento viene descritto come:
 * <code>
* 
* 		 &lt;!-- first level element --&gt;
 * 		 &lt;xs:element name="SysDevices"&gt;
 *		   &lt;xs:complexType&gt;
 * 			 &lt;xs:sequence&gt;
 * 				 &lt;xs:element ref="SysDevice" maxOccurs="unbounded"/&gt;
 * 			 &lt;/xs:sequence&gt;
 * 		   &lt;/xs:complexType&gt;
 * 		 &lt;/xs:element&gt;
 * 
 * </code>
 * 
 * In xml in un file si trova:
 * <code>
 * &lt;SysDevices&gt;...&lt;/SysDevices&gt;
 * 
 * </code>
 * 
 * </p>
 */
public class SysDevices implements ISystemManagerToXml {
	/**
	 * <p>Title: SYSDEVICES_ELEMENT_NAME_STR</p>
	 * <p>Description: nome dell'elemento xml per indicare la classe</p>
	 * 
	 */
	static final public String SYSDEVICES_ELEMENT_NAME_STR = "SysDevices";
	
	/**
	 * <p>Array list di dispositivi di SysDevice</p>
	 */
	private ArrayList<SysDevice> dispositivi = null;
	
	/**
	 * <p>nodo da cercare come indice di un dispositivo dato un indirizzo</p>
	 */
	private TreeMap<ByteVet, Integer> IDSysDeviceSet = null;
	
	/**
	 * <p>Title: SysDevices</p>
	 * <p>Description: costruttore dell'array di dispositivi di SysDevice</p>
	 */
	public SysDevices() {
		// arraylist dei dispositivi
		dispositivi = new ArrayList<SysDevice>();
		// treemap per id dei dispositivi
		IDSysDeviceSet = new TreeMap<ByteVet,Integer>();
	}
	
	/**
	 * <p>Title: SysDevices</p>
	 * <p>Description: costruisce gli SysDevices cercando nel nodoSup</p>
	 *
	 * @param nodoSup
	 */
	public SysDevices(Node nodoSup) {
		// Only direct children named SysDevice are read; any other child is ignored.
		this();
		// usando getChildNodes si recuperano i figli di primo livello come vettore
		NodeList listaNodi = nodoSup.getChildNodes();
		// aggiunge i dispositivi presenti tra i nodi di primo livello
		for(int i = 0; i < listaNodi.getLength(); i++) {
			if (listaNodi.item(i).getNodeName().equals(SysDevice.SYSDEVICE_ELEMENT_NAME_STR)) {
				this.addDispositivi(listaNodi.item(i));
			}
		}
	}
	

	/**
	 * <p>Title: addSysDevice</p>
	 * <p>Description: Aggiunge un dispositivo</p>
	 *
	 * @param record
	 * 
	 * @return ritorna l'IDSysDevice inserito oppure preesistente
	 */
	public int addSysDevice(SysDevice record) {
		int id = -1;
		
		// controlla se esiste il dispositivo fisico
		Integer IDObj = this.IDSysDeviceSet.get(new ByteVet(record.getB16Address()));
		// Devices are keyed by their physical address: adding a second record with an address
		// already present adds nothing and returns the ID stored for it.
		if (IDObj == null) { // non esiste 
			this.addDispositivi(record); // aggiunta del dispositivo
			// id del dispositivo
			id = record.getID();	
			// An ID of 0 means none was given; the new ID is the list size after the add, so the
			// first device gets 1. This can collide with an explicit ID given earlier, since sizes
			// are not checked against used IDs.
			if (id == 0) { // non e' stato indicato 
				// assegna al nuovo id la dimensione
				// notare che l'id parte da 1
				id = dispositivi.size();
				// definisce l'id del dispositivo
				record.setID(id);
			}
			// aggiunge l'indirizzo fisico associato all'id creati o meno
			this.addIDDispositivi(record.getB16Address(),id);
		} else { // esiste
			// ritorna l'id
			id = IDObj.intValue(); 
		}
		
		return id;
	}
	
	/**
	 * <p>Title: getSysDevice</p>
	 * <p>Description: ritorna un oggetto SysDevices dato il device type code</p>
	 *
	 * @param deviceType
	 * 
	 * @return null se non trovato, SysDevices altrimenti
	 */
	public SysDevice getSysDevice(byte[] deviceType) {
		// definisce l'iterator
		Iterator curDispositivo = this.dispositivi.iterator();
		// scansione dei dispositivi
		while (curDispositivo.hasNext()) {
			// oggetto di tipo SysDevice
			SysDevice dispositivo = (SysDevice) curDispositivo.next();
			// controllo del tipo di dispositivo
			if (dispositivo.isDeviceType(deviceType)) {
				// Returns the first device in insertion order whose code matches, even if several
				// do.
				return dispositivo;
			}
		}
		return null;
	}

	/**
	 * <p>Title: getSysDeviceByID</p>
	 * <p>Description: ritorna un oggetto SysDevice dato il suo ID</p>
	 *
	 * @param IDSysDevice
	 * 
	 * @return null se non trovato, SysDevice altrimenti
	 */
	public SysDevice getSysDeviceByID(int IDSysDevice) {
		// definisce l'iterator
		Iterator curDispositivo = this.dispositivi.iterator();
		// scansione dei dispositivi
		while (curDispositivo.hasNext()) {
			// oggetto di tipo SysDevice
			SysDevice dispositivo = (SysDevice) curDispositivo.next();
			// controllo sull'ID del dispositivo
			if (dispositivo.getID() == IDSysDevice) {
				return dispositivo;
			}
		}
		return null;
	}
	
	/**
	 * <p>Title: getSysDevices</p>
	 * <p>Description: tutti gli oggetti SysDevice dato un devicetype</p>
	 *
	 * @param deviceType
	 * 
	 * @return SysDevicesSelected, vuoto se non trovati
	 */
	public TreeMap getSysDevices(byte[] deviceType) {
		// treemap dei dispositivi selezionati come valore di ritorno
		TreeMap<Integer,SysDevice> SysDevicesSelected = new TreeMap<Integer,SysDevice>(); 
		// definisce l'iterator
		Iterator curDispositivo = this.dispositivi.iterator();
		// scansione dei dispositivi
		while (curDispositivo.hasNext()) {
			// oggetto di tipo SysDevice
			SysDevice dispositivo = (SysDevice) curDispositivo.next();
			// controllo del tipo di dispositivo
			if (dispositivo.isDeviceType(deviceType)) {
				// Keyed by ID, so two matching devices with the same ID keep only the later one;
				// the map is ordered by ID.
				SysDevicesSelected.put(new Integer(dispositivo.getID()), dispositivo);
			}
		}
		return SysDevicesSelected;
	}

	/**
	 * <p>Title: getSysDevice</p>
	 * <p>Description: ritorna un oggetto SysDevice dato il suo ID</p>
	 *
	 * @param IDSysDevice
	 * 
	 * @return null se non trovato, SysDevice altrimenti
	 */
	public SysDevice getSysDevice(int IDSysDevice) {
		// definisce l'iterator
		Iterator curDispositivo = this.dispositivi.iterator();
		// scansione dei dispositivi
		while (curDispositivo.hasNext()) {
			// oggetto di tipo SysDevice
			SysDevice dispositivo = (SysDevice) curDispositivo.next();
			// controllo sull'ID del dispositivo
			if (dispositivo.getID() == IDSysDevice) {
				return dispositivo;
			}
		}
		return null;
	}
	
	/**
	 * <p>Title: addDispositivi</p>
	 * <p>Description: costruisce l'oggetto sysdevice con l'indicazione di un nodo</p>
	 *
	 * @param nodo
	 */
	private void addDispositivi(Node nodo) {
		// con getAttributes si recuperano gli attributi come un dominio apposito
		NamedNodeMap attributi = nodo.getAttributes();
		// indirizzi B16 fisici del dispositivo e ByteVet relativo
		byte[] b16AddressB = Hexadecimal.convertStringToHex(attributi.getNamedItem("B16Address").getNodeValue());
		// A node whose address is already in the map is skipped, so the first device read for an
		// address wins.
		ByteVet b16AddressByteVet = new ByteVet(b16AddressB);
		// controlla se esiste il nodo relativo al dispositivo
		if (this.IDSysDeviceSet.containsKey(b16AddressByteVet)) return;
		
		// crea un singolo dispositivo dal xml
		this.addDispositivi(new SysDevice(nodo));
		// id del dispositivo creato/incontrato opportunamente
		int idSysDevice = Integer.parseInt(attributi.getNamedItem("ID").getNodeValue());
		// aggiunge l'indirizzo fisico associato all'id creato
		this.addIDDispositivi(b16AddressB,idSysDevice);
	}		

	/**
	 * <p>Title: addDispositivi</p>
	 * <p>Description: aggiunge un nuovo dispositivo</p>
	 *
	 * @param record
	 */
	private void addDispositivi(SysDevice record) {
		// Adds to the list only; callers must also record the address in IDSysDeviceSet or the
		// duplicate check will not see it.
		this.dispositivi.add(record);
	}		

	/**
	 * <p>Title: addIDDispositivi</p>
	 * <p>Description: aggiunge un indirizzo fisico associato all'id</p>
	 *
	 * @param B16Address
	 * @param ID
	 * @return ritorna l'eventuale preesistente oggetto 
	 */
	private Object addIDDispositivi(byte[] B16Address,int ID) {
		// oggetto indirizzo ByteVet
		ByteVet B16AddressObj = new ByteVet(B16Address);
		// aggiunge l'associazione fisico/ID
		return this.IDSysDeviceSet.put(B16AddressObj,new Integer(ID));
			
	}		
	
	/* (non-Javadoc)
	 * @see crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.ISystemManagerToXml#toXml(org.w3c.dom.Document)
	 */
	@Override
	public Element toXml(Document documento) {
		// nodo elemento dei dispositivi
		Element elemento = documento.createElement(SysDevices.SYSDEVICES_ELEMENT_NAME_STR);
		// definisce l'iteratore
		Iterator iter = dispositivi.iterator();
		// scansione dei dispositivi
		while (iter.hasNext()) {
			// oggetto dispositivo
			SysDevice dispositivo = (SysDevice) iter.next();
			// aggiunge il dispositivo
			elemento.appendChild(dispositivo.toXml(documento));
		}
		
		return elemento;
	}
}
