package crs.etpro.core.api;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

/**
 * The ICurrentPlan registered in the Lookup: hands on the plant the core keeps open.
 */
public class CurrentPlan implements ICurrentPlan {

    @Override
    public Impianto getPlant() {
        // Reads the core's plant on every call, so it follows plants opened and closed later.
        return CoreUtils.getCurrentPlant();
    }
}
