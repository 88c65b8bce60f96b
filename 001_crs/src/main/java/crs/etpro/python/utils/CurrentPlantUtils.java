/*
 * Fetches the current-plant service from the NetBeans default Lookup, which returns null when no
 * implementation is registered.
 */
package crs.etpro.python.utils;

import crs.etpro.core.api.ICurrentPlan;

import org.openide.util.Lookup;

public class CurrentPlantUtils {
    
    /**
     * 
     * @return obtain CoreApi current plant
     */
    public ICurrentPlan getCoreApiCurrentPalant() {
        return Lookup.getDefault().lookup(ICurrentPlan.class);
    }
    
}
