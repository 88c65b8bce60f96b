/*
 * Deletes a configurator by address. The address is first resolved to a device interface id. The
 * matching ByMeCentraleTable row is then deleted inside a transaction on the default DAO, which is
 * committed on success, logged and rethrown on failure, and ended by the finally block.
 */
package crs.etpro.etbase.service.configurator;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteConfiguratorCookie {

    public DeleteConfiguratorCookie ( int address ) {
    	this.address = address;
    }

    public void delete() throws Exception {
        deleteCentrale( address );
    }

    private void deleteCentrale(int address) throws Exception{
    	// The lookup runs before the transaction starts, so its failures are neither logged here
    	// nor followed by endTransaction.
    	int idCentrale = getIdCentrale(address);
        try {
            Utils.findDBFactory().getDefaultDao().startTransaction();
            ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
            tblCentrale.dbDeleteById(idCentrale);

            Utils.findDBFactory().getDefaultDao().commit();

        } catch ( Exception ex ) {
            LOG.log(Level.WARNING, "Error during the Configurator [address = {0}, id = {1}]. {2}", new Object[] {address, idCentrale, ex.toString()});
            throw ex;
        } finally {
            Utils.findDBFactory().getDefaultDao().endTransaction();
        }
    }

    private int getIdCentrale(int address) throws SQLException {
        IDeviceInterfaceDao dao = Utils.findDBFactory().getTypedDao( IDeviceInterfaceDao.class );
        List<DeviceInterface> devList = dao.selectByAddress(address);
        
        // Exactly one device is expected for an address
        assert devList.size() == 1 : "One Setup is expected but " + devList.size() + " are found.";
        
        // With assertions disabled, an empty list makes get(0) throw IndexOutOfBoundsException,
        // and with several matches the first id is used.
        return devList.get(0).getId();
    }

    protected static final Logger LOG = Logger.getLogger(DeleteConfiguratorCookie.class.getName());

    // input
    private int address = -1;
}
