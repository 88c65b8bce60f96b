/*
 * Turns one datapoint of a device, with its property datapoint and functional block id, into a
 * list of fields, or fails with ModelException.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.List;

public interface IFieldBuilder {

    List<IField> build(DeviceBean device,DatapointTypeBean bean,PropertyDatapointBean propDp,int fbid ) throws ModelException;

}
