package crs.etpro.applicationlibraries.restimpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.DSDispatcher;
import org.jvnet.ws.wadl.util.JAXBDispatcher;
import org.jvnet.ws.wadl.util.UriBuilder;

/**
 * Client stubs for the REST resources of the service. Each nested class
 * builds the URI of its resource and issues the requests through its own
 * dispatcher.
 */
public class Endpoint {

    /**
     * The nesting mirrors the URL path, but each resource class below builds its own full path and
     * keeps its own map and dispatcher. Instances never see each other's host or port.
     */
    public static class Home {

        private HashMap<String, Object> _templateAndMatrixParameterValues;

        public static class Procedure {

            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Hidden itself issues no requests; only its nested GoNext and IsLocked do, each on a
             * path one segment deeper.
             */
            public static class Hidden {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Hidden(String host, String port)
                    throws JAXBException {
                    // Segments are appended in call order, and that order is the request path. The
                    // first segment is a template, so host and port are not fixed here; they are
                    // substituted from the map each time a URL is built.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                    // HashMap is not synchronized. Calling setters and request methods on one
                    // instance from several threads needs outside coordination.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    // The cast holds because only String values are stored under "host", through
                    // the constructor and setHost.
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                /**
                 * The key must stay "host" to match the {host} template in the first segment. A
                 * different key would leave the template unfilled.
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                /**
                 * The key must stay "port" to match the {port} template in the first segment.
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * GoNext is a static nested class, so it shares no state with an enclosing Hidden.
                 * It repeats the whole path itself, so a change to a parent segment must be copied
                 * into every class that lists it.
                 */
                public static class GoNext {

                    private JAXBDispatcher _jaxbDispatcher;

                    private DSDispatcher _dsDispatcher = new DSDispatcher();

                    private UriBuilder _uriBuilder = new UriBuilder();

                    private JAXBContext _jc;

                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    public GoNext(String host, String port)
                        throws JAXBException {
                        // Same first four segments as Hidden, followed by goNext. Keep them in
                        // step with Hidden if its path changes.
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                        _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                        _matrixParamSet = _uriBuilder.addPathSegment("goNext");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getHost() {
                        return (String) _templateAndMatrixParameterValues.get("host");
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return (String) _templateAndMatrixParameterValues.get("port");
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Executes the hidden command to step into the next step
                     * 
                     * @throws IOException
                     * 
                     * @throws MalformedURLException
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException {
                        // Each call uses fresh, empty maps, so no query parameters or extra
                        // headers are sent and nothing carries over from one request to the next.
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The URL is rebuilt on every call from the current map, so a setHost or
                        // setPort made after construction applies to the next request.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The last argument is the media type asked for in the response. The body
                        // comes back as a DataSource for the caller to read.
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

                public static class IsLocked {

                    private JAXBDispatcher _jaxbDispatcher;

                    private DSDispatcher _dsDispatcher = new DSDispatcher();

                    private UriBuilder _uriBuilder = new UriBuilder();

                    private JAXBContext _jc;

                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    public IsLocked(String host, String port)
                        throws JAXBException {
                        // Same first four segments as Hidden, followed by isLocked.
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                        _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                        _matrixParamSet = _uriBuilder.addPathSegment("isLocked");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getHost() {
                        return (String) _templateAndMatrixParameterValues.get("host");
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return (String) _templateAndMatrixParameterValues.get("port");
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Queries the locked state through the hidden command
                     * 
                     * @throws IOException
                     * 
                     * @throws MalformedURLException
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            /**
             * The pause resource takes GET to read the state and PUT to change it. The PUT returns
             * the server's JSON response as well.
             */
            public static class Pause {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The path is host:port, home, procedure, pause; the same first three segments are
                 * repeated in every sibling class.
                 */
                public Pause(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("pause");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Pause Status Query
                 * 
                 * @return
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Pause or resume procedure execution
                 * 
                 * @param input
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The first "application/json" labels the input body and the last names the
                    // response type expected. The input is passed through as given, so the caller
                    // decides its JSON content.
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Progress reads overall progress; DeviceId, nested below it, reads one device's
             * progress under the same path plus the id.
             */
            public static class Progress {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Progress(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("progress");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Obtains application progress information
                 * 
                 * @return
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Static nested class: it takes its own host and port and does not inherit them
                 * from a Progress instance.
                 */
                public static class DeviceId {

                    private JAXBDispatcher _jaxbDispatcher;

                    private DSDispatcher _dsDispatcher = new DSDispatcher();

                    private UriBuilder _uriBuilder = new UriBuilder();

                    private JAXBContext _jc;

                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The id becomes the last path segment, so a call for another device needs
                     * setDeviceid or a new instance.
                     */
                    public DeviceId(String host, String port, Integer deviceid)
                        throws JAXBException {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                        _matrixParamSet = _uriBuilder.addPathSegment("progress");
                        _matrixParamSet = _uriBuilder.addPathSegment("{deviceId}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        // The id is stored as the Integer given so getDeviceid can cast it back.
                        // With host "localhost", port "8080" and deviceid 3, the segments fill to
                        // localhost:8080, home, procedure, progress, 3.
                        _templateAndMatrixParameterValues.put("deviceId", deviceid);
                    }

                    public String getHost() {
                        return (String) _templateAndMatrixParameterValues.get("host");
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return (String) _templateAndMatrixParameterValues.get("port");
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public Integer getDeviceid() {
                        return (Integer) _templateAndMatrixParameterValues.get("deviceId");
                    }

                    /**
                     * This replaces the value the next URL build uses; the "deviceId" key must
                     * match the template in the constructor.
                     */
                    public void setDeviceid(Integer deviceid) {
                        _templateAndMatrixParameterValues.put("deviceId", deviceid);
                    }

                    /**
                     * 
                     * Obtains progress value for a particular device
                     * 
                     * @throws IOException
                     * 
                     * @throws MalformedURLException
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The built URL ends with the current device id value.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            /**
             * Request is the one resource here that takes POST; Pause, Restart and Stop change
             * state with PUT instead.
             */
            public static class Request {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The path is host:port, home, procedure, request.
                 */
                public Request(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("request");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * 
                 * @return
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // GET on the same URL the POST below uses; only the method and the request
                    // body differ.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * 
                 * @param input
                 *            The request to post
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // Same argument order as the PUT calls: the input's media type, URL, headers,
                    // then the expected response type.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * GET reads the restart status and PUT triggers the restart; both use the same URL.
             */
            public static class Restart {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Restart(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("restart");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Restart Status Query
                 * 
                 * @return
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Restarts the procedure
                 * 
                 * @param input
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The body is sent as is, with application/json as its declared type.
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * GET reads the stop status and PUT stops the procedure; both use the same URL.
             */
            public static class Stop {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Stop(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("stop");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Stop Status Query
                 * 
                 * @return
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Stops the procedure
                 * 
                 * @param input
                 * @throws MalformedURLException
                 * @throws IOException
                 */
                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The body is sent as is, with application/json as its declared type.
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Lists all warnings; WarningIndex reads a single entry by its position.
             */
            public static class Warning {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Warning(String host, String port)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("warning");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Obtains the list of warnings in current context
                 * 
                 * @throws IOException
                 * 
                 * @throws MalformedURLException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * One warning by position. The index is an Integer filled into the path, so it is sent
             * as its decimal text.
             */
            public static class WarningIndex {

                private JAXBDispatcher _jaxbDispatcher;

                private DSDispatcher _dsDispatcher = new DSDispatcher();

                private UriBuilder _uriBuilder = new UriBuilder();

                private JAXBContext _jc;

                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Host, port and index all go into the map the URL is built from; setIndex changes
                 * which entry the next GET reads.
                 */
                public WarningIndex(String host, String port, Integer index)
                    throws JAXBException {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    // The index shares one segment string with "warning", so this resource sits
                    // one level below the path Warning uses. The {index} placeholder is filled
                    // from the "index" key put below, and that key must keep the same spelling.
                    _matrixParamSet = _uriBuilder.addPathSegment("warning/{index}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("index", index);
                }

                public String getHost() {
                    return (String) _templateAndMatrixParameterValues.get("host");
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return (String) _templateAndMatrixParameterValues.get("port");
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public Integer getIndex() {
                    return (Integer) _templateAndMatrixParameterValues.get("index");
                }

                /**
                 * The key must stay "index" to match the {index} placeholder in the last segment.
                 */
                public void setIndex(Integer index) {
                    _templateAndMatrixParameterValues.put("index", index);
                }

                /**
                 * Obtains the warning at a specific index in warning list
                 * 
                 * @throws IOException
                 * 
                 * @throws MalformedURLException
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // The built URL ends with the current index value, so changing it between
                    // calls reads another warning.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
