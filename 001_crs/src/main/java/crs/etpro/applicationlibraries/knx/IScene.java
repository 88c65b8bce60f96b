/*
 * Declares scene operations keyed by an int scene number, with devices and listeners given as
 * Address values or, for bulk calls, as lists of Integer. Adding and removing a single listener
 * each come in two variants with one shared parameter list, one of them suffixed OnLine. Group
 * object numbers are looked up by SceneGroupObjectType.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.beans.Address;

import java.util.List;

public interface IScene {
    void learnListeners(Address deviceAddress, int sceneNumber) throws ApplicationLibrariesException;
    void addListenerToScene(Address deviceAddress, Address listenerAddress,
            int sceneNumber, int index) throws ApplicationLibrariesException;
    void addListenerToSceneOnLine(Address deviceAddress, Address listenerAddress,
            int sceneNumber, int index) throws ApplicationLibrariesException;
    /**
     * identifyListeners, activate, configureListeners, removeListener and removeListenersIndexes
     * take the group address parameter groupAddressBit7_15 in place of a device address.
     */
    void identifyListeners(Address groupAddressBit7_15, int sceneNumber)
            throws ApplicationLibrariesException;
    void activate(Address groupAddressBit7_15, int sceneNumber) throws ApplicationLibrariesException;
    void configureListeners(Address groupAddressBit7_15, int sceneNumber,
            List<Integer> listeners) throws ApplicationLibrariesException;
    /**
     * listEmptyMask is a single int mask, unlike the Integer lists the bulk calls take.
     */
    void removeListener(Address groupAddressBit7_15, int sceneNumber, int listEmptyMask)
            throws ApplicationLibrariesException;
    void removeListenerFromScene(Address deviceAddress, Address listenerAddress,
            int sceneNumber, int index) throws ApplicationLibrariesException;
    void removeListenerFromSceneOnLine(Address deviceAddress, Address listenerAddress,
            int sceneNumber, int index) throws ApplicationLibrariesException;
    void removeListenersIndexes(Address groupAddressBit7_15, int sceneNumber,
            List<Integer> removeListeners) throws ApplicationLibrariesException;
    List<Integer> getGroupObjectNumbers(SceneGroupObjectType sceneTypeOnSelection)
            throws ApplicationLibrariesException;
}
