package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiPin;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Record della tabella SaiPin con estrazione di metodi per la gestione 
 * parzializzazione.
 * 
 *
 */
public class SaiPinRecord extends SaiPin implements IRecordCentrale {
	
	/**
     * Costante per il messaggio dell'eccezione sullo sforamento del campo {@code pinParzial}.
     */
	public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length";
	
	/**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code pinParzial}.
     */
	public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' it isn't correct.";
	
	/**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code keyCode}.
     */
	public static final String MSG_KEY_CODE_NOT_VALID = "The value of 'keyCode' it isn't correct.";
	
	/**
     * Costante per la dimensione del campo {@code keyCode}.
     */
	private static final int FIELD_KEY_CODE_SIZE = 4;
	
	/**
     * Costante per la dimensione del campo {@code pinParzial}.
     */
	private static final int FIELD_PIN_PARZIAL_SIZE = 2;
	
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
		// 2 * 8 = 16 bytes, so the valid indexes are 0..15 and DEACTIVATION_BYTE_PIN_PARZIAL is
		// 15.
		return FIELD_PIN_PARZIAL_SIZE*8;
	}
	
	/**
     * Definisce il valore di default di un oggetto {@link SaiPinRecord}.
     */
	public void setDefault() {
		// Both keyCode and pinParzial are reset to empty strings, which do not meet the fixed byte
		// lengths the array methods assume.
		setIdSaiPin(Integer.valueOf(0));
		setIdCentraleByMe(Integer.valueOf(0));
		setIdPin(Integer.valueOf(0));
		setKeyCode("");
		setPinParzial("");
	}
	
	/**
     * Restituisce l'array di byte del campo pinParzial relativo all'oggetto.
     * 
     * Si suppone sempre che la lunghezza sia di 16 bytes.
     */
	public byte[] getArrayBytePinParzial() throws Exception {
    	// Decodes to 16 bytes whatever the length of the stored string.
    	return HexAsciiArrays.asByteArray(super.getPinParzial(), getFieldPinParzialSize());
    }
	
	/**
     * Setta il valore del campo pinParzial con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 16.
     */
    public void setArrayBytePinParzial(byte[] pinParzialArray) throws Exception {
    	
    	// Checked before any write, so a bad array leaves the field unchanged.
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
		
		// Changes one byte by decoding, patching and re-encoding the whole 16 bytes.
		byte[] pinParzialArray = getArrayBytePinParzial();
		pinParzialArray[idx] = value;
		
		setArrayBytePinParzial(pinParzialArray);
	}

    /**
     * Setta il valore chiave con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 4.
     */
    public void setKeyCode(byte[] keyCodeArray) throws Exception {

        // The PIN key code is 4 bytes here, with no *8 factor, so it is not the same size as
        // pinParzial.
        if (keyCodeArray.length != FIELD_KEY_CODE_SIZE) {
            throw new Exception(MSG_KEY_CODE_NOT_VALID);
        }

        // Calls the inherited String overload, with 4 bytes giving 8 hex characters.
        setKeyCode(HexAsciiArrays.asString(keyCodeArray, FIELD_KEY_CODE_SIZE));
    }
    
	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

	    // Unlike the other records, this output includes the ids.
	    return "saiIdPin = " + getIdSaiPin() +
	              "  idCentraleByMe = " + getIdCentraleByMe() +
	              "  idPin = " + getIdPin() +
	              "  keyCode = " + getKeyCode() +
	              "  pinParzial = " + getPinParzial();
	}
	
}
