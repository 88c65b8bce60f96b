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
        private DSDispatcher _dsDispatcher = new DSDispatcher();
        private UriBuilder _uriBuilder = new UriBuilder();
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

        /**
         * Resource at {host}:{port}/home/configurator/{IdConf}. It only holds and exposes the
         * three template values. Requests go through the nested Function operation classes, which
         * repeat the same first three segments themselves.
         */
        public static class ConfiguratorIdConf {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Segment order sets the path: host and port first, then home, then configurator with
             * the id. The map keys must match the placeholder names exactly, including the
             * capitalised IdConf, or that placeholder gets no value from this map.
             */
            public ConfiguratorIdConf(String host, String port, Integer idconf)
                throws JAXBException
            {
                List<String> _matrixParamSet;
                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                // One map holds the template values. The setters below overwrite the same entries,
                // so it never holds more than the keys host, port and IdConf.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
                _templateAndMatrixParameterValues.put("IdConf", idconf);
            }
            /**
             * The cast always succeeds, because this class stores only String values under host.
             */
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
             * Returns the boxed value as stored, so null comes back if the constructor or setter
             * was given null.
             */
            public Integer getIdconf() {
                return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
            }

            public void setIdconf(Integer idconf) {
                _templateAndMatrixParameterValues.put("IdConf", idconf);
            }

            /**
             * Resource one level below configurator, ending in the function segment. It keeps the
             * same three template values but sends nothing itself. Each operation class below
             * appends one more segment after function.
             */
            public static class Function {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The first three segments are repeated here because a static nested class does
                 * not share its outer class's builder. If the outer path changes, every class that
                 * repeats it has to change the same way.
                 */
                public Function(String host, String port, Integer idconf)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;
                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                    _matrixParamSet = _uriBuilder.addPathSegment("function");
                    // Keys must stay host, port and IdConf to match the placeholders added above.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                public Integer getIdconf() {
                    return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                }

                public void setIdconf(Integer idconf) {
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                }

                /**
                 * Operation at .../function/add_ccfb_to_ccindex. With host "localhost", port
                 * "8080" and idconf 7, the segments expand to localhost:8080, home,
                 * configurator/7, function and add_ccfb_to_ccindex, in that order.
                 */
                public static class AddCcfbToCcindex {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The operation name has to be the last segment added. Adding it earlier would
                     * put it before function in the path.
                     */
                    public AddCcfbToCcindex(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("add_ccfb_to_ccindex");
                        // These values are read again on every post, so they belong to the
                        // instance rather than to a single request.
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    /**
                     * Takes effect on the next post, because the URL is not cached between calls.
                     */
                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Posts the caller's data to this operation's URL. The URL is rebuilt on every
                     * call from the current template values. The query and header maps are always
                     * empty, so no query parameters or extra headers are added. The request is
                     * labelled application/json, and application/json is also the type asked for
                     * in return.
                     */
                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // No template value is checked for null or emptiness before the URL is
                        // built.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // IOException and MalformedURLException from building or sending the
                        // request reach the caller unchanged. Nothing here catches or retries
                        // them.
                        DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }
                }

                /**
                 * Operation at .../function/add_listener_to_scene. It follows the same
                 * construction and posting rules as AddCcfbToCcindex, and only the last segment
                 * differs.
                 */
                public static class AddListenerToScene {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The full path is rebuilt here, ending in add_listener_to_scene. Segment
                     * order must match the one in the sibling operations.
                     */
                    public AddListenerToScene(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("add_listener_to_scene");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) { _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * The URL is built per call from the current map. The query and header maps
                     * stay empty, and both the body type and the expected response type are
                     * application/json.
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

                /**
                 * Operation at .../function/add_listener_to_scene_online. It is a separate
                 * resource from add_listener_to_scene, with the same construction and posting
                 * rules.
                 */
                public static class AddListenerToSceneOnline {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is add_listener_to_scene_online. The other segments are
                     * identical to the sibling operations.
                     */
                    public AddListenerToSceneOnline(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("add_listener_to_scene_online");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * The map is a plain HashMap with no locking. Calling a setter on one thread
                     * while another posts can build a URL from a mix of old and new values.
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

                /**
                 * Operation at .../function/get_fbids_can_be_configured_in_index. It is sent as a
                 * POST with a JSON body like the other operations, not as a GET.
                 */
                public static class GetFbidsCanBeConfiguredInIndex {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is get_fbids_can_be_configured_in_index, added after
                     * function.
                     */
                    public GetFbidsCanBeConfiguredInIndex(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("get_fbids_can_be_configured_in_index");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Even with an empty query map, any input for this operation has to travel in
                     * the posted body, since no query parameters are ever added.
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

                /**
                 * Operation at .../function/get_indexes_can_configure_item_in_application. It is
                 * also sent as a POST with a JSON body.
                 */
                public static class GetIndexesCanConfigureItemInApplication {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is get_indexes_can_configure_item_in_application. It is
                     * appended after the shared configurator and function segments.
                     */
                    public GetIndexesCanConfigureItemInApplication(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("get_indexes_can_configure_item_in_application");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * The URL comes from the template values current at call time. No query string
                     * or extra header is ever added.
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

                /**
                 * Operation at .../function/remove_ccfb_from_ccindex. It sends a POST with a JSON
                 * body, like add_ccfb_to_ccindex.
                 */
                public static class RemoveCcfbFromCcindex {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is remove_ccfb_from_ccindex. The rest of the path matches
                     * the sibling operations exactly.
                     */
                    public RemoveCcfbFromCcindex(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("remove_ccfb_from_ccindex");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Same request shape as the other operations: an empty query and header map,
                     * and application/json both sent and asked for.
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

                /**
                 * Operation at .../function/remove_listener_from_scene, the POST counterpart of
                 * add_listener_to_scene.
                 */
                public static class RemoveListenerFromScene {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is remove_listener_from_scene, appended after function.
                     */
                    public RemoveListenerFromScene(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("remove_listener_from_scene");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Builds the URL from the current host, port and IdConf, then posts the
                     * caller's data to it.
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

                /**
                 * Operation at .../function/remove_listener_from_scene_online, the POST
                 * counterpart of add_listener_to_scene_online.
                 */
                public static class RemoveListenerFromSceneOnline {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The last segment is remove_listener_from_scene_online. The other segments
                     * are shared with every operation under function.
                     */
                    public RemoveListenerFromSceneOnline(String host, String port, Integer idconf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("function");
                        _matrixParamSet = _uriBuilder.addPathSegment("remove_listener_from_scene_online");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * The URL is rebuilt per call, so setters called before this take effect.
                     * Exceptions from building or sending reach the caller unchanged.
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

        /**
         * Resource at {host}:{port}/home/configure. It takes no configuration id, so its map holds
         * only host and port. Within this class, the port can only be set through the constructor.
         */
        public static class Configure {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            public Configure(String host, String port) throws JAXBException
            {
                List<String> _matrixParamSet;
                // Three segments only: this path leaves home through configure, not through the
                // configurator branch.
                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("configure");
                // Keys host and port must match the placeholders in the first segment exactly.
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host", host);
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * The cast always succeeds, because this class stores only String values under host.
             */
            public String getHost() {
                return ((String) _templateAndMatrixParameterValues.get("host"));
            }
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host", host);
            }
            /**
             * Returns the value given to the constructor, since nothing else in this class writes
             * the port entry.
             */
            public String getPort() {
                return ((String) _templateAndMatrixParameterValues.get("port"));
            }

            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port", port);
            }

            /**
             * Request wrapper for one configurator, selected by IdConf. It owns its own
             * dispatcher, URI builder and parameter map, so two instances never share path values.
             */
            public static class ConfiguratorIdConf {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * All three values are stored as given, and none is checked here. The map keys
                 * must match the placeholder names in the segments exactly, including case:
                 * "IdConf" fills {IdConf}, while a key such as "idconf" would leave it unfilled.
                 */
                public ConfiguratorIdConf(String host, String port, Integer idconf)
                    throws JAXBException {
                    // Segments are appended in this order, and that order is the path order. The
                    // first segment carries both the host and the port, so they form one
                    // "{host}:{port}" piece rather than two path levels.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("configure");
                    // A template segment, so with IdConf 3 it becomes "configurator/3" when the
                    // URI is built.
                    _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                    // The map is created only after the segments are added, but it is read only
                    // later by buildUri, so this order does not affect the result.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                }

                /**
                 * Each getter casts the stored value. The casts hold because only the typed
                 * constructor and setters write these keys.
                 */
                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * The URI is rebuilt from this map on every request, so a setter changes the
                 * target of the next call without creating a new wrapper.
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

                public Integer getIdconf() {
                    return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                }

                public void setIdconf(Integer idconf) {
                    _templateAndMatrixParameterValues.put("IdConf", idconf);
                }

                /**
                 * Posts the given body to this configurator's URI. No query parameters or extra
                 * headers are sent, because both maps are new and empty on every call.
                 */
                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // The URL is built fresh each call from the current map values, so it always
                    // reflects the latest setter calls.
                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The first "application/json" is the type of the outgoing body. The last one
                    // is the type requested for the response.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Sends DELETE to the same URI that postAsApplicationJson targets, with no body
                 * and JSON requested for the response.
                 */
                public DataSource deleteAsApplicationJson()
                    throws IOException, MalformedURLException {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                    return _retVal;
                }

                /**
                 * Wrapper for one address below a configurator. It repeats every parent segment
                 * and parameter because it does not reuse a ConfiguratorIdConf instance.
                 */
                public static class AddressGAddr {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * GAddr is an Integer like IdConf. With IdConf 3 and GAddr 7, the last two
                     * segments become "configurator/3/address/7".
                     */
                    public AddressGAddr(String host, String port, Integer idconf, Integer gaddr)
                        throws JAXBException {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("address/{GAddr}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                        _templateAndMatrixParameterValues.put("GAddr", gaddr);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    public Integer getGaddr() {
                        return ((Integer) _templateAndMatrixParameterValues.get("GAddr"));
                    }

                    public void setGaddr(Integer gaddr) {
                        _templateAndMatrixParameterValues.put("GAddr", gaddr);
                    }

                    /**
                     * Wrapper for one dpt entry below an address. StrDpt is the only string key
                     * below the port in this chain.
                     */
                    public static class DptStrDpt {
                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * Every key from host through StrDpt must be present for all five
                         * placeholders in the segments to be filled.
                         */
                        public DptStrDpt(String host, String port, Integer idconf, Integer gaddr, String strdpt)
                            throws JAXBException {
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("configure");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("address/{GAddr}");
                            _matrixParamSet = _uriBuilder.addPathSegment("dpt/{StrDpt}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("GAddr", gaddr);
                            _templateAndMatrixParameterValues.put("StrDpt", strdpt);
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

                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        public Integer getGaddr() {
                            return ((Integer) _templateAndMatrixParameterValues.get("GAddr"));
                        }

                        public void setGaddr(Integer gaddr) {
                            _templateAndMatrixParameterValues.put("GAddr", gaddr);
                        }

                        public String getStrdpt() {
                            return ((String) _templateAndMatrixParameterValues.get("StrDpt"));
                        }

                        public void setStrdpt(String strdpt) {
                            _templateAndMatrixParameterValues.put("StrDpt", strdpt);
                        }

                        /**
                         * Index below a dpt entry. It takes the same five values as DptStrDpt and
                         * only adds the fixed segment "index".
                         */
                        public static class Index {
                            private JAXBDispatcher _jaxbDispatcher;
                            private DSDispatcher _dsDispatcher = new DSDispatcher();
                            private UriBuilder _uriBuilder = new UriBuilder();
                            private JAXBContext _jc;
                            private HashMap<String, Object> _templateAndMatrixParameterValues;

                            /**
                             * The segment added last is a literal, so it needs no map entry. The
                             * map keys are the same as in DptStrDpt.
                             */
                            public Index(String host, String port, Integer idconf, Integer gaddr, String strdpt)
                                throws JAXBException {
                                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                                _matrixParamSet = _uriBuilder.addPathSegment("home");
                                _matrixParamSet = _uriBuilder.addPathSegment("configure");
                                _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                                _matrixParamSet = _uriBuilder.addPathSegment("address/{GAddr}");
                                _matrixParamSet = _uriBuilder.addPathSegment("dpt/{StrDpt}");
                                // The literal suffix is what separates this resource from
                                // DptStrDpt, which has the same parameters.
                                _matrixParamSet = _uriBuilder.addPathSegment("index");
                                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                                _templateAndMatrixParameterValues.put("host", host);
                                _templateAndMatrixParameterValues.put("port", port);
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                                _templateAndMatrixParameterValues.put("GAddr", gaddr);
                                _templateAndMatrixParameterValues.put("StrDpt", strdpt);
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

                            public Integer getIdconf() {
                                return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                            }

                            public void setIdconf(Integer idconf) {
                                _templateAndMatrixParameterValues.put("IdConf", idconf);
                            }

                            public Integer getGaddr() {
                                return ((Integer) _templateAndMatrixParameterValues.get("GAddr"));
                            }

                            public void setGaddr(Integer gaddr) {
                                _templateAndMatrixParameterValues.put("GAddr", gaddr);
                            }

                            public String getStrdpt() {
                                return ((String) _templateAndMatrixParameterValues.get("StrDpt"));
                            }

                            public void setStrdpt(String strdpt) {
                                _templateAndMatrixParameterValues.put("StrDpt", strdpt);
                            }

                            /**
                             * Fetches the index as JSON. A new, empty query map and header map are
                             * used each time.
                             */
                            public DataSource getAsApplicationJson()
                                throws IOException, MalformedURLException {
                                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                                java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                                DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                                return _retVal;
                            }
                        }
                    }
                }

                /**
                 * Wrapper for one application below a configurator, selected by the string App.
                 * This class offers no request method of its own; requests go through its nested
                 * classes.
                 */
                public static class ApplicationApp {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * App is a String, unlike the Integer IdConf and GAddr keys, so getApp casts
                     * to String.
                     */
                    public ApplicationApp(String host, String port, Integer idconf, String app)
                        throws JAXBException {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                        _templateAndMatrixParameterValues.put("App", app);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    public String getApp() {
                        return ((String) _templateAndMatrixParameterValues.get("App"));
                    }

                    public void setApp(String app) {
                        _templateAndMatrixParameterValues.put("App", app);
                    }

                    /**
                     * Read-only resource under an application, reached through the fixed segment
                     * "free".
                     */
                    public static class Free {
                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * The parameters and keys are the same as in ApplicationApp. Only the
                         * added literal segment differs.
                         */
                        public Free(String host, String port, Integer idconf, String app)
                            throws JAXBException {
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("configure");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                            _matrixParamSet = _uriBuilder.addPathSegment("free");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("App", app);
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

                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        public String getApp() {
                            return ((String) _templateAndMatrixParameterValues.get("App"));
                        }

                        public void setApp(String app) {
                            _templateAndMatrixParameterValues.put("App", app);
                        }

                        /**
                         * A GET with JSON requested. It uses no query parameters or headers, and
                         * the URL is rebuilt from the current map values.
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }
                    }

                    /**
                     * Read-only resource under an application, reached through the fixed segment
                     * "offset".
                     */
                    public static class Offset {
                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * The keys are the same as in ApplicationApp. The literal "offset" is
                         * appended after "application/{App}".
                         */
                        public Offset(String host, String port, Integer idconf, String app)
                            throws JAXBException {
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("configure");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                            _matrixParamSet = _uriBuilder.addPathSegment("offset");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("App", app);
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

                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        public String getApp() {
                            return ((String) _templateAndMatrixParameterValues.get("App"));
                        }

                        public void setApp(String app) {
                            _templateAndMatrixParameterValues.put("App", app);
                        }

                        /**
                         * A GET with JSON requested. Only the final literal segment distinguishes
                         * it from the other resources under an application.
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }
                    }

                    /**
                     * Read-only resource under an application, reached through the fixed segment
                     * "used".
                     */
                    public static class Used {
                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * The keys are the same as in ApplicationApp. The literal "used" is
                         * appended last.
                         */
                        public Used(String host, String port, Integer idconf, String app)
                            throws JAXBException {
                            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("configure");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("application/{App}");
                            _matrixParamSet = _uriBuilder.addPathSegment("used");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host", host);
                            _templateAndMatrixParameterValues.put("port", port);
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                            _templateAndMatrixParameterValues.put("App", app);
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

                        public Integer getIdconf() {
                            return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                        }

                        public void setIdconf(Integer idconf) {
                            _templateAndMatrixParameterValues.put("IdConf", idconf);
                        }

                        public String getApp() {
                            return ((String) _templateAndMatrixParameterValues.get("App"));
                        }

                        public void setApp(String app) {
                            _templateAndMatrixParameterValues.put("App", app);
                        }

                        /**
                         * A GET with JSON requested and empty query and header maps. The URL comes
                         * from the current map values.
                         */
                        public DataSource getAsApplicationJson()
                            throws IOException, MalformedURLException {
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                            return _retVal;
                        }
                    }
                }

                /**
                 * Collection resource for all applications of one configurator. It takes no App
                 * value.
                 */
                public static class Applications {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The map holds only host, port and IdConf. The last segment is the literal
                     * "applications", with no placeholder.
                     */
                    public Applications(String host, String port, Integer idconf)
                        throws JAXBException {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("configure");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("applications");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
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

                    public Integer getIdconf() {
                        return ((Integer) _templateAndMatrixParameterValues.get("IdConf"));
                    }

                    public void setIdconf(Integer idconf) {
                        _templateAndMatrixParameterValues.put("IdConf", idconf);
                    }

                    /**
                     * Fetches the application list as JSON. A setter called between requests
                     * changes the URL of the next call.
                     */
                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        java.lang.String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return _retVal;
                    }
                }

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

				public static class IndexIdIndex {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					/**
					 * A plain HashMap that the setters mutate. If setters run while another thread
					 * sends a request on the same instance, callers must synchronize outside this
					 * class.
					 */
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					public IndexIdIndex(String host, String port,
							Integer idconf, Integer idindex) throws JAXBException {
						// Segments are appended in the order called, and they form the URL path in
						// that order. Moving or dropping one addresses a different resource. With
						// host "h", port "8080", idconf 7 and idindex 3, the template expands to
						// h:8080/home/configure/configurator/7/index/3.
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"index/{IdIndex}");

						// Keys must match the placeholder names in the segments exactly, case
						// included ("IdConf", "IdIndex", not the lowercase parameter names).
						// Otherwise the placeholder is not filled from this map.
						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("IdIndex",
								idindex);
					}

					public String getHost() {
						// The cast succeeds as long as only the typed constructor and setter write
						// "host". HashMap stores null, so after setHost(null) this returns null.
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getIdindex() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdIndex"));
					}

					public void setIdindex(Integer idindex) {
						_templateAndMatrixParameterValues.put("IdIndex",
								idindex);
					}

					public DataSource getAsApplicationJson()
							throws IOException, MalformedURLException {
						// Query and header maps are created empty on each call. Requests from this
						// class therefore carry no query string and no extra headers.
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						// The URL is rebuilt from the current map on every call, so a setter
						// called after construction takes effect on the next request. The segment
						// list itself never changes after the constructor returns.
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						DataSource _retVal = _dsDispatcher.doGET(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

					public DataSource postAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Argument order is request body, its content type, URL, headers, then the
						// accepted response type. Both types are JSON here.
						DataSource _retVal = _dsDispatcher.doPOST(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

					public DataSource deleteAsApplicationJson()
							throws IOException, MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Same URL and empty maps as the other verbs. Only the dispatcher call
						// differs.
						DataSource _retVal = _dsDispatcher.doDELETE(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

					public DataSource putAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Body and argument order are the same as in postAsApplicationJson; only
						// the HTTP verb differs.
						DataSource _retVal = _dsDispatcher.doPUT(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

					/**
					 * Path is the IndexIdIndex path plus "devices". Keep the repeated prefix in
					 * step with IndexIdIndex if the parent path changes.
					 */
					public static class Devices {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						/**
						 * Needs the same four values as IndexIdIndex, because this static class
						 * cannot read them from an IndexIdIndex instance.
						 */
						public Devices(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"devices");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Path is the IndexIdIndex path plus "application". Only GET is offered for
					 * it.
					 */
					public static class Application {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public Application(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"application");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Path is the IndexIdIndex path plus "channel". Only GET is offered for it.
					 */
					public static class Channel {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public Channel(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"channel");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Adds a string path parameter under the index. No request method is offered
					 * at this level, only the nested Address resource.
					 */
					public static class DptDptName {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public DptDptName(String host, String port,
								Integer idconf, Integer idindex,
								String dptname) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"dpt/{dptName}");

							// The map key is "dptName" with a capital N, matching the {dptName}
							// placeholder. The parameter and accessors use lowercase.
							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
							_templateAndMatrixParameterValues.put("dptName",
									dptname);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getDptname() {
							return ((String) _templateAndMatrixParameterValues
									.get("dptName"));
						}

						public void setDptname(String dptname) {
							_templateAndMatrixParameterValues.put(
									"dptName", dptname);
						}

						/**
						 * Path is the DptDptName path plus "address".
						 */
						public static class Address {
							private JAXBDispatcher _jaxbDispatcher;
							private DSDispatcher _dsDispatcher = new DSDispatcher();
							private UriBuilder _uriBuilder = new UriBuilder();
							private JAXBContext _jc;
							private HashMap<String, Object> _templateAndMatrixParameterValues;

							/**
							 * All five values are required, because this static class does not
							 * take them from a DptDptName instance.
							 */
							public Address(String host, String port,
									Integer idconf, Integer idindex,
									String dptname) throws JAXBException {
								List<String> _matrixParamSet = _uriBuilder
										.addPathSegment("{host}:{port}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"home");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"configure");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"configurator/{IdConf}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"index/{IdIndex}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"dpt/{dptName}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"address");

								// Same five keys as DptDptName. A missing key would leave its
								// placeholder unfilled.
								_templateAndMatrixParameterValues = new HashMap<String, Object>();
								_templateAndMatrixParameterValues.put("host",
										host);
								_templateAndMatrixParameterValues.put("port",
										port);
								_templateAndMatrixParameterValues.put("IdConf",
										idconf);
								_templateAndMatrixParameterValues.put(
										"IdIndex", idindex);
								_templateAndMatrixParameterValues.put(
										"dptName", dptname);
							}

							public String getHost() {
								return ((String) _templateAndMatrixParameterValues
										.get("host"));
							}

							public void setHost(String host) {
								_templateAndMatrixParameterValues.put("host",
										host);
							}

							public String getPort() {
								return ((String) _templateAndMatrixParameterValues
										.get("port"));
							}

							public void setPort(String port) {
								_templateAndMatrixParameterValues.put("port",
										port);
							}

							public Integer getIdconf() {
								return ((Integer) _templateAndMatrixParameterValues
										.get("IdConf"));
							}

							public void setIdconf(Integer idconf) {
								_templateAndMatrixParameterValues.put("IdConf",
										idconf);
							}

							public Integer getIdindex() {
								return ((Integer) _templateAndMatrixParameterValues
										.get("IdIndex"));
							}

							public void setIdindex(Integer idindex) {
								_templateAndMatrixParameterValues.put(
										"IdIndex", idindex);
							}

							public String getDptname() {
								return ((String) _templateAndMatrixParameterValues
										.get("dptName"));
							}

							public void setDptname(String dptname) {
								_templateAndMatrixParameterValues.put(
										"dptName", dptname);
							}

							public DataSource getAsApplicationJson()
									throws IOException, MalformedURLException {
								HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
								HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
								String _url = _uriBuilder.buildUri(
										_templateAndMatrixParameterValues,
										_queryParameterValues);
								DataSource _retVal = _dsDispatcher.doGET(
										_url, _headerParameterValues,
										"application/json");
								return _retVal;
							}

						}

					}

				}

				/**
				 * Hangs directly off configurator/{IdConf}, so it is not scoped to an index.
				 */
				public static class Restore {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					/**
					 * The path ends at configurator/{IdConf}/restore, so only host, port and
					 * IdConf are stored. There is no IdIndex key.
					 */
					public Restore(String host, String port, Integer idconf) throws JAXBException {
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder
								.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"restore");

						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public DataSource postAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Sends the caller's JSON body and returns the response body. Header and
						// query maps stay empty.
						DataSource _retVal = _dsDispatcher.doPOST(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

				}

				/**
				 * Hangs directly off configurator/{IdConf}, so only host, port and IdConf are
				 * stored. Only GET is offered for it.
				 */
				public static class SystemDpts {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					public SystemDpts(String host, String port, Integer idconf) throws JAXBException {
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder
								.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						// {IdConf} here must be filled by the "IdConf" key put below. The casing
						// must stay identical on both sides.
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"systemDpts");

						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					/**
					 * Every call builds the URL from the current values, so setIdconf changes
					 * which configurator is read on the next call.
					 */
					public DataSource getAsApplicationJson()
							throws IOException, MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						DataSource _retVal = _dsDispatcher.doGET(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

				}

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

            /**
             * Client for home/procedure/working. Each instance owns its own URI builder and value
             * map, so two instances with different hosts do not affect each other.
             */
            public static class Working {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * The path is fixed at construction. Only host and port can change afterwards.
                 */
                public Working(String host, String port)
                    throws JAXBException
                {
                    // The segments are added in URL order, and the first one is a template: at
                    // request time {host} and {port} are filled from the value map. With host
                    // "localhost" and port "8080" it becomes localhost:8080, followed by home,
                    // procedure and working.
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("procedure");
                    _matrixParamSet = _uriBuilder.addPathSegment("working");
                    // The map must be created after the segments are added and before any getter,
                    // setter or request runs, because all of them read or write it.
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host", host);
                    _templateAndMatrixParameterValues.put("port", port);
                }

                public String getHost() {
                    return ((String) _templateAndMatrixParameterValues.get("host"));
                }

                /**
                 * The new value replaces the entry in the value map. The path template itself is
                 * not rebuilt. Every request builds its URL from the map's current contents, so
                 * later calls go to the new host.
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
                 * Sends a GET that asks for application/json and returns the response as a
                 * DataSource. IOException from the dispatcher passes to the caller.
                 */
                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    // The query and header maps are new and empty on every call, so no query
                    // parameters and no extra headers are sent.
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // The URL is built on each call rather than once in the constructor. This is
                    // what lets host and port changes made through the setters take effect.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

            }

        }

        /**
         * Client for home/process. Offline and Online are separate static classes that build their
         * own paths and do not share this instance's host or port.
         */
        public static class Process {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Adds home and process after the host:port template, then records host and port for
             * URL building.
             */
            public Process(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("process");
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
             * Client for home/process/offline. It supports GET and PUT, both using
             * application/json.
             */
            public static class Offline {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Offline(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("process");
                    _matrixParamSet = _uriBuilder.addPathSegment("offline");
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

                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

                /**
                 * Sends input as an application/json PUT to the current URL and returns the
                 * response body.
                 */
                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // The first media type labels the body being sent, and the last one is the
                    // type requested back. Both are application/json here.
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

            }

            /**
             * Client for home/process/online. Apart from the last segment it matches Offline, so a
             * change to one usually has to be repeated in the other.
             */
            public static class Online {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Online(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("process");
                    _matrixParamSet = _uriBuilder.addPathSegment("online");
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

                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

            }

        }

        /**
         * Client for home/raw/. Among these classes it is the only one that issues POST.
         */
        public static class Raw {
            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            public Raw(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                // The segment text is "raw/", with the trailing slash included. Progress, Register
                // and Index repeat exactly this text so that their paths begin with the same
                // prefix as Raw's.
                _matrixParamSet = _uriBuilder.addPathSegment("raw/");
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
             * The URL is rebuilt from the current host and port before every send.
             */
            public DataSource postAsApplicationJson(DataSource input)
                throws IOException, MalformedURLException
            {
                HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                // Sends the input as an application/json POST to the raw path and returns the
                // response body as a DataSource.
                DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                return (_retVal);
            }

            /**
             * Client for home/raw/progress. It can only read, with a GET.
             */
            public static class Progress {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Progress(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("raw/");
                    _matrixParamSet = _uriBuilder.addPathSegment("progress");
                    // The value map is filled after the four segments are added. Only host and
                    // port are needed, since the path has no other templates.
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

                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

                /**
                 * Client for a single progress entry, home/raw/progress/{index}. Its path differs
                 * from Progress only by the extra index segment.
                 */
                public static class Index {
                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * The index is stored alongside host and port, so it can be changed later with
                     * setIndex without creating a new instance.
                     */
                    public Index(String host, String port, Integer index)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("raw/");
                        _matrixParamSet = _uriBuilder.addPathSegment("progress");
                        // This template is filled from the "index" entry, which holds an Integer.
                        // With index 3 the last path segment becomes 3.
                        _matrixParamSet = _uriBuilder.addPathSegment("{index}");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host", host);
                        _templateAndMatrixParameterValues.put("port", port);
                        // The map holds Strings under "host" and "port" and an Integer under
                        // "index". The getters cast to exactly these types, so a value of another
                        // type stored under one of these keys makes them throw ClassCastException.
                        _templateAndMatrixParameterValues.put("index", index);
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
                     * Returns the stored Integer as given, including null if null was set.
                     */
                    public Integer getIndex() {
                        return ((Integer) _templateAndMatrixParameterValues.get("index"));
                    }

                    /**
                     * Takes effect on the next request, because the URL is built from the map each
                     * time.
                     */
                    public void setIndex(Integer index) {
                        _templateAndMatrixParameterValues.put("index", index);
                    }

                    public DataSource getAsApplicationJson()
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                        return (_retVal);
                    }

                }

            }

            /**
             * Client for home/raw/register. It supports GET, PUT and DELETE, all requesting
             * application/json.
             */
            public static class Register {
                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                public Register(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("raw/");
                    _matrixParamSet = _uriBuilder.addPathSegment("register");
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

                public DataSource getAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

                public DataSource putAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

                public DataSource deleteAsApplicationJson()
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // No body is sent. Only the application/json response type is requested.
                    DataSource _retVal = _dsDispatcher.doDELETE(_url, _headerParameterValues, "application/json");
                    return (_retVal);
                }

            }

        }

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

        /**
         * Resource at host:port/home/synchronize, with host and port kept as path values.
         */
        public static class Synchronize {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher;
			private UriBuilder _uriBuilder = new UriBuilder();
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
				
				/**
				 * The constructor adds segments in path order and then records the three values
				 * that fill the placeholders.
				 */
				public ConfiguratorIdConf(String host, String port, Integer idconf)
					throws JAXBException
				{
					List<String> _matrixParamSet;
					// Host and port share the first segment as two placeholders joined by a colon.
					// With host "srv", port "8080" and IdConf 3, the segments read srv:8080, home,
					// synchronize, configurator/3. Port is kept as a String, not a number.
					_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
					_matrixParamSet = _uriBuilder.addPathSegment("home");
					_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
					// Placeholder names are case-sensitive keys into the value map, so "IdConf"
					// here must match the key put below exactly. Other resources use idCom, index,
					// Addr and Value with their own casing, and renaming only one side leaves that
					// placeholder without a value.
					_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
					// The map is looked up by placeholder name, so the order of these puts does
					// not matter. The order of the addPathSegment calls above is what fixes the
					// order of the path.
					_templateAndMatrixParameterValues = new HashMap<String, Object> ();
					_templateAndMatrixParameterValues.put("host", host);
					_templateAndMatrixParameterValues.put("port", port);
					_templateAndMatrixParameterValues.put("IdConf", idconf);
				}

				public String getHost() {
					// The cast holds because only the constructor and the typed setter write this
					// key. It returns null only when null was passed in.
					return (String)_templateAndMatrixParameterValues.get("host");
				}

				public void setHost(String host) {
					_templateAndMatrixParameterValues.put("host", host);
				}

				public String getPort() {
					return (String)_templateAndMatrixParameterValues.get("port");
				}

				public void setPort(String port) {
					_templateAndMatrixParameterValues.put("port", port);
				}

				public Integer getIdconf() {
					return (Integer)_templateAndMatrixParameterValues.get("IdConf");
				}

				public void setIdconf(Integer idconf) {
					_templateAndMatrixParameterValues.put("IdConf", idconf);
				}

				public static class AudioChannelRx {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					public AudioChannelRx(String host, String port, Integer idconf)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// This fixed segment has no placeholder, so this resource needs no key
						// beyond the configurator's host, port and IdConf.
						_matrixParamSet = _uriBuilder.addPathSegment("audioChannelRx");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					/**
					 * 
					 * @param input
					 * @return
					 *     returns DataSource
					 * @throws IOException
					 * @throws MalformedURLException
					 */
					public DataSource postAsApplicationJson(DataSource input)
						throws IOException, MalformedURLException
					{
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
						// The URL is built again on every call from the current map, so a setter
						// used after construction changes the next request. The query and header
						// maps are new and empty each time, so no query value or extra header is
						// sent.
						String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
						// Both media type arguments are application/json. The input is handed on
						// as given, with no check or conversion here, and the dispatcher's reply
						// is returned as it comes.
						DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
						return _retVal;
					}

				}

				public static class CommunicatorIdCom {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator and communicator ids. Both are needed because the
					 * path holds configurator/{IdConf} and then communicator/{idCom}.
					 */
					public CommunicatorIdCom(String host, String port, Integer idconf, String idcom)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The key is idCom with a lowercase i. The communicator id is a String,
						// while IdConf is an Integer.
						_matrixParamSet = _uriBuilder.addPathSegment("communicator/{idCom}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("idCom", idcom);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getIdcom() {
						return (String)_templateAndMatrixParameterValues.get("idCom");
					}

					public void setIdcom(String idcom) {
						_templateAndMatrixParameterValues.put("idCom", idcom);
					}

					public static class Routers {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						public Routers(String host, String port, Integer idconf, String idcom)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("communicator/{idCom}");
							// Repeats the communicator path and adds routers. It is not built from
							// a CommunicatorIdCom instance, so the same idCom has to be passed to
							// both.
							_matrixParamSet = _uriBuilder.addPathSegment("routers");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("idCom", idcom);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public String getIdcom() {
							return (String)_templateAndMatrixParameterValues.get("idCom");
						}

						public void setIdcom(String idcom) {
							_templateAndMatrixParameterValues.put("idCom", idcom);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource postAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

				public static class GatewayAddr {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator id and the gateway address, which fill
					 * configurator/{IdConf} and gateway/{Addr} in that order.
					 */
					public GatewayAddr(String host, String port, Integer idconf, Integer addr)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The gateway address is an Integer stored under "Addr". Its getter and
						// setter must use the same key, or the value will not reach the path.
						_matrixParamSet = _uriBuilder.addPathSegment("gateway/{Addr}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("Addr", addr);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getAddr() {
						return (Integer)_templateAndMatrixParameterValues.get("Addr");
					}

					public void setAddr(Integer addr) {
						_templateAndMatrixParameterValues.put("Addr", addr);
					}

					public static class IndexValue {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						/**
						 * Needs five values because the path carries host, port, IdConf, Addr and
						 * Value placeholders.
						 */
						public IndexValue(String host, String port, Integer idconf, Integer addr, Integer value)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("gateway/{Addr}");
							// Here the number after index is keyed "Value", not "index" as in
							// IndexIndex. The two paths look alike but take their value from
							// different keys.
							_matrixParamSet = _uriBuilder.addPathSegment("index/{Value}");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("Addr", addr);
							_templateAndMatrixParameterValues.put("Value", value);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public Integer getAddr() {
							return (Integer)_templateAndMatrixParameterValues.get("Addr");
						}

						public void setAddr(Integer addr) {
							_templateAndMatrixParameterValues.put("Addr", addr);
						}

						public Integer getValue() {
							return (Integer)_templateAndMatrixParameterValues.get("Value");
						}

						public void setValue(Integer value) {
							_templateAndMatrixParameterValues.put("Value", value);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource postAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

				public static class IndexIndex {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator id and the index, which fill configurator/{IdConf}
					 * and index/{index}.
					 */
					public IndexIndex(String host, String port, Integer idconf, Integer index)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The key is lowercase "index". It is a separate path from
						// gateway/{Addr}/index/{Value}, although both end in an index segment.
						_matrixParamSet = _uriBuilder.addPathSegment("index/{index}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("index", index);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getIndex() {
						return (Integer)_templateAndMatrixParameterValues.get("index");
					}

					public void setIndex(Integer index) {
						_templateAndMatrixParameterValues.put("index", index);
					}

					public static class AudioRxMasterSlave {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						/**
						 * Same values as IndexIndex, with its own map, so changing an IndexIndex
						 * instance does not affect this one.
						 */
						public AudioRxMasterSlave(String host, String port, Integer idconf, Integer index)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("index/{index}");
							// Adds a fixed segment after index/{index}, so this resource needs the
							// same four values as IndexIndex and nothing more.
							_matrixParamSet = _uriBuilder.addPathSegment("audioRxMasterSlave");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("index", index);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public Integer getIndex() {
							return (Integer)_templateAndMatrixParameterValues.get("index");
						}

						public void setIndex(Integer index) {
							_templateAndMatrixParameterValues.put("index", index);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource putAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							// This resource sends PUT, while the others in this tree send POST.
							// Both media types are still application/json.
							DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

                public static class Keys {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Builds the path for the keys resource under a configurator. The values
                     * passed here stay in effect until a setter replaces them.
                     */
                    public Keys(String host, String port, Integer _idConf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        // Host and port share one segment, so both placeholders are substituted
                        // into the first part of the path.
                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("synchronize");
                        // Keep these segments in this order, because the URL path is built in the
                        // order they are added. "{IdConf}" is filled from the map entry stored
                        // under exactly that key, so renaming either the placeholder or the key
                        // breaks substitution.
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        _matrixParamSet = _uriBuilder.addPathSegment("keys");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host" , host);
                        _templateAndMatrixParameterValues.put("port" , port);
                        // Map keys must match the placeholder names exactly, including case:
                        // "IdConf", not "idConf".
                        _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                    }

                    /**
                     * Get the host template parameter.
                     * @return Host template parameter.
                     */
                    public String getHost() {
                        // The cast holds because only the constructor and setHost write this key.
                        return (String)_templateAndMatrixParameterValues.get("host");
                    }

                    /**
                     * Set the host template parameter.
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host" , host);
                    }

                    /**
                     * Get the port template parameter.
                     * @return Port template parameter.
                     */
                    public String getPort() {
                        return (String)_templateAndMatrixParameterValues.get("port");
                    }

                    /**
                     * Set the port template parameter.
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port" , port);
                    }

                    /**
                     * Get the IdConf template parameter.
                     * @return IdConf template parameter.
                     */
                    public Integer getIdconf() {
                        // The cast holds because only the constructor and setIdconf write this
                        // key, and both pass an Integer. It returns null if null was supplied.
                        return (Integer)_templateAndMatrixParameterValues.get("IdConf");
                    }

                    /**
                     * Set the IdConf template parameter.
                     */
                    public void setIdconf(Integer _idConf) {
                        _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                    }

                    public static class TypeKey {

                        private JAXBDispatcher _jaxbDispatcher;
                        private DSDispatcher _dsDispatcher = new DSDispatcher();
                        private UriBuilder _uriBuilder = new UriBuilder();
                        private JAXBContext _jc;
                        private HashMap<String, Object> _templateAndMatrixParameterValues;

                        /**
                         * Same path as Keys plus "type/{key}", so it needs one more template value
                         * than Keys.
                         */
                        public TypeKey(String host, String port, Integer _idConf, String _key)
                            throws JAXBException
                        {
                            List<String> _matrixParamSet;

                            _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                            _matrixParamSet = _uriBuilder.addPathSegment("home");
                            _matrixParamSet = _uriBuilder.addPathSegment("synchronize");
                            _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                            _matrixParamSet = _uriBuilder.addPathSegment("keys");
                            // TypeKey repeats the whole Keys path rather than extending a Keys
                            // instance. These nested static classes share no state, so each one
                            // lists every segment of its own resource.
                            _matrixParamSet = _uriBuilder.addPathSegment("type/{key}");
                            _templateAndMatrixParameterValues = new HashMap<String, Object>();
                            _templateAndMatrixParameterValues.put("host" , host);
                            _templateAndMatrixParameterValues.put("port" , port);
                            _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                            _templateAndMatrixParameterValues.put("key" , _key);
                        }

                        /**
                         * Get the host template parameter.
                         * @return Host template parameter.
                         */
                        public String getHost() {
                            return (String)_templateAndMatrixParameterValues.get("host");
                        }

                        /**
                         * Set the host template parameter.
                         */
                        public void setHost(String host) {
                            _templateAndMatrixParameterValues.put("host" , host);
                        }

                        /**
                         * Get the port template parameter.
                         * @return Port template parameter.
                         */
                        public String getPort() {
                            return (String)_templateAndMatrixParameterValues.get("port");
                        }

                        /**
                         * Set the port template parameter.
                         */
                        public void setPort(String port) {
                            _templateAndMatrixParameterValues.put("port" , port);
                        }

                        /**
                         * Get the IdConf template parameter.
                         * @return IdConf template parameter.
                         */
                        public Integer getIdconf() {
                            return (Integer)_templateAndMatrixParameterValues.get("IdConf");
                        }

                        /**
                         * Set the IdConf template parameter.
                         */
                        public void setIdconf(Integer _idConf) {
                            _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                        }

                        /**
                         * Get the key template parameter.
                         * @return key template parameter.
                         */
                        public String getKey() {
                            // The cast holds because only the constructor and setKey write this
                            // key, and both pass a String.
                            return (String)_templateAndMatrixParameterValues.get("key");
                        }

                        /**
                         * Set the key template parameter.
                         */
                        public void setKey(String _key) {
                            _templateAndMatrixParameterValues.put("key" , _key);
                        }

                        /**
                         * Posts the input as JSON to the type/{key} resource and returns the
                         * response as a DataSource. MalformedURLException is a subtype of
                         * IOException and is declared separately for URLs that cannot be formed.
                         */
                        public DataSource postAsApplicationJson(DataSource input)
                            throws IOException, MalformedURLException
                        {
                            // Both maps stay empty, so the request carries no query string and no
                            // extra headers.
                            HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                            HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                            // The URL is rebuilt on every call from the current map, so setter
                            // changes made after construction apply to the next post. For example,
                            // IdConf 7 and key "a" give a path ending in
                            // configurator/7/keys/type/a.
                            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                            // Sends the input with content type application/json and asks for
                            // application/json in return.
                            DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                            return _retVal;
                        }

                    }

                }

                public static class Pins {

                    private JAXBDispatcher _jaxbDispatcher;
                    private DSDispatcher _dsDispatcher = new DSDispatcher();
                    private UriBuilder _uriBuilder = new UriBuilder();
                    private JAXBContext _jc;
                    private HashMap<String, Object> _templateAndMatrixParameterValues;

                    /**
                     * Builds the path for the pins resource under a configurator. The values
                     * passed here stay in effect until a setter replaces them.
                     */
                    public Pins(String host, String port, Integer _idConf)
                        throws JAXBException
                    {
                        List<String> _matrixParamSet;

                        _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                        _matrixParamSet = _uriBuilder.addPathSegment("home");
                        _matrixParamSet = _uriBuilder.addPathSegment("synchronize");
                        _matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
                        // Pins differs from Keys only in this final segment. Host, port and IdConf
                        // are filled the same way.
                        _matrixParamSet = _uriBuilder.addPathSegment("pins");
                        _templateAndMatrixParameterValues = new HashMap<String, Object>();
                        _templateAndMatrixParameterValues.put("host" , host);
                        _templateAndMatrixParameterValues.put("port" , port);
                        _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                    }

                    /**
                     * Get the host template parameter.
                     * @return Host template parameter.
                     */
                    public String getHost() {
                        return (String)_templateAndMatrixParameterValues.get("host");
                    }

                    /**
                     * Set the host template parameter.
                     */
                    public void setHost(String host) {
                        _templateAndMatrixParameterValues.put("host" , host);
                    }

                    /**
                     * Get the port template parameter.
                     * @return Port template parameter.
                     */
                    public String getPort() {
                        return (String)_templateAndMatrixParameterValues.get("port");
                    }

                    /**
                     * Set the port template parameter.
                     */
                    public void setPort(String port) {
                        _templateAndMatrixParameterValues.put("port" , port);
                    }

                    /**
                     * Get the IdConf template parameter.
                     * @return IdConf template parameter.
                     */
                    public Integer getIdconf() {
                        return (Integer)_templateAndMatrixParameterValues.get("IdConf");
                    }

                    /**
                     * Set the IdConf template parameter.
                     */
                    public void setIdconf(Integer _idConf) {
                        _templateAndMatrixParameterValues.put("IdConf" , _idConf);
                    }

                    public DataSource postAsApplicationJson(DataSource input)
                        throws IOException, MalformedURLException
                    {
                        HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                        HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                        // The URL is rebuilt from the current map on each call, so setter changes
                        // apply to the next post.
                        String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                        // Sends the input with content type application/json and asks for
                        // application/json in return. No headers are added.
                        DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                        return _retVal;
                    }

                }

            }

        }

        public static class Webserver {

            private JAXBDispatcher _jaxbDispatcher;
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private JAXBContext _jc;
            private HashMap<String, Object> _templateAndMatrixParameterValues;

            /**
             * Webserver takes only host and port and has no request method of its own. Requests go
             * through Xml.
             */
            public Webserver(String host, String port)
                throws JAXBException
            {
                List<String> _matrixParamSet;

                _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                _matrixParamSet = _uriBuilder.addPathSegment("home");
                _matrixParamSet = _uriBuilder.addPathSegment("webserver");
                _templateAndMatrixParameterValues = new HashMap<String, Object>();
                _templateAndMatrixParameterValues.put("host" , host);
                _templateAndMatrixParameterValues.put("port" , port);
            }

            /**
             * Get the host template parameter.
             * @return Host template parameter.
             */
            public String getHost() {
                return (String)_templateAndMatrixParameterValues.get("host");
            }

            /**
             * Set the host template parameter.
             */
            public void setHost(String host) {
                _templateAndMatrixParameterValues.put("host" , host);
            }

            /**
             * Get the port template parameter.
             * @return Port template parameter.
             */
            public String getPort() {
                return (String)_templateAndMatrixParameterValues.get("port");
            }

            /**
             * Set the port template parameter.
             */
            public void setPort(String port) {
                _templateAndMatrixParameterValues.put("port" , port);
            }

            public static class Xml {

                private JAXBDispatcher _jaxbDispatcher;
                private DSDispatcher _dsDispatcher = new DSDispatcher();
                private UriBuilder _uriBuilder = new UriBuilder();
                private JAXBContext _jc;
                private HashMap<String, Object> _templateAndMatrixParameterValues;

                /**
                 * Builds its own full path through webserver down to xml. It does not reuse a
                 * Webserver instance.
                 */
                public Xml(String host, String port)
                    throws JAXBException
                {
                    List<String> _matrixParamSet;

                    _matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
                    _matrixParamSet = _uriBuilder.addPathSegment("home");
                    _matrixParamSet = _uriBuilder.addPathSegment("webserver");
                    _matrixParamSet = _uriBuilder.addPathSegment("xml");
                    _templateAndMatrixParameterValues = new HashMap<String, Object>();
                    _templateAndMatrixParameterValues.put("host" , host);
                    _templateAndMatrixParameterValues.put("port" , port);
                }

                /**
                 * Get the host template parameter.
                 * @return Host template parameter.
                 */
                public String getHost() {
                    return (String)_templateAndMatrixParameterValues.get("host");
                }

                /**
                 * Set the host template parameter.
                 */
                public void setHost(String host) {
                    _templateAndMatrixParameterValues.put("host" , host);
                }

                /**
                 * Get the port template parameter.
                 * @return Port template parameter.
                 */
                public String getPort() {
                    return (String)_templateAndMatrixParameterValues.get("port");
                }

                /**
                 * Set the port template parameter.
                 */
                public void setPort(String port) {
                    _templateAndMatrixParameterValues.put("port" , port);
                }

                public DataSource postAsApplicationJson(DataSource input)
                    throws IOException, MalformedURLException
                {
                    HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
                    HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
                    // No query parameters are used, so the URL is only the substituted path.
                    String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
                    // Sends the input with content type application/json and asks for
                    // application/json in return.
                    DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
                    return _retVal;
                }

            }

        }

    }

}
