/*
 * Asserts with JUnit that each property of a source bean equals the same-named property of a
 * target bean, reading both through getters found by Metadata.
 */
package crs.etpro.testsSupport.reflection;

import crs.etpro.testsSupport.exceptions.TestException;
import crs.etpro.testsSupport.objects.Metadata;
import crs.util.collections.Collections;

import java.beans.PropertyDescriptor;
import java.util.Map;

import org.junit.Assert;

public class ReflectionAsserts {

    public final static void assertAllFieldsAreCopiedFromToExcept(Object from, Object to, String... except) throws TestException {
        final Map<String, PropertyDescriptor> fromProperties = Metadata.propertyDescriptorMapFor(from.getClass());
        final Map<String, PropertyDescriptor> toProperties = Metadata.propertyDescriptorMapFor(to.getClass());

        // Only source properties are walked, so extra target properties go unchecked. A property
        // missing on the target, or one without a getter, ends in an exception rather than an
        // assertion failure.
        for (String fieldName : fromProperties.keySet()) {
            if (!Collections.asSet(except).contains(fieldName)) {
                if (toProperties.get(fieldName).getReadMethod() == null) {
                }
                Object fromValue;
                Object toValue;
                try {
                    fromValue = fromProperties.get(fieldName).getReadMethod().invoke(from);
                    toValue = toProperties.get(fieldName).getReadMethod().invoke(to);
                } catch (Exception ex) {
                    throw new RuntimeException(fieldName, ex);
                }
                // Two nulls count as equal. Otherwise equals is called on the source value, so a
                // null source with a non-null target fails.
                Assert.assertTrue("fieldName " + fieldName + " don't equals (from=" + fromValue + ",setup=" + toValue + ")", (fromValue == null && toValue == null) || (fromValue != null && fromValue.equals(toValue)));
            }
        }
    }
}
