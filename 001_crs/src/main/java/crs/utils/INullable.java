package crs.utils;

/**
 * Nullable objects can stand in for a missing value. The
 * {@link INullable#isNull()} method should be used to tell whether the
 * specified object is such a null replacement.
 * 
 */
public interface INullable {

    /**
     * True if the object reference is truly NULL, or if it's an empty
     * replacement
     */
    boolean isNull();
}
