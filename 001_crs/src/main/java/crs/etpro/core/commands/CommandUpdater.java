/*
 * Contract for objects that can be pointed at another device and refreshed from a changed field; a
 * refresh can fail with DeviceNotFoundException.
 */
package crs.etpro.core.commands;

import crs.etpro.core.panels.IField;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DeviceBean;

public interface CommandUpdater
  {
    public void updateDeviceRef(DeviceBean reference);

    public void update(IField field) throws DeviceNotFoundException;
  }
