package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Version;

/**
 * An application managed by the IQ updater, with its installed version and folder.
 */
public class IqApp {

    private final String name;
    private final Version version;
    private final String installPath;

    /**
     * Values are kept as given; null is not checked.
     */
    public IqApp(String name, Version version, String installPath) {
        this.name = name;
        this.version = version;
        this.installPath = installPath;
    }

    public String getName() {
        return name;
    }

    public Version getVersion() {
        return version;
    }
}
