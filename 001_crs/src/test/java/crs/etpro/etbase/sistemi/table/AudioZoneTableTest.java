/*
 * Replaces the zone DAO of an AudioZoneTable with a dynamic proxy over two devices that share
 * address 0x1001 but sit in control units 1 and 2. It then checks that findReceiverDevDescr for
 * unit 2 returns the unit 2 device. The proxy answers every call by reading its first argument as
 * a DeviceDescriptionQuery.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The master receiver of a zone is taken from the zone's own control unit.
 */
public class AudioZoneTableTest {

    private static DeviceDescription device(int idCentrale, int physicalAddress) {
        DeviceDescription dd = new DeviceDescription();
        dd.setIdCentraleByMe(idCentrale);
        dd.setPhysicalAddress(physicalAddress);
        return dd;
    }

    @Test
    public void masterReceiverIsFromSameControlUnit() throws Exception {
        final DeviceDescription[] devices = { device(1, 0x1001), device(2, 0x1001) };
        IAudioZoneDao dao = (IAudioZoneDao) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IAudioZoneDao.class }, new InvocationHandler() {
            // Every method called on the proxy ends up here; a query with no control unit matches
            // both devices, so only a query that carries unit 2 yields devices[1] alone.
            public Object invoke(Object proxy, Method m, Object[] args) {
                DeviceDescriptionQuery q = (DeviceDescriptionQuery) args[0];
                List<DeviceDescription> found = new ArrayList<DeviceDescription>();
                for (DeviceDescription dd : devices) {
                    // A null control unit in the query matches any unit; otherwise the ids are
                    // compared by value with equals.
                    if ((q.getIdCentraleByMe() == null || q.getIdCentraleByMe().equals(dd.getIdCentraleByMe()))
                            && q.getPhysicalAddress().equals(dd.getPhysicalAddress())) {
                        found.add(dd);
                    }
                }
                return found;
            }
        });
        AudioZoneTable table = new AudioZoneTable();
        // The field name must match AudioZoneTable's own field, or getDeclaredField throws
        // NoSuchFieldException.
        Field f = AudioZoneTable.class.getDeclaredField("zoneDao");
        f.setAccessible(true);
        f.set(table, dao);

        // assertSame checks identity, so the result must be the unit 2 device object itself, not
        // just an equal one.
        assertSame(devices[1], table.findReceiverDevDescr(new AudioZone(), 2, 0x1001));
    }
}
