/*
 * Turns the raw HTTP response of a REST call into a RestResult. Each calculate method casts the
 * DataSource to HtmlRestDataSource. On status 200 it reads the body through RestUtil and converts
 * it to the expected type. Any other status goes to the RestResult constructor that parses the
 * body as a RestErrorBean. decodeRestClass gives the readable call path stored in each result.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import crs.etpro.applicationlibraries.restimpl.Endpoint;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.activation.DataSource;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

/**
 * Builds RestResult objects from REST call responses.
 */
public class RestBeanUtil {
    
    private static final Logger logger = Logger.getLogger("RestCall");

    /**
     * Return the rest Endpoint from the RestCall class
     * @param restClass
     * @return the endpoint path, or null if the class is not an Endpoint class
     */
    public static String decodeRestClass(Class restClass) {
        // Example: for a class whose name is Endpoint's full name plus "$Home$Plant", the cut
        // keeps "Home$Plant" and the replacements give "Home/Plant". The prefix test is a plain
        // string match, so it also accepts any name that merely begins with Endpoint's name.
        String name = restClass.getName();
        
        if (name.startsWith(Endpoint.class.getName())) {
            // keep only the part starting from "Home"
            name = name.substring(name.indexOf("Home"));
            // replace $ and . with /
            name = name.replace('$', '/');
            name = name.replace('.', '/');
            return name;
        } else {
            return null;
        }
    }

    /**
     * On 200 the body is first converted to type. If that throws ApplicationLibrariesException,
     * the same body is read as a RestErrorBean and the result still keeps status 200. The success
     * branch passes null as the call, so only the fallback and non-200 results carry the decoded
     * call path.
     */
    public static <T> RestResult calculateStatusResult(Object restCall, DataSource dataSource, Class<T> type) throws IOException, ApplicationLibrariesException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        
        if (ds.getResultCode() == 200) {
            String body = RestUtil.getInstance().extractString(ds);
            try {
                T bodyObject = RestUtil.getInstance().convertStringToJsonObject(body, type);
                return new RestResult(null,ds.getResultCode(), body, bodyObject);
            } catch (ApplicationLibrariesException e) {
                RestErrorBean bodyErrorBean = RestUtil.getInstance().convertStringToJsonObject(body, RestErrorBean.class);
                return new RestResult(restCall, ds.getResultCode(), body, bodyErrorBean);
            }
        } else {
            return new RestResult(restCall, ds, RestErrorBean.class);
        }
    }

    public static RestResult calculateListApplicationType(Object restCall, DataSource dataSource) throws IOException, ApplicationLibrariesException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        
        if (ds.getResultCode() == 200) {
            String body = RestUtil.getInstance().extractString(ds);
            // The body is converted as an array and then copied element by element into the List
            // that the result carries.
            ConfiguratorBean.ApplicationType[] appTypeArray = RestUtil.getInstance().convertStringToJsonObject(body, ConfiguratorBean.ApplicationType[].class);
            List<ConfiguratorBean.ApplicationType> list = new ArrayList<ConfiguratorBean.ApplicationType>();
            for (ConfiguratorBean.ApplicationType appType : appTypeArray) {
                list.add(appType);
            }
            return new RestResult(restCall, ds.getResultCode(), body, list);
        } else {
            return new RestResult(restCall, ds, RestErrorBean.class);
        }
    }

    /**
     * Always builds an error result, whatever the status code is.
     */
    public static RestResult calculateErrorResult(Object restCall, DataSource dataSource) throws IOException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        return new RestResult(restCall, ds, RestErrorBean.class);
    }

    /**
     * On a non-200 status the body is read as a RestErrorBean; if it does not parse, the
     * constructor throws JsonParseException instead of returning.
     */
    public static RestResult calculateDatapointTypeBeanResult(Object restCall, DataSource dataSource) throws IOException, ApplicationLibrariesException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        
        if (ds.getResultCode() == 200) {
            String body = RestUtil.getInstance().extractString(ds);
            DatapointTypeBean app = RestUtil.getInstance().convertStringToJsonObject(body, DatapointTypeBean.class);
            return new RestResult(restCall, ds.getResultCode(), body, app);
        } else {
            return new RestResult(restCall, ds, RestErrorBean.class);
        }
    }

    public static RestResult calculateDeviceBeanResult(Object restCall, DataSource dataSource) throws IOException, ApplicationLibrariesException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        
        if (ds.getResultCode() == 200) {
            String body = RestUtil.getInstance().extractString(ds);
            DeviceBean app = RestUtil.getInstance().convertStringToJsonObject(body, DeviceBean.class);
            return new RestResult(restCall, ds.getResultCode(), body, app);
        } else {
            return new RestResult(restCall, ds, RestErrorBean.class);
        }
    }

    /**
     * Works like the bean variants, but the caller chooses the target class, so whoever reads
     * getBodyObject must cast it to returnType.
     */
    public static RestResult calculateReadElementFromPdtFunction(Object restCall, DataSource dataSource, Class returnType) throws IOException, ApplicationLibrariesException {
        HtmlRestDataSource ds = (HtmlRestDataSource) dataSource;
        
        if (ds.getResultCode() == 200) {
            String body = RestUtil.getInstance().extractString(ds);
            Object app = RestUtil.getInstance().convertStringToJsonObject(body, returnType);
            return new RestResult(restCall, ds.getResultCode(), body, app);
        } else {
            return new RestResult(restCall, ds, RestErrorBean.class);
        }
    }
}
