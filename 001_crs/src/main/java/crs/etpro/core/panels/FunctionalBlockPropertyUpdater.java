/*
 * Writes values edited in an IField back into the DatapointTypeBean of a DeviceBean.
 * updateProperty finds the device datapoint whose dpid matches the field's and stores the value
 * according to the kind of field. The other public methods either propagate the datapoint to
 * polymorphic functional blocks through the plant library's anomalous-devices handler, or strip
 * every datapoint except the field's own from the device.
 */
package crs.etpro.core.panels;

import crs.etpro.core.panels.field.AudioZoneField;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.field.FloatField;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.core.panels.field.ReferenceFaseField;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

public class FunctionalBlockPropertyUpdater implements PropertyUpdater {

    IKnxPlantLibrary plantLibrary;
    
    public FunctionalBlockPropertyUpdater(IKnxPlantLibrary plantLibrary){
        this.plantLibrary = plantLibrary;
    }
    
    public void updateProperty(DeviceBean deviceToUpdate, IField field){
         DatapointTypeBean dptBeanToSet = findDatapointTypeWithDpid(deviceToUpdate,
                    field.getDpt().getDpid());
         
            if(dptBeanToSet != null){
                 setDatapointTypeValue(dptBeanToSet, field);
            }
    }
    
    public void managePolymorphicProperty(DeviceBean deviceToUpdate, IField field){
        // Propagation happens only for devices the handler reports as having polymorphic
        // functional blocks; other devices are left untouched.
        IAnomalousDevicesHandler anomalousDevice = plantLibrary.getAnomalousDevicesHandler();
        if (anomalousDevice.hasPolymorphicFbs(deviceToUpdate)) {
            anomalousDevice.getPolymorphicFbsHandler().propagatePolymorphicDptValue(
                    deviceToUpdate, field.getDpt());
        }

    }
    
    
    public void removeOtherDptsToDevice(DeviceBean deviceToUpdate, IField field) {
        // Removal goes through the iterator so entries can be dropped while walking the list.
        // Afterwards only datapoints with the field's dpid remain, which may be none.
        Iterator<DatapointTypeBean> it = deviceToUpdate.getDatapointTypes().iterator();
        while (it.hasNext()) {
            DatapointTypeBean dpType = it.next();
            if (!field.getDpt().getDpid().equals(dpType.getDpid())) {
                it.remove();
            }
        }
    }

    private DatapointTypeBean findDatapointTypeWithDpid(DeviceBean deviceToUpdate,
            String dpidField) {
        // The loop does not stop at the first hit, so with duplicate dpids the last matching bean
        // is returned. A null result means the device has no match, and updateProperty then does
        // nothing.
        DatapointTypeBean dptBeanToSet = null;
        for (DatapointTypeBean dptBean : deviceToUpdate.getDatapointTypes()) {
            String dpid = dptBean.getDpid();
            
            if (dpid.equals(dpidField)) {
                dptBeanToSet = dptBean;
            }
        }
        return dptBeanToSet;
    }

    @SuppressWarnings("unchecked")
    private void setDatapointTypeValue(DatapointTypeBean dptBean, IField field) {
        // These kinds of field hold a whole map, which replaces the bean's value map outright.
        if (field instanceof AudioZoneField || field instanceof RGBField || field instanceof ReferenceFaseField) {
            Map<String, Object> value = (Map<String, Object>) field.getValue();
            dptBean.setValue(value);
        } else {
            // Float values are merged key by key into the existing map, so keys the field does not
            // carry keep their old values. This test comes before the name check below, so a
            // FloatField never gets the offset handling.
            if (field instanceof FloatField) {
                Map<String, Object> value = (Map<String, Object>) field.getValue();
                for (Map.Entry<String, Object> entry : value.entrySet()) {
                    String string = entry.getKey();
                    Object object = entry.getValue();
                    dptBean.getValue().put(string, object);
                }

            } else if(field.getDpt().getName().equals(DPTField.PRIORITA_CARICHI)){
                // The offset is removed before the value is stored under the field's name.
                BigInteger value = DPTField.substractPrioritaCarichiOffset((BigInteger)field.getValue());
                dptBean.getValue().put(field.getFieldName(), value);
            }
             else {
                dptBean.getValue().put(field.getFieldName(), field.getValue());
            }
        }
    }
}
