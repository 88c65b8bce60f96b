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
 * Provides access to the resources at a particular endpoint.
 */
public class Endpoint {

    /**
     * Provides access to resource {host}:{port}/home
     */
    public static class Home {

        /**
         * The nested resource classes are static, so they cannot read this instance map. Each of
         * them holds its own copy of host, port and the path ids.
         */
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * Provides access to resource {host}:{port}/home/configure
         */
        public static class Configure {

            /**
             * As in Home, the static nested classes below do not see this map. Values set here
             * never reach a request built by a nested class.
             */
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}
             */
            public static class ConfiguratorIdConf {

                /**
                 * The nested DeviceAddress and Free classes are static and keep their own maps. A
                 * value placed here does not change their URLs.
                 */
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}
                 */
                public static class DeviceAddress {

                    private JAXBDispatcher _jaxbDispatcher;
                    /**
                     * Each resource object creates its own dispatcher and URI builder. Two objects
                     * for the same path share no state, so each one must be given its values
                     * separately.
                     */
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    /**
                     * The only mutable state is a plain HashMap. If one object is used from
                     * several threads while setters run, the caller must add its own locking,
                     * because HashMap is unsynchronized.
                     */
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The constructor only records values and builds the path template; nothing is
                     * sent over the network until a request method is called.
                     */
                    public DeviceAddress(String host, String port, Integer idconf, Integer address)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        // Segments join in call order, so reordering these calls reorders the
                        // path. Each resource object starts with its own empty builder, which is
                        // why the whole path from the {host}:{port} root is listed again here
                        // instead of being taken from an enclosing class.
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                        // Keys must match the placeholder names in the segments above exactly,
                        // case included: "IdConf" and "Address", not the lower-case constructor
                        // parameter names. For example, host "h", port "80", IdConf 3 and Address
                        // 7 fill the template as h:80/home/configure/configurator/3/device/7.
                        _templateAndMatrixParameterValues = new HashMap<String,Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                        _templateAndMatrixParameterValues.put("Address", address);
                    }

