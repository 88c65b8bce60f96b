/*
 * A command that passes both execute and restore straight to its database cookie and adds no logic
 * of its own.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.topologic.cookie.CreateDatabaseCookie;

class CreateDatabaseCommand extends CommandAdapter {

    CreateDatabaseCookie createDatabaseCookie = null;

    public CreateDatabaseCommand(CreateDatabaseCookie createDatabaseCookie) {
        this.createDatabaseCookie = createDatabaseCookie;
    }

    @Override
    public void execute() {
        createDatabaseCookie.create();
    }

    @Override
    public void restore() {
        createDatabaseCookie.restore();
    }
}
