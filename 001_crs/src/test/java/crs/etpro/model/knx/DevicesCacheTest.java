package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class DevicesCacheTest {

    /** A device shared by two keys stays reachable through the second key after the first is removed. */
    @Test
    public void removingOneKeyKeepsTheDeviceForTheOtherKey() throws Exception {
        DeviceBean router = new DeviceBean();
        router.setName("ConvimarRouter");
        router.setAddress(0x1000);
        router.setId(BigInteger.valueOf(7));
        DevicesCache cache = new DevicesCache(null);
        cache.addDevice(new KnxDeviceKey(1), router);
        // The second key refers to the same router object.
        cache.addDeviceKey(new KnxDeviceKey(2), router);

        // Removing key 1 must not drop the device while key 2 still refers to it.
        cache.removeDevice(new KnxDeviceKey(1));

        // The very same object, not a copy.
        assertSame(router, cache.getDevice(new KnxDeviceKey(2)));
    }
}
