/*
 * Answers address queries: the integer-keyed address lookup returns a fixed value, scene-DPT
 * detection checks the DPT name against a shared set of scene names, and index-offset behaviour
 * comes from the inherited stub class.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.vimar.beans.Constants;

/**
 * WARNING: stub.
 */
class KnxAddressHandlerStub extends KnxIndexOffsetHandlerStub implements IKnxAddressHandler {

    @Override
    public int getAddress(int configuratorKey, int indexPart, String dptName)
            throws ModelException {
        // Returns 0x1111 whatever the configurator key, index part and DPT name.
        return 0x1111;
    }

    @Override
    public boolean isSceneDpt(DatapointTypeBean dpt) {
        // Matches on the DPT's name only; a null dpt throws NullPointerException.
        return Constants.VIMAR_SCENE_DPT_NAMES.contains(dpt.getName());
    }

    @Override
    public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getAddress(Address configuratorAddress, int indexPart, String dptName) throws ModelException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
