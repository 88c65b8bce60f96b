/*
 * Issues the read-related REST calls for Read: three GETs with no body and one POST that carries
 * device addresses. Unlike the other helpers, each method wraps the raw response in a new
 * RestResult instead of mapping its body to a class, and its callers only check the status.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class ReadHelper {

    static ReadHelper instance = new ReadHelper();

    public static ReadHelper getInstance() {
        return instance;
    }

    RestResult makeReadAllLine(int iArea, int iLine)
        throws IOException, JAXBException, ApplicationLibrariesException {
        // The area and line numbers are given to the endpoint object, not sent in a body.
        Endpoint.Home.Read.AreaIdArea.LineIdLine request = new Endpoint.Home.Read.AreaIdArea.LineIdLine(RestUtil.host(), RestUtil.port(), iArea, iLine);
        DataSource resultDs = request.getAsApplicationJson();
        return new RestResult(request, resultDs);
    }

    RestResult makeReadDevicesManuallyMode()
        throws IOException, JAXBException, ApplicationLibrariesException {
        Endpoint.Home.Read.Manual request = new Endpoint.Home.Read.Manual(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return new RestResult(request, resultDs);
    }

    RestResult makeReadDevices(List<Integer> addresses)
        throws IOException, JAXBException, ApplicationLibrariesException {
        // Unboxes each Integer into an int array in list order, e.g. [4353, 4354] becomes {4353,
        // 4354}; an empty list gives an empty array, and a null element throws
        // NullPointerException.
        int[] intAddresses = new int[addresses.size()];
        for (int i = 0; i < addresses.size(); i++) {
            intAddresses[i] = addresses.get(i);
        }
        Endpoint.Home.Read request = new Endpoint.Home.Read(RestUtil.host(), RestUtil.port());
        // The addresses go in the POST body through createDsFromObject; the endpoint itself takes
        // only host and port.
        DataSource ds = RestUtil.getInstance().createDsFromObject(intAddresses);
        DataSource resultDs = request.postAsApplicationJson(ds);
        return new RestResult(request, resultDs);
    }

    RestResult makeLocateDevicesManuallyMode()
        throws IOException, JAXBException, ApplicationLibrariesException {
        Endpoint.Home.Read.Locate request = new Endpoint.Home.Read.Locate(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return new RestResult(request, resultDs);
    }
}
