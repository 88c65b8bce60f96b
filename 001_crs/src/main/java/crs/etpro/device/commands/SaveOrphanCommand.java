package crs.etpro.device.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.OrphanQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Accede al DB e aggiorna il nome di un Orphan.
 */
public class SaveOrphanCommand extends CommandAdapter {
    /**
     * Renames an Orphan and persists the change through its DAO.
     */
    public SaveOrphanCommand(Orphan d, String newDesc){
        m_orphanDevice = d;
        m_desc=newDesc;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        // An unchanged name skips both the setter and the database write.
        if( !m_desc.equals(m_orphanDevice.getDeviceName()) ){
            m_orphanDevice.setDeviceName(m_desc);
            IGenericDao<Orphan, OrphanQuery> dao = Utils.findDBFactory().getDao(Orphan.class);
            try {
                dao.update(m_orphanDevice);
            } catch (SQLException ex) {
                // SQL failures are wrapped so the caller sees a CommandException.
                throw new ICommand.CommandException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void restore() {
        // Returns early when the stored name already equals the new one; otherwise the orphan is
        // written again as it currently is.
        if( m_desc.equals(m_orphanDevice.getDeviceName()) )
            return;
        try {
            IGenericDao<Orphan, OrphanQuery> dao = Utils.findDBFactory().getDao(Orphan.class);
            dao.update(m_orphanDevice);
        } catch (SQLException ex) {
            // Failures are only printed, because restore cannot throw a checked exception.
            Exceptions.printStackTrace(ex);
        }
    }
    String m_desc;
    Orphan m_orphanDevice;
}
