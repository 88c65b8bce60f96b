/*
 * Builds a FullBatchImporter from a WsFullTransactionResolver, a DispatchingCommandHandler over
 * the handler map, and the TransactionManager. The handler map and the TransactionManager are
 * taken from the default Lookup. Each getImporter call creates a new importer and looks up its
 * collaborators again.
 */
package crs.etpro.cad.dataexchange.batch;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.Importer;
import crs.etpro.cad.ImporterFactory;
import crs.etpro.cad.dataexchange.HandlerMapFactory;
import crs.etpro.cad.dataexchange.TransactionManager;
import crs.etpro.cad.dataexchange.batch.ws.WsFullTransactionResolver;
import crs.etpro.cad.dataexchange.command.DispatchingCommandHandler;
import crs.etpro.cad.dataexchange.command.HandlerMap;

import org.openide.util.Lookup;

public class FullBatchImporterFactory implements ImporterFactory {

    public Importer getImporter(ImportListener importListener) {
        return new FullBatchImporter(
                importListener, 
                new WsFullTransactionResolver(),
                new DispatchingCommandHandler(handledCommands()), 
                transactionManager());
    }

    // TODO ce lo si aspetterebbe... nel singleton?
    private HandlerMap handledCommands() {
        // The map is fetched from the registered HandlerMapFactory on every call and is not kept.
        HandlerMapFactory hmf = Lookup.getDefault().lookup(HandlerMapFactory.class);
        return hmf.getMap();
    }

    private TransactionManager transactionManager() {
        return Lookup.getDefault().lookup(TransactionManager.class);
    }
}
