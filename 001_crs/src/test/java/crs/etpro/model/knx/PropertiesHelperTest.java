/*
 * Checks how PropertiesHelper merges one datapoint value into a property part that is already
 * stored with more elements than the datapoint covers. The datapoint type registry is filled once
 * per class, because encoding the temperature value looks its type up by name. The device carries
 * one temperature type valued at 21 and one property datapoint tied to it.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.Installer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.SharedClassObject;

import static org.junit.Assert.assertEquals;

public class PropertiesHelperTest {

    @BeforeClass
    public static void fillDptRegistry() {
        // findObject with true creates the installer singleton if it does not exist yet.
        // restored() then registers the datapoint types.
        SharedClassObject.findObject(Installer.class, true).restored();
    }

    /** A 2-byte datapoint at the start of a stored 4-element part replaces its first two elements. */
    @Test
    public void twoElementDatapointAtStartOfLargerPartIsWrittenInItsOwnElements() throws Exception {
        DatapointTypeBean dpt = new DatapointTypeBean();
        dpt.setName("DPT_Value_Temp");
        dpt.setDpid("temp");
        dpt.setFbid(-1);
        Map<String, Object> value = new HashMap<String, Object>();
        value.put("temperature", new BigDecimal("21"));
        dpt.setValue(value);
        PropertyDatapointBean prop = new PropertyDatapointBean();
        prop.setDpid("temp");
        prop.setOi(0);
        prop.setPid("3B01");
        DeviceBean device = new DeviceBean();
        device.setName("AnyDevice");
        device.setAddress(0x1101);
        device.addDatapointType(dpt);
        device.addPropertyDatapoint(prop);

        // The stored part has four elements holding 00 00 11 22. The 2-byte temperature is
        // expected to land in the first two elements only.
        PropertyPartSpecification storedPart = new PropertyPartSpecification(0, "3B", 1);
        storedPart.setNumOfElements(4);
        Map<PropertyPartSpecification, String> stored = new HashMap<PropertyPartSpecification, String>();
        stored.put(storedPart, "00001122");

        Map<PropertyPartSpecification, String> toUpdate = new PropertiesHelper(null).innerGetToUpdateProperties(
                new HashSet<PropertyPartSpecification>(stored.keySet()), new ArrayList<InfoBean>(), device, -1, stored);

        // 21 encodes as 0c1a: exponent 1, mantissa 0x41A = 1050, and 1050 × 0.01 × 2 = 21. That
        // replaces the leading 0000 and keeps the trailing 1122.
        assertEquals("0c1a1122", toUpdate.get(storedPart));
    }
}
