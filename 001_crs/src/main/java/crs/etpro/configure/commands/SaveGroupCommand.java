/*
 * Adds an empty group index for a centrale under one application type. The constructor copies the
 * centrale id, application type id and group index out of the wizard bean, so later changes to the
 * bean do not affect execute. execute converts the type id, resolves the matching IApplication and
 * calls addEmptyIndex on it.
 */
package crs.etpro.configure.commands;

import crs.etpro.configure.wizard.group.GroupWizardBean;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;

public class SaveGroupCommand extends CommandAdapter {

	private Integer m_centraleByMe;
	private Integer m_idAppType;
	private Integer m_groupIndex;

	public SaveGroupCommand(GroupWizardBean bean) {

		m_centraleByMe = bean.getIdCentrale();
		m_idAppType = bean.getIdAppType();
		m_groupIndex = bean.getGroupIndex();
	}

	@Override
	public void execute() throws ICommand.CommandException {
		try {
			Utils.findDBFactory().getDao(Setup.class);
			createEmptyGroup();
			
		} catch (ModelException ex) {
			// A ModelException from resolving the application or adding the index is rethrown as a
			// CommandException with the same message and cause.
			throw new ICommand.CommandException(ex.getMessage(), ex);
		}
	}

	private void createEmptyGroup() throws ModelException {

		IApplication application = getApplication();
		application.addEmptyIndex(m_centraleByMe, m_groupIndex);
	}
	
	private IApplication getApplication() throws ModelException {
		
		ApplicationResolver resolver = new ApplicationResolver();
		ConfiguratorBean.ApplicationType type = Utils.convert(m_idAppType);
		return resolver.resolve(type);
	}
}
