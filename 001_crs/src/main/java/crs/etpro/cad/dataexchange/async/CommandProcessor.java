/*
 * Accepts import commands one at a time, sync requests, and finally either an end or an abort.
 */
package crs.etpro.cad.dataexchange.async;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

public interface CommandProcessor {

    void processCommand(BaseCommand command);

    void endProcessing();

    void abortProcessing();

    void sync(SyncronizationListener syncListener);
}
