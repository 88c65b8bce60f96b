package crs.etpro.device.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Saves a new description for a DeviceInterface through its DAO.
 */
public class SaveDeviceInterfaceCommand extends CommandAdapter {
    String m_desc;
    DeviceInterface m_device;
    String m_oldDesc;
    boolean m_changed;
    public SaveDeviceInterfaceCommand(DeviceInterface d, String newDesc){
        m_device = d;
        m_desc=newDesc;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        // When the description is unchanged, nothing is written, so execute makes no database
        // call.
        if( !m_desc.equals(m_device.getDescription()) ){
            m_oldDesc = m_device.getDescription();
            m_changed = true;
            m_device.setDescription(m_desc);
            IGenericDao<DeviceInterface, DeviceInterfaceQuery> dao = Utils.findDBFactory().getDao(DeviceInterface.class);
            try {
                dao.update(m_device);
            } catch (SQLException ex) {
                // SQL failures are wrapped so the caller sees a CommandException.
                throw new ICommand.CommandException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void restore() {
        // A change made by execute is undone by putting the old description back. Otherwise this
        // returns early when the stored description already equals the new one, and else the
        // device is written again as it currently is.
        if( m_changed ){
            m_changed = false;
            m_device.setDescription(m_oldDesc);
        } else if( m_desc.equals(m_device.getDescription()) )
            return;
        try {
            IGenericDao<DeviceInterface, DeviceInterfaceQuery> dao = Utils.findDBFactory().getDao(DeviceInterface.class);
            dao.update(m_device);
        } catch (SQLException ex) {
            // Failures here are only printed, because restore cannot throw a checked exception.
            Exceptions.printStackTrace(ex);
        }
    }



    
}
