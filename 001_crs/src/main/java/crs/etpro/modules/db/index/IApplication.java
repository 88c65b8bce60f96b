/*
 * Per-application-type contract resolved by ApplicationResolver. It exposes the type and its
 * numeric id, and manages the numbered indexes of a central: creating and deleting an index,
 * adding, removing and listing its function blocks, and reporting free versus used index numbers.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public interface IApplication {

    public ConfiguratorBean.ApplicationType getApplicationType();

    public int getIdApplicationType();

    public void persistIndex(int idCentral, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException;

    public void persistAddFbToIndex(FbInIndexParams fbInIndexParams, IndexAdditionalInfo additionalInfo) throws PersistenceException;

    public List<FbInIndexParams> selectFbsInIndex(int idCentral, int index) throws PersistenceException;

    public void persistRemoveFbFromIndex(FbInIndexParams fbInIndexParams) throws PersistenceException;

    public void deleteIndex(int idCentral, int index) throws PersistenceException;

    /**
     * These index queries report ModelException, while the persist and select methods report
     * PersistenceException.
     */
    public List<Integer> getFreeIndexes(int idCentral) throws ModelException;

    public List<Integer> getUsedIndexes(int idCentral) throws ModelException;

    public void addEmptyIndex(int idCentral, int index) throws ModelException;
}
