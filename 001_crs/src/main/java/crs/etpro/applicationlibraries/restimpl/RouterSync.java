/*
 * Asks the server to compute a router's image relative to a configurator and returns it as a
 * DeviceBean. Both Address arguments are reduced to their physical addresses and passed to
 * RouterSyncHelper. The result's status is checked before the body is cast.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.knx.IRoutersSync;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class RouterSync implements IRoutersSync {
    @Override
    public DeviceBean calculateRouterImage(Address configuratorAddress, Address routerAddress)
        throws ApplicationLibrariesException {
        try {
            // Both addresses must be non-null, since getPhysicalAddress is called on each before
            // any request is made.
            RestResult result =
                RouterSyncHelper.getInstance().makeCalculateRouterImage(configuratorAddress.getPhysicalAddress(),
                                                                        routerAddress.getPhysicalAddress());
            RestUtil.getInstance().checkStatus(result);
            // The helper maps the reply to DeviceBean, which is what makes this cast match.
            return (DeviceBean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }
}
