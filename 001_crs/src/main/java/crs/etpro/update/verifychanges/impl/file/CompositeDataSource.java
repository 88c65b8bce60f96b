/*
 * Merges the byte arrays of several data sources into one list, keeping the children's order and
 * each child's own order, and asks every child for its data again on each call.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class CompositeDataSource implements DataSource{
 
    private final List<DataSource> childs;

    public CompositeDataSource(DataSource ... childs) {
        this.childs = Arrays.asList(childs);
    }
        
    @Override
    public Iterable<byte[]> getData() {
        List<byte[]> allData = new LinkedList<byte[]>();
        
        for(DataSource child: childs){
            for (byte[] stream : child.getData()) {
                allData.add(stream);
            }
        }
        return allData;
    }
}
