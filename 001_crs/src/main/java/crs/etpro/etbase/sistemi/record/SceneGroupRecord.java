package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SceneGroup;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Record della tabella SceneGroup con estrazione di metodi per la gestione dei
 * dati.
 *
 *
 */
public class SceneGroupRecord extends SceneGroup implements IRecordCentrale {

    /**
     * Costante per il messaggio dell'eccezione sullo sforamento del campo data
     */
    private static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";

    /**
     * Costante per il messaggio dell'eccezione sulla dimensione errata dell'array data
     */
    private static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";

    /**
     * Costante per la dimensione del campo data
     */
    private static final int FIELD_DATA_SIZE = 64;

    /**
     * Restituisce la dimensione del campo data.
     */
    public static int getFieldDataSize() {
        // 64 * 8 = 512 bytes, which is 1024 hex characters.
        return FIELD_DATA_SIZE * 8;
    }

    /**
     * Restituisce l'array di byte relativo ai dati che compongono il gruppi di
     * scene.
     * <p>
     * Si suppone sempre che la lunghezza sia di 512 bytes.
     */
    public byte[] getDataArray() throws Exception {
        // Decodes the full 512 bytes on every call.
        return HexAsciiArrays.asByteArray(getData(), getFieldDataSize());
    }

    /**
     * Restituisce il byte relativo alla posizione idx all'interno dell'array
     * data.
     */
    public byte getData(int idx) throws Exception {

        // Valid indexes are 0..511.
        if (idx < 0 || idx >= getFieldDataSize()) {
            throw new Exception(MSG_GET_DATA_OVER);
        }

        // Each call decodes all 512 bytes to return just one of them.
        return getDataArray()[idx];
    }

    /**
     * Setta il valore del campo data con l'array di byte passato.
     * <p>
     * Wrapper del metodo {@link #setDataArray(byte[])}
     */
    public void setData(byte[] dataArray) throws Exception {
        setDataArray(dataArray);
    }

    /**
     * Setta il valore del campo data con l'array di byte passato.
     * <p>
     * Lanciata un'eccezione nel caso in cui l'array di byte passato non sia di
     * lunghezza 512.
     */
    public void setDataArray(byte[] dataArray) throws Exception {

        if (dataArray.length != getFieldDataSize()) {
            throw new Exception(MSG_DATA_NOT_VALID);
        }

        // Calls the inherited String setter, not setData(byte[]), which avoids a loop back through
        // setDataArray.
        setData(HexAsciiArrays.asString(dataArray, getFieldDataSize()));
    }

    /**
     * Setta il valore del campo data con il valore value all'interno della posizione
     * idx.
     */
    public void setDataByte(int idx, byte value) throws Exception {

        if (idx < 0 || idx >= getFieldDataSize()) {
            throw new Exception(MSG_GET_DATA_OVER);
        }

        // Read-modify-write of the whole 512-byte field.
        byte[] dataArray = getDataArray();
        dataArray[idx] = value;

        setDataArray(dataArray);
    }

    /**
     * Verifica la presenza all'interno del byte array data della presenza di un
     * byte aventi valore diverso da 0.
     * <p>
     * Restituisce {@code true} nel caso in cui nessun byte presente all'interno
     * dell'array data abbia valore diverso da 0, {@code false} in caso
     * contrario.
     */
    public boolean isEmpty() throws Exception {

        boolean empty = true;

        // Calls getData(i) for each index, so up to 512 full decodes happen. It stops at the first
        // nonzero byte.
        for (int i = 0; i < getFieldDataSize(); i++) {

            if (getData(i) != 0) {
                empty = false;
                break;
            }
        }

        return empty;
    }

    /**
	 * 
	 * @see java.lang.Object#toString()
	 */
    public String toString() {

        return "sceneIndex = " + getSceneIndex() +
                  "  data = " + getData();
    }

}
