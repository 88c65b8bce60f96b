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

/*
 * Nested resource wrappers for the REST service. Each one builds its URI
 * from a host, a port and optional identifiers.
 */
public class Endpoint {

    /**
     * Each resource class builds its full path from the root on its own. Nested classes are static
     * and share no state with the class around them, so changing the host on Home does not change
     * it on Audio or any other resource.
     */
    public static class Home {
        private JAXBDispatcher _jaxbDispatcher;
        private DSDispatcher _dsDispatcher;
        private UriBuilder _uriBuilder;
        private JAXBContext _jc;
        /**
         * This map is the only state behind the accessors. Every value in it is a String, because
         * only the constructor and setters write to it, so the casts in the getters always
         * succeed.
         */
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * The map is filled after the path is laid out. The values are looked up by placeholder
         * name only when a request builds its URL.
         */
        public Home(String host, String port)
            throws JAXBException
        {
            _dsDispatcher = new DSDispatcher();
            _uriBuilder = new UriBuilder();
            // Segments are appended in call order, and that order is the order of the path. The
            // "{host}:{port}" segment goes first so the address leads, and "home" follows it.
            final List<String> _matrixParamSet= _uriBuilder.addPathSegment("{host}:{port}");
            final List<String> _matrixParamSet2= _uriBuilder.addPathSegment("home");
            this._templateAndMatrixParameterValues = new HashMap<String, Object>();
            this._templateAndMatrixParameterValues.put("host", host);
            this._templateAndMatrixParameterValues.put("port", port);
        }

        public String getHost() {
            return ((String) _templateAndMatrixParameterValues.get("host"));
        }

        /**
         * Updating the host affects only this instance. A null value is stored like any other, and
         * the getter then returns null.
         */
        public void setHost(String host) {
            this._templateAndMatrixParameterValues.put("host", host);
        }

        public String getPort() {
            return ((String) _templateAndMatrixParameterValues.get("port"));
        }

        public void setPort(String port) {
            this._templateAndMatrixParameterValues.put("port", port);
        }

