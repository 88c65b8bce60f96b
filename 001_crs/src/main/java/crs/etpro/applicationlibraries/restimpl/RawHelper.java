/*
 * Posts a hex string to the raw endpoint through one shared instance and returns the result with
 * its body mapped to String.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class RawHelper {

    static RawHelper instance = new RawHelper();

    public static RawHelper getInstance() {
        return instance;
    }

    RestResult makeRawSet(String hexString)
        throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Raw rest = new Endpoint.Home.Raw(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().createDsFromJson(hexString);
        // The cast requires the endpoint to return an HtmlRestDataSource; any other DataSource
        // type throws ClassCastException here.
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }
}
