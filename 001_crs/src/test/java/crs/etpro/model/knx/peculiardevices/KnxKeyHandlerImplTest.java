/*
 * The test runs the real KnxKeyHandlerImpl methods on a Mockito mock built with
 * CALLS_REAL_METHODS, whose persistence collaborator throws PersistenceException from all three
 * key and PIN getters. Each load result is passed straight to the matching overwrite method. Every
 * overwrite must return false, and the datapoint mock must never receive setValue.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.mockito.Mockito;

import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;

public class KnxKeyHandlerImplTest {

    /** Master keys, slave keys and PINs that fail to load leave the device datapoints as they are. */
    @Test
    public void keysAndPinsThatFailToLoadAreKept() throws Exception {
        // No constructor runs for a mock, so fields are unset until assigned by hand, as
        // m_persistentPlants is on the next lines.
        KnxKeyHandlerImpl handler = Mockito.mock(KnxKeyHandlerImpl.class, Mockito.CALLS_REAL_METHODS);
        IKnxPersistentPlants plants = Mockito.mock(IKnxPersistentPlants.class);
        handler.m_persistentPlants = plants;
        Mockito.when(plants.getSaiMasterKeys(any(), anyInt())).thenThrow(new PersistenceException("busy"));
        Mockito.when(plants.getSaiSlaveKeys(any(), anyInt(), anyInt())).thenThrow(new PersistenceException("busy"));
        Mockito.when(plants.getSaiPins(any(), anyInt())).thenThrow(new PersistenceException("busy"));
        List<InfoBean> infos = new ArrayList<InfoBean>();
        DeviceBean device = Mockito.mock(DeviceBean.class);
        DatapointTypeBean dpt = Mockito.mock(DatapointTypeBean.class);

        // Whatever loadMasterKeys returns after the failure must make overwriteSaiKeys report
        // false.
        assertFalse(handler.overwriteSaiKeys(infos, device, dpt, handler.loadMasterKeys(infos, 1)));
        // The slave-key load takes configurator 1 and address 0x0A01; its getter throws for any
        // arguments.
        assertFalse(handler.overwriteSaiKeys(infos, device, dpt, handler.loadSlaveKeys(infos, 1, 0x0A01)));
        assertFalse(handler.overwritePins(infos, device, dpt, handler.loadPins(infos, 1)));
        // never() with any() checks that no setValue call happened at all, whatever its argument.
        Mockito.verify(dpt, Mockito.never()).setValue(any());
    }
}
