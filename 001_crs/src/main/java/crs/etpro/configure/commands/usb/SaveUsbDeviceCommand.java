package crs.etpro.configure.commands.usb;

import crs.etpro.configure.wizard.usb.ConfigureUsbWizardBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogItemQuery;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Command that inserts one device description for a USB device, built from the wizard bean's
 * address, catalog item and central id.
 */
public class SaveUsbDeviceCommand extends CommandAdapter{
    private Integer m_address;
    private Integer m_catalogItemId;
    private Integer m_centraleByMeId;
    
    /**
     * Copies the three values at construction, so later changes to the bean do not affect this
     * command.
     */
    public SaveUsbDeviceCommand(ConfigureUsbWizardBean bean){
        this.m_address = bean.getAddress();
        this.m_catalogItemId = bean.getCatalogItemId();
        this.m_centraleByMeId = bean.getIdCentraleByMe();
    }
    
    @Override
    public void execute() throws ICommand.CommandException{
        try{
            //check if a Device description with the same address already exists
            try {
                // Only probes for an existing row; the result is discarded, so a duplicate address
                // still gets a new insert below.
                DeviceDescription deviceDescriptionByAddr = getDeviceDescriptionByAddress(m_address);//todo: update the device description if it already exists
            } catch (IndexOutOfBoundsException ex) {//device description does not exist for this address
            }

            //get device type from catalog item
            CatalogItemQuery ciQuery = new CatalogItemQuery();
            ciQuery.setIdCatalogItem(m_catalogItemId);
            // Fails with IndexOutOfBoundsException if no catalog item matches; that exception is
            // not turned into a CommandException.
            CatalogItem catalogItem = getCatalogItem(m_catalogItemId);

            //build DeviceDescription object
            DeviceDescription deviceDescr = new DeviceDescription();
            deviceDescr.setDeviceType(catalogItem.getDeviceType());
            // A new device starts at the catalog item's minimum version.
            deviceDescr.setVersion(catalogItem.getMinVersion());
            deviceDescr.setIdCatalogItem(catalogItem.getIdCatalogItem());
            Integer plantId = CoreUtils.getCurrentPlant().getId();
            deviceDescr.setIdImpianto(plantId);
            deviceDescr.setDescription("");//todo: something should certainly be written here
            deviceDescr.setIdTopologic(0);
            deviceDescr.setIdCentraleByMe(m_centraleByMeId);
            deviceDescr.setPhysicalAddress(m_address);

            //save DeviceDescription
            IGenericDao<DeviceInterface, DeviceInterfaceQuery> devInterfaceDao = Utils.findDBFactory().getDao(DeviceInterface.class);
            // The description is inserted through the DeviceInterface DAO, with the key generated
            // by the database.
            devInterfaceDao.insertWithAutoKey(deviceDescr);

        } catch (SQLException ex) {
            // Only SQL failures become CommandException; runtime exceptions from lookups propagate
            // unchanged.
            throw new ICommand.CommandException(ex.getMessage(), ex);
        }
    }
    
    private CatalogItem getCatalogItem(Integer catalogItemId) throws SQLException {
        //get CatalogItem
        CatalogItemQuery ciQuery = new CatalogItemQuery();
        ciQuery.setIdCatalogItem(catalogItemId);
        IGenericDao<CatalogItem, CatalogItemQuery> catalogDao = Utils.findDBFactory().getDao(CatalogItem.class);
        List<CatalogItem> listCatalogItems = new ArrayList<CatalogItem>();
        listCatalogItems = catalogDao.select(ciQuery);
        // With assertions disabled, extra matches are ignored and the first row is taken.
        assert (listCatalogItems.size() == 1);
        return listCatalogItems.get(0);
    }

    /**
     * gives device description by physical address
     * @param address
     * @return
     * @throws SQLException
     * @throws IndexOutOfBoundsException if no rows are found for physical address = address
     */
    private DeviceDescription getDeviceDescriptionByAddress(Integer address) throws SQLException, IndexOutOfBoundsException{
        
        IGenericDao<DeviceDescription, DeviceDescriptionQuery> dao = Utils.findDBFactory().getDao(DeviceDescription.class);
        //prepare select query for device description with passed address
        DeviceDescriptionQuery ddQuery = new DeviceDescriptionQuery();
        ddQuery.setPhysicalAddress(address);
        
        List<DeviceDescription> listDeviceDescription = new ArrayList<DeviceDescription>();
        listDeviceDescription = dao.select(ddQuery);
        // An empty result throws IndexOutOfBoundsException here, which callers use as the "not
        // found" signal.
        return listDeviceDescription.get(0);
    }
    
}
