/*
 * Parses one pipe-separated line into a record of version, type, cab file, size, hash and
 * description, exposed only through getters and compared by value over all six fields. parse
 * splits the line and pads a missing seventh field with an empty description. It then converts
 * field 1 with Version.parseDotSeparated and field 4 to an int. Any conversion failure becomes an
 * InvalidIqVersionException.
 */
package crs.etpro.update.verifychanges.impl.iq.versiondat;

import crs.etpro.update.Version;

import java.util.Arrays;

public class IqVersion {

    private Version version;
    private String type;
    private String cabfile;
    private int size;
    private String hash;
    private String description;

    /**
     * Pads a six-field array to seven with an empty description so index 6 can always be read;
     * arrays of seven or more pass through unchanged, and parse rejects fewer than six before
     * calling this.
     */
    private static String[] insertDescriptionIfMissing(String[] linedata) {

        if (linedata.length == 6) {
            linedata = Arrays.copyOf(linedata, 7);
            linedata[6] = "";
        }
        return linedata;
    }

    public IqVersion(Version version, String type, String cabfile, int size, String hash, String description) {
        this.version = version;
        this.type = type;
        this.cabfile = cabfile;
        this.size = size;
        this.hash = hash;
        this.description = description;
    }

    public static IqVersion parse(String line) throws InvalidIqVersionException {

        String[] linedata = line.split("[\\|\\n|\\\r]");


        // String.split drops trailing empty strings, so a line such as "x|1.0|T|f.cab||" keeps
        // only four fields and is rejected here.
        if (linedata.length < 6) {
            throw new InvalidIqVersionException("Not enough fields in version line = " + line);
        }

        linedata = insertDescriptionIfMissing(linedata);
        // The catch wraps a NumberFormatException from the size field and any exception thrown by
        // Version.parseDotSeparated.
        try {
            return new IqVersion(
                    Version.parseDotSeparated(linedata[1]),
                    linedata[2],
                    linedata[3],
                    intOr0IfEmpty(linedata[4]),
                    linedata[5],
                    linedata[6]);
        } catch (Exception ex) {
            throw new InvalidIqVersionException(ex);
        }
    }

    public String getCabfile() {
        return cabfile;
    }

    public String getDescription() {
        return description;
    }

    public String getHash() {
        return hash;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * An empty size field counts as 0, so "x|1.0|T|f.cab||h" parses with size 0; any other
     * non-numeric text throws NumberFormatException, which parse wraps.
     */
    private static int intOr0IfEmpty(String intVal) {
        if ("".equals(intVal)) {
            return 0;
        } else {
            return Integer.parseInt(intVal);
        }
    }

    /**
     * Requires the exact same runtime class, so subclasses never equal an IqVersion, and compares
     * every field null-safely.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IqVersion other = (IqVersion) obj;
        if (this.version != other.version && (this.version == null || !this.version.equals(other.version))) {
            return false;
        }
        if (this.type == null ? other.type != null : !this.type.equals(other.type)) {
            return false;
        }
        if (this.cabfile == null ? other.cabfile != null : !this.cabfile.equals(other.cabfile)) {
            return false;
        }
        if (this.size != other.size) {
            return false;
        }
        if (this.hash == null ? other.hash != null : !this.hash.equals(other.hash)) {
            return false;
        }
        if (this.description == null ? other.description != null : !this.description.equals(other.description)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same six fields that equals compares, with multiplier 79, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 79 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 79 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 79 * hash + (this.cabfile != null ? this.cabfile.hashCode() : 0);
        hash = 79 * hash + this.size;
        hash = 79 * hash + (this.hash != null ? this.hash.hashCode() : 0);
        hash = 79 * hash + (this.description != null ? this.description.hashCode() : 0);
        return hash;
    }
}
