/*
 * Adapts the library's incremental observer callbacks to an AsyncCommandSourceListener. Each
 * command is forwarded at once, while fatal errors and warnings are only collected. On notifyOpEnd
 * one outcome is reported, with errors taking priority over warnings, and the collections are then
 * replaced. Info requests of the AddExecuteCommandBean kind become sync requests answered by
 * AlwaysChooseFirstOptionSyncRequestListenerAdapter; other kinds are logged and dropped.
 */
package crs.etpro.cad.dataexchange.async.ws;

import crs.etpro.cad.dataexchange.async.AsyncCommandSourceListener;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.AddExecuteCommandBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class WsToAsyncCommandSourceListernerAdapter implements IAsyncSupervisedOpIncrementalObserver<BaseCommand> {

    private static final Logger log =
            Logger.getLogger(WsToAsyncCommandSourceListernerAdapter.class.getName());
    AsyncCommandSourceListener listener;
    private List<FatalErrorBean> errors;
    private List<WarningBean> warnings;

    public WsToAsyncCommandSourceListernerAdapter(AsyncCommandSourceListener listener) {
        this.listener = listener;
        createNewAccumulators();
    }

    private void createNewAccumulators() {
        errors = new ArrayList<FatalErrorBean>();
        warnings = new ArrayList<WarningBean>();
    }

    /**
     * Commands are not buffered, unlike errors and warnings, so the listener sees every command
     * before the end outcome.
     */
    public void notifyNewResult(BaseCommand newResult) {
        listener.newCommand(newResult);
    }

    /**
     * Example: one error and two warnings lead to abortedWithErrors with just the error, and the
     * warnings are never reported.
     */
    public void notifyOpEnd() {
        if (hasErrors()) {
            listener.abortedWithErrors(errors);
        } else if (hasWarnings()) {
            listener.completedWithWarnings(warnings);
        } else {
            listener.completed();
        }
        // New lists are created instead of clearing the old ones, so the next operation starts
        // empty and the lists already handed to the listener stay untouched.
        createNewAccumulators();
    }

    private boolean hasErrors() {
        return !errors.isEmpty();
    }

    public void notifyFatalError(FatalErrorBean newFatalError) {
        errors.add(newFatalError);
    }

    private boolean hasWarnings() {
        return !warnings.isEmpty();
    }

    public void notifyNewWarning(WarningBean newWarning) {
        warnings.add(newWarning);
    }

    public void notifyInfoNeeded(SupervisedInfoBean info) {
        if (info instanceof AddExecuteCommandBean) {
            AddExecuteCommandBean request = (AddExecuteCommandBean) info;
            listener.syncRequest(new AlwaysChooseFirstOptionSyncRequestListenerAdapter(request));
        } else {
            log.warning("SupervisedInfoBean of type ["+info.getClass().getName()+
                    "] not expected and skipped");
        }
    }
}
