/*
 * Deletes the SceneDescription given to the constructor through its DAO when executed. Any
 * SQLException is wrapped in a CommandException that keeps it as the cause.
 */
package crs.etpro.configure.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

public class DeleteSceneCommand extends CommandAdapter {

	SceneDescription m_sceneDesc;
	
	public DeleteSceneCommand(SceneDescription sceneDesc){
		m_sceneDesc = sceneDesc;
	}
	
	@Override
	public void execute() throws ICommand.CommandException {
		
		try {
			Utils.findDBFactory().getDao(SceneDescription.class).delete(m_sceneDesc);
		} catch (SQLException ex) {
			throw new ICommand.CommandException(ex.getMessage(), ex);
		}
	}
}
