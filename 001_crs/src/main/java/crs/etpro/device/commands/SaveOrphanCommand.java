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
            m_oldDesc = m_orphanDevice.getDeviceName();
            m_changed = true;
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
        // A rename made by execute is undone by setting the previous name back. Otherwise this
        // returns early when the stored name already equals the new one, and else the orphan is
        // written again as it currently is.
        if( m_changed ){
            m_changed = false;
            m_orphanDevice.setDeviceName(m_oldDesc);
        } else if( m_desc.equals(m_orphanDevice.getDeviceName()) )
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
    String m_oldDesc;
    boolean m_changed;
    Orphan m_orphanDevice;
}
