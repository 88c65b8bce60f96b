package crs.etpro.maintenance.dialog;

import crs.etpro.core.model.CloneBean;

/**
 * Intended to manage the restore (cloning) operation in session mode.
 */
public interface CloneSessionManager {

    /**
     * Resumes cloning from the state held in cloneBean.
     */
    void continueCloning(final CloneBean cloneBean);
    void startNewCloning();

    /**
     * The listener receives cloningUpdated callbacks.
     */
    void setCloneListener(final CloneDeviceListener listener);
}
