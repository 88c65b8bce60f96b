/*
 * Resolves file bytes by starting a CAD import on the plant library found in the default Lookup. A
 * WsCommandAccumulator relays the end result to the callback.
 */
package crs.etpro.cad.dataexchange.batch.ws;

import crs.etpro.cad.dataexchange.batch.CommandResolver;
import crs.etpro.cad.dataexchange.batch.ResolverCallBack;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.IKnxPlantLibrary;

import org.openide.util.Lookup;

public class WsFullTransactionResolver implements CommandResolver {

    public void generateCommandsFor(byte[] fileData, ResolverCallBack loadingObserver) {
        IKnxPlantLibrary lookup = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        try {
            lookup.getCadImportHandler().
                    importFromCad(fileData, new WsCommandAccumulator(loadingObserver));
        } catch (ApplicationLibrariesException ex) {
            // Library exceptions become unchecked, and FullBatchImporter.importData catches them.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

}
