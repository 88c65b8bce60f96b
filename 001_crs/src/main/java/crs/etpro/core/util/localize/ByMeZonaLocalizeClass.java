package crs.etpro.core.util.localize;

import crs.etpro.core.util.CoreUtils;

/**
 * Allow to transform any byme zona to the str locale name.
 * 
 *
 */
class ByMeZonaLocalizeClass implements Localizer {
    
    @Override
    public String localize(Object toLocalize) {
        // The object is passed through unchanged, and its interpretation is left to CoreUtils.
        return CoreUtils.getZonaName(toLocalize);
    }
    
}
