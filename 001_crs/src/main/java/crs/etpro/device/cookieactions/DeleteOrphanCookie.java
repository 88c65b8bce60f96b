/*
 * Deletes an orphan device after confirmation. The plant library drops the orphan by its address,
 * then the orphan row is deleted through the typed orphan DAO. No confirmation checks are added in
 * this class, and no receivers or saved data are touched.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.configure.wizard.router.RemoveOperation;
import crs.etpro.core.checks.AbstractConfirmableDeleteCoockie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MasterReceiverNotRemovableException;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.modules.db.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class DeleteOrphanCookie extends AbstractConfirmableDeleteCoockie {

    private static final Logger LOG = Logger.getLogger(DeleteOrphanCookie.class.getName());

    public DeleteOrphanCookie(Orphan device){
        orphanDevice = device;
    }

    protected Orphan orphanDevice;

    @Override
    public void doDeleteConfirmed() throws IOException {
        // Any exception from doDelete is reported through ErrorManager rather than thrown to the
        // caller.
        try {
            doDelete();
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    protected void doDelete() throws SQLException, ModelException,
                                        ThermostatNotRemovableException,
                                        MasterReceiverNotRemovableException {

    deleteDevice(orphanDevice);
    }




    protected void deleteRouter( DeviceDescription device ) throws SQLException, ModelException {
            // Router removal is handed whole to RemoveOperation.
            new RemoveOperation().removeRouter(device);
    }

    /**
     * Deletes the communicator-interface rows that match the device's central id and its own id.
     */
    protected void deleteWebServerFromInterfacciaComunicatoreTable(DeviceDescription device) throws SQLException, ModelException{
        int idConfigurator = device.getIdCentraleByMe();
        InterfacciaComunicatoreQuery webserver = new InterfacciaComunicatoreQuery();
        webserver.setIdCentraleByMe(idConfigurator);
        webserver.setIdInterfacciaComunicatore(device.getId());
        IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> dao = Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
        dao.delete(webserver);
    }



    /**
     * Remove the device
     * @param orphan
     * @throws java.sql.SQLException
     * @throws crs.etpro.model.ModelException
     */
    protected void deleteDevice( Orphan orphan ) throws SQLException,
                                            ModelException {

        // The log names the orphan by the localized short description of its catalog item.
        LOG.log(Level.INFO, "Remove orphan device: {0}", //No I18N
                CoreUtils.localizedShortDescription(orphan.getCatalogItem()));
        // Library removal comes first. If it throws a ModelException, the method exits before the
        // database row is touched.
        m_plantLibrary.removeOrphanDevice(orphan.getAddress());
        removeDeviceFromDb(orphan);

    }

    private void removeDeviceFromDb(Orphan orphanDevice) {
    IOrphanDao dao;
        try {
            // A SQLException while getting the DAO or deleting is printed and swallowed, so by
            // then the orphan is already gone from the library but its row may remain.
            dao = Utils.findDBFactory().getTypedDao(IOrphanDao.class);
            dao.delete(orphanDevice);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }


    /**
     * The plant library is fetched once when the cookie is built.
     */
    protected IKnxPlantLibrary m_plantLibrary = CoreUtils.getPlantLibrary();
}
