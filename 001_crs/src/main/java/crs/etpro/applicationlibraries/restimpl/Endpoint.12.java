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
 * Groups the client classes for one REST service. Each nested class stands for one resource path
 * and carries its own URI builder and value map. Because all of them are static, none reads state
 * from the class it is nested in, and each must be constructed on its own with every value its
 * path needs.
 */
public class Endpoint
{


    /**
     * Container for the resources whose path starts with {host}:{port} followed by home. It
     * declares no constructor or request method of its own.
     */
    public static class Home
    {

        private UriBuilder _uriBuilder = new UriBuilder();
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * Resource at {host}:{port}, home, read/. Its builder repeats every segment from the root
         * because it shares no fields with Home.
         */
        public static class Read
        {

            /**
             * Each instance has its own builder. The segments added in the constructor stay in it
             * for the object's lifetime, so only the placeholder values can change later.
             */
            private UriBuilder _uriBuilder = new UriBuilder();
            /**
             * Maps placeholder names to values. buildUri reads it on every request, and the
             * getters and setters read and write it directly.
             */
            private HashMap<String, Object> _templateAndMatrixParameterValues;
            /**
             * Sends the HTTP request and hands the response back as a DataSource. Each instance
             * uses its own dispatcher.
             */
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private JAXBDispatcher _jaxbDispatcher;
            private JAXBContext _jc;

            /**
             * @param host the value for the host template parameter
             * @param port the value for the port template parameter
             * @throws JAXBException 
             * 
             */
            public Read(String host, String port)
                throws JAXBException {

                // Segments are added in path order, root first, and the path shape is fixed once
                // the constructor ends. Placeholders in braces are filled from the value map by
                // exact key, so "{host}" and "{port}" need the keys "host" and "port".
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("read/");
                // The map is filled after the segments are added and before any request can run.
                // Every placeholder added above must get a matching key here.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);        
            }

