package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceCheckForPossibleRelation;
import crs.etpro.db.util.CheckException;
import org.junit.Test;

import static org.junit.Assert.*;

public class FixSerialDeviceToBusAssociationsFixedItemErrorTest {

    @Test
    public void linkWithoutAUniqueAddressMatchIsReportedToTheUser() throws Exception {
        SerialDevice serial = new SerialDevice();
        serial.setType("Touch");
        serial.setCodiceVersione("COLOR");
        serial.setDescrizione("Hall touch");
        try {
            // the candidate found by address is null when zero or several devices share it
            SerialDeviceCheckForPossibleRelation.getInstance().checkRelation(serial, null);
            fail("a missing bus interface was accepted");
        } catch (CheckException expected) {
            // the link is reported as not restored
        }
        // With no candidate, the user message still has to name the device by its description.
        String message = new FixSerialDeviceToBusAssociationsFixedItemError(serial, null).userMessage();
        assertTrue(message, message.contains("Hall touch"));
    }
}
