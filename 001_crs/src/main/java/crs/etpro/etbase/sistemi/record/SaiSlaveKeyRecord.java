package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Record della tabella SaiSlaveKey con estrazione di metodi per la gestione
 * della chiave e parzializzazione.
 * 
 *
 */
public class SaiSlaveKeyRecord extends SaiSlaveKey implements IRecordCentrale {
	
	/**
	 * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code keyCode}.
	 */
	public static final String MSG_KEY_CODE_NOT_VALID = "The value of 'keyCode' it isn't correct.";
	
	/**
	 * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code LinkedZones}.
	 */
	public static final String MSG_LINKED_ZONES_NOT_VALID = "The value of 'linkedZones' it isn't correct.";
	
	/**
	 * Costante per indicare una chiave di tipo transponder.
	 */
	public static final int CHIAVE_TRANSPONDER_SAI = 0;
	
	/**
	 * Costante per indicare una chiave di tipo badge.
	 */
	public static final int CHIAVE_BADGE_SAI = 1;
	
	/**
     * Costante per il messaggio dell'eccezione sullo sforamento del campo {@code pinParzial}.
     */
	public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length";
	
	/**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code pinParzial}.
     */
	public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' it isn't correct.";
	
	/**
	 * Costante per la dimensione del campo {@code keyCode}.
	 */
	public static final int FIELD_KEY_CODE_SIZE = 6;
	
	/**
	 * Costante per la dimensione del campo {@code pinParzial}.
	 */
	public static final int FIELD_PIN_PARZIAL_SIZE = 2;
	
	/**
	 * Costante per la dimensione del campo {@code linkedZone}.
	 */
	public static final int FIELD_LINKED_ZONES_SIZE = 4;
	
	/**
	 * Indica il bit del primo byte del campo {@code pinParzial}.
	 */
	public static final int FIRST_BYTE_PIN_PARZIAL = 0;
	
	/**
     * Indica il bit relativo alla tipologia di chiave associata all'indirizzo 
     * di centrale per la disnseriemento del {@code pinParzial}.
     */
	public static final int DEACTIVATION_BYTE_PIN_PARZIAL = getFieldPinParzialSize()-1;

	/**
     * Restituisce la dimensione del campo pinParzial.
     */
	public static int getFieldPinParzialSize() {
		return FIELD_PIN_PARZIAL_SIZE*8;
	}
	
	/**
     * Definisce il valore di default di un oggetto {@link SaiSlaveKeyRecord}.
     */
	public void setDefault() {
		// Defaults leave pinParzial untouched. Only keyCode and linkedZones are cleared to empty
		// strings.
		setIdCentraleByMe(Integer.valueOf(0));
		setPhysicalAddress(Integer.valueOf(0));
		setKeyIndex(Integer.valueOf(0));
		setKeyCode("");
		setIndiceSlaveAssoluto(Integer.valueOf(0));
		setLinkedZones("");
		setTipoChiaveSlave(Integer.valueOf(0));
	}
	
	/**
     * Setta il valore chiave con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 6.
     */
    public void setKeyCode(byte[] keyCodeArray) throws Exception {

        // A slave key code is 6 bytes, the same as a master key.
        if (keyCodeArray.length != FIELD_KEY_CODE_SIZE) {
            throw new Exception(MSG_KEY_CODE_NOT_VALID);
        }

        setKeyCode(HexAsciiArrays.asString(keyCodeArray, FIELD_KEY_CODE_SIZE));
    }
    
    /**
     * Setta il valore delle linked zones del SaiSlaveKey con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 32.
     */
    public void setLinkedZones(byte[] linkedZonesArray) throws Exception {

        // Linked zones must be 4 * 8 = 32 bytes.
        if (linkedZonesArray.length != FIELD_LINKED_ZONES_SIZE*8) {
            throw new Exception(MSG_LINKED_ZONES_NOT_VALID);
        }

        setLinkedZones(HexAsciiArrays.asString(linkedZonesArray, FIELD_LINKED_ZONES_SIZE*8));
    }
    	
    /**
     * Definisce il valore di default per la parzializzazione valida per qualsiasi utente.
     */
    public void setDefaultPinParzial() {
    	try {
			// This is the same 16-byte hex string as SPECIAL_USER_PARTIALIZATION, written inline.
			// Errors are only printed.
			setPinParzial("00000000000000000000000000000001");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Restituisce l'array di byte del campo pinParzial relativo all'oggetto.
     * 
     * Si suppone sempre che la lunghezza sia di 16 bytes.
     */
	public byte[] getArrayBytePinParzial() throws Exception {
    	return HexAsciiArrays.asByteArray(super.getPinParzial(), getFieldPinParzialSize());
    }
	
	/**
     * Setta il valore del campo pinParzial con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 16.
     */
    public void setArrayBytePinParzial(byte[] pinParzialArray) throws Exception {
    	
    	// The length must be 16, and it is checked before the super setter writes anything.
    	if (pinParzialArray.length != getFieldPinParzialSize()) {
    		throw new Exception(MSG_PIN_PARZIAL_NOT_VALID);	
    	}
    	
		super.setPinParzial(HexAsciiArrays.asString(pinParzialArray, getFieldPinParzialSize()));
    }
    
    /**
     * Setta il valore del campo pinParzial con l'array byte passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 16.
     */
    public void setPinParzial(byte[] pinParzialArray) throws Exception {
    	setArrayBytePinParzial(pinParzialArray);	
    }
    
    /**
     * Restituisce il byte del campo pinParzial alla posizione idx.
     * 
     * Nel caso in cui idx sia fuori range, lancia un'eccezione.
     */
    public byte getBytePinParzial(int idx) throws Exception {
		
		if (idx < 0 || idx >= getFieldPinParzialSize()) {
			throw new Exception(MSG_GET_PIN_PARZIAL_OVER);
		}
		
		return getArrayBytePinParzial()[idx];
	}
    
    /**
     * Setta il campo pinParzial con il valore byte passato alla posizione idx.
     * 
     * Nel caso in cui idx sia fuori range, lancia un'eccezione.
     */
    public void setBytePinParzial(int idx, byte value) throws Exception {
		
    	if (idx < 0 || idx >= getFieldPinParzialSize()) {
			throw new Exception(MSG_GET_PIN_PARZIAL_OVER);
		}
		
		// Decodes the whole field, changes one byte and re-encodes it, so a concurrent update can
		// be lost.
		byte[] pinParzialArray = getArrayBytePinParzial();
		pinParzialArray[idx] = value;
		
		setArrayBytePinParzial(pinParzialArray);
	}
    
	/**
	 * Aggiunge nella signature relativa a un record della tabella SaiSlaveKey
	 * le informazioni di gestione non registrate su database tralasciando
	 * quelle relative alla signature della superclasse.
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {
	    // pinParzial is not included in the output.
	    return "physicalAddress = " + getPhysicalAddress() +
	              "  keyIndex = " + getKeyIndex() +
	              "  keyCode = " + getKeyCode() +
	              "  indiceSlaveAssoluto = " + getIndiceSlaveAssoluto() +
	              "  linkedZones = " + getLinkedZones() +
	              "  tipoChiaveSlave = " + getTipoChiaveSlave();
	}
    
}
