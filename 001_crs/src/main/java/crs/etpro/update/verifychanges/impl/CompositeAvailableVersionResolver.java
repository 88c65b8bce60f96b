/*
 * Merges the results of several resolvers into one new LinkedList. The first resolver's entries
 * come first, and duplicates across resolvers are kept.
 */
package crs.etpro.update.verifychanges.impl;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Joins the available versions of all its resolvers, in the order they were given.
 */
public class CompositeAvailableVersionResolver implements AvailableVersionResolver {

    private final List<AvailableVersionResolver> resolvers;

    public CompositeAvailableVersionResolver(AvailableVersionResolver... resolvers) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no arguments the
        // result is always empty.
        this.resolvers = Arrays.asList(resolvers);
    }

    @Override
    public List<AvailableVersion> getAvailableVersions() {
        // A new list is built on each call, so callers may modify it freely.
        List<AvailableVersion> all = new LinkedList<AvailableVersion>();
        for (AvailableVersionResolver resolver : resolvers) {
            all.addAll(resolver.getAvailableVersions());
        }
        return all;
    }
}
