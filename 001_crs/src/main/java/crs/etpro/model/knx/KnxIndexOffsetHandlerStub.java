/*
 * Fake offset handler with fixed answers and no state: getIndexOffset derives offsets from
 * IndexOffsetStub for scene and special applications and returns 0 otherwise, while getFbIndexes
 * and getIndexChannel map a few fixed fbids and indexes to lists and channels.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementazione fake dell'IKnxIndexOffsetHandler
 */
class KnxIndexOffsetHandlerStub implements IKnxIndexOffsetHandler {

    private final static int NO_INDEX_OFFSET = 0;

    /**
     * A scene application gets IndexOffsetStub's value minus one, a special one gets it unchanged,
     * any other 0; the scene test runs first, so it wins for an application matching both.
     * Example: a stub value of 10 gives 9 for a scene.
     */
    @Override
    public int getIndexOffset(int configuratorKey, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException {
        int offset = NO_INDEX_OFFSET;
        if (ConfiguratorBean.ApplicationType.isASceneApplication(application)) {
            offset = IndexOffsetStub.getIndexOffset(configuratorKey, application) - 1;
        } else if (ConfiguratorBean.ApplicationType.isASpecialApplication(application)) {
            offset = IndexOffsetStub.getIndexOffset(configuratorKey, application);
        }
        return offset;

    }

    /**
     * Only fbid matters: 1 gives [80, 81], 2 gives [80, 82], any other an empty list.
     */
    @Override
    public List<Integer> getFbIndexes(int configuratorKey, int address, int fbid,
                                      ConfiguratorBean.ApplicationType application)
            throws ModelException {
        List<Integer> indexes = new ArrayList<Integer>();
        if (fbid == 1) {
            indexes.add(80);
            indexes.add(81);
        } else if (fbid == 2) {
            indexes.add(80);
            indexes.add(82);
        }
        return indexes;
    }

    /**
     * Indexes 80, 81 and 82 map to the main, dimmer and shutter automation channels; any other
     * index returns null.
     */
    @Override
    public FunctionalBlockBean.AvailableChannels getIndexChannel(int configuratorKey, int index)
            throws ModelException {
        FunctionalBlockBean.AvailableChannels ch = null;
        if (index == 80) {
            ch = FunctionalBlockBean.AvailableChannels.CH_Main_Automation;
        } else if (index == 81) {
            ch = FunctionalBlockBean.AvailableChannels.CH_Dimmer_Automation;
        } else if (index == 82) {
            ch = FunctionalBlockBean.AvailableChannels.CH_Shutter_Automation;
        }
        return ch;
    }

    @Override
    public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application)
            throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
