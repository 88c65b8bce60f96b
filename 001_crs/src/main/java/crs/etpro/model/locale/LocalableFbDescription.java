/*
 * Localizes the name of one functional block lazily: each toLocalizedString call maps the stored
 * address to a device key through the persistent plants service, loads the device from the plant
 * library, picks the block whose fbid matches, and uses that block's name as a bundle key. Any
 * failure on that path, whether a missing device, a missing block or a missing bundle key, is
 * logged and produces "-".
 */
package crs.etpro.model.locale;

import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalableFbDescription implements Localable{
    
    private Address address;
    private int fbid;
    private IKnxPersistentPlants persistentPlants;
    private IKnxPlantLibrary plantLibrary;

    public LocalableFbDescription(Address address, int fbid, 
            IKnxPlantLibrary plantLibrary, IKnxPersistentPlants persistentPlants) {

        this.address = address;
        this.fbid = fbid;
        this.persistentPlants = persistentPlants;
        this.plantLibrary = plantLibrary;
    }

    public KnxDeviceKey getDeviceKey(Address address) throws PersistenceException{
        
        // The device key is looked up by the address's physical address.
        return persistentPlants.getDeviceKey(address.getPhysicalAddress());
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {

        try {

                // getDeviceBean returns null for an unknown device, so getFunctionalBlocks then
                // throws a NullPointerException, which the catch below turns into "-".
                DeviceBean  deviceBean = getDeviceBean(getDeviceKey(address));
                FunctionalBlockBean fb = foundFbForIndex(
                        deviceBean.getFunctionalBlocks(), fbid);
                return getFbName(fb, bundle);

        } catch (Exception ex) {
            Logger.getLogger(LocalableFbDescription.class.getName()).
                    log(Level.SEVERE, null, ex);
        }

        // Returned for every failure case so the message text never lacks a value.
        return "-";
    }

    private String getFbName(FunctionalBlockBean fb, ResourceBundle bundle) throws MissingResourceException{

        // The block name is treated as a bundle key, not as display text; a null block from
        // foundFbForIndex throws here and ends in the fallback.
        return bundle.getString(fb.getName());
    }


    /**
     * Returns the first block whose fbid matches, or null when none does.
     */
    public FunctionalBlockBean foundFbForIndex(List<FunctionalBlockBean> functionalBlockBeans, int fbid){

        for (FunctionalBlockBean fb : functionalBlockBeans) {

            if (fb.getFbid() == fbid) {

                return fb;
            }
        }

        return null;
    }

    private DeviceBean getDeviceBean(KnxDeviceKey devKey) {

        try {
            return plantLibrary.getDevice(devKey);
        } catch (DeviceNotFoundException ex) {
            // The missing device is signalled by null and ends in toLocalizedString's fallback
            // instead of propagating.
            return null;
        }
    }
}
