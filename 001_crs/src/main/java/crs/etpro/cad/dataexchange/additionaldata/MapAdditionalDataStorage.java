/*
 * Keeps additional data in a concurrent hash map keyed by string; get reports an absent key as
 * MissingKeyException instead of returning null.
 */
package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapAdditionalDataStorage implements AdditionalDataStorage {

    private Map<String, AdditionalInfo> additionalInfos = new ConcurrentHashMap<>();

    @Override
    public void put(String key, AdditionalInfo info) {
        // A later put with the same key replaces the earlier info, and ConcurrentHashMap rejects
        // null keys or values.
        additionalInfos.put(key, info);
    }

    @Override
    public AdditionalInfo get(String key) throws MissingKeyException {
        AdditionalInfo found = additionalInfos.get(key);
        if (null != found) {
            return found;
        }
        throw new MissingKeyException();
    }

    @Override
    public void clear() {
        additionalInfos.clear();
    }
}
