/*
 * Builds a text snapshot of the IKnxPlantLibrary registered in the default Lookup. The snapshot is
 * its full description, then a blank-line separator, then its toString form. Each part is appended
 * inside its own try block, so a failure in one part is logged at INFO and skipped while the other
 * parts still appear.
 */
package crs.etpro.debuging.logging.cache;

import crs.etpro.model.knx.IKnxPlantLibrary;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class EtproStateView implements IEtproStateView {

    @Override
    public String currentStateInfo() {
        StringBuilder outputBuilder = new StringBuilder(1000);
        // Fetched once and shared by both sections; if no library is registered it is null, both
        // sections throw and are logged, and only "\n\n" is returned.
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        insertCacheCompleteState(outputBuilder, plantLibrary);
        insertSpeces(outputBuilder);
        insertCacheShortState(outputBuilder, plantLibrary);
        return outputBuilder.toString();
    }

    private void insertCacheShortState(StringBuilder outputBuilder, IKnxPlantLibrary plantLibrary) {
        try {
            outputBuilder.append(plantLibrary.toString());
        } catch (Exception ex) {
            Logger.getLogger(EtproStateView.class.getName()).log(Level.INFO, "Problem during the Cache View", ex);
        }
        
    }

    private void insertCacheCompleteState(StringBuilder outputBuilder, IKnxPlantLibrary plantLibrary) {
        try {
            outputBuilder.append(plantLibrary.toStringFullDescription());
        } catch (Exception ex) {
            Logger.getLogger(EtproStateView.class.getName()).log(Level.INFO, "Problem during the Cache View", ex);
        }
        
    }

    private void insertSpeces(StringBuilder outputBuilder) {
        try {
            outputBuilder.append("\n\n");
        } catch (Exception ex) {
            Logger.getLogger(EtproStateView.class.getName()).log(Level.INFO, "Problem during the Cache View", ex);
        }
        
    }

    /**
     * Static and synchronized, so concurrent callers take turns on the class lock; each call
     * repeats the lookup.
     */
    public static synchronized IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
}
