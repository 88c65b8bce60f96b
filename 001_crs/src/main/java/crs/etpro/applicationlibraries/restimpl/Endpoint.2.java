package crs.etpro.applicationlibraries.restimpl;

import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.DSDispatcher;
import org.jvnet.ws.wadl.util.JAXBDispatcher;
import org.jvnet.ws.wadl.util.UriBuilder;

/**
 * Outer holder only. Every resource class below is a static nested class, so each one builds its
 * full path itself and shares no state with the type it sits inside.
 */
public class Endpoint {
    /**
     * Home makes no requests itself; it only groups the cemi resources by path.
     */
    public static class Home {

        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * Cemi makes no requests itself; it only groups the resources under the home/cemi path.
         */
        public static class Cemi {

            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Client for the home/cemi/reset resource. This class offers POST only and has no GET
             * method.
             */
            public static class Reset {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                /**
                 * Each instance owns its builder. The constructor appends every path segment to it
                 * once, so any further addPathSegment call on it would lengthen every later URL
                 * from this instance.
                 */
                private UriBuilder _uriBuilder = new UriBuilder();
                private javax.xml.bind.JAXBContext _jc;
                /**
                 * This plain HashMap is read and written by the getters, setters and request
                 * methods without locking, so keep an instance on one thread or guard it from
                 * outside.
                 */
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Reset(java.lang.String host, java.lang.String port)
                        throws JAXBException {
                    // This first segment holds two placeholders. They are filled from the "host"
                    // and "port" keys of the value map when the URL is built, not when the segment
                    // is added.
                    List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                    _matrixParamSet = _uriBuilder.addPathSegment("reset");
                    // Keys must match the placeholder names exactly, including case. A key that
                    // differs leaves its placeholder without a value.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 *
                 * @return returns the matrix parameter: host
                 */
                public String getHost() {
                    // The cast holds because only the constructor and setHost write this key, and
                    // both pass a String. If null was stored, null comes back.
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * sets the matrix parameter: host
                 *
                 * @param host
                 */
                public void setHost(java.lang.String host) {
                    // Takes effect on the next request, because the URL is rebuilt from this map
                    // on every call. Responses already returned are not affected.
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 *
                 * @return returns the matrix parameter: port
                 */
                public String getPort() {
                    // Same rule as getHost: only String values are ever stored under "port".
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * sets the matrix parameter: port
                 *
                 * @param port
                 */
                public void setPort(java.lang.String port) {
                    // Port is kept as a String, so it is not range-checked here; whatever text is
                    // given goes into the host:port segment as is.
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 *
                 * @return returns a DataSource representation of the response
                 * which media-type is application/json
                 * @throws java.io.IOException thrown if the underlying
                 * transport layer has any issues
                 * @throws java.net.MalformedURLException thrown when the
                 * jax-rs/jax-ws runtime could not compile the required url
                 */
                public javax.activation.DataSource postAsApplicationJson(javax.activation.DataSource input)
                        throws java.io.IOException, java.net.MalformedURLException {
                    // Both maps are created new and left empty on each call. No query parameters
                    // or extra headers are passed, and nothing carries over from one call to the
                    // next.
                    HashMap<java.lang.String, java.lang.Object> _queryParameterValues = new HashMap<java.lang.String, java.lang.Object>();
                    HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // The URL is built here rather than in the constructor, so values changed
                    // through the setters are picked up.
                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The first "application/json" labels the request body and the last names the
                    // media type expected back. Nothing here converts the input, so it must
                    // already hold JSON.
                    javax.activation.DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }
            }

            /**
             * Client for home/cemi/routingTable. It has no request methods. It only groups
             * AddressInterval, Block and Open, and each of those rebuilds the full path instead of
             * reading it from an instance of this class.
             */
            public static class RoutingTable {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private javax.xml.bind.JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The path resolves to host:port/home/cemi/routingTable. Nested classes repeat
                 * these segments, so a change here does not reach them.
                 */
                public RoutingTable(java.lang.String host, java.lang.String port)
                        throws JAXBException {
                    List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                    _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 *
                 * @return returns the matrix parameter: host
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * sets the matrix parameter: host
                 *
                 * @param host
                 */
                public void setHost(java.lang.String host) {
                    // Only this instance's map changes. Nested resource objects built earlier with
                    // the same host keep their own copy of the value.
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 *
                 * @return returns the matrix parameter: port
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * sets the matrix parameter: port
                 *
                 * @param port
                 */
                public void setPort(java.lang.String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Groups the resources for one address interval. It has no request methods of its
                 * own.
                 */
                public static class AddressInterval {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private javax.xml.bind.JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The path ends in addressInterval with no bounds. The bounds appear only as
                     * segments in IntStart and the classes below it.
                     */
                    public AddressInterval(java.lang.String host, java.lang.String port)
                            throws JAXBException {
                        List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                        _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                        _matrixParamSet = _uriBuilder.addPathSegment("addressInterval");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: host
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * sets the matrix parameter: host
                     *
                     * @param host
                     */
                    public void setHost(java.lang.String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: port
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * sets the matrix parameter: port
                     *
                     * @param port
                     */
                    public void setPort(java.lang.String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Adds the interval start as a path segment. It has no request method;
                     * requests are made through IntEnd.Block or IntEnd.Open.
                     */
                    public static class IntStart {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private javax.xml.bind.JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        public IntStart(java.lang.String host, java.lang.String port, java.lang.Integer intstart)
                                throws JAXBException {
                            List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                            _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                            _matrixParamSet = _uriBuilder.addPathSegment("addressInterval");
                            // The braces mark a placeholder. It is filled from the "IntStart" map
                            // key, not from a literal segment.
                            _matrixParamSet = _uriBuilder.addPathSegment("{IntStart}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            // The key is spelled "IntStart" to match the "{IntStart}" placeholder,
                            // while the accessors are spelled getIntstart and setIntstart.
                            // Renaming the key without the placeholder leaves the segment
                            // unfilled.
                            _templateAndMatrixParameterValues.put("IntStart", intstart);
                        }

                        /**
                         *
                         * @return returns the matrix parameter: host
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * sets the matrix parameter: host
                         *
                         * @param host
                         */
                        public void setHost(java.lang.String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         *
                         * @return returns the matrix parameter: port
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * sets the matrix parameter: port
                         *
                         * @param port
                         */
                        public void setPort(java.lang.String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         *
                         * @return returns the matrix parameter: IntStart
                         */
                        public Integer getIntstart() {
                            // The cast holds because the constructor and setIntstart store only
                            // Integer values here. If null was passed in, null comes back.
                            return ((Integer) _templateAndMatrixParameterValues.get("IntStart"));
                        }

                        /**
                         * sets the matrix parameter: IntStart
                         *
                         * @param intstart
                         */
                        public void setIntstart(java.lang.Integer intstart) {
                            // A new start affects only this object's next URL. An IntEnd or Block
                            // built from the old value keeps it.
                            _templateAndMatrixParameterValues.put("IntStart", intstart);
                        }

                        /**
                         * Takes the start as well as the end because its path repeats the
                         * {IntStart} segment. It does not read the value from an IntStart
                         * instance.
                         */
                        public static class IntEnd {

                            private JAXBDispatcher _jaxbDispatcher;
                            private DSDispatcher _dsDispatcher = new DSDispatcher();
                            private UriBuilder _uriBuilder = new UriBuilder();
                            private javax.xml.bind.JAXBContext _jc;
                            private HashMap<String, Object> _templateAndMatrixParameterValues;

                            /**
                             * The start precedes the end in the path, so swapping the two
                             * arguments swaps the segments and addresses a different interval. For
                             * example, intstart 1 and intend 16 give .../addressInterval/1/16.
                             */
                            public IntEnd(java.lang.String host, java.lang.String port, java.lang.Integer intstart, java.lang.Integer intend)
                                    throws JAXBException {
                                List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                _matrixParamSet = _uriBuilder.addPathSegment("home");
                                _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                                _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                                _matrixParamSet = _uriBuilder.addPathSegment("addressInterval");
                                _matrixParamSet = _uriBuilder.addPathSegment("{IntStart}");
                                _matrixParamSet = _uriBuilder.addPathSegment("{IntEnd}");
                                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                                _templateAndMatrixParameterValues.put("host", host);
                                _templateAndMatrixParameterValues.put("port", port);
                                _templateAndMatrixParameterValues.put("IntStart", intstart);
                                // All four placeholders in the path now have values. Leaving out
                                // any of these puts leaves one placeholder unfilled.
                                _templateAndMatrixParameterValues.put("IntEnd", intend);
                            }

                            /**
                             *
                             * @return returns the matrix parameter: host
                             */
                            public String getHost() {
                                return ((String) _templateAndMatrixParameterValues.get("host"));
                            }

                            /**
                             * sets the matrix parameter: host
                             *
                             * @param host
                             */
                            public void setHost(java.lang.String host) {
                                _templateAndMatrixParameterValues.put("host", host);
                            }

                            /**
                             *
                             * @return returns the matrix parameter: port
                             */
                            public String getPort() {
                                return ((String) _templateAndMatrixParameterValues.get("port"));
                            }

                            /**
                             * sets the matrix parameter: port
                             *
                             * @param port
                             */
                            public void setPort(java.lang.String port) {
                                _templateAndMatrixParameterValues.put("port", port);
                            }

                            /**
                             *
                             * @return returns the matrix parameter: IntStart
                             */
                            public Integer getIntstart() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IntStart"));
                            }

                            /**
                             * sets the matrix parameter: IntStart
                             *
                             * @param intstart
                             */
                            public void setIntstart(java.lang.Integer intstart) {
                                _templateAndMatrixParameterValues.put("IntStart", intstart);
                            }

                            /**
                             *
                             * @return returns the matrix parameter: IntEnd
                             */
                            public Integer getIntend() {
                                // Only Integer values are stored under "IntEnd", so this cast
                                // holds. Null comes back if null was set.
                                return ((Integer) _templateAndMatrixParameterValues.get("IntEnd"));
                            }

                            /**
                             * sets the matrix parameter: IntEnd
                             *
                             * @param intend
                             */
                            public void setIntend(java.lang.Integer intend) {
                                // Changing the end leaves the start as it is. The two bounds are
                                // independent keys and nothing here checks their order.
                                _templateAndMatrixParameterValues.put("IntEnd", intend);
                            }

                            /**
                             * Block resource for one address interval. It shares its simple name
                             * with RoutingTable.Block, which has no interval segments, so qualify
                             * the name wherever both are in scope.
                             */
                            public static class Block {

                                private JAXBDispatcher _jaxbDispatcher;
                                private DSDispatcher _dsDispatcher = new DSDispatcher();
                                private UriBuilder _uriBuilder = new UriBuilder();
                                private javax.xml.bind.JAXBContext _jc;
                                private HashMap<String, Object> _templateAndMatrixParameterValues;

                                public Block(java.lang.String host, java.lang.String port, java.lang.Integer intstart, java.lang.Integer intend)
                                        throws JAXBException {
                                    List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                                    _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                                    _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                                    _matrixParamSet = _uriBuilder.addPathSegment("addressInterval");
                                    _matrixParamSet = _uriBuilder.addPathSegment("{IntStart}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("{IntEnd}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("block");
                                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                                    _templateAndMatrixParameterValues.put("host", host);
                                    _templateAndMatrixParameterValues.put("port", port);
                                    _templateAndMatrixParameterValues.put("IntStart", intstart);
                                    _templateAndMatrixParameterValues.put("IntEnd", intend);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: host
                                 */
                                public String getHost() {
                                    return ((String) _templateAndMatrixParameterValues.get("host"));
                                }

                                /**
                                 * sets the matrix parameter: host
                                 *
                                 * @param host
                                 */
                                public void setHost(java.lang.String host) {
                                    // Like every setter here, this changes only the URL of later
                                    // requests from this object.
                                    _templateAndMatrixParameterValues.put("host", host);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: port
                                 */
                                public String getPort() {
                                    return ((String) _templateAndMatrixParameterValues.get("port"));
                                }

                                /**
                                 * sets the matrix parameter: port
                                 *
                                 * @param port
                                 */
                                public void setPort(java.lang.String port) {
                                    _templateAndMatrixParameterValues.put("port", port);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: IntStart
                                 */
                                public Integer getIntstart() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IntStart"));
                                }

                                /**
                                 * sets the matrix parameter: IntStart
                                 *
                                 * @param intstart
                                 */
                                public void setIntstart(java.lang.Integer intstart) {
                                    _templateAndMatrixParameterValues.put("IntStart", intstart);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: IntEnd
                                 */
                                public Integer getIntend() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IntEnd"));
                                }

                                /**
                                 * sets the matrix parameter: IntEnd
                                 *
                                 * @param intend
                                 */
                                public void setIntend(java.lang.Integer intend) {
                                    _templateAndMatrixParameterValues.put("IntEnd", intend);
                                }

                                /**
                                 *
                                 * @return returns a DataSource representation
                                 * of the response which media-type is
                                 * application/json
                                 * @throws java.io.IOException thrown if the
                                 * underlying transport layer has any issues
                                 * @throws java.net.MalformedURLException thrown
                                 * when the jax-rs/jax-ws runtime could not
                                 * compile the required url
                                 */
                                public javax.activation.DataSource getAsApplicationJson()
                                        throws java.io.IOException, java.net.MalformedURLException {
                                    // GET and POST on this object share one builder and one map. A
                                    // setter call between the two sends them to different paths.
                                    HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                                    HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                    // No request body is sent; only the expected response media
                                    // type is passed. The result is a raw DataSource that callers
                                    // must parse as JSON themselves.
                                    javax.activation.DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }

                                /**
                                 *
                                 * @return returns a DataSource representation
                                 * of the response which media-type is
                                 * application/json
                                 * @throws java.io.IOException thrown if the
                                 * underlying transport layer has any issues
                                 * @throws java.net.MalformedURLException thrown
                                 * when the jax-rs/jax-ws runtime could not
                                 * compile the required url
                                 */
                                public javax.activation.DataSource postAsApplicationJson(javax.activation.DataSource input)
                                        throws java.io.IOException, java.net.MalformedURLException {
                                    HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                                    HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                    // Goes to the same URL as the GET above unless a setter ran in
                                    // between. The body is sent labelled application/json.
                                    javax.activation.DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }
                            }

                            /**
                             * Open resource for one address interval. It shares its simple name
                             * with RoutingTable.Open, but the path is different.
                             */
                            public static class Open {

                                private JAXBDispatcher _jaxbDispatcher;
                                private DSDispatcher _dsDispatcher = new DSDispatcher();
                                private UriBuilder _uriBuilder = new UriBuilder();
                                private javax.xml.bind.JAXBContext _jc;
                                private HashMap<String, Object> _templateAndMatrixParameterValues;

                                /**
                                 * Same steps as the interval Block constructor except the last
                                 * segment is "open". For example, intstart 1 and intend 16 give
                                 * .../addressInterval/1/16/open.
                                 */
                                public Open(java.lang.String host, java.lang.String port, java.lang.Integer intstart, java.lang.Integer intend)
                                        throws JAXBException {
                                    List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                                    _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                                    _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                                    _matrixParamSet = _uriBuilder.addPathSegment("addressInterval");
                                    _matrixParamSet = _uriBuilder.addPathSegment("{IntStart}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("{IntEnd}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("open");
                                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                                    _templateAndMatrixParameterValues.put("host", host);
                                    _templateAndMatrixParameterValues.put("port", port);
                                    _templateAndMatrixParameterValues.put("IntStart", intstart);
                                    _templateAndMatrixParameterValues.put("IntEnd", intend);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: host
                                 */
                                public String getHost() {
                                    return ((String) _templateAndMatrixParameterValues.get("host"));
                                }

                                /**
                                 * sets the matrix parameter: host
                                 *
                                 * @param host
                                 */
                                public void setHost(java.lang.String host) {
                                    // The next URL built by this object uses the new host; this
                                    // object's map is the only place the value is read from.
                                    _templateAndMatrixParameterValues.put("host", host);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: port
                                 */
                                public String getPort() {
                                    return ((String) _templateAndMatrixParameterValues.get("port"));
                                }

                                /**
                                 * sets the matrix parameter: port
                                 *
                                 * @param port
                                 */
                                public void setPort(java.lang.String port) {
                                    _templateAndMatrixParameterValues.put("port", port);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: IntStart
                                 */
                                public Integer getIntstart() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IntStart"));
                                }

                                /**
                                 * sets the matrix parameter: IntStart
                                 *
                                 * @param intstart
                                 */
                                public void setIntstart(java.lang.Integer intstart) {
                                    _templateAndMatrixParameterValues.put("IntStart", intstart);
                                }

                                /**
                                 *
                                 * @return returns the matrix parameter: IntEnd
                                 */
                                public Integer getIntend() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IntEnd"));
                                }

                                /**
                                 * sets the matrix parameter: IntEnd
                                 *
                                 * @param intend
                                 */
                                public void setIntend(java.lang.Integer intend) {
                                    _templateAndMatrixParameterValues.put("IntEnd", intend);
                                }

                                /**
                                 *
                                 * @return returns a DataSource representation
                                 * of the response which media-type is
                                 * application/json
                                 * @throws java.io.IOException thrown if the
                                 * underlying transport layer has any issues
                                 * @throws java.net.MalformedURLException thrown
                                 * when the jax-rs/jax-ws runtime could not
                                 * compile the required url
                                 */
                                public javax.activation.DataSource getAsApplicationJson()
                                        throws java.io.IOException, java.net.MalformedURLException {
                                    // Fresh, empty maps on each call, as in every request method
                                    // here. Adding a query or header value means putting it into
                                    // these maps before buildUri and the dispatcher run.
                                    HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                                    HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                    // Sends no body. The response is returned unparsed.
                                    javax.activation.DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }

                                /**
                                 *
                                 * @return returns a DataSource representation
                                 * of the response which media-type is
                                 * application/json
                                 * @throws java.io.IOException thrown if the
                                 * underlying transport layer has any issues
                                 * @throws java.net.MalformedURLException thrown
                                 * when the jax-rs/jax-ws runtime could not
                                 * compile the required url
                                 */
                                public javax.activation.DataSource postAsApplicationJson(javax.activation.DataSource input)
                                        throws java.io.IOException, java.net.MalformedURLException {
                                    HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                                    HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                    // The input must already be JSON, because it is passed through
                                    // as the body with that media type.
                                    javax.activation.DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }
                            }
                        }
                    }
                }

                /**
                 * Block resource for the whole routing table. It has no interval segments, so the
                 * path is host:port/home/cemi/routingTable/block.
                 */
                public static class Block {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private javax.xml.bind.JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Takes only host and port, since this path has no interval placeholders.
                     */
                    public Block(java.lang.String host, java.lang.String port)
                            throws JAXBException {
                        List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                        _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                        _matrixParamSet = _uriBuilder.addPathSegment("block");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: host
                     */
                    public String getHost() {
                        // Only String values are stored under "host", so the cast holds.
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * sets the matrix parameter: host
                     *
                     * @param host
                     */
                    public void setHost(java.lang.String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: port
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * sets the matrix parameter: port
                     *
                     * @param port
                     */
                    public void setPort(java.lang.String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     *
                     * @return returns a DataSource representation of the
                     * response which media-type is application/json
                     * @throws java.io.IOException thrown if the underlying
                     * transport layer has any issues
                     * @throws java.net.MalformedURLException thrown when the
                     * jax-rs/jax-ws runtime could not compile the required url
                     */
                    public javax.activation.DataSource getAsApplicationJson()
                            throws java.io.IOException, java.net.MalformedURLException {
                        // Query and header maps start empty, so the URL carries only the filled-in
                        // path.
                        HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                        HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                        java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The expected response type is application/json. The DataSource is
                        // returned to the caller unparsed.
                        javax.activation.DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                    /**
                     *
                     * @return returns a DataSource representation of the
                     * response which media-type is application/json
                     * @throws java.io.IOException thrown if the underlying
                     * transport layer has any issues
                     * @throws java.net.MalformedURLException thrown when the
                     * jax-rs/jax-ws runtime could not compile the required url
                     */
                    public javax.activation.DataSource postAsApplicationJson(javax.activation.DataSource input)
                            throws java.io.IOException, java.net.MalformedURLException {
                        HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                        HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                        java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // Same URL as the GET in this class. The body is labelled
                        // application/json.
                        javax.activation.DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }
                }

                /**
                 * Open resource for the whole routing table:
                 * host:port/home/cemi/routingTable/open. It shares its simple name with the
                 * interval-scoped Open class.
                 */
                public static class Open {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private javax.xml.bind.JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Same steps as the routing-table Block constructor except the last segment is
                     * "open".
                     */
                    public Open(java.lang.String host, java.lang.String port)
                            throws JAXBException {
                        List<java.lang.String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("cemi");
                        _matrixParamSet = _uriBuilder.addPathSegment("routingTable");
                        _matrixParamSet = _uriBuilder.addPathSegment("open");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: host
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * sets the matrix parameter: host
                     *
                     * @param host
                     */
                    public void setHost(java.lang.String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     *
                     * @return returns the matrix parameter: port
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * sets the matrix parameter: port
                     *
                     * @param port
                     */
                    public void setPort(java.lang.String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     *
                     * @return returns a DataSource representation of the
                     * response which media-type is application/json
                     * @throws java.io.IOException thrown if the underlying
                     * transport layer has any issues
                     * @throws java.net.MalformedURLException thrown when the
                     * jax-rs/jax-ws runtime could not compile the required url
                     */
                    public javax.activation.DataSource getAsApplicationJson()
                            throws java.io.IOException, java.net.MalformedURLException {
                        HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                        HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                        java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // Sends no body. Only the response media type is given.
                        javax.activation.DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                    /**
                     *
                     * @return returns a DataSource representation of the
                     * response which media-type is application/json
                     * @throws java.io.IOException thrown if the underlying
                     * transport layer has any issues
                     * @throws java.net.MalformedURLException thrown when the
                     * jax-rs/jax-ws runtime could not compile the required url
                     */
                    public javax.activation.DataSource postAsApplicationJson(javax.activation.DataSource input)
                            throws java.io.IOException, java.net.MalformedURLException {
                        HashMap<java.lang.String, Object> _queryParameterValues = new HashMap<java.lang.String, Object>();
                        HashMap<java.lang.String, Object> _headerParameterValues = new HashMap<String, Object>();
                        java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The input is sent as the body without any conversion here, labelled
                        // application/json.
                        javax.activation.DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }
                }
            }
        }
    }
}
