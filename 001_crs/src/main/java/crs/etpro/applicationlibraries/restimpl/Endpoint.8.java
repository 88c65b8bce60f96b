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
 * Each static nested class is a client for one resource and builds that resource's full path
 * itself. Used, for instance, targets home, configure, configurator/{IdConf}, used. The nesting
 * only mirrors that path.
 */
public class Endpoint {
    /**
     * Home, Configure and ConfiguratorIdConf only group the clients below them. A static nested
     * class holds no reference to an enclosing instance, so nothing set on one of these reaches
     * the clients.
     */
    public static class Home {
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        public static class Configure {
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            public static class ConfiguratorIdConf {
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public static class Used {
                    /**
                     * Each instance owns its own dispatchers, builder and parameter map, so
                     * clients share no path state. One client can be pointed at another host with
                     * its setters without affecting any other.
                     */
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Note: The constructor for this class is constructed without query parameters.
                     */
                    public Used(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        // Segments are appended in this order and the request path follows it, so
                        // "{host}:{port}" must stay first and each later segment must follow its
                        // parent. Reordering these calls changes the address that every method in
                        // this class calls.
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        // The placeholder is spelled IdConf with two capitals, and the key put
                        // below must match it exactly. The getter and setter keep that spelling
                        // internally even though their own names use idconf.
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("used");
                        // Every placeholder used in the segments above needs an entry in this map
                        // under the same name, because buildUri receives only this map and the
                        // query map. For example, host "localhost", port "8080" and idconf 7 turn
                        // the first segment into "localhost:8080" and the fourth into
                        // "configurator/7".
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getHost() {
                        // The cast always succeeds because only the constructor and setHost write
                        // this key, and both take a String. The result is null only when null was
                        // passed to one of them.
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the matrix or template parameter named host =>String
                     */
                    public void setHost(String host) {
                        // Replaces the value that fills {host} on the next request. Passing null
                        // stores null under the key rather than removing it.
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the matrix or template parameter named port =>String
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public Integer getIdconf() {
                        // Only the constructor and setIdconf write "IdConf", both with an Integer,
                        // so this cast always succeeds. The result is null only when null was
                        // passed in.
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    /**
                     * Sets the matrix or template parameter named IdConf =>Integer
                     */
                    public void setIdconf(Integer idconf) {
                        // The key must stay "IdConf" to match the placeholder in
                        // "configurator/{IdConf}". A different spelling would store a value that
                        // the path never uses.
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Sends a GET to the path fixed in the constructor with the current host, port
                     * and IdConf values. MalformedURLException is a subclass of IOException, so
                     * catching IOException covers both declared exceptions.
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        // Both maps start empty on each call, so this class adds no query string
                        // and no extra request headers. Only the path values differ between
                        // requests.
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The address is rebuilt on every call from the current map. A setter call
                        // made after construction therefore takes effect on the next request and
                        // leaves earlier requests unaffected.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // JSON is named as the media type for this request. The DataSource
                        // returned by the dispatcher is handed back to the caller without change.
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            public static class Hidden {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Note: The constructor for this class is constructed without query parameters.
                 */
                public Hidden(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("configure");
                    // Hidden, DbDbname and RestDbTRUEDbDbname all spell these first four segments
                    // separately. Changing one without the others splits their base paths.
                    _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the matrix or template parameter named host =>String
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the matrix or template parameter named port =>String
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public static class DbDbname {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Note: The constructor for this class is constructed without query parameters.
                     */
                    public DbDbname(String host, String port, String dbname)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                        // DbDbname does not reuse Hidden's builder, so it repeats all four parent
                        // segments before its own. A change to a parent segment has to be made
                        // here as well.
                        _matrixParamSet = _uriBuilder.addPathSegment("db/{dbname}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        // "dbname" matches the {dbname} placeholder in the last segment. The value
                        // is placed into the path as given by this class.
                        _templateAndMatrixParameterValues.put("dbname", dbname);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the matrix or template parameter named host =>String
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the matrix or template parameter named port =>String
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getDbname() {
                        return ((String) _templateAndMatrixParameterValues.get("dbname"));
                    }

                    /**
                     * Sets the matrix or template parameter named dbname =>String
                     */
                    public void setDbname(String dbname) {
                        // Replaces the value that fills {dbname} on the next request. Passing null
                        // stores null under the key rather than removing it.
                        _templateAndMatrixParameterValues.put("dbname", dbname);
                    }

                    /**
                     * Sends a GET for the database named by the current dbname value under the
                     * hidden path.
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

                /**
                 * Shares the hidden parent path with DbDbname but adds "restDb/TRUE" before
                 * "db/{dbname}". The same dbname therefore reaches a different resource depending
                 * on which of the two classes is used.
                 */
                public static class RestDbTRUEDbDbname {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Note: The constructor for this class is constructed without query parameters.
                     */
                    public RestDbTRUEDbDbname(String host, String port, String dbname)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("hidden");
                        // "TRUE" is literal path text, not a placeholder, so it has no entry in
                        // the map and is always sent in exactly this form. Only {dbname} varies
                        // between requests.
                        _matrixParamSet = _uriBuilder.addPathSegment("restDb/TRUE/db/{dbname}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("dbname", dbname);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the matrix or template parameter named host =>String
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the matrix or template parameter named port =>String
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getDbname() {
                        return ((String) _templateAndMatrixParameterValues.get("dbname"));
                    }

                    /**
                     * Sets the matrix or template parameter named dbname =>String
                     */
                    public void setDbname(String dbname) {
                        _templateAndMatrixParameterValues.put("dbname", dbname);
                    }

                    /**
                     * Sends a GET for the same dbname under the restDb/TRUE variant of the path.
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

        public static class Device {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Note: The constructor for this class is constructed without query parameters.
             */
            public Device(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet;
                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // "device/" carries a trailing slash, and every client under Device repeats the
                // same text. Edit them together so that they keep building the same parent path.
                _matrixParamSet = _uriBuilder.addPathSegment("device/");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * @return a matrix or template parameter value if one exists, otherwise null
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Sets the matrix or template parameter named host =>String
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * @return a matrix or template parameter value if one exists, otherwise null
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * Sets the matrix or template parameter named port =>String
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Sends the caller's DataSource as the request body to the device path. The first
             * "application/json" declares the body's type and the last names the type for the
             * request. The caller must supply content in that format.
             */
            public DataSource postAsApplicationJson(DataSource input)
                throws IOException, MalformedURLException
            {
                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // The input is passed to the dispatcher unchanged, so this class neither reads nor
                // closes it. Whether it can be read more than once depends on the DataSource the
                // caller supplies.
                DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                return _retVal;
            }

            /**
             * Uses the same address as postAsApplicationJson and sends no body. The two methods
             * differ only in the HTTP method.
             */
            public DataSource deleteAsApplicationJson()
                throws IOException, MalformedURLException
            {
                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                return _retVal;
            }

            public static class Channel {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Note: The constructor for this class is constructed without query parameters.
                 */
                public Channel(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("device/");
                    // Channel repeats the device parent segments itself instead of taking them
                    // from Device. Keep them in step with Device when editing the parent path.
                    _matrixParamSet = _uriBuilder.addPathSegment("channel");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the matrix or template parameter named host =>String
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the matrix or template parameter named port =>String
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Three classes in this file are named Update: Device.Channel.Update,
                 * Device.Hooks.Update and Device.Update. Callers must qualify the name through the
                 * enclosing class to pick the right path.
                 */
                public static class Update {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Note: The constructor for this class is constructed without query parameters.
                     */
                    public Update(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("device/");
                        _matrixParamSet = _uriBuilder.addPathSegment("channel");
                        // "update" follows "channel" here. Device.Hooks.Update and Device.Update
                        // post to different parents with the same last segment.
                        _matrixParamSet = _uriBuilder.addPathSegment("update");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the matrix or template parameter named host =>String
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the matrix or template parameter named port =>String
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Sends the caller's body as JSON to the channel update path and returns what
                     * the dispatcher gives back. No query or header values are added.
                     */
                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            public static class Hooks {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Note: The constructor for this class is constructed without query parameters.
                 */
                public Hooks(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("device/");
                    // "hooks" sits directly under the device path, at the same level as "channel"
                    // and "update".
                    _matrixParamSet = _uriBuilder.addPathSegment("hooks");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the matrix or template parameter named host =>String
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the matrix or template parameter named port =>String
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Posts to hooks then update under the device path. This is distinct from
                 * Device.Channel.Update and Device.Update despite the shared class name.
                 */
                public static class Update {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Note: The constructor for this class is constructed without query parameters.
                     */
                    public Update(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("device/");
                        _matrixParamSet = _uriBuilder.addPathSegment("hooks");
                        _matrixParamSet = _uriBuilder.addPathSegment("update");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * Sets the matrix or template parameter named host =>String
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * @return a matrix or template parameter value if one exists, otherwise null
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * Sets the matrix or template parameter named port =>String
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * Same request shape as the channel update, but sent to the hooks update path.
                     */
                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            public static class Id {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Note: The constructor for this class is constructed without query parameters.
                 */
                public Id(String host, String port, String id)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("device/");
                    // {id} is a whole segment directly after "device/", so the id value alone
                    // selects the device. Get and delete both use this same path.
                    _matrixParamSet = _uriBuilder.addPathSegment("{id}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    // "id" must match the {id} placeholder spelled in the segment above. The value
                    // is a String and is placed into the path as given by this class.
                    _templateAndMatrixParameterValues.put("id", id);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the matrix or template parameter named host =>String
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the matrix or template parameter named port =>String
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getId() {
                    return ((String) _templateAndMatrixParameterValues.get("id"));
                }

                /**
                 * Sets the matrix or template parameter named id =>String
                 */
                public void setId(String id) {
                    // Replaces the value that fills {id} on the next request, for both get and
                    // delete.
                    _templateAndMatrixParameterValues.put("id", id);
                }

                /**
                 * Reads the device selected by the current id value. It uses the same address as
                 * deleteAsApplicationJson.
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Deletes the device selected by the current id value. The address is rebuilt from
                 * the map on each call, so call setId before this method to target another device.
                 */
                public DataSource deleteAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * Posts directly to "device/" followed by "update", with no channel or hooks segment
             * in between.
             */
            public static class Update {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Note: The constructor for this class is constructed without query parameters.
                 */
                public Update(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("device/");
                    _matrixParamSet = _uriBuilder.addPathSegment("update");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * Sets the matrix or template parameter named host =>String
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * @return a matrix or template parameter value if one exists, otherwise null
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * Sets the matrix or template parameter named port =>String
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Same request shape as the other update clients, but sent to the path directly
                 * under "device/".
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
