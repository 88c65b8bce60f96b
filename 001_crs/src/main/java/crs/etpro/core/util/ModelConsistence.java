/*
 * Keeps the in-memory plant library in step with configurators stored in the database. It builds a
 * configurator bean from the first setup row and registers it, unregisters configurators with or
 * without their devices, and lists the device keys persisted for a configurator. Plant-library
 * model errors are either reported through the error manager or wrapped in the nested checked
 * exception. In removeDevicesAndConfigurator, devices or a configurator that are missing from
 * memory are only logged.
 */
package crs.etpro.core.util;

import crs.etpro.applicationlibraries.exceptions.common.DeviceNotFoundInPlantException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.table.Setup;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class ModelConsistence implements IModelConsistence {

    private static Logger LOG = Logger.getLogger(ModelConsistence.class.getName());

    /**
     * Checked wrapper that carries a message, a cause, or both.
     */
    public static class ModelConsistenceException extends Exception {

        public ModelConsistenceException( String msg ) {
            super( msg );
        }

        public ModelConsistenceException( Exception ex ) {
            super( ex );
        }

        public ModelConsistenceException( String msg, Exception ex ) {
            super( msg, ex );
        }
    }

    /**
     * Only disconnects the Configurator from the Controller (removes the
     * Objects in memory from the plant library), but dont touches the
     * db save.
     * @param configuratorId
     */
    @Override
    public void removeConfigurator( int configuratorId ) {
        // Starts as an empty list, so a ModelException still leads to a notification of an empty
        // list after the error itself is reported.
        List<? extends InfoBean> infoBeans = new ArrayList<InfoBean>();
        try {
            infoBeans = CoreUtils.getPlantLibrary().removeConfigurator( configuratorId );
        } catch( ModelException ex ) {
            ErrorManager.getDefault().notifyLater( ex );
        }
        // The beans returned by the library go to the error manager's deferred notification
        // whether or not the removal succeeded.
        ErrorManager.getDefault().notifyLater( infoBeans );
    }

    /**
     * Creates in plant library the ConfiguratorBean and adds it in memory
     */
    @Override
    public List<? extends InfoBean> addConfigurator( int configuratorId ) throws ModelConsistenceException {
        try {
            List<Setup> setups = CoreUtils.getSetups( configuratorId ); //get the configurator setups
            // An id with no setup rows is treated as absent; the exception thrown here is caught
            // below and wrapped again as the cause of the loading message.
            if( setups.isEmpty() ) {         // if empty fail
                String msg = "Configurator not exists on db, id: " + configuratorId;
                LOG.info( "ModelConsistence.addConfigurator - exception - " + msg );
                throw new ModelConsistenceException( msg );
            }
            // When several rows exist, only the first one supplies the address, the type and the
            // group address base.
            final Setup setup = setups.get( 0 );
            ConfiguratorBean confBean = new ConfiguratorBean( configuratorId, new Address( setup.getPhysicalAddress() ), Utils.getConfiguratorType( setup ) );
            confBean.setGroupAddressBase( setup.getGroupAddressOffset() );
            List<? extends InfoBean> infoBeans = new ArrayList<InfoBean>();
            // A library failure is reported rather than thrown, so the caller receives an empty
            // list instead of an exception.
            try {
                infoBeans = CoreUtils.getPlantLibrary().initConfigurator( confBean );
            } catch( ModelException ex ) {
                ErrorManager.getDefault().notifyLater( ex );
            }
            return infoBeans;
        } catch( Exception exc ) {
            throw new ModelConsistenceException( "Error loading Configurators from DB - ", exc );
        }
    }

    /** Returns a complete list of device keys loaded in a configurator object in memory.
     */
    @Override
    public int[] configuratorDevices( int configuratorId ) throws ModelConsistenceException {
        try {
            // Resolves the persistence service through the NetBeans default Lookup; only a
            // PersistenceException from it is wrapped.
            IKnxPersistentPlants persistentPlants = Lookup.getDefault().lookup( IKnxPersistentPlants.class );
            List< KnxDeviceKey> deviceKeys = persistentPlants.getDeviceDescriptionKeys( configuratorId );
            // The array length equals the key count, so an empty key list yields an empty array.
            int[] res = new int[deviceKeys.size()];
            int i = 0;
            for( KnxDeviceKey deviceKey : deviceKeys ) {
                res[i++] = deviceKey.get();
            }
            return res;
        } catch( PersistenceException ex ) {
            throw new ModelConsistenceException( ex );
        }
    }

    /* ----------------------  ----------------------  ----------------------  */

    protected void removeDevice( final int deviceKey )
            throws ModelException {
        // Wraps the raw int id in a KnxDeviceKey before asking the library to drop it.
        CoreUtils.getPlantLibrary().removeDevice( new KnxDeviceKey( deviceKey ) );
    }

    public void removeOnlyConfigurator( final int configuratorId )
            throws ModelException {
        CoreUtils.getPlantLibrary().removeConfiguratorOnly( configuratorId );
    }


    /* ----------------------  ----------------------  ----------------------  */

    /** Removes a set of devices first, then the configurator in plant
     * library.
     * @param configuratorId
     */
     @Override
    public void removeDevicesAndConfigurator( final int configuratorId, final int[] deviceIds ) throws ModelConsistenceException {

        // Sorts the caller's array in place, so devices are removed in ascending id order and the
        // caller sees its array reordered.
        Arrays.sort( deviceIds );

        for( int devId : deviceIds ) {
            // A device missing from memory is logged and skipped; any other ModelException stops
            // the loop and leaves the later devices and the configurator in place.
            try {
                removeDevice( devId );
            } catch( DeviceNotFoundException ex ) {
                LOG.warning( "**ERROR REMOVING DEVICE** with DB ID [" + devId + "] from Plant Library memory. Device not exists." );
            } catch( DeviceNotFoundInPlantException ex ) {
                LOG.warning( "**ERROR REMOVING DEVICE** with DB ID [" + devId + "] from Plant Library memory. Device not exists." );
            } catch( ModelException mex ) {
                throw( new ModelConsistenceException( mex ) );
            }
        }

        LOG.info( "**REMOVING CONFIGURATOR** [" + configuratorId +
                "]... (from ModelConsistence, bypassing PlantLibrary.removeConfigurator())." );
        try {
            // Uses the library's configurator-only removal, since the loop above has already
            // handled the devices.
            removeOnlyConfigurator( configuratorId );
        } catch( ConfiguratorNotFoundException ex ) {
            // configurator not in memory: only logged
            LOG.warning( "**ERROR REMOVING CONFIGURATOR** with DB ID [" + configuratorId + "] from Plant Library memory. Device not exists." );
        } catch( ModelException mex ) {
            throw( new ModelConsistenceException( mex ) );
        }
        LOG.info( "**REMOVED CONFIGURATOR** [" + configuratorId + "]." );
    }

}
