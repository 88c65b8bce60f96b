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
 * Client classes for a REST service, one nested class per resource path. Every class rebuilds its
 * full path from host and port, so it needs no instance of the class that encloses it.
 */
public class Endpoint {
    /**
     * Groups the resources under the home path. The nested classes are static and repeat every
     * parent segment, so a change to a shared segment must be made in each nested constructor.
     */
    public static class Home {

        private UriBuilder _uriBuilder = new UriBuilder();
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * Resource at host:port/home/synchronize, with host and port kept as path values.
         */
        public static class Synchronize {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher;
            private UriBuilder _uriBuilder;
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Declares JAXBException, so callers must catch or declare it.
             */
            public Synchronize(String host, String port)
                throws JAXBException
            {
                _dsDispatcher = new DSDispatcher();
                _uriBuilder = new UriBuilder();
                // The first segment holds both the host and port placeholders, so the path starts
                // with an authority such as hub:8080 and not a fixed name. The values come from
                // the map filled below under the keys host and port.
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("synchronize");
                // All path values for this instance live in this one HashMap. It is not
                // synchronized, so a setter must not run on one thread while another thread sends
                // a request through the same instance.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * server host name (or ip)
             * 
             */
            public String getHost() {
                // The cast holds because only String values are written under this key, by the
                // constructor and by setHost.
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * server host name (or ip)
             * 
             */
            public void setHost(String host) {
                // Takes effect on the next request, because the URL is built from this map on
                // every call and is not stored.
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * server port
             * 
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * server port
             * 
             */
            public void setPort(String port) {
                // The port is kept as text and placed into the path as given, after the colon in
                // the first segment.
                _templateAndMatrixParameterValues.put("port", port);
            }

            public static class ConfiguratorIdConf {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

            }

        }

        /**
         * Groups the resources under host:port/home/scene. Each nested class keeps its own host
         * and port, so changing one instance changes no other.
         */
        public static class Scene {

            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Resource at host:port/home/scene/activatorType/{ActivatorType}, addressed by an
             * activator type name.
             */
            public static class ActivatorTypeActivatorType {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public ActivatorTypeActivatorType(String host, String port, String activatortype)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    // Segments are added in this order and the path reads the same way: host:port,
                    // home, scene, then activatorType with its value. Moving a call reorders the
                    // path.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    // The placeholder name ActivatorType must match the map key exactly, case
                    // included. The put below and setActivatortype both use that same key.
                    _matrixParamSet = _uriBuilder.addPathSegment("activatorType/{ActivatorType}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    // The value is stored under the same key the path placeholder names, so it
                    // lands in the activatorType segment.
                    _templateAndMatrixParameterValues.put("ActivatorType", activatortype);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    // Takes effect on the next request made through this instance.
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * given activator type name
                 * 
                 */
                public String getActivatortype() {
                    return ((String) _templateAndMatrixParameterValues.get("ActivatorType"));
                }

                /**
                 * given activator type name
                 * 
                 */
                public void setActivatortype(String activatortype) {
                    // Replaces the value for the activatorType segment on the next request.
                    _templateAndMatrixParameterValues.put("ActivatorType", activatortype);
                }

                /**
                 * Resource at host:port/home/scene/activatorType/{ActivatorType}/goNumbers. It is
                 * read with GET.
                 */
                public static class GoNumbers {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher;
                    private UriBuilder _uriBuilder;
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Takes the same values as the parent resource, because this class adds only a
                     * fixed segment after it.
                     */
                    public GoNumbers(String host, String port, String activatortype)
                        throws JAXBException
                    {
                        _dsDispatcher = new DSDispatcher();
                        _uriBuilder = new UriBuilder();
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("scene");
                        _matrixParamSet = _uriBuilder.addPathSegment("activatorType/{ActivatorType}");
                        _matrixParamSet = _uriBuilder.addPathSegment("goNumbers");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("ActivatorType", activatortype);
                    }

                    /**
                     * server host name (or ip)
                     * 
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * server host name (or ip)
                     * 
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * server port
                     * 
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * server port
                     * 
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * given activator type name
                     * 
                     */
                    public String getActivatortype() {
                        return ((String) _templateAndMatrixParameterValues.get("ActivatorType"));
                    }

                    /**
                     * given activator type name
                     * 
                     */
                    public void setActivatortype(String activatortype) {
                        // Replaces the value for the activatorType segment on the next GET.
                        _templateAndMatrixParameterValues.put("ActivatorType", activatortype);
                    }

                    /**
                     * @return
                     *     returns DataSource
                     * @throws IOException
                     *     if an I/O error occurs
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        // Both maps are created fresh and left empty on each call. This endpoint
                        // sends no query parameters and no extra headers, and nothing carries over
                        // from one call to the next.
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The URL is rebuilt from the current map on every call, so a setter used
                        // after construction changes the next request. With host hub, port 8080
                        // and activator type shutter, the segments expand to
                        // hub:8080/home/scene/activatorType/shutter/goNumbers.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The GET asks for a JSON response. The response body is returned as a
                        // DataSource without being parsed here.
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            /**
             * Resource at host:port/home/scene/configurator/{IdConf}, addressed by an Integer
             * configurator ID.
             */
            public static class ConfiguratorIdConf {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The ID is an Integer, so null can be passed in. It is stored as given.
                 */
                public ConfiguratorIdConf(String host, String port, Integer idconf)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    // IdConf here must match, case included, the key used by the put below and by
                    // setIdconf.
                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * given configurator ID
                 * 
                 */
                public Integer getIdconf() {
                    // The cast holds because only the Integer constructor argument and setIdconf
                    // write this key. If null was stored, null comes back, and unboxing it to int
                    // throws NullPointerException.
                    return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                }

                /**
                 * given configurator ID
                 * 
                 */
                public void setIdconf(Integer idconf) {
                    // Replaces the configurator segment on the next request. A null stored here is
                    // what getIdconf returns.
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                }

                /**
                 * Resource at host:port/home/scene/configurator/{IdConf}/sceneIndex/{SIndex}. Both
                 * indexes are required to address it.
                 */
                public static class SceneIndexSIndex {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher;
                    private UriBuilder _uriBuilder;
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    public SceneIndexSIndex(String host, String port, Integer idconf, Integer sindex)
                        throws JAXBException
                    {
                        _dsDispatcher = new DSDispatcher();
                        _uriBuilder = new UriBuilder();
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("scene");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        // SIndex here must match, case included, the key used by the put below and
                        // by setSindex.
                        _matrixParamSet = _uriBuilder.addPathSegment("sceneIndex/{SIndex}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                        _templateAndMatrixParameterValues.put("SIndex", sindex);
                    }

                    /**
                     * server host name (or ip)
                     * 
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * server host name (or ip)
                     * 
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * server port
                     * 
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * server port
                     * 
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * given configurator ID
                     * 
                     */
                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    /**
                     * given configurator ID
                     * 
                     */
                    public void setIdconf(Integer idconf) {
                        // Replaces the configurator segment on the next request.
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * given scene index
                     * 
                     */
                    public Integer getSindex() {
                        // The cast holds because only Integer values are written under SIndex.
                        return ((Integer) _templateAndMatrixParameterValues.get("SIndex"));
                    }

                    /**
                     * given scene index
                     * 
                     */
                    public void setSindex(Integer sindex) {
                        // Replaces the sceneIndex segment on the next request.
                        _templateAndMatrixParameterValues.put("SIndex", sindex);
                    }

                    /**
                     * Resource at .../configurator/{IdConf}/sceneIndex/{SIndex}/groupIndexes. It
                     * takes a JSON body through POST.
                     */
                    public static class GroupIndexes {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher;
                        private UriBuilder _uriBuilder;
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * Takes the same values as SceneIndexSIndex, because groupIndexes is a
                         * fixed segment with no placeholder.
                         */
                        public GroupIndexes(String host, String port, Integer idconf, Integer sindex)
                            throws JAXBException
                        {
                            _dsDispatcher = new DSDispatcher();
                            _uriBuilder = new UriBuilder();
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("scene");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("sceneIndex/{SIndex}");
                            _matrixParamSet = _uriBuilder.addPathSegment("groupIndexes");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("SIndex", sindex);
                        }

                        /**
                         * server host name (or ip)
                         * 
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * server host name (or ip)
                         * 
                         */
                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         * server port
                         * 
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * server port
                         * 
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         * given configurator ID
                         * 
                         */
                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        /**
                         * given configurator ID
                         * 
                         */
                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        /**
                         * given scene index
                         * 
                         */
                        public Integer getSindex() {
                            return ((Integer) _templateAndMatrixParameterValues.get("SIndex"));
                        }

                        /**
                         * given scene index
                         * 
                         */
                        public void setSindex(Integer sindex) {
                            // Replaces the sceneIndex segment for the next POST.
                            _templateAndMatrixParameterValues.put("SIndex", sindex);
                        }

                        /**
                         * @param input
                         *     DataSource with the application/json request body
                         * @return
                         *     returns DataSource
                         * @throws IOException
                         *     if an I/O error occurs
                         */
                        public DataSource postAsApplicationJson(DataSource input)
                            throws IOException, MalformedURLException
                        {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            // Built per call from the current map. With host hub, port 8080,
                            // idconf 3 and sindex 1, the path is
                            // hub:8080/home/scene/configurator/3/sceneIndex/1/groupIndexes.
                            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            // Both media types are JSON: the first labels the body taken from
                            // input, the last is the response type asked for. The caller's
                            // DataSource is passed on as given.
                            DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                    }

                    /**
                     * Resource at
                     * .../configurator/{IdConf}/sceneIndex/{SIndex}/groupIndex/{GIndex}. It is
                     * removed with DELETE.
                     */
                    public static class GroupIndexGIndex {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher;
                        private UriBuilder _uriBuilder;
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * All five values are needed, one for each placeholder in the path.
                         */
                        public GroupIndexGIndex(String host, String port, Integer idconf, Integer sindex, Integer gindex)
                            throws JAXBException
                        {
                            _dsDispatcher = new DSDispatcher();
                            _uriBuilder = new UriBuilder();
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("scene");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("sceneIndex/{SIndex}");
                            // GIndex here must match, case included, the key used by the put below
                            // and by setGindex.
                            _matrixParamSet = _uriBuilder.addPathSegment("groupIndex/{GIndex}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("SIndex", sindex);
                            _templateAndMatrixParameterValues.put("GIndex", gindex);
                        }

                        /**
                         * server host name (or ip)
                         * 
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * server host name (or ip)
                         * 
                         */
                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         * server port
                         * 
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * server port
                         * 
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         * given configurator ID
                         * 
                         */
                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        /**
                         * given configurator ID
                         * 
                         */
                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        /**
                         * given scene index
                         * 
                         */
                        public Integer getSindex() {
                            return ((Integer) _templateAndMatrixParameterValues.get("SIndex"));
                        }

                        /**
                         * given scene index
                         * 
                         */
                        public void setSindex(Integer sindex) {
                            _templateAndMatrixParameterValues.put("SIndex", sindex);
                        }

                        /**
                         * given group index
                         * 
                         */
                        public Integer getGindex() {
                            // The cast holds because only Integer values are written under GIndex.
                            return ((Integer) _templateAndMatrixParameterValues.get("GIndex"));
                        }

                        /**
                         * given group index
                         * 
                         */
                        public void setGindex(Integer gindex) {
                            // Replaces the groupIndex segment, so the next DELETE targets a
                            // different group.
                            _templateAndMatrixParameterValues.put("GIndex", gindex);
                        }

                        /**
                         * Sends a DELETE to the path built from the current values and returns the
                         * response body. I/O failures surface as IOException.
                         */
                        public DataSource deleteAsApplicationJson()
                            throws IOException, MalformedURLException
                        {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            // With host hub, port 8080, idconf 3, sindex 1 and gindex 2, the path
                            // is hub:8080/home/scene/configurator/3/sceneIndex/1/groupIndex/2, so
                            // all three indexes choose what is deleted.
                            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            // No request body is sent with the DELETE. A JSON response is asked
                            // for and returned as a DataSource.
                            DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                    }

                }

            }

            /**
             * Resource at host:port/home/scene/activate. It takes a JSON body through POST.
             */
            public static class Activate {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Activate(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    _matrixParamSet = _uriBuilder.addPathSegment("activate");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @param input
                 *     DataSource with the application/json request body
                 * @return
                 *     returns DataSource
                 * @throws IOException
                 *     if an I/O error occurs
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // Only host and port are filled in, since the remaining segments are fixed
                    // text.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The body from input is sent as JSON and a JSON response is asked for.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Resource at host:port/home/scene/identify. It takes a JSON body through POST.
             */
            public static class Identify {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Identify(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    _matrixParamSet = _uriBuilder.addPathSegment("identify");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @param input
                 *     DataSource with the application/json request body
                 * @return
                 *     returns DataSource
                 * @throws IOException
                 *     if an I/O error occurs
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The body from input is sent as JSON and a JSON response is asked for.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Resource at host:port/home/scene/listeners. It takes a JSON body through POST.
             */
            public static class Listeners {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Listeners(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    _matrixParamSet = _uriBuilder.addPathSegment("listeners");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @param input
                 *     DataSource with the application/json request body
                 * @return
                 *     returns DataSource
                 * @throws IOException
                 *     if an I/O error occurs
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The body from input is sent as JSON and a JSON response is asked for.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Resource at host:port/home/scene/learn. It takes a JSON body through POST.
             */
            public static class Learn {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Learn(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("scene");
                    _matrixParamSet = _uriBuilder.addPathSegment("learn");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * server host name (or ip)
                 * 
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * server port
                 * 
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * server port
                 * 
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Sends input as the JSON body of a POST to the learn path and returns the
                 * response body. I/O failures surface as IOException.
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // Only host and port are filled in, since home, scene and learn are fixed
                    // text.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