        /**
         * Audio covers the path host:port/home/audio. It offers no request method of its own, and
         * its child resources rebuild this same prefix.
         */
        public static class Audio {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher;
            private UriBuilder _uriBuilder;
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * These are the same segments as Home, with "audio" added at the end.
             */
            public Audio(String host, String port)
                throws JAXBException
            {
                _dsDispatcher = new DSDispatcher();
                _uriBuilder = new UriBuilder();
                final List<String> _matrixParamSet= _uriBuilder.addPathSegment("{host}:{port}");
                final List<String> _matrixParamSet2= _uriBuilder.addPathSegment("home");
                final List<String> _matrixParamSet3= _uriBuilder.addPathSegment("audio");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            public void setHost(String host) {
                this._templateAndMatrixParameterValues.put("host", host);
            }

            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            public void setPort(String port) {
                this._templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * This class is the FM device path host:port/home/audio/fmdevice/{IdDevice}. It has no
             * request method, and requests go through ScanDirection.
             */
            public static class FmdeviceIdDevice {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public FmdeviceIdDevice(String host, String port, String iddevice) throws JAXBException {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                    final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("audio");
                    // Both the literal and the placeholder share one segment string. The IdDevice
                    // value lands directly after "fmdevice/".
                    final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("fmdevice/{IdDevice}");
                    
                    this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                    this._templateAndMatrixParameterValues.put("host", host);
                    this._templateAndMatrixParameterValues.put("port", port);
                    // The key must be spelled "IdDevice", exactly as in the "{IdDevice}"
                    // placeholder above. The constructor argument and the accessors use the
                    // lowercase name "iddevice", but only this key reaches the template.
                    this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    this._templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    this._templateAndMatrixParameterValues.put("port", port);
                }

                /**
                 * The getter reads the "IdDevice" key, so it returns whatever was last passed to
                 * the constructor or to setIddevice.
                 */
                public String getIddevice() {
                    return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                }

                public void setIddevice(String iddevice) {
                    this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                /**
                 * ScanDirection is the full scan path, ending in scan/{direction}. It is the only
                 * resource under the FM device that sends a request.
                 */
                public static class ScanDirection {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher;
                    private UriBuilder _uriBuilder;
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * All four values are needed because this class repeats every segment of its
                     * parents and does not reach them.
                     */
                    public ScanDirection(String host, String port, String iddevice, String direction)
                        throws JAXBException
                    {
                        _dsDispatcher = new DSDispatcher();
                        _uriBuilder = new UriBuilder();
                        final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                        final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("audio");
                        final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("fmdevice/{IdDevice}");
                        // The direction goes in the last segment. Changing the order of these
                        // calls would move it elsewhere in the path.
                        final List<String> _matrixParamSet5 = _uriBuilder.addPathSegment("scan/{direction}");
                        this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                        this._templateAndMatrixParameterValues.put("host", host);
                        this._templateAndMatrixParameterValues.put("port", port);
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                        // Each key here matches one placeholder in the segments above, with the
                        // same case: "host", "port", "IdDevice" and "direction". Renaming a key
                        // without renaming its placeholder disconnects that value from the path.
                        this._templateAndMatrixParameterValues.put("direction", direction);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        this._templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        this._templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getIddevice() {
                        return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                    }

                    public void setIddevice(String iddevice) {
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                    }

                    public String getDirection() {
                        return ((String) _templateAndMatrixParameterValues.get("direction"));
                    }

                    public void setDirection(String direction) {
                        this._templateAndMatrixParameterValues.put("direction", direction);
                    }


                    /**
                     * This sends the given body with PUT to the scan path and returns the raw
                     * response. IOException and MalformedURLException pass straight to the caller.
                     */
                    public DataSource putAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        // Both maps are created fresh and left empty on each call, so no query
                        // string or extra header is ever sent. Nothing carries over from one
                        // request to the next.
                        final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal;
                        // The first "application/json" labels the body being sent and the last one
                        // is the type asked for in return. The response comes back as a DataSource
                        // and is not parsed here.
                        _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

            /**
             * IRModuleIdDevice covers host:port/home/audio/IRModule/{IdDevice}. It only holds the
             * values for its command and message children.
             */
            public static class IRModuleIdDevice {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public IRModuleIdDevice(String host, String port, String iddevice)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                    final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("audio");
                    // "IRModule" keeps this exact case because the path segment is used as
                    // written.
                    final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("IRModule/{IdDevice}");
                    this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                    this._templateAndMatrixParameterValues.put("host", host);
                    this._templateAndMatrixParameterValues.put("port", port);
                    this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    this._templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    this._templateAndMatrixParameterValues.put("port", port);
                }

                public String getIddevice() {
                    return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                }

                public void setIddevice(String iddevice) {
                    this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                }

                /**
                 * CommandIdCommand extends the IR module path with command/{IdCommand}. PUT is the
                 * only request it makes.
                 */
                public static class CommandIdCommand {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher;
                    private UriBuilder _uriBuilder;
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    public CommandIdCommand(String host, String port, String iddevice, String idcommand)
                        throws JAXBException
                    {
                        _dsDispatcher = new DSDispatcher();
                        _uriBuilder = new UriBuilder();
                        final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                        final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("audio");
                        final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("IRModule/{IdDevice}");
                        // The "IdCommand" placeholder must match the map key set below, capital
                        // letters included.
                        final List<String> _matrixParamSet5 = _uriBuilder.addPathSegment("command/{IdCommand}");
                        this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                        this._templateAndMatrixParameterValues.put("host", host);
                        this._templateAndMatrixParameterValues.put("port", port);
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                        this._templateAndMatrixParameterValues.put("IdCommand", idcommand);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        this._templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        this._templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getIddevice() {
                        return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                    }

                    public void setIddevice(String iddevice) {
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                    }

                    public String getIdcommand() {
                        return ((String) _templateAndMatrixParameterValues.get("IdCommand"));
                    }

                    public void setIdcommand(String idcommand) {
                        this._templateAndMatrixParameterValues.put("IdCommand", idcommand);
                    }


                    /**
                     * This sends the body to the current command path with PUT. The URL is built
                     * at call time from IdDevice and IdCommand.
                     */
                    public DataSource putAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal;
                        _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

                /**
                 * MessageIdMessage extends the IR module path with message/{IdMessage}. It
                 * supports both PUT and DELETE.
                 */
                public static class MessageIdMessage {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher;
                    private UriBuilder _uriBuilder;
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    public MessageIdMessage(String host, String port, String iddevice, String idmessage)
                        throws JAXBException
                    {
                        _dsDispatcher = new DSDispatcher();
                        _uriBuilder = new UriBuilder();
                        final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                        final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("audio");
                        final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("IRModule/{IdDevice}");
                        // The message id fills the last segment, and the key "IdMessage" below
                        // must match this placeholder.
                        final List<String> _matrixParamSet5 = _uriBuilder.addPathSegment("message/{IdMessage}");
                        this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                        this._templateAndMatrixParameterValues.put("host", host);
                        this._templateAndMatrixParameterValues.put("port", port);
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                        this._templateAndMatrixParameterValues.put("IdMessage", idmessage);
                    }

                    public String getHost() {
                        return ((String) _templateAndMatrixParameterValues.get("host"));
                    }

                    public void setHost(String host) {
                        this._templateAndMatrixParameterValues.put("host", host);
                    }

                    public String getPort() {
                        return ((String) _templateAndMatrixParameterValues.get("port"));
                    }

                    public void setPort(String port) {
                        this._templateAndMatrixParameterValues.put("port", port);
                    }

                    public String getIddevice() {
                        return ((String) _templateAndMatrixParameterValues.get("IdDevice"));
                    }

                    public void setIddevice(String iddevice) {
                        this._templateAndMatrixParameterValues.put("IdDevice", iddevice);
                    }

                    public String getIdmessage() {
                        return ((String) _templateAndMatrixParameterValues.get("IdMessage"));
                    }

                    public void setIdmessage(String idmessage) {
                        this._templateAndMatrixParameterValues.put("IdMessage", idmessage);
                    }


                    /**
                     * This replaces the message at the current IdDevice and IdMessage with the
                     * given JSON body.
                     */
                    public DataSource putAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal;
                        _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }



                    /**
                     * This deletes the message at the current path. No body is sent, and only the
                     * response type is given.
                     */
                    public DataSource deleteAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal;
                        // DELETE takes the URL, the headers and the expected response type.
                        _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

        /**
         * Cemi covers host:port/home/cemi. It makes no requests itself, and its children Address,
         * Bus and Mode each rebuild this prefix.
         */
        public static class Cemi {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher;
            private UriBuilder _uriBuilder;
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * These segments are the same as Home's, with "cemi" added at the end.
             */
            public Cemi(String host, String port)
                throws JAXBException
            {
                _dsDispatcher = new DSDispatcher();
                _uriBuilder = new UriBuilder();
                final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("cemi");
                this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                this._templateAndMatrixParameterValues.put("host", host);
                this._templateAndMatrixParameterValues.put("port", port);
            }

            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }

            public void setHost(String host) {
                this._templateAndMatrixParameterValues.put("host", host);
            }

            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            public void setPort(String port) {
                this._templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Address supports GET to read and POST to send JSON on host:port/home/cemi/address.
             */
            public static class Address {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Address(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                    final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("cemi");
                    final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("address");
                    this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                    this._templateAndMatrixParameterValues.put("host", host);
                    this._templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    this._templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    this._templateAndMatrixParameterValues.put("port", port);
                }


                /**
                 * This is a GET with no query or header values. Its only input is the current host
                 * and port.
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal;
                    _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }



                /**
                 * This sends the body with POST. The URL carries no id segment, so every call goes
                 * to the same address path for a given host and port.
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal;
                    _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }


            }

            /**
             * Bus offers only GET on host:port/home/cemi/bus.
             */
            public static class Bus {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Bus(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                    final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("cemi");
                    final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("bus");
                    this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                    this._templateAndMatrixParameterValues.put("host", host);
                    this._templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    this._templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    this._templateAndMatrixParameterValues.put("port", port);
                }


                /**
                 * This reads the bus resource as JSON. The URL is rebuilt on each call from the
                 * current host and port.
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal;
                    _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }



            }

            /**
             * Mode supports GET and POST on host:port/home/cemi/mode.
             */
            public static class Mode {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher;
                private UriBuilder _uriBuilder;
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Mode(String host, String port)
                    throws JAXBException
                {
                    _dsDispatcher = new DSDispatcher();
                    _uriBuilder = new UriBuilder();
                    final List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    final List<String> _matrixParamSet2 = _uriBuilder.addPathSegment("home");
                    final List<String> _matrixParamSet3 = _uriBuilder.addPathSegment("cemi");
                    final List<String> _matrixParamSet4 = _uriBuilder.addPathSegment("mode");
                    this._templateAndMatrixParameterValues = new HashMap<String, Object>();
                    this._templateAndMatrixParameterValues.put("host", host);
                    this._templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                public void setHost(String host) {
                    this._templateAndMatrixParameterValues.put("host", host);
                }

                public String getPort() {
                    return ((String) _templateAndMatrixParameterValues.get("port"));
                }

                public void setPort(String port) {
                    this._templateAndMatrixParameterValues.put("port", port);
                }


                /**
                 * This reads the current mode as JSON and returns the response unparsed.
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal;
                    _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }



                /**
                 * This sends the JSON body with POST to the mode path and returns the response as
                 * it comes back.
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    final HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    final HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    final String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal;
                    _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
