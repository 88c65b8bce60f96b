/*
 * Decides, per device and field, whether a field is shown and whether it is read-only.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IPropertyHandler {

    boolean isShowing(DeviceBean device, IField field);

    boolean isReadOnly(DeviceBean device, IField field);

}
