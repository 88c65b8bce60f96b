/*
 * A command that creates a client through its cookie, and on restore deletes that client using the
 * generic DAO for Cliente.
 */
package crs.etpro.topologic.commands;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.cookie.CreateClienteCookie;

import java.sql.SQLException;

import org.openide.util.Exceptions;

class CreateClientCommand extends CommandAdapter {  
    CreateClienteCookie createClientCookie = null;    
    
    public CreateClientCommand(CreateClienteCookie createClientCookie) {
        this.createClientCookie = createClientCookie;
    }    

    /**
     * Returns null when no cookie was given.
     */
    public Cliente getCliente() { 
        return (createClientCookie != null) ? createClientCookie.getCliente() : null;
    }
    
    @Override
    public void execute() {
        // Needs a non-null cookie.
        createClientCookie.create();
    }

    @Override
    public void restore() {
        IGenericDao dao = Utils.findDBFactory().getDao(Cliente.class);
        // A SQLException during the delete is printed and swallowed, so restore always returns
        // normally.
        try {
            dao.delete(createClientCookie.getCliente());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
}
