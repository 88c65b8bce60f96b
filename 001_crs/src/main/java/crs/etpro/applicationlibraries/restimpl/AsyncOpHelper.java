/*
 * Builds and sends the individual REST requests behind the asynchronous-operation calls, one
 * method per endpoint under Home.Procedure, each addressed with RestUtil.host() and
 * RestUtil.port(). Reads use GET, control actions use PUT with an empty body, and the user's
 * answer uses POST. The reply DataSource is wrapped in a RestResult, mostly through
 * RestBeanUtil.calculateStatusResult with the class the body should be parsed as. Some endpoints
 * serve two roles: Pause and Stop are written by PUT and read by GET, and Request is read to find
 * pending input and posted to answer it. Apart from the 200 test in makeGetWarningElement, no
 * method here rejects a failed status; callers check it.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class AsyncOpHelper {

    /**
     * Created once when the class loads; the helper has no other fields, so this one instance
     * serves every caller.
     */
    static AsyncOpHelper instance = new AsyncOpHelper();

    public static AsyncOpHelper getInstance() {
        return instance;
    }

    public RestResult makeGetProgressElements()
            throws IOException, JAXBException, ApplicationLibrariesException {

        // Progress count: the body is parsed as an Integer.
        Endpoint.Home.Procedure.Progress request = new Endpoint.Home.Procedure.Progress(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, Integer.class);
    }

    public RestResult makeGetProgressElement(int deviceId)
            throws IOException, JAXBException, ApplicationLibrariesException {
        // The deviceId goes into the endpoint path, and the reply body is parsed as one
        // DeviceBean.
        Endpoint.Home.Procedure.Progress.DeviceId request = new Endpoint.Home.Procedure.Progress.DeviceId(RestUtil.host(), RestUtil.port(), deviceId);
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, DeviceBean.class);
    }

    public RestResult makeGetNumberOfWarnings()
            throws IOException, JAXBException, ApplicationLibrariesException {
        // The warning count read here bounds the index that makeGetWarningElement is called with.
        Endpoint.Home.Procedure.Warning request = new Endpoint.Home.Procedure.Warning(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, Integer.class);
    }

    public RestResult makeGetWarningElement(int index)
            throws IOException, JAXBException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.WarningIndex request = new Endpoint.Home.Procedure.WarningIndex(RestUtil.host(), RestUtil.port(), index);
        DataSource resultDs = request.getAsApplicationJson();
        RestResult result = RestBeanUtil.calculateStatusResult(request, resultDs, WarningBean.class);
        // Only a 200 OK reply goes on to Helper.calculateWarningBean together with the raw body
        // and status; any other status returns the plain result so the caller's status check still
        // sees it.
        if (result.getStatus() == HttpURLConnection.HTTP_OK) {
            result = Helper.getInstance()
                    .calculateWarningBean(request, (WarningBean) result.getBodyObject(),
                            result.getBody(), result.getStatus());
        }
        return result;
    }

    /**
     * Package-private: the answer is serialised by createDsFromObject and posted, and the
     * RestResult is built with no body class, so no reply body is parsed.
     */
    RestResult makeSetRequest(String answer) throws IOException, JAXBException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Request request = new Endpoint.Home.Procedure.Request(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().createDsFromObject(answer);
        DataSource resultDs = request.postAsApplicationJson(ds);
        return new RestResult(request, resultDs);
    }

    /**
     * The empty-body PUT is what changes state; the reply body is parsed as a String.
     */
    RestResult makePause() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Pause request = new Endpoint.Home.Procedure.Pause(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().makeEmptyDs();
        DataSource resultDs = request.putAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    RestResult makeStop() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Stop request = new Endpoint.Home.Procedure.Stop(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().makeEmptyDs();
        DataSource resultDs = request.putAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    RestResult makeRestart() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Restart request = new Endpoint.Home.Procedure.Restart(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().makeEmptyDs();
        DataSource resultDs = request.putAsApplicationJson(ds);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }

    /**
     * Same Pause endpoint as makePause, but a GET whose body is read as a boolean.
     */
    public RestResult makeIsPause() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Pause request = new Endpoint.Home.Procedure.Pause(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, boolean.class);
    }

    public RestResult makeIsProcessingNewResultStarted() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Working request = new Endpoint.Home.Procedure.Working(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, boolean.class);
    }

    /**
     * Sends a GET to Hidden.GoNext and drops the reply, so neither status nor body reaches the
     * caller; only a thrown exception reports failure.
     */
    public void makeUnlock() throws JAXBException, IOException {
        Endpoint.Home.Procedure.Hidden.GoNext request = new Endpoint.Home.Procedure.Hidden.GoNext(RestUtil.host(), RestUtil.port());
        request.getAsApplicationJson();
    }

    /**
     * Uses calculateErrorResult instead of calculateStatusResult, and unlike its neighbours does
     * not declare ApplicationLibrariesException.
     */
    public RestResult makeGetError() throws IOException, JAXBException {
        Endpoint.Home.Procedure.Error request = new Endpoint.Home.Procedure.Error(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateErrorResult(request, resultDs);
    }

    public RestResult makeIsStopped() throws JAXBException, IOException, ApplicationLibrariesException {
        // GET on the Stop endpoint, whose PUT form makeStop uses.
        Endpoint.Home.Procedure.Stop request = new Endpoint.Home.Procedure.Stop(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, boolean.class);
    }

    public RestResult makeIsExited() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Exited request = new Endpoint.Home.Procedure.Exited(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        return RestBeanUtil.calculateStatusResult(request, resultDs, boolean.class);
    }

    public RestResult makeHasRequest() throws JAXBException, IOException, ApplicationLibrariesException {
        Endpoint.Home.Procedure.Request request = new Endpoint.Home.Procedure.Request(RestUtil.host(), RestUtil.port());
        DataSource resultDs = request.getAsApplicationJson();
        // The body is parsed as Helper.RequestBean and then handed with the raw body and status to
        // Helper.calculateRequestBean whatever the status, unlike makeGetWarningElement.
        RestResult result = new RestResult(request, resultDs, Helper.RequestBean.class);
        return Helper.getInstance()
                .calculateRequestBean(request, (Helper.RequestBean) result.getBodyObject(),
                        result.getBody(), result.getStatus());
    }
}
