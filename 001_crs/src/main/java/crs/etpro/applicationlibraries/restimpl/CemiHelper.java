/*
 * Builds and sends the REST requests behind Cemi. Each method creates a fresh endpoint resource
 * for RestUtil's current host and port, issues a GET or a JSON POST, and hands the response to
 * RestBeanUtil.calculateStatusResult together with the body type that the caller will cast to.
 * Reads use GET and return typed bodies; writes POST either an empty data source or a JSON value
 * and decode a String body. The package-private request methods are reached through the shared
 * instance.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Cemi.Address;
import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Cemi.Bus;
import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Cemi.Mode;
import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Cemi.Reset;
import crs.etpro.applicationlibraries.restimpl.Endpoint.Home.Cemi.RoutingTable.Open;
import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class CemiHelper {

    /**
     * Created eagerly and not final, so code in this package can replace it; getInstance returns
     * whatever is stored here.
     */
    static CemiHelper instance = new CemiHelper();

    public static CemiHelper getInstance() {
        return instance;
    }

    RestResult getBusStatus() throws JAXBException, IOException, ApplicationLibrariesException {
        // A new resource is built on every call, so any change to RestUtil.host() or port()
        // between calls takes effect.
        final Bus rest = new Bus(RestUtil.host(), RestUtil.port());
        DataSource ds = rest.getAsApplicationJson();

        // The body type passed here is the one Cemi.getBusStatus casts to; the two must stay in
        // step.
        return RestBeanUtil.calculateStatusResult(rest, ds, BusConnectionStatus.class);
    }

    RestResult getMode() throws JAXBException, IOException, ApplicationLibrariesException {
        final Mode rest = new Mode(RestUtil.host(), RestUtil.port());
        DataSource ds = rest.getAsApplicationJson();

        return RestBeanUtil.calculateStatusResult(rest, ds, UsbDeviceCommunicationMode.class);
    }

    RestResult openRoutingTable() throws JAXBException, IOException, ApplicationLibrariesException {
        final Open rest = new Open(RestUtil.host(), RestUtil.port());
        // POST with an empty data source; the response body is decoded as a String, which Cemi
        // does not use.
        DataSource ds = RestUtil.getInstance().createEmptyDs();

        // Assumes postAsApplicationJson returns an HtmlRestDataSource; any other DataSource type
        // would fail here with a ClassCastException.
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }

    RestResult isOpenRoutingTable() throws JAXBException, IOException, ApplicationLibrariesException {
        final Open rest = new Open(RestUtil.host(), RestUtil.port());

        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.getAsApplicationJson();
        // Uses the same Open resource as openRoutingTable, but with a GET, which reads the state
        // instead of opening the table.
        return RestBeanUtil.calculateStatusResult(rest, resultDs, boolean.class);
    }

    RestResult makeReset() throws JAXBException, IOException, ApplicationLibrariesException {
        final Reset rest = new Reset(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().createEmptyDs();

        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }

    RestResult getAddress() throws JAXBException, IOException, ApplicationLibrariesException {
        final Address rest = new Address(RestUtil.host(), RestUtil.port());
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(rest, resultDs, int.class);
    }

    RestResult setAddress(int addr) throws JAXBException, IOException, ApplicationLibrariesException {
        final Address rest = new Address(RestUtil.host(), RestUtil.port());
        // The address is sent as its decimal text; for example, 4352 becomes the JSON body 4352.
        DataSource ds = RestUtil.getInstance().createDsFromJson(addr + "");
        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }

    RestResult setMode(UsbDeviceCommunicationMode comMode) throws JAXBException, IOException, ApplicationLibrariesException {
        // Turns the enum into its JSON text so the String overload can post it; callers that
        // already hold JSON can call that overload directly.
        String json = RestUtil.getInstance().convertJsonObjectToString(comMode);
        return setMode(json);
    }
    
    RestResult setMode(String comMode) throws JAXBException, IOException, ApplicationLibrariesException {
        final Mode rest = new Mode(RestUtil.host(), RestUtil.port());
        DataSource input = RestUtil.getInstance().createDsFromJson(comMode);

        HtmlRestDataSource resultDs = (HtmlRestDataSource) rest.postAsApplicationJson(input);
        return RestBeanUtil.calculateStatusResult(rest, resultDs, String.class);
    }
}
