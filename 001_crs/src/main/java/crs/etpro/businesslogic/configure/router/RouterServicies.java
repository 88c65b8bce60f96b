/*
 * Gathers the router operations used during synchronization. It lists the plant's routers from the
 * database, reads and replaces device images in the plant library, and finds the routing-table
 * datapoint and writes it to a device. It also calculates the required router image and runs
 * device maintenance as a blocking call. The plant library and the application libraries are
 * looked up on each call, so the class holds no instance fields. maintenanceRouterImageBlockable
 * makes the asynchronous maintenance call blocking by sharing a latch and an error holder with its
 * observer.
 */
package crs.etpro.businesslogic.configure.router;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.businesslogic.configure.energycontrol.ec01455.EnergyControlGroups_01455;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class RouterServicies {
    /**
     * Dpid that identifies the routing-table datapoint among a router's datapoint types.
     */
    private static final String DPID_ROUTING_TABLE = "dp_routing_table";
    
    public List<DeviceDescription> currentPlantRouters() throws SQLException{
        return DbUtils.getRouters();
    }
    
    /**
     * Builds a device key from the database id and asks the plant library for the updated image of
     * that device.
     */
    public DeviceBean getDeviceBean(int ddId) throws DeviceNotFoundException, ModelException{
        KnxDeviceKey knxDeviceKey = new KnxDeviceKey(ddId);
        return plantLibrary().getUpdatedDeviceImage(knxDeviceKey);
    }
    
    /**
     * Scans the datapoints in list order and returns the first whose dpid equals the routing-table
     * id. If none matches, the assert fails only when assertions are enabled; otherwise null is
     * returned to the caller.
     */
    public DatapointTypeBean getRoutingTableDpt(DeviceBean routerBean){
        DatapointTypeBean routingTableDpt = null;
        List<DatapointTypeBean> list = routerBean.getDatapointTypes();
        for (DatapointTypeBean datapointTypeBean : list) {
            if (DPID_ROUTING_TABLE.equals(datapointTypeBean.getDpid())) {
                routingTableDpt = datapointTypeBean;
                break;
            }
        }
        assert routingTableDpt != null : "DatapointTypeBean \"" + DPID_ROUTING_TABLE + "\" not found.";
        return routingTableDpt;
    }
  
    public void writeOnDevice(int routerId, DatapointTypeBean routerTableDpt) throws DeviceNotFoundException, ApplicationLibrariesException{
        plantLibrary().getWriteHandler().writeOnDevice(new KnxDeviceKey(routerId), routerTableDpt);
    }

    /**
     * Starts maintenance of the given router image and waits until the observer reports either the
     * end or a fatal error.
     */
    public void maintenanceRouterImageBlockable(DeviceBean actualRouterImage) throws ApplicationLibrariesException {

        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous observer, which can capture only effectively
        // final locals, hand the error back to this thread.
        final FatalErrorBean[] fatalError = new FatalErrorBean[1];
        IAsyncOpObserver<DeviceBean> maintenanceObserver = new IAsyncOpObserver<DeviceBean>() {

            @Override
            public void notifyOpEnd() {
                latch.countDown();
            }
            @Override
            public void notifyFatalError(FatalErrorBean error) {
                // Also counts down on fatal error so the caller is not left waiting forever; the
                // error is kept and reported to the caller once the wait ends.
                fatalError[0] = error;
                latch.countDown();
            }
            // Warnings from maintenance are dropped; they neither end the wait nor reach the
            // caller.
            @Override
            public void notifyNewWarning(WarningBean warning) {
            }
        };
        plantLibrary().getMaintenanceHandler().maintainDevice(actualRouterImage, maintenanceObserver);
        try {
            latch.await();
        } catch (Exception ex) {
            Logger.getLogger(EnergyControlGroups_01455.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Checked after the wait, so a fatal error reported by the observer becomes an exception
        // on the calling thread, while plain completion returns normally.
        if (fatalError[0] != null) {
            throw new ApplicationLibrariesException("Router image maintenance failed: " + fatalError[0]);
        }
    }
    public void updateDeviceImage(DeviceBean initialDeviceImage) throws ModelException{
        plantLibrary().updateDeviceImage(initialDeviceImage);
    }
    
    /**
     * Looks the image up by the address of the given bean, not by its database id.
     */
    public DeviceBean getDeviceImage(DeviceBean initialDeviceImage) throws ModelException{
       return plantLibrary().getDeviceImage(new Address(initialDeviceImage.getAddress())); 
    }

    /**
     * Both ints are wrapped as Address values; the application libraries compute the image the
     * router needs for that configurator.
     */
    public DeviceBean calculateRouterImage(int configuratorAddress, int routerAddress) throws ModelException{
        return applicationLibraries().getRoutersSync().calculateRouterImage(new Address(configuratorAddress), new Address(routerAddress));
    }
    
    private IKnxPlantLibrary plantLibrary() {
        return CoreUtils.getPlantLibrary();
    }

    /**
     * Resolved through the default Lookup on every call.
     */
    private IKnxApplicationLibraries applicationLibraries() {
        return Lookup.getDefault().lookup(IKnxApplicationLibraries.class);
    }
}
