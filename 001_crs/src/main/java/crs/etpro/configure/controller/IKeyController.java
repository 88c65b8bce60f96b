package crs.etpro.configure.controller;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

public interface IKeyController<T extends Key> {
    
    /**Start reading of key devices in q-plant*/
    void readKeyDevices();
    
    /** Save the modified key and the address associated to the key
     * @param deviceBeanToSave
     *            contenitore della coppia address/key, address tipicamente
     *            identificativo di campo che non necessariamente è coerente
     *            con la componente indirizzo del device bean
     * @param key
     *            la descrizione della sigla associata ad una tipologia di campo
     * @throws crs.etpro.model.ModelException
     *             se si verificano problemi nel salvataggio della coppia actor/key
     */
    void saveKey(DeviceBean deviceBeanToSave, Key key) throws ModelException;
    
    /**
     * 
     * @return salva le informazioni di contenitore di chiave
     */
	 <T extends Key> List<T> saveKeys(DeviceBean deviceBeanToSave);
	    
    /**
     * @param algorithm
     * set the algorithm for the key devices
     */
    void setKeyAlgorithm(IKeyAlgorithm algorithm);
    
    /**
     * Returns the algorithm last set through setKeyAlgorithm.
     */
    IKeyAlgorithm getKeyAlgorithm();
    
    /**
     * Key and device bean to save are held as state on the controller, so they must be set before
     * a save that relies on them.
     */
    Key getKeyToSave();

	void setKeyToSave(Key key);

    DeviceBean getDeviceBeanToSave();
    
    void setDeviceBeanToSave(DeviceBean deviceBean);
    
    /**Sets the stop assertion, need to stop current operation in device reading*/
    void stopOperation() throws ModelException;
    
    /**
     * @return the configuration for the SAI application
     */
    Setup getSaiSetup();
    
    /**
     * Find all the devices aware of the key devices that the sai application
     * may show as a database persistency resource for the application module
     * 
     * @param plantId
     *            the plant id of the current Q-plant
     * @return the list of the key devices 
     */
    List<DeviceDescription> getSAIKeyAwareDevices(int plantId);

	/**
	 * Given the address of the key device and the index the function
	 * search in the descriptions of the sai application the proper description
	 * 
	 * @param address
	 * @param index
	 * @return the device description
	 */
	DeviceDescription findDeviceForKeyAddress(int address, int index);
}
