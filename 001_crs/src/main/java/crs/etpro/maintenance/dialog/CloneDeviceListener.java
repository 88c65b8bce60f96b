package crs.etpro.maintenance.dialog;

import crs.etpro.core.model.CloneBean;

/**
 * Provide callbacks to handle some kind of particular cloning
 * choice
 */
public interface CloneDeviceListener {

    /**
     * Called with the bean describing the chosen cloning.
     */
    void cloningUpdated(final CloneBean cnpBean);
}
