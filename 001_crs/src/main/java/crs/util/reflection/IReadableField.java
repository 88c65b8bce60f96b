package crs.util.reflection;

/**
 * Read access to the value of a field
 */
public interface IReadableField {

    /**
     * Reads the current value of the field on its owning instance.
     */
    public Object get();

    public boolean isNull();

}
