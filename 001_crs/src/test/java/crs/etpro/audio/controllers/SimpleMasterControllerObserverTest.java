/*
 * Builds a SimpleMasterControllerObserver over a zone that has no receivers yet. Each collaborator
 * is a java.lang.reflect.Proxy that gives one fixed answer. The test feeds the observer one
 * receiver device and checks the group index it binds into the zone. storeDevice is overridden so
 * that nothing is persisted and the device gets key 7.
 */
package crs.etpro.audio.controllers;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioPersistence;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The zone bound while its receivers are found keeps the group index of their receivers group.
 */
public class SimpleMasterControllerObserverTest {

    private static <T> T answering(Class<T> type, Object answer) {
        // Every method of the proxy returns answer, whatever method is called and whatever its
        // arguments.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer));
    }

    /** Index part 12 with audio offset 10 is receivers group 2. */
    @Test
    public void firstReceiverBindsTheGroupIndex() throws Exception {
        AudioZoneBean zone = new AudioZoneBean(1, 0, Collections.<Integer>emptySet());
        // The audio handler proxy answers false to every boolean method and RECEIVER to every
        // other method, so each type query sees a receiver.
        SimpleMasterControllerObserver observer = new SimpleMasterControllerObserver(zone, new ReceiversGroupData(1, 5, 12, 10),
                (IAudioHandler) Proxy.newProxyInstance(IAudioHandler.class.getClassLoader(), new Class<?>[]{IAudioHandler.class},
                        (p, m, a) -> m.getReturnType() == boolean.class ? false : IAudioHandler.AudioType.RECEIVER),
                answering(IAudioPersistence.class, null), answering(IAudioObserver.class, null)) {
            @Override
            protected Map.Entry<KnxDeviceKey, List<InfoBean>> storeDevice(DeviceBean newReceiver) {
                return new AbstractMap.SimpleEntry<>(new KnxDeviceKey(7), Collections.<InfoBean>emptyList());
            }
        };
        DeviceBean receiver = new DeviceBean();
        receiver.setAddress(0x1006);
        observer.notifyNewResult(receiver);
        // 12 - 10 = 2 is the index the zone must hold after its first receiver.
        assertEquals(2, zone.getRelatedReceiversGroupIndex());
    }
}
