/*
 * SAI variant of IApplication that forwards every index operation unchanged to a shared
 * GroupApplication. Where GroupApplication needs the caller's kind, it passes the SAI enum
 * constant or its ordinal as the application id. Unlike LoadManagerApplication it adds no range
 * filter, no presence check and no extra step after adding a function block.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public class SaiApplication implements IApplication{

    private static final ConfiguratorBean.ApplicationType APPLICATION_TYPE = ConfiguratorBean.ApplicationType.SAI;
    
    private GroupApplication groupApplication;

    public SaiApplication(GroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    @Override
    public ConfiguratorBean.ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    
    @Override
    public int getIdApplicationType() {
        // The enum position is the numeric id used when persisting and querying, so reordering
        // ApplicationType constants would change it.
        return APPLICATION_TYPE.ordinal();
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        groupApplication.persistIndex(configuratorId, index, getIdApplicationType(),additionalInfo);
    }

    @Override
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return groupApplication.selectFbsInIndex(configuratorId, index);

    }

    @Override
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        groupApplication.persistRemoveFbFromIndex(params);
    }

    @Override
    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        groupApplication.deleteIndex(configuratorId, index);
    }

    @Override
    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        // Passes both the enum constant and its ordinal, as getFreeIndexes does.
        groupApplication.addEmptyIndex(configuratorId, index, getApplicationType(), getIdApplicationType());
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        // Only forwards; no device lookup or group priority update happens for SAI.
        groupApplication.persistAddFbToIndex(params, additionalInfo);
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        // Returns GroupApplication's free indexes unfiltered, with no cap on index value.
        return groupApplication.getFreeIndexes(configuratorId, getApplicationType(), getIdApplicationType());
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        // Used indexes are likewise returned without filtering.
        return groupApplication.getUsedIndexes(configuratorId, getIdApplicationType());
    }
    
}
