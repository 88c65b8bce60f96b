/*
 * Declares a single setter that takes a SupervisedInfoBean and may throw ModelException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.SupervisedInfoBean;

public interface ISupervisedResponder {

    public void setSupervisedInfo(SupervisedInfoBean info) throws ModelException ;

}
