/*
 * Parses text into inclusive lower and upper bounds and checks whether a version lies between
 * them. Every failure inside parse becomes InvalidRangeException, including a null or empty line
 * and any RuntimeException from Version.parseDotSeparated.
 */
package crs.etpro.update.verifychanges.impl.iq.ranges;

import crs.etpro.update.Version;

/**
 * A range of dot separated versions, both ends included: "min-max", or a single version.
 */
public class VersionRange {

    private static final String SEPARATOR = "-";
    private final Version min;
    private final Version max;

    public VersionRange(Version min, Version max) {
        this.min = min;
        this.max = max;
    }

    public static VersionRange parse(String line) throws InvalidRangeException {
        try {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                throw new IllegalArgumentException("empty version range");
            }
            // The limit of -1 keeps trailing empty parts, so "1.0-" splits into two parts rather
            // than being read as the single version 1.0; "1-2-3" gives three parts and is
            // rejected.
            String[] bounds = trimmed.split(SEPARATOR, -1);
            if (bounds.length == 1) {
                // For a single version such as "1.2", both bounds become 1.2.
                Version version = Version.parseDotSeparated(bounds[0].trim());
                return new VersionRange(version, version);
            }
            if (bounds.length != 2) {
                throw new IllegalArgumentException("not a version range: " + line);
            }
            return new VersionRange(Version.parseDotSeparated(bounds[0].trim()), Version.parseDotSeparated(bounds[1].trim()));
        } catch (RuntimeException ex) {
            throw new InvalidRangeException(ex);
        }
    }

    public boolean contains(Version version) {
        // For the range 1.0–2.0, both 1.0 and 2.0 are contained, while 2.1 is not.
        return !version.olderThen(min) && !version.newerThen(max);
    }
}
