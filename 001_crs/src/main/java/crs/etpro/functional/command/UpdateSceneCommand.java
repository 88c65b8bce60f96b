package crs.etpro.functional.command;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

/**
 * Command that renames a scene, touching the database only when the name really changes.
 */
public class UpdateSceneCommand extends CommandAdapter {

    private SceneDescription m_sceneDescr;
    private String m_name;

    public UpdateSceneCommand(SceneDescription sceneDescr, String name) {
        super();
        m_sceneDescr = sceneDescr;
        m_name = name;
    }

    @Override
    public void execute() throws ICommand.CommandException {
        //controllo se effettivamente è cambiato il nome
        if (!m_name.equals(m_sceneDescr.getSceneName())) {
            // The new name is set in memory before the update and is put back to the previous
            // name if the update fails.
            String oldName = m_sceneDescr.getSceneName();
            m_sceneDescr.setSceneName(m_name);
            //aggiorno la scena nel db
            ISceneDescriptionDao dao = (ISceneDescriptionDao) Utils.findDBFactory().getDao(SceneDescription.class);
            try {
                dao.update(m_sceneDescr);
            } catch (SQLException ex) {
                m_sceneDescr.setSceneName(oldName);
                // The cause of the SQLException is passed on when present, otherwise the exception
                // itself.
                throw new ICommand.CommandException(ex.getCause() != null ? ex.getCause() : ex);
            }
        }
    }
}
