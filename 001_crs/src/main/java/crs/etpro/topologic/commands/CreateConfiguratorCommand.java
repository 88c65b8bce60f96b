/*
 * A command that creates a configurator Setup through its cookie. A null Setup and a SQLException
 * are both reported to the caller as a CommandException.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;

import java.sql.SQLException;

class CreateConfiguratorCommand extends CommandAdapter {

    private CreateConfiguratorCookie createSetupCookie = null;

    public CreateConfiguratorCommand(CreateConfiguratorCookie createSetupCookie) {
        this.createSetupCookie = createSetupCookie;
    }

    @Override
    public void execute() throws CommandException {
        try {
            Setup setup = createSetupCookie.create();
            // A null result counts as failure, so callers only see success when a Setup exists.
            if (setup == null) throw new CommandException("The Setup can't be created");
        } catch (SQLException ex) {
            throw new CommandException (ex);
        }
    }
}
