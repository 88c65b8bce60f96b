/*
 * Checks that updating a load-priority field from a device copies the device's value into the
 * field's datapoint.
 */
package crs.etpro.core.panels.field;

import static org.junit.Assert.*;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import java.math.BigInteger;
import org.junit.Test;

public class DPTFieldTest {

    @Test
    public void loadPriorityUpdatedFromDeviceKeepsTheDeviceValue() {
        DatapointTypeBean dpt = new DatapointTypeBean();
        dpt.setDpid("dp1");
        dpt.setName(DPTField.PRIORITA_CARICHI);
        dpt.getValue().put("g01", BigInteger.valueOf(3));
        // The device's datapoint is built from dpt and then given 5 under key g01; after
        // updateValue, dpt must hold 5 and the field must match the device.
        DatapointTypeBean read = new DatapointTypeBean(dpt);
        read.getValue().put("g01", BigInteger.valueOf(5));
        DeviceBean device = new DeviceBean();
        device.addDatapointType(read);

        DPTField field = new DPTField(device, null, dpt, "g01", "prop", null);
        field.updateValue(device);

        assertEquals(BigInteger.valueOf(5), dpt.getValue().get("g01"));
        assertTrue(field.hasSameValueIn(device));
    }
}
