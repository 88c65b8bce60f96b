/*
 * Decides whether two datapoint collections have the same structure. They match when their sizes
 * are equal and each DatapointTypeBean in the first has a bean with the same dpid in the second.
 * The DPTypes built from the two beans' names must also have equal type maps. A
 * DPTypeNotFoundException from any lookup makes the collections count as different. Elements that
 * are not DatapointTypeBean count toward the size but are skipped in the match.
 */
package crs.etpro.core.listeners;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.util.matchers.CollectionMatcher;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ModelMatcher extends CollectionMatcher {

    protected boolean collectionsAreEquals(Collection<?> collection1, Collection<?> collection2) {
        try {
            // The non-short-circuit & means both operands always run, so the type lookups happen
            // even when the sizes differ.
            return hasSameSize(collection1, collection2) & verify(collection1, containsAll(collection2));
        } catch (DPTypeNotFoundException ex) {
            return false;
        }
    }
    
    private boolean hasSameSize(Collection<?> collection1, Collection<?> collection2) {
        return collection1.size() == collection2.size();
    }
    
    private boolean verify(Collection<?> collection, Map<String, DPType> keys) throws DPTypeNotFoundException {
        boolean verify = true;
        for (Object object : collection) {
            if (object instanceof DatapointTypeBean) {
                DatapointTypeBean dpt = (DatapointTypeBean) object;
                DPType currentDptType = getDptType(dpt);
                DPType dptType = keys.get(dpt.getDpid());
                // One failing element makes the result false, but the loop still builds the type
                // for every remaining element.
                verify &= hasSame(currentDptType, dptType);
            }
        }

        return verify;
    }
    
    /**
     * Indexes the second collection by dpid. If a dpid appears twice, the later bean's type wins.
     */
    private Map<String, DPType> containsAll(Collection<?> collection) throws DPTypeNotFoundException {
        Map<String, DPType> keys = new HashMap<String, DPType>();
        for (Object object : collection) {
            if (object instanceof DatapointTypeBean) {
                DatapointTypeBean dpt = (DatapointTypeBean) object;
                DPType dptType = getDptType(dpt);
                keys.put(dpt.getDpid(), dptType);
            }
        }
        return keys;
    }
    
    private DPType getDptType(DatapointTypeBean dpt) throws DPTypeNotFoundException {
        return DPTypeCreator.factoryMethod(dpt.getName());
    }
    
    private boolean hasSame(DPType dptType1, DPType dptType2) {
        // A dpid that is absent from the second collection gives null here, and so fails the
        // match.
        if (dptType1 == null || dptType2 == null) {
            return false;
        } else {
            return dptType1.getTypeMap().equals(dptType2.getTypeMap());
        }
    }
}
