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
 * The class nesting follows the resource path. Each deeper class adds one more path level, so the
 * chain of class names matches the URL: Home.Command.DeviceIdDevice targets home, command, then
 * device/{IdDevice}. All nested classes are static, and no instance holds a reference to its
 * enclosing or nested level.
 */
public class Endpoint
{

    public static class Home {

        /**
         * Home itself has no constructor, builder or request method in this class.
         */
        private HashMap<String,Object> _templateAndMatrixParameterValues;


        /**
         * Holds only host and port for home/command and has no request method of its own. Requests
         * go through the nested classes, and each of them takes the full set of template values
         * again in its constructor.
         */
        public static class Command {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            /**
             * This is a plain HashMap. If one thread changes values while another builds a URL
             * from the same instance, the caller has to synchronize.
             */
            private HashMap<String,Object> _templateAndMatrixParameterValues;


            /**
             * Each instance builds its own UriBuilder and value map here and shares neither with
             * any other object. A Command and a DeviceIdDevice for the same host must each be
             * given host and port, and setHost on one leaves the other unchanged.
             */
            public Command(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet;

                // Segments are added in call order, so these calls must keep this sequence. The
                // host and port template comes first, and each later call adds the next level of
                // the path.
                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("command");
                // Map keys are matched against the placeholder names in the segments above, case
                // included. "host" and "port" must stay spelled exactly as in "{host}:{port}".
                // Renaming only one side leaves that placeholder without a value.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Returns exactly what was last put under "host", including null if null was set.
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            /**
             * Affects only the next URL built by this instance. Any other instance keeps its own
             * host.
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Posts JSON to a single device under home/command. The device id travels in the path,
             * not in the body.
             */
            public static class DeviceIdDevice {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String,Object> _templateAndMatrixParameterValues;


                public DeviceIdDevice(String host, String port, String iddevice)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;

                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("command");
                    // The literal "device" and its template go in one call, so they are always
                    // added together as two path levels.
                    _matrixParamSet = _uriBuilder.addPathSegment("device/{IdDevice}");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    // The key is "IdDevice", not the lower-case parameter name, because it has to
                    // match the "{IdDevice}" placeholder in the device segment.
                    _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getIddevice() {
                    return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                }

                public void setIddevice(String iddevice) {
                    _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                /**
                 * The caller supplies the body as a DataSource. This method adds no headers and no
                 * query parameters.
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    // Both maps are created fresh on each call, so nothing carries over from one
                    // request to the next.
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    DataSource _retVal;
                    String _url;

                    // The URL is rebuilt from the current map on every call. A setter used after
                    // construction therefore changes the target of the next request from this
                    // instance. The query map is always empty here, so no query parameters are
                    // sent.
                    _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The request body and the expected response are both fixed to
                    // application/json. The header map is always empty, so no extra headers are
                    // passed.
                    _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }


                /**
                 * Holds values for the dp level only and sends no request itself. FbIdFb below is
                 * the class at this depth with a request method.
                 */
                public static class DpStrDp {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String,Object> _templateAndMatrixParameterValues;


                    /**
                     * Takes every value of the levels above again, because this class keeps its
                     * own builder and does not read from a DeviceIdDevice.
                     */
                    public DpStrDp(String host, String port, String iddevice, String strdp)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("command");
                        _matrixParamSet = _uriBuilder.addPathSegment("device/{IdDevice}");
                        // The dp level is always added after device. Swapping the two calls would
                        // swap the levels in the URL.
                        _matrixParamSet = _uriBuilder.addPathSegment("dp/{StrDp}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                        _templateAndMatrixParameterValues.put("StrDp", strdp);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getIddevice() {
                        return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                    }

                    public void setIddevice(String iddevice) {
                        _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                    }

                    public String getStrdp() {
                        return ((String) _templateAndMatrixParameterValues.get("StrDp"));
                    }

                    public void setStrdp(String strdp) {
                        _templateAndMatrixParameterValues.put("StrDp", strdp);
                    }


                    public static class FbIdFb {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String,Object> _templateAndMatrixParameterValues;


                        /**
                         * idfb is the only Integer among the constructor arguments. The other four
                         * values are Strings.
                         */
                        public FbIdFb(String host, String port, String iddevice, String strdp, Integer idfb)
                            throws JAXBException
                        {
                            List<String> _matrixParamSet;

                            _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("command");
                            _matrixParamSet = _uriBuilder.addPathSegment("device/{IdDevice}");
                            _matrixParamSet = _uriBuilder.addPathSegment("dp/{StrDp}");
                            // With this call the levels are, in order: {host}:{port}, home,
                            // command, device/{IdDevice}, dp/{StrDp}, fb/{IdFb}. All six
                            // placeholders must have a key in the map below.
                            _matrixParamSet = _uriBuilder.addPathSegment("fb/{IdFb}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                            _templateAndMatrixParameterValues.put("StrDp", strdp);
                            // IdFb is stored as an Integer, not a String, so this map holds both
                            // types. getIdfb casts back to Integer and setIdfb accepts only
                            // Integer, so values put in by this class always fit the cast.
                            _templateAndMatrixParameterValues.put("IdFb", idfb);
                        }

                        public String getHost() {
                            return ((String) _templateAndMatrixParameterValues.get("host"));
                        }

                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host", host);
                        }

                        public String getPort() {
                            return ((String) _templateAndMatrixParameterValues.get("port"));
                        }

                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port", port);
                        }

                        public String getIddevice() {
                            return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                        }

                        public void setIddevice(String iddevice) {
                            _templateAndMatrixParameterValues.put("IdDevice", iddevice);
                        }

                        public String getStrdp() {
                            return ((String) _templateAndMatrixParameterValues.get("StrDp"));
                        }

                        public void setStrdp(String strdp) {
                            _templateAndMatrixParameterValues.put("StrDp", strdp);
                        }

                        /**
                         * The cast matches the Integer put in by the constructor and by setIdfb.
                         */
                        public Integer getIdfb() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdFb"));
                        }

                        public void setIdfb(Integer idfb) {
                            _templateAndMatrixParameterValues.put("IdFb", idfb);
                        }

                        /**
                         * Sends a GET with no request body and asks for application/json. As with
                         * the POST methods, the query and header maps are always empty.
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException
                        {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            DataSource _retVal;
                            String _url;

                            // The URL takes the current template values, so later setter calls on
                            // this instance move the next GET.
                            _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                    }

                }

            }

            /**
             * There is no request method at the function level. read_pdt and write_changed_dpts
             * each have their own class that posts JSON.
             */
            public static class Function {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String,Object> _templateAndMatrixParameterValues;


                /**
                 * Only host and port are needed, since no level of this path has a template
                 * besides "{host}:{port}".
                 */
                public Function(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;

                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("command");
                    _matrixParamSet = _uriBuilder.addPathSegment("function");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }


                /**
                 * Posts JSON to home/command/function/read_pdt. Host and port are its only
                 * template values.
                 */
                public static class ReadPdt {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String,Object> _templateAndMatrixParameterValues;


                    public ReadPdt(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("command");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        // "read_pdt" is a fixed segment with no placeholder, so no extra map key
                        // is needed.
                        _matrixParamSet = _uriBuilder.addPathSegment("read_pdt");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        DataSource _retVal;
                        String _url;

                        _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

                /**
                 * Posts JSON to home/command/function/write_changed_dpts. It keeps its own builder
                 * and map, like every class here.
                 */
                public static class WriteChangedDpts {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String,Object> _templateAndMatrixParameterValues;


                    public WriteChangedDpts(String host, String port)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("command");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        // A fixed last segment. The underscores are part of the path as written.
                        _matrixParamSet = _uriBuilder.addPathSegment("write_changed_dpts");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        DataSource _retVal;
                        String _url;

                        _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            /**
             * Posts JSON to home/command/raw. It shares no state with Command, so its host and
             * port are set separately.
             */
            public static class Raw {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String,Object> _templateAndMatrixParameterValues;


                public Raw(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;

                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("command");
                    // "raw" is the fourth and last level, added after "command".
                    _matrixParamSet = _uriBuilder.addPathSegment("raw");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    DataSource _retVal;
                    String _url;

                    _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

        /**
         * This branch sits directly under home, not under command. Its address is an Integer, like
         * IdFb.
         */
        public static class ConfiguratorAddr {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String,Object> _templateAndMatrixParameterValues;


            /**
             * addr is an Integer. getAddr casts the stored value back to Integer, and setAddr
             * accepts only Integer, so that cast always holds for values set here.
             */
            public ConfiguratorAddr(String host, String port, Integer addr)
                throws JAXBException
            {
                List<String> _matrixParamSet;

                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // "configurator" and "{Addr}" go in one call. The key "Addr" below must match this
                // placeholder, case included.
                _matrixParamSet = _uriBuilder.addPathSegment("configurator/{Addr}");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
                // Without this entry the "{Addr}" placeholder in the path has no value.
                _templateAndMatrixParameterValues.put("Addr", addr);
            }

            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }

            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            public Integer getAddr() {
                return ((Integer) _templateAndMatrixParameterValues.get("Addr"));
            }

            public void setAddr(Integer addr) {
                _templateAndMatrixParameterValues.put("Addr", addr);
            }

            /**
             * Holds values for the function level of the configurator branch and sends nothing
             * itself.
             */
            public static class Function {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String,Object> _templateAndMatrixParameterValues;


                public Function(String host, String port, Integer addr)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;

                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{Addr}");
                    // Adds "function" after the configurator address, so this path differs from
                    // the function path under command.
                    _matrixParamSet = _uriBuilder.addPathSegment("function");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("Addr", addr);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public Integer getAddr() {
                    return ((Integer) _templateAndMatrixParameterValues.get("Addr"));
                }

                public void setAddr(Integer addr) {
                    _templateAndMatrixParameterValues.put("Addr", addr);
                }


                /**
                 * The only class in the configurator branch with a request method. It takes host,
                 * port and Addr again because it keeps its own map and builder.
                 */
                public static class CalculateRouterImage {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String,Object> _templateAndMatrixParameterValues;


                    public CalculateRouterImage(String host, String port, Integer addr)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{Addr}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        // A fixed last segment. The full levels are {host}:{port}, home,
                        // configurator/{Addr}, function, calculate_router_image.
                        _matrixParamSet = _uriBuilder.addPathSegment("calculate_router_image");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("Addr", addr);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port", port);
                    }

                    public Integer getAddr() {
                        return ((Integer) _templateAndMatrixParameterValues.get("Addr"));
                    }

                    public void setAddr(Integer addr) {
                        _templateAndMatrixParameterValues.put("Addr", addr);
                    }

                    /**
                     * Sends the given JSON body by POST and expects JSON back. The address comes
                     * from the Addr value current at the time of the call.
                     */
                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        DataSource _retVal;
                        String _url;

                        _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

    }

}
