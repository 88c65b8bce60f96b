/*
 * Declares three device-and-field operations: updating a property, handling a polymorphic one, and
 * removing the device's other DPTs.
 */
package crs.etpro.core.panels;

import crs.etpro.model.knx.beans.DeviceBean;

public interface PropertyUpdater {

    void updateProperty(DeviceBean m_rootDevice, IField field);

    void managePolymorphicProperty(DeviceBean m_rootDevice, IField field);

    void removeOtherDptsToDevice(DeviceBean m_deviceOwner, IField field);
}
