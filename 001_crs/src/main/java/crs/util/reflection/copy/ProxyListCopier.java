/*
 * Field copier that sets the destination to a List proxy instead of a copied list. Each call on
 * the proxy rereads the source field and builds a new list of converted elements, so later changes
 * to the source show through.
 */
package crs.util.reflection.copy;

import crs.util.proxy.dataloader.DataLoader;
import crs.util.proxy.dataloader.ReloadingProxyFactory;
import crs.util.reflection.IReadableField;
import crs.util.reflection.IWritableField;
import crs.util.reflection.ReflectionException;

import java.util.ArrayList;
import java.util.List;

public class ProxyListCopier implements IFieldCopier {
    public void copyField(final IReadableField source, IWritableField dest, final IFieldConverter converter) throws ReflectionException {
        try {
            // A source that is null at copy time gives a null destination, not a proxy.
            List convertedList = source.isNull() ? null : dynamicListFor(source, converter);
            dest.set(convertedList);
        } catch (Exception ex) {
            throw new ReflectionException("Can't copy the field with a ProxyListCopier ", ex);
        }
    }


    private List dynamicListFor(final IReadableField source, final IFieldConverter converter) {
        // The anonymous loader keeps the source binding and converter, so conversion reruns on
        // every proxy call rather than happening once.
        return ReloadingProxyFactory.dinamicReloading(List.class, new DataLoader<List>() {
            public List load() {
                try {
                    List unconvertedList = (List) source.get();
                    // Returns null when the source field has been cleared since the copy.
                    if (unconvertedList == null) {
                        return null;
                    }
                    List convertedList = new ArrayList();

                    for (Object unconverter : unconvertedList) {
                        convertedList.add(converter.convert(unconverter));
                    }
                    return convertedList;
                } catch (Exception e) {
                    // Any read or conversion error becomes a ReflectionException thrown from the
                    // proxied call.
                    throw new ReflectionException("Can't copy the field with a ProxyListCopier ", e);
                }
            }
        });
    }
}