                    /**
                     * Get template parameter 'host'
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Set template parameter 'host'
                     */
                    public void setHost(String host) {
                        // This replaces the value that every later request reads. A URL already
                        // built for an earlier call is not affected.
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * Get template parameter 'port'
                     */
                    public String getPort() {
                        // Port is stored and returned as a String, so nothing here checks that it
                        // is numeric or within 0 to 65535.
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Set template parameter 'port'
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Get template parameter 'IdConf'
                     */
                    public Integer getIdconf() {
                        // The cast holds because "IdConf" is written only by the constructor and
                        // setIdconf, both typed Integer. It returns null if null was stored, and
                        // unboxing that to int would throw NullPointerException.
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    /**
                     * Set template parameter 'IdConf'
                     */
                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Get template parameter 'Address'
                     */
                    public Integer getAddress() {
                        // Returns null if setAddress(null) was called. Callers that unbox the
                        // result to int must check for that first.
                        return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                    }

                    /**
                     * Set template parameter 'Address'
                     */
                    public void setAddress(Integer address) {
                        _templateAndMatrixParameterValues.put("Address", address);
                    }

                    /**
                     * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}/fb/{IdFb}
                     */
                    public static class FbIdFb {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        public FbIdFb(String host, String port, Integer idconf, Integer address, Integer idfb)
                            throws JAXBException
                        {
                            List<String> _matrixParamSet;
                            // The template has no literal scheme, so everything before the colon
                            // comes from the host value alone. The rest of the path repeats
                            // DeviceAddress and then adds fb/{IdFb}.
                            _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("configure");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                            _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                            // FbIdFb keeps its own copies of all five values, so changing host or
                            // IdConf on a DeviceAddress object has no effect here. For example,
                            // host "h", port "80", IdConf 3, Address 7 and IdFb 2 fill the
                            // template as h:80/home/configure/configurator/3/device/7/fb/2.
                            _templateAndMatrixParameterValues = new HashMap<String,Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("Address", address);
                            _templateAndMatrixParameterValues.put("IdFb", idfb);
                        }

                        /**
                         * Get template parameter 'host'
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * Set template parameter 'host'
                         */
                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         * Get template parameter 'port'
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * Set template parameter 'port'
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         * Get template parameter 'IdConf'
                         */
                        public Integer getIdconf() {
                            // This value is separate from DeviceAddress.getIdconf. Each resource
                            // class reads only its own map.
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        /**
                         * Set template parameter 'IdConf'
                         */
                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        /**
                         * Get template parameter 'Address'
                         */
                        public Integer getAddress() {
                            return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                        }

                        /**
                         * Set template parameter 'Address'
                         */
                        public void setAddress(Integer address) {
                            _templateAndMatrixParameterValues.put("Address", address);
                        }

                        /**
                         * Get template parameter 'IdFb'
                         */
                        public Integer getIdfb() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                        }

                        /**
                         * Set template parameter 'IdFb'
                         */
                        public void setIdfb(Integer idfb) {
                            // Changing IdFb here moves every later request from this object to the
                            // new fb path segment.
                            _templateAndMatrixParameterValues.put("IdFb", idfb);
                        }

                        /**
                         * 
                         * @return
                         *     The response entity
                         * @throws IOException
                         * @throws MalformedURLException
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException
                        {
                            // Fresh, empty query and header maps are made on each call. This
                            // resource sends no query string and no extra headers, and nothing
                            // from an earlier call carries over.
                            HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                            // The URL is rebuilt from the current map on every call, so any setter
                            // called after construction changes where this request goes. No URL is
                            // cached between calls.
                            String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                            // The response body is returned as a raw DataSource with no JAXB
                            // unmarshalling, so the caller reads and parses the JSON itself.
                            // "application/json" is the media type passed to the dispatcher for
                            // this exchange.
                            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                        /**
                         * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}/fb/{IdFb}/application/{App}
                         */
                        public static class ApplicationApp {

                            private JAXBDispatcher _jaxbDispatcher;
                            private DSDispatcher _dsDispatcher = new DSDispatcher();
                            private UriBuilder _uriBuilder = new UriBuilder();
                            private JAXBContext _jc;
                            private HashMap<String, Object> _templateAndMatrixParameterValues;

                            /**
                             * App is the only path id typed String. The other ids, IdConf, Address
                             * and IdFb, are Integer.
                             */
                            public ApplicationApp(String host, String port, Integer idconf, Integer address, Integer idfb, String app)
                                throws JAXBException
                            {
                                List<String> _matrixParamSet;
                                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                _matrixParamSet = _uriBuilder.addPathSegment("home");
                                _matrixParamSet = _uriBuilder.addPathSegment("configure");
                                _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                                _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                                _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                                // application/{App} hangs off fb/{IdFb}, so a full value set needs
                                // all six parameters. For example, host "h", port "80", IdConf 3,
                                // Address 7, IdFb 2 and App "x" give
                                // h:80/home/configure/configurator/3/device/7/fb/2/application/x.
                                _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                                _templateAndMatrixParameterValues = new HashMap<String,Object>();
                                _templateAndMatrixParameterValues.put("host", host);
                                _templateAndMatrixParameterValues.put("port", port);
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                                _templateAndMatrixParameterValues.put("Address", address);
                                _templateAndMatrixParameterValues.put("IdFb", idfb);
                                // "App" must match the placeholder's spelling in
                                // application/{App}. A key named "app" would leave the placeholder
                                // without a value.
                                _templateAndMatrixParameterValues.put("App", app);
                            }

                            /**
                             * Get template parameter 'host'
                             */
                            public String getHost() {
                                return ((String) _templateAndMatrixParameterValues.get("host"));
                            }

                            /**
                             * Set template parameter 'host'
                             */
                            public void setHost(String host) {
                                _templateAndMatrixParameterValues.put("host", host);
                            }

                            /**
                             * Get template parameter 'port'
                             */
                            public String getPort() {
                                return ((String) _templateAndMatrixParameterValues.get("port"));
                            }

                            /**
                             * Set template parameter 'port'
                             */
                            public void setPort(String port) {
                                _templateAndMatrixParameterValues.put("port", port);
                            }

                            /**
                             * Get template parameter 'IdConf'
                             */
                            public Integer getIdconf() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                            }

                            /**
                             * Set template parameter 'IdConf'
                             */
                            public void setIdconf(Integer idconf) {
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                            }

                            /**
                             * Get template parameter 'Address'
                             */
                            public Integer getAddress() {
                                return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                            }

                            /**
                             * Set template parameter 'Address'
                             */
                            public void setAddress(Integer address) {
                                _templateAndMatrixParameterValues.put("Address", address);
                            }

                            /**
                             * Get template parameter 'IdFb'
                             */
                            public Integer getIdfb() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                            }

                            /**
                             * Set template parameter 'IdFb'
                             */
                            public void setIdfb(Integer idfb) {
                                _templateAndMatrixParameterValues.put("IdFb", idfb);
                            }

                            /**
                             * Get template parameter 'App'
                             */
                            public String getApp() {
                                return ((String) _templateAndMatrixParameterValues.get("App"));
                            }

                            /**
                             * Set template parameter 'App'
                             */
                            public void setApp(String app) {
                                // A null App is stored as given; what the URL builder does with a
                                // null placeholder value is decided inside UriBuilder, not here.
                                _templateAndMatrixParameterValues.put("App", app);
                            }

                            /**
                             * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}/fb/{IdFb}/application/{App}/indexes
                             */
                            public static class Indexes {

                                private JAXBDispatcher _jaxbDispatcher;
                                private DSDispatcher _dsDispatcher = new DSDispatcher();
                                private UriBuilder _uriBuilder = new UriBuilder();
                                private JAXBContext _jc;
                                private HashMap<String, Object> _templateAndMatrixParameterValues;

                                /**
                                 * Indexes takes exactly the same six values as ApplicationApp. Its
                                 * path differs only by the trailing literal segment "indexes",
                                 * which has no placeholder.
                                 */
                                public Indexes(String host, String port, Integer idconf, Integer address, Integer idfb, String app)
                                    throws JAXBException
                                {
                                    List<String> _matrixParamSet;
                                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                                    _matrixParamSet = _uriBuilder.addPathSegment("configure");
                                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                                    // Continuing the example above, this gives
                                    // h:80/home/configure/configurator/3/device/7/fb/2/application/x/indexes.
                                    _matrixParamSet = _uriBuilder.addPathSegment("indexes");
                                    _templateAndMatrixParameterValues = new HashMap<String,Object>();
                                    _templateAndMatrixParameterValues.put("host", host);
                                    _templateAndMatrixParameterValues.put("port", port);
                                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                                    _templateAndMatrixParameterValues.put("Address", address);
                                    _templateAndMatrixParameterValues.put("IdFb", idfb);
                                    _templateAndMatrixParameterValues.put("App", app);
                                }

                                /**
                                 * Get template parameter 'host'
                                 */
                                public String getHost() {
                                    return ((String) _templateAndMatrixParameterValues.get("host"));
                                }

                                /**
                                 * Set template parameter 'host'
                                 */
                                public void setHost(String host) {
                                    _templateAndMatrixParameterValues.put("host", host);
                                }

                                /**
                                 * Get template parameter 'port'
                                 */
                                public String getPort() {
                                    return ((String) _templateAndMatrixParameterValues.get("port"));
                                }

                                /**
                                 * Set template parameter 'port'
                                 */
                                public void setPort(String port) {
                                    _templateAndMatrixParameterValues.put("port", port);
                                }

                                /**
                                 * Get template parameter 'IdConf'
                                 */
                                public Integer getIdconf() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                                }

                                /**
                                 * Set template parameter 'IdConf'
                                 */
                                public void setIdconf(Integer idconf) {
                                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                                }

                                /**
                                 * Get template parameter 'Address'
                                 */
                                public Integer getAddress() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                                }

                                /**
                                 * Set template parameter 'Address'
                                 */
                                public void setAddress(Integer address) {
                                    _templateAndMatrixParameterValues.put("Address", address);
                                }

                                /**
                                 * Get template parameter 'IdFb'
                                 */
                                public Integer getIdfb() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                                }

                                /**
                                 * Set template parameter 'IdFb'
                                 */
                                public void setIdfb(Integer idfb) {
                                    _templateAndMatrixParameterValues.put("IdFb", idfb);
                                }

                                /**
                                 * Get template parameter 'App'
                                 */
                                public String getApp() {
                                    return ((String) _templateAndMatrixParameterValues.get("App"));
                                }

                                /**
                                 * Set template parameter 'App'
                                 */
                                public void setApp(String app) {
                                    // The next getAsApplicationJson call picks up the new App
                                    // value, because the URL is built at request time.
                                    _templateAndMatrixParameterValues.put("App", app);
                                }

                                /**
                                 * 
                                 * @return
                                 *     The response entity
                                 * @throws IOException
                                 * @throws MalformedURLException
                                 */
                                public DataSource getAsApplicationJson()
                                    throws IOException, MalformedURLException
                                {
                                    HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                                    HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                                    // As in the other requests, the URL is rebuilt from the
                                    // current map each time, so setter changes made after
                                    // construction apply here.
                                    String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                                    // The JSON body is returned unparsed as a DataSource. The
                                    // caller decides how to read it.
                                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }

                            }

                        }

