/*
 * Writes the description of one functional block of a device interface. It reloads the interface
 * by id, then updates the stored text when a description for that block id already exists, and
 * adds a new one otherwise. Any SQLException becomes a CommandException, and the command keeps no
 * previous value to go back to.
 */
package crs.etpro.device.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Accede al DB e aggiorna la "descrizione" di un interfaccia di comunicazione.
 */
public class SaveFBInterfaceCommand extends CommandAdapter {
    String m_desc;
    int m_idDev, m_fbid;
    public SaveFBInterfaceCommand(int idDev, int fbid, String newDesc){
        m_idDev = idDev;
        m_fbid=fbid;
        m_desc=newDesc;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        try {
            // The cast assumes the factory hands back an IDeviceInterfaceDao for DeviceInterface,
            // since the update and add methods used below exist only on that type.
            IDeviceInterfaceDao dao = (IDeviceInterfaceDao) Utils.findDBFactory().getDao(DeviceInterface.class);
            // Select il DeviceInterface col idDiv dato
            DeviceInterfaceQuery dq = new DeviceInterfaceQuery();
            dq.setId(m_idDev);
            // The query must match at least one row, because an empty list makes get(0) throw
            // IndexOutOfBoundsException, which is not caught here.
            DeviceInterface device = dao.select(dq).get(0);
            // set new description al FunctionalBlock con id=m_fbid
            List<Map.Entry<Integer, String>> fbDesc = device.getFbDescriptions();
            for( Map.Entry<Integer, String> entry : fbDesc ){
                // The Integer key is compared with the boxed m_fbid by value, so block 7 matches
                // an entry whose key is 7.
                if( entry.getKey().equals(m_fbid)  ){
                    //aggiorna
                    dao.updateFbDescription(device, m_fbid, m_desc);
                    // Returning here stops the add below from creating a second description for a
                    // block that already has one.
                    return;
                }
            }
            //aggiungi
            dao.addFbDescription(device, m_fbid, m_desc);
        } catch (SQLException ex) {
            throw new ICommand.CommandException(ex.getMessage(), ex);
        }
    }

}
