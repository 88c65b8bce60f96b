package crs.etpro.update.verifychanges;

import crs.etpro.update.Change;

import java.util.List;

/**
 * Finds the changes (new or newer products) that can be installed.
 */
public interface UpdateChecker {

    /**
     * Each change carries its product, new and old version and files.
     */
    List<Change> checkUpdates();
}
