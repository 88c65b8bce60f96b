/*
 * Walks up the class hierarchy from a runtime class to its nearest superclass whose package starts
 * with crs.etpro.db, and throws IllegalArgumentException on reaching Object.
 */
package crs.etpro.device.model;

class DeviceUtils {

    static Class findCorrectModelClass(Class clazz) {

          if(clazz.equals(Object.class)) {
             throw new IllegalArgumentException("Can't find a proper model class");
          }

          if(!clazz.getPackage().getName().startsWith("crs.etpro.db")) {
              return findCorrectModelClass(clazz.getSuperclass());
          }

          return clazz;
    }
}
