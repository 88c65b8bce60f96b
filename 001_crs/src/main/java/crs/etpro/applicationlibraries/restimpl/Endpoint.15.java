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
 * Holds nested client classes, one per resource path. Each class with a constructor builds its own
 * URL from host, port and any path parameters.
 */
public class Endpoint
{

    /**
     * Home, Synchronize and ConfiguratorIdConf only group the resource classes nested inside them.
     * Requests are made through those inner classes.
     */
    public static class Home {

        private HashMap<String, Object> _templateAndMatrixParameterValues;

        public static class Synchronize {

            private HashMap<String, Object> _templateAndMatrixParameterValues;

            public static class ConfiguratorIdConf {

                private HashMap<String, Object> _templateAndMatrixParameterValues;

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
