/*
 * Mutable IGenericQuery bean holding a single nullable idSetupType behind a plain getter and
 * setter, with no other logic.
 */
package crs.etpro.db.setuptype;

import crs.etpro.db.IGenericQuery;

/**
 * Setup type row, keyed by idSetupType.
 */
public class SetupTypeQuery implements IGenericQuery {

    protected Integer idSetupType;

    public Integer getIdSetupType() {
        return idSetupType;
    }

    public void setIdSetupType(Integer idSetupType) {
        this.idSetupType = idSetupType;
    }

}
