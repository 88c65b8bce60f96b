package crs.etpro.functional.command;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Command that writes a group's type, room, zone and name number to the database, but only when at
 * least one of them differs from the stored group.
 */
public class UpdateGroupCommand extends CommandAdapter {

    private GroupDescription m_groupDescr;
    private ByMeTipo m_type;
    private ByMeStanza m_room;
    private ByMeZona m_zone;
    private Integer m_index;

    public UpdateGroupCommand(GroupDescription groupDescr, ByMeTipo type, ByMeStanza room, ByMeZona zone, Integer index) {
        super();
        m_groupDescr = groupDescr;
        m_type = type;
        m_room = room;
        m_zone = zone;
        m_index = index;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        // Controllo effettivamente se almeno un attributo è modificato
        if (!m_type.equals(m_groupDescr.getByMeType()) ||
            !m_room.equals(m_groupDescr.getByMeRoom()) ||
            !m_zone.equals(m_groupDescr.getByMeZone()) ||
            m_index != m_groupDescr.getGroupNameNumber()) {

            // The name number is set on the in-memory group before the transaction and is put
            // back to its previous value if the database update below fails.
            Integer oldIndex = m_groupDescr.getGroupNameNumber();
            m_groupDescr.setGroupNameNumber(m_index);

            // Aggiorno il db
            IGroupDescriptionDao dao = (IGroupDescriptionDao) Utils.findDBFactory().getDao(GroupDescription.class);
            try {
                // The row update and the three relation links run in one transaction and are
                // committed together; an SQLException is printed, with no commit, and reaches the
                // caller as a CommandException.
                dao.startTransaction();
                dao.update(m_groupDescr);
                dao.setByMeType(m_groupDescr, m_type);
                dao.setByMeRoom(m_groupDescr, m_room);
                dao.setByMeZone(m_groupDescr, m_zone);
                dao.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                m_groupDescr.setGroupNameNumber(oldIndex);
                throw new ICommand.CommandException();
            } finally {
                try {
                    // endTransaction runs on both success and failure; its own SQLException
                    // also reaches the caller as a CommandException.
                    dao.endTransaction();
                } catch (SQLException ex) {
                    throw new ICommand.CommandException();
                }
            }
        }
    }

}
