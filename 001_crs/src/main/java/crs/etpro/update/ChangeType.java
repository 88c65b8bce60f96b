package crs.etpro.update;

/**
 *
 * Kinds of change we handle
 */
public enum ChangeType {
    /**
     * NEW is a product that is not installed yet.
     */
    NEW,
    /**
     * UPDATE replaces an installed product version.
     */
    UPDATE
}
