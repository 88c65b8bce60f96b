package crs.etpro.core.util;

import crs.etpro.model.InfoBean;

import java.util.List;

/**
 * Keeps the plant library in memory in step with configurators, separate from what is stored in
 * the db.
 */
public interface IModelConsistence {

    /** Only disconnects the Configurator from the Controller (removes the
     * Objects in memory from the plant library), but dont touches the
     * db save.
     * @param confId
     */
    void removeConfigurator(int confId) throws ModelConsistence.ModelConsistenceException;

    /**
     * Creates in plant library the ConfiguratorBean and adds it in memory
     */
    List<? extends InfoBean> addConfigurator(int persistentConfId) throws ModelConsistence.ModelConsistenceException;


    /** Returns a complete list of device keys loaded in a configurator object in memory.
     */
    int[] configuratorDevices(int confId) throws ModelConsistence.ModelConsistenceException;

    /* ----------------------  ----------------------  ----------------------  */

    /** Removes a set of devices first, then the configurator in plant
     * library.
     * @param confId
     */
    void removeDevicesAndConfigurator(int confId, int[] deviceIds) throws ModelConsistence.ModelConsistenceException;
}
