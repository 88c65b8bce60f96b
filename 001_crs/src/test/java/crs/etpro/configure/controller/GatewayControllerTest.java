package crs.etpro.configure.controller;

import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.model.knx.beans.Address;

import org.junit.Test;
import org.mockito.Mockito;

import static org.junit.Assert.*;

public class GatewayControllerTest {

    /** A device is no child of an address that no gateway of the plant has. */
    @Test
    public void addressOfNoGatewayOwnsNoDevice() {
        GatewayController controller = new GatewayController(Mockito.mock(GatewayStorage.class));

        assertFalse(controller.isRfDeviceChildOfGetway(new Address(0x0A35), new Address(0x0A00)));
    }
}
