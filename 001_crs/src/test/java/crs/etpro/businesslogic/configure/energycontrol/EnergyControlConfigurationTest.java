/*
 * Runs EnergyControlConfiguration.configure with collaborators built from dynamic proxies. It
 * checks that a single ending event, canceled, reaches the listener when the search cannot start
 * and also when writing the properties throws. The listener records completed, error or canceled
 * under the test's lock and opens a one-shot latch. configureWith waits up to five seconds on that
 * latch and then copies the recorded events.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The energy control configuration always ends with an event to its listeners, so the enrolment page is not left waiting.
 */
public class EnergyControlConfigurationTest {

    private final List<String> events = new ArrayList<String>();
    /**
     * Counts down on the first ending event; the await in configureWith returns then, or after 5
     * seconds with whatever has been recorded.
     */
    private final CountDownLatch ended = new CountDownLatch(1);

    private final IConfigurationListener listener = new IConfigurationListener() {
        public void progress(int progress) {
        }

        public int getMin() {
            return 0;
        }

        public int getMax() {
            return 100;
        }

        public void applied(Address address) {
        }

        public void completed() {
            end("completed");
        }

        public void warning(WarningBean warning) {
        }

        public void error(Exception ex) {
            end("error");
        }

        public void canceled() {
            end("canceled");
        }
    };

    /**
     * Synchronized with the copy in configureWith, since the listener can be called from a thread
     * other than the test's.
     */
    private synchronized void end(String event) {
        events.add(event);
        ended.countDown();
    }

    /** Groups of one step, a configurator address, nothing else. */
    private static <T> T stub(Class<T> type) {
        // For any method returning EnergyControlGroup[] the stub gives an array holding one null
        // element, for any method returning Address it gives 0x1001, and for every other method it
        // gives null.
        return type.cast(Proxy.newProxyInstance(EnergyControlConfigurationTest.class.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getReturnType() == EnergyControlGroup[].class ? new EnergyControlGroup[1]
                : m.getReturnType() == Address.class ? new Address(0x1001) : null));
    }

    private List<String> configureWith(IConfigureEnergyControl control, IConfigureEnergyControlProperties properties) throws Exception {
        EnergyControlConfiguration configuration = new EnergyControlConfiguration(new ConfigurationEventManager(), control, properties,
                stub(IEnergyControlGroupsConfiguration.class), stub(IRepositoryUtils.class));
        configuration.addListener(listener);
        configuration.configure(1, 1, 1, Phase.mono, Production.off, new ArrayList<LineManager>(), new ArrayList<AuxiliaryMeasuresGroup>());
        // The await result is ignored, so after a timeout the list is returned as it is, and an
        // empty list fails the caller's assert.
        ended.await(5, TimeUnit.SECONDS);
        synchronized (this) {
            return new ArrayList<String>(events);
        }
    }

    @Test
    public void aSearchThatCannotStartIsCanceled() throws Exception {
        IConfigureEnergyControl control = stub(IConfigureEnergyControl.class);
        IConfigureEnergyControl failingStart = (IConfigureEnergyControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IConfigureEnergyControl.class}, (p, m, a) -> {
                    // Only startConfigurationAsyncOp is intercepted; every other call is forwarded
                    // by reflection to the plain stub.
                    if (m.getName().equals("startConfigurationAsyncOp")) {
                        throw new EnergyCommandConfigurationException("off line");
                    }
                    return m.invoke(control, a);
                });
        // An exception when the search starts must end the configuration as canceled, not as
        // error.
        assertEquals(List.of("canceled"), configureWith(failingStart, stub(IConfigureEnergyControlProperties.class)));
    }

    @Test
    public void aRuntimeFailureDuringTheConfigurationCancelsIt() throws Exception {
        DeviceBean energyControl = new DeviceBean();
        energyControl.setAddress(0x1105);
        energyControl.setDescriptor(new DescriptorBean(0, 0x00B0, 0));
        IConfigureEnergyControl control = stub(IConfigureEnergyControl.class);
        IConfigureEnergyControl findsTheDevice = (IConfigureEnergyControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IConfigureEnergyControl.class}, (p, m, a) -> {
                    if (m.getName().equals("startConfigurationAsyncOp")) {
                        @SuppressWarnings("unchecked")
                        IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer = (IAsyncSupervisedOpIncrementalObserver<DeviceBean>) a[3];
                        observer.notifyNewResult(energyControl);
                        observer.notifyOpEnd();
                        return null;
                    }
                    return m.invoke(control, a);
                });
        // Every property write throws an unchecked exception, and the assert below requires that
        // this too ends as canceled.
        IConfigureEnergyControlProperties failingWrite = (address, phase, production, lineManagers, groups, observer) -> {
            throw new IllegalStateException("write failed");
        };
        assertEquals(List.of("canceled"), configureWith(findsTheDevice, failingWrite));
    }
}
