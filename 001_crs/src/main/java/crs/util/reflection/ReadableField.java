/*
 * Binds a reflected field to the object that holds it, so the field's current value can be read on
 * demand.
 */
package crs.util.reflection;

import java.lang.reflect.Field;

/**
 * Represents a lonk between a field and it parent instance
 */
public class ReadableField implements IReadableField {

    final Field field;
    final Object fieldParent;

    public ReadableField(Field field, Object fieldParent) {
        this.field = field;
        this.fieldParent = fieldParent;
    }

    /**
     * Reads the live value on each call; any reflective failure is wrapped in ReflectionException
     * naming the field.
     */
    public Object get() {
        try {
            return field.get(fieldParent);
        } catch (Exception ex) {
            throw new ReflectionException("Cant't get the value in " + field.getName(), ex);
        }
    }

    /**
     * Performs a full read, so it can throw just as get does.
     */
    public boolean isNull() {
        return get() == null;
    }

    @Override
    public String toString() {
        return "ReadableField(" + (field == null ? "null" : field.getName()) + ")";
    }
}
