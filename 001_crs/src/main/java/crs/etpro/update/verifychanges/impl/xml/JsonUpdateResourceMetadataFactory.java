/*
 * Turns a JSON string into UpdateResourceMetadata with Gson; null or empty input yields a new
 * instance whose fields are all null except the empty displayName map.
 */
package crs.etpro.update.verifychanges.impl.xml;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUpdateResourceMetadataFactory {

    public UpdateResourceMetadata from(String metadataAsString) {
        if ((metadataAsString == null) || "".equals(metadataAsString)) {
            return new UpdateResourceMetadata();
        }

        Gson gson = new GsonBuilder().create();
        return gson.fromJson(metadataAsString, UpdateResourceMetadata.class);
    }
}
