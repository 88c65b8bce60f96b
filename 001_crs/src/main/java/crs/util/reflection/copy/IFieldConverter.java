/*
 * Maps one source value to the value written to the destination.
 */
package crs.util.reflection.copy;

public interface IFieldConverter {

    public Object convert(Object toConvert);
}
