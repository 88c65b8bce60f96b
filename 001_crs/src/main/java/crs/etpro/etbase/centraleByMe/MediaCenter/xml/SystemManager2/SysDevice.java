package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.LanguageManager;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.sistemi.HostLang;

import java.util.Locale;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: SysDevice</p>
 * <p>Description: restituisce un oggetto SysDevice XML</p>
 * 
 * <p>Dove l'elemento viene descritto come:
 * <code>
 * 
 * 		 &lt;!-- first level element --&gt;
 * 		 &lt;xs:element name="SysDevice"&gt;
 *		   &lt;xs:complexType&gt;
 * 			 &lt;xs:sequence&gt;
 * 				 &lt;xs:element ref="Version"/&gt;
 * 				 &lt;xs:element ref="Parameters"/&gt;
 * 				 &lt;xs:element ref="MLStaticText"/&gt;
 * 			 &lt;/xs:sequence&gt;
 * 			 &lt;xs:attribute name="ID" type="xs:int" use="required"/&gt;
 * 			 &lt;xs:attribute name="B16Address" type="xs:hexBinary" use="required"/&gt;
 * 			 &lt;xs:attribute name="Code" type="xs:hexBinary" use="required"/&gt;
 * 		   &lt;/xs:complexType&gt;
 * 		 &lt;/xs:element&gt;
 * </code>
 * 
 * In xml in un file si trova:
 * <code>
 * &lt;SysDevice ID="9" B16Address="00AE" Code="0c00"&gt;...&lt;/SysDevice&gt;
 * 
 * </code>
 * 
 * </p>
 * 
 * @see Version
 * @see Parameters
 * @see MLStaticText
 */
public class SysDevice implements ISystemManagerToXml {
	/**
	 * <p>Title: SYSDEVICE_ELEMENT_NAME_STR</p>
	 * <p>Description: nome dell'elemento xml per indicare la classe</p>
	 * 
	 */
	static final public String SYSDEVICE_ELEMENT_NAME_STR = "SysDevice";
	
	/**
	 * <p>Title: ID_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a ID</p>
	 * 
	 */
	static private final String ID_ATTRIBUTE_STR = "ID";
	
	/**
	 * <p>Title: B16ADDRESS_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a B16ADDRESS</p>
	 * 
	 */
	static private final String B16ADDRESS_ATTRIBUTE_STR = "B16Address";
	
	/**
	 * <p>Title: CODE_ATTRIBUTE_STR</p>
	 * <p>Description: stringa da associare alla generazione di xml inerente a CODE</p>
	 * 
	 */
	static private final String CODE_ATTRIBUTE_STR = "Code";
	
	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p> 
	 */
	private int ID;
	
	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p> 
	 */
	private byte[] B16Address;
	
	/**
	 * <p>campo dati da XML col nome omonimo all'attributo</p> 
	 */
	private byte[] code;
	
	/**
	 * <p>campo dati da XML col nome omonimo al sottoelemento</p>
	 * 
	 */
    private Version versione = null;
	
	/**
	 * <p>campo dati da XML col nome omonimo al sottoelemento</p> 
	 */
    private Parameters parametri = null;
	
	/**
	 * <p>campo dati da XML col nome omonimo al sottoelemento</p>
	 * <p>nome in XML: MLStaticText</p> 
	 */
    private MLStaticText mlStaticText = null;
    
    /**
     * Looked up from the device code, also for a SysDevice read from a node (with the version 2
     * device types of this System Manager); null when the code is of no known device.
     */
    private CDEV dispositivo;

	/**
	 * <p>Title: SysDevice</p>
	 * <p>Description: costruttore solo tramite parametro, nel caso di non indicata la versione MCPPROFH</p>
	 *
	 * @param versioneMC
	 * @param ID
	 * @param B16Address
	 * @param deviceCode
	 */
	public SysDevice(int versioneMC,int ID,byte[] B16Address,byte[] deviceCode) {
		setID(ID);
		setB16Address(B16Address);
		setCode(deviceCode);
    	// Must run before mlStaticText is built, because the default multilingual text is the
    	// description of the device class looked up here from the device code.
    	dispositivo = DeviceTypes.getInstance(versioneMC).getCDEVAbstractClass(deviceCode);
    	// DEFINIZIONE VERSIONE
   		versione = new Version();
		// DEFINIZIONE PARAMETRI
   		parametri = new Parameters();
   		// DEFINIZIONE DELLA STRINGA MULTILINGUA
   		String lingua = HostLang.getLingua();
    	// The language comes from the host setting at construction time, so the default text is in
    	// whatever language the host reports then, not a fixed one.
    	mlStaticText = new MLStaticText(LanguageManager.getIDLanguage(lingua),dispositivo.getDescrizione());
	}

