/*
 * Declares one blocking operation: removing a functional block from a scene index and returning
 * only when that removal has finished.
 */
package crs.etpro.businesslogic.configure.functionalblock;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IFbConfiguration {
    public void removeFbFromIndexAndWait(int idCentrale, int sceneId, int individualAddress, int slot, IAsyncOpIncrementalObserver<DeviceBean> observer) throws ModelException;
}
