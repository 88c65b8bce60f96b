/*
 * Binds a reflected field to the object that owns it, so a value can later be stored into it.
 */
package crs.util.reflection;

import java.lang.reflect.Field;

/**
 * Represents a lonk between a field and it parent instance
 */
public class WriteableField implements IWritableField {

    final Field field;
    final Object fieldParent;

    public WriteableField(Field field, Object fieldParent) {
        this.field = field;
        this.fieldParent = fieldParent;
    }

    public void set(Object value) {
        try {
            // Any reflective failure, such as a value of the wrong type, becomes a
            // ReflectionException naming both the value and the field.
            field.set(fieldParent, value);
        } catch (Exception ex) {
            throw new ReflectionException("Cant't set the " + value + " into " + field.getName(), ex);
        }
    }

    @Override
    public String toString() {
        return "WriteableField(" + (field == null ? "null" : field.getName()) + ")";
    }
}
