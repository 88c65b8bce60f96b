package crs.etpro.configure.actions.keys;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;

public class KeyUtils {

    /**
     * Stop an operation on a device.
     */
    public static void stopOperation() {
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        try {
            plantLibrary.stopAsyncOp();
        } catch (NoExecutingAsyncOpException e) {
            // We are not sure that the previous async read was actively stopped
            // but.. it looks like it was finished anyway
            try {
                if (!plantLibrary.isAsyncOpFinished()) {
                    throw new RuntimeException("NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.");
                }
            } catch (ModelException mex) {
                ErrorManager.getDefault().notify(mex);
            }
        } catch (ModelException mex) {
            ErrorManager.getDefault().notify(mex);
        }
    }

}
