/*
 * Handles a CreateDevice command by storing the device as an orphan row through IOrphanDao; a
 * device whose type marks it as a central unit is skipped with a console message instead. The
 * address, type, manufacturer and version come from the command, while the catalog id, topology id
 * and device name are looked up by address in AdditionalInfo. An SQLException on insert becomes a
 * CommandHandlingException naming the address.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.model.knx.beans.importcommands.CreateDevice;

import java.sql.SQLException;

/**
 * The classe for add the command for orphanDao the device on DB.
 * 
 * see  IOrphanDao for an description of orphan device.
 */
public class AddOrphanDevice extends TypeSafeHandler<CreateDevice> {

    private AdditionalInfo additionalInfo;
    private IOrphanDao orphanDao;

    public AddOrphanDevice(IOrphanDao orphanDao,AdditionalInfo additionalInfo) {
        this.orphanDao = orphanDao;
        this.additionalInfo = additionalInfo;
    }

    @Override
    public void handleSafe(CreateDevice command) throws CommandHandlingException {
        try {
            if (!isCentrale(command.getParams().getDeviceType())) {
                Orphan orphan = buildOrphanDevice(command.getParams());
                persistOrphanInDB(orphan);
            } else {
                System.out.println("skipped centrale");
            }

        } catch (SQLException ex) {
            throw new CommandHandlingException("Could not be add the orphan device with address ["
                    + command.getParams().getDeviceAddress() + "].", ex);
        }
    }

    private boolean isCentrale(int deviceType){
        // A type equal to either Setup.CENTRALE_BYME_DEVICE_TYPE or Setup3M.SETUP_3M_DEVICE_TYPE
        // counts as central; every other type is stored as an orphan.
        return Setup.CENTRALE_BYME_DEVICE_TYPE == deviceType
                || Setup3M.SETUP_3M_DEVICE_TYPE == deviceType;
    }

    private Orphan buildOrphanDevice(CreateDevice.Params params){
        Orphan orphan = new Orphan();
        orphan.setAddress(params.getDeviceAddress());
        orphan.setDeviceType(params.getDeviceType());
        orphan.setManufacturer(params.getManufacturer());
        orphan.setVersion(params.getVersion());
        // These lookups are keyed by the device address; the catalog and topology ids stored here
        // are what AddFunctionalBlockToIndex later copies from the orphan into the saved device
        // description.
        orphan.setIdCatalog(getIdCatalog(params.getDeviceAddress()));
        orphan.setIdTopologic(getIdTopologic(params.getDeviceAddress()));
        orphan.setDeviceName(getDeviceName(params.getDeviceAddress()));

        return orphan;
    }

    private void persistOrphanInDB(Orphan orphan) throws SQLException{
        orphanDao.insert(orphan);
    }

    private String getDeviceName(int address) {
        return additionalInfo.getUserDescription(address);
    }

   private int getIdCatalog(int address) {
        return additionalInfo.getCatalogItem(address).getIdCatalogItem();
    }

    private int getIdTopologic(int deviceAddress) {
        return additionalInfo.getIdTopologic(deviceAddress);
    }
}
