/*
 * Handles index operations for the AUTOMATION application type by forwarding every call to a
 * shared GroupApplication. Operations that need the type are given this class's fixed type and its
 * ordinal. Nothing beyond the base group behaviour is added.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public class AutomationApplication implements IApplication {

    private static final ApplicationType APPLICATION_TYPE = ApplicationType.AUTOMATION;
    private GroupApplication groupApplication;

    public AutomationApplication(GroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    @Override
    public ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    @Override
    public int getIdApplicationType() {
        // The ordinal of AUTOMATION in the enum; reordering the enum changes this id.
        return APPLICATION_TYPE.ordinal();
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        groupApplication.persistIndex(configuratorId, index, getIdApplicationType(), additionalInfo);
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
        // Passes both the enum value and its ordinal, so the group layer can use whichever form
        // its checks or storage need.
        groupApplication.addEmptyIndex(configuratorId, index, getApplicationType(), getIdApplicationType());
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        // Forwarded unchanged, with no device-specific rule before or after the add.
        groupApplication.persistAddFbToIndex(params, additionalInfo);
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        // Free indexes are computed per configurator and type, so other application types do not
        // share this result.
        return groupApplication.getFreeIndexes(configuratorId, getApplicationType(), getIdApplicationType());
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        return groupApplication.getUsedIndexes(configuratorId, getIdApplicationType());
    }
}
