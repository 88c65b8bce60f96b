/*
 * Gives a do-nothing application for any given type. Every persist and delete call returns without
 * effect, and each query returns a new empty list.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication implements IApplication {

    /**
     * Only the type-related getters read this; a null type makes getIdApplicationType throw
     * NullPointerException.
     */
    private ApplicationType type;

    public BaseApplication(ApplicationType type) {
        this.type = type;
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
    }

    @Override
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
    }

    @Override
    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
    }

    @Override
    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
    }

    @Override
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return new ArrayList<>();
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        // A fresh list is returned each time, so callers may modify it without touching shared
        // state.
        return new ArrayList<>();
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) {
        return new ArrayList<>();
    }

    @Override
    public ApplicationType getApplicationType() {
        return type;
    }

    @Override
    public int getIdApplicationType() {
        // The ordinal, which matches the ids the specific application classes derive the same way.
        return type.ordinal();
    }
}
