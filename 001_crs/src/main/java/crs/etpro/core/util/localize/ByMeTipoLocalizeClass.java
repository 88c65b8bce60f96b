package crs.etpro.core.util.localize;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ByMeTipo;

/**
 * Allow to transform any tipo object to the str locale name.
 * 
 *
 */
class ByMeTipoLocalizeClass implements Localizer {

    @Override
    public String localize(Object toLocalize) {
        // The cast throws ClassCastException for anything that is not a ByMeTipo.
        return CoreUtils.getTipoName((ByMeTipo) toLocalize);
    }

}
