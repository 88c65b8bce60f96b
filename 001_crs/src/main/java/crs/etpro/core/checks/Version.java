/*
 * Inclusive range of versions for one device type; contains is true when the given range has the
 * same type and lies entirely inside this one. A device becomes a one-point range, so Version(5,
 * 3) contains a type 5 version 7 device but not a type 6 one.
 */
package crs.etpro.core.checks;

import crs.etpro.db.device.DeviceInterface;

class Version {

    private static final int MAX_VER = Integer.MAX_VALUE;

    final int devType;
    final int fromVersion;
    final int toVersion;

    Version(int devType, int fromVersion, int toVersion) {
        this.devType = devType;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    Version(int devType, int fromVersion) {
        this(devType, fromVersion, MAX_VER);
    }

    Version(DeviceInterface device) {
        this(device.getDeviceType(), device.getVersion(), device.getVersion());
    }

    public boolean contains(Version v) {
        return devType == v.devType && fromVersion <= v.fromVersion && toVersion >= v.toVersion;
    }

    @Override
    public String toString() {
        return "Version{" + "devType=" + devType + ", fromVersion=" + fromVersion + ", toVersion=" + toVersion + '}';
    }
}
