/*
 * Reads one field's value directly from objects by reflection, with Java access checks turned off
 * by setAccessible at construction.
 */
package crs.util.extractors;

import crs.util.exceptions.extractor.DataExtractorException;

import java.lang.reflect.Field;

public class ReflectiveDataExtractor<K> implements DataExtractor<K> {
    
    private Field field;

    public ReflectiveDataExtractor(Field field) {
        this.field = field;
        this.field.setAccessible(true);
    }
    
    public ReflectiveDataExtractor(Class<K> typeClass, String fieldName){
        try {
            // getDeclaredField finds only fields declared on this class itself, not inherited
            // ones, so a missing name fails construction with DataExtractorException.
            field = typeClass.getDeclaredField(fieldName);
            field.setAccessible(true);
        }catch (java.lang.NoSuchFieldException ex){
            throw new DataExtractorException("no such field "+fieldName+" in class "+typeClass.getCanonicalName(), ex);
        }catch (Exception ex){
            throw new DataExtractorException("error access property "+fieldName+" of class "+typeClass.getCanonicalName(), ex);
        }
    }

    @Override
    public Object value(K obj) {
        try {
            // For an instance field, a null or wrong-type object fails here and is wrapped with
            // the field name.
            return field.get(obj);
        } catch (Exception ex) {
            throw new DataExtractorException("error access property "+field.getName()+" of object "+obj, ex);
        }
    }

}
