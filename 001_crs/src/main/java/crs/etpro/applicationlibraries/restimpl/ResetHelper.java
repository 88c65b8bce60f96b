/*
 * Sends the reset request as a PUT with an empty body through one shared instance and maps any
 * reply body to String.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class ResetHelper {

    /**
     * Created at class load and holds no state.
     */
    static ResetHelper instance = new ResetHelper();

    public static ResetHelper getInstance() {
        return instance;
    }

    public RestResult makeReset()
        throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Reset request = new Endpoint.Home.Reset(RestUtil.host(), RestUtil.port());
        // An empty DataSource from makeEmptyDs is still supplied because putAsApplicationJson
        // takes a body argument.
        DataSource inputDs = RestUtil.getInstance().makeEmptyDs();
        DataSource ds = request.putAsApplicationJson(inputDs);
        return RestBeanUtil.calculateStatusResult(request, ds, String.class);
    }
}
