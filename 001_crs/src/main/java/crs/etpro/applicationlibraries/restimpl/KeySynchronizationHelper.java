/*
 * Builds POST requests to the Synchronize resource of one configurator, which is addressed by its
 * physical address, either for its pins or for its keys of a given type. Both methods send an
 * empty body and cast the reply to HtmlRestDataSource so that its status can be read.
 * RestBeanUtil.calculateStatusResult then wraps the reply with String as the expected body type.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.knx.beans.Address;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

class KeySynchronizationHelper {

    /**
     * Created once when the class is initialised and shared through getInstance.
     */
    static KeySynchronizationHelper instance = new KeySynchronizationHelper();

    public static KeySynchronizationHelper getInstance() {        
        return instance;
    }         
    
    RestResult makeSyncPins(Address configuratorAddress) throws JAXBException, IOException, ApplicationLibrariesException {
        // Get instance of root resource
        Endpoint.Home.Synchronize.ConfiguratorIdConf.Pins rest = new Endpoint.Home.Synchronize.ConfiguratorIdConf.Pins(RestUtil.host(), RestUtil.port(), configuratorAddress.getPhysicalAddress()); // NOI18N
        
        DataSource ds = RestUtil.getInstance().createEmptyDs(); 
        
        // Invoke postAsApplicationJson on resource
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }

    RestResult makeSyncKeys(Address configuratorAddress, KeyTypes keyType) throws JAXBException, IOException, ApplicationLibrariesException {

        // The key type is converted to its string form because it becomes a path segment of the
        // Keys resource.
        String keyTypeString = RestUtil.convertKeyTypesToString(keyType);
        // Get instance of root resource
        Endpoint.Home.Synchronize.ConfiguratorIdConf.Keys.TypeKey rest = new Endpoint.Home.Synchronize.ConfiguratorIdConf.Keys.TypeKey(RestUtil.host(), RestUtil.port(), configuratorAddress.getPhysicalAddress(), keyTypeString); // NOI18N

        DataSource ds = RestUtil.getInstance().createEmptyDs(); 
        
        // Invoke postAsApplicationJson on resource
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        // The result is built the same way as for pins, so callers handle both replies alike.
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }
}
