package crs.etpro.etbase.sistemi.postimport.properties;

import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.Exceptions;

/**
 * The this class is to create for each router in the project a channel property
 * with description of physical channel groups.
 */

public class PostImportRouterPropertyGenerator extends CommandAdapter {
    
    public static final int FUNCTIONAL_BLOCK = 1;
    public static final int NUMBER_OF_ELEMENTS = 4;
    public static final int OBJECT_ID = 1;
    public static final int PROPERTY_ID = 201;
    public static final int START_INDEX = 1;
    /**
     * Four elements starting at index 1, stored as the hex text "00001F1F".
     */
    public static final String DATA = "00001F1F";
    
    private int idCentrale;
    
    /**
     * Constructor with the configurationID as parameter.
     * @param idCentrale: the id of the configurator
     */
    public PostImportRouterPropertyGenerator(int idCentrale) {
        this.idCentrale = idCentrale;
    }
    
    /* (non-Javadoc)
     * @see crs.etpro.core.util.command.ICommand#execute()
     */
    @Override
    public void execute() throws ICommand.CommandException {
        try {
            IChannelPropertyDao dao = Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class);
            // If the router lookup fails, getRouters returns an empty list, so execute adds
            // nothing and throws nothing for that failure.
            List<DeviceDescription> routers = this.getRouters();
            for (DeviceDescription router : routers) {
                ChannelPropertyQuery query = new ChannelPropertyQuery();
                query.setIdCentraleByMe(this.idCentrale);
                query.setPhysicalAddress(router.getPhysicalAddress());
                query.setFunctionalBlockIndex(FUNCTIONAL_BLOCK);
                query.setPropertyId(PROPERTY_ID);

                List<ChannelProperty> found = dao.select(query);
                // The property is inserted only when none exists for this router, functional block
                // and property id, so running the step again does not create duplicates.
                if(found.isEmpty()){
                    dao.insertWithAutoKey(this.createRouterProperty(router));
                }
            }
        } catch (SQLException ex) {
            throw new ICommand.CommandException(ex);
        }
    }
    
    /**
     * This method is used to create a list of all the router in the project.
     * @return the routers found, or an empty list if the query fails.
     */
    private List<DeviceDescription> getRouters() {
        try {
            IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
            // Device type 112 is searched over the range 0..255.
            return dao.findDeviceWithType(this.idCentrale, DeviceDescription.ROUTER_DEVICE_TYPE, 0, 255);
        } catch (SQLException ex) {
            // The error is logged and swallowed here instead of being rethrown as a
            // CommandException.
            Exceptions.printStackTrace(ex);
            return new ArrayList<DeviceDescription>();
        }
    }
    
    /**
     * Method used to create a new Property for the given router.
     * @param router: the router for realize the property.
     * @return the ChannellProperty for the given router.
     */
    public ChannelProperty createRouterProperty(DeviceDescription router) {
        ChannelProperty cp = new ChannelProperty();
        cp.setIdCentraleByMe(this.idCentrale);
        cp.setPhysicalAddress(router.getPhysicalAddress());
        cp.setFunctionalBlockIndex(FUNCTIONAL_BLOCK);
        cp.setPropertyId(PROPERTY_ID);
        cp.setObjectId(OBJECT_ID);
        cp.setNumberOfElements(NUMBER_OF_ELEMENTS);
        cp.setStartIndex(START_INDEX);
        cp.setData(DATA);
        return cp;
    }
    
}
