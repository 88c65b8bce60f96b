/*
 * Reflection helpers for records: they read and write fields by name, and get or set a record's
 * key through accessors whose names come from a TableKey annotation. Both the field lookup and the
 * annotation lookup start at the object's runtime class and climb its superclasses, so members
 * declared on a parent are found. Reflective failures are rethrown as RuntimeException, and the
 * key accessors log them first, so callers deal with no checked exceptions. singleElementInList
 * unwraps DAO results that should hold at most one row.
 */
package crs.etpro.db.util;

import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.IbatisGenericDaoImpl;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BeanUtils {

    /**
     * Returns null for a null or empty list. The assert fires only when assertions are enabled;
     * otherwise a list of two or more also returns null.
     */
    public static <T> T singleElementInList(List<T> l) {
        if (l == null) {
            return null;
        }
        int size = l.size();
        assert size <= 1;
        if (size == 1) {
            return l.get(0);
        } else {
            return null;
        }
    }
      

    /**
     * Inject a value inside a field of an instance. Warning: this operation is
     * intrinsically an unsafe operation which doesn't check preconditions
     * therefore use it with intelligence.
     * 
     * @param instance
     *            The instance of the object to modify.
     * @param name
     *            Name of the field.
     * @param value
     *            The new value to inject.
     */
    public static void inject(
            Object instance,
            String name,
            Object value) {
        
        Class instCls = instance.getClass();
        
        Field field;
        try {
            field = findField(instCls, name);
            // setAccessible lets private and protected fields be written. A value of the wrong
            // type makes field.set throw IllegalArgumentException, which is wrapped below.
            field.setAccessible(true);
            field.set(instance, value);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static Object readField(
            Object instance,
            String name) {

        Class instCls = instance.getClass();
        Field field;
        try {
            field = findField(instCls, name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, so the search climbs the
     * superclasses. A field redeclared in a subclass is found there first, and when the chain runs
     * out, the exception from the last class tried is rethrown.
     */
    private static Field findField(
            Class instCls,
            String name)
            throws NoSuchFieldException, SecurityException {

        try {
            return instCls.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            Class parentCls = instCls.getSuperclass();
            if (parentCls == null) {
                throw e;
            } else {
                return findField(parentCls, name);
            }
        }
    }

    public static Impianto reloadPlantValue(Impianto plant,int idImpianto) throws SQLException {
        return new DatabaseUtils().findDBFactory().getTypedDao(IImpiantoDao.class).select(idImpianto);
    }
    
    /**
     * Sets the key of the object; the setter is assumed to be named "set" + the TableKey annotation name.
     * @param <T> The generic object
     * @param obj The object with the key to set
     * @param newKey The key to set
     */
    public static <T extends IGenericRecord> void setKey(T obj, Integer newKey) {
        
        
        Class c = obj.getClass();
        TableKey tableKey = getTableKeyAnnotationName(c);
        String keyName = tableKey.name();
        // The key name "idTopologic" gives "setIdTopologic". Only the first letter is uppercased,
        // and the English locale keeps that result independent of the default locale.
        String methodName = ("set" +
                keyName.substring(0, 1).toUpperCase(Locale.ENGLISH) +
                keyName.substring(1));
        Method m = null;
        try {
            // The setter must be public, because getMethod only finds public methods, and must
            // take exactly one Integer parameter; a setter taking int is not matched.
            m = c.getMethod(methodName, Integer.class);
        } catch (NoSuchMethodException ex) {
            try {
                m = c.getMethod(methodName, Integer.class);
            } catch (Exception ex1) {
                Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex1);
                throw new RuntimeException("The required set id method \"" + methodName + "\" isn't reachable.", ex1);
            }
        } catch (SecurityException ex) {
            Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex);

        }
        try {
            m.invoke(obj, newKey);
            return;
        } catch (Exception ex) {
            Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("The required set id method \"" + methodName + "\" isn't reachable.", ex);
        } 

    }
    
    
     public static <T extends IGenericRecord> Integer getKey(T obj) {
        
        
        Class c = obj.getClass();
        TableKey tableKey = getTableKeyAnnotationName(c);
        String keyName = tableKey.name();
        // Same naming rule as setKey, with "get": the key "idTopologic" resolves to
        // getIdTopologic(), which must be public and take no arguments.
        String methodName = ("get" +
                keyName.substring(0, 1).toUpperCase(Locale.ENGLISH) +
                keyName.substring(1));
        Method m = null;
        try {
            m = c.getMethod(methodName);
        } catch (NoSuchMethodException ex) {
            try {
                m = c.getMethod(methodName, Integer.class);
            } catch (Exception ex1) {
                Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex1);
                throw new RuntimeException("The required get id method \"" + methodName + "\" isn't reachable.", ex1);
            }
        } catch (SecurityException ex) {
            Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex);

        }
        try {
            Object result = m.invoke(obj);
            // The getter's result is cast to Integer, so a getter returning another type throws
            // ClassCastException, which the catch turns into RuntimeException.
            return (Integer) result;
        } catch (Exception ex) {
            Logger.getLogger(IbatisGenericDaoImpl.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("The required get id method \"" + methodName + "\" isn't reachable.", ex);
        } 

    }

    /**
     * Looks for TableKey on the class, then recursively on each superclass. Reaching null past
     * Object means no class in the hierarchy has the annotation, and that case throws.
     */
    public static TableKey getTableKeyAnnotationName(Class c) {
        if(c==null)
        {
            throw new RuntimeException("The required class contains no TableKey Annotation ");
        }
        TableKey tableKey =(TableKey) c.getAnnotation(TableKey.class);
        if(tableKey==null){
            tableKey=getTableKeyAnnotationName(c.getSuperclass());
        }
        return tableKey;
    }
    
    
}
