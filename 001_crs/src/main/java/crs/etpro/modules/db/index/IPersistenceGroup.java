/*
 * Persistence contract for a project's group indexes and the function blocks inside them. Indexes
 * are added from params and removed by project id and index number.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.PersistenceException;
import crs.etpro.modules.db.params.FbInGroupParams;
import crs.etpro.modules.db.params.GroupIndexParams;

public interface IPersistenceGroup {

    void addIndex(GroupIndexParams persistenceParams) throws PersistenceException;

    void removeIndex(int idProject, int index) throws PersistenceException;

    void addFbToGroup(FbInGroupParams persistenceParams) throws PersistenceException;

    void removeFbFromGroup(FbInGroupParams persistenceParams) throws PersistenceException;

    /**
     * Links a group index to an audio transmitter id within the project.
     */
    void updateAudioTXGroup(int groupIndex, int idAudioTransmitter, int idProject) throws PersistenceException;
}