            /**
             * Returns the value for the template parameter's host
             * @return the value of the template parameter
             * 
             */
            public String getHost() {
                // The cast holds because only the constructor and setHost write this key, and both
                // pass a String. It returns null if null was passed in.
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Sets the value for the template parameter host
             * @param host the new value for host
             * 
             */
            public void setHost(String host) {
                // Takes effect on the next request, because the URL is rebuilt from this map on
                // every call. A null host is stored like any other value.
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * Returns the value for the template parameter's port
             * @return the value of the template parameter
             * 
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * Sets the value for the template parameter port
             * @param port the new value for port
             * 
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * @param input the DataSource for the entitybody parameter
             * @return a DataSource object which contains the return value for this method invocation
             * @throws IOException 
             * @throws MalformedURLException 
             * 
             */
            public DataSource postAsApplicationJson(DataSource input)
                throws IOException, MalformedURLException {

                // No query parameters or extra headers are sent. Fresh empty maps are made on each
                // call, so nothing carries over from one request to the next.
                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                // The URL is built again on every call from the current map contents. A setter
                // called after construction therefore changes where the next request goes, while
                // earlier results are unaffected.
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // The first "application/json" labels the request body taken from input. The last
                // one is the media type asked for in the response.
                DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                return _retVal;
            }

            /**
             * Resource one level below read/, addressed by an area id. It does not extend or wrap
             * Read. Its constructor repeats the three segments from the root and then adds its
             * own, so a change to the shared prefix has to be made in every class.
             */
            public static class AreaIdArea
            {

                private UriBuilder _uriBuilder = new UriBuilder();
                private HashMap<String, Object> _templateAndMatrixParameterValues;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private JAXBDispatcher _jaxbDispatcher;
                private JAXBContext _jc;

                /**
                 * @param host the value for the host template parameter
                 * @param port the value for the port template parameter
                 * @param idarea the value for the idarea template parameter
                 * @throws JAXBException 
                 * 
                 */
                public AreaIdArea(String host, String port, Integer idarea)
                    throws JAXBException {

                    // Example: host "h", port "8080" and idarea 7 give the segments "h:8080",
                    // "home", "read/" and "area/7", in that order.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("read/");
                    _matrixParamSet = _uriBuilder.addPathSegment("area/{IdArea}");
                    // The key must be spelled "IdArea" to match the "{IdArea}" placeholder
                    // exactly, since keys are case-sensitive. The constructor argument idarea is
                    // only the Java name and never reaches the URL.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("IdArea", idarea);        
                }

                /**
                 * Returns the value for the template parameter's host
                 * @return the value of the template parameter
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the value for the template parameter host
                 * @param host the new value for host
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * Returns the value for the template parameter's port
                 * @return the value of the template parameter
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the value for the template parameter port
                 * @param port the new value for port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Returns the value for the template parameter's idarea
                 * @return the value of the template parameter
                 * 
                 */
                public Integer getIdarea() {
                    // The cast to Integer holds because this key is written only by the
                    // constructor and setIdarea, both with an Integer. A null idarea comes back as
                    // null rather than failing here.
                    return ((Integer) _templateAndMatrixParameterValues.get("IdArea"));
                }

                /**
                 * Sets the value for the template parameter idarea
                 * @param idarea the new value for idarea
                 * 
                 */
                public void setIdarea(Integer idarea) {
                    _templateAndMatrixParameterValues.put("IdArea", idarea);
                }

                /**
                 * Resource for one line inside an area. It needs both the area id and the line id
                 * because its path carries both placeholders.
                 */
                public static class LineIdLine
                {

                    private UriBuilder _uriBuilder = new UriBuilder();
                    private HashMap<String, Object> _templateAndMatrixParameterValues;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private JAXBDispatcher _jaxbDispatcher;
                    private JAXBContext _jc;

                    /**
                     * @param host the value for the host template parameter
                     * @param port the value for the port template parameter
                     * @param idarea the value for the idarea template parameter
                     * @param idline the value for the idline template parameter
                     * @throws JAXBException 
                     * 
                     */
                    public LineIdLine(String host, String port, Integer idarea, Integer idline)
                        throws JAXBException {

                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("read/");
                        _matrixParamSet = _uriBuilder.addPathSegment("area/{IdArea}");
                        // This class adds one more segment after the area segment. The order area,
                        // then line decides the path, so swapping them would address a different
                        // resource.
                        _matrixParamSet = _uriBuilder.addPathSegment("line/{IdLine}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        // Both id keys must be present, one for each placeholder added above.
                        // Leaving one out leaves "{IdArea}" or "{IdLine}" with no value.
                        _templateAndMatrixParameterValues.put("IdArea", idarea);
                        _templateAndMatrixParameterValues.put("IdLine", idline);        
                    }

                    /**
                     * Returns the value for the template parameter's host
                     * @return the value of the template parameter
                     * 
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the value for the template parameter host
                     * @param host the new value for host
                     * 
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * Returns the value for the template parameter's port
                     * @return the value of the template parameter
                     * 
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the value for the template parameter port
                     * @param port the new value for port
                     * 
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Returns the value for the template parameter's idarea
                     * @return the value of the template parameter
                     * 
                     */
                    public Integer getIdarea() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdArea"));
                    }

                    /**
                     * Sets the value for the template parameter idarea
                     * @param idarea the new value for idarea
                     * 
                     */
                    public void setIdarea(Integer idarea) {
                        _templateAndMatrixParameterValues.put("IdArea", idarea);
                    }

                    /**
                     * Returns the value for the template parameter's idline
                     * @return the value of the template parameter
                     * 
                     */
                    public Integer getIdline() {
                        // The cast to Integer holds because only the constructor and setIdline
                        // write "IdLine", and both pass an Integer.
                        return ((Integer) _templateAndMatrixParameterValues.get("IdLine"));
                    }

                    /**
                     * Sets the value for the template parameter idline
                     * @param idline the new value for idline
                     * 
                     */
                    public void setIdline(Integer idline) {
                        _templateAndMatrixParameterValues.put("IdLine", idline);
                    }

                    /**
                     * @return a DataSource object which contains the return value for this method invocation
                     * @throws IOException 
                     * @throws MalformedURLException 
                     * 
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException {

                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The URL is built at call time, so the current values of all four
                        // template keys are used.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // A GET sends no body, so only the URL, the empty header map and the
                        // accepted media type are passed.
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                    /**
                     * Holds the area, line and start ids but declares no request method. At this
                     * depth only the nested StopIdStop sends a request.
                     */
                    public static class StartIdStart
                    {

                        private UriBuilder _uriBuilder = new UriBuilder();
                        private HashMap<String, Object> _templateAndMatrixParameterValues;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private JAXBDispatcher _jaxbDispatcher;
                        private JAXBContext _jc;

                        /**
                         * @param host the value for the host template parameter
                         * @param port the value for the port template parameter
                         * @param idarea the value for the idarea template parameter
                         * @param idline the value for the idline template parameter
                         * @param idstart the value for the idstart template parameter
                         * @throws JAXBException 
                         * 
                         */
                        public StartIdStart(String host, String port, Integer idarea, Integer idline, Integer idstart)
                            throws JAXBException {

                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("read/");
                            _matrixParamSet = _uriBuilder.addPathSegment("area/{IdArea}");
                            _matrixParamSet = _uriBuilder.addPathSegment("line/{IdLine}");
                            // The start segment follows line, which follows area. Each deeper
                            // class adds exactly one segment to the chain before it.
                            _matrixParamSet = _uriBuilder.addPathSegment("start/{IdStart}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdArea", idarea);
                            _templateAndMatrixParameterValues.put("IdLine", idline);
                            // All three id keys must match their placeholders exactly: "IdArea",
                            // "IdLine" and "IdStart".
                            _templateAndMatrixParameterValues.put("IdStart", idstart);        
                        }

                        /**
                         * Returns the value for the template parameter's host
                         * @return the value of the template parameter
                         * 
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * Sets the value for the template parameter host
                         * @param host the new value for host
                         * 
                         */
                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         * Returns the value for the template parameter's port
                         * @return the value of the template parameter
                         * 
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * Sets the value for the template parameter port
                         * @param port the new value for port
                         * 
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         * Returns the value for the template parameter's idarea
                         * @return the value of the template parameter
                         * 
                         */
                        public Integer getIdarea() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdArea"));
                        }

                        /**
                         * Sets the value for the template parameter idarea
                         * @param idarea the new value for idarea
                         * 
                         */
                        public void setIdarea(Integer idarea) {
                            _templateAndMatrixParameterValues.put("IdArea", idarea);
                        }

                        /**
                         * Returns the value for the template parameter's idline
                         * @return the value of the template parameter
                         * 
                         */
                        public Integer getIdline() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdLine"));
                        }

                        /**
                         * Sets the value for the template parameter idline
                         * @param idline the new value for idline
                         * 
                         */
                        public void setIdline(Integer idline) {
                            _templateAndMatrixParameterValues.put("IdLine", idline);
                        }

                        /**
                         * Returns the value for the template parameter's idstart
                         * @return the value of the template parameter
                         * 
                         */
                        public Integer getIdstart() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdStart"));
                        }

                        /**
                         * Sets the value for the template parameter idstart
                         * @param idstart the new value for idstart
                         * 
                         */
                        public void setIdstart(Integer idstart) {
                            _templateAndMatrixParameterValues.put("IdStart", idstart);
                        }

                        /**
                         * Deepest resource under read/. It needs all four ids, each filling the
                         * placeholder of the same name in its own segment.
                         */
                        public static class StopIdStop
                        {

                            private UriBuilder _uriBuilder = new UriBuilder();
                            private HashMap<String, Object> _templateAndMatrixParameterValues;
                            private DSDispatcher _dsDispatcher = new DSDispatcher();
                            private JAXBDispatcher _jaxbDispatcher;
                            private JAXBContext _jc;

                            /**
                             * @param host the value for the host template parameter
                             * @param port the value for the port template parameter
                             * @param idarea the value for the idarea template parameter
                             * @param idline the value for the idline template parameter
                             * @param idstart the value for the idstart template parameter
                             * @param idstop the value for the idstop template parameter
                             * @throws JAXBException 
                             * 
                             */
                            public StopIdStop(String host, String port, Integer idarea, Integer idline, Integer idstart, Integer idstop)
                                throws JAXBException {

                                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                _matrixParamSet = _uriBuilder.addPathSegment("home");
                                _matrixParamSet = _uriBuilder.addPathSegment("read/");
                                _matrixParamSet = _uriBuilder.addPathSegment("area/{IdArea}");
                                _matrixParamSet = _uriBuilder.addPathSegment("line/{IdLine}");
                                _matrixParamSet = _uriBuilder.addPathSegment("start/{IdStart}");
                                // Example: host "h", port "8080" and ids 1, 2, 3 and 4 give the
                                // segments "h:8080", "home", "read/", "area/1", "line/2",
                                // "start/3" and "stop/4". Swapping any two of the id segments
                                // gives a different path.
                                _matrixParamSet = _uriBuilder.addPathSegment("stop/{IdStop}");
                                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                                _templateAndMatrixParameterValues.put("host", host);
                                _templateAndMatrixParameterValues.put("port", port);
                                _templateAndMatrixParameterValues.put("IdArea", idarea);
                                _templateAndMatrixParameterValues.put("IdLine", idline);
                                _templateAndMatrixParameterValues.put("IdStart", idstart);
                                // Six keys for six placeholders. A missing key leaves its
                                // placeholder in the path with no value.
                                _templateAndMatrixParameterValues.put("IdStop", idstop);        
                            }

                            /**
                             * Returns the value for the template parameter's host
                             * @return the value of the template parameter
                             * 
                             */
                            public String getHost() {
                                return ((String) _templateAndMatrixParameterValues.get("host"));
                            }

                            /**
                             * Sets the value for the template parameter host
                             * @param host the new value for host
                             * 
                             */
                            public void setHost(String host) {
                                _templateAndMatrixParameterValues.put("host", host);
                            }

                            /**
                             * Returns the value for the template parameter's port
                             * @return the value of the template parameter
                             * 
                             */
                            public String getPort() {
                                return ((String) _templateAndMatrixParameterValues.get("port"));
                            }

                            /**
                             * Sets the value for the template parameter port
                             * @param port the new value for port
                             * 
                             */
                            public void setPort(String port) {
                                _templateAndMatrixParameterValues.put("port", port);
                            }

                            /**
                             * Returns the value for the template parameter's idarea
                             * @return the value of the template parameter
                             * 
                             */
                            public Integer getIdarea() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdArea"));
                            }

                            /**
                             * Sets the value for the template parameter idarea
                             * @param idarea the new value for idarea
                             * 
                             */
                            public void setIdarea(Integer idarea) {
                                _templateAndMatrixParameterValues.put("IdArea", idarea);
                            }

                            /**
                             * Returns the value for the template parameter's idline
                             * @return the value of the template parameter
                             * 
                             */
                            public Integer getIdline() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdLine"));
                            }

                            /**
                             * Sets the value for the template parameter idline
                             * @param idline the new value for idline
                             * 
                             */
                            public void setIdline(Integer idline) {
                                _templateAndMatrixParameterValues.put("IdLine", idline);
                            }

                            /**
                             * Returns the value for the template parameter's idstart
                             * @return the value of the template parameter
                             * 
                             */
                            public Integer getIdstart() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdStart"));
                            }

