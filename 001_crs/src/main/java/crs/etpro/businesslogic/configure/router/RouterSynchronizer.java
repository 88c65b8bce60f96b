/*
 * Brings a router's routing table in line with what its configurator requires. The public
 * constructor captures the router's current image when the object is built. synchronizeRouter then
 * calculates the required image, restores the captured image in the plant library, and writes the
 * required routing-table datapoint to the device. Failures are wrapped in
 * RouterSynchronizerException.
 */
package crs.etpro.businesslogic.configure.router;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

public class RouterSynchronizer {

    private Address configuratorAddress;
    private int routerId;
    private DeviceBean initialRouterImage;
    private RouterServicies utils;

    /**
     * Reads the router's image during construction, so any lookup failure surfaces here as a
     * RouterSynchronizerException.
     */
    public RouterSynchronizer(int routerId, Address configuratorAddr, RouterServicies utils) throws RouterSynchronizerException {
        this(routerId, configuratorAddr, calculateInitialRouterImage(routerId, utils), utils);
    }

    /**
     * Takes the initial image directly instead of reading it, so a caller can supply any image.
     */
    RouterSynchronizer(int routerId, Address configuratorAddr, DeviceBean initialRouterImage, RouterServicies utils) throws RouterSynchronizerException {
        this.routerId = routerId;
        this.configuratorAddress = configuratorAddr;
        this.initialRouterImage = initialRouterImage;
        this.utils = utils;
        System.out.println("----------------- Real Router Image " + initialRouterImage);
    }

    int getRouterId() {
        return routerId;
    }

    Address getConfiguratorAddress() {
        return configuratorAddress;
    }

    DeviceBean getInitialDeviceImage() {
        return initialRouterImage;
    }

    /**
     * The required image is calculated first. Only then is the plant library image reset to the
     * one captured at construction. The routing-table datapoint written to the device comes from
     * the required image, not from the restored one.
     */
    public void synchronizeRouter() throws RouterSynchronizerException {
        try {
            DeviceBean requiredRouterImage = getRequiredRouterImage(routerId, configuratorAddress, utils);
            forceWsImage(initialRouterImage);
            writeNewRoutingTable(routerId, requiredRouterImage);
        } catch (Exception ex) {
            throw new RouterSynchronizerException("Error during RouterSynchronizer for router id " + routerId, ex);
        }
    }

    private void forceWsImage(DeviceBean deviceImage) throws ModelException {
        utils.updateDeviceImage(deviceImage);
    }

    private void writeNewRoutingTable(int routerId, DeviceBean routerDeviceBean) throws DeviceNotFoundException, ApplicationLibrariesException {
        DatapointTypeBean routerTableDpt = utils.getRoutingTableDpt(routerDeviceBean);
        writeOnDevice(routerId, routerTableDpt);
    }

    private void writeOnDevice(int routerId, DatapointTypeBean routerTableDpt) throws DeviceNotFoundException, ApplicationLibrariesException {
        utils.writeOnDevice(routerId, routerTableDpt);
    }

    /**
     * Two lookups: the cached bean by id, then the image stored under that bean's address.
     */
    private static DeviceBean calculateInitialRouterImage(int routerId, RouterServicies utils) throws RouterSynchronizerException {
        try {
            DeviceBean cachedDeviceBean = utils.getDeviceBean(routerId);
            return utils.getDeviceImage(cachedDeviceBean);
        } catch (Exception ex) {
            throw new RouterSynchronizerException("Error during RouterSynchronizer costructor for deviceBean id " + routerId, ex);
        }
    }

    /**
     * The configurator contributes its physical address and the router its address from the cached
     * bean.
     */
    private static DeviceBean getRequiredRouterImage(int routerId, Address configuratorAddr, RouterServicies utils) throws Exception {
        DeviceBean cachedDeviceBean = utils.getDeviceBean(routerId);
        return utils.calculateRouterImage(configuratorAddr.getPhysicalAddress(), cachedDeviceBean.getAddress());
    }
}
