/*
 * Inserts a plant record through the Impianto DAO, first linking it to the client when one was
 * given.
 */
package crs.etpro.topologic.cookie;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;

public class CreatePlantCookie {
    private Impianto m_plant = null;
    private Cliente m_cliente = null;

    public CreatePlantCookie(Impianto plant, Cliente cliente) {
        m_plant = plant;
        m_cliente = cliente;
    }

    public Impianto getImpianto() {
        return m_plant;
    }

    public void create() {
        final IImpiantoDao dao = (IImpiantoDao) Utils.findDBFactory()
                                                     .getDao(Impianto.class);

        // With a null client, the plant's existing client id is left as it is.
        if (m_cliente != null) {
            m_plant.setIdCliente(m_cliente.getIdClienti());
        }

        try {
            // An SQLException is only reported through ErrorManager, and create() returns
            // normally, so callers cannot tell from it whether the insert succeeded.
            dao.insertWithAutoKey(m_plant);
        } catch (final SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
}
