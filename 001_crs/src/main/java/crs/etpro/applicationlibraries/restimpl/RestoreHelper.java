/*
 * Turns device beans into a JSON string and posts it to the restore endpoint. The list overload
 * only converts and then delegates to the string overload, which does the sending. The single
 * instance is created at class load.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

public class RestoreHelper {

    static RestoreHelper instance = new RestoreHelper();

    public static RestoreHelper getInstance() {
        return instance;
    }

    RestResult makeRestorePost(List<DeviceBean> deviceBeans)
        throws IOException, JAXBException, ApplicationLibrariesException {
        // The array is sized to the list, so toArray fills it in place; three beans give a
        // length-3 array in list order.
        DeviceBean[] dbArray = new DeviceBean[deviceBeans.size()];
        String readedString =
            RestUtil.getInstance().convertJsonObjectToString(deviceBeans.toArray(dbArray));
        return makeRestorePost(readedString);
    }

    RestResult makeRestorePost(String paramDict)
        throws IOException, JAXBException, ApplicationLibrariesException {
        Endpoint.Home.Restore request = new Endpoint.Home.Restore(RestUtil.host(), RestUtil.port());
        // This overload accepts JSON text directly and createDsFromJson wraps it for the POST; the
        // reply is mapped to String.
        DataSource inputDs = RestUtil.getInstance().createDsFromJson(paramDict);
        DataSource resultDs = request.postAsApplicationJson(inputDs);
        return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }
}
