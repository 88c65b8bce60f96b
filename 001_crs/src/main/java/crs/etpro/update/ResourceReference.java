/*
 * Names a resource by file name and URL, together with the integrity check for its content; all
 * three are fixed at construction.
 */
package crs.etpro.update;

import crs.etpro.update.integrity.IntegrityCheck;

 /**
 *
 * Reference to the physical location of a resource.
 */
public class ResourceReference {
    private String filename;
    private String url; 
    private IntegrityCheck integrity;

    public ResourceReference(String filename, String url, IntegrityCheck integrity) {
        this.filename = filename;        
        this.url = url;        
        this.integrity = integrity;        
    }

    public IntegrityCheck getIntegrity() {
        return integrity;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the filename and URL appear here; the integrity check is left out of the text.
     */
    @Override
    public String toString() {
        return "Resource: [filename=" + filename + ", url=" + url + ']';
    }
}
