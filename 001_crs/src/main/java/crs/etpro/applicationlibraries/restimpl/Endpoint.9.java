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
 * Client for a REST service whose resources all hang below "home" on a caller-given host and port.
 * Each nested class addresses one resource. Because they are all static, an instance never reads
 * the host, port or ids held by an instance of an enclosing class. Each instance keeps its own
 * copies, and changing one leaves the others as they were.
 */
public class Endpoint {

    /**
     * home resource
     * 
     */
    public static class Home {

        /**
         * Nothing in Home adds segments to this builder or assigns this map. Every request is made
         * by a nested class, and each nested class repeats the whole path from the host down
         * instead of taking it from here.
         */
        private UriBuilder _uriBuilder = new UriBuilder();
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * item subfolder
         * 
         */
        public static class Item {

            private JAXBDispatcher _jaxbDispatcher;
            /**
             * Each instance owns its dispatcher and builder. The builder's segments are fixed in
             * the constructor, and after that only the values map changes.
             */
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * item subfolder
             * 
             * @param host
             * @param port
             * @throws JAXBException 
             * - {@link javax.xml.bind.JAXBException}
             */
            public Item(String host, String port)
                throws JAXBException
            {
                // The first segment is a template. buildUri fills it from the map below, so the
                // names inside the braces must match the map keys exactly. For example, host
                // "plc1" and port "8080" make this segment "plc1:8080". Port is a String, so it
                // goes in as written.
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                // Segments are added in path order, so reordering these calls reorders the path.
                // Each string, trailing slash included, is handed to the builder exactly as
                // written.
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("item/");
                // The constructor fills this map so that a request made straight after
                // construction already has values for both templates in the first segment.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @return
             */
            public String getHost() {
                // The cast holds because only the constructor and setHost write the "host" key,
                // and both write a String.
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @param host
             */
            public void setHost(String host) {
                // This takes effect on the next request, because the URL is rebuilt from this map
                // on every call and is never stored.
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * the webapp/webserver server Port
             * 
             * @return
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * the webapp/webserver server Port
             * 
             * @param port
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * wired subfolder
             * 
             */
            public static class Wired {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * wired subfolder
                 * 
                 * @param host
                 * @param port
                 * @throws JAXBException 
                 * - {@link javax.xml.bind.JAXBException}
                 */
                public Wired(String host, String port)
                    throws JAXBException
                {
                    // This is the same chain as in Item, plus "wired/". Nothing links the two
                    // constructors, so a change to the shared prefix has to be repeated in every
                    // class below Home.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("item/");
                    _matrixParamSet = _uriBuilder.addPathSegment("wired/");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @return
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @param host
                 */
                public void setHost(String host) {
                    // The new host is used by the next request from this instance only. Item and
                    // Device instances keep their own values.
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @return
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @param port
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * device subfolder
                 * 
                 */
                public static class Device {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * device subfolder
                     * 
                     * @param host
                     * @param port
                     * @throws JAXBException 
                     * - {@link javax.xml.bind.JAXBException}
                     */
                    public Device(String host, String port)
                        throws JAXBException
                    {
                        // This is Wired's chain plus "device/". Only host and port are needed,
                        // since no segment up to here is a template other than the first.
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("item/");
                        _matrixParamSet = _uriBuilder.addPathSegment("wired/");
                        _matrixParamSet = _uriBuilder.addPathSegment("device/");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @return
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @param host
                     */
                    public void setHost(String host) {
                        // This changes only this Device instance. Addr instances built with the
                        // same host keep theirs.
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @return
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @param port
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * addr subfolder
                     * 
                     */
                    public static class Addr {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * addr subfolder
                         * 
                         * @param host
                         * @param port
                         * @param addr
                         * @throws JAXBException 
                         * - {@link javax.xml.bind.JAXBException}
                         */
                        public Addr(String host, String port, Integer addr)
                            throws JAXBException
                        {
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("item/");
                            _matrixParamSet = _uriBuilder.addPathSegment("wired/");
                            _matrixParamSet = _uriBuilder.addPathSegment("device/");
                            // "{addr}" is the only segment here that changes from one device to
                            // the next. Its brace name must keep the same spelling as the "addr"
                            // key put into the map at 265 and used by getAddr and setAddr.
                            _matrixParamSet = _uriBuilder.addPathSegment("{addr}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            // For example, host "plc1", port "8080" and addr 3 give the segments
                            // "plc1:8080", "home", "item/", "wired/", "device/" and "3". The value
                            // is stored as an Integer, and its conversion to text is up to
                            // buildUri.
                            _templateAndMatrixParameterValues.put("addr", addr);
                        }

                        /**
                         * the webapp/webserver server IP address
                         * 
                         * @return
                         */
                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        /**
                         * the webapp/webserver server IP address
                         * 
                         * @param host
                         */
                        public void setHost(String host) {
                            // This takes effect on the next getAsApplicationJson or
                            // deleteAsApplicationJson, since each of them rebuilds the URL.
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        /**
                         * the webapp/webserver server Port
                         * 
                         * @return
                         */
                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        /**
                         * the webapp/webserver server Port
                         * 
                         * @param port
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        /**
                         * device address
                         * 
                         * @return
                         */
                        public Integer getAddr() {
                            // The cast holds because only the constructor and setAddr write the
                            // "addr" key, and both write an Integer.
                            return ((Integer) _templateAndMatrixParameterValues.get("addr"));
                        }

                        /**
                         * device address
                         * 
                         * @param addr
                         */
                        public void setAddr(Integer addr) {
                            // The new id applies to the next call of getAsApplicationJson or
                            // deleteAsApplicationJson. It is not applied to any request already
                            // sent.
                            _templateAndMatrixParameterValues.put("addr", addr);
                        }

                        /**
                         * device
                         * 
                         * @return
                         * @throws IOException 
                         * - {@link java.io.IOException}
                         * @throws MalformedURLException 
                         * - {@link java.net.MalformedURLException}
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException
                        {
                            // Fresh, empty maps are created on each call. No query parameters or
                            // extra headers are sent, and nothing from one request carries into
                            // the next.
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            // The URL is built here from the current map, so setters called since
                            // construction are reflected in it.
                            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            // "application/json" is the media type requested for the response. The
                            // body comes back as a raw DataSource, not as bound objects, so
                            // reading and parsing it is left to the caller.
                            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                        /**
                         * device delete
                         * 
                         * @return
                         * @throws IOException 
                         * - {@link java.io.IOException}
                         * @throws MalformedURLException 
                         * - {@link java.net.MalformedURLException}
                         */
                        public DataSource deleteAsApplicationJson()
                            throws IOException, MalformedURLException
                        {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            // This uses the same URL as the GET above, and only the HTTP method
                            // differs. Any response body is returned as a DataSource for the
                            // caller to read.
                            DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                    }

                }

            }

        }

        /**
         * maintain subfolder
         * 
         */
        public static class Maintain {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * maintain subfolder
             * 
             * @param host
             * @param port
             * @throws JAXBException 
             * - {@link javax.xml.bind.JAXBException}
             */
            public Maintain(String host, String port)
                throws JAXBException
            {
                // The path ends at "maintain/". The only templates are host and port.
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("maintain/");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @return
             */
            public String getHost() {
                // The cast holds because only the constructor and setHost write this key, and both
                // write a String.
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @param host
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * the webapp/webserver server Port
             * 
             * @return
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * the webapp/webserver server Port
             * 
             * @param port
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Maintain plants instruments
             * 
             * @param _postInstanceAsApplicationJson
             * @return
             * - as `javax.activation.DataSource`
             * @throws IOException 
             * - {@link java.io.IOException}
             * @throws MalformedURLException 
             * - {@link java.net.MalformedURLException}
             */
            public DataSource postAsApplicationJson(DataSource _postInstanceAsApplicationJson)
                throws IOException, MalformedURLException
            {
                // New empty maps on each call mean that no query string or extra headers go with
                // the POST.
                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // The first "application/json" labels the request body the caller passes in, and
                // the last one is the type requested for the response. The caller's DataSource is
                // sent as given, with no conversion done here.
                DataSource _retVal = _dsDispatcher.doPOST(_postInstanceAsApplicationJson, "application/json", _url, _headerParameterValues, "application/json");
                return _retVal;
            }

        }

        /**
         * plant subfolder
         * 
         */
        public static class Plant {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * plant subfolder
             * 
             * @param host
             * @param port
             * @throws JAXBException 
             * - {@link javax.xml.bind.JAXBException}
             */
            public Plant(String host, String port)
                throws JAXBException
            {
                // The path ends at "plant/". IdPlant and Function each add one more segment to
                // this same prefix.
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("plant/");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @return
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @param host
             */
            public void setHost(String host) {
                // Plant, IdPlant and Function each hold their own host, so this leaves the others
                // untouched.
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * the webapp/webserver server Port
             * 
             * @return
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * the webapp/webserver server Port
             * 
             * @param port
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * IdPlant subfolder
             * 
             */
            public static class IdPlant {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * IdPlant subfolder
                 * 
                 * @param host
                 * @param port
                 * @param idplant
                 * @throws JAXBException 
                 * - {@link javax.xml.bind.JAXBException}
                 */
                public IdPlant(String host, String port, Integer idplant)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("plant/");
                    // The name inside the braces is "IdPlant", in mixed case, while the Java
                    // parameter and the accessors use "idplant" and "Idplant". The map key at 556
                    // and the keys read and written by getIdplant and setIdplant must match this
                    // brace name letter for letter. The Java names play no part in filling the
                    // template.
                    _matrixParamSet = _uriBuilder.addPathSegment("{IdPlant}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    // This value fills the "{IdPlant}" segment. For example, host "plc1", port
                    // "8080" and idplant 42 give the segments "plc1:8080", "home", "plant/" and
                    // "42". How the Integer is rendered as text is left to buildUri.
                    _templateAndMatrixParameterValues.put("IdPlant", idplant);
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @return
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @param host
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @return
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @param port
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public Integer getIdplant() {
                    // The cast holds because only the constructor and setIdplant write the
                    // "IdPlant" key, and both write an Integer.
                    return ((Integer) _templateAndMatrixParameterValues.get("IdPlant"));
                }

                public void setIdplant(Integer idplant) {
                    // A new id changes which plant the next delete, post or get reaches.
                    _templateAndMatrixParameterValues.put("IdPlant", idplant);
                }

                /**
                 * delete
                 * 
                 * @return
                 * @throws IOException 
                 * - {@link java.io.IOException}
                 * @throws MalformedURLException 
                 * - {@link java.net.MalformedURLException}
                 */
                public DataSource deleteAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // Delete, post and get in this class all build the same URL from the same map.
                    // They differ only in the HTTP method sent.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * post
                 * 
                 * @param _postInstanceAsApplicationJson
                 * @return
                 * - as `javax.activation.DataSource`
                 * @throws IOException 
                 * - {@link java.io.IOException}
                 * @throws MalformedURLException 
                 * - {@link java.net.MalformedURLException}
                 */
                public DataSource postAsApplicationJson(DataSource _postInstanceAsApplicationJson)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The caller's body is sent as given under "application/json", and the
                    // response is requested as "application/json".
                    DataSource _retVal = _dsDispatcher.doPOST(_postInstanceAsApplicationJson, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * get
                 * 
                 * @return
                 * @throws IOException 
                 * - {@link java.io.IOException}
                 * @throws MalformedURLException 
                 * - {@link java.net.MalformedURLException}
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // This returns the raw response as a DataSource. Nothing is parsed here.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * function subfolder
             * 
             */
            public static class Function {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * function subfolder
                 * 
                 * @param host
                 * @param port
                 * @throws JAXBException 
                 * - {@link javax.xml.bind.JAXBException}
                 */
                public Function(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("plant/");
                    // "function" has no trailing slash, unlike "plant/" before it. Each segment
                    // string reaches the builder exactly as written, so keep the slashes as they
                    // are when copying the chain.
                    _matrixParamSet = _uriBuilder.addPathSegment("function");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @return
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @param host
                 */
                public void setHost(String host) {
                    // This takes effect when the next URL is built. Export and Import instances
                    // are not affected.
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @return
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @param port
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * export subfolder
                 * 
                 */
                public static class Export {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * export subfolder
                     * 
                     * @param host
                     * @param port
                     * @throws JAXBException 
                     * - {@link javax.xml.bind.JAXBException}
                     */
                    public Export(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("plant/");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        // This is Function's chain plus "export". Import differs only in this last
                        // segment.
                        _matrixParamSet = _uriBuilder.addPathSegment("export");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @return
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @param host
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @return
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @param port
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * export
                     * 
                     * @param _postInstanceAsApplicationJson
                     * @return
                     * - as `javax.activation.DataSource`
                     * @throws IOException 
                     * - {@link java.io.IOException}
                     * @throws MalformedURLException 
                     * - {@link java.net.MalformedURLException}
                     */
                    public DataSource postAsApplicationJson(DataSource _postInstanceAsApplicationJson)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The request body and the requested response type are both
                        // "application/json". The result is returned unparsed.
                        DataSource _retVal = _dsDispatcher.doPOST(_postInstanceAsApplicationJson, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

                /**
                 * import subfolder
                 * 
                 */
                public static class Import {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * import subfolder
                     * 
                     * @param host
                     * @param port
                     * @throws JAXBException 
                     * - {@link javax.xml.bind.JAXBException}
                     */
                    public Import(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("plant/");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        // This is Function's chain plus "import".
                        _matrixParamSet = _uriBuilder.addPathSegment("import");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @return
                     */
                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    /**
                     * the webapp/webserver server IP address
                     * 
                     * @param host
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @return
                     */
                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    /**
                     * the webapp/webserver server Port
                     * 
                     * @param port
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    /**
                     * import
                     * 
                     * @param _postInstanceAsApplicationJson
                     * @return
                     * - as `javax.activation.DataSource`
                     * @throws IOException 
                     * - {@link java.io.IOException}
                     * @throws MalformedURLException 
                     * - {@link java.net.MalformedURLException}
                     */
                    public DataSource postAsApplicationJson(DataSource _postInstanceAsApplicationJson)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // The caller's DataSource is posted as given, and the response comes back
                        // unparsed.
                        DataSource _retVal = _dsDispatcher.doPOST(_postInstanceAsApplicationJson, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

        /**
         * procedure subfolder
         * 
         */
        public static class Procedure {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * procedure subfolder
             * 
             * @param host
             * @param port
             * @throws JAXBException 
             * - {@link javax.xml.bind.JAXBException}
             */
            public Procedure(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // "procedure" has no trailing slash. Error and Exited each add one segment after
                // it.
                _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @return
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * the webapp/webserver server IP address
             * 
             * @param host
             */
            public void setHost(String host) {
                // This applies only to this Procedure instance. Error and Exited hold separate
                // maps.
                _templateAndMatrixParameterValues.put("host", host);
            }

            /**
             * the webapp/webserver server Port
             * 
             * @return
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            /**
             * the webapp/webserver server Port
             * 
             * @param port
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * error subfolder
             * 
             */
            public static class Error {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * error subfolder
                 * 
                 * @param host
                 * @param port
                 * @throws JAXBException 
                 * - {@link javax.xml.bind.JAXBException}
                 */
                public Error(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    // This is Procedure's chain plus "error". Only host and port are templates.
                    _matrixParamSet = _uriBuilder.addPathSegment("error");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @return
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @param host
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @return
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @param port
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * Error Handler entrypoint
                 * 
                 * @return
                 * @throws IOException 
                 * - {@link java.io.IOException}
                 * @throws MalformedURLException 
                 * - {@link java.net.MalformedURLException}
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // The URL comes from the current host and port, and fresh empty maps mean no
                    // query parameters or extra headers are sent.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The request asks for "application/json" and returns the body as a DataSource
                    // for the caller to read.
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

            /**
             * exited subfolder
             * 
             */
            public static class Exited {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * exited subfolder
                 * 
                 * @param host
                 * @param port
                 * @throws JAXBException 
                 * - {@link javax.xml.bind.JAXBException}
                 */
                public Exited(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    // This is Procedure's chain plus "exited".
                    _matrixParamSet = _uriBuilder.addPathSegment("exited");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @return
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * the webapp/webserver server IP address
                 * 
                 * @param host
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @return
                 */
                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                /**
                 * the webapp/webserver server Port
                 * 
                 * @param port
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * exited
                 * 
                 * @return
                 * @throws IOException 
                 * - {@link java.io.IOException}
                 * @throws MalformedURLException 
                 * - {@link java.net.MalformedURLException}
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // This is a plain GET with no query parameters. The reply is returned unparsed
                    // as a DataSource.
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }
}
