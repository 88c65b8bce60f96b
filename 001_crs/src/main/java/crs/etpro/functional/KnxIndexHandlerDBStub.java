/*
 * Supplies used indexes from the group description table instead of the inherited stub, keyed by
 * configurator and the application's enum ordinal, and turns SQL failures into ModelException.
 */
package crs.etpro.functional;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxIndexHandlerStub;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;

import java.sql.SQLException;
import java.util.List;

public class KnxIndexHandlerDBStub extends KnxIndexHandlerStub {

    @Override
    public List<Integer> getUsedIndexes(int configuratorKey, ApplicationType application) throws ModelException {
        // A new DatabaseFactory is created on each call.
        IGroupDescriptionDao dao = (IGroupDescriptionDao) new DatabaseFactory().getDao(GroupDescription.class);
        try {
            return dao.getUsedIndexes(configuratorKey, application.ordinal());
        } catch (SQLException ex) {
            throw new ModelException(ex);
        }
    }

}
