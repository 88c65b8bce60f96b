/*
 * Declares scene operations on top of the index handler: adding listeners to a scene, configuring,
 * identifying and learning listeners, activating a scene, and removing one or more listeners. Some
 * methods identify devices through configurator and listener Address values plus a scene
 * application index and a scene index; the others use integer device indexes and group addresses.
 * The list-based variants and removeSceneListener also take an IAsyncOpObserver typed on
 * DeviceBean and return nothing.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

public interface IKnxSceneIndexHandler extends IKnxIndexHandler {

    void addListenerToScene(
            Address listenerConfiguratorAddress, Address listenerAddress,
            int sceneAppIndex, int sceneIndex)
        throws ModelException;

    void addListenerToSceneOnLine(
            Address configuratorAddress, Address listenerAddress, int sceneAppIndex,
            int sceneIndex)
        throws ModelException ;

    void configureSceneListeners(int deviceIndex, int sceneIndex,
            List<Integer> listenerGroupAddresses,
            IAsyncOpObserver<DeviceBean> asyncOpObserver)
            throws ModelException;

    void identifySceneListeners(int deviceIndex, int sceneIndex)
            throws ModelException;

    void learnSceneListeners(int deviceIndex, int groupAddress)
            throws ModelException;

    void activateScene(int deviceIndex, int sceneIndex)
            throws ModelException;

    /**
     * Unlike the list variants, this one names the configurator by its integer key and takes a
     * single scene group address and a single device group address.
     */
    void removeSceneListener(int configuratorKey, int sceneGroupAddress,
            int deviceGroupAddress, IAsyncOpObserver<DeviceBean> asyncOpObserver)
            throws ModelException;

    void removeListenerFromSceneOnLine(
            Address listenerConfiguratorAddress, Address listenerAddress,
            int sceneAppIndex, int sceneIndex)
        throws ModelException;

    void removeSceneListeners(int deviceIndex, int sceneIndex,
            List<Integer> listenerGroupAddresses,
            IAsyncOpObserver<DeviceBean> asyncOpObserver)
            throws ModelException;
}
