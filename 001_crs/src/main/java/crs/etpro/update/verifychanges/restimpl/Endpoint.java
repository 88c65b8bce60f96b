/*
 * Fetches one XML resource over HTTP GET, from a URL made by joining two template values, and
 * hands back the raw response. The constructor lays out the URL template and stores its two
 * placeholder values in a map. The getters and setters read and replace entries in that map.
 * getAsApplicationXml fills the template from the map's current values at each call.
 */
package crs.etpro.update.verifychanges.restimpl;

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

public class Endpoint {

    public static class EasytoolResource {

        private JAXBDispatcher _jaxbDispatcher;
        private DSDispatcher _dsDispatcher;
        private UriBuilder _uriBuilder;
        private JAXBContext _jc;
        /**
         * Maps each placeholder name to its current value, so a value changed through a setter is
         * used by the next request.
         */
        private HashMap<String, Object> _templateAndMatrixParameterValues;

        public EasytoolResource(String updateUrl, String easytoolResource)
            throws JAXBException
        {
            _dsDispatcher = new DSDispatcher();
            _uriBuilder = new UriBuilder();
            // The two segments are added in this order, so values "a" and "b" fill the template
            // {update_url}/{easytool_resource} as "a/b".
            List<String> _matrixParamSet = _uriBuilder.addPathSegment("{update_url}/");
            _matrixParamSet = _uriBuilder.addPathSegment("{easytool_resource}");
            _templateAndMatrixParameterValues = new HashMap<String,Object>();
            _templateAndMatrixParameterValues.put("update_url", updateUrl);
            _templateAndMatrixParameterValues.put("easytool_resource", easytoolResource);
        }

        public String getUpdateUrl() {
            return (String) _templateAndMatrixParameterValues.get("update_url");
        }

        public void setUpdateUrl(String updateUrl) {
            _templateAndMatrixParameterValues.put("update_url", updateUrl);
        }

        public String getEasytoolResource() {
            return (String) _templateAndMatrixParameterValues.get("easytool_resource");
        }

        public void setEasytoolResource(String easytoolResource) {
            _templateAndMatrixParameterValues.put("easytool_resource", easytoolResource);
        }

        public DataSource getAsApplicationXml()
            throws IOException,MalformedURLException
        {
            // Both maps stay empty, so the request adds no query parameters and no custom headers.
            HashMap<String, Object> _queryParameterValues = new HashMap<String,Object>();
            HashMap<String, Object> _headerParameterValues = new HashMap<String,Object>();
            String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
            DataSource _retVal = _dsDispatcher.doGET(_url, _headerParameterValues, "application/xml");
            return _retVal;
        }
    }
}
