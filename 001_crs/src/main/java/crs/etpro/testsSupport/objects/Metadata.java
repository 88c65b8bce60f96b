/*
 * Turns a class's JavaBeans introspection result into a map from property name to
 * PropertyDescriptor. Initialization and ReflectionAsserts use this map to fill and compare beans.
 */
package crs.etpro.testsSupport.objects;

import crs.etpro.testsSupport.exceptions.TestException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

public class Metadata {

    public static Map<String, PropertyDescriptor> propertyDescriptorMapFor(Class klazz) {
        try {
            final PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(klazz).getPropertyDescriptors();
            Map<String, PropertyDescriptor> propertyDescriptorsMap = new HashMap<String, PropertyDescriptor>();
            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                // Introspector reports getClass() as a read-only property named "class". Dropping
                // it keeps callers from treating it as a bean field.
                if (!propertyDescriptor.getName().equals("class")) {
                    propertyDescriptorsMap.put(propertyDescriptor.getName(), propertyDescriptor);
                }
            }
            return propertyDescriptorsMap;
        } catch (IntrospectionException ex) {
            throw new TestException("problem retrieving proprerty info for class " + klazz, ex);
        }
    }
}
