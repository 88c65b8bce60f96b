package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiArmingUnit;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Record della tabella SaiArmingUnit con estrazione di metodi per la gestione
 * parzializzazione e linked zones.
 *
 *
 */
public class SaiArmingUnitRecord extends SaiArmingUnit implements IRecordCentrale {

    /**
     * Costante di deafult per il challenge relativo all'utente qualsiasi.
     */
    public static String SPECIAL_USER_PARTIALIZATION = "00000000000000000000000000000001";

    /**
     * Costante per il messaggio dell'eccezione sullo sforamento del campo {@code pinParzial}.
     */
    public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length";

    /**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code pinParzial}.
     */
    public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' it isn't correct.";

    /**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array {@code LinkedZones}.
     */
    public static final String MSG_LINKED_ZONES_NOT_VALID = "The value of 'linkedZones' it isn't correct.";

    /**
     * Costante per la dimensione del campo {@code pinParzial}.
     */
    private static final int FIELD_PIN_PARZIAL_SIZE = 2;

    /**
     * Costante per la dimensione del campo {@code linkedZones}.
     */
    private static final int FIELD_LINKED_ZONES_SIZE = 4;

    /**
     * Indica il bit del primo byte del campo {@code pinParzial}.
     */
    public static final int FIRST_BYTE_PIN_PARZIAL = 0;

    /**
     * Indica il bit relativo alla tipologia di chiave associata all'indirizzo
     * di centrale per la disnseriemento del {@code pinParzial}.
     */
    public static final int DEACTIVATION_BYTE_PIN_PARZIAL = getFieldPinParzialSize() - 1;


    /**
     * Restituisce la dimensione del campo pinParzial.
     */
    public static int getFieldPinParzialSize() {
        // The constant counts 8-byte units, so the field is 2 * 8 = 16 bytes. This makes
        // DEACTIVATION_BYTE_PIN_PARZIAL equal 15, the last byte.
        return FIELD_PIN_PARZIAL_SIZE * 8;
    }

    /**
     * Definisce il valore di default di un oggetto {@link SaiArmingUnitRecord}.
     */
    public void setDefault() {
        // The defaults give user index 3 and empty strings for both hex fields. An empty
        // pinParzial is not 16 bytes, so the byte accessors may fail until a full value is set.
        setPhysicalAddress(Integer.valueOf(0));
        setIndiceUtente(Integer.valueOf(3));
        setLinkedZones("");
        setPinParzial("");
    }

	/**
     * Definisce il valore di default per inserire il {@link #SPECIAL_USER_PARTIALIZATION}
     * di disinseriemento associato all'utente qualsiasi.
     *
     * Lo stesso vale per la parzializzazione.
     */
    public void setSpecialUserDefault(int idCentrale) {
        
        // Any failure is printed and swallowed, so the record can be left partly filled, for
        // example with the central id set but no pinParzial.
        try {
            setIdCentraleByMe(Integer.valueOf(idCentrale));
            setPhysicalAddress(Integer.valueOf(0));
            setIndiceUtente(Integer.valueOf(3));
            // The 32-character constant is 16 bytes written as two hex digits each, which matches
            // getFieldPinParzialSize().
            setPinParzial(SPECIAL_USER_PARTIALIZATION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Setta il valore delle linked zones con il byte array passato.
     *
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 32.
     */
    public void setLinkedZones(byte[] linkedZonesArray) throws Exception {

        // Linked zones must be 4 * 8 = 32 bytes. Any other length is rejected before the stored
        // string is touched.
        if (linkedZonesArray.length != FIELD_LINKED_ZONES_SIZE * 8) {
            throw new Exception(MSG_LINKED_ZONES_NOT_VALID);
        }

        // Calls the String overload inherited from the table class, not this method, so there is
        // no recursion.
        setLinkedZones(HexAsciiArrays.asString(linkedZonesArray, FIELD_LINKED_ZONES_SIZE * 8));
    }

    /**
     * Definisce il valore di default per la parzializzazione valida per qualsiasi utente.
     */
    public void setDefaultPinParzial() {
        try {
            // Errors are only printed, and the previous pinParzial value stays in place.
            setPinParzial(SPECIAL_USER_PARTIALIZATION);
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
        // The stored hex string is decoded into a fixed 16-byte array.
        return HexAsciiArrays.asByteArray(super.getPinParzial(), getFieldPinParzialSize());
    }

    /**
     * Setta il valore del campo pinParzial del SaiArmingUnit con il byte array passato.
     * 
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di lunghezza 16.
     */
    public void setArrayBytePinParzial(byte[] pinParzialArray) throws Exception {

        // The length is checked first, so a wrong-sized array never changes the stored value.
        if (pinParzialArray.length != getFieldPinParzialSize()) {
            throw new Exception(MSG_PIN_PARZIAL_NOT_VALID);
        }

        // Writes through super, which skips the byte[] overload and stores the hex text directly.
        super.setPinParzial(HexAsciiArrays.asString(pinParzialArray, getFieldPinParzialSize()));
    }

    /**
     * Setta il valore del campo pinParzial con il byte array passato.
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

        // Valid indexes are 0..15. This exception is thrown before the string is decoded.
        if ((idx < 0) || (idx >= getFieldPinParzialSize())) {
            throw new Exception("The index is larger than 'pinParzial' length");
        }

        return getArrayBytePinParzial()[idx];
    }

    /**
     * Setta il campo pinParzial con il valore byte passato alla posizione idx.
     * 
     * Nel caso in cui idx sia fuori range, lancia un'eccezione.
     */
    public void setBytePinParzial(int idx, byte value) throws Exception {

        if ((idx < 0) || (idx >= getFieldPinParzialSize())) {
            throw new Exception("The index is larger than 'pinParzial' length");
        }

        // Read-modify-write: the whole field is decoded, one byte is changed, then the whole field
        // is encoded again. Concurrent setters can overwrite each other's changes.
        byte[] pinParzialArray = getArrayBytePinParzial();
        pinParzialArray[idx] = value;

        // The array came from a 16-byte decode, so the length check in setArrayBytePinParzial
        // passes.
        setArrayBytePinParzial(pinParzialArray);
    }

    
    /**
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {

        return "physicalAddress = " + getPhysicalAddress() +
                  "  indiceUtente = " + getIndiceUtente() +
                  "  linkedZones = " + getLinkedZones() +
                  "  pinParzial = " + getPinParzial();
    }
	
}