                        /**
                         * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}/fb/{IdFb}/index/{IdIndex}
                         */
                        public static class IndexIdIndex {

                            private JAXBDispatcher _jaxbDispatcher;
                            private DSDispatcher _dsDispatcher = new DSDispatcher();
                            private UriBuilder _uriBuilder = new UriBuilder();
                            private JAXBContext _jc;
                            private HashMap<String, Object> _templateAndMatrixParameterValues;

                            /**
                             * IndexIdIndex branches from fb/{IdFb} beside application/{App}, not
                             * beneath it, so it takes IdIndex in place of App.
                             */
                            public IndexIdIndex(String host, String port, Integer idconf, Integer address, Integer idfb, Integer idindex)
                                throws JAXBException
                            {
                                List<String> _matrixParamSet;
                                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                _matrixParamSet = _uriBuilder.addPathSegment("home");
                                _matrixParamSet = _uriBuilder.addPathSegment("configure");
                                _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                                _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                                _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                                // For example, host "h", port "80", IdConf 3, Address 7, IdFb 2
                                // and IdIndex 4 give
                                // h:80/home/configure/configurator/3/device/7/fb/2/index/4.
                                _matrixParamSet = _uriBuilder.addPathSegment("index/{IdIndex}");
                                _templateAndMatrixParameterValues = new HashMap<String,Object>();
                                _templateAndMatrixParameterValues.put("host", host);
                                _templateAndMatrixParameterValues.put("port", port);
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                                _templateAndMatrixParameterValues.put("Address", address);
                                _templateAndMatrixParameterValues.put("IdFb", idfb);
                                _templateAndMatrixParameterValues.put("IdIndex", idindex);
                            }

