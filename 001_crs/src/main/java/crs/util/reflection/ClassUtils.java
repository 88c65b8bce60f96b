/*
 * Walks a class's superclass chain to find the first class that itself declares one of the given
 * interfaces.
 */
package crs.util.reflection;

public class ClassUtils {

    /**
     * Only interfaces declared directly by each class are checked, not those they extend; returns
     * null when the chain ends without a match.
     */
    public Class getSuperclassImplementOneOf(Class base, Class... toImplements) {
        if (base == null) {
            return null;
        }

        Class[] interfacesList = base.getInterfaces();
        for (Class interfaceElement : interfacesList) {
            if (isOneOf(interfaceElement, toImplements)) {
                return base;
            }
        }

        return getSuperclassImplementOneOf(base.getSuperclass(), toImplements);
    }

    public boolean isOneOf(Class implemented, Class... toImplements) {
        for (Class toImplement : toImplements) {
            if (toImplement.equals(implemented)) {
                return true;
            }
        }
        return false;
    }

}
