/*
 * Remove-router wizard: a null device makes the iterator include the device-choice page, and the
 * given device, null included, is stored in the shared RouterBean.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ResourceBundle;

public class RemoveRouterWizard extends RouterWizard {

    static final String RRW_LOG_NAME = "Remove Router Wizzard";

    public RemoveRouterWizard(DeviceBean deviceToRemove, ResourceBundle resourceBundle, String title) {
        super(new RemoveRouterIterator(deviceToRemove==null, resourceBundle), title);
        super.getRouterBean().setDeviceBean(deviceToRemove);
    }

    @Override
    public String getLogName() {
        return RRW_LOG_NAME;
    }
}
