/*
 * Runs the client that ServiceLoader finds against a BusService started in this JVM, and checks
 * device, configurator, bus-mode and read-procedure calls end to end. The service is started once
 * before all tests and stopped after them. Tests therefore share its state, so each test works on
 * its own addresses (0x1105, 0x1200, 0x1300, 0x1101 and 0x1102). The port property has to be set
 * before ServiceLoader loads the client.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.exceptions.common.ConnectorCommunicationModeException;
import crs.etpro.applicationlibraries.exceptions.common.ItemNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotFoundException;
import crs.etpro.applicationlibraries.knx.IAsyncOp;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.ServiceLoader;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.busservice.BusService;

import static org.junit.Assert.*;

/**
 * The bus-service client against the stand-in service, started on a free port.
 */
public class KnxApplicationLibrariesTest {

    private static BusService service;
    private static IKnxApplicationLibraries libs;

    @BeforeClass
    public static void startService() throws Exception {
        service = new BusService();
        // Port 0 lets the service take any free port, which getPort then reports.
        service.start(0);
        // read once when the client's RestUtil loads
        System.setProperty("etpro.port", "" + service.getPort());
        // The first IKnxApplicationLibraries provider on the class path is used; if there is none,
        // next() throws and every test in the class fails.
        libs = ServiceLoader.load(IKnxApplicationLibraries.class).iterator().next();
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Test
    public void deviceIsCreatedReadBackByAddressAndRemoved() throws Exception {
        IDevice devices = libs.getDeviceHandler();
        // The value 0x31 comes back below as the descriptor's device type when the device is read
        // by address.
        DeviceBean created = devices.create(0x1105, 0x2A, 0x31, 2);

        DeviceBean read = devices.getByAddress(0x1105);
        assertEquals(created.getId(), read.getId());
        assertEquals(0x31, read.getDescriptor().getDeviceType());

        devices.remove(created.getId());
        try {
            devices.getByAddress(0x1105);
            fail("a removed device is not found");
        } catch (ItemNotFoundException expected) {
            // 0x1105 is 4357 in decimal, so the not-found message must name the address in decimal
            // form.
            assertTrue(expected.getMessage().contains("4357"));
        }
    }

    @Test
    public void configuratorIndexAndItsGroupAddress() throws Exception {
        IConfigurator conf = libs.getConfiguratorHandler();
        Address router = new Address(0x1200);
        ConfiguratorBean bean = new ConfiguratorBean(1, router);
        bean.setGroupAddressBase(0x0B00);
        conf.createConfigurator(bean, Collections.emptyList(), Collections.emptyList());
        // Creates index 81 on the router at 0x1200, which the following asserts expect to be an
        // AUTOMATION index that is no longer free.
        conf.createIndex(router, 81, 1, 2);

        assertTrue(conf.hasIndex(router, 81));
        assertEquals(ConfiguratorBean.ApplicationType.AUTOMATION, conf.getApplication(router, 81));
        assertFalse(conf.getFreeIndexes(router, ConfiguratorBean.ApplicationType.AUTOMATION).contains(81));
        // base + 64 + 8 * (index - 1), first datapoint type of the index
        int switchAddress = conf.calculateGroupAddress(router, 81, "DPTSwitch");
        // 0x0B00 is 2816, so DPTSwitch of index 81 sits at 2816 + 64 + 640 = 3520. DPTUpDown takes
        // the next address, 3521, and calculateIndex maps 3521 back to 81.
        assertEquals(0x0B00 + 64 + 8 * 80, switchAddress);
        assertEquals(switchAddress + 1, conf.calculateGroupAddress(router, 81, "DPTUpDown"));
        assertEquals(81, conf.calculateIndex(router, switchAddress + 1, "DPTUpDown"));
        // a JSON map of numbers, decoded by the client's Object adapter
        assertEquals(Integer.valueOf(0xA02), conf.getFixedDptsGroupAddresses(router).get("DPTDeviceStatus"));

        conf.removeIndex(router, 81);
        try {
            conf.calculateGroupAddress(router, 81, "DPTSwitch");
            fail("a removed index is not found");
        } catch (IndexNotFoundException expected) {
        }
    }

    @Test(expected = ConfiguratorNotFoundException.class)
    public void unknownConfiguratorIsNotFound() throws Exception {
        // No test creates a configurator at 0x1300, so even a yes/no query is expected to throw
        // rather than return false.
        libs.getConfiguratorHandler().hasIndex(new Address(0x1300), 80);
    }

    @Test
    public void busModeIsNoInterfaceAndInstallerLeavesIt() throws Exception {
        assertEquals(BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE, libs.getBusCommunicationHandler().getCommMode());
        assertEquals(AppLibsOperatingMode.OFF_LINE, libs.getOperatingMode());

        // Collects the messages of records at SEVERE or above that are logged while the installer
        // restores.
        final StringBuilder severe = new StringBuilder();
        Handler h = new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    severe.append(r.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached to the root logger so that records from every logger reach it,
        // and the finally block removes it so later tests are not captured.
        Logger.getLogger("").addHandler(h);
        try {
            new Installer().restored();
        } finally {
            Logger.getLogger("").removeHandler(h);
        }
        // An empty string means restored() logged nothing at SEVERE while no bus interface was
        // available.
        assertEquals("", severe.toString());
    }

    @Test
    public void readProcedureIsPolledToItsEnd() throws Exception {
        // The outcome of readDevices is not returned here; it is read afterwards from the
        // logical-mode async op.
        libs.getReadHandler().readDevices(Arrays.asList(0x1101, 0x1102));
        IAsyncOp<DeviceBean> op = libs.getLogicalModeAsyncOpHandler();
        // Polls every 20 ms for at most 5 s, and the assert fails the test if the deadline passes
        // before the op finishes.
        long deadline = System.currentTimeMillis() + 5000;
        while (!op.isFinished()) {
            assertTrue("procedure ends", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        try {
            // Because no device was read, asking for progress item 0 is expected to throw
            // ItemNotFoundException.
            op.getProgress(0);
            fail("no device was read");
        } catch (ItemNotFoundException expected) {
        }
        ApplicationLibrariesException fatal = op.getFatalError();
        // The end of the procedure must carry a ConnectorCommunicationModeException as its fatal
        // error.
        assertTrue(fatal instanceof ConnectorCommunicationModeException);
    }
}
