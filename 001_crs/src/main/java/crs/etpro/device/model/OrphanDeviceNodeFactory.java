/*
 * Eager singleton factory that wraps each Orphan in a new OrphanDeviceNode; the extra params are
 * not used.
 */
package crs.etpro.device.model;

import crs.etpro.core.util.INodeFactory;
import crs.etpro.db.table.Orphan;

import java.sql.SQLException;

import org.openide.util.Exceptions;

public class OrphanDeviceNodeFactory implements INodeFactory<OrphanDeviceNode, Orphan> {

    private static OrphanDeviceNodeFactory s_instance = new OrphanDeviceNodeFactory();

    private OrphanDeviceNodeFactory() {
    }

    public static OrphanDeviceNodeFactory getInstance() {
        return s_instance;
    }

    @Override
    public OrphanDeviceNode create(Orphan d, Object... params) {
        try {
            return new OrphanDeviceNode(d);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
}
