/*
 * Builds and posts the router-image request. The configurator address is given to the endpoint
 * object, while the router address is wrapped in a DeviceData and sent as the POST body. The reply
 * is mapped to DeviceBean, and one instance is created at class load and shared.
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

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class RouterSyncHelper {

    static RouterSyncHelper instance = new RouterSyncHelper();

    public static RouterSyncHelper getInstance() {
        return instance;
    }

    RestResult makeCalculateRouterImage(int configuratorAddress, int routerAddress)
        throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.ConfiguratorAddr.Function.CalculateRouterImage restful = new Endpoint.Home.ConfiguratorAddr.Function.CalculateRouterImage(RestUtil.host(), RestUtil.port(),
                                                                                                                                                configuratorAddress);
        DeviceData commandRawData = new DeviceData(routerAddress);
        DataSource toPost = RestUtil.getInstance().createDsFromRawObject(commandRawData);
        // The cast requires the endpoint to return an HtmlRestDataSource; otherwise
        // ClassCastException is thrown here.
        HtmlRestDataSource resultDs =
            (HtmlRestDataSource) restful.postAsApplicationJson(toPost);
        return RestBeanUtil.calculateStatusResult(restful, resultDs, DeviceBean.class);
    }

    /**
     * Carries the router address in the request body; its only constructor always overwrites the
     * initial -1.
     */
    static class DeviceData {
        private int m_address = -1;

        public DeviceData(int address) {
            m_address = address;
        }

        public int getAddress() {
            return m_address;
        }

    }
}
