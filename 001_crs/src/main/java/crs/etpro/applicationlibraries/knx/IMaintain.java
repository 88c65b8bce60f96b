/*
 * Declares a single void maintain call over a list of DeviceBean objects.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

public interface IMaintain {
    void maintain(List<DeviceBean> devices) throws ApplicationLibrariesException;
}
