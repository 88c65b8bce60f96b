package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Record della tabella SaiMasterKey con estrazione di metodi per la gestione
 * della chiave.
 *
 *
 */
public class SaiMasterKeyRecord extends SaiMasterKey implements IRecordCentrale {

    /**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code keyCode}.
     */
	public static final String MSG_KEY_CODE_NOT_VALID = "The value of 'keyCode' it isn't correct.";

    /**
     * Costante per indicare una chiave di tipo transponder.
     */
	public static final int CHIAVE_TRANSPONDER_SAI = 0;

    /**
     * Costante per indicare una chiave di tipo badge.
     */
	public static final int CHIAVE_BADGE_SAI = 1;


    /**
     * Costante per la dimensione del campo {@code keyCode}.
     */
    public static final int FIELD_KEY_CODE_SIZE = 6;


    /**
     * Definisce il valore di default di un oggetto {@link SaiMasterKeyRecord}.
     */
    public void setDefault() {
        // The key code becomes an empty string, not a 6-byte value. Key type 0 matches
        // CHIAVE_TRANSPONDER_SAI.
        setIdCentraleByMe(Integer.valueOf(0));
        setKeyIndex(Integer.valueOf(0));
        setKeyCode("");
        setTipoChiaveMaster(Integer.valueOf(0));
    }
	
	/**
     * Setta il valore chiave con il byte array passato.
     *
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 6.
     */
    public void setKeyCode(byte[] keyCodeArray) throws Exception {

        // A master key code is exactly 6 bytes, unlike the 4-byte PIN key code.
        if (keyCodeArray.length != FIELD_KEY_CODE_SIZE) {
            throw new Exception(MSG_KEY_CODE_NOT_VALID);
        }

        // Hex-encodes the 6 bytes into 12 characters through the inherited String setter.
        setKeyCode(HexAsciiArrays.asString(keyCodeArray, FIELD_KEY_CODE_SIZE));
    }
    
	/**
	 * Aggiunge nella signature relativa a un record della tabella SaiMasterKey
	 * le informazioni relative alla chiave tralasciando quelle relative
	 * alla signature della superclasse.
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {

	    // The central id is not shown, only the key fields.
	    return "KeyIndex = " + getKeyIndex() +
	              "  keyCode = " + getKeyCode() +
	              "  tipoChiaveMaster = " + getTipoChiaveMaster();
	}
}