                            /**
                             * Get template parameter 'host'
                             */
                            public String getHost() {
                                return ((String) _templateAndMatrixParameterValues.get("host"));
                            }

                            /**
                             * Set template parameter 'host'
                             */
                            public void setHost(String host) {
                                _templateAndMatrixParameterValues.put("host", host);
                            }

                            /**
                             * Get template parameter 'port'
                             */
                            public String getPort() {
                                return ((String) _templateAndMatrixParameterValues.get("port"));
                            }

                            /**
                             * Set template parameter 'port'
                             */
                            public void setPort(String port) {
                                _templateAndMatrixParameterValues.put("port", port);
                            }

                            /**
                             * Get template parameter 'IdConf'
                             */
                            public Integer getIdconf() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                            }

                            /**
                             * Set template parameter 'IdConf'
                             */
                            public void setIdconf(Integer idconf) {
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                            }

                            /**
                             * Get template parameter 'Address'
                             */
                            public Integer getAddress() {
                                return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                            }

                            /**
                             * Set template parameter 'Address'
                             */
                            public void setAddress(Integer address) {
                                _templateAndMatrixParameterValues.put("Address", address);
                            }

                            /**
                             * Get template parameter 'IdFb'
                             */
                            public Integer getIdfb() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                            }

                            /**
                             * Set template parameter 'IdFb'
                             */
                            public void setIdfb(Integer idfb) {
                                _templateAndMatrixParameterValues.put("IdFb", idfb);
                            }

                            /**
                             * Get template parameter 'IdIndex'
                             */
                            public Integer getIdindex() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdIndex"));
                            }

                            /**
                             * Set template parameter 'IdIndex'
                             */
                            public void setIdindex(Integer idindex) {
                                // This affects both the GET and the DELETE that follow, since both
                                // read IdIndex from this map.
                                _templateAndMatrixParameterValues.put("IdIndex", idindex);
                            }

                            /**
                             * 
                             * @return
                             *     The response entity
                             * @throws IOException
                             * @throws MalformedURLException
                             */
                            public DataSource getAsApplicationJson()
                                throws IOException, MalformedURLException
                            {
                                // GET and DELETE on this class build the same URL from the same
                                // map; only the HTTP method differs. A setter called between the
                                // two calls therefore changes which resource each one addresses.
                                HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                                HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                                String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                                DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                return _retVal;
                            }

                            /**
                             * 
                             * @return
                             *     The response entity
                             * @throws IOException
                             * @throws MalformedURLException
                             */
                            public DataSource deleteAsApplicationJson()
                                throws IOException, MalformedURLException
                            {
                                HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                                HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                                // The DELETE URL is built exactly as for GET, from the values
                                // present at the time of the call.
                                String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                                // The DELETE response body is also handed back as a DataSource, so
                                // the caller can inspect whatever the server returns.
                                DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                                return _retVal;
                            }

                            /**
                             * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/device/{Address}/fb/{IdFb}/index/{IdIndex}/onlyFromConfigurator
                             */
                            public static class OnlyFromConfigurator {

                                private JAXBDispatcher _jaxbDispatcher;
                                private DSDispatcher _dsDispatcher = new DSDispatcher();
                                private UriBuilder _uriBuilder = new UriBuilder();
                                private JAXBContext _jc;
                                private HashMap<String, Object> _templateAndMatrixParameterValues;

                                /**
                                 * OnlyFromConfigurator needs the same six values as IndexIdIndex.
                                 * It adds the fixed segment "onlyFromConfigurator" after
                                 * index/{IdIndex}.
                                 */
                                public OnlyFromConfigurator(String host, String port, Integer idconf, Integer address, Integer idfb, Integer idindex)
                                    throws JAXBException
                                {
                                    List<String> _matrixParamSet;
                                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                                    _matrixParamSet = _uriBuilder.addPathSegment("configure");
                                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("device/{Address}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                                    _matrixParamSet = _uriBuilder.addPathSegment("index/{IdIndex}");
                                    // This literal has no placeholder. Continuing the IndexIdIndex
                                    // example, it gives
                                    // h:80/home/configure/configurator/3/device/7/fb/2/index/4/onlyFromConfigurator.
                                    _matrixParamSet = _uriBuilder.addPathSegment("onlyFromConfigurator");
                                    _templateAndMatrixParameterValues = new HashMap<String,Object>();
                                    _templateAndMatrixParameterValues.put("host", host);
                                    _templateAndMatrixParameterValues.put("port", port);
                                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                                    _templateAndMatrixParameterValues.put("Address", address);
                                    _templateAndMatrixParameterValues.put("IdFb", idfb);
                                    _templateAndMatrixParameterValues.put("IdIndex", idindex);
                                }

                                /**
                                 * Get template parameter 'host'
                                 */
                                public String getHost() {
                                    return ((String) _templateAndMatrixParameterValues.get("host"));
                                }

                                /**
                                 * Set template parameter 'host'
                                 */
                                public void setHost(String host) {
                                    _templateAndMatrixParameterValues.put("host", host);
                                }

                                /**
                                 * Get template parameter 'port'
                                 */
                                public String getPort() {
                                    return ((String) _templateAndMatrixParameterValues.get("port"));
                                }

                                /**
                                 * Set template parameter 'port'
                                 */
                                public void setPort(String port) {
                                    _templateAndMatrixParameterValues.put("port", port);
                                }

                                /**
                                 * Get template parameter 'IdConf'
                                 */
                                public Integer getIdconf() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                                }

                                /**
                                 * Set template parameter 'IdConf'
                                 */
                                public void setIdconf(Integer idconf) {
                                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                                }

                                /**
                                 * Get template parameter 'Address'
                                 */
                                public Integer getAddress() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("Address"));
                                }

                                /**
                                 * Set template parameter 'Address'
                                 */
                                public void setAddress(Integer address) {
                                    _templateAndMatrixParameterValues.put("Address", address);
                                }

                                /**
                                 * Get template parameter 'IdFb'
                                 */
                                public Integer getIdfb() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                                }

                                /**
                                 * Set template parameter 'IdFb'
                                 */
                                public void setIdfb(Integer idfb) {
                                    _templateAndMatrixParameterValues.put("IdFb", idfb);
                                }

                                /**
                                 * Get template parameter 'IdIndex'
                                 */
                                public Integer getIdindex() {
                                    return ((Integer) _templateAndMatrixParameterValues.get("IdIndex"));
                                }

                                /**
                                 * Set template parameter 'IdIndex'
                                 */
                                public void setIdindex(Integer idindex) {
                                    // The next DELETE goes to the index named by the new value.
                                    _templateAndMatrixParameterValues.put("IdIndex", idindex);
                                }

                                /**
                                 * 
                                 * @return
                                 *     The response entity
                                 * @throws IOException
                                 * @throws MalformedURLException
                                 */
                                public DataSource deleteAsApplicationJson()
                                    throws IOException, MalformedURLException
                                {
                                    HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                                    HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                                    // The URL is rebuilt from the current map on each call. This
                                    // class offers DELETE as its only request method.
                                    String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                                    // The response is returned raw as a DataSource; nothing here
                                    // checks the status or parses the body.
                                    DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                                    return _retVal;
                                }

                            }

                        }

                    }

                }

                /**
                 * Provides access to resource {host}:{port}/home/configure/configurator/{IdConf}/free
                 */
                public static class Free {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Free needs only host, port and IdConf because its path stops at
                     * configurator/{IdConf}/free.
                     */
                    public Free(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        // For example, host "h", port "80" and IdConf 3 give
                        // h:80/home/configure/configurator/3/free.
                        _matrixParamSet = _uriBuilder.addPathSegment("free");
                        _templateAndMatrixParameterValues = new HashMap<String,Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Get template parameter 'host'
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Set template parameter 'host'
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * Get template parameter 'port'
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Set template parameter 'port'
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Get template parameter 'IdConf'
                     */
                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    /**
                     * Set template parameter 'IdConf'
                     */
                    public void setIdconf(Integer idconf) {
                        // Changing IdConf redirects every later GET from this object to that
                        // configurator's free resource.
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * 
                     * @return
                     *     The response entity
                     * @throws IOException
                     * @throws MalformedURLException
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
                        // No query parameters are added, so the URL is exactly the filled path
                        // template.
                        String _url = _uriBuilder.buildUri((_templateAndMatrixParameterValues), (_queryParameterValues));
                        // The body comes back unparsed as a DataSource with "application/json"
                        // passed as the media type. The caller reads the JSON.
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

    }

}
