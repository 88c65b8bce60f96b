/*
 * Buffers a whole library import until it ends. Commands, fatal errors and warnings are collected
 * as they arrive. notifyOpEnd then reports exactly one outcome to the ResolverCallBack: errors
 * first, else the warnings with the commands, else the commands alone.
 */
package crs.etpro.cad.dataexchange.batch.ws;

import crs.etpro.cad.dataexchange.batch.ResolverCallBack;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;

public class WsCommandAccumulator implements IAsyncOpIncrementalObserver<BaseCommand>{

    private final ResolverCallBack callback;
    
    private List<BaseCommand> commands = new ArrayList<BaseCommand>();
    private List<FatalErrorBean> errors = new ArrayList<FatalErrorBean>();
    private List<WarningBean> warnings = new ArrayList<WarningBean>();

    public WsCommandAccumulator(ResolverCallBack callback) {
        this.callback = callback;
    }

    public void notifyNewResult(BaseCommand newResult) {
        commands.add(newResult);
    }

    /**
     * Example: three commands and one warning lead to terminatedWithWarnings with all three
     * commands. Adding any error drops the commands and sends only the errors.
     */
    public void notifyOpEnd() {
        if (hasErrors()) {
            callback.abortedWithErrors(errors);
        } else if(hasWarnings()) {
            callback.terminatedWithWarnings(commands, warnings);
        } else {
            callback.newCommandTransaction(commands);
        }
        // The lists are replaced rather than cleared, so the collections the callback received
        // stay intact.
        createNewAccumulators();
    }

    private void createNewAccumulators() {
        errors = new ArrayList<FatalErrorBean>();
        commands = new ArrayList<BaseCommand>();
        warnings = new ArrayList<WarningBean>();
    }

    private boolean hasErrors() {
        return !errors.isEmpty();
    }
    
    private boolean hasWarnings() {
        return !warnings.isEmpty();
    }

    public void notifyFatalError(FatalErrorBean newFatalError) {
        errors.add(newFatalError);
    }

    public void notifyNewWarning(WarningBean newWarning) {
        warnings.add(newWarning);
    }


}
