/*
 * A command that creates a plant through its cookie. On restore it deletes the plant the cookie
 * holds, using the generic DAO for Impianto.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.cookie.CreatePlantCookie;

import java.sql.SQLException;

import org.openide.util.Exceptions;

class CreateImpiantoCommand extends CommandAdapter {

    CreatePlantCookie createImpiantoCookie = null;
    
    public CreateImpiantoCommand(CreatePlantCookie createImpiantoCookie) {
        this.createImpiantoCookie = createImpiantoCookie;
    }

    @Override
    public void execute() {
        createImpiantoCookie.create();
    }

    @Override
    public void restore() {
        IGenericDao dao = Utils.findDBFactory().getDao(Impianto.class);
        // A SQLException from the delete is printed rather than thrown, so restore returns
        // normally even when the plant is not removed.
        try {
            dao.delete(createImpiantoCookie.getImpianto());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
