/*
 * Ties each of four additional-info kinds to a text tag and a class, and builds reverse lookups
 * from the tag or the class back to the constant. A static block fills both maps once from
 * values(), so fromString and fromClass are ready before any caller can use them.
 */
package crs.etpro.model.knx.beans.importcommands.infos;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AdditionaInfoType {
   
    DEVICE("DeviceAdditionalInfo", DeviceAdditionalInfo.class),
    SCENE("SceneAdditionalInfo", SceneAdditionalInfo.class),
    GROUP("GroupAdditionalInfo", GroupAdditionalInfo.class),
    PLANIMETRY("PlanimetryAdditionalInfo", PlanimetryAdditionalInfo.class);

    private final String stringValue;
    private final Class infoClass;
    private final static Map<String, AdditionaInfoType> stringToEnum =  new ConcurrentHashMap<String, AdditionaInfoType>();
    private final static Map<Class, AdditionaInfoType> classToEnum =  new ConcurrentHashMap<Class, AdditionaInfoType>();
    
    static {
        // Runs after all constants exist. Every tag and class here is distinct, so no entry
        // overwrites another.
        for (AdditionaInfoType info : AdditionaInfoType.values()) {
            stringToEnum.put(info.getStringValue(), info);
            classToEnum.put(info.getMatchingClass(), info);
        }
    }
    
    private AdditionaInfoType(String stringValue, Class infoClass) {
        this.stringValue = stringValue;
        this.infoClass = infoClass;
    }

    public String getStringValue() {
        return stringValue;
    }

    public Class getMatchingClass() {
        return infoClass;
    }
    
    /**
     * Returns null for an unknown tag. A null argument makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public static AdditionaInfoType fromString(String string) {
        return stringToEnum.get(string);
    }
    
    /**
     * Matches the exact class only, so a subclass of a listed class finds nothing and returns
     * null.
     */
    public static AdditionaInfoType fromClass(Class klass) {
        return classToEnum.get(klass);
    }
}
