/*
 * Compares the fields declared across an object's class and all its superclasses with the
 * JavaBeans properties that have a setter. Field names come from reflection and property names
 * from java.beans introspection, and the two are matched by plain name.
 */
package crs.util.reflection;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeansUtils {


    /**
     * Returns names of fields that have no writable property of the same name; for example, a
     * field count with only getCount() is included, while one with setCount() is not.
     */
    public Set<String> getNotWritableFiled(Object record) {
        Set<String> fieldToIgnored = new HashSet<String>();
        List<String> beanFieldsName = new BeansUtils().getReadWriteBeanFields(record.getClass());
        for (Field field : getAllFields(record.getClass())) {
            if (isFieldToIgnore(field, beanFieldsName)) {
                fieldToIgnored.add(field.getName());
            }
        }
        return fieldToIgnored;
    }

    /**
     * Only properties whose descriptor has a write method are kept. Checked introspection errors
     * are rethrown unchecked.
     */
    public List<String> getReadWriteBeanFields(Class clazz) {
        try {
            List<String> beanFieldName = new ArrayList();

            PropertyDescriptor[] propertyDescriptors = Introspector
                    .getBeanInfo(clazz).getPropertyDescriptors();

            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                if (propertyDescriptor.getWriteMethod() != null) {
                    beanFieldName.add(propertyDescriptor.getName());
                }
            }

            return beanFieldName;

        } catch (IntrospectionException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Recurses to the top of the chain first, so superclass fields precede subclass fields; null
     * ends the recursion with the empty list that each level appends to.
     */
    private Collection<Field> getAllFields(Class records) throws SecurityException {
        if (records == null) {
            return new ArrayList<Field>();
        }
        Collection<Field> fields = getAllFields(records.getSuperclass());
        Collections.addAll(fields, records.getDeclaredFields());
        return fields;
    }

    private boolean isFieldToIgnore(Field field, List<String> beanField) {
        return !beanField.contains(field.getName());
    }

}
