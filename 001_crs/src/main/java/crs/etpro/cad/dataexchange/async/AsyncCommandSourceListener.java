package crs.etpro.cad.dataexchange.async;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

/**
 * Callbacks from the generation threads; exactly one of completed, completedWithWarnings or
 * abortedWithErrors is expected to end a run.
 */
public interface AsyncCommandSourceListener {

    /**Called by the generation logic
     * the generated commands should be transactionally applied to the DB.
     * @param command
     */
    void newCommand(BaseCommand command);

    /**Called by the generation logic, when it is in a safe state, in order
     * to sync.
     * @param sincListener
     */
    void syncRequest(SyncronizationListener sincListener);

    /**Called by the generation logic, a non exceptional completion occurred
     * during generation.
     */
    void completed();

    /**Called by the generation logic, a non exceptional completion occurred
     * during generation: but warnings were seen, which could indicate that
     * some local buildings were not fully imported due to errors.
     * 
     * @param warnings
     */
    void completedWithWarnings(Iterable<WarningBean> warnings);

    /**Called by the generation logic, an exceptional termination occurred during
     * generation. Generated commands should not be shown to final user.
     * @param fatalErrors
     */
    void abortedWithErrors(Iterable<FatalErrorBean> fatalErrors);
}
