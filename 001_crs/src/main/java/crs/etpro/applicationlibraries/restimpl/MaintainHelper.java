/*
 * Posts a device array, serialised by RestUtil into a data source, to the Maintain endpoint at
 * RestUtil's current host and port. It wraps the response into a RestResult whose body is read as
 * a String.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class MaintainHelper {
    /**
     * A single shared instance created eagerly; the helper keeps no fields of its own.
     */
    static MaintainHelper instance = new MaintainHelper();
    
    public static MaintainHelper getInstance() {
        return instance;        
    }

    public RestResult makeMaintain(DeviceBean[] devices) throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Maintain rest = new Endpoint.Home.Maintain(RestUtil.host(), RestUtil.port());
        DataSource inputDs = RestUtil.getInstance().createDsFromObject(devices);
        DataSource resultDs = rest.postAsApplicationJson(inputDs);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }
}
