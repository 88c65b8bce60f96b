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
 * Nested resource wrappers for the home, process, procedure and raw REST
 * paths, each with its own host and port handling and its request methods.
 */
public class Endpoint {
    /**
     * Home sends no requests of its own. Each nested class builds the full path from home downward
     * by itself, so changing a shared prefix means editing every constructor that adds it.
     */
    public static class Home {
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        /**
         * Procedure sends no requests. Its nested Working class addresses home/procedure/working.
         */
        public static class Procedure {
            private HashMap<String, Object> _templateAndMatrixParameterValues;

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

    }

}
