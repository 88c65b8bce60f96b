package crs.util.reflection.copy;

import crs.util.reflection.IReadableField;
import crs.util.reflection.IWritableField;
import crs.util.reflection.ReflectionException;

/**
 * Define the way to copy between two different fields
 */
public interface IFieldCopier {

    /**
     * Implementations read from source, pass the value through converter, and write to dest.
     */
    public void copyField(IReadableField source, IWritableField dest, IFieldConverter converter) throws ReflectionException;
}
