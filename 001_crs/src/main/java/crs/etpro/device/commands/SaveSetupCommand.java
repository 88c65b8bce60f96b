/*
 * Command that stores a new description and group address offset on a Setup row through the
 * generic DAO. It writes nothing when both values already match.
 */
package crs.etpro.device.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

public class SaveSetupCommand extends CommandAdapter {
    String m_desc;
    int m_offset;
    Setup m_device;

    public SaveSetupCommand(Setup d, String newDesc, int newOffset){
        m_device = d;
        m_offset =newOffset;
        m_desc=newDesc;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        // It returns early only when both values are unchanged. With the same description but an
        // offset going from 0 to 16, both fields are still set and the row is updated.
        if(    m_desc.equals(m_device.getDescription())
            && (m_offset == m_device.getGroupAddressOffset()) )
            return;
        
        m_device.setDescription(m_desc);
        m_device.setGroupAddressOffset(m_offset);
        IGenericDao<Setup, SetupQuery> dao = Utils.findDBFactory().getDao(Setup.class);
        try {
            dao.update(m_device);
        } catch (SQLException ex) {
            // The SQLException is wrapped with its message as a CommandException for the command
            // framework.
            throw new ICommand.CommandException(ex.getMessage(), ex);
        }
    }

}
