/*
 * Turns a configurator, given by key or Address, with an index and application string into an int
 * address, and tells whether a DPT is a scene one.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;

public interface IKnxAddressHandler extends IKnxIndexOffsetHandler
{
    public int getAddress(int configuratorKey, int index, String applicationString) throws ModelException;
    public int getAddress(Address configuratorAddress, int index, String applicationString) throws ModelException;
    public boolean isSceneDpt(DatapointTypeBean dpt);
}
