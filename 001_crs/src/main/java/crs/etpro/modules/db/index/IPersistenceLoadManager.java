/*
 * Stores load manager priorities per group index: adding or removing one priority value, or
 * resetting the priorities of an index.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.PersistenceException;

public interface IPersistenceLoadManager {

    void addGroupPriority(int index, int priority) throws PersistenceException;

    void removeGroupPriority(int index, int priority) throws PersistenceException;

    void resetPriorityGrp(int index) throws PersistenceException;
}
