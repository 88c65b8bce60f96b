/*
 * Walks up a class hierarchy to find the first class that directly declares IGenericRecord or
 * IGenericQuery. Its simple name is then used as the namespace for iBATIS statement ids.
 */
package crs.etpro.db.ibatis;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;

public class IBatisUtils {

    public static String getIGenericRecordClassName(Class c){
        return getIGenericRecordClass(c).getSimpleName();
    }

    public static Class getIGenericRecordClass(Class c) {
        Class[] interfacesList = c.getInterfaces();
        for (Class interfaceElement : interfacesList) {
            if (interfaceElement.equals(IGenericRecord.class)){
                return c;
            }
            if (interfaceElement.equals(IGenericQuery.class)){
                return c;
            }
        }
        // Only the interfaces declared directly on each class are checked. If nothing up the chain
        // matches, c becomes null after Object and getInterfaces throws NullPointerException.
        return getIGenericRecordClass(c.getSuperclass());
    }

    public static String getIGenericQueryClassName(Class c) {
        String className = getIGenericQueryClass(c).getSimpleName();
        // Strips the trailing "Query" from the class name, for example AudioZoneQuery gives
        // "AudioZone"; names without that suffix are returned unchanged.
        if(className.endsWith("Query"))
            return className.substring(0, className.lastIndexOf("Query"));
        else
            return className;
    }

    public static Class getIGenericQueryClass(Class c) {
        Class[] interfacesList = c.getInterfaces();
        for (Class interfaceElement : interfacesList) {
            if (interfaceElement.equals(IGenericQuery.class)) {
                return c;
            }
        }
        return getIGenericQueryClass(c.getSuperclass());
    }
}
