package crs.etpro.db.migrations.version;

/**
 * This class identify the migrations that must applied on a DB to go to the next version.
 * This artifacts that defines a version is the "changeset" that is a integer parameter. 
 * 
 * Versions adopted by the migration manager are index migrations located in installation folder.
 * 
 */
public class Version implements Comparable<Version> {

    /**
     * Changeset -1 marks a database with no migration applied; real changesets are expected to be
     * higher.
     */
    private final static int ORIGIN_VERSION_ID = -1;

    /**
     * The Inizial version previous to all.
     */
    public final static Version ORIGIN_VERSION = new Version(ORIGIN_VERSION_ID);

    final int changeset;

    /**
     *
     * @param changeset
     */
    Version(int changeset) {
        this.changeset = changeset;
    }

    /**
     *
     * @return The identification number changeset associate to the version.
     */
    public int getChangeset() {
        return changeset;
    }

    /**
     * 
     * @return If the version is the ORIGIN_VERSION this method return True.
     */
    public boolean isOrigin() {
        return (changeset == ORIGIN_VERSION_ID);
    }

    @Override
    public String toString() {
        return "[" + changeset + "]";
    }

    public boolean upperThan(Version other) {
        return (this.compareTo(other) > 0);
    }

    public boolean lowerThen(Version other) {
        return (this.compareTo(other) < 0);
    }

    public boolean isInRange(Version start, Version stop) {
        // Exclusive of start and inclusive of stop: with start 3 and stop 5, versions 4 and 5 are
        // in range, 3 is not.
        return (this.upperThan(start) && (this.lowerThen(stop) || this.equals(stop)));
    }
    
    

    /**
     * 
     * @param obj
     * @return True if the Version obj has the same changeset index
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Version) {
            // Equality goes through compareTo, so it agrees with ordering by changeset.
            return (this.compareTo((Version) obj) == 0);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 71 * hash + this.changeset;
        return hash;
    }

    @Override
    public int compareTo(Version other) {
        // Subtraction of hashes 71*c+355 orders by changeset, but for large changesets the
        // difference can overflow and flip the sign.
        return this.hashCode() - other.hashCode();
    }

}
