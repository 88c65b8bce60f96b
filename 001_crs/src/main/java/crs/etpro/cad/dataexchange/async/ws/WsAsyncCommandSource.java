/*
 * Connects the AsyncCommandSource contract to the plant library's CAD import handler.
 * generateCommandsFor passes the file bytes together with a
 * WsToAsyncCommandSourceListernerAdapter, which relays results to the given listener.
 * stopCommandGeneration asks the library to stop its async operation.
 */
package crs.etpro.cad.dataexchange.async.ws;

import crs.etpro.cad.dataexchange.async.AsyncCommandSource;
import crs.etpro.cad.dataexchange.async.AsyncCommandSourceListener;
import crs.etpro.model.knx.IKnxPlantLibrary;

import org.openide.util.Lookup;

public class WsAsyncCommandSource implements AsyncCommandSource {

    public void generateCommandsFor(byte[] fileData, AsyncCommandSourceListener listener) {
        IKnxPlantLibrary plantLibrary = knxPlantLibrary();
        try {
            plantLibrary.getCadImportHandler().
                    importFromCad(fileData,
                    new WsToAsyncCommandSourceListernerAdapter(listener));
        } catch (Exception ex) {
            // Any exception, checked or unchecked, is rethrown unchecked with its original message
            // and cause.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Looked up again on each call rather than cached.
     */
    private IKnxPlantLibrary knxPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }

    public void stopCommandGeneration() {
        try {
            knxPlantLibrary().stopAsyncOp();
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
