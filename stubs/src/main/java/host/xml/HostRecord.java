// Stand-in for the legacy record base class of the old configuration program (outside code no
// registry serves). Only what the import of legacy XML data reads.
package host.xml;

import java.lang.reflect.Field;

/**
 * Base of the legacy XML records. The XML parser fills their public fields by reflection; the
 * table code reads them back by name.
 */
public class HostRecord {

    /** Set on records that still wait to be configured. */
    public boolean toConfig = false;

    public HostRecord() {
    }

    /** Value of the public field of that name (primitives boxed). */
    public Object get(String fieldName) throws Exception {
        Field field;
        try {
            field = getClass().getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new Exception("Field " + fieldName + " not found in " + getClass().getName());
        }
        return field.get(this);
    }

    public boolean isToConfig() {
        return toConfig;
    }
}
