/*
 * Maps an index of the central at the given address to its model or custom index number; failures
 * surface as ModelException.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;

public interface IIndexServices {

    int getModelIndex(Address centralAddress, int index)throws ModelException;

    int getCustomIndex(Address centralAddress, int index)throws ModelException;

}
