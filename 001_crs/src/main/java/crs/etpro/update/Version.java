/*
 * Four-part version number (major.minor.maintenance.build) with range-checked construction,
 * parsing from dotted or fixed-width digit strings, ordering through newerThen and olderThen, and
 * a zero-padded text form. Two sentinel versions sit below and above every valid version for use
 * as comparison bounds.
 */
package crs.etpro.update;

import java.security.InvalidParameterException;

public class Version {

    public static final Version OLDER_THEN_EVERYTHING_VERSION = build_OLDER_THEN_EVERYTHING_VERSION();
    public static final Version NEWER_THEN_EVERYTHING_VERSION = build_NEWER_THEN_EVERYTHING_VERSION();
    private int major;
    private int minor;
    private int maintenance;
    private int build;

    /**
     * Builds through the constructor with zeros and then overwrites the fields directly, because
     * Integer.MIN_VALUE would fail the range checks. newerThen treats this value as older than any
     * constructed version.
     */
    public static Version build_OLDER_THEN_EVERYTHING_VERSION() {
        Version version = new Version(0, 0, 0, 0);
        version.major = Integer.MIN_VALUE;
        version.minor = Integer.MIN_VALUE;
        version.maintenance = Integer.MIN_VALUE;
        version.build = Integer.MIN_VALUE;
        return version;
    }

    public static Version build_NEWER_THEN_EVERYTHING_VERSION() {
        Version version = new Version(0, 0, 0, 0);
        version.major = Integer.MAX_VALUE;
        version.minor = Integer.MAX_VALUE;
        version.maintenance = Integer.MAX_VALUE;
        version.build = Integer.MAX_VALUE;
        return version;
    }

    /**
     * Allowed ranges are 0-99 for major and minor, 0-999 for maintenance and 0-99999 for build,
     * matching the widths printed by toString.
     */
    public Version(int major, int minor, int maintenance, int build) throws InvalidParameterException {
        if (major < 0 || major > 99) {
            throw new InvalidParameterException("major version should be between 0 an 99");
        }
        this.major = major;
        if (minor < 0 || minor > 99) {
            throw new InvalidParameterException("minor version should be between 0 an 99");
        }
        this.minor = minor;
        if (maintenance < 0 || maintenance > 999) {
            throw new InvalidParameterException("maintenance version should be between 0 an 999");
        }
        this.maintenance = maintenance;
        if (build < 0 || build > 99999) {
            throw new InvalidParameterException("build version should be between 0 an 99999");
        }
        this.build = build;
    }

    public boolean newerThen(Version otherVersion) {
        if (major > otherVersion.major) {
            return true;
        }
        if (major < otherVersion.major) {
            return false;
        }

        // Same major version..
        if (minor > otherVersion.minor) {
            return true;
        }
        if (minor < otherVersion.minor) {
            return false;
        }

        // .. Same major and minor version

        if (maintenance > otherVersion.maintenance) {
            return true;
        }
        if (maintenance < otherVersion.maintenance) {
            return false;
        }

        // Same major, minor, maintenance version!

        if (build > otherVersion.build) {
            return true;
        }
        if (build < otherVersion.build) {
            return false;
        }

        // Same major, minor, maintenance, build version!
        return false;
    }

    public boolean olderThen(Version otherVersion) {
        return !(newerThen(otherVersion) || equals(otherVersion));
    }

    /**
     * Fills fields left to right from the dot-separated tokens, so "5.1" gives 05.01.000.00000.
     * Blank tokens count as 0 and tokens past the fourth are ignored. Non-numeric tokens and
     * out-of-range values raise InvalidParameterException.
     */
    public static Version parseDotSeparated(String versionString) throws InvalidParameterException {
        String[] sa = versionString.split("\\.");
        int major = 0;
        int minor = 0;
        int maintenance = 0;
        int build = 0;

        try {
            if (1 <= sa.length) {
                major = toInt(sa[0]);
            }
            if (2 <= sa.length) {
                minor = toInt(sa[1]);
            }
            if (3 <= sa.length) {
                maintenance = toInt(sa[2]);
            }
            if (4 <= sa.length) {
                build = toInt(sa[3]);
            }
        }
        catch (NumberFormatException ex) {
            throw new InvalidParameterException(versionString + " is not in correct format");
        }
        return new Version(major, minor, maintenance, build);
    }

    /**
     * Reads fixed-width digits: two for major, two for minor, three for maintenance and five for
     * build. Strings shorter than seven digits are left-padded to seven, lengths eight to eleven
     * are padded to twelve, and lengths of seven or twelve are used as they are.
     */
    public static Version parseFixedSize(String versionString) throws InvalidParameterException {

        String stringToParse;
        int major = 0;
        int minor = 0;
        int maintenance = 0;
        int build = 0;

        if (versionString.length() > 12) {
            throw new InvalidParameterException(versionString + " is longer then the allowed format");
        }

        if (versionString.length() >= 7) {
            stringToParse = versionString;
        }
        else {
            stringToParse = String.format("%07d", Long.parseLong(versionString));
        }

        if (versionString.length() > 7 && versionString.length() < 12) {
            stringToParse = String.format("%012d", Long.parseLong(versionString));
        }

        try {
            major = toInt(stringToParse.substring(0, 2));
            minor = toInt(stringToParse.substring(2, 4));
            maintenance = toInt(stringToParse.substring(4, 7));
            // Only the twelve-digit form carries a build. For example, "10200300005" is padded to
            // "010200300005" and yields 01.02.003.00005, while "102003" becomes "0102003" with
            // build 0.
            if (stringToParse.length() > 9) {
                build = toInt(stringToParse.substring(7, 12));
            }
        }
        catch (NumberFormatException ex) {
            throw new InvalidParameterException(stringToParse + " is not in correct format " + ex.getMessage());
        }
        return new Version(major, minor, maintenance, build);
    }

    /**
     * Treats an empty or whitespace-only token as 0, which lets "1..2" parse as 1.0.2.0. Anything
     * else goes to Integer.parseInt and may throw NumberFormatException.
     */
    private static int toInt(String token) {
        if ("".equals(token.trim())) {
            return 0;
        }
        return Integer.parseInt(token);
    }

    @Override
    public String toString() {
        return String.format("%02d.%02d.%03d.%05d", major, minor, maintenance, build);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Version other = (Version) obj;
        if (this.major != other.major) {
            return false;
        }
        if (this.minor != other.minor) {
            return false;
        }
        if (this.maintenance != other.maintenance) {
            return false;
        }
        if (this.build != other.build) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 71 * hash + this.major;
        hash = 71 * hash + this.minor;
        hash = 71 * hash + this.maintenance;
        hash = 71 * hash + this.build;
        return hash;
    }
}
