/*
 * Holds a list of CachedData entries and looks them up by device and functional block, using the
 * ComparingMode array held in comparingModes. A lookup returns the first matching entry's fields.
 * An entry whose weakly held fields have been collected is evicted on the spot, so the next lookup
 * for that key misses.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CacheDataManagement {
	
    private final static Logger LOG = Logger.getLogger(CachedFieldsBuilderRulesWrap.class.getName());
    
    private CachedFieldsBuilderRulesWrap.ComparingMode comparingModes[];
    private IFieldsBuilderRules realRules;
    private List<CachedData> cache = new LinkedList<>();
    private CachedFieldsBuilderRulesWrap.OnLineListener onLineListener;
    private CachedFieldsBuilderRulesWrap.PlantListener plantListener;
    
    

    /**
     * @return null if miss or if the cached fields are incomplete, else the fields in cache.
     */
    public List<IField> findCachedData(DeviceBean device, FunctionalBlockBean fb) {
        
        // The address is logged in hex; for example, 26 becomes 0x1a.
        String hexAddr = Integer.toHexString(device.getAddress());
        CachedData cachedData = findCachedData(device, fb, comparingModes);
        if(cachedData != null){
            LOG.log(Level.FINE, "\t\t Founded elements for 0x{0}-{1} with {2} fields",
                    new Object[]{hexAddr,fb.getFbid(), cachedData.weackedDatas.size()});
            try {
                return cachedData.getDatas();
            } catch (CachedData.IncompleteDataException ex) {
                LOG.log(Level.FINE, "\t\t\t Elements for 0x{0}-{1} contains incomplete data. ", new Object[]{hexAddr, fb.getFbid()});
                // Dropping the entry means a partly collected field list is not returned; callers
                // see null, just as for a miss.
                removeCachedData(cachedData);
                return null;
            }
        }else{
            LOG.log(Level.FINE, "\t\t Not founded elements for 0x{0}-{1}", new Object[]{hexAddr,fb.getFbid()});
            return null;
        }
    }
    
    

    /**
     * Matches by identity rather than equals and removes at most the first match. An entry that is
     * not in the cache leaves it unchanged.
     */
    public void removeCachedData(CachedData cachedDataToRemove) {
        Iterator<CachedData> it = cache.iterator();
        while(it.hasNext()){
            CachedData cachedData = it.next();
            if(cachedData == cachedDataToRemove){
                it.remove();
                return;
            }
        }
        
    }



    /**
     * Scans linearly in insertion order; the first entry whose areEqualsFor accepts all modes
     * wins. Null means no entry matched.
     */
    public CachedData findCachedData(DeviceBean device, FunctionalBlockBean fb, CachedFieldsBuilderRulesWrap.ComparingMode comparingModes[]) {
        for (CachedData cachedData : cache) {
            if(cachedData.areEqualsFor(device, fb, comparingModes)){
                return cachedData;
            }
        }
        return null;
    }

    

}
