/*
 * Tests AppLibsMemUpdater against application libraries built from dynamic proxies. Every scene
 * handler call returns an empty list, and every device handler call returns m_hookedDevice. One
 * test checks that initDevicesProps replaces the list entry with the object the device handler
 * returns. The other checks that updatePropertiesImage adds one InfoBean for each of two raw
 * properties it is given.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.IScene;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class AppLibsMemUpdaterTest {

    /**
     * The one instance that every device handler call returns, so assertSame can tell it apart
     * from the equal-looking device put in the list.
     */
    private final DeviceBean m_hookedDevice = device("ByMeControlloCarichi", 0x1105);

    private final AppLibsMemUpdater m_updater = new AppLibsMemUpdater(appLibs(), null, null);

    /** The image returned after the creation hooks replaces the load-control device in the list. */
    @Test
    public void loadControlDeviceIsReplacedByTheImageAfterCreationHooks() throws Exception {
        // A mutable list, since the updater replaces the entry in place.
        List<DeviceBean> devices = new ArrayList<>(Arrays.asList(device("ByMeControlloCarichi", 0x1105)));
        m_updater.initDevicesProps(new ArrayList<InfoBean>(), devices, new HashMap<Integer, Map<PropertyPartSpecification, String>>());
        assertSame(m_hookedDevice, devices.get(0));
    }

    /** Two stored properties that cannot be restored are both reported. */
    @Test
    public void everyPropertyThatCannotBeRestoredIsReported() {
        Map<PropertyPartSpecification, String> rawProps = new HashMap<>();
        rawProps.put(new PropertyPartSpecification(1, 3, "C9", 0), "01");
        rawProps.put(new PropertyPartSpecification(2, 4, "C9", 0), "02");
        List<InfoBean> infos = new ArrayList<>();
        m_updater.updatePropertiesImage(infos, device("ByMeAttuatore", 0x1106), rawProps);
        // One entry per raw property, so both properties are reported, not just the first.
        assertEquals(2, infos.size());
    }

    /**
     * The id is the address as a BigInteger; 0x1105 gives id 4357.
     */
    private static DeviceBean device(String name, int address) {
        DeviceBean device = new DeviceBean();
        device.setName(name);
        device.setAddress(address);
        device.setId(BigInteger.valueOf(address));
        return device;
    }

    private IKnxApplicationLibraries appLibs() {
        // Every IScene method returns an empty list, so a method with another return type would
        // fail with ClassCastException.
        final IScene scenes = proxy(IScene.class, (p, m, a) -> Collections.emptyList());
        final IDevice devices = proxy(IDevice.class, (p, m, a) -> m_hookedDevice);
        return proxy(IKnxApplicationLibraries.class,
                (p, m, a) -> m.getName().equals("getSceneHandler") ? scenes : m.getName().equals("getDeviceHandler") ? devices : null);
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Creates a proxy implementing only the given interface, loaded in that interface's class
        // loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
