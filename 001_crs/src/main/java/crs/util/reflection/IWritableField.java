/*
 * Write side of a field binding, which copiers store values through.
 */
package crs.util.reflection;

public interface IWritableField {
    public void set(Object value);
}
