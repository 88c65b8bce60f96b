package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;

/**
 * Storage of additional data.
 */
public interface AdditionalDataStorage {

    /**
     * Puts the new piece of additional data into the storage.
     * @param key the key to use for the new piece of additional data
     * inside the storage.
     * @param data the piece of additional data to append to the storage.
     */
    void put(String key, AdditionalInfo data);

    /**
     * Retrieves the additional info associated with the <code>key</code>.
     * <p>
     * @param key the key associated with the additional data.
     * @return the additional data associated with the <code>key</code>.
     * @throws MissingKeyException if no additional data is associated with
     * the <code>key</code>.
     */
    AdditionalInfo get(String key) throws MissingKeyException;

    /**
     * Clear this instance of additional data.
     */
    void clear();

}
