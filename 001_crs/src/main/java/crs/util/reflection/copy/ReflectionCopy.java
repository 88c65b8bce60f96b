/*
 * Copies field values by name from one object to another with reflection, covering fields declared
 * in each class and its superclasses. The public overloads decide which names to copy and which to
 * exclude. The private loop then looks up each name in the source and destination maps, skips
 * static, final or SkipCopy-marked fields, and hands each pair to a copier chosen from CopyWith
 * annotations or a default. Every value passes through the converter given at construction, which
 * by default returns it unchanged.
 */
package crs.util.reflection.copy;

import crs.util.reflection.IReadableField;
import crs.util.reflection.IWritableField;
import crs.util.reflection.ReadableField;
import crs.util.reflection.ReflectionException;
import crs.util.reflection.WriteableField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Allow to copy one-by-one fields from a source intance to another in a on copy fill any field base
 *
 */
public class ReflectionCopy {

    /**
     * Passed to every copier, including ProxyListCopier, which applies it to each list element.
     */
    IFieldConverter converter;

    public ReflectionCopy() {
        this(new DefaultConverter());
    }

    public ReflectionCopy(IFieldConverter converter) {
        this.converter = converter;
    }


    /**
     * Copies from source all instance-non-final(for destination) fields wich match with the destinationClass
     */
    public void copyWritableFieldsFromTo(Object source, Object dest) {
        // The destination's class sets the names. A name found only in the destination gives a
        // null source field, which the default copier cannot read, so the copy fails unless that
        // destination field is static, final, SkipCopy-marked or has its own copier.
        copyWritableFieldsFromTo(source, dest.getClass(), dest);
    }

    /**
     * Copies from source all instance-non-final(for destination) fields wich match with the destinationClass
     */
    public void copyWritableFieldsFromTo(Object source, Class classTypeToCopy, Object dest) throws ReflectionException {
        // A null exclusion set means nothing is excluded.
        copyAllFieldsFromToExcept(source, classTypeToCopy, dest, null);
    }


    public void copyAllFieldsFromToExcept(Object source, Object dest, Set<String> excludedFields) throws ReflectionException {
        // The names come from the source's class, so every non-static, non-final source field
        // needs a same-named destination field, or the copy throws.
        copyAllFieldsFromToExcept(source, source.getClass(), dest, excludedFields);
    }

    public void copyAllFieldsFromToExcept(Object source, Class classTypeToCopy, Object dest, Set<String> excludedFields) throws ReflectionException {
        // Names are map keys, so a name declared at several levels of the hierarchy is copied
        // once.
        copyAllFieldsFromToExcept(source, fieldMapFor(classTypeToCopy).keySet(), dest, excludedFields);
    }

    private void copyAllFieldsFromToExcept(Object source, Collection<String> fields, Object dest, Set<String> excludedFields) throws ReflectionException {
        // A null exclusion set is replaced by an empty one, so the contains check below is always
        // safe.
        if (excludedFields == null) {
            excludedFields = new HashSet<String>();
        }

        Map<String, Field> sourceTypeFields = fieldMapFor(source.getClass());
        Map<String, Field> destinationFields = fieldMapFor(dest.getClass());

        for (String fieldName : fields) {
            if (!excludedFields.contains(fieldName)) {
                Field sourceField = sourceTypeFields.get(fieldName);
                Field destField = destinationFields.get(fieldName);
                // Any name present in the destination gets a copy attempt; a missing destination
                // field is an error only when the source field is neither static nor final.
                if (destField != null) {
                    copyField(destField, sourceField, dest, source, fieldName);
                } else if (!isConstant(sourceField)) {
                    throw new ReflectionException("Conversion from " + source.getClass().getName() + " to " + dest.getClass().getName() + " has no field \"" + fieldName + "\"");
                }
            }
        }
    }

    private void copyField(Field destField, Field sourceField, Object dest, Object source, String fieldName) throws ReflectionException {
        try {
            // Static or final destination fields are left untouched, and a SkipCopy mark on either
            // side skips the field.
            if (isConstant(destField)) {
                return;
            } else if (isSkipCopyRequiredFor(sourceField) || isSkipCopyRequiredFor(destField)) {
                return;
            }

            IReadableField readableSourceField = new ReadableField(sourceField, source);
            IWritableField writableDestField = new WriteableField(destField, dest);

            getCopier(sourceField, destField).copyField(readableSourceField, writableDestField, converter);

        } catch (Exception ex) {
            throw new ReflectionException("can't copy " + fieldName + " from " + source.getClass().getName() + " to " + dest.getClass().getName(), ex);
        }

    }

    /**
     * Walks up to Object. The superclass entries are added after the subclass ones, so if B
     * extends A and both declare x, the map holds A's x. setAccessible lets private fields be read
     * and written.
     */
    private Map<String, Field> fieldMapFor(Class klazz) {
        Field[] fields = klazz.getDeclaredFields();
        Map<String, Field> fieldsMap = new HashMap<String, Field>();
        for (Field field : fields) {
            field.setAccessible(true);
            fieldsMap.put(field.getName(), field);
        }

        if (klazz.getSuperclass() != null) {
            fieldsMap.putAll(fieldMapFor(klazz.getSuperclass()));
        }
        return fieldsMap;
    }

    /**
     * True for a static or a final field, so static fields are neither copied nor reported as
     * missing.
     */
    private boolean isConstant(Field sourceField) {
        int fieldModifiers = sourceField.getModifiers();
        return (fieldModifiers & Modifier.STATIC) != 0 || (fieldModifiers & Modifier.FINAL) != 0;
    }


    /**
     * Null means the name is absent on that side and counts as not skipped.
     */
    private boolean isSkipCopyRequiredFor(Field field) {
        if (field == null) {
            return false;
        }
        return field.isAnnotationPresent(SkipCopy.class);
    }

    /**
     * Precedence is the destination's CopyWith, then the source's, then a new default copier.
     */
    private IFieldCopier getCopier(Field sourceField, Field destField) {
        IFieldCopier copier = getSpecificCopierFor(destField);
        if (copier != null) {
            return copier;
        }
        copier = getSpecificCopierFor(sourceField);
        if (copier != null) {
            return copier;
        }
        return new DefaultFiledCopier();
    }

    /**
     * Builds a new copier on every call through its no-argument constructor, and wraps
     * construction failures in ReflectionException.
     */
    private IFieldCopier getSpecificCopierFor(Field field) {
        if (field == null) {
            return null;
        }
        try {
            CopyWith copy = field.getAnnotation(CopyWith.class);
            if (copy == null) {
                return null;
            }
            if (copy.copier() == null) {
                return null;
            }
            return copy.copier().newInstance();
        } catch (Exception ex) {
            throw new ReflectionException("Can't create copier for " + field.getName(), ex);
        }
    }


    private static class DefaultFiledCopier implements IFieldCopier {

        /**
         * Reads, converts and writes one value, wrapping any failure together with the source
         * binding's description.
         */
        public void copyField(IReadableField source, IWritableField dest, IFieldConverter converter) throws ReflectionException {
            try {
                Object toCopy = source.get();
                Object convertedCopy = converter.convert(toCopy);
                dest.set(convertedCopy);
            } catch (Exception ex) {
                throw new ReflectionException("can't copy " + source.toString() + " from " + source.getClass().getName() + " to " + dest.getClass().getName(), ex);
            }
        }

    }

    private static class DefaultConverter implements IFieldConverter {
        /**
         * Identity conversion, so the destination gets the same object references as the source,
         * and the copy is shallow.
         */
        public Object convert(Object toConvert) {
            return toConvert;
        }
    }
}
