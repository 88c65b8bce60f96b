/*
 * Loads one class-path resource, looked up through this class's class loader, as a single byte
 * array on each getData call.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.IOException;
import java.util.LinkedList;

public class ResourceDataSource implements DataSource{
    
    private String resourcePath;

    public ResourceDataSource(String resourcePath) {
        this.resourcePath = resourcePath;
    }   
    
    @Override
    public Iterable<byte[]> getData() {
        LinkedList<byte[]> data = new LinkedList<byte[]>();
        try {
            data.add(IOUtils.asBytes(ResourceDataSource.class.getClassLoader().getResourceAsStream(resourcePath)));
            return data;
        } catch (IOException ex) {
            // Read failures are rethrown unchecked, so callers never get a partial list.
            throw new RuntimeException(ex);
        }
    }
       
}
