/*
 * Declares a single void restore call over a list of DeviceBean objects.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

public interface IRestore {
    void restore(List<DeviceBean> devices) throws ApplicationLibrariesException;
}
