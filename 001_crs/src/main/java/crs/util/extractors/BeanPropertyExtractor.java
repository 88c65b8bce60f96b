/*
 * Reads one named JavaBeans property from any object, introspecting the object's runtime class on
 * every call and invoking the matching getter.
 */
package crs.util.extractors;

import crs.util.exceptions.extractor.DataExtractorException;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BeanPropertyExtractor<K> implements DataExtractor<K> {

    String propertyName;

    public BeanPropertyExtractor(String propertyName) {
        this.propertyName = propertyName;
    }
    @Override
    public Object value(K obj) {
        try {
            PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(obj.getClass()).getPropertyDescriptors();
            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                if (propertyName.equals(propertyDescriptor.getName())) {
                    return propertyDescriptor.getReadMethod().invoke(obj);
                }
            }
            // This not-found exception is caught below and wrapped again, so callers always get a
            // DataExtractorException, whose cause may itself be one.
            throw new DataExtractorException("Error get beanInfo: not found " + propertyName + " propertyDescriptor");
        } catch (Exception ex) {
            throw new DataExtractorException("Error get beanInfo", ex);
        }
    }
}