                            /**
                             * Sets the value for the template parameter idstart
                             * @param idstart the new value for idstart
                             * 
                             */
                            public void setIdstart(Integer idstart) {
                                _templateAndMatrixParameterValues.put("IdStart", idstart);
                            }

                            /**
                             * Returns the value for the template parameter's idstop
                             * @return the value of the template parameter
                             * 
                             */
                            public Integer getIdstop() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdStop"));
                            }

                            /**
                             * Sets the value for the template parameter idstop
                             * @param idstop the new value for idstop
                             * 
                             */
                            public void setIdstop(Integer idstop) {
                                _templateAndMatrixParameterValues.put("IdStop", idstop);
                            }

                            /**
                             * @return a DataSource object which contains the return value for this method invocation
                             * @throws IOException 
                             * @throws MalformedURLException 
                             * 
                             */
                            public DataSource getAsApplicationJson()
                                throws IOException, MalformedURLException {

                                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                // Sends a GET with no body and asks for JSON back. The response is
                                // returned without being parsed.
                                DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                return _retVal;
                            }

                        }

                    }

                }

            }

            /**
             * Sibling of AreaIdArea under read/. It takes no id, only host and port.
             */
            public static class Locate
            {

                private UriBuilder _uriBuilder = new UriBuilder();
                private HashMap<String, Object> _templateAndMatrixParameterValues;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private JAXBDispatcher _jaxbDispatcher;
                private JAXBContext _jc;

                /**
                 * @param host the value for the host template parameter
                 * @param port the value for the port template parameter
                 * @throws JAXBException 
                 * 
                 */
                public Locate(String host, String port)
                    throws JAXBException {

                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("read/");
                    // "locate" is a fixed segment with no placeholder, so the map needs only host
                    // and port.
                    _matrixParamSet = _uriBuilder.addPathSegment("locate");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);        
                }

                /**
                 * Returns the value for the template parameter's host
                 * @return the value of the template parameter
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the value for the template parameter host
                 * @param host the new value for host
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * Returns the value for the template parameter's port
                 * @return the value of the template parameter
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the value for the template parameter port
                 * @param port the new value for port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a DataSource object which contains the return value for this method invocation
                 * @throws IOException 
                 * @throws MalformedURLException 
                 * 
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {

                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // Sends a GET with no body. The URL is built from the current host and port
                    // each time.
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Sibling of Locate under read/, with the fixed segment "manual" and no id.
             */
            public static class Manual
            {

                private UriBuilder _uriBuilder = new UriBuilder();
                private HashMap<String, Object> _templateAndMatrixParameterValues;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private JAXBDispatcher _jaxbDispatcher;
                private JAXBContext _jc;

                /**
                 * @param host the value for the host template parameter
                 * @param port the value for the port template parameter
                 * @throws JAXBException 
                 * 
                 */
                public Manual(String host, String port)
                    throws JAXBException {

                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("read/");
                    // A fixed segment, so only host and port vary between calls.
                    _matrixParamSet = _uriBuilder.addPathSegment("manual");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);        
                }

                /**
                 * Returns the value for the template parameter's host
                 * @return the value of the template parameter
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the value for the template parameter host
                 * @param host the new value for host
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * Returns the value for the template parameter's port
                 * @return the value of the template parameter
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the value for the template parameter port
                 * @param port the new value for port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a DataSource object which contains the return value for this method invocation
                 * @throws IOException 
                 * @throws MalformedURLException 
                 * 
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException {

                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // Sends a GET with no body and returns the response as a DataSource.
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

        /**
         * Resource at home, reset/. It sits directly under home, not under read/, and its only
         * request is a PUT.
         */
        public static class Reset
        {

            private UriBuilder _uriBuilder = new UriBuilder();
            private HashMap<String, Object> _templateAndMatrixParameterValues;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private JAXBDispatcher _jaxbDispatcher;
            private JAXBContext _jc;

            /**
             * @param host the value for the host template parameter
             * @param port the value for the port template parameter
             * @throws JAXBException 
             * 
             */
            public Reset(String host, String port)
                throws JAXBException {

                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // The reset segment comes right after home. No read segment is added here, unlike
                // the classes nested in Read.
                _matrixParamSet = _uriBuilder.addPathSegment("reset/");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);        
            }

            /**
             * Returns the value for the template parameter's host
             * @return the value of the template parameter
             * 
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Sets the value for the template parameter host
             * @param host the new value for host
             * 
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * Returns the value for the template parameter's port
             * @return the value of the template parameter
             * 
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * Sets the value for the template parameter port
             * @param port the new value for port
             * 
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * @param input the DataSource for the entitybody parameter
             * @return a DataSource object which contains the return value for this method invocation
             * @throws IOException 
             * @throws MalformedURLException 
             * 
             */
            public DataSource putAsApplicationJson(DataSource input)
                throws IOException, MalformedURLException {

                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // A PUT with a JSON body. The media type arguments follow the same pattern as the
                // POST methods: body type first, accepted type last.
                DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                return _retVal;
            }

        }

        /**
         * Resource at home, restore/. It sits directly under home and sends its body with POST.
         */
        public static class Restore
        {

            private UriBuilder _uriBuilder = new UriBuilder();
            private HashMap<String, Object> _templateAndMatrixParameterValues;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private JAXBDispatcher _jaxbDispatcher;
            private JAXBContext _jc;

            /**
             * @param host the value for the host template parameter
             * @param port the value for the port template parameter
             * @throws JAXBException 
             * 
             */
            public Restore(String host, String port)
                throws JAXBException {

                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // The restore segment comes right after home, with no placeholder. Only host and
                // port need values.
                _matrixParamSet = _uriBuilder.addPathSegment("restore/");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);        
            }

            /**
             * Returns the value for the template parameter's host
             * @return the value of the template parameter
             * 
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Sets the value for the template parameter host
             * @param host the new value for host
             * 
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * Returns the value for the template parameter's port
             * @return the value of the template parameter
             * 
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * Sets the value for the template parameter port
             * @param port the new value for port
             * 
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * @param input the DataSource for the entitybody parameter
             * @return a DataSource object which contains the return value for this method invocation
             * @throws IOException 
             * @throws MalformedURLException 
             * 
             */
            public DataSource postAsApplicationJson(DataSource input)
                throws IOException, MalformedURLException {

                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // A POST with a JSON body. The first media type labels the body and the last is
                // the one asked for back.
                DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                return _retVal;
            }

        }

        /**
         * Resource at home, scene. It declares no request method of its own and only keeps the
         * host and port values. Requests under this path go through the nested Action.
         */
        public static class Scene
        {

            private UriBuilder _uriBuilder = new UriBuilder();
            private HashMap<String, Object> _templateAndMatrixParameterValues;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private JAXBDispatcher _jaxbDispatcher;
            private JAXBContext _jc;

            /**
             * @param host the value for the host template parameter
             * @param port the value for the port template parameter
             * @throws JAXBException 
             * 
             */
            public Scene(String host, String port)
                throws JAXBException {

                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // "scene" is a fixed segment. Action repeats it and then adds one free-form
                // segment.
                _matrixParamSet = _uriBuilder.addPathSegment("scene");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);        
            }

            /**
             * Returns the value for the template parameter's host
             * @return the value of the template parameter
             * 
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Sets the value for the template parameter host
             * @param host the new value for host
             * 
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * Returns the value for the template parameter's port
             * @return the value of the template parameter
             * 
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * Sets the value for the template parameter port
             * @param port the new value for port
             * 
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Adds one free-form segment after scene, so a single class covers every action name.
             * The name is set through the constructor or setAction.
             */
            public static class Action
            {

                private UriBuilder _uriBuilder = new UriBuilder();
                private HashMap<String, Object> _templateAndMatrixParameterValues;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private JAXBDispatcher _jaxbDispatcher;
                private JAXBContext _jc;

                /**
                 * @param host the value for the host template parameter
                 * @param port the value for the port template parameter
                 * @param action the value for the action template parameter
                 * @throws JAXBException 
                 * 
                 */
                public Action(String host, String port, String action)
                    throws JAXBException {

                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    // The whole segment is a placeholder, so the action string alone decides the
                    // last path segment. For action "play" the segments are "h:8080", "home",
                    // "scene" and "play".
                    _matrixParamSet = _uriBuilder.addPathSegment("{action}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    // The key "action" must match the "{action}" placeholder. A null action leaves
                    // the last segment with no value.
                    _templateAndMatrixParameterValues.put("action", action);        
                }

                /**
                 * Returns the value for the template parameter's host
                 * @return the value of the template parameter
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the value for the template parameter host
                 * @param host the new value for host
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * Returns the value for the template parameter's port
                 * @return the value of the template parameter
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the value for the template parameter port
                 * @param port the new value for port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Returns the value for the template parameter's action
                 * @return the value of the template parameter
                 * 
                 */
                public String getAction() {
                    // The cast holds because only the constructor and setAction write "action",
                    // and both pass a String.
                    return ((String) _templateAndMatrixParameterValues.get("action"));
                }

                /**
                 * Sets the value for the template parameter action
                 * @param action the new value for action
                 * 
                 */
                public void setAction(String action) {
                    // Changes the last path segment for the next postAsApplicationJson call. Calls
                    // already made are unaffected.
                    _templateAndMatrixParameterValues.put("action", action);
                }

                /**
                 * @param input the DataSource for the entitybody parameter
                 * @return a DataSource object which contains the return value for this method invocation
                 * @throws IOException 
                 * @throws MalformedURLException 
                 * 
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {

                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // A POST with a JSON body to the URL for the current action. The response is
                    // returned as a DataSource.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