	/**
	 * <p>Title: SysDevice</p>
	 * <p>Description: costruttore solo tramite parametro, con indicazione della versione</p>
	 *
	 * @param versioneMC 
	 * @param ID
	 * @param B16Address
	 * @param deviceCode
	 * @param versionStr
	 */
	public SysDevice(int versioneMC,int ID,byte[] B16Address,byte[] deviceCode,String versionStr) throws SystemManagerException {
		// Builds the full default object first, then replaces only the version; a versionStr
		// rejected by Version throws SystemManagerException after the other fields are already
		// set.
		this(versioneMC,ID,B16Address,deviceCode);
   		Version newVersione = new Version(versionStr);
   		versione = newVersione;
	}

	/**
	 * <p>Title: SysDevice</p>
	 * <p>Description: </p>
	 *
	 * @param nodo elemento del DOM XML
	 * @see org.w3c.dom.Node
	 */
	public SysDevice(Node nodo) {
		// con getAttributes si recuperano gli attributi come un dominio apposito
		NamedNodeMap attributi = nodo.getAttributes();
		// With no attribute map the object keeps ID 0 and null address, code, version and
		// parameters; the version fallback at the end is skipped too.
		if (attributi == null) {
			return;
		}
		// estrapola i valori degli attributi
		try {
			// The three attributes are set in order; a non-numeric ID stops at the first line and
			// leaves address and code null. A missing attribute gives getNamedItem null and throws
			// NullPointerException, which is not caught.
			setID(Integer.parseInt(attributi.getNamedItem(ID_ATTRIBUTE_STR).getNodeValue()));
			setB16Address(Hexadecimal.convertStringToHex(attributi.getNamedItem(B16ADDRESS_ATTRIBUTE_STR).getNodeValue()));
			setCode(Hexadecimal.convertStringToHex(attributi.getNamedItem(CODE_ATTRIBUTE_STR).getNodeValue()));
			dispositivo = DeviceTypes.getInstance(2).getCDEVAbstractClass(code);
		} catch(NumberFormatException nfe) {
			// attributi non numerici: restano i valori di default
		}
		// usando getChildNodes si recuperano i figli come vettore
		NodeList listaNodi = nodo.getChildNodes();
		// scansione della lista di nodi
		for (int iterChildNodes=0;iterChildNodes < listaNodi.getLength();iterChildNodes++) {
			// Only element children count; whitespace text nodes between elements are skipped.
			// Version, Parameters and MLStaticText children are read into this object.
			if (listaNodi.item(iterChildNodes).getNodeType() == Node.ELEMENT_NODE) {
				// trasferimento a questo oggetto della versione XML
				if (listaNodi.item(iterChildNodes).getNodeName().equals("Version")) {
					versione = new Version(listaNodi.item(iterChildNodes));
				}
				// trasferimento a questo oggetto dei parametri XML
				else if (listaNodi.item(iterChildNodes).getNodeName().equals("Parameters")) {
					parametri = new Parameters(listaNodi.item(iterChildNodes));
				}
				// trasferimento a questo oggetto del testo multilingua XML
				else if (listaNodi.item(iterChildNodes).getNodeName().equals("MLStaticText")) {
					mlStaticText = new MLStaticText(listaNodi.item(iterChildNodes));
				}
			}
		}
		// A file without a Version child gets version 1.0.0, so toXml always has a version to
		// write.
		if (versione == null) {
			versione = new Version(1,0,0); 
		}
	}

	/**
	 * <p>Title: getID</p>
	 * <p>Description: ritorna l'ID del dispositivo</p>
	 * 
	 * @return ID
	 */
	public int getID() {
		return ID;
	}

	/**
	 * <p>Title: getB16Address</p>
	 * <p>Description: ritorna il B16Address del dispositivo</p>
	 * 
	 * @return B16Address
	 */
	public byte[] getB16Address() {
		return B16Address;
	}

	/**
	 * <p>Title: getCode</p>
	 * <p>Description: ritorna CODE del dispositivo</p>
	 * 
	 * @return CODE
	 */
	public byte[] getCode() {
		return code;
	}
	
