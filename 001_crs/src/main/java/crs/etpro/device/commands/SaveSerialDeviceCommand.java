package crs.etpro.device.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Accede al DB e aggiorna la "descrizione" di un seriale.
 */
public class SaveSerialDeviceCommand extends CommandAdapter {
    String m_desc;
    String m_oldDesc;
    SerialDevice m_device;

    /**
     * Holds the serial device and the description that execute will write.
     */
    public SaveSerialDeviceCommand(SerialDevice d, String newDesc){
        m_device = d;
        m_desc=newDesc;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        // getDescrizione must not return null, or this line throws NullPointerException.
        if( m_device.getDescrizione().equals(m_desc) )
            return;
        
        m_oldDesc = m_device.getDescrizione();
        m_device.setDescrizione(m_desc);
        IGenericDao dao = Utils.findDBFactory().getDao(SerialDevice.class);
        try {
            dao.update(m_device);
        } catch (SQLException ex) {
            // SQL failures are wrapped so the caller sees a CommandException.
            throw new ICommand.CommandException(ex.getMessage(), ex);
        }
    }

    @Override
    public void restore() {
        // A change made by execute is undone by setting the previous description back.
        // Otherwise this returns early when the stored description already equals the new one.
        if( m_oldDesc != null )
            m_device.setDescrizione(m_oldDesc);
        else if( m_device.getDescrizione().equals(m_desc) )
            return;
        try {
            IGenericDao dao = Utils.findDBFactory().getDao(SerialDevice.class);
            dao.update(m_device);
        } catch (SQLException ex) {
            // Failures are only printed, because restore cannot throw a checked exception.
            Exceptions.printStackTrace(ex);
        }
    }



}
