package crs.etpro.update.verifychanges.impl;

import java.util.LinkedList;
import java.util.List;

/**
 * Offers nothing while the named system property is set, whatever its value; otherwise asks the
 * wrapped resolver.
 */
public class DisablabledIfPropertyIsSetAvailableVersionResolver implements AvailableVersionResolver {

    private final String systemProperty;
    private final AvailableVersionResolver nextResolver;

    public DisablabledIfPropertyIsSetAvailableVersionResolver(String systemProperty, AvailableVersionResolver nextResolver) {
        this.systemProperty = systemProperty;
        this.nextResolver = nextResolver;
    }

    @Override
    public List<AvailableVersion> getAvailableVersions() {
        // Only presence counts, so even the value "false" disables the updates; it is read at
        // every call.
        if (System.getProperty(systemProperty) != null) {
            return new LinkedList<AvailableVersion>();
        }
        return nextResolver.getAvailableVersions();
    }
}
