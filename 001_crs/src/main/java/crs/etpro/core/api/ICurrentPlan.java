package crs.etpro.core.api;

import crs.etpro.db.table.Impianto;

/**
 * Gives the plant open in the program to code outside the core (found through the Lookup).
 */
public interface ICurrentPlan {

    /**
     * The plant open now, or null when none is open.
     */
    Impianto getPlant();
}
