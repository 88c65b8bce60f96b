/*
 * Builds, on each call, a new asynchronous importer that takes commands from a
 * WsAsyncCommandSource and applies them through a dispatching handler inside one transaction. The
 * handler map and transaction manager are fetched from the default Lookup on every call.
 */
package crs.etpro.cad.dataexchange.async;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.Importer;
import crs.etpro.cad.ImporterFactory;
import crs.etpro.cad.dataexchange.HandlerMapFactory;
import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.async.ws.WsAsyncCommandSource;
import crs.etpro.cad.dataexchange.command.DispatchingCommandHandler;
import crs.etpro.cad.dataexchange.command.HandlerMap;

import org.openide.util.Lookup;

public class AsyncImporterFactory implements ImporterFactory {




    @Override
    public Importer getImporter(ImportListener listener) {
        return new AsyncSingleTransactionImporter(
                listener,
                new WsAsyncCommandSource(),
                new DispatchingCommandHandler(handledCommands()),
                transactionManager());
    }

    /**
     * The map comes from whichever HandlerMapFactory the default Lookup returns.
     */
    private HandlerMap handledCommands() {

        return Lookup.getDefault().lookup(HandlerMapFactory.class).getMap();
    }

    private TransactionManager transactionManager() {
        return Lookup.getDefault().lookup(TransactionManager.class);
    }
}
