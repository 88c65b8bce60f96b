/*
 * Fills a bean through its setters with generated values. Property descriptors come from Metadata.
 * Each writable property that is not excluded gets a value from valueOfType, which draws Integers
 * and Strings from one shared counter, so values differ across properties and calls.
 */
package crs.etpro.testsSupport.objects;

import crs.util.collections.Collections;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Initialization {

    /**
     * Shared by all calls and threads. Starting at 10000, the first value drawn is 10000, and a
     * String drawn next is "string10001".
     */
    private static final AtomicInteger integerCounter = new AtomicInteger(10000);

    public static <T> T filledWithValues(T objectToFill, String... fieldsToExclude) throws RuntimeException {
        // Prints each property name to standard output first. The map is a HashMap, so the order
        // in which properties are printed and filled is not fixed.
        for (String property : Metadata.propertyDescriptorMapFor(objectToFill.getClass()).keySet()) {
            System.out.println("-->" + property);
        }
            
        System.out.println("-------------------------------------------------");
        for (PropertyDescriptor property : Metadata.propertyDescriptorMapFor(objectToFill.getClass()).values()) {
            if (!Collections.asSet(fieldsToExclude).contains(property.getName())) {
                if (property.getWriteMethod() != null) {
                    Class<? extends Object> propertyType = property.getPropertyType();
                    try {
                        Method setter = property.getWriteMethod();
                        setter.setAccessible(true);
                        setter.invoke(objectToFill, valueOfType(propertyType));
                    } catch (Exception ex) {
                        throw new RuntimeException("setter error", ex);
                    }
                } else {
                    // A non-excluded property without a setter aborts the whole fill, so read-only
                    // properties must be listed in fieldsToExclude.
                    throw new RuntimeException("*** warning property " + property.getDisplayName() + " has no setter");
                }
            }
        }
        return objectToFill;
    }

    private static Object valueOfType(Class<? extends Object> klass) {
        if (klass.equals(Integer.class))
        	return new Integer(integerCounter.getAndIncrement());
        else if (klass.equals(String.class))
            return new String("string" + integerCounter.getAndIncrement());
        else if (klass.equals(List.class))
            return new LinkedList();
        else {
            try {
                // Any other type, including primitives, needs an accessible no-argument
                // constructor. Otherwise, as for int or an interface other than List, newInstance
                // fails and becomes a RuntimeException.
                return klass.newInstance();
            } catch (Exception ex) {
                throw new RuntimeException("construtor error", ex);
            }
        }
    }
}
