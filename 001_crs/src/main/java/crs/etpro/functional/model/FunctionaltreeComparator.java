/*
 * Orders the keys of the plant tree: two serial devices (Comunicatore or Touch) by
 * SerialDeviceTreeComparator, two Setups by SetupTreeComparator, and a Setup ahead of anything
 * else.
 */
package crs.etpro.functional.model;

import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Touch;

import java.util.Comparator;

public class FunctionaltreeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        if (   (o1 instanceof Comunicatore || o1 instanceof Touch)
            && (o2 instanceof Comunicatore || o2 instanceof Touch)) {
            SerialDeviceTreeComparator sdtc = new SerialDeviceTreeComparator();
            return sdtc.compare((SerialDevice) o1, (SerialDevice) o2);
        } else if (o1 instanceof Setup) {
            if (o2 instanceof Setup) {
                SetupTreeComparator stc = new SetupTreeComparator();
                return stc.compare((Setup) o1, (Setup) o2);
            } else {
                // Setups before other stuff
                return -1;
            }
        } else {
            // other stuff after setups
            return 1;
        }
    }
}
