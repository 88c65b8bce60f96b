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
 * The nested classes build REST request wrappers for the home, configure, configurator,
 * address, dpt and application resources, each with its path parameters; some of them
 * offer GET, POST or DELETE calls.
 */
public class Endpoint {
    /**
     * Groups the resource classes under the home path. Each nested class is static and builds its
     * whole URI from the host down, so nesting only mirrors the resource tree and no inner
     * instance reads state from an outer one.
     */
    public static class Home {
        private DSDispatcher _dsDispatcher = new DSDispatcher();
        private UriBuilder _uriBuilder = new UriBuilder();
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        public static class Configure {
            private DSDispatcher _dsDispatcher = new DSDispatcher();
            private UriBuilder _uriBuilder = new UriBuilder();
            private HashMap<String, Object> _templateAndMatrixParameterValues;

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
            }
        }
    }
}
