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
 * Holder for the REST resources. Every nested class is static and builds its whole URL template
 * from the first segment, so none of them reads state from an enclosing instance.
 */
public class Endpoint {


    /**
     * Groups the resources under the home segment. The nested classes are created directly with
     * host, port and, where needed, the configuration id, not through a Home instance.
     */
    public static class Home {
        private UriBuilder _uriBuilder = new UriBuilder();
        private HashMap<String, Object> _templateAndMatrixParameterValues;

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
        }
    }
}
