/*
 * Merges the results of several resolvers into one new LinkedList. The first resolver's entries
 * come first, and duplicates across resolvers are kept.
 */
package crs.etpro.update.verifychanges.impl;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Joins the installed versions of all its resolvers, in the order they were given.
 */
public class CompositeInstalledVersionResolver implements InstalledVersionResolver {

    private final List<InstalledVersionResolver> resolvers;

    public CompositeInstalledVersionResolver(InstalledVersionResolver... resolvers) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; with no arguments the
        // result is always empty.
        this.resolvers = Arrays.asList(resolvers);
    }

    @Override
    public List<InstalledVersion> getInstalledVersions() {
        // A new list is built on each call, so callers may modify it freely.
        List<InstalledVersion> all = new LinkedList<InstalledVersion>();
        for (InstalledVersionResolver resolver : resolvers) {
            all.addAll(resolver.getInstalledVersions());
        }
        return all;
    }
}