	public Set getDPTsDaFBIndex(int functionalBlockIndex) {
		// LO INDEX DEL BLOCCO FUNZIONALE
		String functionalBlockIndexStr = Integer.toString(functionalBlockIndex);
		// Goes through the decimal string so the index must fit a byte: 0 to 127 works, 128 or a
		// negative beyond -128 throws NumberFormatException.
		byte functionalBlockIndexByte = Byte.parseByte(functionalBlockIndexStr);
		FB bloccoFunzionale = dispositivo.getFunctionalBlockDaIndex(functionalBlockIndexByte);
		if (bloccoFunzionale != null) { 
			return bloccoFunzionale.getdataPoints();
		}
		// Null, not an empty set, when the device has no functional block with that index.
		return null;
	}
	
	/**
	 * <p>Title: isDeviceType</p>
	 * <p>Description: controlla se il dispositivo è di un particolare tipo</p>
	 *
	 * @param deviceType tipo di dispositivo da controllare
	 * 
	 * @return false, se non del tipo cercato, true altrimenti
	 */
	public boolean isDeviceType(byte[] deviceType) {
		// Compares the code bytes by content through ByteVet rather than by array identity.
		return new ByteVet(code).equals(new ByteVet(deviceType));
	}

	/**
	 * <p>Title: setID</p>
	 * <p>Description: definisce l'ID del dispositivo</p>
	 * 
	 * @param ID
	 */
	public void setID(int ID) {
		this.ID = ID;
	}

	/**
	 * <p>Title: setB16Address</p>
	 * <p>Description: definisce l'indirizzo fisico del dispositivo</p>
	 * 
	 * @param B16Address
	 */
	public void setB16Address(byte[] B16Address) {
		this.B16Address = B16Address;
	}

	/**
	 * <p>Title: setCode</p>
	 * <p>Description: definisce il codice del dispositivo</p>
	 * 
	 * @param code
	 */
	public void setCode(byte[] code) {
		this.code = code;
	}

	/**
	 * <p>Title: addMLText</p>
	 * <p>Description: aggiunge un testo multilingue al dispositivo</p>
	 * 
	 * @param testo oggetto di classe Text
	 */
	public void addMLText(Text testo) {
		this.mlStaticText.addTesto(testo);
	}

	/**
	 * <p>Title: addParameter</p>
	 * <p>Description: aggiunge un parametro al dispositivo</p>
	 * 
	 * @param parametro 
	 */
	public void addParameter(Parameter parametro) {
		this.parametri.addParameter(parametro);
	}

	/**
	 * @return the versione
	 */
	public Version getVersion() {
		return versione;
	}

	/**
	 * @param versione the versione to set
	 */
	public void setVersion(Version versione) {
		this.versione = versione;
	}

	/**
	 * @return the parametri
	 */
	public Parameters getParameters() {
		return parametri;
	}

	/**
	 * @return the mlStaticText
	 */
	public MLStaticText getMLStaticText() {
		return mlStaticText;
	}

	/**
	 * <p>Title: toXml</p>
	 * <p>Description: Esegue il coding </p>
	 *
	 * @param documento Document
	 * 
	 * @see crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.ISystemManagerToXml#toXml(org.w3c.dom.Document)
	 */
	@Override
	public Element toXml(Document documento) {
		// crea il nodo per questo oggetto
		Element elemento = documento.createElement(SysDevice.SYSDEVICE_ELEMENT_NAME_STR);
		// trasferimento a questo oggetto dei parametri inseriti
		elemento.setAttribute(SysDevice.ID_ATTRIBUTE_STR, Integer.toString(getID()));
		// Address and code are written uppercase with a fixed locale so the hex text does not
		// change with the default locale of the host.
		elemento.setAttribute(SysDevice.B16ADDRESS_ATTRIBUTE_STR, new ByteVet(this.getB16Address()).toString().toUpperCase(Locale.ENGLISH));
		elemento.setAttribute(SysDevice.CODE_ATTRIBUTE_STR, new ByteVet(this.getCode()).toString().toUpperCase(Locale.ENGLISH));
		// aggiunge il figlio Versione
		elemento.appendChild(versione.toXml(documento));
		// aggiunge il figlio Parametri
		elemento.appendChild(parametri.toXml(documento));
		// aggiunge il figlio MLStaticText
		elemento.appendChild(mlStaticText.toXml(documento));
		// ritorna l'elemento
		return elemento;
	}
}
