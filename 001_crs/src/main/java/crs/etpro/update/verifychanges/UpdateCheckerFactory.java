package crs.etpro.update.verifychanges;

/**
 * Builds the update checker; the implementation is found through the default Lookup.
 */
public interface UpdateCheckerFactory {

    /**
     * Returns a checker ready for checkUpdates.
     */
    UpdateChecker buildUpdateChecker();
}
