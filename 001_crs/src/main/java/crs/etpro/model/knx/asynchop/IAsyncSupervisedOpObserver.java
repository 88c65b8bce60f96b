/*
 * Base observer contract plus a callback that hands over a SupervisedInfoBean.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.model.knx.beans.SupervisedInfoBean;

public interface IAsyncSupervisedOpObserver<T> extends IAsyncOpObserver<T> {
    
    public void notifyInfoNeeded(SupervisedInfoBean infoBean);
}
