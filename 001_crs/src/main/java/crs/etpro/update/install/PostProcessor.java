package crs.etpro.update.install;

import crs.etpro.update.Change;

/**
 * Executes actions after the resource was installed.
 */
public interface PostProcessor {

    /**
     * Called for a change after its resource was installed; implementations may do nothing.
     */
    void postProcess(Change change);
}
