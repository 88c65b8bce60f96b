/*
 * Checks that when the repository fails on every call, startConfigurationAsyncOp lets
 * EnergyCommandConfigurationException reach its caller instead of swallowing it.
 */
package crs.etpro.businesslogic.configure.energycontrol.ec01455;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;

import java.lang.reflect.Proxy;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Starting the search of an energy control device.
 */
public class ConfigureEnergyControlTest {

    @Test
    public void aSearchThatCannotStartTellsTheCaller() {
        // Every repository method throws, with the first call argument in the message.
        IRepositoryUtils noConfigurator = (IRepositoryUtils) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IRepositoryUtils.class}, (p, m, a) -> {
                    throw new EnergyCommandConfigurationException("no configurator " + a[0]);
                });
        try {
            // The test passes only if the exception propagates out of this call; the null
            // arguments are never checked.
            new ConfigureEnergyControl_01455(null, noConfigurator, null).startConfigurationAsyncOp(1, 1, 1, null);
            fail("the caller must learn that the search did not start");
        } catch (EnergyCommandConfigurationException expected) {
        }
    }
}
